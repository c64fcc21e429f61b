/*
 * Declares the MVP contract for the message screen. The Model has six calls, each returning an
 * Observable of a BaseObjectEntity wrapper. The View has one success callback per call plus
 * loading and error hooks. The Presenter has void methods with the same names and arguments as the
 * Model calls. Each success callback's parameter type equals the type the matching Model call
 * emits.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainDetailBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface MainMessageContract {

    interface Model {

        Observable<BaseObjectEntity<List<MessageMainBean>>> getMainMessageList(String userId, int type);

        Observable<BaseObjectEntity<MessageMainDetailBean>> getMainMessageDetail(String messageId);

        /**
         * The caller builds the request body; the result is the raw BaseObjectEntity, so no typed
         * payload is exposed, as with readMessageOption below.
         */
        Observable<BaseObjectEntity> submitMessageReason(RequestBody requestBody);

        Observable<BaseObjectEntity> readMessageOption(String messageId);

        Observable<BaseObjectEntity<BuildingWorkTimeDetailInfoBean>> getUnitWorkTimeInfo(String unitId, String scheduleId, String userId);

        /**
         * Yields an Integer payload for a single user id, which is what
         * onGetUnreadMessageNumberSuccess takes.
         */
        Observable<BaseObjectEntity<Integer>> getUnreadMessageNumber(String userId);

    }

    interface View extends BaseView {

        void onGetMainMessageListSuccess(BaseObjectEntity<List<MessageMainBean>> baseObjectEntity);

        void onGetMainMessageDetailSuccess(BaseObjectEntity<MessageMainDetailBean> baseObjectEntity);

        void onSubmitMessageReasonSuccess(BaseObjectEntity baseObjectEntity);

        void onReadMessageOptionSuccess(BaseObjectEntity baseObjectEntity);

        void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> baseObjectEntity);

        void onGetUnreadMessageNumberSuccess(BaseObjectEntity<Integer> baseObjectEntity);

        void showLoading();

        void hideLoading();

        /**
         * Two error hooks are declared, onNetError and onError, each taking only a message string;
         * the interface itself does not say which failures go to which.
         */
        void onNetError(String errorMsg);

        void onError(String errorMsg);

    }

    interface Presenter {

        void getMainMessageList(String userId, int type);

        void getMainMessageDetail(String messageId);

        void submitMessageReason(RequestBody requestBody);

        void readMessageOption(String messageId);

        void getUnitWorkTimeInfo(String unitId, String scheduleId, String userId);

        void getUnreadMessageNumber(String userId);

    }

}
