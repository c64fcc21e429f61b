/*
 * Fetches work-coverage statistics for a view and hands each server reply back to that view
 * through matching success or error callbacks. Each public method asks the model for one stream,
 * keyed by a trail or task id and a date path, and applies the RxScheduler transformer. It then
 * binds the subscription through the view's bindAutoDispose converter before subscribing. Replies
 * are sorted by their status code: 200 goes to the success callback, 401 starts
 * WindowDialogService, and the methods that handle other codes send them to an error callback. The
 * view must be attached first, or the call does nothing.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.CleanDeviceWorkTimeBean;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PublicPersonWorkInfoBean;
import com.zenvavan.badge.mvp.contract.WorkGeneralContract;
import com.zenvavan.badge.mvp.model.WorkGeneralModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the work-general screen that holds no per-request state. The only shared state is
 * the inherited mView and the model field, so several requests can be in flight at once and each
 * reports to the view on its own.
 */
public class WorkGeneralPresenter extends BasePresenter<WorkGeneralContract.View> implements WorkGeneralContract.Presenter {
    /**
     * Created together with the presenter and used by every request method below. The presenter
     * never replaces it, so all calls go through the same WorkGeneralModel instance.
     */
    private WorkGeneralContract.Model model = new WorkGeneralModel();

    /**
     * Requests the public-area count as an integer entity and drives the view's loading indicator
     * around the request. The same skeleton is repeated in the count, cover-rate and cover-detail
     * methods below, which differ only in the model call and the view callbacks they use.
     */
    @Override
    public void getPublicAreaCount(String trailId, String datePath) {
        // Without this guard, mView could be null or detached, and both bindAutoDispose and the
        // callbacks would fail, so the request is skipped silently.
        if (!isViewAttached())
            return;

        // Subscribing after to(mView.bindAutoDispose()) ties the subscription's lifetime to
        // whatever the view's converter provides. The Observer callbacks below then run on the
        // schedulers that the RxScheduler transformer selects.
        model.getPublicAreaCount(trailId, datePath).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The indicator is shown at subscription time, before any reply arrives.
                        // One of the hideLoading calls in onNext's error branch, onError or
                        // onComplete is expected to clear it.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<Integer> baseObjectEntity) {
                        // A transport success can still carry a failure, so the entity's status
                        // field decides the outcome. For example, a reply with status 200 reaches
                        // the success callback with the whole entity, while a reply with status
                        // 500 and a message falls through to the error callback with that message.
                        if (baseObjectEntity.status == 200) {
                            mView.onGetPublicAreaCountSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            // For status 401 no view callback is made; instead the application
                            // context starts WindowDialogService. The loading indicator is not
                            // hidden in this branch, so it is cleared only when the stream reaches
                            // onComplete.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // Hiding happens before the error callback so the view can show its
                            // error state without the indicator still covering it.
                            mView.hideLoading();
                            mView.onGetPublicAreaCountError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures arrive here instead of onNext, and the
                        // exception message goes to the same error callback used for non-200
                        // statuses. The message may be null if the throwable carries none.
                        mView.onGetPublicAreaCountError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a normal onNext, so on the 200 and 401 paths this is where
                        // the indicator shown in onSubscribe is removed.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same flow as the public-area count, but for the garage-area count, using the
     * onGetGarageAreaCount callbacks; a 401 again starts WindowDialogService instead of calling
     * the view.
     */
    @Override
    public void getGarageAreaCount(String trailId, String datePath) {
        if (!isViewAttached())
            return;

        model.getGarageAreaCount(trailId, datePath).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<Integer> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetGarageAreaCountSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onGetGarageAreaCountError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetGarageAreaCountError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    /**
     * Loads the public-area coverage detail as a list of AreaPublicWorkDetailBean. The whole
     * entity, including its status and message, is passed to the success callback, so the view
     * unwraps the list itself.
     */
    @Override
    public void getPublicAreaCoverRate(String trailId, String datePath) {
        if (!isViewAttached())
            return;

        model.getPublicAreaCoverRate(trailId, datePath).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<List<AreaPublicWorkDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<AreaPublicWorkDetailBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetPublicAreaCoverRateSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onGetPublicAreaCoverRateError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetPublicAreaCoverRateError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Loads garage coverage as a list of GarageCoverInfoBean, with the loading indicator shown on
     * subscribe and hidden on error or completion, in the same way as the public cover-rate
     * request.
     */
    @Override
    public void getGarageAreaCoverRate(String trailId, String datePath) {
        if (!isViewAttached())
            return;

        model.getGarageAreaCoverRate(trailId, datePath).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<List<GarageCoverInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<GarageCoverInfoBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetGarageAreaCoverRateSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onGetGarageAreaCoverRateError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetGarageAreaCoverRateError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }


    /**
     * Loads clean-device work times without touching the loading indicator. This request can run
     * alongside an indicator-driving request without showing or clearing that indicator itself.
     */
    @Override
    public void getCleanDeviceList(String trailId, String datePath) {
        if (!isViewAttached())
            return;

        model.getCleanDeviceList(trailId, datePath).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<List<CleanDeviceWorkTimeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetCleanDeviceListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onGetCleanDeviceListError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetCleanDeviceListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same CleanDeviceWorkTimeBean type as getCleanDeviceList but a separate model call,
     * and reports through the onGetPublicCleanDeviceList callbacks instead. The view can therefore
     * tell the two lists apart by which callback fires.
     */
    @Override
    public void getAreaCleanDeviceList(String trailId, String datePath) {
        if (!isViewAttached())
            return;

        model.getAreaCleanDeviceList(trailId, datePath).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<List<CleanDeviceWorkTimeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetPublicCleanDeviceListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onGetPublicCleanDeviceListError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetPublicCleanDeviceListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes a type argument besides the task id and date path, and loads one
     * PersonWorkCoverInfoBean. Unlike the other methods, its failures go to the view's general
     * onError and onNetError instead of request-specific callbacks.
     */
    @Override
    public void getPublicPersonWorkCoverDetail(String taskId, String type, String datePath) {
        if (!isViewAttached())
            return;

        model.getPublicPersonWorkCoverDetail(taskId, type, datePath).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<PersonWorkCoverInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();

                    }

                    @Override
                    public void onNext(BaseObjectEntity<PersonWorkCoverInfoBean> personWorkCoverInfoBeanBaseObjectEntity) {
                        if (personWorkCoverInfoBeanBaseObjectEntity.status == 200) {
                            mView.onGetPublicPersonWorkCoverDetailSuccess(personWorkCoverInfoBeanBaseObjectEntity);
                        } else if (personWorkCoverInfoBeanBaseObjectEntity.status == 401 || personWorkCoverInfoBeanBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            // A non-200, non-401 status is reported as a server-side error through
                            // the view's generic onError with the reply's message.
                            mView.onError(personWorkCoverInfoBeanBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwables are reported through onNetError, which keeps network failures
                        // apart from the status-based errors handled in onNext.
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
     * Does not show the loading indicator on subscribe, but hides it on a non-200 status, on a
     * throwable and on completion. Any indicator visible at that moment is therefore cleared when
     * this list request ends.
     */
    @Override
    public void getPublicPersonWorkInfoList(String taskId, String datePath) {
        if (!isViewAttached())
            return;

        model.getPublicPersonWorkInfoList(taskId, datePath).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<List<PublicPersonWorkInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PublicPersonWorkInfoBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetPublicPersonWorkInfoListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onGetPublicPersonWorkInfoListError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetPublicPersonWorkInfoListError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    /**
     * Parameters arrive as date path first and track id second, the reverse of the other methods,
     * and are forwarded to the model in that order. The reply payload is a String.
     */
    @Override
    public void getPublicKeyAreaCoverRate(String datePath, String trackId) {
        if (!isViewAttached())
            return;

        model.getPublicKeyAreaCoverRate(datePath, trackId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<String> stringBaseObjectEntity) {
                        // Only status 200 produces a view callback. Any other status, including
                        // 401, is dropped without notifying the view or starting
                        // WindowDialogService.
                        if (stringBaseObjectEntity.status == 200) {
                            mView.onGetPublicKeyAreaCoverRateSuccess(stringBaseObjectEntity);
                        }
                    }

                    // Errors are ignored, so on failure the view receives nothing and keeps
                    // whatever key-area value it already shows.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks whether the given task has changed and forwards a Boolean entity. It uses no loading
     * indicator and no 401 handling.
     */
    @Override
    public void isTaskHasChange(String taskId) {
        if (!isViewAttached())
            return;

        model.isTaskHasChange(taskId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<Boolean> booleanBaseObjectEntity) {
                        // As with the key-area request, replies with other statuses and thrown
                        // errors end silently, so the view must not wait on this callback to move
                        // forward.
                        if (booleanBaseObjectEntity.status == 200) {
                            mView.onGetIsTaskHasChangeSuccess(booleanBaseObjectEntity);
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
