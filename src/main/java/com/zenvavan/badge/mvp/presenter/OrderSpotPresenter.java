/*
 * Presenter for spot-check and reform orders. Each of its five methods returns early when no view
 * is attached, gets an observable from an OrderSpotModel, passes it through
 * RxScheduler.Obs_io_main() and the view's bindAutoDispose converter, and subscribes an Observer.
 * Every request shows loading in onSubscribe and hides it in onError or onComplete. Status 200
 * reaches the method's success callback, 401 starts WindowDialogService, and any other status
 * hides loading and reports object.message. getSpotOrderList alone has a dedicated error callback;
 * the others send server messages to onError and thrown errors to onNetError.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.ReformOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.SpotOrderDetailBean;
import com.zenvavan.badge.mvp.contract.OrderSpotContract;
import com.zenvavan.badge.mvp.model.OrderSpotModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Bound to OrderSpotContract.View, so mView must declare every spot and reform callback used
 * below.
 */
public class OrderSpotPresenter extends BasePresenter<OrderSpotContract.View> implements OrderSpotContract.Presenter {

    /**
     * Created once per presenter and used by all five request methods; no other state is shared
     * between requests.
     */
    private OrderSpotContract.Model model = new OrderSpotModel();

    @Override
    public void getSpotOrderList(String id) {
        // Without an attached view the method returns before calling the model, so no callback
        // below can touch mView.
        if (!isViewAttached()) {
            return;
        }
        // The id is forwarded as is, and on success the whole list of OrderSpotBean arrives inside
        // one entity.
        model.getSpotOrderList(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<OrderSpotBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<OrderSpotBean>> object) {
                        // For example, status 200 calls onGetSpotOrderListSuccess and leaves
                        // hiding to onComplete, 401 starts the service without a view call, and
                        // 404 hides loading and passes object.message to onGetSpotOrderListError.
                        if (object.status == 200) {
                            mView.onGetSpotOrderListSuccess(object);
                        } else if (object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onGetSpotOrderListError(object.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Thrown errors share the list's error callback with bad statuses, so this
                        // screen has a single failure path, and the message may be null.
                        mView.hideLoading();
                        mView.onGetSpotOrderListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Clears loading after the 200 and 401 paths, and clears it again after
                        // the else branch above.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * getSpotOrderDetail loads one SpotOrderDetailBean by id. Unlike the list, it reports server
     * messages through onError and thrown errors through onNetError.
     */
    @Override
    public void getSpotOrderDetail(String id) {
        if (!isViewAttached()) {
            return;
        }
        model.getSpotOrderDetail(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<SpotOrderDetailBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<SpotOrderDetailBean> object) {
                        if (object.status == 200) {
                            mView.onGetSpotOrderDetailSuccess(object);
                        } else if (object.status == 401) {
                            //弹启动弹窗
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // hideLoading runs before onError here; onComplete may call it a
                            // second time afterwards.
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
     * submitSpotOrder posts a caller-built RequestBody, and the untyped entity it gets back is
     * passed whole to onSubmitSpotOrderSuccess.
     */
    @Override
    public void submitSpotOrder(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }
        model.submitSpotOrder(body)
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
                            mView.onSubmitSpotOrderSuccess(object);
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
     * getReformOrderDetail mirrors getSpotOrderDetail, but parses the payload as a
     * ReformOrderDetailBean and calls onGetReformOrderDetailSuccess.
     */
    @Override
    public void getReformOrderDetail(String id) {
        if (!isViewAttached()) {
            return;
        }
        model.getReformOrderDetail(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ReformOrderDetailBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<ReformOrderDetailBean> object) {
                        if (object.status == 200) {
                            mView.onGetReformOrderDetailSuccess(object);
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
     * submitReformOrder mirrors submitSpotOrder for reform results, using the same 200/401/other
     * status split.
     */
    @Override
    public void submitReformOrder(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }
        model.submitReformOrder(body)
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
                            mView.onSubmitReformOrderSuccess(object);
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
                        // On success, onNext has already delivered the reply, so loading is
                        // cleared only after the view has received it.
                        mView.hideLoading();
                    }
                });
    }
}
