/*
 * Declares the model-view-presenter roles for check-task trends. Model returns an RxJava
 * Observable of BaseObjectEntity for each request, Presenter repeats each request as a void method
 * with the same parameters, and View receives results through onXxxSuccess callbacks. Three
 * requests yield lists of TaskTrendsBean (finished, unchecked and complete tasks) and two yield
 * TaskTrendsBuildingBean lists, so several views can share item types. Four operations also get a
 * dedicated error callback that takes a message string.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface TaskTrendsContract {
    interface Model {
        Observable<BaseObjectEntity<List<TaskTrendsBean>>> getFinishCheckTaskTrendsList(RequestBody requestBody);
        Observable<BaseObjectEntity<TaskTrendsDetailBean>> getTaskTrendsDetail(String taskId);
        Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String projectId, int tenantId);
        Observable<BaseObjectEntity> submitTaskTrends(RequestBody requestBody);
        Observable<BaseObjectEntity<List<TaskTrendsBean>>> getNoCheckTaskTrendsList(RequestBody requestBody);
        Observable<BaseObjectEntity<TaskCleanerBean>> getCheckTaskCleanerByResourceId(String resourceId);
        Observable<BaseObjectEntity<List<TaskTrendsBean>>> getCheckTaskCompleteList(RequestBody requestBody);
        /**
         * Only this list request takes a bare project id. The other list and total queries send
         * their filters in a RequestBody.
         */
        Observable<BaseObjectEntity<List<TaskTrendsBuildingBean>>> refreshNoCompleteCheckTaskList(String projectId);
        Observable<BaseObjectEntity<List<TaskTrendsBuildingBean>>> getNoCheckTaskTrendsBuildingList(RequestBody requestBody);
        Observable<BaseObjectEntity<TaskNumberBean>> getCheckTaskTotal(RequestBody requestBody);
    }

    interface Presenter {

        /**
         * Because these return void, results reach the caller only through the View callbacks.
         */
        void getFinishCheckTaskTrendsList(RequestBody requestBody);
        void getTaskTrendsDetail(String taskId);
        void getTaskPersonList(String projectId, int tenantId);
        void submitTaskTrends(RequestBody requestBody);
        void getNoCheckTaskTrendsList(RequestBody requestBody);
        void getCheckTaskCleanerByResourceId(String resourceId);
        void getCheckTaskCompleteList(RequestBody requestBody);
        void refreshNoCompleteCheckTaskList(String projectId);
        void getNoCheckTaskTrendsBuildingList(RequestBody requestBody);
        void getCheckTaskTotal(RequestBody requestBody);
    }

    interface View extends BaseView {
        void onGetFinishCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> object);
        /**
         * This is one of four per-operation error hooks, alongside those for the task person list,
         * the unchecked building list and the task total. The remaining operations have no failure
         * callback of their own beyond the inherited onError and onNetError.
         */
        void onGetFinishCheckTaskTrendsListError(String msg);
        void onGetTaskTrendsDetailSuccess(BaseObjectEntity<TaskTrendsDetailBean> object);
        void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> object);
        void onGetTaskPersonListError(String msg);
        void onSubmitTaskTrendsSuccess(BaseObjectEntity object);
        void onGetNoCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> object);
        void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> object);
        void onGetCheckTaskCompleteListSuccess(BaseObjectEntity<List<TaskTrendsBean>> object);
        /**
         * The refresh and the unchecked building list both deliver TaskTrendsBuildingBean lists
         * but through separate callbacks, so the View can tell which request produced them.
         */
        void onRefreshNoCompleteCheckTaskListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> object);
        void onGetNoCheckTaskTrendsBuildingListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> object);
        void onGetNoCheckTaskTrendsBuildingListError(String msg);
        void onGetCheckTaskTotalSuccess(BaseObjectEntity<TaskNumberBean> object);
        void onGetCheckTaskTotalError(String msg);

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
