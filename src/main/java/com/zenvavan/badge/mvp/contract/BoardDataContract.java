/*
 * Defines the contract behind the dashboard. It covers board rates, realtime and all-person data,
 * map layers, on-duty counts, project lists, track tests, abnormal tracks, alerts, fingerprint
 * upload and duty configuration. Every Presenter method returns void, and every Model method
 * returns an RxJava Observable of a BaseObjectEntity, so results reach the screen only through the
 * View's success callbacks or its onError and onNetError hooks. Calls that submit data take an
 * okhttp RequestBody, while lookups take project ids, times or paging numbers. Calls with no typed
 * payload, such as confirmPointTask, dealAlertInfo and uploadFingerPrintInfo, report through
 * callbacks taking a raw BaseObjectEntity.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.home.bean.BoardDataRateBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBeanV2;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.home.bean.WorkTotalTimeBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Groups the View, Presenter and Model for the dashboard. Both getTenantProjectList and
 * getProjectList in the Model emit BaseObjectEntity<List<ProjectEntity>>, and the View has a
 * single callback of that type, onGetProjectListSuccess. A view receiving it cannot tell from the
 * data which of the two requests produced it.
 */
public interface BoardDataContract {

    /**
     * Dashboard callbacks extending BaseView. Some payload types repeat across methods:
     * List<RealTimeDataBean> arrives through both onGetRealTimeDataSuccess and
     * onGetAllPersonDataListSuccess, and List<MapLayerBean> through the floor and building map
     * callbacks. The method called is what distinguishes them.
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
         * 获取看板数据的回调
         *
         * @param boardDataRateBeanBaseObjectEntity 获取看板数据的实体
         */
        void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> boardDataRateBeanBaseObjectEntity);

        /**
         * 获取实时数据列表的回调
         *
         * @param realTimeDataBeanListBaseObjectEntity 获取实时数据列表的实体
         */
        void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> realTimeDataBeanListBaseObjectEntity);

        /**
         * Unlike onGetRealTimeDataSuccess, which receives a list, the V2 result is a single
         * RealTimeDataBeanV2 object. This matches the Model's getV2RealTimeDataList return type.
         */
        void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> realTimeDataBeanListV2ObjectEntity);

        /**
         * 获取地图列表的回调
         *
         * @param mapLayerBeanListBaseObjectEntity 获取地图列表的实体
         */
        void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> mapLayerBeanListBaseObjectEntity);


        /**
         * 获取饼图在岗人数
         */
        void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> onBoardCountBaseObjectEntity);

        /**
         * 获取饼图在岗人数
         */
        void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> onBoardCountBaseObjectEntity);

        //弹出框的信息-- 当日和本月的信息
        void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> workTotalTimeBeanBaseObjectEntity);

        //根据projectid 获取全部项目列表
        void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> projectEntityListBaseObjectEntity);


        //轨迹测试的回调
        void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean> > trackIdBaseObjectEntity);

        //获取异常轨迹点 路线
        void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> incredibleTrackBeanList);

        //确认点位任务的回调
        void onConfirmPointTaskSuccess(BaseObjectEntity baseObjectEntity);

        //获取全部人员数据列表的回调
        void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> realTimeDataBeanListBaseObjectEntity);

        //获取异常数量的回调
        void onGetExceptionCountSuccess(BaseObjectEntity<Integer> exceptionCountBaseObjectEntity);

        //处理告警的回调
        void onDealAlertInfoSuccess(BaseObjectEntity baseObjectEntity);

        /**
         * Receives only the response envelope for the fingerprint upload. The Model's
         * uploadFingerPrintInfo declares no payload type for its RequestBody submission.
         */
        void onUploadFingerPrintInfoSuccess(BaseObjectEntity baseObjectEntity);

        //获取告警列表的回调
        void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> messageEntityListBaseObjectEntity);

        //画地图的回调
        void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> mapComplexBeanBaseObjectEntity);

        //获取对应的 区 横 列的信息
        void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> garageAreaListBean);

        /**
         * Same payload type as onGetMapLayerDetailSuccess, List<MapLayerBean>, but answers the
         * building-level request getMapLayerDetailBuilding rather than the floor-level one. A view
         * can therefore draw building layers without confusing them with floor layers.
         */
        void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> mapLayerBeanListBaseObjectEntity);

        /**
         * Receives the HomeDutyInfoEntity wrapper that the Model's getDutyConfigInfo emits. The
         * Presenter's version takes three strings, the last two being a start and end time.
         */
        void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> homeDutyInfoEntityBaseObjectEntity);

    }

    /**
     * 获取看板数据的Presenter
     */
    interface Presenter {

        /**
         * 获取看板数据
         *
         * @param projectId 项目Id
         */
        void getBoardDataRate(String projectId);

        /**
         * 获取实时数据
         *
         * @param projectId 项目Id
         */
        void getRealTimeDataList(String projectId);

        //获取实时数据(V2)
        void getV2RealTimeDataList(String projectId);

        /**
         * 获取地图列表
         *
         * @param projectId 项目Id
         */
        void getMapLayerDetail(int layerFloor, String projectId);

        //楼栋层
        void getMapLayerDetailBuilding(int buildingId, String projectId);

        /**
         * 获取真实的在岗数据
         *
         * @param projectId 项目Id
         */
        void getOnBoardCount(String projectId, String accessTime);

        /**
         * 胸牌真实的在岗数据
         *
         * @param projectId 项目Id
         */
        void getOnBoardBadgeCount(String projectId);

        //弹出框的信息--养护状态
        void getTotalWorkTime(String userToken, String userInfo);

        //通过租户id 获取对应的全部项目
        void getTenantProjectList(int page ,int size);

        //获取项目列表
        void getProjectList(RequestBody projectId);

        //获取轨迹测试数据
        void getTrackTest(RequestBody projectId);

        //获取异常轨迹点 路线
        void getIncredibleTrackList(RequestBody body);

        //确认点位任务
        void confirmPointTask(String projectId, String taskId);

        //获取全部人员数据列表
        void getAllPersonDataList(String projectId);

        //获取异常数量
        void getExceptionCount(String projectId, String buildingId);

        //告警对应的状态上报
        void dealAlertInfo(RequestBody dealParamsBody);

        //手机端指纹上报
        void uploadFingerPrintInfo(RequestBody uploadBody);
        //获取告警列表 （根据时间段）
        void getTabAlertList(String userId, String startTime, String endTime, boolean unreadOnly, int page, int size);

        //获取地图的详情信息
        void getMapComplexDetail(String alertId);

        //点击选择楼横列 详细 获取告警的区域的信息
        void getGarageAreaList(long uid, String floorName);

        //获取值班时间
        void getDutyConfigInfo(String secretKey, String startTime, String endTime);

    }

    /**
     * 获取实时数据的Model 层
     */
    interface Model {
        /**
         * 获取看板的数据
         *
         * @param projectId 项目Id
         * @return boardDataRateBeanBaseObjectEntity 获取看板数据的实体
         */
        Observable<BaseObjectEntity<BoardDataRateBean>> getBoardDataRate(String projectId);

        /**
         * 获取实时的数据
         *
         * @param projectId 项目Id
         * @return realTimeDataBeanListBaseObjectEntity 获取实时数据列表的实体
         */
        Observable<BaseObjectEntity<List<RealTimeDataBean>>> getRealTimeDataList(String projectId);

        /**
         * Emits one RealTimeDataBeanV2 per response rather than the RealTimeDataBean list returned
         * by getRealTimeDataList for the same project id argument.
         */
        Observable<BaseObjectEntity<RealTimeDataBeanV2>> getV2RealTimeDataList(String projectId);

        /**
         * 获取地图的数据
         *
         * @param projectId 项目Id
         * @return mapLayerBeanListBaseObjectEntity 获取地图列表的实体
         */
        Observable<BaseObjectEntity<List<MapLayerBean>>> getMapLayerDetail(int layerFloor, String projectId);

        /**
         * Takes an int and a project id, like getMapLayerDetail, and returns the same
         * List<MapLayerBean> wrapper. Its result is routed to onGetMapLayerDetailBuildingSuccess
         * rather than the floor callback.
         */
        Observable<BaseObjectEntity<List<MapLayerBean>>> getMapLayerDetailBuilding(int layerFloor, String projectId);


        /**
         * 获取饼图的数据
         *
         * @param projectId  项目Id
         * @param accessTime 上传时间
         */
        Observable<BaseObjectEntity<Integer>> getOnBoardCount(String projectId, String accessTime);

        /**
         * 获取饼图的数据 最新一次的在岗
         *
         * @param projectId 项目Id
         */
        Observable<BaseObjectEntity<Integer>> getOnBoardBadgeCount(String projectId);

        //通过租户id 获取对应的全部项目
        Observable<BaseObjectEntity<List<ProjectEntity>>> getTenantProjectList(int page ,int size);

        //获取项目列表
        Observable<BaseObjectEntity<List<ProjectEntity>>> getProjectList(RequestBody projectId);


        //弹出框的信息--养护状态
        Observable<BaseObjectEntity<WorkTotalTimeBean>> getTotalWorkTime(String userToken, String userInfo);

        /**
         * Takes three strings in the same positions as the Presenter's getDutyConfigInfo. Its
         * Observable emits the HomeDutyInfoEntity wrapper consumed by onGetDutyConfigInfoSuccess.
         */
        Observable<BaseObjectEntity<HomeDutyInfoEntity>> getDutyConfigInfo(String userToken, String userInfo , String recordList);

        //获取轨迹测试数据
        Observable<BaseObjectEntity<List<TrackTestBean> >> getTrackTest(RequestBody projectId);

       //获取异常轨迹点 路线
        Observable<BaseObjectEntity<List<InCredibleTrackBean>>> getIncredibleTrackList(RequestBody body);

        //确认点位任务
        Observable<BaseObjectEntity> confirmPointTask(String projectId, String taskId);

        //获取全部人员数据列表
        Observable<BaseObjectEntity<List<RealTimeDataBean>>> getAllPersonDataList(String projectId);

        //根据projectId获取对应的 异常数目
        Observable<BaseObjectEntity<Integer>> getExceptionCount(String xparsedData, String projectId);

        //处理告警
        Observable<BaseObjectEntity> dealAlertInfo(RequestBody dealParamsBody);

        //手机端指纹上报
        Observable<BaseObjectEntity> uploadFingerPrintInfo(RequestBody uploadBody);

        //获取告警列表 （根据时间段）
        Observable<BaseObjectEntity<List<MessageBean>>> getTabAlertList(String userId, String startTime, String endTime, boolean unreadOnly, int page, int pageSize);

        //获取地图的详情信息
        Observable<BaseObjectEntity<MapComplexBean>> getMapComplexDetail(String complexStringId);

        //获取对应的 楼横 层的信息
        Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(long projectId, String complexName);

    }

}
