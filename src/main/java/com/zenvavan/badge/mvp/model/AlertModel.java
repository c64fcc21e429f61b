/*
 * Implements the alert contract's Model by forwarding each call, with its arguments unchanged and
 * in the same order, to the shared Retrofit API from RetrofitClient.getInstance().getApi(). It
 * keeps no state and does no mapping or validation, so each returned Observable is exactly what
 * the API method gives back. Paging, time units and subscription are the caller's concern. It
 * covers alert lists in several filterings, read marking, exception lists and counts, alert
 * handling, alert detail, garage areas, composite map data and user info.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Stateless: every method looks up the API instance on each call, so any two instances behave the
 * same.
 */
public class AlertModel implements AlertContract.Model {

    @Override
    public Observable<BaseObjectEntity<List<MessageBean>>> getAlertList(String projectTenantId,
                                                                        int actionType,
                                                                        int pageNum) {
        // actionType and pageNum are forwarded untouched, so page numbering follows whatever the
        // API expects.
        return RetrofitClient.getInstance().getApi().getAlertList(projectTenantId, actionType, pageNum);
    }

    @Override
    public Observable<BaseObjectEntity> updateMessageRead(RequestBody body) {
        // The read-state update is wholly described by the caller's RequestBody; the reply is a
        // raw BaseObjectEntity.
        return RetrofitClient.getInstance().getApi().updateMessageRead(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<ExceptionInfoBean>>> getExceptionInfoList(String projectTenantId, String checkExceptionTenantId, int pageNum) {
        return RetrofitClient.getInstance().getApi().getExceptionInfoList(projectTenantId, checkExceptionTenantId, pageNum);
    }

    //获取所有的异常信息
    @Override
    public Observable<BaseObjectEntity<List<ExceptionInfoBean>>> getAllExceptionInfoList(String projectTenantId, String checkExceptionTenantId) {
        // Shares its projectTenantId and checkExceptionTenantId keys with getExceptionInfoList and
        // getExceptionCount, so a caller can fetch a page, all entries or just the count for the
        // same pair.
        return RetrofitClient.getInstance().getApi().getAllExceptionInfoList(projectTenantId, checkExceptionTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<List<MessageBean>>> getPersonAlertList(String projectTenantId, String checkExceptionTenantId, long startTimeStamp, long endTimeStamp, int actionType, int pageNum) {
        // The time window is two long timestamps forwarded as given; their unit must match what
        // the API method expects.
        return RetrofitClient.getInstance().getApi().getPersonAlertList(projectTenantId, checkExceptionTenantId, startTimeStamp,endTimeStamp,actionType,pageNum);
    }

    @Override
    public Observable<BaseObjectEntity<List<MessageBean>>> getTabAlertList(String projectTenantId, String checkExceptionTenantId, String alertType, boolean isRead, int actionType, int pageNum) {
        // Compared with getAlertListSort, this adds checkExceptionTenantId and swaps the order:
        // alertType comes before isRead here and after it there.
        return RetrofitClient.getInstance().getApi().getTabAlertList(projectTenantId, checkExceptionTenantId, alertType, isRead, actionType, pageNum);
    }

    @Override
    public Observable<BaseObjectEntity> dealAlertInfo(RequestBody body) {
        // Sends the caller's body as is. BoardDataModel.dealAlertInfo forwards to the same API
        // method.
        return RetrofitClient.getInstance().getApi().dealAlertInfo(body);
    }

    @Override
    public Observable<BaseObjectEntity<Integer>> getExceptionCount(String projectTenantId, String checkExceptionTenantId) {
        return RetrofitClient.getInstance().getApi().getExceptionCount(projectTenantId, checkExceptionTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<MessageDetailBean>> getAlertDetail(String messageId) {
        // The detail lookup needs only the message id, with no tenant key.
        return RetrofitClient.getInstance().getApi().getAlertDetail(messageId);
    }

    @Override
    public Observable<BaseObjectEntity<List<MessageBean>>> getAlertListSort(String projectTenantId,
                                                                            boolean isRead,
                                                                            String alertType,
                                                                            int actionType,
                                                                            int pageNum) {
        return RetrofitClient.getInstance().getApi().getAlertListSort(projectTenantId, isRead, alertType, actionType, pageNum);
    }

    @Override
    public Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(long time, String projectTenantId) {
        // time comes before the project id here, the same order BoardDataModel uses for this API
        // method.
        return RetrofitClient.getInstance().getApi().getGarageAreaList(time, projectTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<MapComplexBean>> getMapComplexDetail(String projectId) {
        return RetrofitClient.getInstance().getApi().getMapComplexDetail(projectId);
    }

    @Override
    public Observable<BaseObjectEntity<UserInfoEntity>> getUserInfo(long time, int projectTenantId, String checkExceptionTenantId) {
        // projectTenantId is an int here, while each other method in this class that takes it uses
        // a String, so a caller holding the String form must convert it first.
        return RetrofitClient.getInstance().getApi().getUserInfo(time, projectTenantId, checkExceptionTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<List<MessageBean>>> getRealTimeAndHistoryAlertList(String tenantId, String buildingName, String alertType, int actionType, int pageNum) {
        // Keyed by tenantId and buildingName instead of projectTenantId, with the same alertType,
        // actionType and pageNum tail as the other list queries.
        return RetrofitClient.getInstance().getApi().getRealTimeAndHistoryAlertList(tenantId,buildingName,alertType,actionType,pageNum);
    }
}
