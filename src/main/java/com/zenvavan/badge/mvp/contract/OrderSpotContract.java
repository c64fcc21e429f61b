/*
 * Declares the MVP contract for spot checks and reform orders. It covers two submit calls that
 * take request bodies the caller builds, a spot order list per project and two detail lookups by
 * order id. Model calls return Observables of BaseObjectEntity wrappers, and the Presenter repeats
 * them as void methods. Each call has a matching View success callback.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.ReformOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.SpotOrderDetailBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface OrderSpotContract {

    interface Model {

        /**
         * Both submit calls emit the raw BaseObjectEntity, so no typed payload reaches
         * onSubmitReformOrderSuccess or onSubmitSpotOrderSuccess.
         */
        Observable<BaseObjectEntity> submitReformOrder(RequestBody requestBody);

        Observable<BaseObjectEntity> submitSpotOrder(RequestBody requestBody);

        Observable<BaseObjectEntity<List<OrderSpotBean>>> getSpotOrderList(String projectId);

        Observable<BaseObjectEntity<SpotOrderDetailBean>> getSpotOrderDetail(String orderId);

        Observable<BaseObjectEntity<ReformOrderDetailBean>> getReformOrderDetail(String orderId);

    }

    interface View extends BaseView {

        void onSubmitReformOrderSuccess(BaseObjectEntity baseObjectEntity);

        void onSubmitSpotOrderSuccess(BaseObjectEntity baseObjectEntity);

        void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> baseObjectEntity);

        void onGetSpotOrderDetailSuccess(BaseObjectEntity<SpotOrderDetailBean> baseObjectEntity);

        void onGetReformOrderDetailSuccess(BaseObjectEntity<ReformOrderDetailBean> baseObjectEntity);

        void showLoading();

        void hideLoading();

        void onNetError(String errorMsg);

        void onError(String errorMsg);

        /**
         * Only the spot order list has its own error callback; failures of the other calls have
         * just the general onNetError and onError to go to.
         */
        void onGetSpotOrderListError(String errorMsg);

    }

    interface Presenter {

        void submitReformOrder(RequestBody requestBody);

        void submitSpotOrder(RequestBody requestBody);

        void getSpotOrderList(String projectId);

        void getSpotOrderDetail(String orderId);

        void getReformOrderDetail(String orderId);

    }

}
