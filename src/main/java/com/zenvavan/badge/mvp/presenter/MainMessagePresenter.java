/*
 * Presenter that turns six view requests (one unit work-time lookup and five message operations)
 * into calls on a MainMessageModel and reports each BaseObjectEntity the model's observable emits
 * back to the attached MainMessageContract.View. Each public method follows the same path: return
 * early unless the view is attached, take the model's observable, compose it with
 * RxScheduler.Obs_io_main(), pass it through the view's bindAutoDispose() converter, then branch
 * on the entity's status field. The four foreground requests wrap the call in showLoading and
 * hideLoading. For those four, status 200 goes to the matching success callback, 401 starts
 * WindowDialogService from the application context, and any other status goes to onError with the
 * response message. readMessageOption and getUnreadMessageNumber show no loading and report only
 * status 200.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainDetailBean;
import com.zenvavan.badge.mvp.contract.MainMessageContract;
import com.zenvavan.badge.mvp.model.MainMessageModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class MainMessagePresenter extends BasePresenter<MainMessageContract.View> implements MainMessageContract.Presenter{

    /**
     * Assigned only in the constructor. Every request method reads it to get the observable it
     * subscribes to.
     */
    private MainMessageContract.Model model;

    /**
     * No view is attached at construction, so any request made before attachment stops at its
     * isViewAttached guard.
     */
    public MainMessagePresenter(){
        model = new MainMessageModel();
    }

    @Override
    public void getUnitWorkTimeInfo(String unitId, String startTime, String endTime) {
        // Every callback below dereferences mView, so the request is only started while
        // isViewAttached() returns true. When it is false, nothing is sent and the view gets no
        // callback at all.
        if (!isViewAttached()) {
            return;
        }
        // The stream is composed with the RxScheduler transformer and then converted with the
        // view's bindAutoDispose() before subscribing. That ties the subscription to whatever
        // lifetime the view's converter binds.
        model.getUnitWorkTimeInfo(unitId, startTime, endTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<BuildingWorkTimeDetailInfoBean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The indicator appears as soon as the subscription starts, before any
                        // response. Each terminal path below must therefore hide it again.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<BuildingWorkTimeDetailInfoBean> baseObjectEntity) {
                        // Status 200 hands the whole entity to the view. Status 401 only starts
                        // WindowDialogService and leaves the indicator up until onComplete. For
                        // example, status 500 with message "m" hides loading, calls onError("m"),
                        // and hides loading a second time in onComplete.
                        if (baseObjectEntity.status == 200) {
                            mView.onGetUnitWorkTimeInfoSuccess(baseObjectEntity);

                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {

                            //token失效
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));

                        } else {
                            // hideLoading can run twice on this path, here and again in
                            // onComplete, so the view's implementation has to tolerate a repeated
                            // call.
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // In RxJava, onError is terminal and onComplete does not follow it, so the
                        // indicator must be hidden here. Here the view sees the network error
                        // before loading is hidden.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();

                    }

                    @Override
                    public void onComplete() {
                        // This runs after a normal emission, including the 200 and 401 cases,
                        // which do not hide loading themselves.
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void getMainMessageList(String userId, int pageNo) {
        if (!isViewAttached()) {
            return;
        }
        model.getMainMessageList(userId, pageNo)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageMainBean>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<MessageMainBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetMainMessageListSuccess(baseObjectEntity);

                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {

                            //token失效
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));

                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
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
    public void readMessageOption(String messageId) {
        if (!isViewAttached()) {
            return;
        }
        model.readMessageOption(messageId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity baseObjectEntity) {

                        // Only status 200 reaches the view. A 401 here does not start
                        // WindowDialogService, and any other status is dropped.
                        if (baseObjectEntity.status == 200) {
                            mView.onReadMessageOptionSuccess(baseObjectEntity);
                        }

                    }

                    // Network errors are swallowed, so the view cannot tell a failed request from
                    // one that is still pending.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUnreadMessageNumber(String userId) {
        if (!isViewAttached()) {
            return;
        }
        model.getUnreadMessageNumber(userId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Integer>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<Integer> baseObjectEntity) {

                        // The entity is passed whole, so the view reads the Integer from it.
                        // Non-200 statuses, including 401, produce no callback.
                        if (baseObjectEntity.status == 200) {
                            mView.onGetUnreadMessageNumberSuccess(baseObjectEntity);
                        }

                    }

                    // Errors are ignored, so an earlier unread count shown by the view stays as it
                    // was.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMainMessageDetail(String messageId) {
        if (!isViewAttached()) {
            return;
        }
        model.getMainMessageDetail(messageId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<MessageMainDetailBean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<MessageMainDetailBean> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetMainMessageDetailSuccess(baseObjectEntity);

                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {

                            //token失效
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));

                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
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
    public void submitMessageReason(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.submitMessageReason(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // Success hands the raw, untyped entity to the view, and loading is
                            // hidden afterwards in onComplete.
                            mView.onSubmitMessageReasonSuccess(baseObjectEntity);

                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {

                            //token失效
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));

                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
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



}
