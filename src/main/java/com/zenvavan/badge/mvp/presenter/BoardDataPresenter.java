/*
 * Presenter that turns each dashboard request from the view into one call on a BoardDataModel,
 * runs the returned Observable through RxScheduler.Obs_io_main() and the view's bindAutoDispose(),
 * and routes the reply back to the view. Every public method follows the same order: check
 * isViewAttached(), build the request, then subscribe with an anonymous Observer that branches on
 * the response envelope's status. A 200 passes the whole BaseObjectEntity to a matching success
 * callback, and a 401 starts WindowDialogService through BadgeApp.context. Other statuses and
 * stream errors go to hideLoading, onError or onNetError in a mix that differs per method. The
 * only state is the model and the inherited mView, both shared by every request, so several
 * requests can be in flight at once and their callbacks arrive in whatever order their Observables
 * finish.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.home.bean.BoardDataRateBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBeanV2;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.home.bean.WorkTotalTimeBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.mvp.model.BoardDataModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * mView and isViewAttached() come from BasePresenter, and nothing in this class attaches or
 * detaches the view, so the view must be attached before any request method has an effect.
 */
public class BoardDataPresenter extends BasePresenter<BoardDataContract.View> implements BoardDataContract.Presenter {
    /**
     * Held as the contract's Model interface; every request method reads it and none reassigns it
     * after the constructor.
     */
    private BoardDataContract.Model model;

    /**
     * Each presenter builds its own BoardDataModel and there is no way to pass in another Model,
     * so a test that needs a fake model has to replace this assignment.
     */
    public BoardDataPresenter() {
        this.model = new BoardDataModel();
    }

