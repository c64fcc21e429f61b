/*
 * Declares the MVP contract for module data: project, trends, point-task and inspection lists,
 * plus calls that confirm and accept tasks and submit inspections. The Model returns each call as
 * an Observable of a BaseObjectEntity wrapper. The Presenter offers void methods with the same
 * names and argument types, and the View receives results through success callbacks.
 * getProjectList and getTenantProjectList both emit a list of ProjectEntity, and
 * onGetProjectListSuccess is the only View callback of that type.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ModuleContract {

    interface Model {

        Observable<BaseObjectEntity<List<ProjectEntity>>> getProjectList(RequestBody requestBody);

        /**
         * getProjectList takes a body the caller builds, while this variant takes tenant and user
         * ids directly; both emit the same payload type.
         */
        Observable<BaseObjectEntity<List<ProjectEntity>>> getTenantProjectList(int tenantId, int userId);

        Observable<BaseObjectEntity<List<TrendsBean>>> getTrendsList(String userId, String projectId);

        Observable<BaseObjectEntity<PointTaskBean>> getPointTaskList(String userId);

        /**
         * confirmPointTask, confirmPointTaskCache and acceptPointTask share the same two String
         * arguments and the raw result type; only the method called tells them apart, and each has
         * its own View callback.
         */
        Observable<BaseObjectEntity> confirmPointTask(String taskId, String userId);

        Observable<BaseObjectEntity> confirmPointTaskCache(String taskId, String userId);

        Observable<BaseObjectEntity> acceptPointTask(String taskId, String userId);

        /**
         * The waiting and complete inspection lists take the same user and project ids and emit
         * the same InspectBean list type, with separate View callbacks.
         */
        Observable<BaseObjectEntity<List<InspectBean>>> getInspectWaitingList(String userId, String projectId);

        Observable<BaseObjectEntity<List<InspectBean>>> getInspectCompleteList(String userId, String projectId);

        Observable<BaseObjectEntity> submitInspectResult(RequestBody requestBody);

    }

    interface View extends BaseView {

        void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> baseObjectEntity);

        void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> baseObjectEntity);

        void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> baseObjectEntity);

        void onConfirmPointTaskSuccess(BaseObjectEntity baseObjectEntity);

        void onConfirmPointTaskCacheSuccess(BaseObjectEntity baseObjectEntity);

        void onAcceptPointTaskSuccess(BaseObjectEntity baseObjectEntity);

        void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> baseObjectEntity);

        void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> baseObjectEntity);

        void onSubmitInspectResultSuccess(BaseObjectEntity baseObjectEntity);

        void showLoading();

        void hideLoading();

        void onNetError(String errorMsg);

        void onError(String errorMsg);

    }

    interface Presenter {

        void getProjectList(RequestBody requestBody);

        void getTenantProjectList(int tenantId, int userId);

        void getTrendsList(String userId, String projectId);

        void getPointTaskList(String qyWxUserId);

        void confirmPointTask(String taskId, String qyWxUserId);

        void confirmPointTaskCache(String taskId, String qyWxUserId);

        void acceptPointTask(String taskId, String qyWxUserId);

        void getInspectWaitingList(String userId, String projectId);

        void getInspectCompleteList(String userId, String projectId);

        void submitInspectResult(RequestBody requestBody);

    }

}
