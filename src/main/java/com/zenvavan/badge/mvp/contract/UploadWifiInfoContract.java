/*
 * Declares the model-view-presenter roles for Wi-Fi and fingerprint collection. The requests cover
 * uploading Wi-Fi and fingerprint data, validating a collecting device, and looking up Wi-Fi
 * lists, buildings, floor positions, garage areas and use policies. Model wraps each request in an
 * RxJava Observable of BaseObjectEntity, Presenter mirrors it as a void method with the same
 * parameters, and View receives the payload through a success callback. Device validation and
 * fingerprint collection upload also have their own error callbacks.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface UploadWifiInfoContract {
    interface Model {
        Observable<BaseObjectEntity> uploadWifiInfo(RequestBody requestBody);
        Observable<BaseObjectEntity> uploadFingerPrintInfo(RequestBody requestBody);
        /**
         * Device validation is the one request here whose payload is a String. Its result and
         * failure arrive at onStartDeviceValidSuccess and onStartDeviceValidError.
         */
        Observable<BaseObjectEntity<String>> startDeviceValid(String terminalId, String tenantId, String orderType);
        Observable<BaseObjectEntity<List<WifiInfoEntity>>> getWifiInfoList(String projectId);
        Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId);
        /**
         * Here userId is an int and floorId a String, while getGarageAreaList takes the project id
         * as a long rather than the String used by the other lookups.
         */
        Observable<BaseObjectEntity<List<FloorPositionBean>>> getFingerPrintPosition(String projectId, int userId, String floorId);
        Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(long projectId, String keywords);
        Observable<BaseObjectEntity<List<UsePolicyBean>>> getUsePolicyList(RequestBody requestBody);
        Observable<BaseObjectEntity<CollectionCheckDetailBean>> doCollectionCheck(String terminalId);
        Observable<BaseObjectEntity> uploadFingerCollectionInfo(RequestBody requestBody);
        Observable<BaseObjectEntity> changeBadgeCollectionDuration(String tenantId, String collectorDeviceId);
        Observable<BaseObjectEntity> removeBlackList(RequestBody requestBody);
        /**
         * Both fingerprint uploads take a RequestBody and report to separate View callbacks, so
         * the caller fixes the body content for each; this interface does not.
         */
        Observable<BaseObjectEntity> uploadFingerPrintInfoNew(RequestBody requestBody);
    }

    interface Presenter {
        void uploadWifiInfo(RequestBody requestBody);
        void uploadFingerPrintInfo(RequestBody requestBody);
        void startDeviceValid(String terminalId, String tenantId, String orderType);
        void getWifiInfoList(String projectId);
        void getBuildingList(String projectId);
        void getFingerPrintPosition(String projectId, int userId, String floorId);
        void getGarageAreaList(long projectId, String keywords);
        void getUsePolicyList(RequestBody requestBody);
        void doCollectionCheck(String terminalId);
        void uploadFingerCollectionInfo(RequestBody requestBody);
        /**
         * changeBadgeCollectionDuration has no success callback in the View, so its completion is
         * not reported through this contract.
         */
        void changeBadgeCollectionDuration(String tenantId, String collectorDeviceId);
        void removeBlackList(RequestBody requestBody);
        void uploadFingerPrintInfoNew(RequestBody requestBody);
    }

    interface View extends BaseView {
        void onUploadWifiInfoSuccess(BaseObjectEntity object);
        void onUploadFingerPrintInfoSuccess(BaseObjectEntity object);
        void onStartDeviceValidSuccess(BaseObjectEntity<String> object);
        void onStartDeviceValidError(String msg);
        /**
         * This answers getWifiInfoList; the callback name drops the word Info.
         */
        void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> object);
        void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> object);
        void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> object);
        void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> object);
        void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> object);
        void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> object);
        void onUploadFingerCollectionInfoSuccess(BaseObjectEntity object);
        void onUploadFingerCollectionInfoError(String msg);
        void onRemoveBlackListSuccess(BaseObjectEntity object);
        void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity object);

        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        @Override
        void onNetError(String msg);
    }
}
