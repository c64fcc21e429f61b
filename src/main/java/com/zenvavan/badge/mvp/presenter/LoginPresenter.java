/*
 * Issues the account and session requests of a login screen and passes each result to the attached
 * view. Every method returns early when no view is attached, then takes an observable from the
 * LoginModel, composes it with RxScheduler.Obs_io_main(), converts it with the view's
 * bindAutoDispose() and subscribes an anonymous Observer. Only login, login_web and getMenuSystem
 * show and hide a loading indicator; the rest give no progress feedback. Results branch on the
 * response's status field, where 200 is success; several methods answer 401 by starting
 * WindowDialogService, and the handling of other statuses differs per method as noted below.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.CompanyInfoEntity;
import com.zenvavan.badge.entity.LoginEntity;
import com.zenvavan.badge.entity.MenuEntity;
import com.zenvavan.badge.entity.MenuTreeEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.mvp.contract.LoginContract;
import com.zenvavan.badge.mvp.model.LoginModel;
import com.zenvavan.badge.network.DataResultException;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Each presenter instance owns one LoginModel, which all of its request methods share.
     */
    private LoginContract.Model model = new LoginModel();

    @Override
    public void login(String userName, String password, RequestBody body) {

        // Returning before the model call means no request is made while the view is detached, and
        // the caller gets no callback at all.
        if (!isViewAttached()) {
            return;
        }
        model.login(userName, password, body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<LoginEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<LoginEntity> model) {
                        // login has no 401 branch, so any status other than 200, including 401,
                        // reaches the view's onError with the server message.
                        if (model.status == 200) {
                            // The indicator stays up here and is cleared by onComplete after this
                            // response.
                            mView.onLoginSuccess(model);
                        } else {
                            mView.hideLoading();
                            mView.onError(model.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are exclusive terminal events, so the loading
                        // indicator must also be cleared here.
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
     * Same flow as login, but the request carries only a body, and a failed request is unwrapped
     * differently in onError.
     */
    @Override
    public void login_web(RequestBody body) {

        if (!isViewAttached()) {
            return;
        }
        model.login_web(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<LoginEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<LoginEntity> model) {
                        if (model.status == 200) {
                            mView.onLoginWebSuccess(model);
                        } else {
                            mView.hideLoading();
                            mView.onError(model.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A DataResultException carries its own message, read through getMsg(),
                        // which the view shows; any other throwable falls back to getMessage().
                        if (e instanceof DataResultException) {
                            DataResultException dataResultException = (DataResultException) e;
                            mView.onNetError(dataResultException.getMsg());
                        } else {
                            mView.onNetError(e.getMessage());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void getMenuSystem(String userId, long tenantid, int tenantId, int languageEn) {
        if (!isViewAttached()) {
            return;
        }
        // Both tenantid and tenantId are passed to the model unchanged; this presenter neither
        // combines nor checks them.
        model.getMenuSystem(userId, tenantid, tenantId, languageEn)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<MenuEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity<MenuEntity> model) {
                        if (model.status == 200) {
                            mView.onGetMenuSystemSuccess(model);
                        } else {
                            // Unlike login, this branch does not call hideLoading; the indicator
                            // shown in onSubscribe is cleared only by onComplete or onError.
                            mView.onError(model.message);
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
    public void getMenuTreeEntityList(int userId, int submenuType, int menuId) {
        if (!isViewAttached()) {
            return;
        }
        model.getMenuTreeEntityList(userId, submenuType, menuId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<MenuTreeEntity>>>() {
                    // Menu tree requests show no loading indicator; onSubscribe and onComplete do
                    // nothing, so the view sees only the success, status-error or network-error
                    // callback.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<List<MenuTreeEntity>> model) {
                        if (model.status == 200) {
                            mView.onGetMenuTreeEntityListSuccess(model);
                        } else {
                            mView.onError(model.message);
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

    @Override
    public void getUserInfo(long userId, int page, String token) {
        if (!isViewAttached()) {
            return;
        }
        // userId is a long here, while getMenuTreeEntityList takes an int; each value goes to the
        // model unchanged.
        model.getUserInfo(userId, page, token)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<UserInfoEntity> model) {
                        if (model.status == 200) {
                            mView.onGetUserInfoSuccess(model);
                        } else if (model.status == 401) {
                            // A 401 status reaches neither the view's success nor its error
                            // callback; the only reaction is starting WindowDialogService through
                            // the application context.
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(model.message);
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

    @Override
    public void jpushBindAlias(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }
        model.jpushBindAlias(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The response is ignored whatever its status, so a rejected alias binding
                    // goes unnoticed; only a failed request reaches the view, through onNetError.
                    @Override
                    public void onNext(BaseObjectEntity model) {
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

    @Override
    public void jpushUnbindAlias(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }
        model.jpushUnbindAlias(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // As with binding, the unbind response is ignored and only request failures
                    // are reported.
                    @Override
                    public void onNext(BaseObjectEntity model) {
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

    @Override
    public void logout(String token) {
        if (!isViewAttached()) {
            return;
        }
        model.logout(token)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity model) {
                        // Only status 200 is forwarded; any other logout status, including 401, is
                        // dropped without notifying the view.
                        if (model.status == 200) {
                            mView.onLogoutSuccess(model);
                        }
                    }

                    // Request failures are reported to the view through onNetError.
                    @Override
                    public void onError(Throwable e) {
                        mView.onNetError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getPushStatus() {
        if (!isViewAttached()) {
            return;
        }
        model.getPushStatus()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity<Integer> model) {
                        if (model.status == 200) {
                            // The view receives the whole BaseObjectEntity<Integer> and reads the
                            // push status value from it itself.
                            mView.onGetPushStatusSuccess(model);
                        } else if (model.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(model.message);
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

    @Override
    public void updatePushStatus(int allowPush) {
        if (!isViewAttached()) {
            return;
        }
        // allowPush is passed to the model as given; the presenter does not check its range.
        model.updatePushStatus(allowPush)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectEntity model) {
                        if (model.status == 200) {
                            mView.onUpdatePushStatusSuccess(model);
                        } else if (model.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.onError(model.message);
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

    @Override
    public void getCompanyInfoList(String token) {
        if (!isViewAttached()) {
            return;
        }
        model.getCompanyInfoList(token)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<CompanyInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Statuses other than 200, 2005002 and 401 fall through both branches, so the
                    // view gets no callback for them and must not wait on one.
                    @Override
                    public void onNext(BaseObjectEntity<List<CompanyInfoEntity>> model) {
                        // 2005002 is also handed to the view as a valid company list result
                        if (model.status == 200 || model.status == 2005002) {
                            mView.onGetCompanyInfoListSuccess(model);
                        } else if (model.status == 401) {
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        }
                    }

                    // Request failures are reported to the view through onNetError.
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
