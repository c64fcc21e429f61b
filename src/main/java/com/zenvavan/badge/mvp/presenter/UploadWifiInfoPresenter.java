/*
 * Turns each request from the screen into a call on a UploadWifiInfoModel, subscribes to the
 * returned Observable, and maps the reply's status code onto a callback of the attached
 * UploadWifiInfoContract.View. Every public method first returns if no view is attached, then
 * composes RxScheduler.Obs_io_main and binds the stream through the view's bindAutoDispose
 * converter. A status of 200 goes to that method's own success callback, 401 starts
 * WindowDialogService from BadgeApp.context, and any other status goes to an error callback with
 * the server's message. Loading is shown on subscribe and hidden on error or completion, except in
 * getGarageAreaList and changeBadgeCollectionDuration, which never touch it.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;
import com.zenvavan.badge.mvp.contract.UploadWifiInfoContract;
import com.zenvavan.badge.mvp.model.UploadWifiInfoModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The presenter keeps no request state besides the model, so overlapping calls each run
 * showLoading and hideLoading on the same view and nothing here counts them.
 */
public class UploadWifiInfoPresenter extends BasePresenter<UploadWifiInfoContract.View> implements UploadWifiInfoContract.Presenter {

    /**
     * Built once with the presenter and never reassigned by this class; all thirteen request
     * methods draw their Observable from this one instance.
     */
    private UploadWifiInfoContract.Model model = new UploadWifiInfoModel();

