/*
 * Loads and updates person-management data for one view: alert lists, alert handling, a person's
 * work tasks, work-time details, person details and cleaner-area info. Each public method checks
 * that a view is attached and gets an Observable from the PersonManageModel created in the
 * constructor. It applies RxScheduler's transformer, binds the subscription through the view, and
 * routes each response by its status field. Status 200 goes to that method's success callback on
 * the view, and status 401 starts WindowDialogService from the application context. Other statuses
 * and stream errors are handled differently per method, some reported to the view and some
 * ignored.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkAreaTimeBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkTimeDetailBean;
import com.zenvavan.badge.mvp.contract.PersonManageContract;
import com.zenvavan.badge.mvp.model.PersonManageModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class PersonManagePresenter extends BasePresenter<PersonManageContract.View> implements PersonManageContract.Presenter {
    /**
     * Assigned once in the constructor and read by every request method; nothing else reassigns
     * it, so all requests from this presenter go through the same model instance.
     */
    private PersonManageContract.Model model;

    public PersonManagePresenter() {
        model = new PersonManageModel();
    }

    @Override
    public void getTabAlertList(String cardId, String alertNo, String alertType, boolean isRead, int pageNum, int pageSize) {
        // With no view attached the method returns before building the request, so no network call
        // is made; the chain below needs mView both to bind the subscription and to receive
        // results.
        if (!isViewAttached())return;
        // Order matters: the scheduler transformer is applied first, then the chain is converted
        // through the view's binding, and only then subscribed, so callbacks reach mView only
        // while that binding allows it.
        model.getTabAlertList(cardId, alertNo, alertType, isRead, pageNum, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageBean>>>() {
                    // No loading indicator is shown for the alert list, unlike the task and
                    // work-time queries further down.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<MessageBean>> listBaseObjectEntity) {
                        // Only the status field inside the response body decides the outcome; a
                        // response that arrives with any status other than 200 or 401 falls
                        // through both branches and calls no view method.
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetTabAlertListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            // The service is started from the application context rather than from
                            // the view, and the view gets no callback for this response.
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }
                    }

                    // Transport or parsing errors end here with no view callback, so a failed
                    // alert-list request leaves the view unchanged.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void dealAlertInfo(RequestBody requestBody) {
        if (!isViewAttached())return;
        // The request body is built by the caller and passed to the model unchanged; this
        // presenter does not inspect its contents.
        model.dealAlertInfo(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }


                    @Override
                    public void onNext(@NonNull BaseObjectEntity baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onDealAlertInfoSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        } else {
                            // A non-200, non-401 status passes the server's message to onError,
                            // which is kept separate from onNetError below so the view can tell
                            // server rejections from transport failures.
                            mView.onError(baseObjectEntity.message);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // getMessage() can return null for some Throwables, so the view may
                        // receive a null message here.
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserWorkTaskList(String cardId) {
        if (!isViewAttached())return;
        model.getUserWorkTaskList(cardId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonWorkAreaTimeBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading indicator appears at subscription time, before any response,
                        // so every path below ends by hiding it.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<PersonWorkAreaTimeBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetUserWorkTaskListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }else {
                            // For an error status, the indicator is hidden before the message is
                            // shown; onComplete may then call hideLoading a second time, so the
                            // view's hideLoading must tolerate repeated calls.
                            mView.hideLoading();
                            mView.onGetUserWorkTaskListError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport errors for the task list go to the task-list-specific error
                        // callback rather than onNetError, so the same callback receives both
                        // server and network failures for this request.
                        mView.onGetUserWorkTaskListError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // After a 200 response this is the only place the indicator is hidden, and
                        // it runs only if the stream completes; a stream that emits without
                        // completing leaves the indicator visible.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getPersonWorkTimeDetailList(String cardId, long taskId, String date) {
        if (!isViewAttached())return;
        // cardId, taskId and date are forwarded to the model unchanged; no format check is made on
        // date here.
        model.getPersonWorkTimeDetailList(cardId, taskId, date)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonWorkTimeDetailBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<PersonWorkTimeDetailBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetPersonWorkTimeDetailListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }else {
                            mView.hideLoading();
                            // Unlike the task list above, a server rejection here uses the general
                            // onError callback.
                            mView.onError(listBaseObjectEntity.message);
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
    public void getPersonDetailInfo(String cardId, long taskId, String date) {
        if (!isViewAttached())return;
        // Fetches the detail for the same card, task and date triple as the work-time list, but
        // shows no loading indicator and never calls hideLoading.
        model.getPersonDetailInfo(cardId, taskId, date)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<PersonDetailBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<PersonDetailBean> personDetailBeanBaseObjectEntity) {
                        if (personDetailBeanBaseObjectEntity.status == 200) {
                            mView.onGetPersonDetailInfoSuccess(personDetailBeanBaseObjectEntity);
                        } else if (personDetailBeanBaseObjectEntity.status == 401 || personDetailBeanBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }else {
                            // The server's message is passed straight to the view; a null message
                            // in the response reaches onError as null.
                            mView.onError(personDetailBeanBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Queries cleaner area info from a request body built by the caller. Only status 200 is
     * delivered to the view, and every other status or failure produces no result callback.
     */
    @Override
    public void queryCleanerAreaInfo(RequestBody requestBody) {
        if (!isViewAttached())return;
        model.queryCleanerAreaInfo(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<CleanerAreaInfoBean>>>(){
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The indicator is shown here, but the only hide calls are in onError and
                        // onComplete below.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<CleanerAreaInfoBean>> listBaseObjectEntity) {
                        // A 401 here is dropped like any other non-200 status and does not start
                        // WindowDialogService, unlike the other methods in this presenter.
                        if (listBaseObjectEntity.status == 200) {
                            mView.onQueryCleanerAreaInfoSuccess(listBaseObjectEntity);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is not reported to the view; only the loading indicator is
                        // cleared.
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
