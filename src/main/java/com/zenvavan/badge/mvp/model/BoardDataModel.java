/*
 * Implements the dashboard contract's Model, each method returning the Observable of a call on the
 * shared Retrofit API from RetrofitClient. It covers board rates, real-time person data in two
 * forms, map layers and composite map detail, project lists, exception and on-board counts, work
 * time, garage areas, fingerprint upload, tab alerts, duty config, track lists, point-task
 * confirmation and alert handling. Nothing is cached or converted, and arguments go out as given,
 * so the caller owns paging, time formats and threading. Several methods reach the same API
 * methods as AlertModel, so changes to those API signatures affect both classes.
 */
package com.zenvavan.badge.mvp.model;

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
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class BoardDataModel implements BoardDataContract.Model {
    @Override
    public Observable<BaseObjectEntity<BoardDataRateBean>> getBoardDataRate(String projectTenantId) {
        return RetrofitClient.getInstance().getApi().getBoardDataRate(projectTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<List<RealTimeDataBean>>> getRealTimeDataList(String projectTenantId) {
        return RetrofitClient.getInstance().getApi().getRealTimeDataList(projectTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<List<MapLayerBean>>> getMapLayerDetail(int projectTenantId, String projectId) {
        // projectTenantId is an int and fills the first slot of the API method, with projectId in
        // the second.
        return RetrofitClient.getInstance().getApi().getMapLayerDetail(projectTenantId, projectId);
    }

    @Override
    public Observable<BaseObjectEntity<List<MapLayerBean>>> getMapLayerDetailBuilding(int projectBuildingId, String projectFloorId) {
        // Calls the same API method as getMapLayerDetail, putting projectBuildingId in the int
        // slot and projectFloorId in the String slot. The two methods share one endpoint and
        // differ only in which ids the caller supplies.
        return RetrofitClient.getInstance().getApi().getMapLayerDetail(projectBuildingId, projectFloorId);
    }

    @Override
    public Observable<BaseObjectEntity<List<ProjectEntity>>> getProjectList(RequestBody body) {
        // The project list is filtered by a RequestBody; getTenantProjectList below pages with int
        // page and size instead.
        return RetrofitClient.getInstance().getApi().getProjectList(body);
    }

    @Override
    public Observable<BaseObjectEntity<Integer>> getExceptionCount(String projectId, String checkExceptionTenantId) {
        // Passes projectId in the slot where AlertModel passes projectTenantId for the same API
        // method.
        return RetrofitClient.getInstance().getApi().getExceptionCount(projectId, checkExceptionTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<Integer>> getOnBoardCount(String projectId, String onBoardTimeStamp) {
        // onBoardTimeStamp is a String and is forwarded without formatting.
        return RetrofitClient.getInstance().getApi().getOnBoardCount(projectId,onBoardTimeStamp);
    }

    @Override
    public Observable<BaseObjectEntity<Integer>> getOnBoardBadgeCount(String projectId) {
        // Keyed by project alone, with no timestamp as getOnBoardCount has.
        return RetrofitClient.getInstance().getApi().getOnBoardBadgeCount(projectId);
    }

    @Override
    public Observable<BaseObjectEntity<List<RealTimeDataBean>>> getAllPersonDataList(String projectTenantId) {
        // Same key and element type as getRealTimeDataList; only the API method differs.
        return RetrofitClient.getInstance().getApi().getAllPersonDataList(projectTenantId);
    }

    @Override
    public Observable<BaseObjectEntity<WorkTotalTimeBean>> getTotalWorkTime(String projectTenantId, String dateStamp) {
        // dateStamp is a String and goes out as given.
        return RetrofitClient.getInstance().getApi().getTotalWorkTime(projectTenantId, dateStamp);
    }

    @Override
    public Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(long time, String projectId) {
        // Same forwarding as AlertModel.getGarageAreaList, with time first.
        return RetrofitClient.getInstance().getApi().getGarageAreaList(time,projectId);
    }

    @Override
    public Observable<BaseObjectEntity> uploadFingerPrintInfo(RequestBody body) {
        // The fingerprint data is carried entirely by the body; the raw reply has no typed
        // payload.
        return RetrofitClient.getInstance().getApi().uploadFingerPrintInfo(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<MessageBean>>> getTabAlertList(String projectTenantId,
                                                                            String checkExceptionTenantId,
                                                                            String alertType,
                                                                            boolean isRead,
                                                                            int actionType,
                                                                            int pageNum) {
        // Forwards identically to AlertModel.getTabAlertList, in the same argument order.
        return RetrofitClient.getInstance().getApi().getTabAlertList(projectTenantId, checkExceptionTenantId, alertType, isRead, actionType, pageNum);
    }

    @Override
    public Observable<BaseObjectEntity<HomeDutyInfoEntity>> getDutyConfigInfo(String projectId, String checkExceptionTenantId, String date) {
        // Duty config is looked up by project, tenant and a String date.
        return RetrofitClient.getInstance().getApi().getDutyConfigInfo(projectId, checkExceptionTenantId, date);
    }

    @Override
    public Observable<BaseObjectEntity<MapComplexBean>> getMapComplexDetail(String projectId) {
        return RetrofitClient.getInstance().getApi().getMapComplexDetail(projectId);
    }

    @Override
    public Observable<BaseObjectEntity<RealTimeDataBeanV2>> getV2RealTimeDataList(String projectId) {
        // Returns one RealTimeDataBeanV2 object keyed by projectId, where getRealTimeDataList
        // returns a list keyed by projectTenantId.
        return RetrofitClient.getInstance().getApi().getV2RealTimeDataList(projectId);
    }

    @Override
    public Observable<BaseObjectEntity<List<InCredibleTrackBean>>> getIncredibleTrackList(RequestBody body) {
        // Both track queries take a caller-built RequestBody and return lists.
        return RetrofitClient.getInstance().getApi().getIncredibleTrackList(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<TrackTestBean>>> getTrackTest(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getTrackTest(body);
    }

    @Override
    public Observable<BaseObjectEntity> confirmPointTask(String projectId,String taskId) {
        // projectId and taskId are forwarded in that order; the reply has no typed payload.
        return RetrofitClient.getInstance().getApi().confirmPointTask(projectId, taskId);
    }

    @Override
    public Observable<BaseObjectEntity<List<ProjectEntity>>> getTenantProjectList(int page, int size) {
        return RetrofitClient.getInstance().getApi().getTenantProjectList(page,size);
    }

    @Override
    public Observable<BaseObjectEntity> dealAlertInfo(RequestBody body) {
        // Same API method as AlertModel.dealAlertInfo, with the body passed through unchanged.
        return RetrofitClient.getInstance().getApi().dealAlertInfo(body);
    }

}
