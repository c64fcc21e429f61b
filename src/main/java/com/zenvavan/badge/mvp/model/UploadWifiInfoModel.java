/*
 * Wraps the upload, position, policy and collection-check server calls behind
 * UploadWifiInfoContract.Model. Each method forwards its arguments in order to the same-named
 * method of RetrofitClient.getInstance().getApi() and returns that Observable untouched. The class
 * keeps no state, so any order between uploads and checks must be set by the caller chaining the
 * Observables. Several methods reach API methods that StageModel and UpgradeModel also wrap, so a
 * change to those signatures affects all of them.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;
import com.zenvavan.badge.mvp.contract.UploadWifiInfoContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class UploadWifiInfoModel implements UploadWifiInfoContract.Model {

    /**
     * Upload calls take a RequestBody the caller has already serialised and return a bare
     * BaseObjectEntity with no payload type.
     */
    @Override
    public Observable<BaseObjectEntity> uploadWifiInfo(RequestBody body) {
        return RetrofitClient.getInstance().getApi().uploadWifiInfo(body);
    }

    @Override
    public Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String client) {
        return RetrofitClient.getInstance().getApi().getBuildingList(client);
    }

    /**
     * The filter arrives as one params string and is forwarded as is.
     */
    @Override
    public Observable<BaseObjectEntity<List<WifiInfoEntity>>> getWifiInfoList(String params) {
        return RetrofitClient.getInstance().getApi().getWifiInfoList(params);
    }

    @Override
    public Observable<BaseObjectEntity> removeBlackList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().removeBlackList(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(long floor, String projectId) {
        return RetrofitClient.getInstance().getApi().getGarageAreaList(floor,projectId);
    }

    @Override
    public Observable<BaseObjectEntity> uploadFingerPrintInfo(RequestBody body) {
        return RetrofitClient.getInstance().getApi().uploadFingerPrintInfo(body);
    }

    /**
     * map is an int here, while TrackModel's queryTrackList passes its map as a String; each
     * matches its own API method.
     */
    @Override
    public Observable<BaseObjectEntity<List<FloorPositionBean>>> getFingerPrintPosition(String projectId, int map,String personId) {
        return RetrofitClient.getInstance().getApi().getFingerPrintPosition(projectId,map,personId);
    }

    @Override
    public Observable<BaseObjectEntity<List<UsePolicyBean>>> getUsePolicyList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getUsePolicyList(body);
    }

    /**
     * This is a separate endpoint from uploadFingerPrintInfo. Both remain callable, and the caller
     * decides which one to use.
     */
    @Override
    public Observable<BaseObjectEntity> uploadFingerPrintInfoNew(RequestBody body) {
        return RetrofitClient.getInstance().getApi().uploadFingerPrintInfoNew(body);
    }

    /**
     * Returns BaseObjectEntity<String>; projectId, deviceId and param1 go out in that order.
     */
    @Override
    public Observable<BaseObjectEntity<String>> startDeviceValid(String projectId, String deviceId,String param1) {
        return RetrofitClient.getInstance().getApi().startDeviceValid(projectId,deviceId,param1);
    }

    @Override
    public Observable<BaseObjectEntity> uploadFingerCollectionInfo(RequestBody body) {
        return RetrofitClient.getInstance().getApi().uploadFingerCollectionInfo(body);
    }


    /**
     * id and workTime are both Strings and are passed unparsed, so any number format is up to the
     * caller.
     */
    @Override
    public Observable<BaseObjectEntity> changeBadgeCollectionDuration(String id, String workTime) {
        return RetrofitClient.getInstance().getApi().changeBadgeCollectionDuration(id,workTime);
    }

    /**
     * Takes only the task id and returns one CollectionCheckDetailBean.
     */
    @Override
    public Observable<BaseObjectEntity<CollectionCheckDetailBean>> doCollectionCheck(String taskId) {
        return RetrofitClient.getInstance().getApi().doCollectionCheck(taskId);
    }
}
