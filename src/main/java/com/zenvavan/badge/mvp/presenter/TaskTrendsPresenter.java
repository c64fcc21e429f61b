/*
 * Sends the task-trend screen's requests through a TaskTrendsModel and routes each reply back to
 * the view inherited from BasePresenter. Every public method follows one path: it returns early if
 * no view is attached, gets an observable from the model, composes it with
 * RxScheduler.Obs_io_main, binds it with the view's bindAutoDispose converter, then subscribes. A
 * status of 200 goes to a request-specific success callback. Except in the cleaner lookup, a 401
 * starts WindowDialogService instead of calling the view, and other statuses or thrown errors
 * reach an error callback. Requests other than the person, total and cleaner lookups show loading
 * on subscribe and hide it on completion or failure.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.TaskTrendsContract;
import com.zenvavan.badge.mvp.model.TaskTrendsModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 描述：巡检任务趋势图
 */
public class TaskTrendsPresenter extends BasePresenter<TaskTrendsContract.View> implements TaskTrendsContract.Presenter {

    /**
     * Assigned once in the constructor and read by every request method; it supplies the
     * observables, while this class only decides what the view sees.
     */
    private TaskTrendsContract.Model model;


    /**
     * Builds its own TaskTrendsModel, so each presenter instance sends its requests through a
     * model instance that only it holds.
     */
    public TaskTrendsPresenter() {
        this.model = new TaskTrendsModel();
    }


