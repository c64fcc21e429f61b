/*
 * Forwards the spot-check order requests to the shared Retrofit API from RetrofitClient: listing a
 * project's spot orders, reading a spot or reform order's detail, and submitting either kind. Both
 * submit methods take a caller-built RequestBody and return a raw BaseObjectEntity, so no typed
 * result comes back from them. The class stores nothing, so after a submit the caller must reload
 * the list or detail itself.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.ReformOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.SpotOrderDetailBean;
import com.zenvavan.badge.mvp.contract.OrderSpotContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class OrderSpotModel implements OrderSpotContract.Model {

    @Override
    public Observable<BaseObjectEntity<List<OrderSpotBean>>> getSpotOrderList(String projectId) {
        return RetrofitClient.getInstance().getApi().getSpotOrderList(projectId);
    }

    /**
     * getSpotOrderDetail and getReformOrderDetail both take a bare orderId string, so the caller
     * must pick the method that matches the order's kind.
     */
    @Override
    public Observable<BaseObjectEntity<SpotOrderDetailBean>> getSpotOrderDetail(String orderId) {
        return RetrofitClient.getInstance().getApi().getSpotOrderDetail(orderId);
    }

    @Override
    public Observable<BaseObjectEntity> submitSpotOrder(RequestBody body) {
        return RetrofitClient.getInstance().getApi().submitSpotOrder(body);
    }

    @Override
    public Observable<BaseObjectEntity<ReformOrderDetailBean>> getReformOrderDetail(String orderId) {
        return RetrofitClient.getInstance().getApi().getReformOrderDetail(orderId);
    }

    @Override
    public Observable<BaseObjectEntity> submitReformOrder(RequestBody body) {
        return RetrofitClient.getInstance().getApi().submitReformOrder(body);
    }
}
