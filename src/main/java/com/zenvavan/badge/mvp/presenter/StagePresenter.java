/*
 * Sends the stage screens' server requests and routes each reply back to the attached
 * StageContract.View. Each public method first checks that a view is attached, then asks the model
 * for an Observable of a BaseObjectEntity. It applies RxScheduler's shared transformer and the
 * converter the view supplies, then subscribes an anonymous Observer. That Observer sorts the
 * reply by its status field: 200 goes to the view's matching success callback, 401 starts
 * WindowDialogService through the application context, and most methods pass any other status to
 * onError with the server message. Most methods also show a loading indicator on subscribe and
 * hide it again on error or completion, but several skip part of that cycle.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.fragment.stage.bean.PersonBean;
import com.zenvavan.badge.fragment.stage.bean.StationBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconDetailBean;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;
import com.zenvavan.badge.mvp.contract.StageContract;
import com.zenvavan.badge.mvp.model.StageModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * The only field is the model, so requests can be issued in any order and several can be in flight
 * at once. Each request has its own Observer, but they all report to the same mView supplied
 * through BasePresenter.
 */
public class StagePresenter extends BasePresenter<StageContract.View> implements StageContract.Presenter {
    /**
     * Assigned once in the constructor and never reassigned in this class. Every request method
     * hands the fetch itself to this object and only handles the reply.
     */
    private StageContract.Model model;

    /**
     * Builds the concrete StageModel directly, so no view is needed to construct the presenter.
     * The view arrives later through BasePresenter, and every request method checks for it before
     * doing anything.
     */
    public StagePresenter() {
        this.model = new StageModel();
    }

    /**
     * Requests one page of stations that match keyword. keyword, page and pageSize are forwarded
     * unchanged, so page 2 with pageSize 20 asks the model for exactly those two numbers; any
     * paging rule lives in the model or on the server.
     */
    @Override
    public void getStationList(String keyword, int page, int pageSize) {
        // mView is used in the chain below, so a request made while no view is attached is dropped
        // rather than deferred. The caller gets no callback of any kind in that case.
        if (!isViewAttached()) {
            return;
        }
        // The order matters. The model builds the request, compose applies the shared RxScheduler
        // transformer, and to() hands the stream to the view's converter. Nothing is sent until
        // subscribe runs.
        model.getStationList(keyword, page, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<StationBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown before any reply arrives. It is hidden again in onError, in
                        // onComplete, or in the non-200, non-401 branch of onNext.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<StationBean>> mList) {
                        // A reply whose body status is not 200 still arrives through onNext, so it
                        // has to be sorted here. For example, status 500 with message "x" falls to
                        // the last branch, which calls hideLoading and then onError("x").
                        if (mList.status == 200) {
                            // On success the whole wrapper, status and message included, is passed
                            // to the view. Loading is not hidden in this branch; that happens in
                            // onComplete, which runs when the stream completes.
                            mView.onGetStationListSuccess(mList);
                        } else if (mList.status == 401 || mList.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            // The service is started through BadgeApp.context rather than through
                            // the view. This branch makes no view callback, not even onError. If
                            // the stream then completes, onComplete still hides the indicator.
                            BadgeApp.context.startService(intent);
                        } else {
                            // The indicator is hidden before onError is called, so it is already
                            // down when the view handles the message.
                            mView.hideLoading();
                            mView.onError(mList.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable from the model's stream or the transformer ends the
                        // subscription here. RxJava does not call onComplete after onError, which
                        // is why this branch hides the indicator itself.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // The normal end of the stream. For a one-reply request, this is where a
                        // successful or 401 outcome drops the indicator.
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Sends a RequestBody that the caller has already built, without inspecting it. The reply uses
     * the raw BaseObjectEntity type with no payload type, so onAddBadgeDeviceSuccess receives only
     * the status, message and whatever the wrapper holds.
     */
    @Override
    public void addBadgeDevice(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.addBadgeDevice(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity mList) {
                        // Only the body status decides the outcome. A 200 here means the server
                        // accepted the add, and the view is told through its own success callback.
                        if (mList.status == 200) {
                            mView.onAddBadgeDeviceSuccess(mList);
                        } else if (mList.status == 401 || mList.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mList.message);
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
                }));
    }

    /**
     * Fetches one page of devices for a project. deviceIds is a single String passed straight
     * through, so if several ids are needed the caller has to join them in whatever form the model
     * expects.
     */
    @Override
    public void getDeviceList(String projectId, String deviceIds, int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        model.getDeviceList(projectId, deviceIds, page, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<DeviceBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<DeviceBean>> mList) {
                        // A 200 hands the list wrapper to the view unchanged. An empty list is
                        // still a success, and it is up to the view to show an empty page.
                        if (mList.status == 200) {
                            mView.onGetDeviceListSuccess(mList);
                        } else if (mList.status == 401 || mList.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mList.message);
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
                }));
    }

