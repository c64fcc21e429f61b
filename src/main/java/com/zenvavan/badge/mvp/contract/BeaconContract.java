/*
 * Defines the contract for beacon and area-division screens. The Presenter issues void requests,
 * the Model answers each with an RxJava Observable of a BaseObjectEntity, and the View gets typed
 * success callbacks plus loading and failure hooks. Reads are keyed by a project id string, while
 * writes (install, uninstall, save) and the beacon list query take an okhttp RequestBody and
 * return an untyped BaseObjectEntity envelope.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

//信标列表的协议类:
/*
1.获取项目区域划分和信标消息列表
2.获取信标列表
3.获取项目的楼栋列表和楼层
5.安装信标
6. 拆卸信标
 */
public interface BeaconContract {

    /**
     * Each typed callback's payload matches the Model Observable of the same name, e.g.
     * AreaDivideAndBeaconBean for getAreaDivideAndBeaconData. The three write callbacks take a raw
     * BaseObjectEntity because their Model calls declare no payload type.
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

        //1.获取项目区域划分和信标消息列表
        void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> areaDivideRespBaseObjectEntity);

        //1.获取区域的楼层和信标列表信息
        void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> areaDivideBeaconRespBaseObjectEntity);

        //2.获取信标列表
        void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> beaconBeanListBaseObjectEntity);

        //保存 区域划分列表和信标消息列表
        void onSaveAreaDivideDataSuccess(BaseObjectEntity baseEntity);

        //4.获取项目楼栋楼层列表  级联
        void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> projectBuildingUnitFloorEntity);

        //5.安装信标
        void onInstallBeaconSuccess(BaseObjectEntity baseEntity);

        //6.卸载信标
        void onUninstallBeaconSuccess(BaseObjectEntity baseEntity);

    }

    /**
     * 获取区域列表的Presenter
     */
    interface Presenter {
        //1.获取区域划分主页的 楼层、区域、信标列表
        void getAreaDivideAndBeaconData(String projectId);

        //2.获取区域楼层和列表信息
        void getAreaDivideList(String projectId);

        //2.获取信标列表
        void getBeaconAreaList(RequestBody body);

        //3.点击跳转楼栋楼层选择界面 （级联菜单的内容）
        void getBuildingList(String projectId);

        //5. 安装信标
        void installBeacon(RequestBody body);

        //6. 拆卸信标
        void uninstallBeacon(RequestBody body);

        //保存 区域划分列表和信标消息列表
        void saveAreaDivideData(RequestBody body);

    }

    /**
     * 获取区域列表的Model 层
     */
    interface Model {
        //1.获取区域划分主页的 楼层、区域、信标列表
        Observable<BaseObjectEntity<AreaDivideAndBeaconBean>> getAreaDivideAndBeaconData(String projectId);

        //2.获取区域楼层和列表信息
        Observable<BaseObjectEntity<List<AreaDivideBean>>> getAreaDivideList(String projectId);

        //2. 更新区域信息 获取绑定信标列表
        Observable<BaseObjectEntity<List<BeaconBean>>> getBeaconAreaList(RequestBody body);

        //3.点击跳转楼栋楼层选择界面 （级联菜单的内容）
        Observable<BaseObjectEntity<ProjectBuildingUnitFloorEntity>> getBuildingList(String projectId);

        //5. 安装信标
        Observable<BaseObjectEntity> installBeacon(RequestBody body);

        //6. 拆卸信标
        Observable<BaseObjectEntity> uninstallBeacon(RequestBody body);

        /**
         * Sends area-division and beacon data as a prebuilt RequestBody. The Observable emits only
         * the response envelope, delivered to the View through onSaveAreaDivideDataSuccess.
         */
        Observable<BaseObjectEntity> saveAreaDivideData(RequestBody body);

    }

}
