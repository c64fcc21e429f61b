/*
 * Gives the track screen two server calls through TrackContract.Model. Each forwards its arguments
 * in order to RetrofitClient.getInstance().getApi() and returns that Observable without
 * subscribing.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.mvp.contract.TrackContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class TrackModel implements TrackContract.Model {

    /**
     * All five filters are Strings, so their order must match the API method's order exactly; a
     * swap would still compile.
     */
    @Override
    public Observable<BaseObjectEntity<List<TrackTestBean>>> queryTrackList(String projectId, String map, String onduty,String personId, String employees) {
        return RetrofitClient.getInstance().getApi().queryTrackList( projectId,map,onduty,personId,employees );
    }

    @Override
    public Observable<BaseObjectEntity<List<DeviceBean>>> getDeviceList(String projectId, String status, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().getDeviceList(projectId,status,pageNum,pageSize);
    }
}
