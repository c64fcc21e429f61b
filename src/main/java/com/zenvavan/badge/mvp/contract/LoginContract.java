/*
 * Declares the MVP contract for sign-in and the session around it, in three parts. The Model's
 * calls each return an RxJava Observable of a BaseObjectEntity wrapper. The View holds success and
 * error callbacks. The Presenter's void methods mirror the Model calls by name and argument types.
 * Where the View has a success callback, its parameter type is exactly the wrapper type that the
 * matching Model call emits. The two alias calls have no success callback.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.CompanyInfoEntity;
import com.zenvavan.badge.entity.LoginEntity;
import com.zenvavan.badge.entity.MenuEntity;
import com.zenvavan.badge.entity.MenuTreeEntity;
import com.zenvavan.badge.entity.UserInfoEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface LoginContract {

    /**
     * Each call returns an Observable, so its wrapped result is delivered to subscribers rather
     * than returned directly.
     */
    interface Model {

        /**
         * Takes the phone and password as separate arguments as well as a prebuilt request body,
         * so a caller must supply all three; the caller sets the body's content and encoding.
         */
        Observable<BaseObjectEntity<LoginEntity>> login(String phone , String password, RequestBody requestBody);

        Observable<BaseObjectEntity<LoginEntity>> login_web(RequestBody requestBody);

        Observable<BaseObjectEntity<List<MenuTreeEntity>>> getMenuTreeEntityList(int tenantId , int userId , int menuSystemId);

        Observable<BaseObjectEntity<MenuEntity>> getMenuSystem(String appType , long tenantId , int menuSystemType , int menuSystemId);

        /**
         * Returns the raw BaseObjectEntity type, so any payload it carries is untyped to the
         * caller; the same holds for the two alias calls and the push-status update below.
         */
        Observable<BaseObjectEntity> logout(String account);

        Observable<BaseObjectEntity<UserInfoEntity>> getUserInfo(long userId , int tenantId , String qyWxUserId);

        Observable<BaseObjectEntity<List<CompanyInfoEntity>>> getCompanyInfoList(String phone);

        Observable<BaseObjectEntity> jpushBindAlias(RequestBody requestBody);
        Observable<BaseObjectEntity> jpushUnbindAlias(RequestBody requestBody);
        /**
         * The only Model call without arguments; its Integer payload is the type
         * onGetPushStatusSuccess receives.
         */
        Observable<BaseObjectEntity<Integer>> getPushStatus();
        Observable<BaseObjectEntity>updatePushStatus(int pushStatus);
    }

    interface View extends BaseView {

        void onLoginSuccess(BaseObjectEntity<LoginEntity> baseObjectEntity);

        void onLoginWebSuccess(BaseObjectEntity<LoginEntity> baseObjectEntity);

        void onGetMenuTreeEntityListSuccess(BaseObjectEntity<List<MenuTreeEntity>> baseObjectEntity);

        void onGetMenuSystemSuccess(BaseObjectEntity<MenuEntity> baseObjectEntity);

        void onLogoutSuccess(BaseObjectEntity baseObjectEntity);

        void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> baseObjectEntity);

        void onGetCompanyInfoListSuccess(BaseObjectEntity<List<CompanyInfoEntity>> baseObjectEntity);

        void onGetPushStatusSuccess(BaseObjectEntity<Integer> baseObjectEntity);

        void onUpdatePushStatusSuccess(BaseObjectEntity baseObjectEntity);

        void showLoading();

        void hideLoading();

        void onNetError(String errorMsg);

        void onError(String errorMsg);

    }

    interface Presenter {

        void login(String phone , String password, RequestBody requestBody);

        void login_web(RequestBody requestBody);

        void getMenuTreeEntityList(int tenantId , int userId , int menuSystemId);

        void getMenuSystem(String appType , long tenantId , int menuSystemType , int menuSystemId);

        void logout(String account);

        void getUserInfo(long tenantId , int userId , String qyWxUserId);

        void getCompanyInfoList(String phone);

        void jpushBindAlias(RequestBody requestBody);

        void jpushUnbindAlias(RequestBody requestBody);

        void getPushStatus();

        void updatePushStatus(int pushStatus);

    }

}
