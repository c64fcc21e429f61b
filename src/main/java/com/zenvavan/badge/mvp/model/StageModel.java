/*
 * Gives the stage screens their server calls. Each method of StageContract.Model passes its
 * arguments, unchanged and in the same order, to the same-named method of the object from
 * RetrofitClient.getInstance().getApi(), and returns that Observable as is. The class has no
 * fields, so the calls share no state here and may be made in any order. Nothing in it subscribes,
 * picks threads, retries or reads the BaseObjectEntity envelope; the caller that subscribes to the
 * returned Observable does all of that.
 */
package com.zenvavan.badge.mvp.model;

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
import com.zenvavan.badge.mvp.contract.StageContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class StageModel implements StageContract.Model {
    /**
     * Paging is set by the caller: pageNum and pageSize go out untouched. A caller that wants the
     * second page of 20 stations passes 2 and 20 itself, and whether numbering starts at 0 or 1 is
     * decided by the caller and the API, not here.
     */
    @Override
    public Observable<BaseObjectEntity<List<StationBean>>> getStationList( String projectId,int pageNum,int pageSize) {
        return RetrofitClient.getInstance().getApi().getStationList(projectId,pageNum,pageSize);
    }

    /**
     * Add, update and delete each send a RequestBody the caller has already built. Each gets back
     * a BaseObjectEntity with no type argument, so only the envelope comes back and there is no
     * typed payload.
     */
    @Override
    public Observable<BaseObjectEntity> addBadgeDevice(RequestBody body ) {
        return RetrofitClient.getInstance().getApi().addBadgeDevice( body);
    }

    @Override
    public Observable<BaseObjectEntity> updateBadgeDevice(RequestBody body ) {
        return RetrofitClient.getInstance().getApi().updateBadgeDevice( body);
    }

    @Override
    public Observable<BaseObjectEntity> deleteBadgeDevice(RequestBody body) {
        return RetrofitClient.getInstance().getApi().deleteBadgeDevice(body);
    }

    /**
     * deviceMac goes out as a filter beside the project id. TrackModel reaches the same
     * getDeviceList API method, so changing its signature affects both models.
     */
    @Override
    public Observable<BaseObjectEntity<List<DeviceBean>>> getDeviceList(String projectId, String deviceMac,int pageNum, int pageSize ) {
        return RetrofitClient.getInstance().getApi().getDeviceList( projectId, deviceMac,pageNum,pageSize);
    }

    /**
     * All six arguments are forwarded by position. personId and badgeDeviceName are both Strings,
     * so swapping them in the API method would still compile while sending the wrong values.
     */
    @Override
    public Observable<BaseObjectEntity<List<ClockInRecordBean>>> getClockInRecordList(String projectId, String onduty,String personId, String badgeDeviceName, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().getClockInRecordList( projectId, onduty,personId,badgeDeviceName,pageNum,pageSize);
    }



    @Override
    public Observable<BaseObjectEntity<List<BleBeaconBean>>> getBleBeaconDeviceList(String projectId, String deviceMac,int pageNum, int pageSize ) {
        return RetrofitClient.getInstance().getApi().getBleBeaconDeviceList( projectId, deviceMac,pageNum,pageSize);
    }

    /**
     * The detail call takes a single queryString beside the project id and returns one
     * BleBeaconDetailBean rather than a list.
     */
    @Override
    public Observable<BaseObjectEntity<BleBeaconDetailBean>> getBleBeaconDeviceDetail(String projectId,String queryString ) {
        return RetrofitClient.getInstance().getApi().getBleBeaconDeviceDetail( projectId,queryString );
    }

    @Override
    public Observable<BaseObjectEntity> addBleBeaconDevice(RequestBody body ) {
        return RetrofitClient.getInstance().getApi().addBleBeaconDevice( body);
    }

    @Override
    public Observable<BaseObjectEntity> updateBleBeaconDevice(RequestBody body ) {
        return RetrofitClient.getInstance().getApi().updateBleBeaconDevice( body);
    }

    /**
     * getMapInfoList pages with pageIndex and pageSize. getAreaInfoList below sends the same
     * projectId, zbId and dwId but only a pageSize, so it has no page position to pass.
     */
    @Override
    public Observable<BaseObjectEntity<List<MapInfoBean>>> getMapInfoList(String projectId, int zbId, int dwId,int pageIndex, int pageSize ) {
        return RetrofitClient.getInstance().getApi().getMapInfoList( projectId, zbId,dwId,pageIndex,pageSize);
    }

    @Override
    public Observable<BaseObjectEntity<List<MapInfoBean>>> getAreaInfoList(String projectId, int zbId, int dwId,int pageSize ) {
        return RetrofitClient.getInstance().getApi().getAreaInfoList( projectId, zbId,dwId,pageSize);
    }

    /**
     * UpgradeModel and UploadWifiInfoModel wrap the same getBuildingList API method and name the
     * single string client. The value is passed through without change.
     */
    @Override
    public Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String queryString ) {
        return RetrofitClient.getInstance().getApi().getBuildingList( queryString );
    }

    /**
     * Answers with a plain list of strings instead of beans.
     */
    @Override
    public Observable<BaseObjectEntity<List<String>>> filterBleBeaconDevice(RequestBody body ) {
        return RetrofitClient.getInstance().getApi().filterBleBeaconDevice( body );
    }

    @Override
    public Observable<BaseObjectEntity> collectionBluetoothFinger(RequestBody body) {
        return RetrofitClient.getInstance().getApi().collectionBluetoothFinger( body );
    }

    /**
     * floor is a long here and in UploadWifiInfoModel, which calls the same getGarageAreaList. The
     * floor comes first and the project id second, the reverse of most calls in this class.
     */
    @Override
    public Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(long floor, String projectId) {
        return RetrofitClient.getInstance().getApi().getGarageAreaList( floor,projectId );
    }

    /**
     * params1 to params3 reach getDutyConfigInfo in this order. getClockStatisticsList below
     * likewise forwards two strings and then two ints.
     */
    @Override
    public Observable<BaseObjectEntity<HomeDutyInfoEntity>> getDutyConfigInfo(String params1,String params2,String params3) {
        return RetrofitClient.getInstance().getApi().getDutyConfigInfo( params1, params2,params3 );
    }

    @Override
    public Observable<BaseObjectEntity<List<ClockInStatisticsBean>>> getClockStatisticsList(String params1, String params2,int params3, int params4) {
        return RetrofitClient.getInstance().getApi().getClockStatisticsList( params1, params2,params3,params4 );
    }

    @Override
    public Observable<BaseObjectEntity<List<PersonBean>>> getPersonList(String projectId) {
        return RetrofitClient.getInstance().getApi().getPersonList( projectId );
    }
}
