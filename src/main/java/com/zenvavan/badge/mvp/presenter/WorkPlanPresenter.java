/*
 * Drives the work-plan screens by turning view requests into model network calls and sending each
 * reply back to the attached view. Every overridden method first checks that a view is attached,
 * asks the WorkPlanModel for a stream, applies RxScheduler's transformer, converts it through the
 * view's bindAutoDispose and subscribes an anonymous Observer. Six calls show loading on subscribe
 * and split replies by status: 200 goes to a per-call success callback, 401 starts
 * WindowDialogService, anything else hides loading and reports the message. Three lookups pass on
 * only status 200 and stay silent otherwise.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignResourceBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;
import com.zenvavan.badge.mvp.contract.WorkPlanContract;
import com.zenvavan.badge.mvp.model.WorkPlanModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Callbacks read mView directly without re-checking attachment; attachment is checked only once,
 * before each request starts.
 */
public class WorkPlanPresenter extends BasePresenter<WorkPlanContract.View> implements WorkPlanContract.Presenter {

    /**
     * One model instance serves every request; it only builds the streams, and nothing here caches
     * or reuses their results.
     */
    private WorkPlanContract.Model model;

    /**
     * The concrete model is created eagerly, so the presenter can issue requests as soon as a view
     * is attached; no other model can be supplied.
     */
    public WorkPlanPresenter() {
        model = new WorkPlanModel();
    }

    @Override
    public void addWorkPlan(RequestBody body) {
        // With no attached view the request is never made and no callback fires, so the caller
        // gets silence rather than an error.
        if (!isViewAttached())
            return;
        // The chain order matters: compose applies RxScheduler's Obs_io_main transformer first,
        // then to() converts the stream through the view's bindAutoDispose, and subscribe runs on
        // that converted result.
        model.addWorkPlan(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    // Loading is shown as soon as the subscription starts, before any reply
                    // arrives, so every later path is expected to hide it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseEntity) {
                        // Status is read from the response body: a reply carrying status 500 still
                        // lands in onNext and takes the else branch below.
                        if (baseEntity.status == 200) {
                            mView.onAddWorkPlanSuccess(baseEntity);
                        } else if (baseEntity.status == 401) {
                            // On 401 neither onError nor hideLoading is called here; the indicator
                            // is cleared only if onComplete follows.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // Loading is hidden before the message is shown so the view is not
                            // left busy; onComplete may hide it a second time.
                            mView.hideLoading();
                            mView.onError(baseEntity.message);
                        }
                    }

                    // Failures raised by the stream arrive here instead of onNext; the throwable's
                    // message, which may be null, is passed to onNetError.
                    @Override
                    public void onError(Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    // On the 200 path this is the only place loading is hidden, since the success
                    // branch leaves it showing.
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same flow as addWorkPlan, differing only in the model call and the success callback,
     * onEditWorkPlanSuccess.
     */
    @Override
    public void editWorkPlan(RequestBody body) {
        if (!isViewAttached())
            return;
        model.editWorkPlan(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseEntity) {
                        if (baseEntity.status == 200) {
                            mView.onEditWorkPlanSuccess(baseEntity);
                        } else if (baseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseEntity.message);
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
     * Fetches the plan list for walletId; on 200 the whole entity, status and message included, is
     * passed to the view rather than just the list.
     */
    @Override
    public void getWorkPlanList(String walletId) {
        if (!isViewAttached())
            return;
        model.getWorkPlanList(walletId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<WorkAssignDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<WorkAssignDetailBean>> baseEntity) {
                        if (baseEntity.status == 200) {
                            mView.onGetWorkPlanListSuccess(baseEntity);
                        } else if (baseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseEntity.message);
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
     * Unlike the plan calls, this lookup shows no loading and reports nothing otherwise: a status
     * other than 200, such as 401 or 500, is dropped, and onError is empty.
     */
    @Override
    public void getResourceTaskList(RequestBody body) {
        if (!isViewAttached())
            return;
        model.getResourceTaskList(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TaskBean>>>() {
                    // Left empty, so no indicator appears while the task list loads.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<TaskBean>> baseEntity) {
                        // Any entity with status 200 is forwarded as is; no check on its data
                        // list, null or empty, is made here.
                        if (baseEntity.status == 200) {
                            mView.onGetResourceTaskListSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lists persons for one task and probe resource pair, following the same silent pattern as
     * getResourceTaskList, so the view hears back only on status 200.
     */
    @Override
    public void getResourceTaskPersonList(String taskId, String probeResourceId) {
        if (!isViewAttached())
            return;
        model.getResourceTaskPersonList(taskId, probeResourceId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PersonInfoBean>> baseEntity) {
                        if (baseEntity.status == 200) {
                            mView.onGetResourceTaskPersonListSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Variant of getWorkPlanList whose items are typed as WorkAssignDetailV2Bean and whose success
     * goes to onGetWorkPlanV2ListSuccess; loading and status handling match.
     */
    @Override
    public void getWorkPlanV2List(String walletId) {
        if (!isViewAttached())
            return;
        model.getWorkPlanV2List(walletId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<WorkAssignDetailV2Bean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<WorkAssignDetailV2Bean>> baseEntity) {
                        if (baseEntity.status == 200) {
                            mView.onGetWorkPlanV2ListSuccess(baseEntity);
                        } else if (baseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseEntity.message);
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
     * Loads the resources for a plan and assignment; both ids go to the model unchanged, and null
     * or empty values are not checked here.
     */
    @Override
    public void getWorkPlanResourceList(String planId, String assignId) {
        if (!isViewAttached())
            return;
        model.getWorkPlanResourceList(planId, assignId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<WorkAssignResourceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<WorkAssignResourceBean>> baseEntity) {
                        if (baseEntity.status == 200) {
                            mView.onGetWorkPlanResourceListSuccess(baseEntity);
                        } else if (baseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseEntity.message);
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
     * Argument order differs from its neighbours: resourceId comes before planId, whereas
     * getWorkPlanResourceList and submitWorkAssign take planId first.
     */
    @Override
    public void getResourceDetail(String resourceId, String planId) {
        if (!isViewAttached())
            return;
        model.getResourceDetail(resourceId, planId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ResourceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Only a 200 reaches the view; since no loading was shown, the other paths
                    // have nothing to hide.
                    @Override
                    public void onNext(BaseObjectEntity<ResourceDetailBean> baseEntity) {
                        if (baseEntity.status == 200) {
                            mView.onGetResourceDetailSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the body for a plan and assignment pair; success goes to onSubmitWorkAssignSuccess,
     * and any status other than 200 or 401 is shown via onError after loading is hidden.
     */
    @Override
    public void submitWorkAssign(String planId, String assignId, RequestBody body) {
        if (!isViewAttached())
            return;
        model.submitWorkAssign(planId, assignId, body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseEntity) {
                        if (baseEntity.status == 200) {
                            mView.onSubmitWorkAssignSuccess(baseEntity);
                        } else if (baseEntity.status == 401) {
                            // As in the other five calls that show loading, a 401 starts
                            // WindowDialogService through the application context rather than the
                            // view, so it opens even though the view gets no callback.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseEntity.message);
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
}
