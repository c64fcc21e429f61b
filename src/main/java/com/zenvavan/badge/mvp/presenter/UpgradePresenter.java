/*
 * Turns view requests into calls on an UpgradeModel and routes each reply back to the attached
 * UpgradeContract.View. Every public method first checks that a view is attached. It then takes
 * the model's Observable, applies RxScheduler.Obs_io_main() and the view's bindAutoDispose()
 * converter, and subscribes an anonymous Observer. That Observer reads the BaseObjectEntity
 * status. A 200 goes to a method-specific success callback, and in several methods a 401 starts
 * WindowDialogService through BadgeApp.context. Other statuses or stream errors go to an error
 * callback or are dropped, depending on the method. The only state is the model field and the
 * mView inherited from BasePresenter.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.entity.UpgradeInfoEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.UpgradeContract;
import com.zenvavan.badge.mvp.model.UpgradeModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Holds no request state of its own, so calls are not queued or deduplicated. Two overlapping
 * requests each get their own Observer, and their replies reach the view in whatever order the
 * model's streams emit.
 */
public class UpgradePresenter extends BasePresenter<UpgradeContract.View> implements UpgradeContract.Presenter {

    /**
     * Assigned once in the constructor and never reassigned in this class. Every request below
     * goes through it.
     */
    private UpgradeContract.Model model;

    public UpgradePresenter() {
        // The model is built directly here rather than passed in, so using a different model means
        // changing this line.
        model = new UpgradeModel();
    }

