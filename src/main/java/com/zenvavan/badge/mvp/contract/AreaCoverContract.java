package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

//地区覆盖 和 人员时间轴的契约类
public interface AreaCoverContract {

    /**
     * Screen side for area coverage and the person timeline. Two callbacks,
     * onGetAreaCoverDetailSuccess and onGetAreaCoverDetailAllSuccess, share the
     * AreaCoverDetailBean payload. Which one a request lands in is fixed by the presenter, not by
     * the type.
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
         * 获取区域覆盖情况的回调----------区域覆盖页面的初始化数据
         *
         * @param areaCoverDetailBeanBaseObjectEntity 获取区域覆盖情况的实体
         */
        void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseObjectEntity);

        /**
         * 获取区域覆盖列表的回调----------区域覆盖的列表的切换数据
         *
         * @param areaCoverInfoBeanBaseObjectEntity 获取区域覆盖列表的实体
         */
        void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> areaCoverInfoBeanBaseObjectEntity);

        /**
         * 获取人员在岗信息的回调----------获取的是人员时间轴的最底层下拉数据
         *
         * @param personBeanInPostBaseObjectEntity 获取人员在岗信息的实体
         */
        void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> personBeanInPostBaseObjectEntity);

        /**
         * 获取人员时间轴列表的回调----------人员时间轴的具体的值
         *
         * @param personWorkTimeBeanBaseObjectEntity 获取人员时间轴列表的实体
         */
        void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> personWorkTimeBeanBaseObjectEntity);

        /**
         * 获取人员总工作时长的回调------人员时间轴总工作事件展示
         *
         * @param totalWorkTimeBaseObjectEntity 获取人员总工作时长的实体
         */
        void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> totalWorkTimeBaseObjectEntity);

        /**
         * 获取地图当前组合的回调---------地图上的对应的数据
         *
         * @param mapInPostBeanBaseObjectEntity 获取地图当前组合的实体
         */
        void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> mapInPostBeanBaseObjectEntity);

        //获取小区覆盖的中转站信息
        void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> mapComplexBeanBaseObjectEntity);

        //根据单个 楼栋id 获取 其中转站的信息
        void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseEntity);

        //获取人员GPRS时间段
        void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> gpsTrackBeanListBaseEntity);

        //按清洁时间获取清洁轮次数
        void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> AreaRoundMetreBeanListBaseEntity);

    }

    /**
     * 获取区域覆盖情况的Presenter
     */
    interface Presenter {
        /**
         * projectId is a String here, while getAreaCoverDetailAll and
         * getAreaCoverDetailAllDuration take it as a long. Callers hold one form and must convert
         * for the other. complexId is always a long.
         */
        void getAreaCoverDetail(String projectId, long complexId, String startTime, String endTime);

        //根据 projectid 所有楼栋的3个饼的轨迹
        void getAreaCoverDetailAll(long projectId, String startTime, String endTime);

        //根据 projectid 所有楼栋的3个饼的轨迹
        void getAreaCoverDetailAllDuration(long projectId, String startDate, String endDate, String startTime,String endTime);

        /**
         * 获取区域覆盖列表
         *
         * @param startTime 开始时间
         * @param endTime   结束时间
         */
        void getAreaCoverInfo(String startTime, String endTime, int page, int pageSize);

        /**
         * Dates and times are passed as four separate strings in the order startDate, endDate,
         * startTime, endTime, followed by paging. All four are Strings, so a reordered call
         * compiles silently.
         */
        void getAreaCoverInfoDuration(String startDate, String endDate, String startTime, String endTime,int page, int pageSize);

        /**
         * 获取人员在岗情况
         *
         * @param projectId 项目的ID
         */
        void getPersonListInPost(long projectId);

        /**
         * 获取人员时间轴列表
         *
         * @param userJobNum 用户的工号
         * @param startTime  开始时间
         * @param endTime    结束时间
         */
        void getPersonTimeLineList(String userJobNum, String startTime, String endTime);

        /**
         * 获取人员总工作时长
         *
         * @param userJobNum 用户的工号
         * @param startTime  开始时间
         * @param endTime    结束时间
         */
        void getPersonTotalWorkTime(String userJobNum, String startTime, String endTime);

        /**
         * 获取地图当前组合
         *
         * @param projectId 项目ID
         * @param mapDate   地图的时间-精确到日期
         */
        void getMapInPostBean(long projectId, String mapDate);

        //获取地图区域信息
        void getMapComplexDetail(String complexStringId);

        //获取人员GPRS时间段
        void getPersonGpsTrackList(String projectId,String startTime ,String endTime);
        //按清洁时间获取清洁轮次数
        void getAreaRoundMetreBean(String projectId,String date );

    }

    /**
     * 获取区域覆盖情况的Model 层
     */
    interface Model {
        /**
         * 获取区域覆盖情况
         *
         * @param startTime 开始时间
         * @param endTime   结束时间
         * @return areaCoverDetailBeanBaseObjectEntity 获取区域覆盖情况的实体
         */
        Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetail(String projectId, long complexId, String startTime, String endTime);

        //根据 projectid 所有楼栋的3个饼的轨迹
        Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetailAll(long projectId, String startTime, String endTime);

        //根据 projectid 所有楼栋的3个饼的轨迹
        Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetailAllDuration(long projectId, String startDate, String endDate, String startTime, String endTime);



        /**
         * 获取区域覆盖列表
         *
         * @param startTime 开始时间
         * @param endTime   结束时间
         * @return areaCoverInfoBeanBaseObjectEntity 获取区域覆盖列表的实体
         */
        Observable<BaseObjectEntity<List<AreaCoverInfoBean>>> getAreaCoverInfo(String startTime, String endTime, int page, int pageSize);

        /**
         * Must keep the same argument order as Presenter.getAreaCoverInfoDuration, because the
         * Strings are matched only by position.
         */
        Observable<BaseObjectEntity<List<AreaCoverInfoBean>>> getAreaCoverInfoDuration(String startDate,String endDate,String startTime, String endTime,int page, int pageSize);

        /**
         * 获取人员在岗情况
         *
         * @return personBeanInPostBaseObjectEntity 获取人员在岗情况的实体
         */
        Observable<BaseObjectEntity<List<PersonBeanInPost>>> getPersonListInPost(long projectId);

        /**
         * 获取人员时间轴列表
         *
         * @param userJobNumber 用户的工号
         * @param startTime     开始时间
         * @param endTime       结束时间
         * @return personWorkTimeBeanBaseObjectEntity 获取人员时间轴列表的实体
         */
        Observable<BaseObjectEntity<List<PersonWorkTimeBean>>> getPersonTimeLineList(String userJobNumber, String startTime, String endTime);

        /**
         * 获取人员总工作时长
         *
         * @param userJobNumber 用户的工号
         * @param startTime     开始时间
         * @param endTime       结束时间
         * @return totalWorkTimeBaseObjectEntity 获取人员总工作时长的实体
         */
        Observable<BaseObjectEntity<Long>> getPersonTotalWorkTime(String userJobNumber, String startTime, String endTime);

        /**
         * 获取地图当前组合
         *
         * @param projectId 项目ID
         * @param mapDate   地图的时间-精确到日期
         * @return baseObjectEntity 获取地图当前组合的实体
         */
        Observable<BaseObjectEntity<List<MapInPostBean>>> getMapInPostBean(long projectId, String mapDate);

        //获取地图区域信息
        Observable<BaseObjectEntity<MapComplexBean>> getMapComplexDetail(String complexStringId);

        //获取人员GPRS时间段
        Observable<BaseObjectEntity<List<GpsTrackBean>>> getPersonGpsTrackList(String projectId,String startTime ,String endTime);

        //按清洁时间获取清洁轮次数
        Observable<BaseObjectEntity<Integer>> getAreaRoundMetreBean(String projectId,String date );

    }

}
