/*
 * Defines the three-part contract for the alert screens. The Presenter's request methods all
 * return void, each Model method returns an RxJava Observable of a BaseObjectEntity wrapper, and
 * the View receives results through typed success callbacks. The payload type inside a Model
 * Observable matches the argument of a View callback. For example, getAlertDetail yields
 * BaseObjectEntity<MessageDetailBean>, the same type onGetAlertDetailSuccess accepts. Because the
 * Presenter returns nothing, a caller sees outcomes only through the View, which also declares
 * showLoading and hideLoading plus two failure callbacks, onError and onNetError, each carrying a
 * message string.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

//警告的协议类
public interface AlertContract {

    /**
     * Callback side of the contract, extending BaseView. Several callbacks share one payload type:
     * four take BaseObjectEntity<List<MessageBean>> and two take
     * BaseObjectEntity<List<ExceptionInfoBean>>. An implementation therefore knows which request
     * delivered a list only by which method was called, not by the data's type.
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
         * 获取告警列表的回调
         *
         * @param alertListEntity 获取告警列表的实体
         */
        void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> alertListEntity);

        /**
         * 获取告警详情的回调
         *
         * @param alertDetailBeanBaseObjectEntity 获取告警详情的实体
         */
        void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> alertDetailBeanBaseObjectEntity);

        /**
         * 处理告警的回调
         *
         * @param dealResp 处理告警的实体
         */
        void onDealAlertInfoSuccess(BaseObjectEntity dealResp);

        /**
         * Carries the same list type as onGetAlertListSuccess but is a separate entry point. The
         * Presenter's getTabAlertList, which filters by a start and end time and an unreadOnly
         * flag, can then report apart from the plain paged list.
         */
        void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> alertListEntity);

        /**
         * Receives a MapComplexBean wrapper, the payload type that the Model's
         * getMapComplexDetail(complexStringId) Observable emits.
         */
        void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> alertListEntity);

        /**
         * Receives the UserInfoEntity wrapper matching the Model's getUserInfo(projectId, status,
         * keyword), the one request here that carries a status code and a keyword together.
         */
        void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> userInfoBean);

        //获取告警的区域的信息的回调
        void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> garageAreaListBean);

        //获取告警异常列表
        void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> exceptionInfoListBean);

        //获取告警异常列表(全部)
        void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> exceptionInfoAllListBean);

        //根据uid获取告警列表
        void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> personAlertListBean);
        /**
         * Takes a raw BaseObjectEntity with no typed payload, like onDealAlertInfoSuccess. The
         * read-state update posts a RequestBody and the callback gets only the response envelope.
         */
        void onUpdateMessageReadSuccess(BaseObjectEntity readResp);

        /**
         * A fourth callback with the alert list type. It is kept apart from the tab, person and
         * plain list callbacks so a view can route realtime results separately even though the
         * data type is identical.
         */
        void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> tabAlertListBean);

        //获取异常数量的回调
        void onGetExceptionCountSuccess(BaseObjectEntity<Integer> exceptionCountBean);
    }

    /**
     * 告警的Presenter
     */
    interface Presenter {
        /**
         * 获取告警列表
         * 根据时间+标签类型 分开
         *
         */
        void getAlertListSort(String tabType, boolean unreadOnly, String startTime, int page, int pageSize);
        //通用的返回列表
        void getTabAlertList(String userId,String startTime ,String endTime ,boolean unreadOnly ,int page, int pageSize );

        /**
         * 获取告警列表-
         *
         * @param userId 用户Id
         */
        void getAlertList(String userId, int page, int pageSize);

        /**
         * 获取实时 和 历史告警列表
         *
         * @param userId 用户Id
         */
        void getRealTimeAndHistoryAlertList(String userId, String startTime, String endTime, int page, int pageSize);



        /**
         * 获取告警详情
         *
         * @param alertId 告警Id
         */
        void getAlertDetail(String alertId);

        /**
         * 处理告警信息
         *
         * @param dealParamsBody 处理相关告警信息的参数
         */
        void dealAlertInfo(RequestBody dealParamsBody);

        /**
         * 获取地图区域信息
         */
        void getMapComplexDetail(String complexStringId);

        //获取告警的区域的信息
        void getGarageAreaList(long projectId, String complexName);

        //获取告警异常列表
        void getExceptionInfoList(String startTime, String endTime, int page);

        //获取告警异常列表(全部)
        void getAllExceptionInfoList(String startTime, String endTime);
        //根据uid获取告警列表
        void getPersonAlertList(String startTime, String endTime, long uid,long projectId ,int page, int pageSize);

        //已读未读
        void updateMessageRead(RequestBody body);
        //获取用户的信息
        void getUserInfo(long projectId, int status,String keyword);


        //获取异常数量
        void getExceptionCount(String serialNum, String buildingName);

    }

    /**
     * 获取告警列表的Model 层
     */
    interface Model {
        /**
         * 获取告警列表
         *
         * @param userId 用户Id
         * @return alertListEntityObservable 获取告警列表的实体
         */
        Observable<BaseObjectEntity<List<MessageBean>>> getAlertListSort(String userId,boolean unread, String startTime,  int page,int pageSize );
        /**
         * Takes the same six arguments, in the same order, as the Presenter's getTabAlertList:
         * user id, start and end time strings, unread-only flag, page and page size.
         */
        Observable<BaseObjectEntity<List<MessageBean>>> getTabAlertList(String userId,String startTime ,String endTime ,boolean unreadOnly ,int page, int pageSize );

        /**
         * The simplest list query, bounded only by page and pageSize with no time range or unread
         * filter. Its Observable emits the same MessageBean list wrapper as the other list
         * queries.
         */
        Observable<BaseObjectEntity<List<MessageBean>>> getAlertList(String userId, int page, int pageSize);

        /**
         * 获取实时 和 历史告警列表
         *
         * @param userId 用户Id
         */
        Observable<BaseObjectEntity<List<MessageBean>>> getRealTimeAndHistoryAlertList(String userId, String startTime, String endTime, int page, int pageSize);


        /**
         * 获取告警详情
         *
         * @param alertId 告警Id
         * @return alertDetailBeanBaseObjectEntity 获取告警详情的实体
         */
        Observable<BaseObjectEntity<MessageDetailBean>> getAlertDetail(String alertId);

        /**
         * 处理告警信息
         *
         * @param dealParamsBody 处理相关告警信息的参数
         * @return dealResp 处理告警的实体
         */
        Observable<BaseObjectEntity> dealAlertInfo(RequestBody dealParamsBody);

        /**
         * 获取地址信息
         *
         * @return mapComplexBeanBaseObjectEntity 区域分区信息
         */
        Observable<BaseObjectEntity<MapComplexBean>> getMapComplexDetail(String complexStringId);

        //获取对应的 区 横 列的信息
        Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(long projectId, String complexName);

        //获取告警异常列表
        Observable<BaseObjectEntity<List<ExceptionInfoBean>>> getExceptionInfoList(String startTime, String endTime, int page);

        //获取告警异常列表(全部)
        Observable<BaseObjectEntity<List<ExceptionInfoBean>>> getAllExceptionInfoList(String startTime, String endTime);

        //根据uid获取告警列表
        Observable<BaseObjectEntity<List<MessageBean>>> getPersonAlertList(String startTime , String endTime ,long uid,long projectId,int page,int pageSize);

        //已读未读
        Observable<BaseObjectEntity> updateMessageRead(RequestBody body);

        //获取用户的信息
        Observable<BaseObjectEntity<UserInfoEntity>> getUserInfo(long projectId, int status, String keyword);

        //获取异常数量
        Observable<BaseObjectEntity<Integer>> getExceptionCount(String xparsedData, String projectId);

    }


}
