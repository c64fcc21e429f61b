/*
 * Declares the Model, Presenter and View roles for device tracks: a device list lookup and a track
 * query. The Model returns each as an RxJava Observable of BaseObjectEntity, and each has its own
 * success callback in the View.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TrackContract {
    interface Model {
        Observable<BaseObjectEntity<List<DeviceBean>>> getDeviceList(String keywords, String tenantId, int pageIndex, int timeType);
        Observable<BaseObjectEntity<List<TrackTestBean>>> queryTrackList(String endTime, String tenantId, String type, String projectId, String deviceId);
    }

    interface Presenter {
        void getDeviceList(String keywords, String tenantId, int pageIndex, int timeType);
        void queryTrackList(String endTime, String tenantId, String type, String projectId, String deviceId);
    }

    interface View extends BaseView {
        void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> object);
        /**
         * This answers queryTrackList. This View restates onError from BaseView but not
         * onNetError.
         */
        void onQueryTrackListSuccessNew(BaseObjectEntity<List<TrackTestBean>> object);

        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);
    }
}
