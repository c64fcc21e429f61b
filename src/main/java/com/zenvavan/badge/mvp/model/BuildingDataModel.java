/*
 * Serves the building data screens by forwarding each contract call to the shared Retrofit API
 * from RetrofitClient's singleton, with the arguments passed through in the same order. The class
 * keeps no fields, so every method looks the client up again on each call and returns the API's
 * Observable as is. No scheduler, retry or error mapping is added here. Subscribing, threading and
 * reading the BaseObjectEntity wrapper are left to whoever holds the contract's Model.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.mvp.contract.BuildingDataContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 楼栋数据model
 */
public class BuildingDataModel implements BuildingDataContract.Model {

    /**
     * The unitId and day strings reach the API unformatted, so any date format the server expects
     * must already be applied by the caller.
     */
    @Override
    public Observable<BaseObjectEntity<List<BuildingWorkDetailBean>>> getBuildingCoverRateList(String unitId, String day) {
        return RetrofitClient.getInstance().getApi().getBuildingCoverRateList(unitId, day);
    }

    /**
     * The RequestBody must be fully built by the caller; this method neither reads nor changes it
     * before handing it on.
     */
    @Override
    public Observable<BaseObjectEntity<BuildingWorkDetailInfoBean>> getBuildingCoverDetail(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getBuildingCoverDetail(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<WorkPersonInfoBean>>> getUnitCleanerList(String buildingId, String startTime, String endTime) {
        return RetrofitClient.getInstance().getApi().getUnitCleanerList(buildingId, startTime, endTime);
    }

    @Override
    public Observable<BaseObjectEntity<BuildingWorkTimeDetailInfoBean>> getUnitWorkTimeInfo(String buildingId, String date, String type) {
        return RetrofitClient.getInstance().getApi().getUnitWorkTimeInfo(buildingId, date, type);
    }

    @Override
    public Observable<BaseObjectEntity<BuildingCoverRateBean>> getBuildingCoverRate(String buildingId, String date) {
        return RetrofitClient.getInstance().getApi().getBuildingCoverRate(buildingId, date);
    }

    @Override
    public Observable<BaseObjectEntity<BuildingHighFrequencyWorkDetailBean>> getBuildingHighFrequencyDetail(String buildingId, String date) {
        return RetrofitClient.getInstance().getApi().getBuildingHighFrequencyDetail(buildingId, date);
    }
}
