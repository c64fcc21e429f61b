/*
 * Thin network model for work plans and work assignment. Every method forwards its arguments
 * unchanged to the matching method on the API object from RetrofitClient.getInstance().getApi()
 * and returns that Observable as is. It keeps no state and applies no schedulers or error
 * handling, so the caller decides threading and subscription and how to read each BaseObjectEntity
 * status.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignResourceBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;
import com.zenvavan.badge.mvp.contract.WorkPlanContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class WorkPlanModel implements WorkPlanContract.Model {

    /**
     * Add and edit return a BaseObjectEntity with no declared payload type, so a caller gets typed
     * access only to its status and message.
     */
    @Override
    public Observable<BaseObjectEntity> addWorkPlan(RequestBody body) {
        return RetrofitClient.getInstance().getApi().addWorkPlan(body);
    }

    @Override
    public Observable<BaseObjectEntity> editWorkPlan(RequestBody body) {
        return RetrofitClient.getInstance().getApi().editWorkPlan(body);
    }

    /**
     * Fetches the work-plan list for one stage; getWorkPlanV2List takes the same stage id but
     * yields WorkAssignDetailV2Bean items instead of WorkAssignDetailBean.
     */
    @Override
    public Observable<BaseObjectEntity<List<WorkAssignDetailBean>>> getWorkPlanList(String stageId) {
        return RetrofitClient.getInstance().getApi().getWorkPlanList(stageId);
    }

    @Override
    public Observable<BaseObjectEntity<List<TaskBean>>> getResourceTaskList(RequestBody requestBody) {
        return RetrofitClient.getInstance().getApi().getResourceTaskList(requestBody);
    }

    /**
     * Both ids are passed through in this order, resource first and task second, matching the API
     * method's parameters.
     */
    @Override
    public Observable<BaseObjectEntity<List<PersonInfoBean>>> getResourceTaskPersonList(String resourceId, String TaskId) {
        return RetrofitClient.getInstance().getApi().getResourceTaskPersonList(resourceId, TaskId);
    }

    @Override
    public Observable<BaseObjectEntity<List<WorkAssignDetailV2Bean>>> getWorkPlanV2List(String stageId) {
        return RetrofitClient.getInstance().getApi().getWorkPlanV2List(stageId);
    }

    /**
     * Lists resources per stage and task, while getResourceDetail narrows to a single resource
     * keyed by stage id and resource id.
     */
    @Override
    public Observable<BaseObjectEntity<List<WorkAssignResourceBean>>> getWorkPlanResourceList(String stageId, String taskId) {
        return RetrofitClient.getInstance().getApi().getWorkPlanResourceList(stageId, taskId);
    }

    @Override
    public Observable<BaseObjectEntity<ResourceDetailBean>> getResourceDetail(String stageId, String resourceId) {
        return RetrofitClient.getInstance().getApi().getResourceDetail(stageId, resourceId);
    }

    /**
     * Posts the assignment for one stage and resource pair, with the request body carrying its
     * content; as with add and edit, only status and message come back typed.
     */
    @Override
    public Observable<BaseObjectEntity> submitWorkAssign(String stageId, String resourceId, RequestBody requestBody) {
        return RetrofitClient.getInstance().getApi().submitWorkAssign(stageId, resourceId, requestBody);
    }
}
