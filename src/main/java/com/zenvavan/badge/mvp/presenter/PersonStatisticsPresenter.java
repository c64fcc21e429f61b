/*
 * Fetches per-person statistics, check and action exception lists, and sets an importance flag,
 * each through one shared PersonStatisticsModel, passing every server reply on to the attached
 * view. Every method takes the same path: return at once if no view is attached, get an observable
 * from the model, compose it with RxScheduler.Obs_io_main, convert it with the view's
 * bindAutoDispose, then branch on the reply's status field. Status 200 goes to the method's own
 * success callback, 401 starts WindowDialogService, any other status goes to onError, and a thrown
 * error goes to onNetError. The three list requests show a loading indicator for their whole run;
 * setImportantMark shows none.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.mvp.contract.PersonStatisticsContract;
import com.zenvavan.badge.mvp.model.PersonStatisticsModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class PersonStatisticsPresenter extends BasePresenter<PersonStatisticsContract.View> implements PersonStatisticsContract.Presenter {

    /**
     * Created once with the presenter and shared by all four requests; it is the only source of
     * the observables subscribed here.
     */
    private PersonStatisticsContract.Model model = new PersonStatisticsModel();

    /**
     * The parameters arrive as endTime then beginTime and reach the model in that same order, so
     * callers must pass the end of the range first.
     */
    @Override
    public void getPersonStatisticsList(String endTime, String beginTime) {
        // Every callback below dereferences mView, so with no view attached the method issues no
        // request and no callback ever fires.
        if (!isViewAttached()) return;

        model.getPersonStatisticsList(endTime, beginTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonStatisticsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading shows as soon as the subscription starts, before any reply; only
                        // the error branches and onComplete hide it again.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PersonStatisticsBean>> listBaseObjectEntity) {
                        // status is the code carried inside the reply body; a failure before any
                        // reply reaches onError instead, while a reply such as status 500 with a
                        // message lands here and takes the final else branch.
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetPersonStatisticsListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401) {
                            // On 401 the view gets no callback; the application context starts
                            // WindowDialogService, and hiding the indicator is left to onComplete.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // The indicator is hidden before onError, so the view gets the message
                            // with loading already gone.
                            mView.hideLoading();
                            mView.onError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava onError ends the stream and onComplete does not follow, so
                        // this is the only place the indicator is hidden after a thrown error.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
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
     * Takes a project id and a range in beginTime, endTime order, unlike getPersonStatisticsList,
     * and delivers the result to onGetCheckExceptionListSuccess; the status handling is the same.
     */
    @Override
    public void getCheckExceptionList(long projectId, String beginTime, String endTime) {
        if (!isViewAttached()) return;

        model.getCheckExceptionList(projectId, beginTime, endTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<InspectBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<InspectBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetCheckExceptionListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * orderTime is forwarded to the model untouched; the presenter neither reads nor checks it.
     */
    @Override
    public void getActionExceptionList(long projectId, String beginTime, String endTime, String orderTime) {
        if (!isViewAttached()) return;

        model.getActionExceptionList(projectId, beginTime, endTime, orderTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetActionExceptionListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Runs without a loading indicator, so the view stays usable while the update is in flight.
     * The reply is an untyped BaseObjectEntity, so only its status and message are used.
     */
    @Override
    public void setImportantMark(String importClassName, long badgeStationId, int important) {
        if (!isViewAttached()) return;

        model.setImportantMark(importClassName, badgeStationId, important)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    // Nothing to do when the subscription starts, because this request shows no
                    // indicator.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onSetImportantMarkSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // With no indicator showing, the message is reported straight away,
                            // with nothing to hide first.
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This request shows no indicator, so a thrown error is only forwarded to
                        // onNetError.
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
