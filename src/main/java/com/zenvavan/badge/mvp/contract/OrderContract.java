/*
 * Declares the MVP contract for work orders: accept, complete, delete and create actions; order
 * list and detail queries; question items; the cleaner for a resource; task staff; and the
 * building tree for a project. Model calls return Observables of BaseObjectEntity wrappers, and
 * the Presenter mirrors them as void methods. The View gets one success callback per call. Besides
 * the shared onNetError and onError, the View declares its own error callbacks for the order list,
 * task staff and building list requests, so failures of those three can be routed apart from the
 * general handler.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface OrderContract {

    interface Model {

        Observable<BaseObjectEntity> acceptOrder(String orderId);

        /**
         * Completion and creation take a request body the caller builds, while accept and delete
         * need only the order id.
         */
        Observable<BaseObjectEntity> completeOrder(RequestBody requestBody);

        Observable<BaseObjectEntity> deleteOrder(String orderId);

        Observable<BaseObjectEntity> createOrder(RequestBody requestBody);

        Observable<BaseObjectEntity<List<OrderBean>>> getOrderList(RequestBody requestBody);

        Observable<BaseObjectEntity<OrderDetailBean>> getOrderDetail(String orderId);

        /**
         * The only call here without arguments; its list of plain strings goes to
         * onGetOrderQuestionItemListSuccess.
         */
        Observable<BaseObjectEntity<List<String>>> getOrderQuestionItemList();

        Observable<BaseObjectEntity<TaskCleanerBean>> getCheckTaskCleanerByResourceId(String resourceId);

        /**
         * Same signature and payload type as getTaskPersonList in PersonOptionContract's Model.
         */
        Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String floor, int type);

        Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId);

    }

    interface View extends BaseView {

        void onAcceptOrderSuccess(BaseObjectEntity baseObjectEntity);

        void onCompleteOrderSuccess(BaseObjectEntity baseObjectEntity);

        void onDeleteOrderSuccess(BaseObjectEntity baseObjectEntity);

        void onCreateOrderSuccess(BaseObjectEntity baseObjectEntity);

        void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> baseObjectEntity);

        void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> baseObjectEntity);

        void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> baseObjectEntity);

        void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> baseObjectEntity);

        void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObjectEntity);

        void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity);

        void showLoading();

        void hideLoading();

        void onNetError(String errorMsg);

        void onError(String errorMsg);

        /**
         * Each of these three error callbacks takes only a message string, like onError.
         */
        void onGetOrderListError(String errorMsg);

        void onGetTaskPersonListError(String errorMsg);

        void onGetBuildingListError(String errorMsg);

    }

    interface Presenter {

        void acceptOrder(String orderId);

        void completeOrder(RequestBody requestBody);

        void deleteOrder(String orderId);

        void createOrder(RequestBody requestBody);

        void getOrderList(RequestBody requestBody);

        void getOrderDetail(String orderId);

        void getOrderQuestionItemList();

        void getCheckTaskCleanerByResourceId(String questionId);

        void getTaskPersonList(String floor, int unitDepartment);

        void getBuildingList(String projectId);

    }

}
