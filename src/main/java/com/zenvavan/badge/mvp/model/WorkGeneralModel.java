/*
 * Fetches the work-overview figures behind WorkGeneralContract.Model. Most methods send a project
 * id and a date string to the same-named method of RetrofitClient.getInstance().getApi() and
 * return that Observable. The class keeps no state and does not subscribe, so the caller sets
 * threads, combines results and handles errors.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.CleanDeviceWorkTimeBean;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PublicPersonWorkInfoBean;
import com.zenvavan.badge.mvp.contract.WorkGeneralContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class WorkGeneralModel implements WorkGeneralContract.Model {

    /**
     * Both count calls return BaseObjectEntity<Integer>. The date string is forwarded as given, so
     * its format must be what the server expects.
     */
    @Override
    public Observable<BaseObjectEntity<Integer>> getPublicAreaCount(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getPublicAreaCount(projectId,date);
    }

    @Override
    public Observable<BaseObjectEntity<Integer>> getGarageAreaCount(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getGarageAreaCount(projectId,date);
    }

    /**
     * Public and garage cover rates return different element types, AreaPublicWorkDetailBean and
     * GarageCoverInfoBean, so their results cannot share one list type.
     */
    @Override
    public Observable<BaseObjectEntity<List<AreaPublicWorkDetailBean>>> getPublicAreaCoverRate(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getPublicAreaCoverRate(projectId,date);
    }

    @Override
    public Observable<BaseObjectEntity<List<GarageCoverInfoBean>>> getGarageAreaCoverRate(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getGarageAreaCoverRate(projectId,date);
    }

    /**
     * getCleanDeviceList and getAreaCleanDeviceList take the same arguments and return the same
     * element type; only the endpoint differs.
     */
    @Override
    public Observable<BaseObjectEntity<List<CleanDeviceWorkTimeBean>>> getCleanDeviceList(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getCleanDeviceList(projectId,date);
    }

    @Override
    public Observable<BaseObjectEntity<List<CleanDeviceWorkTimeBean>>> getAreaCleanDeviceList(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getAreaCleanDeviceList(projectId,date);
    }

    /**
     * Adds publicAreaId as a third string after projectId and date.
     */
    @Override
    public Observable<BaseObjectEntity<PersonWorkCoverInfoBean>> getPublicPersonWorkCoverDetail(String projectId, String date,String publicAreaId) {
        return RetrofitClient.getInstance().getApi().getPublicPersonWorkCoverDetail(projectId,date,publicAreaId);
    }

    @Override
    public Observable<BaseObjectEntity<List<PublicPersonWorkInfoBean>>> getPublicPersonWorkInfoList(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getPublicPersonWorkInfoList(projectId,date);
    }

    /**
     * Unlike the other rate calls, this one returns a single String in the envelope, not a list.
     */
    @Override
    public Observable<BaseObjectEntity<String>> getPublicKeyAreaCoverRate(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getPublicKeyAreaCoverRate(projectId,date);
    }

    /**
     * Takes only the project id and answers with a Boolean.
     */
    @Override
    public Observable<BaseObjectEntity<Boolean>> isTaskHasChange(String projectId) {
        return RetrofitClient.getInstance().getApi().isTaskHasChange(projectId);
    }
}