    @Override
    public void getProjectList(RequestBody requestBody) {
        // With no view attached the method returns before the model is called, so no request is
        // made and no callback can fire. Every method below starts with the same guard.
        if (!isViewAttached()) {
            return;
        }

        // compose applies the RxScheduler transformer, to() passes the chain through the converter
        // that mView.bindAutoDispose() returns, and subscribe starts the request. The Disposable
        // handed to onSubscribe is not stored by this presenter.
        model.getProjectList(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<ProjectEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<ProjectEntity>> entity) {
                        // A 200 hands the whole entity, not just its data, to
                        // onGetProjectListSuccess. The view unwraps the list itself.
                        if (entity.status == 200) {
                            mView.onGetProjectListSuccess(entity);
                        } else if (entity.status == 401 || entity.status == 401) {
                            // The service is started from the application-wide BadgeApp.context
                            // rather than the view, and mView receives no callback in this case.
                            // Each 401 reply builds a new Intent and calls startService again.
                            Intent intentService = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intentService);
                        } else {
                            // Any status other than 200 and 401 passes only the server message on.
                            // For example, status 500 with message "busy" ends in
                            // mView.onError("busy").
                            mView.onError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the stream itself arrive here instead of onNext.
                        // getMessage() may be null for some Throwables, and it is passed on
                        // unchanged.
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUpgradeInfo(String sourceNum, int userType) {
        if (!isViewAttached()) {
            return;
        }

        // sourceNum and userType go to the model as given; this method adds no checks on them.
        model.getUpgradeInfo(sourceNum, userType).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<UpgradeInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<UpgradeInfoEntity> entity) {
                        // There is no 401 branch here. A 401 reply, like any non-200 status, goes
                        // to mView.onError with its message and does not start
                        // WindowDialogService.
                        if (entity.status == 200) {
                            mView.onGetUpgradeInfoSuccess(entity);
                        } else {
                            mView.onError(entity.message);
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

    @Override
    public void getUserInfo(long userID, int userType, String sourceUserNum) {
        if (!isViewAttached()) {
            return;
        }

        // userID, userType and sourceUserNum are passed to the model unchanged.
        model.getUserInfo(userID, userType, sourceUserNum).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<UserInfoEntity> entity) {
                        // Uses the same three-way routing as getProjectList: 200 goes to
                        // onGetUserInfoSuccess, 401 starts WindowDialogService, and anything else
                        // goes to onError.
                        if (entity.status == 200) {
                            mView.onGetUserInfoSuccess(entity);
                        } else if (entity.status == 401){
                            Intent intentService = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intentService);
                        } else {
                            mView.onError(entity.message);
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

    @Override
    public void jpushUnbindAlias(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }

        // The reply is not inspected whatever its status. Only a failure of the stream reaches the
        // view, through onNetError.
        model.jpushUnbindAlias(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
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

    @Override
    public void logout(String sourceUserNum) {
        if (!isViewAttached()) {
            return;
        }

        // As with jpushUnbindAlias, the view hears about this request only when the stream fails,
        // via onNetError. A reply with any status produces no view callback.
        model.logout(sourceUserNum).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        int test = entity.status;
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

    @Override
    public void isTaskProject(String sourceNum) {
        if (!isViewAttached()) {
            return;
        }

        // onIsTaskProjectSuccess receives the whole BaseObjectEntity wrapper, not the unwrapped
        // Boolean.
        model.isTaskProject(sourceNum).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<Boolean> entity) {
                        // 200 goes to onIsTaskProjectSuccess, 401 starts WindowDialogService, and
                        // other statuses pass their message to onError.
                        if (entity.status == 200) {
                            mView.onIsTaskProjectSuccess(entity);
                        } else if (entity.status == 401){
                            Intent intentService = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intentService);
                        } else {
                            mView.onError(entity.message);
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

    @Override
    public void getTenantProjectList(int page, int size) {
        if (!isViewAttached()) {
            return;
        }

        // page and size go to the model as given. A 200 reply is delivered through
        // onGetProjectListSuccess, the same callback getProjectList uses. The view therefore
        // cannot tell from the callback alone which of the two requests answered.
        model.getTenantProjectList(page, size).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<ProjectEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<ProjectEntity>> entity) {
                        if (entity.status == 200) {
                            mView.onGetProjectListSuccess(entity);
                        } else if (entity.status == 401){
                            Intent intentService = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intentService);
                        } else {
                            mView.onError(entity.message);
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

    @Override
    public void submitTaskTrends(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }

        // Both a non-200 status and a stream failure end in onSubmitTaskTrendsError, so the view
        // has a single error path. In the failure case the argument is the Throwable's message
        // rather than a server message.
        model.submitTaskTrends(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        // Unlike the project and user requests, a 401 here is treated like any
                        // other non-200 status and does not start WindowDialogService.
                        if (entity.status == 200) {
                            mView.onSubmitTaskTrendsSuccess(entity);
                        } else {
                            mView.onSubmitTaskTrendsError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onSubmitTaskTrendsError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadFingerPrintInfo(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }

        // Only 200 and 401 lead anywhere here. A 200 reaches onUploadFingerPrintInfoSuccess and a
        // 401 starts WindowDialogService. Other statuses and stream failures call nothing on the
        // view.
        model.uploadFingerPrintInfo(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        if (entity.status == 200) {
                            mView.onUploadFingerPrintInfoSuccess(entity);
                        } else if (entity.status == 401 || entity.status == 401) {
                            Intent intentService = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intentService);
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

    @Override
    public void createOrder(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }

        // Mirrors submitTaskTrends: a non-200 status sends entity.message to onCreateOrderError,
        // and a stream failure sends e.getMessage() to the same callback.
        model.createOrder(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        if (entity.status == 200) {
                            mView.onCreateOrderSuccess(entity);
                        } else {
                            mView.onCreateOrderError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onCreateOrderError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void completeOrder(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }

        // Same single error path as createOrder, with the view asked to show loading before the
        // reply arrives.
        model.completeOrder(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs as soon as subscribe is called, so showLoading happens
                        // before the request's reply or failure is delivered.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        // 200 goes to onCompleteOrderSuccess. Any other status and any stream
                        // failure go to onCompleteOrderError, with the server message or the
                        // Throwable message respectively.
                        if (entity.status == 200) {
                            mView.onCompleteOrderSuccess(entity);
                        } else {
                            mView.onCompleteOrderError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onCompleteOrderError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBuildingList(String projectId) {
        if (!isViewAttached()) {
            return;
        }

        // Only a 200 reply reaches the view, through onGetBuildingListSuccess. Other statuses and
        // stream failures produce no callback.
        model.getBuildingList(projectId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ProjectBuildingUnitFloorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
                        if (entity.status == 200) {
                            mView.onGetBuildingListSuccess(entity);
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

    @Override
    public void getTaskPersonList(String projectId, int userType) {
        if (!isViewAttached()) {
            return;
        }

        // projectId and userType go to the model unchanged. Only a 200 reply reaches the view,
        // through onGetTaskPersonListSuccess.
        model.getTaskPersonList(projectId, userType).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PersonInfoBean>> entity) {
                        if (entity.status == 200) {
                            mView.onGetTaskPersonListSuccess(entity);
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

    @Override
    public void getBuildingListTest(String projectId) {
        if (!isViewAttached()) {
            return;
        }

        // Issues the same model.getBuildingList request as getBuildingList but reports to
        // onGetBuildingListTestSuccess. The view can therefore handle the two results in separate
        // callbacks.
        model.getBuildingList(projectId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ProjectBuildingUnitFloorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
                        if (entity.status == 200) {
                            mView.onGetBuildingListTestSuccess(entity);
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

    @Override
    public void uploadFingerCollectionInfo(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }

        // A non-200 status sends entity.message to onUploadFingerCollectionInfoError, and a stream
        // failure sends e.getMessage() to the same callback. No 401 case is handled separately
        // here.
        model.uploadFingerCollectionInfo(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        if (entity.status == 200) {
                            mView.onUploadFingerCollectionInfoSuccess(entity);
                        } else {
                            mView.onUploadFingerCollectionInfoError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onUploadFingerCollectionInfoError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loading is shown at subscribe time and hidden once the request ends, whatever its outcome.
     * Only a 200 reply reaches the view, through onGetSpotOrderListSuccess.
     */
    @Override
    public void getSpotOrderList(String projectId) {
        if (!isViewAttached()) {
            return;
        }

        model.getSpotOrderList(projectId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<OrderSpotBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<OrderSpotBean>> entity) {
                        if (entity.status == 200) {
                            mView.onGetSpotOrderListSuccess(entity);
                        }
                    }

                    // RxJava delivers at most one of onError or onComplete per subscription, so
                    // each showLoading from onSubscribe is matched by one hideLoading.
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getUnreadMessageNumber(String userId) {
        if (!isViewAttached()) {
            return;
        }

        // userId is passed to the model as a String. A 200 reply gives
        // onGetUnreadMessageNumberSuccess the entity wrapping the Integer.
        model.getUnreadMessageNumber(userId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<Integer> entity) {
                        // Non-200 statuses and stream failures leave the view uncalled, so any
                        // value it already shows stays in place.
                        if (entity.status == 200) {
                            mView.onGetUnreadMessageNumberSuccess(entity);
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

    @Override
    public void getAlive() {
        if (!isViewAttached()) {
            return;
        }

        // Takes no arguments. A 200 reply reaches onGetAliveSuccess, and nothing else is reported
        // to the view.
        model.getAlive().compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetAliveSuccess(baseObjectEntity);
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
}
