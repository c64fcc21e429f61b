/*
 * Wraps the station-replacement server calls for StationReplaceContract.Model. Each method
 * forwards its arguments in order to the matching method on RetrofitClient.getInstance().getApi()
 * and returns the resulting Observable without subscribing to it or changing it. There are no
 * fields, so no state is kept between calls.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.ReplaceDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.StationReplaceContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class StationReplaceModel implements StationReplaceContract.Model {

    /**
     * TaskTrendsModel and UpgradeModel wrap the same getTaskPersonList API method. It pages by
     * pageNum only and takes no page size argument.
     */
    @Override
    public Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String projectId, int pageNum) {
        return RetrofitClient.getInstance().getApi().getTaskPersonList(projectId,pageNum);
    }

    /**
     * personId is a long here. The time range is passed as two strings whose format is left to the
     * caller.
     */
    @Override
    public Observable<BaseObjectEntity<List<StationReplaceInfoBean>>> getStationReplaceList(String projectId, long personId, String startTime,String endTime) {
        return RetrofitClient.getInstance().getApi().getStationReplaceList(projectId,personId,startTime,endTime);
    }

    /**
     * Adding and clearing both take a prebuilt RequestBody and return only the envelope, with no
     * typed payload.
     */
    @Override
    public Observable<BaseObjectEntity> addStationReplace(RequestBody body) {
        return RetrofitClient.getInstance().getApi().addStationReplace(body);
    }

    @Override
    public Observable<BaseObjectEntity> clearStationReplace(RequestBody body) {
        return RetrofitClient.getInstance().getApi().clearStationReplace(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<CleanerAreaInfoBean>>> queryCleanerAreaInfo(RequestBody body) {
        return RetrofitClient.getInstance().getApi().queryCleanerAreaInfo(body);
    }

    @Override
    public Observable<BaseObjectEntity<ReplaceDetailBean>> getReplaceDetailBean(long stationId, String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getReplaceDetailBean(stationId,projectId,date);
    }
}
