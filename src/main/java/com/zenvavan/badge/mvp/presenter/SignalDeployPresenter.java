/*
 * Loads a project's building, unit and floor structure and a building's signal info, installs a
 * signal device from a caller-built RequestBody and fetches a badge's signal strength, all through
 * one shared SignalDeployModel. Each call returns at once if no view is attached, then composes
 * the model's observable with RxScheduler.Obs_io_main, converts it with the view's bindAutoDispose
 * and branches on the reply's status field. Building-list failures, both a bad status and a thrown
 * error, go to onGetBuildingListError, while the other requests use onError and onNetError.
 * getBadgeSignalStrength shows no loading indicator and has no 401 branch, so a 401 there reaches
 * the view through onError.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;
import com.zenvavan.badge.mvp.contract.SignalDeployContract;
import com.zenvavan.badge.mvp.model.SignalDeployModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class SignalDeployPresenter extends BasePresenter<SignalDeployContract.View> implements SignalDeployContract.Presenter {

    /**
     * Created once with the presenter; each of the four requests takes its observable from it.
     */
    private SignalDeployContract.Model model = new SignalDeployModel();

    /**
     * projectId is a String and goes to the model unparsed; the presenter does no validation.
     */
    @Override
    public void getBuildingList(String projectId) {
        // Every callback below dereferences mView, so with no view attached the method issues no
        // request and no callback fires.
        if (!isViewAttached()) return;

        model.getBuildingList(projectId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<ProjectBuildingUnitFloorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading shows at subscribe time; it is hidden on the non-200 branch, in
                        // onError, or in onComplete.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetBuildingListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            // A 401 gives the view no callback; starting WindowDialogService
                            // through the application context is the only response, and onComplete
                            // hides the indicator.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            // A non-200 status that is not 401 goes to onGetBuildingListError, not
                            // onError, so the view can handle a failed building load apart from
                            // the other requests.
                            mView.onGetBuildingListError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error lands in the same callback as a bad status; only the
                        // message text tells the two apart.
                        mView.onGetBuildingListError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Runs only when the stream ends without error, which is what clears the
                        // indicator after a success or a 401; it does not run after onError.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getSignalInfoList(String buildingId) {
        // Every callback below dereferences mView, so with no view attached the method issues no
        // request and no callback fires.
        if (!isViewAttached()) return;

        model.getSignalInfoList(buildingId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<SignalInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<SignalInfoBean> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetSignalInfoListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            // Failures here use the generic onError rather than the
                            // building-specific callback.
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
     * The RequestBody is built by the caller and forwarded as is; the reply is an untyped
     * BaseObjectEntity, so only status and message are read.
     */
    @Override
    public void installSignalDevice(RequestBody requestBody) {
        if (!isViewAttached()) return;

        model.installSignalDevice(requestBody)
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
                            mView.onInstallSignalDeviceSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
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
     * Runs without a loading indicator; the strength comes back as a String payload and is passed
     * to the view unchanged.
     */
    @Override
    public void getBadgeSignalStrength(String badgeId) {
        if (!isViewAttached()) return;

        model.getBadgeSignalStrength(badgeId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<String> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetBadgeSignalStrengthSuccess(baseObjectEntity);
                        } else {
                            mView.onError(baseObjectEntity.message);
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
}
