/*
 * Declares the View, Presenter and Model roles for creating, editing and assigning work plans, and
 * for reading tasks, staff, plan lists in two versions and construction resources. The writes
 * (add, edit, submit assignment) carry an OkHttp RequestBody built by the caller and come back as
 * a raw BaseObjectEntity with no typed payload. The reads return typed lists or details whose
 * types match the View success callbacks.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignResourceBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface WorkPlanContract {

    /**
     * View 层接口
     */
    interface View extends BaseView {

        //提交新建工作计划成功
        void onAddWorkPlanSuccess(BaseObjectEntity entity);

        //编辑工作计划成功
        void onEditWorkPlanSuccess(BaseObjectEntity entity);

        //获取任务列表
        void onGetResourceTaskListSuccess(BaseObjectEntity<List<TaskBean>> entity);

        //获取人员列表
        void onGetResourceTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> entity);

        //获取工作计划
        void onGetWorkPlanListSuccess(BaseObjectEntity<List<WorkAssignDetailBean>> entity);

        //获取工作计划（V2 接口）
        void onGetWorkPlanV2ListSuccess(BaseObjectEntity<List<WorkAssignDetailV2Bean>> entity);

        //获取施工资源详细信息
        void onGetResourceDetailSuccess(BaseObjectEntity<ResourceDetailBean> entity);

        //提交工作指派成功
        void onSubmitWorkAssignSuccess(BaseObjectEntity entity);

        //获取施工资源列表
        void onGetWorkPlanResourceListSuccess(BaseObjectEntity<List<WorkAssignResourceBean>> entity);
    }

    /**
     * Presenter 层接口
     */
    interface Presenter {

        //获取任务列表
        void getResourceTaskList(RequestBody body);

        //新建工作计划
        void addWorkPlan(RequestBody body);

        //编辑工作计划
        void editWorkPlan(RequestBody body);

        //获取人员任务列表
        void getResourceTaskPersonList(String projectId, String tenantId);

        //获取工作计划
        void getWorkPlanList(String tenantId);

        //获取工作计划（V2 接口）
        void getWorkPlanV2List(String tenantId);

        //获取施工资源信息
        void getResourceDetail(String projectId, String resourceId);

        //提交工作指派
        void submitWorkAssign(String projectId, String tenantId, RequestBody body);

        //获取施工资源列表
        void getWorkPlanResourceList(String projectId, String resourceIdLevel);
    }

    /**
     * Model 层接口
     */
    interface Model {

        /**
         * The task list query itself travels as a RequestBody, so its filter fields are set by
         * whoever builds the body, not by this signature.
         */
        Observable<BaseObjectEntity<List<TaskBean>>> getResourceTaskList(RequestBody body);

        /**
         * The raw BaseObjectEntity type leaves any payload untyped; onAddWorkPlanSuccess and
         * onEditWorkPlanSuccess receive it the same way.
         */
        Observable<BaseObjectEntity> addWorkPlan(RequestBody body);

        Observable<BaseObjectEntity> editWorkPlan(RequestBody body);

        /**
         * The Presenter's matching method is named (projectId, tenantId) while this one is named
         * (tenantId, taskResourceIds). Only argument position links the two layers, so reordering
         * either side silently swaps the values.
         */
        Observable<BaseObjectEntity<List<PersonInfoBean>>> getResourceTaskPersonList(String tenantId, String taskResourceIds);

        /**
         * The only method that takes both identifier strings and a RequestBody, in the order
         * projectId, tenantId, body.
         */
        Observable<BaseObjectEntity> submitWorkAssign(String projectId, String tenantId, RequestBody body);

        Observable<BaseObjectEntity<List<WorkAssignDetailBean>>> getWorkPlanList(String tenantId);

        /**
         * The V1 and V2 plan lists share the tenantId key but differ in element type,
         * WorkAssignDetailBean versus WorkAssignDetailV2Bean, each matching its own View callback.
         */
        Observable<BaseObjectEntity<List<WorkAssignDetailV2Bean>>> getWorkPlanV2List(String tenantId);

        Observable<BaseObjectEntity<ResourceDetailBean>> getResourceDetail(String projectId, String resourceId);

        /**
         * As with the task-person list, the first parameter is named projectId in the Presenter
         * and tenantId here, so values pass by position.
         */
        Observable<BaseObjectEntity<List<WorkAssignResourceBean>>> getWorkPlanResourceList(String tenantId, String resourceIdLevel);
    }
}
