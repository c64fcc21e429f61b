/*
 * Implements the beacon contract's Model by handing each request straight to the shared Retrofit
 * API from RetrofitClient. The reads for the building list, area divisions and combined
 * division-and-beacon data are keyed by projectId. Install, uninstall, the beacon-area query and
 * saving divisions send a caller-built RequestBody. It keeps no state and adds no checks.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class BeaconModel implements BeaconContract.Model {

    @Override
    public Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId) {
        return RetrofitClient.getInstance().getApi().getBuildingList(projectId);
    }

    @Override
    public Observable<BaseObjectEntity> installBeacon(RequestBody body) {
        // Install and uninstall both return a raw BaseObjectEntity, so success is judged from the
        // wrapper alone.
        return RetrofitClient.getInstance().getApi().installBeacon(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<BeaconBean>>> getBeaconAreaList(RequestBody body) {
        // This read also takes a RequestBody, where the other reads here take only a projectId.
        return RetrofitClient.getInstance().getApi().getBeaconAreaList(body);
    }

    @Override
    public Observable<BaseObjectEntity> uninstallBeacon(RequestBody body) {
        return RetrofitClient.getInstance().getApi().uninstallBeacon(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<AreaDivideBean>>> getAreaDivideList(String projectId) {
        return RetrofitClient.getInstance().getApi().getAreaDivideList(projectId);
    }

    @Override
    public Observable<BaseObjectEntity> saveAreaDivideData(RequestBody body) {
        // The area division data to save is entirely in the caller's body.
        return RetrofitClient.getInstance().getApi().saveAreaDivideData(body);
    }

    @Override
    public Observable<BaseObjectEntity<AreaDivideAndBeaconBean>> getAreaDivideAndBeaconData(String projectId) {
        return RetrofitClient.getInstance().getApi().getAreaDivideAndBeaconData(projectId);
    }
}
