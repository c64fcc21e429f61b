/*
 * Loads building work statistics from a BuildingDataModel and hands each result to the attached
 * BuildingDataContract.View. The statistics are cover rates, work details, unit cleaners, unit
 * work times and high-frequency work. Each method checks that a view is attached, builds the
 * model's Observable, applies RxScheduler.Obs_io_main and the view's bindAutoDispose, and then
 * routes the reply by its status field: 200 goes to a success callback, 401 starts
 * WindowDialogService, and other statuses go to an error callback. The methods differ in which
 * error callbacks they use and in whether they show loading. getUnitCleanerList never shows
 * loading, and getBuildingCoverRate reacts only to status 200.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.mvp.contract.BuildingDataContract;
import com.zenvavan.badge.mvp.model.BuildingDataModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class BuildingDataPresenter extends BasePresenter<BuildingDataContract.View> implements BuildingDataContract.Presenter {

    /**
     * The request source for every method; created once in the constructor and shared by all six
     * request methods.
     */
    private BuildingDataContract.Model model;

    public BuildingDataPresenter() {
        model = new BuildingDataModel();
    }

    @Override
    public void getBuildingCoverRateList(String buildingId, String queryBoolean) {
        // With no attached view no request is made; the chain dereferences mView for
        // bindAutoDispose and in each callback.
        if (!isViewAttached())
            return;
        // Both arguments are forwarded unchanged. queryBoolean is a String and is not parsed here.
        model.getBuildingCoverRateList(buildingId, queryBoolean)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<BuildingWorkDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<BuildingWorkDetailBean>> listBaseObjectEntity) {
                        // Unlike most methods here, both kinds of failure go to
                        // onGetBuildingCoverRateListError. A non-200 body passes its message, and
                        // a transport error passes the exception message.
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetBuildingCoverRateListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            // A 401 body status starts WindowDialogService through the application
                            // context. Loading is not hidden in this branch.
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onGetBuildingCoverRateListError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports through the list-specific error callback rather than onNetError,
                        // so a transport failure and a server refusal arrive through the same
                        // callback.
                        mView.onGetBuildingCoverRateListError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Normal completion hides loading for the 200 path, which does not hide it
                        // itself.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getBuildingCoverDetail(RequestBody body) {
        if (!isViewAttached())
            return;
        // The caller builds the request body. A 200 reply carries a BuildingWorkDetailInfoBean to
        // onGetBuildingCoverDetailSuccess.
        model.getBuildingCoverDetail(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<BuildingWorkDetailInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<BuildingWorkDetailInfoBean> buildingWorkDetailInfoBeanBaseObjectEntity) {
                        if (buildingWorkDetailInfoBeanBaseObjectEntity.status == 200) {
                            mView.onGetBuildingCoverDetailSuccess(buildingWorkDetailInfoBeanBaseObjectEntity);
                        } else if (buildingWorkDetailInfoBeanBaseObjectEntity.status == 401 || buildingWorkDetailInfoBeanBaseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            // Server errors go to onError and transport errors go to onNetError,
                            // the split most methods in this class use.
                            mView.onError(buildingWorkDetailInfoBeanBaseObjectEntity.message);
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
    public void getUnitCleanerList(String buildingId, String Unit, String startPathTime) {
        if (!isViewAttached())
            return;
        // Unit and startPathTime are forwarded as given. No callback here calls showLoading or
        // hideLoading, so this request runs without a loading indicator.
        model.getUnitCleanerList(buildingId, Unit, startPathTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<WorkPersonInfoBean>>>() {
                    // Left empty, so fetching the cleaner list shows no loading.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<WorkPersonInfoBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetUnitCleanerListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // No hideLoading call here, which matches the empty onSubscribe; the
                            // server message still reaches onError.
                            mView.onError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures still reach the view through onNetError, although
                        // loading is not involved.
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getUnitWorkTimeInfo(String buildingId, String Unit, String typeStr) {
        if (!isViewAttached())
            return;
        // typeStr is passed to the model as is. A 200 reply delivers a
        // BuildingWorkTimeDetailInfoBean to onGetUnitWorkTimeInfoSuccess.
        model.getUnitWorkTimeInfo(buildingId, Unit, typeStr)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<BuildingWorkTimeDetailInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> buildingWorkTimeDetailInfoBeanBaseObjectEntity) {
                        if (buildingWorkTimeDetailInfoBeanBaseObjectEntity.status == 200) {
                            mView.onGetUnitWorkTimeInfoSuccess(buildingWorkTimeDetailInfoBeanBaseObjectEntity);
                        } else if (buildingWorkTimeDetailInfoBeanBaseObjectEntity.status == 401 || buildingWorkTimeDetailInfoBeanBaseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            // Loading is hidden first, then the server message goes to the shared
                            // onError callback.
                            mView.onError(buildingWorkTimeDetailInfoBeanBaseObjectEntity.message);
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
    public void getBuildingCoverRate(String buildingId, String countId) {
        if (!isViewAttached())
            return;
        // Runs with no loading indicator, and only a status-200 reply reaches the view.
        model.getBuildingCoverRate(buildingId, countId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<BuildingCoverRateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<BuildingCoverRateBean> buildingCoverRateBeanBaseObjectEntity) {
                        // Any other status, including 401, produces no call at all: no dialog
                        // service and no error callback. For example, a body with status 500
                        // leaves the view unchanged.
                        if (buildingCoverRateBeanBaseObjectEntity.status == 200)
                            mView.onGetBuildingCoverRateSuccess(buildingCoverRateBeanBaseObjectEntity);
                    }

                    // Transport failures get no handling here; the view receives no onNetError
                    // call.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBuildingHighFrequencyDetail(String buildingId, String queryBoolean) {
        if (!isViewAttached())
            return;
        // queryBoolean is forwarded unparsed, the same way as in getBuildingCoverRateList.
        model.getBuildingHighFrequencyDetail(buildingId, queryBoolean)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<BuildingHighFrequencyWorkDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<BuildingHighFrequencyWorkDetailBean> buildingHighFrequencyWorkDetailBeanBaseObjectEntity) {
                        if (buildingHighFrequencyWorkDetailBeanBaseObjectEntity.status == 200) {
                            mView.onGetBuildingHighFrequencyDetailSuccess(buildingHighFrequencyWorkDetailBeanBaseObjectEntity);
                        } else if (buildingHighFrequencyWorkDetailBeanBaseObjectEntity.status == 401 || buildingHighFrequencyWorkDetailBeanBaseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            // Server errors use the method-specific
                            // onGetBuildingHighFrequencyDetailError, while transport errors in
                            // onError go to the shared onNetError.
                            mView.onGetBuildingHighFrequencyDetailError(buildingHighFrequencyWorkDetailBeanBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Completion hides loading for the 200 path, which does not hide it in
                        // onNext.
                        mView.hideLoading();
                    }
                });
    }
}
