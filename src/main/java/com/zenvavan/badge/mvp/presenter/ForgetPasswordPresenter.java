/*
 * Sends the two network requests of the forgot-password flow (a verification code, then the reset
 * itself) and reports each outcome to the attached view. Both methods take an observable from the
 * model, compose it with RxScheduler.Obs_io_main(), convert it with the view's bindAutoDispose()
 * and subscribe. A loading indicator is shown on subscribe and cleared on the terminal event.
 * Status 200 goes to a view success callback, 401 starts WindowDialogService, and any other status
 * goes to the view's onError with the server message.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.mvp.contract.ForgetPasswordContract;
import com.zenvavan.badge.mvp.model.ForgetPasswordModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {

    /**
     * Created with the presenter, so each presenter instance sends both of its requests through
     * its own ForgetPasswordModel.
     */
    private ForgetPasswordContract.Model model = new ForgetPasswordModel();

    @Override
    public void sendVerifyCode(RequestBody body) {
        // With no attached view there is nobody to show loading or results to, so the request is
        // not started and no callback follows.
        if (!isViewAttached()) {
            return;
        }
        model.sendVerifyCode(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity model) {
                        // Inside onNext, model is the response parameter, which shadows the
                        // presenter's model field of the same name.
                        if (model.status == 200) {
                            // hideLoading is not called on success; the indicator is cleared by
                            // onComplete once the stream finishes after this response.
                            mView.onSendVerifyCodeSuccess(model);
                        } else if (model.status == 401) {
                            // token expired: show the re-login dialog
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            // For a status other than 200 or 401 the indicator is hidden before
                            // the message is shown; onComplete calls hideLoading again later.
                            mView.hideLoading();
                            mView.onError(model.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rx delivers either onError or onComplete, not both, so hideLoading is
                        // repeated here or the indicator would stay up after a failed request.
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
    public void doForgetPasswordOption(RequestBody body) {
        // Same guard and callback layout as sendVerifyCode; only the model call and the success
        // callback differ.
        if (!isViewAttached()) {
            return;
        }
        model.doForgetPasswordOption(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseObjectEntity model) {
                        if (model.status == 200) {
                            mView.onDoForgetPasswordOptionSuccess(model);
                        } else if (model.status == 401) {
                            // token expired: show the re-login dialog
                            BadgeApp.context.startService(new Intent(BadgeApp.context, WindowDialogService.class));
                        } else {
                            mView.hideLoading();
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
}
