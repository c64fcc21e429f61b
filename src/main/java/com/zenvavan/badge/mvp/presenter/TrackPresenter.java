/*
 * Runs the track screen's history-track query and paged device list through a TrackModel, using
 * the same attach check, RxScheduler composition, auto-dispose binding and loading indicator as
 * the task-trend presenter. Status 200 goes to a success callback. Any status other than 200 or
 * 401 hides loading and shows the server message. A 401 produces no view call, and nothing else is
 * done for it here. Thrown errors in both requests hide loading and go to the view's onError.
 */
package com.zenvavan.badge.mvp.presenter;

import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.mvp.contract.TrackContract;
import com.zenvavan.badge.mvp.model.TrackModel;
import com.zenvavan.badge.network.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * 轨迹查询
 */
public class TrackPresenter extends BasePresenter<TrackContract.View> implements TrackContract.Presenter {

    /**
     * Created once in the constructor and read by both queries.
     */
    private TrackContract.Model model;

    public TrackPresenter() {
        this.model = new TrackModel();
    }

    /**
     * 查询历史轨迹
     */
    @Override
    public void queryTrackList(String start, String end, String buildingId, String name, String deviceId) {

        // With no view attached nothing is requested; otherwise the five filter strings are passed
        // to the model unchanged.
        if (!isViewAttached()) return;

        model.queryTrackList(start, end, buildingId, name, deviceId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<TrackTestBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<TrackTestBean>> response) {
                        if (response.status == 200) {
                            mView.onQueryTrackListSuccessNew(response);
                        } else if (response.status != 401) {
                            mView.hideLoading();
                            mView.onError(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Here the message is shown before loading is hidden, the reverse of the
                        // device list's order; both calls still happen.
                        mView.onError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getDeviceList(String searchType, String building, int pageNum, int pageSize) {

        if (!isViewAttached()) return;

        // pageNum and pageSize go straight to the model. The presenter keeps no paging state, so
        // the caller tracks which page comes next.
        model.getDeviceList(searchType, building, pageNum, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<DeviceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<DeviceBean>> response) {
                        if (response.status == 200) {
                            mView.onGetDeviceListSuccess(response);
                        } else if (response.status != 401) {
                            mView.hideLoading();
                            mView.onError(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure hides loading and reports the error to the view.
                        mView.hideLoading();
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });

    }


}
