/*
 * Presenter for order screens: each public method returns early when no view is attached, asks an
 * OrderModel for a request observable, passes it through RxScheduler.Obs_io_main() and the view's
 * bindAutoDispose converter, and subscribes an Observer that turns the reply into view callbacks.
 * Replies carry a status field, and status 200 goes to the matching success callback. In most
 * methods, 401 starts WindowDialogService on the application context, and other statuses or thrown
 * errors reach an error callback. getTaskPersonList, getCheckTaskCleanerByResourceId and
 * getOrderQuestionItemList show no loading, and the last two report status 200 only.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.OrderContract;
import com.zenvavan.badge.mvp.model.OrderModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The type argument OrderContract.View fixes the type of mView, so every view callback used below
 * must be declared on that contract.
 */
public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * One OrderModel is created per presenter and reused by every request method. Each call builds
     * its own Observer, so overlapping calls run as separate subscriptions that share only this
     * model and mView.
     */
    private OrderContract.Model model = new OrderModel();

    @Override
    public void getOrderList(RequestBody body) {
        // When isViewAttached() returns false the method returns before the model is touched, so
        // no request is sent and mView, which every callback below dereferences, is never used.
        if (!isViewAttached()) {
            return;
        }
        // The observable is first transformed by RxScheduler.Obs_io_main(), then converted with
        // to(mView.bindAutoDispose()). subscribe is therefore called on what that converter
        // returns, not on the raw observable.
        model.getOrderList(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<OrderBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // RxJava calls onSubscribe before any result, so the loading indicator is
                        // up before the first reply can arrive. The Disposable is not kept.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<OrderBean>> object) {
                        // The branch is picked by the status inside the entity. For example,
                        // status 200 hands the whole entity to onGetOrderListSuccess and leaves
                        // hiding to onComplete, 401 starts the service with no view call, and 500
                        // falls to the else branch.
                        if (object.status == 200) {
                            mView.onGetOrderListSuccess(object);
                        } else if (object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // Loading is hidden before the message is shown; if the stream then
                            // completes, onComplete calls hideLoading again.
                            mView.hideLoading();
                            mView.onGetOrderListError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error ends the stream here instead of in onComplete, so this is the
                        // only place loading is cleared on that path. getMessage() may be null,
                        // and it goes to the same callback as server messages.
                        mView.hideLoading();
                        mView.onGetOrderListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a normal end; on the 200 and 401 paths it is what clears
                        // the loading indicator.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * createOrder posts a caller-built RequestBody and expects an entity with no typed payload.
     * Unlike getOrderList, it splits failures: server messages go to onError and thrown errors go
     * to onNetError.
     */
    @Override
    public void createOrder(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }
        model.createOrder(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity object) {
                        if (object.status == 200) {
                            mView.onCreateOrderSuccess(object);
                        } else if (object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * getOrderDetail loads a single OrderDetailBean by id and uses the same onError/onNetError
     * split as createOrder.
     */
    @Override
    public void getOrderDetail(String id) {
        if (!isViewAttached()) {
            return;
        }
        model.getOrderDetail(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<OrderDetailBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<OrderDetailBean> object) {
                        if (object.status == 200) {
                            mView.onGetOrderDetailSuccess(object);
                        } else if (object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * acceptOrder sends only the order id; the untyped entity it gets back is handed whole to
     * onAcceptOrderSuccess.
     */
    @Override
    public void acceptOrder(String id) {
        if (!isViewAttached()) {
            return;
        }
        model.acceptOrder(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity object) {
                        if (object.status == 200) {
                            mView.onAcceptOrderSuccess(object);
                        } else if (object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * completeOrder forwards its RequestBody unchanged, so the caller builds its content; results
     * follow the createOrder pattern.
     */
    @Override
    public void completeOrder(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }
        model.completeOrder(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity object) {
                        if (object.status == 200) {
                            mView.onCompleteOrderSuccess(object);
                        } else if (object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * getBuildingList fetches a ProjectBuildingUnitFloorEntity for the id. Both kinds of failure
     * go through onGetBuildingListError instead of the generic onError/onNetError pair.
     */
    @Override
    public void getBuildingList(String id) {
        if (!isViewAttached()) {
            return;
        }
        model.getBuildingList(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ProjectBuildingUnitFloorEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<ProjectBuildingUnitFloorEntity> object) {
                        if (object.status == 200) {
                            mView.onGetBuildingListSuccess(object);
                        } else if (object.status == 401 || object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onGetBuildingListError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Here the error callback runs before hideLoading, which is the reverse
                        // order of getOrderList, so the view handles the message while the
                        // indicator is still showing.
                        mView.onGetBuildingListError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * getTaskPersonList forwards id and type unchanged to the model and expects a list of
     * PersonInfoBean.
     */
    @Override
    public void getTaskPersonList(String id, int type) {
        if (!isViewAttached()) {
            return;
        }
        model.getTaskPersonList(id, type)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonInfoBean>>>() {
                    // onSubscribe and onComplete are empty, so this request never calls
                    // showLoading or hideLoading and leaves the view's indicator as it was.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<PersonInfoBean>> object) {
                        if (object.status == 200) {
                            mView.onGetTaskPersonListSuccess(object);
                        } else if (object.status == 401 || object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // Statuses other than 200 and 401, as well as thrown errors, both
                            // reach onGetTaskPersonListError, so the callback alone does not tell
                            // the two cases apart.
                            mView.onGetTaskPersonListError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onGetTaskPersonListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * getCheckTaskCleanerByResourceId looks up a TaskCleanerBean by resource id and shows no
     * loading indicator.
     */
    @Override
    public void getCheckTaskCleanerByResourceId(String id) {
        if (!isViewAttached()) {
            return;
        }
        model.getCheckTaskCleanerByResourceId(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<TaskCleanerBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<TaskCleanerBean> object) {
                        // Only status 200 reaches the view; any other status, 401 included, makes
                        // no callback and starts no service.
                        if (object.status == 200) {
                            mView.onGetCheckTaskCleanerByResourceIdSuccess(object);
                        }
                    }

                    // Errors end here with no action, so on failure the view receives no call at
                    // all.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * deleteOrder removes an order by id. It follows createOrder, except that its onError reports
     * through onNetError before hiding loading.
     */
    @Override
    public void deleteOrder(String id) {
        if (!isViewAttached()) {
            return;
        }
        model.deleteOrder(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity object) {
                        if (object.status == 200) {
                            mView.onDeleteOrderSuccess(object);
                        } else if (object.status == 401 || object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getOrderQuestionItemList() {
        if (!isViewAttached()) {
            return;
        }
        // getOrderQuestionItemList takes no argument and expects a list of strings; like
        // getCheckTaskCleanerByResourceId, it shows no loading.
        model.getOrderQuestionItemList()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<String>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<String>> object) {
                        // A status other than 200, or any error, leaves the view without a
                        // callback on this request.
                        if (object.status == 200) {
                            mView.onGetOrderQuestionItemListSuccess(object);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
