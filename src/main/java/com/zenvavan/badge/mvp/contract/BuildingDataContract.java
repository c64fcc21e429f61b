package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

//楼栋的点击的界面 和 中转站工作总时长
public interface BuildingDataContract {

    /**
     * Besides the general onError, two requests have their own error callbacks:
     * onGetBuildingCoverRateListError and onGetBuildingHighFrequencyDetailError. A failure in
     * either can then be reported separately from the other building requests.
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
         * 获取单个楼栋的各项数据-新接口-区域覆盖根据楼栋变化的数据
         * @param buildingCoverRateBaseObjectEntity
         */
        void onGetBuildingCoverRateSuccess(BaseObjectEntity<BuildingCoverRateBean> buildingCoverRateBaseObjectEntity);

        /**
         * 获取清楚人员在岗信息
         *
         * @param cleanerListBaseObjectEntity 获取清楚人员列表的实体
         */
        void onGetUnitCleanerListSuccess(BaseObjectEntity<List<WorkPersonInfoBean>> cleanerListBaseObjectEntity);

        //最新底部更换回去
        void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> buildingWorkDetailBeanBaseObjectEntity);


        /**
         * 获取单个楼栋的各项数据-新接口
         * @param buildingWorkDetailBeanBaseObjectEntity
         */
        void onGetBuildingCoverDetailSuccess(BaseObjectEntity<BuildingWorkDetailInfoBean> buildingWorkDetailBeanBaseObjectEntity);

        /**
         * 楼栋 高频区域 覆盖
         * @param buildingHighFrequencyWorkDetailBeanBaseEntity
         */
        void onGetBuildingHighFrequencyDetailSuccess(BaseObjectEntity<BuildingHighFrequencyWorkDetailBean> buildingHighFrequencyWorkDetailBeanBaseEntity);

        //个人界面的工作状态
        void onGetBuildingCoverRateListSuccess(BaseObjectEntity<List<BuildingWorkDetailBean>> buildingWorkDetailBeanListBaseObjectEntity);

        /**
         * 获取楼栋覆盖率列表的错误回调
         * @param msg
         */
        void onGetBuildingCoverRateListError(String msg);

        /**
         * 楼栋 高频区域 覆盖的错误回调
         * @param msg
         */
        void onGetBuildingHighFrequencyDetailError(String msg);


    }

    /**
     * 获取单个楼栋的Presenter
     */
    interface Presenter {

        /**
         * 获取单个楼栋的各项数据-新接口-区域覆盖根据楼栋变化的数据
         */
        void getBuildingCoverRate(String projectId, String unitName);

        //楼栋 高频区域 覆盖
        void getBuildingHighFrequencyDetail(String projectId, String unitName);

        /**
         * 获取清楚人员在岗信息
         *
         * @param projectId 项目的ID
         * @param startTime 开始的时间
         * @param endTime   结束的时间
         */
        void getUnitCleanerList(String projectId, String startTime, String endTime);

        /**
         * 最新底部更换回去 只是提供一个开启的词条  所有中转站的信息
         * @param projectId
         * @param buildingId
         * @param distance
         */
        void getUnitWorkTimeInfo(String projectId,String buildingId,String distance);



        /**
         * 获取单个楼栋的各项数据-新接口--中转站的排名表
         */
        void getBuildingCoverDetail(RequestBody requestBody);

        //新三个饼的 轨迹 翻页 页面
        void getBuildingCoverRateList(String projectId , String date);
    }

    /**
     * 获取单个楼栋的Model 层
     */
    interface Model {
        /**
         * 获取本楼栋的覆盖率情况
         * @return buildingCoverRateBaseObjectEntity
         */
        Observable<BaseObjectEntity<BuildingCoverRateBean>> getBuildingCoverRate(String projectId, String unitName);

        /**
         * 楼栋 高频区域 覆盖
         * @return buildingHighFrequencyWorkDetailBeanBaseEntity
         */
        Observable<BaseObjectEntity<BuildingHighFrequencyWorkDetailBean>> getBuildingHighFrequencyDetail(String projectId, String unitName);

        /**
         * 最新底部更换回去 只是提供一个开启的词条  所有中转站的信息
         * @param projectId
         * @param buildingId
         * @param distance
         */
        Observable<BaseObjectEntity<BuildingWorkTimeDetailInfoBean>> getUnitWorkTimeInfo(String projectId,String buildingId,String distance);

        /**
         * 获取清楚人员在岗信息
         * @return cleanerListBaseObjectEntity 获取清楚人员列表的实体
         */
        Observable<BaseObjectEntity<List<WorkPersonInfoBean>>> getUnitCleanerList(String projectId, String startTime, String endTime);

        /**
         * 获取单个楼栋的各项数据-新接口
         * @return buildingWorkDetailBeanBaseObjectEntity
         */
        Observable<BaseObjectEntity<BuildingWorkDetailInfoBean>>   getBuildingCoverDetail(RequestBody requestBody);

        //新三个饼的 轨迹 翻页 页面--人员列表
        Observable<BaseObjectEntity<List<BuildingWorkDetailBean>>> getBuildingCoverRateList(String projectId , String keyword);

    }

}
