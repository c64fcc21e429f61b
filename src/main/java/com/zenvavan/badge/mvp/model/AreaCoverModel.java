/*
 * Implements the area-coverage contract's Model as a thin pass-through to the shared Retrofit API
 * from RetrofitClient, forwarding every argument unchanged. It provides coverage lists and details
 * for single days and for date ranges, the people in posts, per-person work time, timelines and
 * GPS tracks, composite map data and an integer figure per area. Nothing is stored or converted,
 * so paging values, time units and date formats are whatever the caller passes.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class AreaCoverModel implements AreaCoverContract.Model {

    @Override
    public Observable<BaseObjectEntity<List<AreaCoverInfoBean>>> getAreaCoverInfo(String dataType, String uploadDate, int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded as given. getAreaCoverInfoDuration keeps the same
        // paging pair and adds a second date and an area name.
        return RetrofitClient.getInstance().getApi().getAreaCoverInfo(dataType, uploadDate, pageNum, pageSize);
    }

    @Override
    public Observable<BaseObjectEntity<List<PersonBeanInPost>>> getPersonListInPost(long time) {
        return RetrofitClient.getInstance().getApi().getPersonListInPost(time);
    }

    @Override
    public Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetail(String areaId, long time, String tenantId, String photoType) {
        // Three queries return the same AreaCoverDetailBean. This one is keyed by area, time,
        // tenant and photoType; getAreaCoverDetailAll takes time, area and dataType; the Duration
        // form adds an upload-date range.
        return RetrofitClient.getInstance().getApi().getAreaCoverDetail(areaId, time, tenantId, photoType);
    }

    @Override
    public Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetailAll(long time, String areaId, String dataType) {
        return RetrofitClient.getInstance().getApi().getAreaCoverDetailAll(time, areaId, dataType);
    }

    @Override
    public Observable<BaseObjectEntity<List<MapInPostBean>>> getMapInPostBean(long time, String checkExceptionTenantId) {
        // time is a long here, while the work-time and track queries below take their timestamps
        // as Strings.
        return RetrofitClient.getInstance().getApi().getMapInPostBean(time, checkExceptionTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<Long>> getPersonTotalWorkTime(String checkExceptionTenantId, String startTimeStamp, String endTimeStamp) {
        // The start and end timestamps travel as Strings, so a caller holding long values must
        // convert them before calling.
        return RetrofitClient.getInstance().getApi().getPersonTotalWorkTime(checkExceptionTenantId, startTimeStamp, endTimeStamp);
    }

    @Override
    public Observable<BaseObjectEntity<List<PersonWorkTimeBean>>> getPersonTimeLineList(String checkExceptionTenantId, String startTimeStamp, String endTimeStamp) {
        return RetrofitClient.getInstance().getApi().getPersonTimeLineList(checkExceptionTenantId, startTimeStamp, endTimeStamp);
    }

    @Override
    public Observable<BaseObjectEntity<List<GpsTrackBean>>> getPersonGpsTrackList(String projectTenantId, String startTimeStamp, String endTimeStamp) {
        // Uses projectTenantId where the two methods above use checkExceptionTenantId, with the
        // same String timestamp pair.
        return RetrofitClient.getInstance().getApi().getPersonGpsTrackList(projectTenantId, startTimeStamp, endTimeStamp);
    }

    @Override
    public Observable<BaseObjectEntity<List<AreaCoverInfoBean>>> getAreaCoverInfoDuration(String dataType, String uploadDate1, String uploadDate2, String areaName, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().getAreaCoverInfoDuration(dataType, uploadDate1, uploadDate2, areaName, pageNum, pageSize);
    }

    @Override
    public Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetailAllDuration(long time, String uploadDate1, String uploadDate2, String areaId, String dataType) {
        // Both the long time and the uploadDate1/uploadDate2 range are forwarded; how they combine
        // is left to the API.
        return RetrofitClient.getInstance().getApi().getAreaCoverDetailAllDuration(time, uploadDate1, uploadDate2, areaId, dataType);
    }

    @Override
    public Observable<BaseObjectEntity<MapComplexBean>> getMapComplexDetail(String projectId) {
        // Forwards to the same API method as AlertModel and BoardDataModel do.
        return RetrofitClient.getInstance().getApi().getMapComplexDetail(projectId);
    }

    @Override
    public Observable<BaseObjectEntity<Integer>> getAreaRoundMetreBean(String projectId,String areaId) {
        // The payload is a bare Integer for the given project and area.
        return RetrofitClient.getInstance().getApi().getAreaRoundMetreBean(projectId,areaId);
    }


}
