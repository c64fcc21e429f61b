/*
 * Groups the sign-in, menu, user-info, push and company requests and hands each one straight to
 * the shared Retrofit API from RetrofitClient. login and login_web both yield a LoginEntity. This
 * class stores nothing, so anything later calls need, such as the token passed to getMenuSystem
 * and logout, must be kept by the caller. Each Observable is returned unchanged, with no
 * scheduling or error handling added here.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.CompanyInfoEntity;
import com.zenvavan.badge.entity.LoginEntity;
import com.zenvavan.badge.entity.MenuEntity;
import com.zenvavan.badge.entity.MenuTreeEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.mvp.contract.LoginContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 登录model
 */
public class LoginModel implements LoginContract.Model {

    /**
     * systemType and account travel as separate arguments next to the body, while login_web
     * carries everything in its body alone.
     */
    @Override
    public Observable<BaseObjectEntity<LoginEntity>> login(String systemType, String account, RequestBody body){
        return RetrofitClient.getInstance().getApi().login(systemType, account, body);
    }

    @Override
    public Observable<BaseObjectEntity<LoginEntity>> login_web(RequestBody body) {
        return RetrofitClient.getInstance().getApi().login_web(body);
    }

    /**
     * The token is passed in explicitly because this class holds no session, so callers must
     * supply the current one on every call.
     */
    @Override
    public Observable<BaseObjectEntity<MenuEntity>> getMenuSystem(String token, long userId, int menuType, int systemType) {
        return RetrofitClient.getInstance().getApi().getMenuSystem(token, userId, menuType, systemType);
    }

    @Override
    public Observable<BaseObjectEntity<List<MenuTreeEntity>>> getMenuTreeEntityList(int level, int parentMenuId, int systemType) {
        return RetrofitClient.getInstance().getApi().getMenuTreeEntityList(level,
                parentMenuId, systemType);
    }

    @Override
    public Observable<BaseObjectEntity<UserInfoEntity>> getUserInfo(long userId, int systemType, String log) {
        return RetrofitClient.getInstance().getApi().getUserInfo(userId, systemType, log);
    }

    @Override
    public Observable<BaseObjectEntity> jpushBindAlias(RequestBody body) {
        return RetrofitClient.getInstance().getApi().jpushBindAlias(body);
    }

    @Override
    public Observable<BaseObjectEntity> jpushUnbindAlias(RequestBody body) {
        return RetrofitClient.getInstance().getApi().jpushUnbindAlias(body);
    }

    @Override
    public Observable<BaseObjectEntity> logout(String token) {
        return RetrofitClient.getInstance().getApi().logout(token);
    }

    @Override
    public Observable<BaseObjectEntity<Integer>> getPushStatus() {
        return RetrofitClient.getInstance().getApi().getPushStatus();
    }

    /**
     * pushOpen is forwarded as a plain int with no range check, so which values are accepted is
     * decided by the server.
     */
    @Override
    public Observable<BaseObjectEntity> updatePushStatus(int pushOpen) {
        return RetrofitClient.getInstance().getApi().updatePushStatus(pushOpen);
    }

    /**
     * No check is made for a null or empty projectName before the request is built.
     */
    @Override
    public Observable<BaseObjectEntity<List<CompanyInfoEntity>>> getCompanyInfoList(String projectName) {
        return RetrofitClient.getInstance().getApi().getCompanyInfoList(projectName);
    }
}
