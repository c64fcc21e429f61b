/*
 * Declares the model-view-presenter roles for app-level requests: upgrade info, spot orders,
 * keep-alive, unread messages, people and project lists, task trends, buildings, fingerprint
 * uploads, user info, logout and push-alias unbinding. Model returns each as an RxJava Observable
 * of BaseObjectEntity, and Presenter repeats them as void methods with the same parameters. View
 * receives results through success callbacks. Order creation, order completion, task-trend
 * submission and fingerprint collection upload also have error callbacks.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.entity.UpgradeInfoEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface UpgradeContract {
    interface Model {
        Observable<BaseObjectEntity<UpgradeInfoEntity>> getUpgradeInfo(String versionCode, int platform);
        Observable<BaseObjectEntity<List<OrderSpotBean>>> getSpotOrderList(String startDate);
        Observable<BaseObjectEntity> createOrder(RequestBody requestBody);
        Observable<BaseObjectEntity> completeOrder(RequestBody requestBody);
        /**
         * getAlive takes no parameters, and its result carries no typed payload.
         */
        Observable<BaseObjectEntity> getAlive();
        /**
         * This payload is a boxed Integer, and isTaskProject's is a boxed Boolean. Either may be
         * null, so reading one into an int or boolean needs a check first.
         */
        Observable<BaseObjectEntity<Integer>> getUnreadMessageNumber(String registrationId);
        Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String projectId, int tenantId);
        Observable<BaseObjectEntity<List<ProjectEntity>>> getTenantProjectList(int platform, int userId);
        Observable<BaseObjectEntity> submitTaskTrends(RequestBody requestBody);
        Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId);
        Observable<BaseObjectEntity> uploadFingerCollectionInfo(RequestBody requestBody);
        Observable<BaseObjectEntity> uploadFingerPrintInfo(RequestBody requestBody);
        /**
         * Ids are typed differently across calls: userId is a long here but an int in
         * getTenantProjectList, and tenantId is an int. Callers must convert before passing.
         */
        Observable<BaseObjectEntity<UserInfoEntity>> getUserInfo(long userId, int tenantId, String projectId);
        Observable<BaseObjectEntity<List<ProjectEntity>>> getProjectList(RequestBody requestBody);
        Observable<BaseObjectEntity<Boolean>> isTaskProject(String projectId);
        Observable<BaseObjectEntity> logout(String projectId);
        Observable<BaseObjectEntity> jpushUnbindAlias(RequestBody requestBody);
    }

    interface Presenter {
        void getUpgradeInfo(String versionCode, int platform);
        void getSpotOrderList(String startDate);
        void createOrder(RequestBody requestBody);
        void completeOrder(RequestBody requestBody);
        void getAlive();
        void getUnreadMessageNumber(String registrationId);
        void getTaskPersonList(String projectId, int tenantId);
        void getTenantProjectList(int platform, int userId);
        void submitTaskTrends(RequestBody requestBody);
        void getBuildingList(String projectId);
        /**
         * getBuildingListTest has no Model method of its own; the Model's only building lookup is
         * getBuildingList, which takes the same parameter. The View declares a separate
         * onGetBuildingListTestSuccess for this call.
         */
        void getBuildingListTest(String projectId);
        void uploadFingerCollectionInfo(RequestBody requestBody);
        void uploadFingerPrintInfo(RequestBody requestBody);
        void getUserInfo(long userId, int tenantId, String projectId);
        void getProjectList(RequestBody requestBody);
        void isTaskProject(String projectId);
        /**
         * Neither logout nor jpushUnbindAlias has a matching View callback, so this View receives
         * no success notice for them.
         */
        void logout(String projectId);
        void jpushUnbindAlias(RequestBody requestBody);
    }

    interface View extends BaseView {
        void onGetUpgradeInfoSuccess(BaseObjectEntity<UpgradeInfoEntity> object);
        void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> object);
        void onCreateOrderSuccess(BaseObjectEntity object);
        void onCreateOrderError(String errorMsg);
        void onCompleteOrderSuccess(BaseObjectEntity object);
        void onCompleteOrderError(String errorMsg);

        void onGetAliveSuccess(BaseObjectEntity object);
        void onGetUnreadMessageNumberSuccess(BaseObjectEntity<Integer> object);
        void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> object);
        /**
         * Both getTenantProjectList and getProjectList emit lists of ProjectEntity, and this is
         * the only View callback that takes that payload.
         */
        void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> object);
        void onSubmitTaskTrendsSuccess(BaseObjectEntity object);
        void onSubmitTaskTrendsError(String errorMsg);
        void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> object);
        void onGetBuildingListTestSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> object);
        void onUploadFingerCollectionInfoSuccess(BaseObjectEntity object);
        void onUploadFingerCollectionInfoError(String errorMsg);
        void onUploadFingerPrintInfoSuccess(BaseObjectEntity object);
        void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> object);
        void onIsTaskProjectSuccess(BaseObjectEntity<Boolean> object);

        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        @Override
        void onNetError(String msg);
    }
}
