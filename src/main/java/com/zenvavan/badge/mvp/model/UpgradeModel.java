/*
 * Collects a mixed set of server calls behind UpgradeContract.Model. Each method forwards its
 * arguments in order to the same-named method on RetrofitClient.getInstance().getApi() and returns
 * the Observable unchanged. The class keeps no fields and chains nothing. If one request must
 * follow another, such as logout after jpushUnbindAlias, the caller has to chain those Observables
 * itself.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.entity.UpgradeInfoEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.UpgradeContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class UpgradeModel implements UpgradeContract.Model {

    /**
     * key and dir are passed through as given, and the result is one UpgradeInfoEntity.
     */
    @Override
    public Observable<BaseObjectEntity<UpgradeInfoEntity>> getUpgradeInfo(String key, int dir) {
        return RetrofitClient.getInstance().getApi().getUpgradeInfo(key,dir);
    }

    /**
     * userId is a long and userType an int; client goes out as the third argument.
     */
    @Override
    public Observable<BaseObjectEntity<UserInfoEntity>> getUserInfo(long userId, int userType, String client) {
        return RetrofitClient.getInstance().getApi().getUserInfo(userId,userType,client);
    }

    @Override
    public Observable<BaseObjectEntity<List<ProjectEntity>>> getProjectList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getProjectList(body);
    }
    /**
     * jpushUnbindAlias and logout are separate requests, and nothing here runs one after the
     * other.
     */
    @Override
    public Observable<BaseObjectEntity> jpushUnbindAlias(RequestBody body) {
        return RetrofitClient.getInstance().getApi().jpushUnbindAlias(body);
    }

    @Override
    public Observable<BaseObjectEntity> logout(String client) {
        return RetrofitClient.getInstance().getApi().logout(client);
    }

    /**
     * The answer comes as BaseObjectEntity<Boolean>, so the caller reads the flag out of the
     * envelope.
     */
    @Override
    public Observable<BaseObjectEntity<Boolean>> isTaskProject(String client) {
        return RetrofitClient.getInstance().getApi().isTaskProject(client);
    }

    /**
     * The two ints are forwarded as params1 and params2, in that order.
     */
    @Override
    public Observable<BaseObjectEntity<List<ProjectEntity>>> getTenantProjectList(int params1, int params2) {
        return RetrofitClient.getInstance().getApi().getTenantProjectList(params1,params2);
    }

    @Override
    public Observable<BaseObjectEntity> submitTaskTrends(RequestBody body) {
        return RetrofitClient.getInstance().getApi().submitTaskTrends(body);
    }

    /**
     * UploadWifiInfoModel wraps uploadFingerPrintInfo and uploadFingerCollectionInfo too, and both
     * models reach the same API methods.
     */
    @Override
    public Observable<BaseObjectEntity> uploadFingerPrintInfo(RequestBody body) {
        return RetrofitClient.getInstance().getApi().uploadFingerPrintInfo(body);
    }

    @Override
    public Observable<BaseObjectEntity> createOrder(RequestBody body) {
        return RetrofitClient.getInstance().getApi().createOrder(body);
    }

    @Override
    public Observable<BaseObjectEntity> completeOrder(RequestBody body) {
        return RetrofitClient.getInstance().getApi().completeOrder(body);
    }

    @Override
    public Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String client) {
        return RetrofitClient.getInstance().getApi().getBuildingList(client);
    }

    @Override
    public Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String projectId, int pageNum) {
        return RetrofitClient.getInstance().getApi().getTaskPersonList(projectId,pageNum);
    }

    @Override
    public Observable<BaseObjectEntity> uploadFingerCollectionInfo(RequestBody body) {
        return RetrofitClient.getInstance().getApi().uploadFingerCollectionInfo(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<OrderSpotBean>>> getSpotOrderList(String params) {
        return RetrofitClient.getInstance().getApi().getSpotOrderList(params);
    }

    /**
     * The unread count arrives as an Integer inside the envelope.
     */
    @Override
    public Observable<BaseObjectEntity<Integer>> getUnreadMessageNumber(String params) {
        return RetrofitClient.getInstance().getApi().getUnreadMessageNumber(params);
    }
    /**
     * Takes no arguments and returns a bare BaseObjectEntity, so only the envelope comes back.
     */
    @Override
    public Observable<BaseObjectEntity> getAlive() {
        return RetrofitClient.getInstance().getApi().getAlive();
    }
}
