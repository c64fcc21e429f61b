/*
 * Fetches area-coverage, staffing, work-time, GPS-track and map data through an AreaCoverModel and
 * hands each reply to the attached view. Each public method follows the same path: it returns at
 * once when no view is attached, otherwise it calls the matching model method, applies the
 * RxScheduler.Obs_io_main() transformer, converts the stream with the view's bindAutoDispose(),
 * and subscribes an anonymous Observer. That observer maps a reply status of 200 to a view success
 * callback, 401 to starting WindowDialogService from the application context, and any other status
 * to mView.onError with the reply's message, while a thrown failure goes to onNetError. Most
 * requests also show a loading indicator when subscribed and hide it when the stream ends; three
 * of them run without one.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.model.AreaCoverModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Presenter side of AreaCoverContract; mView comes from BasePresenter and is read here only after
 * isViewAttached() has returned true in the same call.
 */
public class AreaCoverPresenter extends BasePresenter<AreaCoverContract.View> implements AreaCoverContract.Presenter {
    /**
     * One model per presenter, created with it; every request goes through this instance, and no
     * other field is declared here, so overlapping calls run as independent streams with no shared
     * result state.
     */
    private AreaCoverContract.Model model = new AreaCoverModel();

    /**
     * Requests one page of coverage info and delivers it through onGetAreaCoverInfoSuccess, the
     * same callback that getAreaCoverInfoDuration uses.
     */
    @Override
    public void getAreaCoverInfo(String areaCode, String code, int pageNum, int pageSize) {
        // Without an attached view nothing is requested and no callback fires, so the caller gets
        // silence rather than an error; the guard also keeps the later mView.bindAutoDispose()
        // call from running against a detached view.
        if (!isViewAttached()) {
            return;
        }

        // areaCode, code, pageNum and pageSize reach the model unchanged, e.g. the first page of
        // twenty is requested as (areaCode, code, 1, 20); no paging arithmetic happens in the
        // presenter.
        model.getAreaCoverInfo(areaCode, code, pageNum, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<AreaCoverInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The indicator goes up before any reply arrives and comes down in onError
                        // or onComplete, whichever ends the stream, since an Observable signals
                        // only one of the two.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<AreaCoverInfoBean>> areaCoverInfoBeanBaseObjectEntity) {
                        // The status is read from the reply body: a reply whose status is 500
                        // still arrives in onNext and ends in mView.onError with its message,
                        // while only failures that raise a Throwable reach onError below.
                        if (areaCoverInfoBeanBaseObjectEntity.status == 200) {
                            mView.onGetAreaCoverInfoSuccess(areaCoverInfoBeanBaseObjectEntity);
                        } else if (areaCoverInfoBeanBaseObjectEntity.status == 401) {
                            // A 401 status gives the view no callback at all; the application
                            // context starts WindowDialogService instead, so this branch does not
                            // depend on mView.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(areaCoverInfoBeanBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onNetError is passed whatever getMessage() returns, which is null for a
                        // Throwable created without a message.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // After a 200 or 401 reply this is the only place the indicator is hidden.
                        mView.hideLoading();
                    }
                });

    }


    /**
     * Loads the people in one area, keyed only by the numeric areaId, with the indicator and
     * status handling of getAreaCoverInfo.
     */
    @Override
    public void getPersonListInPost(long areaId) {
        if (!isViewAttached()) {
            return;
        }

        model.getPersonListInPost(areaId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonBeanInPost>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PersonBeanInPost>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            // The whole reply wrapper is passed on, not just its list, so the view
                            // reads the data from the entity itself.
                            mView.onGetPersonListInPostSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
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
     * Argument order is (startDate, key, personIds, code), while getAreaCoverDetailAll takes key
     * before startDate, so moving a call between the two needs its arguments reordered; personIds
     * travels as a single string.
     */
    @Override
    public void getAreaCoverDetail(String startDate, long key, String personIds, String code) {
        if (!isViewAttached()) {
            return;
        }

        model.getAreaCoverDetail(startDate, key, personIds, code)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<AreaCoverDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseObjectEntity) {
                        if (areaCoverDetailBeanBaseObjectEntity.status == 200) {
                            // Detail for the given persons arrives through
                            // onGetAreaCoverDetailSuccess, a separate entry point from the one the
                            // two "All" requests share.
                            mView.onGetAreaCoverDetailSuccess(areaCoverDetailBeanBaseObjectEntity);
                        } else if (areaCoverDetailBeanBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(areaCoverDetailBeanBaseObjectEntity.message);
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
     * Same reply type as getAreaCoverDetail but with no personIds argument; results go to
     * onGetAreaCoverDetailAllSuccess, which getAreaCoverDetailAllDuration also uses.
     */
    @Override
    public void getAreaCoverDetailAll(long key, String startDate, String code) {
        if (!isViewAttached()) {
            return;
        }

        model.getAreaCoverDetailAll(key, startDate, code)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<AreaCoverDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseObjectEntity) {
                        if (areaCoverDetailBeanBaseObjectEntity.status == 200) {
                            mView.onGetAreaCoverDetailAllSuccess(areaCoverDetailBeanBaseObjectEntity);
                        } else if (areaCoverDetailBeanBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(areaCoverDetailBeanBaseObjectEntity.message);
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
     * Loads map entries for one post on one date; postId is a long here although
     * getPersonTotalWorkTime takes it as a string.
     */
    @Override
    public void getMapInPostBean(long postId, String date) {
        if (!isViewAttached()) {
            return;
        }

        model.getMapInPostBean(postId, date)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MapInPostBean>>>() {
                    // No loading indicator for this request: onSubscribe and onComplete are empty
                    // and onError only reports, so it can run beside an indicator-owning request
                    // without hiding its indicator early.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MapInPostBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetMapInPostSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the indicator-owning requests, a failure here calls only
                        // onNetError, since nothing was shown that would need hiding.
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches one person's total work time for a date; like getMapInPostBean it shows no indicator
     * and reports only through callbacks.
     */
    @Override
    public void getPersonTotalWorkTime(String date, String personId, String postId) {
        if (!isViewAttached()) {
            return;
        }
        model.getPersonTotalWorkTime(date, personId, postId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<Long> longBaseObjectEntity) {
                        if (longBaseObjectEntity.status == 200) {
                            // The total arrives as a Long inside the reply and is handed on boxed,
                            // so a missing value is not unboxed in the presenter.
                            mView.onGetPersonTotalWorkTimeSuccess(longBaseObjectEntity);
                        } else if (longBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(longBaseObjectEntity.message);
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
     * Loads a person's timeline between two dates; arguments are forwarded in (endDate, startDate,
     * userInfoId) order with no check that the range is ordered.
     */
    @Override
    public void getPersonTimeLineList(String endDate, String startDate, String userInfoId) {
        if (!isViewAttached()) {
            return;
        }

        model.getPersonTimeLineList(endDate, startDate, userInfoId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonWorkTimeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PersonWorkTimeBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            // Success and 401 leave the indicator to onComplete, which runs after
                            // this reply once the stream finishes.
                            mView.onGetPersonTimeLineListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(listBaseObjectEntity.message);
                            // For any other status the indicator is hidden here as well as in
                            // onComplete, so for such a reply the view receives hideLoading twice.
                            mView.hideLoading();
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
     * The track is requested by deviceSn rather than a person id, and endTime comes before
     * startTime in the argument list, matching the model call.
     */
    @Override
    public void getPersonGpsTrackList(String deviceSn, String endTime, String startTime) {
        if (!isViewAttached()) {
            return;
        }

        model.getPersonGpsTrackList(deviceSn, endTime, startTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<GpsTrackBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<GpsTrackBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            mView.onGetPersonGpsTrackListSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(listBaseObjectEntity.message);
                            // Same double hide as in getPersonTimeLineList: once here for a failed
                            // status and once more when the stream completes.
                            mView.hideLoading();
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
     * Coverage info over a period for one person; period, endDate and startDate are plain strings
     * forwarded unchanged, with pageNum and pageSize passed through as in getAreaCoverInfo.
     */
    @Override
    public void getAreaCoverInfoDuration(String endDate, String personId, String period, String startDate, int pageNum, int pageSize) {
        if (!isViewAttached()) {
            return;
        }

        model.getAreaCoverInfoDuration(endDate, personId, period, startDate, pageNum, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<AreaCoverInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<AreaCoverInfoBean>> listBaseObjectEntity) {
                        if (listBaseObjectEntity.status == 200) {
                            // Results reuse onGetAreaCoverInfoSuccess, the callback of
                            // getAreaCoverInfo, so the view receives both kinds through one entry
                            // point and cannot tell from the call alone which request produced
                            // them.
                            mView.onGetAreaCoverInfoSuccess(listBaseObjectEntity);
                        } else if (listBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(listBaseObjectEntity.message);
                            mView.hideLoading();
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
     * Full coverage detail for one area over a time range, narrowed by areaLevel and personId;
     * arguments go to the model in the order shown.
     */
    @Override
    public void getAreaCoverDetailAllDuration(long areaId, String areaLevel, String endTime, String personId, String startTime) {
        if (!isViewAttached()) {
            return;
        }

        model.getAreaCoverDetailAllDuration(areaId, areaLevel, endTime, personId, startTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<AreaCoverDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseObjectEntity) {
                        if (areaCoverDetailBeanBaseObjectEntity.status == 200) {
                            // Shares onGetAreaCoverDetailAllSuccess with getAreaCoverDetailAll, so
                            // whichever of the two replies last is what the view ends up holding.
                            mView.onGetAreaCoverDetailAllSuccess(areaCoverDetailBeanBaseObjectEntity);
                        } else if (areaCoverDetailBeanBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(areaCoverDetailBeanBaseObjectEntity.message);
                            mView.hideLoading();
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
     * Loads combined map detail for uiId without any indicator, like getMapInPostBean and
     * getPersonTotalWorkTime.
     */
    @Override
    public void getMapComplexDetail(String uiId) {
        if (!isViewAttached()) {
            return;
        }

        model.getMapComplexDetail(uiId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<MapComplexBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<MapComplexBean> mapComplexBeanBaseObjectEntity) {
                        if (mapComplexBeanBaseObjectEntity.status == 200) {
                            // The detail wrapper is handed to onGetMapComplexDetailSuccess as
                            // received.
                            mView.onGetMapComplexDetailSuccess(mapComplexBeanBaseObjectEntity);
                        } else if (mapComplexBeanBaseObjectEntity.status == 401 || mapComplexBeanBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(mapComplexBeanBaseObjectEntity.message);
                        }
                    }

                    // Network failures for this request are passed to the view through onNetError.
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
     * key and longitude are forwarded as strings unchanged; the Integer in the reply is passed on
     * boxed, so the presenter itself never unboxes it.
     */
    @Override
    public void getAreaRoundMetreBean(String key, String longitude) {
        if (!isViewAttached()) {
            return;
        }

        model.getAreaRoundMetreBean(key, longitude)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This request shows the indicator even though it returns a single number,
                        // so it competes with other indicator-owning requests that may be running
                        // at the same time.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<Integer> integerBaseObjectEntity) {
                        if (integerBaseObjectEntity.status == 200) {
                            mView.onGetAreaRoundMetreBeanSuccess(integerBaseObjectEntity);
                        } else if (integerBaseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(integerBaseObjectEntity.message);
                            // For a non-200, non-401 status the indicator is hidden at once, and
                            // onComplete hides it again when the stream ends.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // After success or 401 the indicator stays up until this completion signal
                        // arrives.
                        mView.hideLoading();
                    }
                });
    }
}
