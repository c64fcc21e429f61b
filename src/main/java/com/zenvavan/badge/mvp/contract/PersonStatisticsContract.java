/*
 * Declares the MVP contract for staff statistics: a statistics list per project from a start time,
 * action and check exception lists for a tag over a time range, and setting an important mark.
 * Unlike the other contracts here, every call takes plain arguments and none takes a request body.
 * Model calls return Observables of BaseObjectEntity wrappers, and the Presenter mirrors them as
 * void methods. Each call has a matching View success callback.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface PersonStatisticsContract {

    interface Model {

        Observable<BaseObjectEntity<List<PersonStatisticsBean>>> getPersonStatisticsList(String projectId, String startTime);

        /**
         * Both exception lists take the tag id and the start and end times as given; only the
         * action list also takes a search word.
         */
        Observable<BaseObjectEntity<List<MessageBean>>> getActionExceptionList(long tagId, String startTime, String endTime, String word);

        Observable<BaseObjectEntity<List<InspectBean>>> getCheckExceptionList(long tagId, String startTime, String endTime);

        Observable<BaseObjectEntity> setImportantMark(String projectId, long tagId, int staffWork);

    }

    interface View extends BaseView {

        void onGetPersonStatisticsListSuccess(BaseObjectEntity<List<PersonStatisticsBean>> baseObjectEntity);

        void onGetActionExceptionListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity);

        void onGetCheckExceptionListSuccess(BaseObjectEntity<List<InspectBean>> baseObjectEntity);

        void onSetImportantMarkSuccess(BaseObjectEntity baseObjectEntity);

        void showLoading();

        void hideLoading();

        void onNetError(String errorMsg);

        void onError(String errorMsg);

    }

    interface Presenter {

        void getPersonStatisticsList(String projectId, String startTime);

        void getActionExceptionList(long tagId, String startTime, String endTime, String word);

        void getCheckExceptionList(long tagId, String startTime, String endTime);

        void setImportantMark(String projectId, long tagId, int staffWork);

    }

}
