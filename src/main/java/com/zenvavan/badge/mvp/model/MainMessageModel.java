/*
 * Backs the home-page message screens. It fetches the message list, unread count and detail, marks
 * a message as read and submits a reason, and it also offers the unit work-time request used by
 * the building screens. Every method forwards its arguments to the shared Retrofit API from
 * RetrofitClient and returns that Observable unchanged, keeping no state. A refreshed unread count
 * therefore has to be requested again by the caller after readMessageOption completes.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainDetailBean;
import com.zenvavan.badge.mvp.contract.MainMessageContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 首页消息Model
 */
public class MainMessageModel implements MainMessageContract.Model {

    @Override
    public Observable<BaseObjectEntity<BuildingWorkTimeDetailInfoBean>> getUnitWorkTimeInfo(String unitId, String date, String type) {
        return RetrofitClient.getInstance().getApi().getUnitWorkTimeInfo(unitId, date, type);
    }

    @Override
    public Observable<BaseObjectEntity<List<MessageMainBean>>> getMainMessageList(String userId, int type) {
        return RetrofitClient.getInstance().getApi().getMainMessageList(userId, type);
    }

    /**
     * Its raw BaseObjectEntity result carries no typed payload back to the caller.
     */
    @Override
    public Observable<BaseObjectEntity> readMessageOption(String messageId) {
        return RetrofitClient.getInstance().getApi().readMessageOption(messageId);
    }

    @Override
    public Observable<BaseObjectEntity<Integer>> getUnreadMessageNumber(String userId) {
        return RetrofitClient.getInstance().getApi().getUnreadMessageNumber(userId);
    }

    @Override
    public Observable<BaseObjectEntity<MessageMainDetailBean>> getMainMessageDetail(String messageId) {
        return RetrofitClient.getInstance().getApi().getMainMessageDetail(messageId);
    }

    @Override
    public Observable<BaseObjectEntity> submitMessageReason(RequestBody body) {
        return RetrofitClient.getInstance().getApi().submitMessageReason(body);
    }
}
