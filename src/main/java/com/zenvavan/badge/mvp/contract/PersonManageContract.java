/*
 * Declares the MVP contract for person management: cleaner area info, paged alert lists, work-time
 * detail, person detail, alert handling and a user's work tasks. Model calls return Observables of
 * BaseObjectEntity wrappers, and Presenter methods take identical arguments and return nothing.
 * The View has one success callback per call, plus a dedicated error callback for the work task
 * list.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkAreaTimeBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkTimeDetailBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface PersonManageContract {

    interface Model {

        Observable<BaseObjectEntity<List<CleanerAreaInfoBean>>> queryCleanerAreaInfo(RequestBody requestBody);

        /**
         * Paging is by pageNo and pageSize, passed straight through, and the contract sets no
         * range for either; backState is a plain flag that sits alongside the area, tab and search
         * word.
         */
        Observable<BaseObjectEntity<List<MessageBean>>> getTabAlertList(String area, String tabId, String word, boolean backState, int pageNo, int pageSize);

        /**
         * Work-time detail and person detail take the same project id, long tempIdNew and user id,
         * and differ only in the payload they emit.
         */
        Observable<BaseObjectEntity<List<PersonWorkTimeDetailBean>>> getPersonWorkTimeDetailList(String projectId, long tempIdNew, String userId);

        Observable<BaseObjectEntity<PersonDetailBean>> getPersonDetailInfo(String projectId, long tempIdNew, String userId);

        Observable<BaseObjectEntity> dealAlertInfo(RequestBody requestBody);

        /**
         * Keyed only by qyWxUserId; besides the general error hooks, its failures also have
         * onGetUserWorkTaskListError in the View.
         */
        Observable<BaseObjectEntity<List<PersonWorkAreaTimeBean>>> getUserWorkTaskList(String qyWxUserId);

    }

    interface View extends BaseView {

        void onQueryCleanerAreaInfoSuccess(BaseObjectEntity<List<CleanerAreaInfoBean>> baseObjectEntity);

        void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity);

        void onGetPersonWorkTimeDetailListSuccess(BaseObjectEntity<List<PersonWorkTimeDetailBean>> baseObjectEntity);

        void onGetPersonDetailInfoSuccess(BaseObjectEntity<PersonDetailBean> baseObjectEntity);

        void onDealAlertInfoSuccess(BaseObjectEntity baseObjectEntity);

        void onGetUserWorkTaskListSuccess(BaseObjectEntity<List<PersonWorkAreaTimeBean>> baseObjectEntity);

        void showLoading();

        void hideLoading();

        void onNetError(String errorMsg);

        void onError(String errorMsg);

        void onGetUserWorkTaskListError(String errorMsg);

    }

    interface Presenter {

        void queryCleanerAreaInfo(RequestBody requestBody);

        void getTabAlertList(String area, String tabId, String word, boolean backState, int pageNo, int pageSize);

        void getPersonWorkTimeDetailList(String projectId, long tempIdNew, String userId);

        void getPersonDetailInfo(String projectId, long tempIdNew, String userId);

        void dealAlertInfo(RequestBody requestBody);

        void getUserWorkTaskList(String qyWxUserId);

    }

}