    /**
     * Posts jsonBody through the model for a List<TaskTrendsBean> and passes the whole wrapped
     * response to onGetNoCheckTaskTrendsListSuccess; server failures go to the view's generic
     * onError and transport failures go to onNetError.
     */
    @Override
    public void getNoCheckTaskTrendsList(RequestBody jsonBody) {

        // With no view attached the method returns before any request is made, so no loading state
        // or callback follows; the later steps read mView without checking again.
        if (!isViewAttached()) return;

        // Thread switching comes from RxScheduler.Obs_io_main, and to(mView.bindAutoDispose())
        // scopes the subscription to the view so callbacks stop when that scope ends; every method
        // here repeats this chain.
        model.getNoCheckTaskTrendsList(jsonBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TaskTrendsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is raised as soon as the subscription starts, before the model's
                        // result arrives.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<TaskTrendsBean>> response) {
                        // Only status 200 counts as success. On 401 the view gets no call and
                        // loading stays up until onComplete hides it. Any other code, say 500,
                        // hides loading at once and shows response.message.
                        if (response.status == 200) {
                            mView.onGetNoCheckTaskTrendsListSuccess(response);
                        } else if (response.status == 401) {
                            // The dialog service is started from the application-wide context held
                            // by BadgeApp, so it does not depend on the view's own context.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(response.message);
                        }
                    }

                    // Under the Rx contract onComplete does not follow onError, so loading must be
                    // hidden here. The message goes to onNetError, which keeps network failures
                    // apart from the server messages sent to onError.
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
     * Uses the same pipeline as the unchecked list, but a non-200, non-401 status and a thrown
     * error both go to onGetFinishCheckTaskTrendsListError. This gives the view one dedicated
     * failure path for this list, and onNetError is never used here.
     */
    @Override
    public void getFinishCheckTaskTrendsList(RequestBody jsonBody) {

        if (!isViewAttached()) return;

        model.getFinishCheckTaskTrendsList(jsonBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TaskTrendsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<TaskTrendsBean>> response) {
                        if (response.status == 200) {
                            mView.onGetFinishCheckTaskTrendsListSuccess(response);
                        }else if (response.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onGetFinishCheckTaskTrendsListError(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.onGetFinishCheckTaskTrendsListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * The response is read as a raw BaseObjectEntity because only its status and message are
     * checked here; the whole object is passed to onSubmitTaskTrendsSuccess for the view to use.
     */
    @Override
    public void submitTaskTrends(RequestBody jsonBody) {

        if (!isViewAttached()) return;

        model.submitTaskTrends(jsonBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity response) {
                        if (response.status == 200) {
                            mView.onSubmitTaskTrendsSuccess(response);
                        } else if (response.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(response.message);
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
     * Looks up one TaskTrendsDetailBean by an id string rather than a JSON body. Error routing
     * matches the unchecked list: onError for server codes and onNetError for thrown errors.
     */
    @Override
    public void getTaskTrendsDetail(String id) {

        if (!isViewAttached()) return;

        model.getTaskTrendsDetail(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<TaskTrendsDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<TaskTrendsDetailBean> response) {
                        if (response.status == 200) {
                            mView.onGetTaskTrendsDetailSuccess(response);
                        } else if (response.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(response.message);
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
     * Yields a List<TaskTrendsBuildingBean>. Like the finished list, it sends both server and
     * transport failures to its own onGetNoCheckTaskTrendsBuildingListError callback.
     */
    @Override
    public void getNoCheckTaskTrendsBuildingList(RequestBody jsonBody) {

        if (!isViewAttached()) return;

        model.getNoCheckTaskTrendsBuildingList(jsonBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TaskTrendsBuildingBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<TaskTrendsBuildingBean>> response) {
                        if (response.status == 200) {
                            mView.onGetNoCheckTaskTrendsBuildingListSuccess(response);
                        }else if (response.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onGetNoCheckTaskTrendsBuildingListError(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.onGetNoCheckTaskTrendsBuildingListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
    /**
     * Handled exactly like the unchecked list apart from the model call and the success callback,
     * onGetCheckTaskCompleteListSuccess.
     */
    @Override
    public void getCheckTaskCompleteList(RequestBody jsonBody) {

        if (!isViewAttached()) return;

        model.getCheckTaskCompleteList(jsonBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TaskTrendsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<TaskTrendsBean>> response) {
                        if (response.status == 200) {
                            mView.onGetCheckTaskCompleteListSuccess(response);
                        } else if (response.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(response.message);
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
     * Takes a time string and returns the same building bean type as the building list. It reports
     * success on its own refresh callback and failures through the generic onError and onNetError.
     */
    @Override
    public void refreshNoCompleteCheckTaskList(String time) {

        if (!isViewAttached()) return;

        model.refreshNoCompleteCheckTaskList(time)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TaskTrendsBuildingBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<TaskTrendsBuildingBean>> response) {
                        if (response.status == 200) {
                            mView.onRefreshNoCompleteCheckTaskListSuccess(response);
                        } else if (response.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(response.message);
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
     * Fetches PersonInfoBean entries for a building id and a numeric floor id. None of its
     * callbacks touch the loading indicator, so the indicator's state is left to other requests;
     * failures of both kinds go to onGetTaskPersonListError.
     */
    @Override
    public void getTaskPersonList(String buildingId,int floorId) {

        if (!isViewAttached()) return;

        model.getTaskPersonList(buildingId,floorId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PersonInfoBean>> response) {
                        if (response.status == 200) {
                            mView.onGetTaskPersonListSuccess(response);
                        } else if(response.status == 401){
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        }else {
                            mView.onGetTaskPersonListError(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetTaskPersonListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Never shows loading, yet a non-200, non-401 status calls hideLoading before
     * onGetCheckTaskTotalError, which clears an indicator raised by any other request. A thrown
     * error skips hideLoading and only reports the message.
     */
    @Override
    public void getCheckTaskTotal(RequestBody jsonBody) {

        if (!isViewAttached()) return;

        model.getCheckTaskTotal(jsonBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<TaskNumberBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<TaskNumberBean> response) {
                        if (response.status == 200) {
                            mView.onGetCheckTaskTotalSuccess(response);
                        } else if(response.status == 401){
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        }else {
                            mView.hideLoading();
                            mView.onGetCheckTaskTotalError(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetCheckTaskTotalError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only status 200 reaches the view. Any other status, 401 included, is dropped without
     * starting WindowDialogService, and thrown errors end in the empty onError below. Callers get
     * no failure signal and no loading change.
     */
    @Override
    public void getCheckTaskCleanerByResourceId(String resourceId) {

        if (!isViewAttached()) return;

        model.getCheckTaskCleanerByResourceId(resourceId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<TaskCleanerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<TaskCleanerBean> response) {
                        if (response.status == 200) {
                            mView.onGetCheckTaskCleanerByResourceIdSuccess(response);
                        }
                    }

                    // Supplying this empty handler still counts as handling the error, so RxJava
                    // does not forward the throwable to its global error handler.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
