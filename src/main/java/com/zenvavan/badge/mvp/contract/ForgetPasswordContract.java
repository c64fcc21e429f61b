package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

//忘记密码的协议类
public interface ForgetPasswordContract {

    /**
     * Both success callbacks receive a raw BaseObjectEntity with no typed payload. The
     * verification code and password reset each report only through their own callback.
     */
    interface View extends BaseView {

        /**
         * 显示正在加载框
         */
        void showLoading();

        /**
         * 隐藏正在加载框
         */
        void hideLoading();


        /**
         * 错误回调
         *
         * @param msg 错误提示
         */
        void onError(String msg);

        /**
         * 网络错误回调
         */
        void onNetError(String msg);

        /**
         * 发送验证码的回调
         *
         * @param sendVerifyCodeResp 发送验证码的实体
         */
        void onSendVerifyCodeSuccess(BaseObjectEntity sendVerifyCodeResp);

        /**
         * 忘记密码的请求
         *
         * @param doForgetPasswordOptionResp 忘记密码的实体
         */
        void onDoForgetPasswordOptionSuccess(BaseObjectEntity doForgetPasswordOptionResp);

    }

    /**
     * 获取忘记密码的Presenter
     */
    interface Presenter {

        /**
         * 提交忘记密码的请求
         *
         * @param doForgetPasswordBody 提交忘记密码请求的Body
         */
        void doForgetPasswordOption(RequestBody doForgetPasswordBody);

        /**
         * 发送验证码
         *
         * @param sendVerifyCodeBody 发送验证码的Body
         */
        void sendVerifyCode(RequestBody sendVerifyCodeBody);

    }

    /**
     * 获取忘记密码的Model 层
     */
    interface Model {

        /**
         * 提交忘记密码的请求
         *
         * @param doForgetPasswordBody 提交忘记密码请求的Body
         * @return doForgetPasswordOptionResp 忘记密码的实体
         */
        Observable<BaseObjectEntity> doForgetPasswordOption(RequestBody doForgetPasswordBody);

        /**
         * 发送验证码
         *
         * @param sendVerifyCodeBody 发送验证码的Body
         * @return sendVerifyCodeResp 发送验证码的实体
         */
        Observable<BaseObjectEntity> sendVerifyCode(RequestBody sendVerifyCodeBody);

    }

}