    /**
     * Passes the caller's request body straight to the model without reading it, so building and
     * validating the body is the caller's job.
     */
    @Override
    public void uploadWifiInfo(RequestBody params) {
        // With no attached view there is nothing to report to, so no request is made; every
        // callback below uses mView without checking again and relies on this guard and on the
        // bindAutoDispose binding.
        if (!isViewAttached()) {
            return;
        }
        // Obs_io_main is applied first and the view's bindAutoDispose converter second, so the
        // view's converter governs the whole scheduled stream and decides when the subscription is
        // dropped.
        model.uploadWifiInfo(params)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown as soon as the subscription starts, before any reply
                        // arrives.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        // A 200 reply hands the whole entity, message included, to
                        // onUploadWifiInfoSuccess; loading is not hidden here but left for
                        // onComplete.
                        if (entity.status == 200) {
                            mView.onUploadWifiInfoSuccess(entity);
                        }else if(entity.status==401 || entity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // Any other status, for example 500, hides loading first and then
                            // passes entity.message to onError.
                            mView.hideLoading();
                            mView.onError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown failures arrive here instead of onNext, and in RxJava no
                        // onComplete follows onError, so hideLoading must be called here too;
                        // getMessage may be null and is passed as is.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has handled the reply, so it is what clears loading on
                        // the 200 and 401 paths.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Takes the project id as a String and uses the same status handling as uploadWifiInfo, with
     * onGetBuildingListSuccess for 200.
     */
    @Override
    public void getBuildingList(String projectId) {
        if (!isViewAttached()) {
            return;
        }
        model.getBuildingList(projectId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ProjectBuildingUnitFloorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
                        if (entity.status == 200) {
                            // The wrapped entity is passed rather than its payload, so the view
                            // unwraps the ProjectBuildingUnitFloorEntity itself.
                            mView.onGetBuildingListSuccess(entity);
                        } else if(entity.status==401 || entity.status==401){
                            // A 401 here, as in every method, starts WindowDialogService through
                            // an explicit Intent and hands nothing to the view.
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For thrown errors onNetError runs before hideLoading, the reverse of the
                        // status-error branch above.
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
     * Fetches the WifiInfoEntity list for one building unit id; the list reaches the view still
     * inside its BaseObjectEntity.
     */
    @Override
    public void getWifiInfoList(String buildingUnitId) {
        if (!isViewAttached()) {
            return;
        }
        model.getWifiInfoList(buildingUnitId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<WifiInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<WifiInfoEntity>> listBaseObjectEntity) {
                        // The list itself is not inspected, so an empty list with status 200 still
                        // goes to onGetWifiListSuccess.
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetWifiListSuccess(listBaseObjectEntity);
                        } else if(listBaseObjectEntity.status==401 || listBaseObjectEntity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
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
     * Posts the caller's body and reports only the outcome; success gets the raw BaseObjectEntity
     * since no payload is read here.
     */
    @Override
    public void removeBlackList(RequestBody params) {
        if (!isViewAttached()) {
            return;
        }
        model.removeBlackList(params)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        if (entity.status == 200) {
                            // The 200 branch leaves loading shown until onComplete, the same as
                            // the other requests.
                            mView.onRemoveBlackListSuccess(entity);
                        } else if(entity.status==401 || entity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(entity.message);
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
     * Runs silently: onSubscribe and onComplete are empty and neither failure path calls
     * hideLoading, so this request never shows or clears the loading indicator.
     */
    @Override
    public void getGarageAreaList(long projectId, String buildingUnitId) {
        if (!isViewAttached()) {
            return;
        }

        // projectId is a long here while getBuildingList takes a String; both values go to the
        // model exactly as received.
        model.getGarageAreaList(projectId,buildingUnitId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<GarageAreaListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // Success is the only outcome that reaches onGetGarageAreaListSuccess;
                            // the list is not checked for being empty.
                            mView.onGetGarageAreaListSuccess(baseObjectEntity);
                        } else if(baseObjectEntity.status==401 || baseObjectEntity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // A status that is neither 200 nor 401 goes to onError without
                            // hideLoading, because nothing was shown for this request.
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown failures are reported through onNetError; there is again no
                        // loading to clear.
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as uploadWifiInfo but through the model's uploadFingerPrintInfo and
     * onUploadFingerPrintInfoSuccess.
     */
    @Override
    public void uploadFingerPrintInfo(RequestBody params) {
        if (!isViewAttached()) {
            return;
        }
        model.uploadFingerPrintInfo(params)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        if (entity.status == 200) {
                            mView.onUploadFingerPrintInfoSuccess(entity);
                        } else if(entity.status==401 || entity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            // The server's message is shown only after loading is hidden, matching
                            // the other status-error branches.
                            mView.onError(entity.message);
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
     * Passes floorId, seq and buildingUnitId to the model in that order; seq is an int and is not
     * range-checked here.
     */
    @Override
    public void getFingerPrintPosition(String floorId, int seq, String buildingUnitId) {
        if (!isViewAttached()) {
            return;
        }
        model.getFingerPrintPosition(floorId,seq,buildingUnitId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<FloorPositionBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<FloorPositionBean>> entity) {
                        if (entity.status == 200) {
                            // The FloorPositionBean list is delivered wrapped, so an empty list
                            // still counts as success when the status is 200.
                            mView.onGetFingerPrintPositionSuccess(entity);
                        } else if(entity.status==401 || entity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(entity.message);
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
     * Sends its filter values as a request body rather than as separate arguments; the
     * UsePolicyBean list reaches the view wrapped in its entity.
     */
    @Override
    public void getUsePolicyList(RequestBody params) {
        if (!isViewAttached()) {
            return;
        }
        model.getUsePolicyList(params)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<UsePolicyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<UsePolicyBean>> entity) {
                        if (entity.status == 200) {
                            // Status 200 is the only value that reaches onGetUsePolicyListSuccess;
                            // every other value except 401 ends in onError.
                            mView.onGetUsePolicyListSuccess(entity);
                        } else if(entity.status==401 || entity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(entity.message);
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
     * Follows uploadFingerPrintInfo but uses the model's uploadFingerPrintInfoNew and reports
     * through onUploadFingerPrintInfoNewSuccess, so the view can tell the two uploads apart.
     */
    @Override
    public void uploadFingerPrintInfoNew(RequestBody params) {
        if (!isViewAttached()) {
            return;
        }
        model.uploadFingerPrintInfoNew(params)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        if (entity.status == 200) {
                            mView.onUploadFingerPrintInfoNewSuccess(entity);
                        } else if(entity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        }else {
                            mView.hideLoading();
                            mView.onError(entity.message);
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
     * Sends projectId, deviceOnlyId and gpsXy as strings; the reply carries a String payload that
     * is passed on wrapped.
     */
    @Override
    public void startDeviceValid(String projectId, String deviceOnlyId, String gpsXy) {
        if (!isViewAttached()) {
            return;
        }
        model.startDeviceValid(projectId, deviceOnlyId, gpsXy)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<String> entity) {
                        if (entity.status == 200) {
                            mView.onStartDeviceValidSuccess(entity);
                        } else if(entity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        }else {
                            mView.hideLoading();
                            // Status failures go to onStartDeviceValidError instead of onError; a
                            // 403 reply, for example, hides loading and passes entity.message
                            // there.
                            mView.onStartDeviceValidError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown failures use the same onStartDeviceValidError callback, not
                        // onNetError, so the view gets one callback for every kind of failed
                        // validation.
                        mView.onStartDeviceValidError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Posts a collection body and, like startDeviceValid, routes all failures to a dedicated
     * callback, onUploadFingerCollectionInfoError.
     */
    @Override
    public void uploadFingerCollectionInfo(RequestBody params) {
        if (!isViewAttached()) {
            return;
        }
        model.uploadFingerCollectionInfo(params)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity entity) {
                        if (entity.status == 200) {
                            mView.onUploadFingerCollectionInfoSuccess(entity);
                        } else if(entity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        }else {
                            mView.hideLoading();
                            // A rejected status reaches onUploadFingerCollectionInfoError with the
                            // server's message, after loading is hidden.
                            mView.onUploadFingerCollectionInfoError(entity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure passes the throwable's message, possibly
                        // null, to that same callback rather than to onNetError.
                        mView.onUploadFingerCollectionInfoError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Sends the badge number and duration, both as strings, and reports nothing to the view: there
     * is no loading and no success or error callback.
     */
    @Override
    public void changeBadgeCollectionDuration(String badgeNumber, String duration) {
        if (!isViewAttached()) {
            return;
        }

        model.changeBadgeCollectionDuration(badgeNumber, duration)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        // Only a 401 reply has an effect, starting WindowDialogService; 200 and
                        // every other status are dropped without notice.
                        if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        }
                    }

                    // The screen sends this from onDestroy, so no view is left to tell of a failure.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Checks one device id and hands the CollectionCheckDetailBean reply to the view, using
     * onError for rejected statuses and onNetError for thrown failures.
     */
    @Override
    public void doCollectionCheck(String deviceOnlyId) {
        if (!isViewAttached()) {
            return;
        }

        model.doCollectionCheck(deviceOnlyId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<CollectionCheckDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<CollectionCheckDetailBean> collectionCheckDetailBeanBaseObjectEntity) {
                        if (collectionCheckDetailBeanBaseObjectEntity.status == 200) {
                            // The detail bean is passed inside its entity and is not checked for
                            // null before reaching onDoCollectionCheckSuccess.
                            mView.onDoCollectionCheckSuccess(collectionCheckDetailBeanBaseObjectEntity);
                        } else if(collectionCheckDetailBeanBaseObjectEntity.status==401){
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        }else {
                            mView.hideLoading();
                            mView.onError(collectionCheckDetailBeanBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other methods, loading is hidden here because RxJava sends no
                        // onComplete after onError.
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
