/*
 * Presenter that routes module-screen requests (project lists, point tasks, trends and
 * inspections) from a ModuleContract.View to a ModuleModel and returns results through the view's
 * callbacks. Each method returns early unless the view is attached, then subscribes to the model's
 * observable after composing it with RxScheduler.Obs_io_main() and converting it with the view's
 * bindAutoDispose(). The foreground requests show loading on subscribe. They send status 200 to a
 * success callback, start WindowDialogService on 401, and pass other statuses to onError after
 * hiding loading, while network errors hide loading before onNetError. confirmPointTaskCache and
 * getTenantProjectList skip the loading indicator. getTenantProjectList shares the
 * onGetProjectListSuccess callback with getProjectList.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.mvp.model.ModuleModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class ModulePresenter extends BasePresenter<ModuleContract.View> implements ModuleContract.Presenter {

    /**
     * Created once in the constructor and read by every request method. The presenter holds no
     * other state between requests.
     */
    private ModuleContract.Model model;

    public ModulePresenter() {
        // No view exists yet, so calls made before attachment return at their isViewAttached guard
        // without sending anything.
        model = new ModuleModel();
    }


    @Override
    public void getProjectList(RequestBody body) {
        // The callbacks call mView directly, so without a view no request is made and no callback
        // fires.
        if (!isViewAttached()) {
            return;
        }
        // Composing with the RxScheduler transformer comes before the bindAutoDispose() conversion
        // because the conversion turns the Observable into the form that accepts the Observer
        // below.
        model.getProjectList(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<ProjectEntity>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Shown before any response arrives. Each terminal path below has to hide
                        // it again, either in onNext, onError or onComplete.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<ProjectEntity>> baseObjectEntity) {

                        // For example, status 200 calls onGetProjectListSuccess and then
                        // onComplete hides loading. Status 401 starts WindowDialogService and
                        // leaves loading visible until onComplete. Status 403 with message "m"
                        // hides loading, calls onError("m"), and onComplete hides it again.
                        if (baseObjectEntity.status == 200) {
                            mView.onGetProjectListSuccess(baseObjectEntity);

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
                        // onError ends the stream, so onComplete will not run. Here hideLoading
                        // comes before onNetError, the reverse of the order in
                        // MainMessagePresenter.
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // This covers the 200 and 401 paths, which do not hide loading themselves.
                        // On the error-status path it repeats the earlier hideLoading.
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void getPointTaskList(String projectId) {
        if (!isViewAttached()) {
            return;
        }
        model.getPointTaskList(projectId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<PointTaskBean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<PointTaskBean> baseObjectEntity) {

                        if (baseObjectEntity.status == 200) {
                            mView.onGetPointTaskListSuccess(baseObjectEntity);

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
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void getTrendsList(String projectId, String userId) {
        if (!isViewAttached()) {
            return;
        }
        model.getTrendsList(projectId, userId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TrendsBean>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<TrendsBean>> baseObjectEntity) {

                        if (baseObjectEntity.status == 200) {
                            mView.onGetTrendsListSuccess(baseObjectEntity);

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
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void confirmPointTask(String taskId, String userId) {
        if (!isViewAttached()) {
            return;
        }
        model.confirmPointTask(taskId, userId)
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
                            mView.onConfirmPointTaskSuccess(baseObjectEntity);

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
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void acceptPointTask(String taskId, String userId) {
        if (!isViewAttached()) {
            return;
        }
        model.acceptPointTask(taskId, userId)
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
                            mView.onAcceptPointTaskSuccess(baseObjectEntity);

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
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void confirmPointTaskCache(String auditId, String userId) {
        if (!isViewAttached()) {
            return;
        }
        model.confirmPointTaskCache(auditId, userId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity baseObjectEntity) {
                        // A non-200, non-401 status falls through with no else branch, so the view
                        // gets no callback and no error message.
                        if (baseObjectEntity.status == 200) {
                            mView.onConfirmPointTaskCacheSuccess(baseObjectEntity);

                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            // Started from BadgeApp.context rather than the view, so the service
                            // can start even if the screen has gone, as long as the subscription
                            // is still alive.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        }

                    }

                    // Failures are swallowed, and since no loading was shown there is nothing to
                    // hide.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getInspectWaitingList(String projectId, String userId) {
        if (!isViewAttached()) {
            return;
        }
        model.getInspectWaitingList(projectId, userId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<InspectBean>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<InspectBean>> baseObjectEntity) {

                        if (baseObjectEntity.status == 200) {
                            mView.onGetInspectWaitingListSuccess(baseObjectEntity);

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
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void getInspectCompleteList(String projectId, String userId) {
        if (!isViewAttached()) {
            return;
        }
        model.getInspectCompleteList(projectId, userId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<InspectBean>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<InspectBean>> baseObjectEntity) {

                        if (baseObjectEntity.status == 200) {
                            mView.onGetInspectCompleteListSuccess(baseObjectEntity);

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
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void submitInspectResult(RequestBody param) {
        if (!isViewAttached()) {
            return;
        }
        model.submitInspectResult(param)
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
                            mView.onSubmitInspectResultSuccess(baseObjectEntity);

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
     * This request reports through onGetProjectListSuccess, the same callback as getProjectList.
     * When both requests are running, the view cannot tell which one a result came from. No
     * loading indicator is shown; network errors reach the view through onNetError.
     */
    @Override
    public void getTenantProjectList(int pageNo, int pageSize) {
        // The Javadoc above describes the callback sharing. This guard still prevents any request
        // while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // The page arguments are forwarded as given, and nothing here tracks the current page or
        // stops overlapping pages.
        model.getTenantProjectList(pageNo,pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<ProjectEntity>>>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<ProjectEntity>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // The payload type matches getProjectList, which is why the same
                            // success callback accepts it.
                            mView.onGetProjectListSuccess(baseObjectEntity);

                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));

                        } else {
                            // No hideLoading is needed here because this request never shows
                            // loading. The message goes straight to onError.
                            mView.onError(baseObjectEntity.message);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Without a loading indicator to hide, the error is the only thing the
                        // view sees, and onComplete has nothing to do.
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