    /**
     * Follows the same flow as addBadgeDevice and differs only in the model call and in the
     * success callback the view receives.
     */
    @Override
    public void updateBadgeDevice(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.updateBadgeDevice(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity mObj) {
                        // A 200 reaches onUpdateBadgeDeviceSuccess with the raw wrapper. Any other
                        // status except 401 hides loading and shows the server's message.
                        if (mObj.status == 200) {
                            mView.onUpdateBadgeDeviceSuccess(mObj);
                        } else if (mObj.status == 401 || mObj.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mObj.message);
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
                }));
    }

    /**
     * Removes a badge device using a caller-built body. Status 200, status 401, other statuses and
     * transport errors are each handled exactly as in addBadgeDevice.
     */
    @Override
    public void deleteBadgeDevice(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.deleteBadgeDevice(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity mObj) {
                        // Success goes to onDeleteBadgeDeviceSuccess. Refreshing any list that
                        // still shows the removed device is left to the view.
                        if (mObj.status == 200) {
                            mView.onDeleteBadgeDeviceSuccess(mObj);
                        } else if (mObj.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mObj.message);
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
                }));
    }

    /**
     * Lists clock-in records for one device in a project between startDate and endDate. The dates
     * are Strings forwarded without parsing or checking, so their format and order are whatever
     * the model and server accept.
     */
    @Override
    public void getClockInRecordList(String projectId, String deviceId, String startDate, String endDate, int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        model.getClockInRecordList(projectId, deviceId, startDate, endDate, page, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<ClockInRecordBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<ClockInRecordBean>> mList) {
                        // Only a 200 delivers records to the view. An error status shows its
                        // message and leaves the view's current list untouched, because no success
                        // callback runs.
                        if (mList.status == 200) {
                            mView.onGetClockInRecordListSuccess(mList);
                        } else if (mList.status == 401 || mList.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mList.message);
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
                }));
    }

    /**
     * Pages through BLE beacon devices for a project. Its parameters and reply handling mirror
     * getDeviceList, but each item in the payload is a BleBeaconBean.
     */
    @Override
    public void getBleBeaconDeviceList(String projectId, String deviceIds, int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        model.getBleBeaconDeviceList(projectId, deviceIds, page, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<BleBeaconBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<BleBeaconBean>> mList) {
                        // A 200 passes the beacon page to onGetBleBeaconDeviceListSuccess. Other
                        // codes are routed exactly as in the other list methods.
                        if (mList.status == 200) {
                            mView.onGetBleBeaconDeviceListSuccess(mList);
                        } else if (mList.status == 401 || mList.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mList.message);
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
                }));
    }

    /**
     * Looks up a single beacon by project and mac. The payload is one BleBeaconDetailBean rather
     * than a list, and the view receives it inside the wrapper.
     */
    @Override
    public void getBleBeaconDeviceDetail(String projectId, String mac) {
        if (!isViewAttached()) {
            return;
        }
        model.getBleBeaconDeviceDetail(projectId, mac)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<BleBeaconDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<BleBeaconDetailBean> mBean) {
                        // The detail bean is forwarded only for a 200. The view must still check
                        // the wrapper's payload itself, because this code does not inspect it.
                        if (mBean.status == 200) {
                            mView.onGetBleBeaconDeviceDetailSuccess(mBean);
                        } else if (mBean.status == 401 || mBean.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mBean.message);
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
                }));
    }

    /**
     * Creates a beacon from a caller-built body. The reply handling matches addBadgeDevice; only
     * the model call and the view callback differ.
     */
    @Override
    public void addBleBeaconDevice(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.addBleBeaconDevice(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity mObj) {
                        if (mObj.status == 200) {
                            mView.onAddBleBeaconDeviceSuccess(mObj);
                        } else if (mObj.status == 401 || mObj.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mObj.message);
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
                }));
    }

    /**
     * Updates a beacon from a caller-built body. It is the beacon counterpart of
     * updateBadgeDevice, with the same loading cycle and status routing.
     */
    @Override
    public void updateBleBeaconDevice(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.updateBleBeaconDevice(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity mObj) {
                        if (mObj.status == 200) {
                            mView.onUpdateBleBeaconDeviceSuccess(mObj);
                        } else if (mObj.status == 401 || mObj.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mObj.message);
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
                }));
    }

    /**
     * Pages map entries for one building and floor. buildingId and floorId are primitive ints, so
     * the caller cannot pass null for them and must supply a number that the model accepts.
     */
    @Override
    public void getMapInfoList(String projectId, int page, int pageSize, int buildingId, int floorId) {
        if (!isViewAttached()) {
            return;
        }
        model.getMapInfoList(projectId, page, pageSize, buildingId, floorId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<MapInfoBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MapInfoBean>> mBean) {
                        // A 200 hands the MapInfoBean list to onGetMapInfoListSuccess. Other
                        // statuses take the shared 401 and error paths.
                        if (mBean.status == 200) {
                            mView.onGetMapInfoListSuccess(mBean);
                        } else if (mBean.status == 401 || mBean.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mBean.message);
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
                }));
    }

    /**
     * Uses the same MapInfoBean payload as getMapInfoList but takes only a floorId. Unlike most
     * methods, it shows no loading indicator when it subscribes, yet its error and completion
     * paths still call hideLoading.
     */
    @Override
    public void getAreaInfoList(String projectId, int page, int pageSize, int floorId) {
        if (!isViewAttached()) {
            return;
        }
        model.getAreaInfoList(projectId, page, pageSize, floorId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<MapInfoBean>>>() {

                    // Left empty, so this request runs without the view being told it is loading.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MapInfoBean>> mBean) {
                        // Success goes to onGetAreaInfoListSuccess rather than the map callback.
                        // This lets the view tell the two MapInfoBean replies apart.
                        if (mBean.status == 200) {
                            mView.onGetAreaInfoListSuccess(mBean);
                        } else if (mBean.status == 401 || mBean.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mBean.message);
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
                }));
    }

    /**
     * Fetches a project's building, unit and floor structure as one ProjectBuildingUnitFloorEntity
     * rather than a page. No paging arguments are sent.
     */
    @Override
    public void getBuildingList(String projectId) {
        if (!isViewAttached()) {
            return;
        }
        model.getBuildingList(projectId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<ProjectBuildingUnitFloorEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<ProjectBuildingUnitFloorEntity> mBean) {
                        // A 200 passes the structure to onGetBuildingListSuccess. The view can
                        // then use its ids, for example as the buildingId or floorId in
                        // getMapInfoList.
                        if (mBean.status == 200) {
                            mView.onGetBuildingListSuccess(mBean);
                        } else if (mBean.status == 401 || mBean.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mBean.message);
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
                }));
    }

    /**
     * Sends a caller-built filter body and receives a list of Strings. The meaning of each string
     * depends on what the model and server return.
     */
    @Override
    public void filterBleBeaconDevice(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.filterBleBeaconDevice(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<String>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<String>> mList) {
                        // Only a 200 forwards the string list. Error statuses report their message
                        // and hide loading.
                        if (mList.status == 200) {
                            mView.onFilterBleBeaconDeviceSuccess(mList);
                        } else if (mList.status == 401 || mList.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mList.message);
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
                }));
    }

    /**
     * Posts collected Bluetooth data in a caller-built body. No loading indicator is shown when it
     * starts, but the reply paths still call hideLoading.
     */
    @Override
    public void collectionBluetoothFinger(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        model.collectionBluetoothFinger(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity>() {

                    // Empty, so the upload runs without the view being told it is loading.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity mObj) {
                        // A 200 reaches onCollectionBluetoothFingerSuccess with the raw wrapper.
                        // Other statuses are routed as in the other calls.
                        if (mObj.status == 200) {
                            mView.onCollectionBluetoothFingerSuccess(mObj);
                        } else if (mObj.status == 401 || mObj.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mObj.message);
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
                }));
    }


    /**
     * Takes projectId as a long, unlike the String ids used elsewhere in this class. This method
     * neither shows nor hides the loading indicator on any path.
     */
    @Override
    public void getGarageAreaList(long projectId, String keyword ) {
        if (!isViewAttached()) {
            return;
        }
        model.getGarageAreaList(projectId,  keyword)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<GarageAreaListBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<GarageAreaListBean>> mList) {
                        // A 200 forwards the garage areas. Because nothing was shown, no other
                        // branch here calls hideLoading either.
                        if (mList.status == 200) {
                            mView.onGetGarageAreaListSuccess(mList);
                        } else if (mList.status == 401 || mList.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            // Only the server message is reported. There is no hideLoading call,
                            // in keeping with this method's lack of any loading state.
                            mView.onError(mList.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is passed to onNetError alone. The stream then ends,
                        // and no onComplete follows.
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Fetches duty configuration for a project over a date range, with no loading state. The view
     * hears back only on status 200, and a 401 only starts the service.
     */
    @Override
    public void getDutyConfigInfo(String projectId, String startDate, String endDate) {
        if (!isViewAttached()) {
            return;
        }
        model.getDutyConfigInfo(projectId, startDate, endDate)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<HomeDutyInfoEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<HomeDutyInfoEntity> mBean) {
                        // Any status other than 200 or 401 matches no branch. Such a reply is
                        // dropped without telling the view.
                        if (mBean.status == 200) {
                            mView.onGetDutyConfigInfoSuccess(mBean);
                        } else if (mBean.status == 401 || mBean.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        }
                    }

                    // Empty, so a failed request leaves the view with no callback. RxJava still
                    // treats the subscription as ended.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Pages clock-in statistics for one device on a single date. The date is a String passed
     * through unchanged. The loading cycle and status routing match getStationList.
     */
    @Override
    public void getClockStatisticsList(String deviceId, String date, int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        model.getClockStatisticsList(deviceId, date, page, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<ClockInStatisticsBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<ClockInStatisticsBean>> mList) {
                        // A 200 forwards the statistics page. Any other status except 401 hides
                        // the indicator and reports the message.
                        if (mList.status == 200) {
                            mView.onGetClockStatisticsListSuccess(mList);
                        } else if (mList.status == 401 || mList.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(mList.message);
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
                }));
    }

    /**
     * Fetches every person for a project without paging arguments. No indicator is shown when it
     * starts, but its error and completion paths still call hideLoading.
     */
    @Override
    public void getPersonList(String projectId) {
        if (!isViewAttached()) {
            return;
        }
        model.getPersonList(projectId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe((new Observer<BaseObjectEntity<List<PersonBean>>>() {

                    // Left empty, so this request runs without a loading indicator on the view.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<PersonBean>> resultEntity) {
                        // Here the reply variable is named resultEntity, but the routing is the
                        // same as in the other methods: 200 goes to onGetPersonListSuccess, 401
                        // starts the service, and other codes hide loading and report the message.
                        if (resultEntity.status == 200) {
                            mView.onGetPersonListSuccess(resultEntity);
                        } else if (resultEntity.status == 401 || resultEntity.status == 401) {
                            //重新登录
                            Intent intent = new Intent(BadgeApp.context, WindowDialogService.class);
                            BadgeApp.context.startService(intent);
                        } else {
                            mView.hideLoading();
                            mView.onError(resultEntity.message);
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
                }));
    }
}
