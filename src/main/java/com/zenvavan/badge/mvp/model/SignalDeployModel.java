/*
 * Supports signal-device deployment by forwarding requests to the shared Retrofit API from
 * RetrofitClient: the project's building list, the signal info for a floor, installing a device,
 * and reading a badge's signal strength. Nothing from earlier calls is stored here, so the floorId
 * for getSignalInfoList and the deviceId for getBadgeSignalStrength must be supplied by the
 * caller.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;
import com.zenvavan.badge.mvp.contract.SignalDeployContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class SignalDeployModel implements SignalDeployContract.Model {

    @Override
    public Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId) {
        return RetrofitClient.getInstance().getApi().getBuildingList(projectId);
    }

    @Override
    public Observable<BaseObjectEntity<SignalInfoBean>> getSignalInfoList(String floorId) {
        return RetrofitClient.getInstance().getApi().getSignalInfoList(floorId);
    }

    @Override
    public Observable<BaseObjectEntity> installSignalDevice(RequestBody body) {
        return RetrofitClient.getInstance().getApi().installSignalDevice(body);
    }

    @Override
    public Observable<BaseObjectEntity<String>> getBadgeSignalStrength(String deviceId) {
        return RetrofitClient.getInstance().getApi().getBadgeSignalStrength(deviceId);
    }
}
