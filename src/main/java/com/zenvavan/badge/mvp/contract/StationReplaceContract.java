/*
 * Defines the Model, Presenter and View roles for station replacement. Model wraps each call in an
 * RxJava Observable of BaseObjectEntity, and Presenter repeats the same six operations as void
 * methods. View gets one success callback per operation, with the matching payload type.
 * Cleaner-area queries and adding or clearing a replacement take a prebuilt RequestBody, while the
 * lookups take plain parameters.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.ReplaceDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface StationReplaceContract {
    interface Model {
        Observable<BaseObjectEntity<List<CleanerAreaInfoBean>>> queryCleanerAreaInfo(RequestBody requestBody);
        /**
         * queryMonth is a long, whereas getStationReplaceList takes its dates as Strings, so the
         * two lookups do not share a date type.
         */
        Observable<BaseObjectEntity<ReplaceDetailBean>> getReplaceDetailBean(long queryMonth, String projectId, String resourceId);
        Observable<BaseObjectEntity> addStationReplace(RequestBody requestBody);
        Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String projectId, int tenantId);
        Observable<BaseObjectEntity<List<StationReplaceInfoBean>>> getStationReplaceList(String projectId, long userId, String startDate, String endDate);
        Observable<BaseObjectEntity> clearStationReplace(RequestBody requestBody);
    }

    interface Presenter {

        void queryCleanerAreaInfo(RequestBody requestBody);
        void getReplaceDetailBean(long queryMonth, String projectId, String resourceId);
        void addStationReplace(RequestBody requestBody);
        void getTaskPersonList(String projectId, int tenantId);
        void getStationReplaceList(String projectId, long userId, String startDate, String endDate);
        void clearStationReplace(RequestBody requestBody);
    }

    /**
     * No operation has its own error callback here. Failures can surface only through the
     * inherited onError and onNetError.
     */
    interface View extends BaseView {
        void onQueryCleanerAreaInfoSuccess(BaseObjectEntity<List<CleanerAreaInfoBean>> object);
        void onGetReplaceDetailBeanSuccess(BaseObjectEntity<ReplaceDetailBean> object);
        void onAddStationReplaceSuccess(BaseObjectEntity object);
        void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> object);
        void onGetStationReplaceListSuccess(BaseObjectEntity<List<StationReplaceInfoBean>> object);
        void onClearStationReplaceSuccess(BaseObjectEntity object);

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
