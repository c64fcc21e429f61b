/*
 * Declares the MVP contract for deploying signal devices. It covers signal info and the building
 * tree for a project, a badge's signal strength by MAC address, and installing a device from a
 * body the caller builds. Model calls return Observables of BaseObjectEntity wrappers, and the
 * Presenter mirrors them as void methods. Each call has a View success callback.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public interface SignalDeployContract {

    interface Model {

        Observable<BaseObjectEntity<SignalInfoBean>> getSignalInfoList(String projectId);

        /**
         * Same signature and payload type as getBuildingList in OrderContract, and likewise paired
         * with its own onGetBuildingListError.
         */
        Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId);

        /**
         * The strength comes back as a String payload, not a numeric type.
         */
        Observable<BaseObjectEntity<String>> getBadgeSignalStrength(String macAddress);

        Observable<BaseObjectEntity> installSignalDevice(RequestBody requestBody);

    }

    interface View extends BaseView {

        void onGetSignalInfoListSuccess(BaseObjectEntity<SignalInfoBean> baseObjectEntity);

        void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity);

        void onGetBadgeSignalStrengthSuccess(BaseObjectEntity<String> baseObjectEntity);

        void onInstallSignalDeviceSuccess(BaseObjectEntity baseObjectEntity);

        void showLoading();

        void hideLoading();

        void onNetError(String errorMsg);

        void onError(String errorMsg);

        void onGetBuildingListError(String errorMsg);

    }

    interface Presenter {

        void getSignalInfoList(String projectId);

        void getBuildingList(String projectId);

        void getBadgeSignalStrength(String macAddress);

        void installSignalDevice(RequestBody requestBody);

    }

}
