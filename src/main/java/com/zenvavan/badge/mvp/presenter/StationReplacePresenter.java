/*
 * Sends station-replacement requests: it lists a task's people and replacements, adds and clears
 * replacements, looks up cleaner area info and fetches one replacement's detail, all through a
 * single shared StationReplaceModel. Each method returns at once if no view is attached, then
 * composes the model's observable with RxScheduler.Obs_io_main, converts it with the view's
 * bindAutoDispose and branches on the reply's status field. Status 200 goes to the method's own
 * success callback, 401 starts WindowDialogService, any other status goes to onError, and a thrown
 * error goes to onNetError. Every request except getTaskPersonList shows a loading indicator when
 * the subscription starts and hides it on the non-200 branch, in onError or in onComplete. The
 * three RequestBody calls leave building the request entirely to the caller.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.ReplaceDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.StationReplaceContract;
import com.zenvavan.badge.mvp.model.StationReplaceModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class StationReplacePresenter extends BasePresenter<StationReplaceContract.View> implements StationReplaceContract.Presenter {

    /**
     * Created once with the presenter; each of the seven requests takes its observable from it.
     */
    private StationReplaceContract.Model model = new StationReplaceModel();


    /**
     * type is an int passed to the model unchanged, with no range check. This is the only request
     * here that shows no loading indicator.
     */
    @Override
    public void getTaskPersonList(String taskId, int type) {
        // Every callback below dereferences mView, so with no view attached the method issues no
        // request and no callback fires.
        if (!isViewAttached()) return;

        model.getTaskPersonList(taskId, type)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PersonInfoBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetTaskPersonListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            // A 401 gives the view no callback; the application context starts
                            // WindowDialogService instead.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // Nothing was shown for this request, so the message is reported
                            // without hiding anything first.
                            mView.onError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The task id, area id and start/end time window go straight to the model with no checks; an
     * end time before the start time is still sent as given.
     */
    @Override
    public void getStationReplaceList(String taskId, long areaId, String startTime, String endTime) {
        if (!isViewAttached()) return;

        model.getStationReplaceList(taskId, areaId, startTime, endTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<StationReplaceInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The indicator shows before the request runs and stays up until one of
                        // the hides below.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<StationReplaceInfoBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            // The view gets the list while the indicator is still showing;
                            // onComplete hides it afterwards.
                            mView.onGetStationReplaceListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401) {
                            // A 401 gets no view callback; hiding the indicator is left to
                            // onComplete.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // For any other status the indicator is hidden first, so the view gets
                            // the message with loading already gone.
                            mView.hideLoading();
                            mView.onError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In this class the indicator is hidden before the error is reported.
                        // onComplete never follows onError, so this is the only hide on a thrown
                        // error.
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only when the stream ends without error; it is the sole hide after
                        // a success or a 401.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * The caller-built RequestBody is forwarded as is, and the reply is an untyped
     * BaseObjectEntity, so only status and message matter.
     */
    @Override
    public void addStationReplace(RequestBody requestBody) {
        if (!isViewAttached()) return;

        model.addStationReplace(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onAddStationReplaceSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Same flow as addStationReplace but routed to the model's clear call and
     * onClearStationReplaceSuccess. Calling it twice sends two separate requests, each with its
     * own loading cycle, with nothing here to merge them.
     */
    @Override
    public void clearStationReplace(RequestBody requestBody) {
        if (!isViewAttached()) return;

        model.clearStationReplace(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onClearStationReplaceSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * This lookup takes a RequestBody, like the add and clear calls, and returns a list of
     * CleanerAreaInfoBean to onQueryCleanerAreaInfoSuccess.
     */
    @Override
    public void queryCleanerAreaInfo(RequestBody requestBody) {
        if (!isViewAttached()) return;

        model.queryCleanerAreaInfo(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<CleanerAreaInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<CleanerAreaInfoBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onQueryCleanerAreaInfoSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            // The message goes to the generic onError, as in every other request
                            // in this class.
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Fetches one replacement, by its long id, within a time window; the payload is a single
     * ReplaceDetailBean rather than a list.
     */
    @Override
    public void getReplaceDetailBean(long replaceId, String startTime, String endTime) {
        if (!isViewAttached()) return;

        model.getReplaceDetailBean(replaceId, startTime, endTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ReplaceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<ReplaceDetailBean> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // The indicator stays up through the success callback and is hidden by
                            // onComplete.
                            mView.onGetReplaceDetailBeanSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow an error, so the indicator has to be hidden
                        // here.
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

}
