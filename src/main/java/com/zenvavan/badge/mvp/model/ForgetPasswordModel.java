/*
 * Forwards the two password-recovery requests, sending a verification code and submitting the
 * reset, to the shared Retrofit API from RetrofitClient, passing caller-built request bodies
 * untouched. Both return a raw BaseObjectEntity, so no typed payload comes back to the caller.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.mvp.contract.ForgetPasswordContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * 忘记密码model
 */
public class ForgetPasswordModel implements ForgetPasswordContract.Model {

    @Override
    public Observable<BaseObjectEntity> sendVerifyCode(RequestBody body) {
        return RetrofitClient.getInstance().getApi().sendVerifyCode(body);
    }

    @Override
    public Observable<BaseObjectEntity> doForgetPasswordOption(RequestBody body) {
        return RetrofitClient.getInstance().getApi().doForgetPasswordOption(body);
    }
}
