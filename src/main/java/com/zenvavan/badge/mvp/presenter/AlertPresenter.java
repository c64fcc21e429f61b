/*
 * Presenter that turns alert, exception, message, map and user lookups into view callbacks. Each
 * public method first checks that a view is attached, then asks the AlertModel built in the
 * constructor for an Observable. It applies the RxScheduler.Obs_io_main transformer, passes the
 * stream through the view's bindAutoDispose converter and subscribes an Observer. That Observer
 * maps a status of 200 to a method-specific success callback, 401 to starting WindowDialogService,
 * and any other status to mView.onError with the server message, while stream failures reach
 * mView.onNetError. Some methods also show a loading indicator on subscribe and hide it again on
 * completion or failure; others leave it alone.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.model.AlertModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class AlertPresenter extends BasePresenter<AlertContract.View> implements AlertContract.Presenter {
    /**
     * Created once in the constructor and shared by every request; the shown code never reassigns
     * it, so all calls go to the same AlertModel instance.
     */
    private AlertContract.Model model;

    /**
     * The model is constructed directly here, so every presenter instance talks to a concrete
     * AlertModel and no view is involved until a request method runs.
     */
    public AlertPresenter() {
        this.model = new AlertModel();
    }

    /**
     * 获取异常信息列表
     */
    @Override
    public void getExceptionInfoList(String type, String keyword, int currentSize) {
        // Without an attached view nothing is requested at all, because every callback below
        // dereferences mView; the call is dropped, not queued for later.
        if (!isViewAttached()) return;
        // Request chain shared by all methods: the model's Observable, then the RxScheduler
        // transformer, then the view's auto-dispose converter, and it is the converter's result
        // that receives the Observer.
        model.getExceptionInfoList(type, keyword, currentSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<ExceptionInfoBean>>>() {
                    // The indicator is shown as soon as the subscription starts, before any
                    // response arrives; the Disposable is not stored, since disposal is left to
                    // the converter the view supplies.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<ExceptionInfoBean>> listBaseEntity) {
                        // A status of 200 hands the whole entity to the view; the list inside is
                        // not unpacked or checked here, so an empty or null list reaches the view
                        // unchanged.
                        if (listBaseEntity.status == 200) {
                            mView.onGetExceptionInfoListSuccess(listBaseEntity);
                        } else if (listBaseEntity.status == 401 || listBaseEntity.status == 401) {
                            // A 401 starts WindowDialogService from the application context
                            // instead of calling the view, so neither onError nor hideLoading runs
                            // on this branch and the indicator is cleared only later by
                            // onComplete.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // Any other status hides the indicator and passes the server message
                            // on; onComplete then calls hideLoading a second time, so the view's
                            // hideLoading has to tolerate repeated calls.
                            mView.hideLoading();
                            mView.onError(listBaseEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() is null for throwables created without a message, and the
                        // view receives that null unchanged.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // After a normal end the indicator is hidden here, which is what clears it
                        // after the 200 and 401 branches, since neither of them hides it.
                        mView.hideLoading();
                    }
                });
    }


    /**
     * 获取异常信息列表-全部消息
     */
    @Override
    public void getAllExceptionInfoList(String startTime, String endTime) {
        // Same flow as getExceptionInfoList, but filtered by start and end time strings instead of
        // type, keyword and currentSize.
        if (!isViewAttached()) return;
        model.getAllExceptionInfoList(startTime, endTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<ExceptionInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<ExceptionInfoBean>> listBaseEntity) {
                        if (listBaseEntity.status == 200) {
                            // All-messages results go to their own callback,
                            // onGetAllExceptionInfoListSuccess, so the view can keep them apart
                            // from the filtered list.
                            mView.onGetAllExceptionInfoListSuccess(listBaseEntity);
                        } else if (listBaseEntity.status == 401 || listBaseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(listBaseEntity.message);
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
    public void updateMessageRead(RequestBody body) {
        // Marks messages read from the request body without any loading indicator on subscribe or
        // completion.
        if (!isViewAttached()) return;
        model.updateMessageRead(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    // Nothing is shown here, yet the error-status and failure branches below still
                    // call hideLoading.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity alertListEntity) {
                        if (alertListEntity.status == 200) {
                            // Success passes only the untyped entity, so the view learns of the
                            // outcome from status and message alone.
                            mView.onUpdateMessageReadSuccess(alertListEntity);
                        } else if (alertListEntity.status == 401 || alertListEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(alertListEntity.message);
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
     * 获取告警列表
     */
    @Override
    public void getAlertList(String type, int complexId, int currentSize) {
        // complexId is an int here, while getTabAlertList takes it as a String; both are forwarded
        // unchanged together with currentSize.
        if (!isViewAttached()) return;
        model.getAlertList(type, complexId, currentSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MessageBean>> listBaseEntity) {
                        if (listBaseEntity.status == 200) {
                            mView.onGetAlertListSuccess(listBaseEntity);
                        } else if (listBaseEntity.status == 401 || listBaseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(listBaseEntity.message);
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
     * 获取异常列表
     *
     * @param complexId 综合体id
     */
    @Override
    public void getTabAlertList(String type, String complexId, String keyword, boolean isHistory, int myHandle, int currentSize) {
        if (!isViewAttached()) return;
        // Type, complex id, keyword, the history flag, myHandle and currentSize are passed through
        // as given; none is checked or defaulted here.
        model.getTabAlertList(type, complexId, keyword, isHistory, myHandle, currentSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MessageBean>> listBaseEntity) {
                        if (listBaseEntity.status == 200) {
                            // Results of this request go to onGetRealtimeTabAlertListSuccess,
                            // unlike getAlertListSort and getRealTimeAndHistoryAlertList, which
                            // both use onGetTabAlertListSuccess.
                            mView.onGetRealtimeTabAlertListSuccess(listBaseEntity);
                        } else if (listBaseEntity.status == 401 || listBaseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(listBaseEntity.message);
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
     * 警情处警
     */
    @Override
    public void dealAlertInfo(RequestBody requestBody) {
        // Submits the handling request body for an alert and shows the indicator while it runs.
        if (!isViewAttached()) return;
        model.dealAlertInfo(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseEntity) {
                        if (baseEntity.status == 200) {
                            // The outcome carries no typed payload, so onDealAlertInfoSuccess
                            // receives just status and message.
                            mView.onDealAlertInfoSuccess(baseEntity);
                        } else if (baseEntity.status == 401 || baseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseEntity.message);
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
     * 获取异常总数
     */
    @Override
    public void getExceptionCount(String startTime, String endTime) {
        if (!isViewAttached()) return;
        // Unlike the list requests, the count request shows nothing on subscribe and hides nothing
        // on completion; only the error-status and failure paths call hideLoading.
        model.getExceptionCount(startTime, endTime)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<Integer> baseEntity) {
                        if (baseEntity.status == 200) {
                            // The Integer count stays wrapped in the entity and is neither read
                            // nor null-checked here; the view receives it as returned.
                            mView.onGetExceptionCountSuccess(baseEntity);
                        } else if (baseEntity.status == 401 || baseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(baseEntity.message);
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
     * 获取异常详情
     */
    @Override
    public void getAlertDetail(String exceptionId) {
        // Looks up one exception by its id string with the same show-then-hide indicator handling
        // as the list requests.
        if (!isViewAttached()) return;
        model.getAlertDetail(exceptionId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<MessageDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<MessageDetailBean> messageDetailBeanBaseEntity) {
                        if (messageDetailBeanBaseEntity.status == 200) {
                            mView.onGetAlertDetailSuccess(messageDetailBeanBaseEntity);
                        } else if (messageDetailBeanBaseEntity.status == 401 || messageDetailBeanBaseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(messageDetailBeanBaseEntity.message);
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
     * 查询异常列表
     */
    @Override
    public void getAlertListSort(String type, boolean isHandled, String decrement, int pageNo, int pageSize) {
        if (!isViewAttached()) return;
        // isHandled, decrement, pageNo and pageSize are forwarded untouched; this call pages by
        // page number and size, while getAlertList and getTabAlertList take a single currentSize.
        model.getAlertListSort(type, isHandled, decrement, pageNo, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MessageBean>> listBaseEntity) {
                        if (listBaseEntity.status == 200) {
                            // Delivered through onGetTabAlertListSuccess, the same callback
                            // getRealTimeAndHistoryAlertList uses, so the view cannot tell from
                            // the callback alone which of the two requests answered.
                            mView.onGetTabAlertListSuccess(listBaseEntity);
                        } else if (listBaseEntity.status == 401 || listBaseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(listBaseEntity.message);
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
     * 获取仓库列表
     *
     * @param complexId 综合体
     * @param keyword     关键字
     */
    @Override
    public void getGarageAreaList(long complexId, String keyword) {
        // complexId is a long here, unlike the int and String forms taken by the alert list
        // methods; keyword is forwarded unchanged.
        if (!isViewAttached()) return;
        model.getGarageAreaList(complexId, keyword)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<GarageAreaListBean>>>() {
                    // No indicator is shown on subscribe or hidden on completion, though the
                    // error-status and failure branches still call hideLoading.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetGarageAreaListSuccess(baseObjectEntity);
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

                    }
                });
    }


    /**
     * 获取综合体详情
     */
    @Override
    public void getMapComplexDetail(String complexId) {
        if (!isViewAttached()) return;
        // The complex id is passed as a String and the result arrives as a single MapComplexBean
        // inside the entity.
        model.getMapComplexDetail(complexId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<MapComplexBean>>() {
                    // This request leaves the loading indicator untouched on every path, so its
                    // outcome reaches the view only through the success, onError or onNetError
                    // callbacks.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<MapComplexBean> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            mView.onGetMapComplexDetailSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401 || baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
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
     * 获取用户信息
     */
    @Override
    public void getUserInfo(long userId, int examId, String contentKey) {
        // userId, examId and contentKey are forwarded unchanged; like getMapComplexDetail, this
        // request never shows or hides the loading indicator.
        if (!isViewAttached()) return;
        model.getUserInfo(userId, examId, contentKey)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<UserInfoEntity> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // The UserInfoEntity stays inside the wrapper, so the view reads the
                            // user data from the entity it is given.
                            mView.onGetUserInfoSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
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
     * 分页获取告警（全部、实时、历史）
     */
    @Override
    public void getRealTimeAndHistoryAlertList(String type, String startTime, String endTime, int page, int pageSize) {
        if (!isViewAttached()) return;
        // Type, start and end time strings, page and pageSize go to the model as given, and no
        // indicator is shown or hidden on any path.
        model.getRealTimeAndHistoryAlertList(type, startTime, endTime, page, pageSize)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {
                        if (baseObjectEntity.status == 200) {
                            // Shares onGetTabAlertListSuccess with getAlertListSort, so a view
                            // issuing both needs its own way to tell the responses apart.
                            mView.onGetTabAlertListSuccess(baseObjectEntity);
                        } else if (baseObjectEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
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
     * Alerts for one person: startTime and endTime are long values here, unlike the String times
     * used by getAllExceptionInfoList and getExceptionCount, and they are passed with page and
     * size exactly as given.
     */
    @Override
    public void getPersonAlertList(String type, String personId, long startTime, long endTime, int page, int size) {
        if (!isViewAttached()) return;
        model.getPersonAlertList(type, personId, startTime, endTime, page, size)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MessageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MessageBean>> listBaseEntity) {
                        if (listBaseEntity.status == 200) {
                            // Success goes to onGetPersonAlertListSuccess; as in the other list
                            // requests, the indicator shown on subscribe is cleared by onComplete
                            // or by the failure branches.
                            mView.onGetPersonAlertListSuccess(listBaseEntity);
                        } else if (listBaseEntity.status == 401 || listBaseEntity.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
                            mView.onError(listBaseEntity.message);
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
}
