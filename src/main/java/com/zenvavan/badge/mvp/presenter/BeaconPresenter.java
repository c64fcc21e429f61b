/*
 * Drives the beacon installation and area-division screens by sending each request through a
 * BeaconModel and routing the reply to the attached BeaconContract.View. Every public method
 * follows the same path: it returns early when no view is attached, builds the model's Observable,
 * applies RxScheduler.Obs_io_main, ties the subscription to the view with bindAutoDispose, and
 * then sorts the reply by its status field. A status of 200 goes to the matching success callback,
 * and 401 starts WindowDialogService. Any other status hides loading and passes the server message
 * to onError. The model is the only state and is created once per presenter.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.model.BeaconModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class BeaconPresenter extends BasePresenter<BeaconContract.View> implements BeaconContract.Presenter {

    /**
     * Source of every request Observable used below; assigned once in the constructor and shared
     * by all seven request methods.
     */
    private BeaconContract.Model model;

    public BeaconPresenter() {
        // Built directly here, so each presenter instance owns its own BeaconModel and needs no
        // setup call before the request methods are used.
        model = new BeaconModel();
    }

    @Override
    public void getBuildingList(String projectId) {
        // Without an attached view nothing is requested; the chain below dereferences mView for
        // bindAutoDispose and in every callback.
        if (!isViewAttached())
            return;
        // Obs_io_main sets the threads the request and the callbacks run on, and bindAutoDispose
        // ties the subscription to the view so it is disposed along with it. The view is reached
        // only through these callbacks.
        model.getBuildingList(projectId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ProjectBuildingUnitFloorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown when the subscription starts. It is hidden again by
                        // onComplete, by onError, or by the non-200, non-401 branch of onNext.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<ProjectBuildingUnitFloorEntity> buildingUnitFloorEntityBaseObjectEntity) {
                        // The decision rests on the status field in the response body. For
                        // example, a body with status 500 takes the else branch and shows its
                        // message through onError, while status 200 hands the whole entity to the
                        // success callback.
                        if (buildingUnitFloorEntityBaseObjectEntity.status == 200)
                            mView.onGetBuildingListSuccess(buildingUnitFloorEntityBaseObjectEntity);
                        else if (buildingUnitFloorEntityBaseObjectEntity.status == 401 || buildingUnitFloorEntityBaseObjectEntity.status == 401) {
                            // A 401 body status starts WindowDialogService from the application
                            // context rather than from the view. This branch neither hides loading
                            // nor calls onError.
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // Loading is hidden first, and then the server's message is reported.
                            mView.hideLoading();
                            mView.onError(buildingUnitFloorEntityBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures have no body to inspect, so they go to onNetError
                        // with the exception message, which can be null for a Throwable without
                        // one.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Covers normal termination, including the 200 path, which does not hide
                        // loading itself.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void installBeacon(RequestBody body) {
        // Same guard and flow as getBuildingList. The request body is passed to the model
        // unchanged.
        if (!isViewAttached())
            return;
        model.installBeacon(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        // A 200 reply passes the untyped BaseObjectEntity to
                        // onInstallBeaconSuccess. Other statuses are handled exactly as in
                        // getBuildingList.
                        if (baseObjectEntity.status == 200)
                            mView.onInstallBeaconSuccess(baseObjectEntity);
                        else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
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

    @Override
    public void getBeaconAreaList(RequestBody body) {
        // Sends the body and, on status 200, delivers a List of BeaconBean. An empty list still
        // counts as success and reaches the view, because only the status is checked.
        if (!isViewAttached())
            return;
        model.getBeaconAreaList(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<BeaconBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<BeaconBean>> listBaseObjectEntity) {
                        // Success is decided by status alone; the list is not checked for null or
                        // emptiness before it reaches the view.
                        if (listBaseObjectEntity.status == 200)
                            mView.onGetBeaconAreaListSuccess(listBaseObjectEntity);
                        else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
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

    @Override
    public void uninstallBeacon(RequestBody body) {
        // Mirrors installBeacon for removal. The view learns the outcome only through
        // onUninstallBeaconSuccess, onError or onNetError.
        if (!isViewAttached())
            return;
        model.uninstallBeacon(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        if (baseObjectEntity.status == 200)
                            mView.onUninstallBeaconSuccess(baseObjectEntity);
                        else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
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


    @Override
    public void getAreaDivideList(String buildingId) {
        // Requests the area divisions of one building. The id is forwarded to the model as given,
        // with no null or empty check here.
        if (!isViewAttached())
            return;
        model.getAreaDivideList(buildingId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<AreaDivideBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<AreaDivideBean>> baseObjectEntity) {
                        // On status 200 the List of AreaDivideBean is handed over whole. The
                        // presenter keeps no copy, so the view owns the result.
                        if (baseObjectEntity.status == 200)
                            mView.onGetAreaDivideListSuccess(baseObjectEntity);
                        else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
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

    @Override
    public void saveAreaDivideData(RequestBody body) {
        // Saves area-division data from a body built by the caller. The presenter neither inspects
        // nor changes its contents.
        if (!isViewAttached())
            return;
        model.saveAreaDivideData(body)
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
                            mView.onSaveAreaDivideDataSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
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

    @Override
    public void getAreaDivideAndBeaconData(String buildingId) {
        // Fetches one AreaDivideAndBeaconBean for a building, so the view receives area divisions
        // and beacon data together in a single success callback.
        if (!isViewAttached())
            return;
        model.getAreaDivideAndBeaconData(buildingId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<AreaDivideAndBeaconBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<AreaDivideAndBeaconBean> baseObjectEntity) {
                        // Same status routing as the other methods. A 200 reply goes to
                        // onGetAreaDivideAndBeaconDataSuccess, and other statuses except 401 go to
                        // onError with the server message.
                        if (baseObjectEntity.status == 200) {
                            mView.onGetAreaDivideAndBeaconDataSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network-level failure: the message goes to onNetError, and then loading
                        // is hidden.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Normal completion also hides loading, so the indicator ends however the
                        // 200 path finishes.
                        mView.hideLoading();
                    }
                });
    }
}
