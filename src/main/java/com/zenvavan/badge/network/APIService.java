/*
 * Declares the client-side HTTP contract for a badge, positioning and cleaning-task backend,
 * spread over several service prefixes: membercenter, bpiam, usercenter, smartbadge, lbs, pmcenter
 * and cleancenter. Each method becomes a Retrofit call whose result is an RxJava Observable of the
 * shared BaseObjectEntity envelope, typed with the payload the screen expects. Nothing is sent
 * until a caller subscribes. Arguments are bound by annotation: @Query and @Path go into the URL,
 * @Header sets per-call headers, and @Field builds form bodies. @Body sends a RequestBody the
 * caller has already built, so the caller picks its JSON content and media type. Several methods
 * share one path and differ only in which query parameters they send, so the server tells these
 * variants apart by the parameters present.
 */
package com.zenvavan.badge.network;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.CompanyInfoEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.LoginEntity;
import com.zenvavan.badge.entity.MenuEntity;
import com.zenvavan.badge.entity.MenuTreeEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.entity.UpgradeInfoEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.BoardDataRateBean;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBeanV2;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.home.bean.WorkTotalTimeBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.fragment.stage.bean.PersonBean;
import com.zenvavan.badge.fragment.stage.bean.StationBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconDetailBean;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.CleanDeviceWorkTimeBean;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PublicPersonWorkInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.ReformOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.SpotOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkAreaTimeBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkTimeDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.ReplaceDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignResourceBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.RoleBean;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;
import com.zenvavan.badge.fragment.v2.stage.bean.UserDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {

    /**
     * 授权码登录
     */
    @POST("membercenter/api/oauth2/authCode")
    Observable<BaseObjectEntity<LoginEntity>> login(@Query("channel") String channel, @Query("sign") String sign, @Body RequestBody jsonBody);

    /**
     * 登录-web用户中心
     */
    @POST("bpiam/api/app/user/v2/login")
    Observable<BaseObjectEntity<LoginEntity>> login_web(@Body RequestBody body);

    /**
     * 退出登录
     */
    @GET("bpiam/api/app/user/logout")
    Observable<BaseObjectEntity> logout(@Query("token") String token);

    /**
     * 获取用户信息
     */
    @GET("bpiam/api/app/user/{id}/{tenantId}")
    Observable<BaseObjectEntity<UserInfoEntity>> getUserInfo(@Path("id") long id, @Path("tenantId") int tenantId, @Header("Content-Type") String contentType);

    /**
     * 获取用户所属公司列表
     */
    @GET("bpiam/api/app/user/tenants")
    Observable<BaseObjectEntity<List<CompanyInfoEntity>>> getCompanyInfoList(@Query("userName") String userName);

    /**
     * 获取项目列表
     */
    @POST("bpiam/api/app/project/page")
    Observable<BaseObjectEntity<List<ProjectEntity>>> getProjectList(@Body RequestBody jsonObject);

    /**
     * 当前企业参与的项目列表
     */
    @GET("bpiam/api/app/tenantProject/list")
    Observable<BaseObjectEntity<List<ProjectEntity>>> getTenantProjectList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取菜单
     */
    @GET("bpiam/api/web/user/getMenuSystem")
    Observable<BaseObjectEntity<MenuEntity>> getMenuSystem(@Header("Content-Type") String contentType, @Query("userId") long userId, @Query("terminalType") int terminalType, @Query("status") int status);

    /**
     * 根据租户id加载菜单
     */
    @GET("bpiam/api/app/menu/getMenus")
    Observable<BaseObjectEntity<List<MenuTreeEntity>>> getMenuTreeEntityList(@Query("tenantId") int tenantId, @Query("terminalType") int terminalType, @Query("status") int status);

    /**
     * 删除工单人员
     */
    @HTTP(method = "DELETE",path = "bpiam/api/app/user/delete",hasBody = true)
    Observable<BaseObjectEntity> deleteTaskPerson(@Body RequestBody pathBody);

    /**
     * 修改工单人员
     */
    @PUT("bpiam/api/app/user/update")
    Observable<BaseObjectEntity> updateTaskPerson(@Body RequestBody pathBody);

    /**
     * 新增工单人员
     */
    @POST("bpiam/api/app/user/add")
    Observable<BaseObjectEntity> addTaskPerson(@Body RequestBody pathBody);

    /**
     * 工单角色列表
     */
    @GET("bpiam/api/app/user/role")
    Observable<BaseObjectEntity<List<RoleBean>>> getTaskRoleList();

    /**
     * 工单人员列表
     */
    @GET("bpiam/api/app/user/list")
    Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(@Query("projectId") String projectId, @Query("filterNotLoginFlag") int filterNotLoginFlag);

    /**
     * 获取推送状态
     */
    @GET("bpiam/api/app/user/push/status")
    Observable<BaseObjectEntity<Integer>> getPushStatus();

    /**
     * 修改推送状态
     */
    @PUT("bpiam/api/app/user/push/status/{pushStatus}")
    Observable<BaseObjectEntity> updatePushStatus(@Path("pushStatus") int pushStatus);

    /**
     * 获取最新版本信息
     */
    @GET("bpiam/api/app/version/getLatest")
    Observable<BaseObjectEntity<UpgradeInfoEntity>> getUpgradeInfo(@Query("name") String name, @Query("type") int type);

    /**
     * 忘记密码-传递验证码
     */
    @PUT("usercenter/api/web/user/forget/password")
    Observable<BaseObjectEntity> doForgetPasswordOption(@Body RequestBody body);

    /**
     * 根据电话号码获取用户信息
     */
    @GET("bpiam/api/app/user/phone")
    Observable<BaseObjectEntity<UserDetailBean>> getUserDetailByPhone(@Query("phone") String phone);

    /**
     * 忘记密码-获取验证码
     */
    @POST("usercenter/api/web/user/send/tenant/verifyCode")
    Observable<BaseObjectEntity> sendVerifyCode(@Body RequestBody body);

    /**
     * 获取设备列表
     */
    @GET("smartbadge/api/app/device/page")
    Observable<BaseObjectEntity<List<DeviceBean>>> getDeviceList(@Query("projectId") String projectId, @Query("productKeys") String productKeys, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 添加徽章设备
     */
    @POST("smartbadge/api/app/device")
    Observable<BaseObjectEntity> addBadgeDevice(@Body RequestBody body);

    /**
     * 更新徽章设备
     */
    @PUT("smartbadge/api/app/device")
    Observable<BaseObjectEntity> updateBadgeDevice(@Body RequestBody body);

    /**
     * 删除徽章设备
     */
    @HTTP(method = "DELETE", path = "smartbadge/api/app/device", hasBody = true)
    Observable<BaseObjectEntity> deleteBadgeDevice(@Body RequestBody body);

    /**
     * 获取所有人员位置数据
     */
    @GET("smartbadge/api/app/position")
    Observable<BaseObjectEntity<List<RealTimeDataBean>>> getAllPersonDataList(@Query("projectId") String projectId);

    /**
     * 获取实时数据
     */
    @GET("smartbadge/api/app/position/realtime")
    Observable<BaseObjectEntity<List<RealTimeDataBean>>> getRealTimeDataList(
            @Query("projectId") String projectId);

    /**
     * 获取最后位置数据
     */
    @GET("smartbadge/api/app/v2/position/final/realtime")
    Observable<BaseObjectEntity<RealTimeDataBeanV2>> getV2RealTimeDataList(
            @Query("projectId") String projectId);

    /**
     * 获取项目人员列表
     */
    @GET("smartbadge/api/app/device/queryProjectUserList")
    Observable<BaseObjectEntity<List<PersonBean>>> getPersonList(
            @Query("projectId") String projectId);

    /**
     * 获取任职地点
     */
    @GET("smartbadge/api/app/post/page")
    Observable<BaseObjectEntity<List<StationBean>>> getStationList(
            @Query("projectId") String projectId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取打卡记录列表
     */
    @GET("smartbadge/api/app/attendance/record/page")
    Observable<BaseObjectEntity<List<ClockInRecordBean>>> getClockInRecordList(
            @Query("projectId") String projectId,
            @Query("start") String start,
            @Query("end") String end,
            @Query("personName") String personName,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * 获取打卡统计列表
     */
    @GET("smartbadge/api/app/v2/attendance/record/page")
    Observable<BaseObjectEntity<List<ClockInStatisticsBean>>> getClockStatisticsList(
            @Query("projectId") String projectId,
            @Query("recordDate") String recordDate,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * 获取Wifi数据列表
     */
    @GET("lbs/api/internal/lbs/wifi/fingerprint/listByBuilding")
    Observable<BaseObjectEntity<List<WifiInfoEntity>>> getWifiInfoList(@Query("building") String building);

    /**
     * 上传WIFI数据
     */
    @POST("smartbadge/api/app/position")
    Observable<BaseObjectEntity> uploadWifiInfo(@Body RequestBody body);

    /**
     * 蓝牙指纹采集
     */
    @POST("smartbadge/api/app/position/bluetooth")
    Observable<BaseObjectEntity> collectionBluetoothFinger(@Body RequestBody body);

    /**
     * 移除黑名单
     */
    @POST("lbs/api/internal/lbs/wifi/fingerprint/removeBlackList")
    Observable<BaseObjectEntity> removeBlackList(@Body RequestBody body);

    /**
     * 指纹信息上传
     */
    @POST("smartbadge/api/app/fingerprint")
    Observable<BaseObjectEntity> uploadFingerPrintInfo(@Body RequestBody body);

    /**
     * 指纹信息上传
     */
    @POST("smartbadge/api/app/fingerprint")
    Observable<BaseObjectEntity> uploadFingerPrintInfoNew(@Body RequestBody body);

    /**
     * 采集点校验
     */
    @GET("smartbadge/api/app/fingerprint/check/position")
    Observable<BaseObjectEntity<CollectionCheckDetailBean>> doCollectionCheck(@Query("projectId") String projectId);

    /**
     * 指纹定位信息上传
     */
    @POST("smartbadge/api/app/fingerprint/upload/floor/collect/record")
    Observable<BaseObjectEntity> uploadFingerCollectionInfo(@Body RequestBody body);

    /**
     * 移除采集设备
     */
    @GET("smartbadge/api/app/fingerprint/remove/collect/device")
    Observable<BaseObjectEntity> changeBadgeCollectionDuration(@Query("iotId") String iotId, @Query("phoneId") String phoneId);

    /**
     * 校验采集设备
     */
    @GET("smartbadge/api/app/fingerprint/valid/collect/device")
    Observable<BaseObjectEntity<String>> startDeviceValid(@Query("projectId") String projectId, @Query("phoneId") String phoneId, @Query("deviceId") String deviceId);

    /**
     * 获取楼信息列表
     */
    @GET("smartbadge/api/app/map/page")
    Observable<BaseObjectEntity<List<MapInfoBean>>> getMapInfoList(
            @Query("projectId") String projectId,
            @Query("parentMapId") int parentMapId,
            @Query("mapType") int mapType,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * 获取区域信息列表
     */
    @GET("smartbadge/api/app/map/page")
    Observable<BaseObjectEntity<List<MapInfoBean>>> getAreaInfoList(
            @Query("projectId") String projectId,
            @Query("parentMapId") int parentMapId,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * 获取层次信息detail
     */
    @GET("smartbadge/api/app/map")
    Observable<BaseObjectEntity<List<MapLayerBean>>> getMapLayerDetail(
            @Query("mapType") int mapType,
            @Query("projectId") String projectId);

    /**
     * 获取任职地点信息
     */
    @GET("smartbadge/api/app/map/post")
    Observable<BaseObjectEntity<List<MapInPostBean>>> getMapInPostBean(@Query("postId") long postId, @Query("projectId") String projectId);

    /**
     * 获取综合详情
     */
    @GET("smartbadge/api/web/map/complex")
    Observable<BaseObjectEntity<MapComplexBean>> getMapComplexDetail(@Query("projectId") String projectId);

    /**
     * 根据任职地点获取任职人员的列表
     */
    @GET("smartbadge/api/app/post/person/list")
    Observable<BaseObjectEntity<List<PersonBeanInPost>>> getPersonListInPost(@Query("postId") long postId);

    /**
     * 根据日期获取 人员工作时间轴
     */
    @GET("smartbadge/api/app/person/timeline")
    Observable<BaseObjectEntity<List<PersonWorkTimeBean>>> getPersonTimeLineList(
            @Query("personId") String personId,
            @Query("projectId") String projectId,
            @Query("workDate") String workDate);

    /**
     * 根据日期获取 人员总工作时长
     */
    @GET("smartbadge/api/app/person/work_time")
    Observable<BaseObjectEntity<Long>> getPersonTotalWorkTime(
            @Query("personId") String personId,
            @Query("projectId") String projectId,
            @Query("recordDate") String recordDate);

    /**
     * 获取人员GPS轨迹列表
     */
    @GET("smartbadge/api/app/position/gps/track")
    Observable<BaseObjectEntity<List<GpsTrackBean>>> getPersonGpsTrackList(@Query("iotId") String iotId, @Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 获取轨迹列表
     */
    @POST("smartbadge/api/app/v2/position/track")
    Observable<BaseObjectEntity<List<InCredibleTrackBean>>> getIncredibleTrackList(@Body RequestBody body);

    /**
     * 获取徽章设备的信号强度
     */
    @GET("smartbadge/api/app/pressure/basic/device/check/sign/strength/{deviceId}")
    Observable<BaseObjectEntity<String>> getBadgeSignalStrength(@Path("deviceId") String deviceId);

    /**
     * 获取信号
     */
    @GET("smartbadge/api/app/pressure/basic/device/{projectId}")
    Observable<BaseObjectEntity<SignalInfoBean>> getSignalInfoList(@Path("projectId") String projectId);

    /**
     * 查询信号接口蓝牙设备名称
     */
    @POST("smartbadge/api/app/beacon/getMatchDeviceName")
    Observable<BaseObjectEntity<List<String>>> filterBleBeaconDevice(@Body RequestBody body);

    /**
     * 信号基础设备安装
     */
    @PUT("smartbadge/api/app/pressure/basic/device/install")
    Observable<BaseObjectEntity> installSignalDevice(@Body RequestBody jsonBody);

    /**
     * 区划beacon安装
     */
    @POST("smartbadge/api/app/v2/beacon/area/install")
    Observable<BaseObjectEntity> installBeacon(@Body RequestBody jsonBody);

    /**
     * 根据区划获取beacon
     */
    @POST("smartbadge/api/app/v2/beacon/area/list")
    Observable<BaseObjectEntity<List<BeaconBean>>> getBeaconAreaList(@Body RequestBody body);

    /**
     * 区划beacon拆除
     */
    @PUT("smartbadge/api/app/v2/beacon/area/uninstall")
    Observable<BaseObjectEntity> uninstallBeacon(@Body RequestBody body);

    /**
     * 获取楼栋基础信息（楼栋，单元，楼层等）
     */
    @GET("pmcenter/api/app/v2/resource/fullPath/{projectId}")
    Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(@Path("projectId") String projectId);

    /**
     * 获取圈层半径
     */
    @GET("smartbadge/api/app/v2/cover/expand/info")
    Observable<BaseObjectEntity<Integer>> getAreaRoundMetreBean(@Query("projectId") String projectId, @Query("resourceId") String resourceId);


    /**
     * 根据楼层获取室内位置
     */
    @GET("smartbadge/api/app/fingerprint/position/page")
    Observable<BaseObjectEntity<List<FloorPositionBean>>> getFingerPrintPosition(@Query("projectId") String projectId, @Query("queryType") int type, @Query("resourceId") String floorId);


    /**
     * Posts a prebuilt RequestBody to the fingerprint position remind page and returns a list of
     * UsePolicyBean. Paging and filter values travel inside the JSON body rather than as query
     * parameters. The caller must put the page, page size and project values into that body. The
     * endpoint sits under the same fingerprint position prefix as getFingerPrintPosition, but it
     * uses POST instead of GET.
     */
    @POST("smartbadge/api/app/fingerprint/position/remind/page")
    Observable<BaseObjectEntity<List<UsePolicyBean>>> getUsePolicyList(@Body RequestBody body);


    /**
     * Returns the alert count for one project and one record date as a boxed Integer payload. A
     * caller that unboxes the value into an int gets a NullPointerException when the envelope
     * carries no data, so check for null first. The same project and record-date pair also drives
     * getExceptionInfoList and getAllExceptionInfoList, so a count and its detail list can be
     * requested with matching arguments.
     */
    @GET("smartbadge/api/app/alert/count")
    Observable<BaseObjectEntity<Integer>> getExceptionCount(@Query("projectId") String projectId, @Query("recordDate") String recordDate);


    /**
     * 运行安全-个人详情
     */
    @GET("smartbadge/api/app/user/work_time")
    Observable<BaseObjectEntity<PersonDetailBean>> getPersonDetailInfo(@Query("projectId") String projectId, @Query("userId") long userId, @Query("recordDate") String recordDate);

    /**
     * 运行安全-列表
     */
    @GET("smartbadge/api/app/alert/person/list")
    Observable<BaseObjectEntity<List<ExceptionInfoBean>>> getExceptionInfoList(
            @Query("projectId") String projectId,
            @Query("recordDate") String recordDate,
            @Query("ruleType") int ruleType
    );

    /**
     * 运行安全-全部列表
     */
    @GET("smartbadge/api/app/alert/person/list")
    Observable<BaseObjectEntity<List<ExceptionInfoBean>>> getAllExceptionInfoList(
            @Query("projectId") String projectId,
            @Query("recordDate") String recordDate
    );

    /**
     * 获取服务存活状态
     */
    @GET("cleancenter/api/app/life/alive/status")
    Observable<BaseObjectEntity> getAlive();

    /**
     * 查询项目是否有任务
     */
    @GET("cleancenter/api/task/isTaskProject")
        Observable<BaseObjectEntity<Boolean>> isTaskProject(@Query("projectId") String projectId);

    /**
     * 获取单元保洁员列表
     */
    @GET("smartbadge/api/app/person/getUnitCleaner")
    Observable<BaseObjectEntity<List<WorkPersonInfoBean>>> getUnitCleanerList(@Query("projectId") String projectId,
                                                                              @Query("unitId") String unitId,
                                                                              @Query("recordDate") String recordDate);

    /**
     * 查询单元工作时间详情
     */
    @GET("smartbadge/api/app/data/unit/work_time")
    Observable<BaseObjectEntity<BuildingWorkTimeDetailInfoBean>> getUnitWorkTimeInfo(@Query("projectId") String projectId,
                                                                                     @Query("unitId") String unitId,
                                                                                     @Query("recordDate") String recordDate);

    /**
     * 获取楼栋覆盖详情
     */
    @POST("smartbadge/api/app/data/unit/cover_rate")
    Observable<BaseObjectEntity<BuildingWorkDetailInfoBean>> getBuildingCoverDetail(@Body RequestBody requestBody);


    /**
     * 获取高频作业点详情
     */
    @GET("cleancenter/api/app/work/point/floor/cover/data")
    Observable<BaseObjectEntity<BuildingHighFrequencyWorkDetailBean>> getBuildingHighFrequencyDetail(@Query("projectId") String projectId,
                                                                                                     @Query("recordDate") String recordDate);

    /**
     * 获取楼栋覆盖列表
     */
    @GET("smartbadge/api/app/data/cover_rate/list")
    Observable<BaseObjectEntity<List<BuildingWorkDetailBean>>> getBuildingCoverRateList(@Query("projectId") String projectId,
                                                                                        @Query("recordDate") String recordDate);

    /**
     * 获取楼栋覆盖信息
     */
    @GET("smartbadge/api/app/data/total/cover_rate")
    Observable<BaseObjectEntity<BuildingCoverRateBean>> getBuildingCoverRate(@Query("projectId") String projectId,
                                                                             @Query("recordDate") String recordDate);

    /**
     * 获取楼栋任务列表
     */
    @POST("cleancenter/api/app/task/check/building/list")
    Observable<BaseObjectEntity<List<TaskTrendsBuildingBean>>> getNoCheckTaskTrendsBuildingList(@Body RequestBody requestBody);


    /**
     * Returns the same list type, TaskTrendsBuildingBean, as getNoCheckTaskTrendsBuildingList just
     * above it. A caller can therefore put the refreshed result straight into the same list or
     * adapter. Unlike that method, it takes only the project id as a query parameter and sends no
     * request body, so none of the body's filter fields apply to this refresh call.
     */
    @GET("cleancenter/api/app/task/check/building/refresh")
    Observable<BaseObjectEntity<List<TaskTrendsBuildingBean>>> refreshNoCompleteCheckTaskList(@Query("projectId") String projectId);

    /**
     * 获取未完成的任务
     */
    @POST("cleancenter/api/app/task/check/list")
    Observable<BaseObjectEntity<List<TaskTrendsBean>>> getNoCheckTaskTrendsList(@Body RequestBody body);

    /**
     * 获取任务详情
     */
    @GET("cleancenter/api/app/task/check/detail")
    Observable<BaseObjectEntity<TaskTrendsDetailBean>> getTaskTrendsDetail(@Query("id") String id);

    /**
     * 提交任务信息
     */
    @PUT("cleancenter/api/app/task/check/submit/photos")
    Observable<BaseObjectEntity> submitTaskTrends(@Body RequestBody body);

    /**
     * 获取已完成的任务列表
     */
    @POST("cleancenter/api/app/task/check/list")
    Observable<BaseObjectEntity<List<TaskTrendsBean>>> getFinishCheckTaskTrendsList(@Body RequestBody body);

    /**
     * 获取点位任务列表
     */
    @GET("cleancenter/api/app/task/instance")
    Observable<BaseObjectEntity<PointTaskBean>> getPointTaskList(@Query("projectId") String projectId);

    /**
     * 确认点位任务
     */
    @PUT("cleancenter/api/app/task/instance/complete/{id}")
    Observable<BaseObjectEntity> confirmPointTask(@Path("id") String id, @Query("projectId") String projectId);

    /**
     * 接受点位任务
     */
    @PUT("cleancenter/api/app/task/instance/accept/{id}")
    Observable<BaseObjectEntity> acceptPointTask(@Path("id") String id, @Query("projectId") String projectId);

    /**
     * 任务模块-待验收
     */
    @GET("cleancenter/api/app/task/check/wait/list")
    Observable<BaseObjectEntity<List<InspectBean>>> getInspectWaitingList(@Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 任务模块-已完成
     */
    @GET("cleancenter/api/app/task/check/complete/list")
    Observable<BaseObjectEntity<List<InspectBean>>> getInspectCompleteList(@Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 任务模块-提交验收结果
     */
    @PUT("cleancenter/api/app/task/check/submit")
    Observable<BaseObjectEntity> submitInspectResult(@Body RequestBody body);

    /**
     * 任务模块-待整改
     */
    @GET("cleancenter/api/app/task/check/exception/list")
    Observable<BaseObjectEntity<List<InspectBean>>> getCheckExceptionList(@Query("cleanerId") long cleanerId,
                                                                          @Query("projectId") String projectId,
                                                                          @Query("recordFirstDay") String recordFirstDay
    );

    /**
     * 获取十字路口任务列表
     */
    @POST("cleancenter/api/app/task/list")
    Observable<BaseObjectEntity<List<TaskBean>>> getResourceTaskList(@Body RequestBody body);

    /**
     * 工位人员
     */
    @GET("bpiam/api/app/user/list")
    Observable<BaseObjectEntity<List<PersonInfoBean>>> getResourceTaskPersonList(@Query("projectId") String projectId, @Query("resourceId") String resourceId);

    /**
     * 十字路口详情
     */
    @GET("cleancenter/api/app/workPlan/v2/resource/{projectId}/{resourceId}")
    Observable<BaseObjectEntity<ResourceDetailBean>> getResourceDetail(@Path("projectId") String projectId, @Path("resourceId") String resourceId);


    /**
     * 覆盖率详情
     */
    @GET("smartbadge/api/app/v2/cover/post/detail")
    Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetail(@Query("personId") String personId, @Query("postId") long postId,
                                                                         @Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 公共电梯覆盖率详情
     */
    @GET("smartbadge/api/app/v2/cover/post/detail")
    Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetailAll(@Query("postId") long postId,
                                                                            @Query("projectId") String projectId, @Query("recordDate") String recordDate);


    /**
     * 公共电梯覆盖率详情
     */
    @GET("smartbadge/api/app/v2/cover/post/detail")
    Observable<BaseObjectEntity<AreaCoverDetailBean>> getAreaCoverDetailAllDuration(@Query("postId") long postId,
                                                                                    @Query("projectId") String projectId, @Query("recordDate") String recordDate,
                                                                                    @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * 公共电梯列表
     */
    @GET("smartbadge/api/app/v2/cover/post/page")
    Observable<BaseObjectEntity<List<AreaCoverInfoBean>>> getAreaCoverInfo(@Query("projectId") String projectId, @Query("recordDate") String recordDate, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 公共电梯列表
     */
    @GET("smartbadge/api/app/v2/cover/post/page")
    Observable<BaseObjectEntity<List<AreaCoverInfoBean>>> getAreaCoverInfoDuration(@Query("projectId") String projectId, @Query("recordDate") String recordDate,
                                                                                   @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                                                   @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 时间轴
     */
    @GET("smartbadge/api/app/user/floor/list")
    Observable<BaseObjectEntity<List<PersonWorkTimeDetailBean>>> getPersonWorkTimeDetailList(@Query("projectId") String projectId,
                                                                                             @Query("userId") long userId,
                                                                                             @Query("recordDate") String recordDate);

    /**
     * 时间统计
     */
    @GET("smartbadge/api/app/data/work_time")
    Observable<BaseObjectEntity<WorkTotalTimeBean>> getTotalWorkTime(@Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 今日出勤率
     */
    @GET("smartbadge/api/app/attendance/rate/today")
    Observable<BaseObjectEntity<BoardDataRateBean>> getBoardDataRate(@Query("projectId") String projectId);


    /**
     * 列表
     */
    @GET("cleancenter/api/app/statistic/list")
    Observable<BaseObjectEntity<List<PersonStatisticsBean>>> getPersonStatisticsList(@Query("projectId") String projectId,
                                                                                     @Query("recordFirstDay") String recordDate);

    /**
     * 今天上岗人员
     */
    @GET("smartbadge/api/app/person/count")
    Observable<BaseObjectEntity<Integer>> getOnBoardCount(@Query("projectId") String projectId, @Query("recordDate") String recordDate);


    /**
     * 今天上岗徽章
     */
    @GET("smartbadge/api/app/device/count")
    Observable<BaseObjectEntity<Integer>> getOnBoardBadgeCount(@Query("projectId") String projectId);

    /**
     * 获取消息列表
     */
    @GET("smartbadge/api/app/alert/page")
    Observable<BaseObjectEntity<List<MessageBean>>> getAlertList(@Query("projectId") String projectId,
                                                                 @Query("page") int page,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 获取消息列表 - 重新按照日期排序
     */
    @GET("smartbadge/api/app/v2/alert/unique/page")
    Observable<BaseObjectEntity<List<MessageBean>>> getAlertListSort(@Query("projectId") String projectId,
                                                                     @Query("isHandle") boolean isHandle,
                                                                     @Query("date") String recordDate,
                                                                     @Query("page") int page,
                                                                     @Query("pageSize") int pageSize);

    /**
     * Fetches the alert messages of one user between two times, reusing the MessageBean type of
     * the other alert lists. The Java parameter personId is sent under the query name userId.
     * Being a primitive long, it is always present in the URL. The start and end times are passed
     * as strings exactly as the caller formats them. getPersonAlertList, by contrast, takes long
     * values for its time range, so the two time parameters are not interchangeable between the
     * methods.
     */
    @GET("smartbadge/api/app/alert/user/list")
    Observable<BaseObjectEntity<List<MessageBean>>> getActionExceptionList(
            @Query("userId") long personId,
            @Query("projectId") String projectId,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime
    );

    /**
     * 获取人员实时和历史消息列表
     */
    @GET("smartbadge/api/app/v2/alert/page")
    Observable<BaseObjectEntity<List<MessageBean>>> getTabAlertList(
            @Query("projectId") String projectId,
            @Query("date") String recordDate,
            @Query("statusList") String isSolved,
            @Query("isInTime") boolean isRealTime,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * 获取Tab页中人员实时和历史消息列表
     */
    @GET("smartbadge/api/app/v2/alert/page")
    Observable<BaseObjectEntity<List<MessageBean>>> getRealTimeAndHistoryAlertList(
            @Query("projectId") String projectId,
            @Query("date") String recordDate,
            @Query("statusList") String isSolved,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    @GET("smartbadge/api/app/alert/page")
    Observable<BaseObjectEntity<List<MessageBean>>> getPersonAlertList(
            @Query("projectId") String projectId,
            @Query("personId") String personId,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * 详情
     */
    @GET("smartbadge/api/app/v2/alert")
    Observable<BaseObjectEntity<MessageDetailBean>> getAlertDetail(
            @Query("jobId") String jobId);

    /**
     * 处理
     */
    @PUT("smartbadge/api/app/v2/alert")
    Observable<BaseObjectEntity> dealAlertInfo(@Body RequestBody jsonBody);

    /**
     * 车库清洁设备时间统计
     */
    @GET("smartbadge/api/app/data/park/machine/list")
    Observable<BaseObjectEntity<List<CleanDeviceWorkTimeBean>>> getCleanDeviceList(@Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 获取轨迹追踪列表
     */
    @GET("smartbadge/api/app/position/area/location/list")
    Observable<BaseObjectEntity<List<TrackTestBean>>> queryTrackList(@Query("projectId") String projectId,
                                                                     @Query("iotId") String iotId,
                                                                     @Query("locationStatus") String localStatus,
                                                                     @Query("startTime") String startTime,
                                                                     @Query("endTime") String endTime);

    /**
     * 公共区域车辆时间统计
     */
    @GET("smartbadge/api/app/data/area/machine/list")
    Observable<BaseObjectEntity<List<CleanDeviceWorkTimeBean>>> getAreaCleanDeviceList(@Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 获取值班配置信息
     */
    @GET("smartbadge/api/app/duty/config/{projectId}/{date}")
    Observable<BaseObjectEntity<HomeDutyInfoEntity>> getDutyConfigInfo(@Header("Content-Type") String contentType, @Path("projectId") String projectId, @Path("date") String recordDate);

    /**
     * 提交反馈消息
     */
    @PUT("cleancenter/api/app/work/undone/submit/result")
    Observable<BaseObjectEntity> submitMessageReason(@Body RequestBody jsonBody);

    /**
     * 更改读取消息状态
     */
    @PUT("smartbadge/api/app/alert/message/status")
    Observable<BaseObjectEntity> updateMessageRead(@Body RequestBody jsonBody);

    /**
     * 上岗管理-时间统计
     */
    @GET("bpiam/api/app/user/list/task")
    Observable<BaseObjectEntity<List<PersonWorkAreaTimeBean>>> getUserWorkTaskList(@Query("projectId") String projectId);

    /**
     * 上岗管理-更改为重点人员
     */
    @FormUrlEncoded
    @POST("cleancenter/api/app/statistic/update/mark/{userId}/{status}")
    Observable<BaseObjectEntity> setImportantMark(@Field("projectId") String projectId, @Path("userId") long userId, @Path("status") int status);

    /**
     * 根据任务人和日期获取 更换任务人的信息
     */
    @GET("cleancenter/api/app/task/replace/v2/detail")
    Observable<BaseObjectEntity<ReplaceDetailBean>> getReplaceDetailBean(@Query("fromUserId") long userId, @Query("projectId") String projectId, @Query("recordDate") String calenderDate);

    /**
     * 获取工位更换列表
     */
    @GET("cleancenter/api/app/task/replace/v2/list")
    Observable<BaseObjectEntity<List<StationReplaceInfoBean>>> getStationReplaceList(@Query("projectId") String projectId, @Query("fromUserId") long userId,
                                                                                     @Query("startDate") String startDate, @Query("endDate") String endDate);


    /**
     * 新增工位更换
     */
    @POST("cleancenter/api/app/task/replace/v2/replace")
    Observable<BaseObjectEntity> addStationReplace(@Body RequestBody body);

    /**
     * 清除工位更换任务
     */
    @POST("cleancenter/api/app/task/replace/v2/clear")
    Observable<BaseObjectEntity> clearStationReplace(@Body RequestBody body);

    /**
     * 查询保洁员保洁范围
     */
    @POST("cleancenter/api/app/task/instance/queryCleanerArea")
    Observable<BaseObjectEntity<List<CleanerAreaInfoBean>>> queryCleanerAreaInfo(@Body RequestBody body);

    /**
     * 根据资源id获取保洁员
     */
    @GET("cleancenter/api/app/task/check/cleaner")
    Observable<BaseObjectEntity<TaskCleanerBean>> getCheckTaskCleanerByResourceId(@Query("resourceId") String resourceId);

    /**
     * 查询任务是否有变化
     */
    @GET("cleancenter/api/app/task/has/change")
    Observable<BaseObjectEntity<Boolean>> isTaskHasChange(@Query("projectId") String projectId);

    /**
     * 覆盖完成度
     */
    @GET("cleancenter/api/app/work/area/key/point/work/rate")
    Observable<BaseObjectEntity<String>> getPublicKeyAreaCoverRate(@Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 覆盖部位
     */
    @GET("cleancenter/api/app/work/area/key/point/work/list")
    Observable<BaseObjectEntity<List<AreaPublicWorkDetailBean>>> getPublicAreaCoverRate(@Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 覆盖部位
     */
    @GET("cleancenter/api/app/work/area/split/region/work/list")
    Observable<BaseObjectEntity<List<PublicPersonWorkInfoBean>>> getPublicPersonWorkInfoList(@Query("projectId") String projectId, @Query("recordDate") String recordDate);

    /**
     * 覆盖部位人员任务
     */
    @GET("cleancenter/api/app/work/area/key/point/work/detail")
    Observable<BaseObjectEntity<PersonWorkCoverInfoBean>> getPublicPersonWorkCoverDetail(@Query("projectId") String projectId, @Query("recordDate") String recordDate, @Query("resourceId") String resourceId);

    /**
     * 获取人员已完成的检查任务列表
     */
    @POST("cleancenter/api/app/task/check/user/complete/list")
    Observable<BaseObjectEntity<List<TaskTrendsBean>>> getCheckTaskCompleteList(@Body RequestBody body);

    /**
     * 工单统计
     */
    @POST("cleancenter/api/app/task/check/user/total")
    Observable<BaseObjectEntity<TaskNumberBean>> getCheckTaskTotal(@Body RequestBody body);


    /**
     * 生成工单（派单）
     */
    @POST("cleancenter/api/app/order/create")
    Observable<BaseObjectEntity> createOrder(@Body RequestBody jsonBody);

    /**
     * 获取问题类别列表
     */
    @GET("cleancenter/api/app/order/problem/items")
    Observable<BaseObjectEntity<List<String>>> getOrderQuestionItemList();

    /**
     * 获取已派单的列表
     */
    @POST("cleancenter/api/app/order/list")
    Observable<BaseObjectEntity<List<OrderBean>>> getOrderList(@Body RequestBody jsonBody);

    /**
     * 获取已派单的详情
     */
    @GET("cleancenter/api/app/order/detail")
    Observable<BaseObjectEntity<OrderDetailBean>> getOrderDetail(@Query("id") String orderId);

    /**
     * 删除/撤销订单
     */
    @POST("cleancenter/api/app/order/revoke")
    @FormUrlEncoded
    Observable<BaseObjectEntity> deleteOrder(@Field("id") String orderId);

    /**
     * 提交整改工单
     */
    @PUT("cleancenter/api/app/rectify/submit")
    Observable<BaseObjectEntity> submitReformOrder(@Body RequestBody jsonBody);

    /**
     * 领取工单
     */
    @GET("cleancenter/api/app/order/accept")
    Observable<BaseObjectEntity> acceptOrder(@Query("id") String orderId);

    /**
     * 获取整改工单详情
     */
    @GET("cleancenter/api/app/rectify/detail/{id}")
    Observable<BaseObjectEntity<ReformOrderDetailBean>> getReformOrderDetail(@Path("id") String orderId);

    /**
     * 完成工单
     */
    @POST("cleancenter/api/app/order/complete")
    Observable<BaseObjectEntity> completeOrder(@Body RequestBody jsonBody);

    /**
     * 获取抽检工单列表
     */
    @GET("cleancenter/api/app/task/check/spot/list/{projectId}")
    Observable<BaseObjectEntity<List<OrderSpotBean>>> getSpotOrderList(@Path("projectId") String projectId);

    /**
     * 获取抽检工单详情
     */
    @GET("cleancenter/api/app/task/check/spot/detail/{id}")
    Observable<BaseObjectEntity<SpotOrderDetailBean>> getSpotOrderDetail(@Path("id") String orderId);

    /**
     * 提交抽检工单
     */
    @PUT("cleancenter/api/app/task/check/spot/item/submit")
    Observable<BaseObjectEntity> submitSpotOrder(@Body RequestBody jsonBody);

    /**
     * 获取所有待完成的消息列表
     */
    @GET("cleancenter/api/app/task/message/list/{projectId}/{pageNo}")
    Observable<BaseObjectEntity<List<MessageMainBean>>> getMainMessageList(@Path("projectId") String projectId, @Path("pageNo") int pageNo);

    /**
     * 获取消息详情
     */
    @GET("cleancenter/api/app/work/undone/detail/{id}")
    Observable<BaseObjectEntity<MessageMainDetailBean>> getMainMessageDetail(@Path("id") String orderId);

    /**
     * 获取未读消息数量
     */
    @GET("cleancenter/api/app/task/message/unread/number/{projectId}")
    Observable<BaseObjectEntity<Integer>> getUnreadMessageNumber(@Path("projectId") String projectId);

    /**
     * 更新消息为已读
     */
    @PUT("cleancenter/api/app/task/message/read/{id}")
    Observable<BaseObjectEntity> readMessageOption(@Path("id") String id);

    /**
     * 提交工位详情信息
     */
    @POST("cleancenter/api/app/workPlan/v2/save/{projectId}/{resourceId}")
    Observable<BaseObjectEntity> submitWorkAssign(@Path("projectId") String projectId, @Path("resourceId") String resourceId, @Body RequestBody body);

    /**
     * 作业分派
     */
    @GET("cleancenter/api/app/workPlan/list")
    Observable<BaseObjectEntity<List<WorkAssignDetailBean>>> getWorkPlanList(@Query("projectId") String projectId);

    /**
     * 作业分派
     */
    @GET("cleancenter/api/app/workPlan/v2/list/{projectId}")
    Observable<BaseObjectEntity<List<WorkAssignDetailV2Bean>>> getWorkPlanV2List(@Path("projectId") String projectId);

    /**
     * 十字路口-编辑
     */
    @POST("cleancenter/api/app/workPlan/edit")
    Observable<BaseObjectEntity> editWorkPlan(@Body RequestBody body);

    /**
     * 作业分派
     */
    @GET("cleancenter/api/app/workPlan/v2/detail/{projectId}/{resourceId}")
    Observable<BaseObjectEntity<List<WorkAssignResourceBean>>> getWorkPlanResourceList(@Path("projectId") String projectId, @Path("resourceId") String resourceId);


    /**
     * 十字路口-新增
     */
    @POST("cleancenter/api/app/workPlan/save")
    Observable<BaseObjectEntity> addWorkPlan(@Body RequestBody body);

    /**
     * 园区多边形列表
     */
    @GET("pmcenter/api/v2/resource/area/split/region/{projectId}")
    Observable<BaseObjectEntity<List<AreaDivideBean>>> getAreaDivideList(@Path("projectId") String projectId);

    /**
     * 园区多边形数据
     */
    @GET("smartbadge/api/app/area/region/data")
    Observable<BaseObjectEntity<AreaDivideAndBeaconBean>> getAreaDivideAndBeaconData(@Query("projectId") String projectId);
    /**
     * 保存园区多边形数据
     */
    @POST("smartbadge/api/app/area/region/data")
    Observable<BaseObjectEntity> saveAreaDivideData(@Body RequestBody body);

    /**
     * 获取LBS接口轨迹数据
     */
    @POST("lbs/api/internal/lbs/device/location/list")
    Observable<BaseObjectEntity<List<TrackTestBean>>> getTrackTest(@Body RequestBody body);

    /**
     * 获取任务件分布列表
     */
    @GET("smartbadge/api/app/post/task/complete/list")
    Observable<BaseObjectEntity<List<TrendsBean>>> getTrendsList(@Query("projectId") String projectId, @Query("completeDate") String completeDate);

    /**
     * 获取车辆的区划id
     */
    @GET("smartbadge/api/web/map/big_screen")
    Observable<BaseObjectEntity<List<GarageAreaListBean>>> getGarageAreaList(
            @Query("resourceType") long resourceType,
            @Query("projectId") String projectId);

    /**
     * 获取车辆的区划id数量
     */
    @GET("pmcenter/api/app/v2/resource/countByType")
    Observable<BaseObjectEntity<Integer>> getGarageAreaCount(
            @Query("projectId") String projectId,
            @Query("resourceType") String resourceType);

    /**
     * 获取公共区域的工位数量
     */
    @GET("pmcenter/api/app/v2/resource/countByType")
    Observable<BaseObjectEntity<Integer>> getPublicAreaCount(
            @Query("projectId") String projectId,
            @Query("resourceType") String resourceType);

    /**
     * 获取车辆的覆盖率
     */
    @GET("smartbadge/api/app/data/park/cover_rate/list")
    Observable<BaseObjectEntity<List<GarageCoverInfoBean>>> getGarageAreaCoverRate(
            @Query("projectId") String projectId,
            @Query("recordDate") String recordDate);


    /**
     * 推送绑定
     */
    @POST("membercenter/api/user/jpush/alias")
    Observable<BaseObjectEntity> jpushBindAlias(@Body RequestBody body);

    /**
     * 解绑推送
     */
    @HTTP(method = "DELETE", path = "membercenter/api/user/jpush/alias", hasBody = true)
    Observable<BaseObjectEntity> jpushUnbindAlias(@Body RequestBody body);

    /**
     * 查询信号接口蓝牙设备详情
     */
    @GET("smartbadge/api/app/beacon/getDetail")
    Observable<BaseObjectEntity<BleBeaconDetailBean>> getBleBeaconDeviceDetail(@Query("projectId") String projectId, @Query("iotId") String iotId);

    /**
     * 查询信号接口蓝牙设备更新
     */
    @PUT("smartbadge/api/app/beacon")
    Observable<BaseObjectEntity> updateBleBeaconDevice(@Body RequestBody body);

    /**
     * 查询信号接口蓝牙设备增加
     */
    @POST("smartbadge/api/app/beacon")
    Observable<BaseObjectEntity> addBleBeaconDevice(@Body RequestBody body);


    /**
     * 查询信号接口蓝牙设备列表
     */
    @GET("smartbadge/api/app/beacon/page")
    Observable<BaseObjectEntity<List<BleBeaconBean>>> getBleBeaconDeviceList(@Query("projectId") String projectId, @Query("productKey") String productKey, @Query("page") int page, @Query("pageSize") int pageSize);

}
