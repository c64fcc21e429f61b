/*
 * Declares the three roles of a model-view-presenter split for the stage screens. Model turns each
 * request into an RxJava Observable of a BaseObjectEntity. Presenter exposes the same operation as
 * a void call with identical parameters. View receives the result through a matching onXxxSuccess
 * callback carrying the same payload type. The operations cover duty config, people, stations,
 * garage areas, devices, map and area info, buildings, clock-in data, badge devices and Bluetooth
 * beacons. Only onDeleteBadgeDeviceSuccess has an empty default body, so a View that never deletes
 * badges compiles without overriding it.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.fragment.stage.bean.PersonBean;
import com.zenvavan.badge.fragment.stage.bean.StationBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconDetailBean;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface StageContract {
    /**
     * Each method returns an Observable rather than data, and payloads come wrapped in
     * BaseObjectEntity. The mutating calls declare the raw BaseObjectEntity type, so their results
     * carry no typed payload.
     */
    interface Model {
        Observable<BaseObjectEntity<HomeDutyInfoEntity>> getDutyConfigInfo(String projectId, String date, String orderType);
        Observable<BaseObjectEntity<List<PersonBean>>> getPersonList(String keywords);
        Observable<BaseObjectEntity<List<StationBean>>> getStationList(String projectId, int pageIndex, int pageSize);
        /**
         * Unlike the other lookups here, the project id is a long, so a caller holding the String
         * form used elsewhere must convert it first.
         */
        Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(long projectId, String keywords);
        Observable<BaseObjectEntity<List<DeviceBean>>> getDeviceList(String projectId, String orderBy, int orderType, int pageIndex);
        /**
         * getAreaInfoList and getMapInfoList both emit lists of MapInfoBean. The map variant also
         * takes an explicit pageSize, while the area variant has no page size parameter.
         */
        Observable<BaseObjectEntity<List<MapInfoBean>>> getAreaInfoList(String projectId, int pageIndex, int queryDataType, int orderType);
        Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId);
        Observable<BaseObjectEntity<List<MapInfoBean>>> getMapInfoList(String projectId, int pageIndex, int pageSize, int queryDataType, int orderType);
        Observable<BaseObjectEntity<List<ClockInStatisticsBean>>> getClockStatisticsList(String startTime, String projectId, int pageIndex, int timeType);
        Observable<BaseObjectEntity<List<ClockInRecordBean>>> getClockInRecordList(String datetime, String personId, String startTime, String projectId, int pageIndex, int timeType);
        /**
         * Calls that send a body take a prebuilt okhttp3 RequestBody, so the caller fixes the
         * serialized content and its media type; this interface does not build or inspect it.
         */
        Observable<BaseObjectEntity> addBadgeDevice(RequestBody bodyAddDevice);
        Observable<BaseObjectEntity> updateBadgeDevice(RequestBody bodyAddDevice);
        Observable<BaseObjectEntity> deleteBadgeDevice(RequestBody bodyDeleteDevice);
        Observable<BaseObjectEntity> collectionBluetoothFinger(RequestBody requestBody);
        Observable<BaseObjectEntity> addBleBeaconDevice(RequestBody bodyAddBleBeaconDevice);
        Observable<BaseObjectEntity> updateBleBeaconDevice(RequestBody bodyUpdateBleBeaconDevice);
        Observable<BaseObjectEntity<BleBeaconDetailBean>> getBleBeaconDeviceDetail(String ibeaconUUID, String ibeaconMac);
        Observable<BaseObjectEntity<List<BleBeaconBean>>> getBleBeaconDeviceList(String projectId, String keywords, int pageIndex, int bleType);
        /**
         * This call sends a body and still returns data: the answer arrives as a list of strings.
         */
        Observable<BaseObjectEntity<List<String>>> filterBleBeaconDevice(RequestBody bodyFilterBleBeaconDevice);
    }

    /**
     * Every method mirrors the Model method of the same name and parameter list but returns void,
     * so results reach the caller only through the View callbacks.
     */
    interface Presenter {
        void getDutyConfigInfo(String projectId, String date, String orderType);
        void getPersonList(String keywords);
        void getStationList(String projectId, int pageIndex, int pageSize);
        void getGarageAreaList(long projectId, String keywords);
        void getDeviceList(String projectId, String orderBy, int orderType, int pageIndex);
        void getAreaInfoList(String projectId, int pageIndex, int queryDataType, int orderType);
        void getBuildingList(String projectId);
        void getMapInfoList(String projectId, int pageIndex, int pageSize, int queryDataType, int orderType);
        void getClockStatisticsList(String startTime, String projectId, int pageIndex, int timeType);
        void getClockInRecordList(String datetime, String personId, String startTime, String projectId, int pageIndex, int timeType);
        void addBadgeDevice(RequestBody bodyAddDevice);
        void updateBadgeDevice(RequestBody bodyAddDevice);
        void deleteBadgeDevice(RequestBody bodyDeleteDevice);
        void collectionBluetoothFinger(RequestBody requestBody);
        void addBleBeaconDevice(RequestBody bodyAddBleBeaconDevice);
        void updateBleBeaconDevice(RequestBody bodyUpdateBleBeaconDevice);
        void getBleBeaconDeviceDetail(String ibeaconUUID, String ibeaconMac);
        void getBleBeaconDeviceList(String projectId, String keywords, int pageIndex, int bleType);
        void filterBleBeaconDevice(RequestBody bodyFilterBleBeaconDevice);
    }

    /**
     * Callbacks are named after the operation they answer, for example getDeviceList pairs with
     * onGetDeviceListSuccess. Each callback's parameter type equals the type emitted by the
     * corresponding Model Observable.
     */
    interface View extends BaseView {
        void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> object);
        void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> object);
        void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> object);
        void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> object);
        void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> object);
        void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> object);
        void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> object);
        void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> object);
        void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> object);
        void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> object);
        void onAddBadgeDeviceSuccess(BaseObjectEntity object);
        void onUpdateBadgeDeviceSuccess(BaseObjectEntity object);
        /** Only the badge edit screen deletes a badge. */
        default void onDeleteBadgeDeviceSuccess(BaseObjectEntity object) {
        }
        void onCollectionBluetoothFingerSuccess(BaseObjectEntity object);
        void onAddBleBeaconDeviceSuccess(BaseObjectEntity object);
        void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity object);
        void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> object);
        void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> object);
        void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> object);

        /**
         * These four restate BaseView methods. Apart from them this View declares no error
         * callback, so a failure of any stage request has no operation-specific hook here.
         */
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