    /**
     * Fetches rate figures for one duty date, passing dutyDate to the model unchanged. When the
     * view is detached it returns before any request is built, so nothing shows an error or hides
     * a loader in that case.
     */
    @Override
    public void getBoardDataRate(String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        // The chain is built and subscribed in one statement and the handle from subscribe is not
        // kept, so ending the request early depends on the scope that mView.bindAutoDispose()
        // hands to to().
        model.getBoardDataRate(dutyDate).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<BoardDataRateBean>>() {
                    // Left empty because this method never shows a loader; the Disposable is not
                    // stored, since the subscription's end is left to the auto-dispose scope.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<BoardDataRateBean> baseObjectEntity) {
                        // RxJava 3 never delivers null to onNext, so baseObjectEntity itself is
                        // non-null here, though its fields need not be; failures that never
                        // produce an envelope arrive in onError instead of this branch.
                        if (baseObjectEntity.status == 200) {
                            mView.onGetBoardDataRateSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            // On 401 only the service is started, by class, from BadgeApp.context:
                            // the view gets no callback and hideLoading is not called, so any
                            // loader the view already shows stays as it is.
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // Any other status, for example 500 or 403, hides the loader first and
                            // then passes the server's message text to onError.
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for exceptions built without a message, and
                        // that null goes straight to onNetError.
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getBoardDataRate, but the envelope carries a list of RealTimeDataBean and goes
     * to onGetRealTimeDataSuccess.
     */
    @Override
    public void getRealTimeDataList(String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getRealTimeDataList(dutyDate).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<RealTimeDataBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(
                            BaseObjectEntity<List<RealTimeDataBean>> baseObjectEntity) {
                        // Only the exact value 200 counts as success; any other 2xx code falls
                        // through to the error branch below.
                        if (baseObjectEntity.status == 200) {
                            mView.onGetRealTimeDataSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here onNetError runs before hideLoading, the reverse of the order in
                        // getBoardDataRate.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads map layers for a numeric id and a date. A failing status or a stream error only hides
     * the loader: the view receives neither onError nor onNetError, so it shows no message.
     */
    @Override
    public void getMapLayerDetail(int id, String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getMapLayerDetail(id, dutyDate).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MapLayerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetMapLayerDetailSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // No message is passed on; for example, a status of 500 ends with
                            // hideLoading alone.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped here; only the loader is hidden.
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Works like getMapLayerDetail with the same error handling but a different model call and
     * onGetMapLayerDetailBuildingSuccess; both emit List<MapLayerBean>, so the view tells them
     * apart only by which callback fires.
     */
    @Override
    public void getMapLayerDetailBuilding(int id, String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getMapLayerDetailBuilding(id, dutyDate).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MapLayerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetMapLayerDetailBuildingSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a caller-built RequestBody and hands the project list to onGetProjectListSuccess, the
     * same callback getTenantProjectList uses. No branch calls hideLoading, so a view that showed
     * a loader before calling must hide it in its own success, onError and onNetError handlers.
     */
    @Override
    public void getProjectList(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.getProjectList(requestBody).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<ProjectEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseObjectEntity<List<ProjectEntity>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetProjectListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // An error status goes straight to onError without hiding any loader.
                            mView.onError(baseObjectEntity.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are reported but, as in onNext, the loader is left alone.
                        mView.onNetError(e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a single Integer count for a project and date; the envelope is passed whole, so the
     * view unwraps the count itself.
     */
    @Override
    public void getExceptionCount(String projectId, String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getExceptionCount(projectId, dutyDate).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseObjectEntity<Integer> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // The Integer inside the envelope is not checked here; a 200 with an
                            // empty payload still reaches the success callback.
                            mView.onGetExceptionCountSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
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

                    }
                });
    }

    /**
     * Same shape as getExceptionCount against another model call; if both counts are requested
     * together they come back separately and in no fixed order.
     */
    @Override
    public void getOnBoardCount(String projectId, String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getOnBoardCount(projectId, dutyDate).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<Integer> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetOnBoardCountSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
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

                    }
                });
    }

    /**
     * Keyed by project only, with no date; it emits the same RealTimeDataBean list type as
     * getRealTimeDataList but to onGetAllPersonDataListSuccess.
     */
    @Override
    public void getAllPersonDataList(String projectId) {
        if (!isViewAttached()) {
            return;
        }
        model.getAllPersonDataList(projectId).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<RealTimeDataBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<RealTimeDataBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetAllPersonDataListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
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
                        // Hides the loader on completion although this method never shows one. On
                        // a 200 this is the only hideLoading call, on an error status hideLoading
                        // runs twice (in onNext and here), and a 401 also ends with the loader
                        // hidden if the Observable completes after emitting.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * A project-only Integer count, handled like getOnBoardCount.
     */
    @Override
    public void getOnBoardBadgeCount(String projectId) {
        if (!isViewAttached()) {
            return;
        }
        model.getOnBoardBadgeCount(projectId).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<Integer> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetOnBoardBadgeCountSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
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

                    }
                });
    }

    /**
     * Returns one WorkTotalTimeBean for a project and date, with the same status and error
     * handling as the count requests.
     */
    @Override
    public void getTotalWorkTime(String projectId, String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getTotalWorkTime(projectId, dutyDate).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity<WorkTotalTimeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseObjectEntity<WorkTotalTimeBean> baseObjectEntity) {
                if (baseObjectEntity.status == 200) {
                    mView.onGetTotalWorkTimeSuccess(baseObjectEntity);
                } else if (baseObjectEntity.status == 401) {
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

            }
        });
    }


    /**
     * mapId is a long here and goes to the model without any range check, so 0 or a negative id is
     * sent as given.
     */
    @Override
    public void getGarageAreaList(long mapId, String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getGarageAreaList(mapId, dutyDate).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<GarageAreaListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // The list may be empty; it is passed on as is, and the view decides
                            // how to show that.
                            mView.onGetGarageAreaListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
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

                    }
                });
    }

    /**
     * Sends a RequestBody and gets back a raw, untyped envelope. Only 200 and 401 are acted on:
     * any other status and any stream error end with no view callback at all, so the view learns
     * of failure only because onUploadFingerPrintInfoSuccess never fires.
     */
    @Override
    public void uploadFingerPrintInfo(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }
        model.uploadFingerPrintInfo(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseObjectEntity baseObjectEntity) {
                if (baseObjectEntity.status == 200) {
                    // Because the envelope is a raw type, its payload is unchecked and reaches the
                    // view exactly as parsed.
                    mView.onUploadFingerPrintInfoSuccess(baseObjectEntity);
                } else if (baseObjectEntity.status == 401) {
                    Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                    BadgeApp.context.startService(intent);
                }
            }

            // A stream error ends the request here with nothing reported to the view and no loader
            // change.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Filters alerts by a start and end time, a duty date, a duty state, a type and a level,
     * forwarded to the model in that order. Statuses other than 200 and 401, and stream errors,
     * produce no view callback, and no path calls hideLoading.
     */
    @Override
    public void getTabAlertList(String startTime, String endTime, String dutyDate, boolean dutyState, int type, int level) {
        if(!isViewAttached()){
            return;
        }
        model.getTabAlertList(startTime, endTime, dutyDate, dutyState, type, level)
                .compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Named msgObjectEntity in this and the next two methods, but it plays the
                    // same role as baseObjectEntity elsewhere.
                    @Override
                    public void onNext(BaseObjectEntity<List<MessageBean>> msgObjectEntity) {
                        if (msgObjectEntity.status == 200) {
                            mView.onGetTabAlertListSuccess(msgObjectEntity);
                        } else if (msgObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        }
                    }

                    // Errors stop here; the view is not told that the alert list failed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up duty configuration from a duty code, a config id and a date; other statuses and
     * errors are handled the same way as in getTabAlertList.
     */
    @Override
    public void getDutyConfigInfo(String dutyCode, String configsId, String dutyDate) {
        if(!isViewAttached()){
            return;
        }
        model.getDutyConfigInfo(dutyCode, configsId, dutyDate)
                .compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<HomeDutyInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<HomeDutyInfoEntity> msgObjectEntity) {
                        if (msgObjectEntity.status == 200) {
                            mView.onGetDutyConfigInfoSuccess(msgObjectEntity);
                        } else if (msgObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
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
     * mapId is a String here, while getGarageAreaList takes a long.
     */
    @Override
    public void getMapComplexDetail(String mapId) {
        // Returns before building the request when the view is detached, as in every other method.
        if(!isViewAttached()){
            return;
        }
        model.getMapComplexDetail(mapId).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<MapComplexBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<MapComplexBean> msgObjectEntity) {
                        if (msgObjectEntity.status == 200) {
                            mView.onGetMapComplexDetailSuccess(msgObjectEntity);
                        } else if (msgObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // Error statuses reach the view through onError, but this method never
                            // shows or hides the loader on any path.
                            mView.onError(msgObjectEntity.message);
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

    /**
     * One of three methods that show the loader themselves in onSubscribe and hide it again in
     * onComplete. For a 200 reply, onSubscribe shows it, onNext passes the RealTimeDataBeanV2
     * envelope, then onComplete hides it; for a 500 reply hideLoading runs in onNext and again in
     * onComplete, so the view's hideLoading must accept a second call.
     */
    @Override
    public void getV2RealTimeDataList(String dutyDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getV2RealTimeDataList(dutyDate).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<RealTimeDataBeanV2>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown as soon as the subscription starts, before any reply can arrive.
                        mView.showLoading();
                    }
                    @Override
                    public void onNext(
                            BaseObjectEntity<RealTimeDataBeanV2> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // The loader stays visible during the success callback and is only
                            // hidden when onComplete follows.
                            mView.onGetV2RealTimeDataListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete never both run for one subscription, so on a
                        // stream error this is the only place the loader is hidden.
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
     * Uses the same show-and-hide pattern as getV2RealTimeDataList, taking a caller-built
     * RequestBody and returning a list of InCredibleTrackBean.
     */
    @Override
    public void getIncredibleTrackList(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.getIncredibleTrackList(requestBody).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<InCredibleTrackBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }
                    @Override
                    public void onNext(
                            BaseObjectEntity<List<InCredibleTrackBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetIncredibleTrackListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // On a 401 this is the only hideLoading call, since the 401 branch in
                        // onNext leaves the loader alone.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * The third method with the show-and-hide pattern; body and list handling match
     * getIncredibleTrackList.
     */
    @Override
    public void getTrackTest(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.getTrackTest(requestBody).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TrackTestBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }
                    @Override
                    public void onNext(
                            BaseObjectEntity<List<TrackTestBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetTrackTestSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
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
     * Confirms one task by project id and id. As in uploadFingerPrintInfo, only 200 and 401 are
     * acted on, and errors reach no view callback.
     */
    @Override
    public void confirmPointTask(String projectId, String id) {
        if (!isViewAttached()) {
            return;
        }
        model.confirmPointTask(projectId, id).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<BaseObjectEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseObjectEntity baseObjectEntity) {
                if (baseObjectEntity.status == 200) {
                    mView.onConfirmPointTaskSuccess(baseObjectEntity);
                } else if (baseObjectEntity.status == 401) {
                    Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                    BadgeApp.context.startService(intent);
                }
            }

            // The Throwable is discarded; a failed confirmation is not reported to the view.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Paged request that feeds onGetProjectListSuccess, shared with getProjectList. page and
     * pageSize are forwarded unchecked, and if both requests run at once the view cannot tell
     * which result arrived.
     */
    @Override
    public void getTenantProjectList(int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        model.getTenantProjectList(page, pageSize).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<ProjectEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseObjectEntity<List<ProjectEntity>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // This is the same callback getProjectList uses, so the view's handler
                            // must accept project lists from either source.
                            mView.onGetProjectListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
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

    /**
     * Submits an alert-handling body and returns a raw envelope. Unlike the other untyped calls,
     * it reports error statuses to onError and stream errors to onNetError, and it never touches
     * the loader.
     */
    @Override
    public void dealAlertInfo(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.dealAlertInfo(requestBody).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // Success passes the raw envelope unchanged; any payload it carries is
                            // left for the view to read.
                            mView.onDealAlertInfoSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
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
