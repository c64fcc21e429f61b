/*
 * Carries the work-order requests, listing, creating, reading, accepting, completing and deleting
 * orders, along with the building, task staff, cleaner and question-item lookups that the order
 * screens use. Every method is a one-line pass-through to the shared Retrofit API obtained from
 * RetrofitClient, returning its Observable without scheduling or error handling. Because nothing
 * is cached, a list shown after createOrder, completeOrder or deleteOrder must be fetched again by
 * the caller to reflect the change.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.OrderContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 工单model
 */
public class OrderModel implements OrderContract.Model {

    /**
     * Any filtering is defined entirely by the caller-built body; nothing is added to it here.
     */
    @Override
    public Observable<BaseObjectEntity<List<OrderBean>>> getOrderList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getOrderList(body);
    }

    @Override
    public Observable<BaseObjectEntity> createOrder(RequestBody body) {
        return RetrofitClient.getInstance().getApi().createOrder(body);
    }

    @Override
    public Observable<BaseObjectEntity<OrderDetailBean>> getOrderDetail(String id) {
        return RetrofitClient.getInstance().getApi().getOrderDetail(id);
    }

    @Override
    public Observable<BaseObjectEntity> acceptOrder(String orderId) {
        return RetrofitClient.getInstance().getApi().acceptOrder(orderId);
    }

    @Override
    public Observable<BaseObjectEntity> completeOrder(RequestBody body) {
        return RetrofitClient.getInstance().getApi().completeOrder(body);
    }

    @Override
    public Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId) {
        return RetrofitClient.getInstance().getApi().getBuildingList(projectId);
    }

    /**
     * taskType is passed through as a plain int, so its meaning is fixed by the caller and the
     * server rather than checked here.
     */
    @Override
    public Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String taskId, int taskType) {
        return RetrofitClient.getInstance().getApi().getTaskPersonList(taskId, taskType);
    }

    @Override
    public Observable<BaseObjectEntity<TaskCleanerBean>> getCheckTaskCleanerByResourceId(String userId) {
        return RetrofitClient.getInstance().getApi().getCheckTaskCleanerByResourceId(userId);
    }

    @Override
    public Observable<BaseObjectEntity> deleteOrder(String workOrderId) {
        return RetrofitClient.getInstance().getApi().deleteOrder(workOrderId);
    }

    /**
     * Takes no arguments, so every call issues the same request, and any reuse of the returned
     * list is up to the caller.
     */
    @Override
    public Observable<BaseObjectEntity<List<String>>> getOrderQuestionItemList() {
        return RetrofitClient.getInstance().getApi().getOrderQuestionItemList();
    }
}
