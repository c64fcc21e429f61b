/*
 * Shows a project's divided areas and their beacons on an AMap map for viewing only. After the
 * title bar is set up, fine location is requested; only a full grant configures the map and starts
 * the area-list request. That request's success stores the areas in areaDivideList and only then
 * asks for regions and beacons, so each region drawn later can be labelled by looking its key up
 * in that list. Beacons become name markers, each region becomes a filled polygon with a name
 * marker at its vertex average, and the camera jumps to the first region drawn. The MapView's
 * lifecycle is forwarded from the activity's own callbacks.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.presenter.BeaconPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for BeaconPresenter, which reports results back through the BeaconContract.View
 * callbacks below.
 */
public class AreaDrawInfoActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;

    //加载UI
    private boolean isShowLoading = true;

    /**
     * Null until initMap runs after the permission grant; drawArea, drawTextInArea and
     * drawBeaconInArea check it before adding anything.
     */
    private AMap aMap;
    /**
     * Areas from the first request, used only to turn a region key into a display name; cleared
     * and refilled on each successful response.
     */
    private List<AreaDivideBean> areaDivideList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_draw_info;
    }

    @Override
    protected void init() {
        // Created and attached before any request, since the permission callback calls into the
        // presenter.
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // The MapView must receive onCreate before initMap calls getMap; the other lifecycle
        // events are forwarded in the overrides below.
        mMapView.onCreate(savedInstanceState);

        //初始化标题栏
        initTitleBar();
        //初始化权限
        initPermission();
    }

    private void initPermission() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; otherwise
                        // the map stays unconfigured and no data is requested.
                        if (all) {
                            //显示地图
                            initMap();
                            //获取区域划分列表
                            mPresenter.getAreaDivideList(SPHelper.getProjectId());
                        } else {
                            Toasty.warning(AreaDrawInfoActivity.this, "获取位置权限失败").show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user chose not to be asked again, so the message
                        // asks for the permission to be granted by hand.
                        if (never) {
                            Toasty.warning(AreaDrawInfoActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(AreaDrawInfoActivity.this, "获取位置权限失败").show();
                        }
                    }
                });
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * 初始化高德地图
     */
    private void initMap() {
        //初始化地图
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);//地图缩放控件
        aMap.getUiSettings().setRotateGesturesEnabled(false);//地图旋转
        aMap.getUiSettings().setLogoBottomMargin(-150);//隐藏logo
        aMap.setTrafficEnabled(false);//实时路况
        aMap.showBuildings(true);//显示3d效果
        aMap.showMapText(false); //隐藏地图文字

        //隐藏默认的蓝点，实现自定义的定位Marker
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//透明色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//透明色
        myLocationStyle.anchor(0.5f, 0.5f);
        // The custom icon replaces the default blue dot, with its centre on the location fix.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.map_location_icon));
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        aMap.setMyLocationStyle(myLocationStyle);

        // Enables the location layer styled above, which relies on the location permission granted
        // earlier.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Each lifecycle override forwards to the MapView so the map renders, pauses and frees
        // resources with the activity; destroy is forwarded before super, resume and pause after
        // it.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            // Lets the map save its own state into the same bundle.
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showLoading() {
        if (isShowLoading) {
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // Online, the caller's message is shown; offline, a generic network message replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> entity) {
        // A null entity leaves the previous list untouched and null data leaves it empty; either
        // way the region request still runs, and regions then get the fallback name.
        if (entity != null) {
            List<AreaDivideBean> data = entity.data;
            areaDivideList.clear();
            if (data != null) {
                areaDivideList.addAll(data);
            }
        }
        //获取区域、信标数据
        mPresenter.getAreaDivideAndBeaconData(SPHelper.getProjectId());
    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> entity) {
        // Nothing is drawn unless both the response and its data are present.
        if (entity != null && entity.data != null) {
            AreaDivideAndBeaconBean data = entity.data;
            List<AreaDivideAndBeaconBean.AreaBeaconBean> areaBeaconList = data.areaBeaconList;
            //绘制信标
            if (areaBeaconList != null) {
                // Each non-null beacon becomes a marker at its own coordinates; null entries are
                // skipped.
                for (int i = 0; i < areaBeaconList.size(); i++) {
                    AreaDivideAndBeaconBean.AreaBeaconBean beaconBean = areaBeaconList.get(i);
                    if (beaconBean != null) {
                        drawBeaconInArea(new LatLng(beaconBean.latitude, beaconBean.longitude), beaconBean.beaconName);
                    }
                }
            }
            //绘制区域面积
            HashMap<String, List<AreaDivideAndBeaconBean.LatLngBean>> areaRegionMap = data.areaRegionMap;
            if (areaRegionMap != null) {
                // Keys are copied to a list so index 0 can be singled out; which key comes first
                // follows the map's iteration order.
                List<String> areaRegionMapList = new ArrayList<>(areaRegionMap.keySet());

                List<AreaDivideAndBeaconBean.LatLngBean> centerPointList = new ArrayList<>();
                for (int i = 0; i < areaRegionMapList.size(); i++) {
                    String resourceId = areaRegionMapList.get(i);
                    List<AreaDivideAndBeaconBean.LatLngBean> latLngBeans = areaRegionMap.get(resourceId);

                    // Null or empty point lists are skipped. Only index 0 sets centerPointList, so
                    // with keys [A, B] and A empty, B is drawn but the camera is not moved.
                    if (latLngBeans != null && latLngBeans.size() > 0) {
                        if (i == 0) {
                            // 将初始焦点移到第一个区域
                            centerPointList = areaRegionMap.get(resourceId);
                            drawArea(latLngBeans, getNameByResourceId(resourceId));
                        } else {
                            drawArea(latLngBeans, getNameByResourceId(resourceId));
                        }
                    }
                }
                // The empty check also keeps getCenterPoint from averaging zero points.
                if (!centerPointList.isEmpty()) {
                    moveToCenter(centerPointList);
                }
            }
        }
    }

    private void drawArea2(List<LatLng> latLngBeans, String areaName) {
        PolygonOptions areaOptions = new PolygonOptions();
        for (int i = 0; i < latLngBeans.size(); i++) {
            areaOptions.add(latLngBeans.get(i));
        }

        if (aMap != null) {
            //指定描边的颜色
            areaOptions.strokeWidth(1).strokeColor(0xFF1DC3B9).fillColor(0x401DC3B9);
            //添加多边形
            aMap.addPolygon(areaOptions);
            //在中心位置写上区域名称
            drawTextInArea(latLngBeans, areaName);
        }
    }

    /**
     * Jumps the camera, without animation, to the vertex average of the points at zoom level 16.
     */
    private void moveToCenter(List<AreaDivideAndBeaconBean.LatLngBean> centerPointList){
        List<LatLng> list = new ArrayList<>();
        for (AreaDivideAndBeaconBean.LatLngBean latLngBean : centerPointList) {
            LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
            list.add(latLng);
        }
        LatLng latLngCenter = getCenterPoint(list);
        // 将第一个区域居中
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngCenter, 16f));
    }

    /**
     * Linear search by id; the first matching area's resourceName is returned, possibly null. With
     * no match, for example after an empty area list, the fixed unknown-area label is used.
     */
    private String getNameByResourceId(String resourceId){
        for (int j = 0; j < areaDivideList.size(); j++) {
            AreaDivideBean areaDivideBean = areaDivideList.get(j);
            if (resourceId.equals(areaDivideBean.id)) {
                String resourceName = areaDivideBean.resourceName;
                return resourceName;
            }
        }
        return "未知区域";
    }

    /**
     * 绘制划分区域
     */
    private void drawArea(List<AreaDivideAndBeaconBean.LatLngBean> latLngBeans, String areaName) {
        // Converted once so the same list feeds both the polygon and the label position.
        List<LatLng> latLngList = new ArrayList<>();
        for (AreaDivideAndBeaconBean.LatLngBean latLngBean : latLngBeans) {
            LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
            latLngList.add(latLng);
        }

        PolygonOptions areaOptions = new PolygonOptions();
        for (int i = 0; i < latLngList.size(); i++) {
            areaOptions.add(latLngList.get(i));
        }

        // The fill reuses the stroke's RGB with alpha 0x40 (64 of 255, about 25% opaque), so the
        // map stays visible under each region.
        if (aMap != null) {
            //指定描边的颜色
            areaOptions.strokeWidth(1).strokeColor(0xFF1DC3B9).fillColor(0x401DC3B9);
            //添加多边形
            aMap.addPolygon(areaOptions);
            //在中心位置写上区域名称
            drawTextInArea(latLngList, areaName);
        }
    }

    /**
     * 给区域添加名称Marker，用于查看是哪个区域
     */
    private void drawTextInArea(List<LatLng> latLngList, String areaName) {
        LatLng latLngCenter = getCenterPoint(latLngList);
        MarkerOptions areaOptions = new MarkerOptions();
        areaOptions.anchor(0.5f, 0.5f);//锚点
        areaOptions.position(latLngCenter);
        // fromView renders the label view into a bitmap, so the marker shows the view as it was at
        // this moment.
        areaOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(areaName)));
        if (aMap != null){
            aMap.addMarker(areaOptions);
        }
    }

    //计算多边形的中点经纬度
    public LatLng getCenterPoint(List<LatLng> latLngList) {
        // Plain vertex average, not the area centroid: corners (0,0), (0,2), (2,2), (2,0) give
        // (1,1), but extra vertices along one edge pull the point toward it. Zero points would
        // give NaN; the response handler passes only non-empty lists.
        int number = latLngList.size();
        double latitude_all = 0;
        double longitude_all = 0;
        for (int i = 0; i < number; i++) {
            latitude_all = latitude_all + latLngList.get(i).latitude;
            longitude_all = longitude_all + latLngList.get(i).longitude;
        }
        LatLng centerPointLatLng;
        centerPointLatLng = new LatLng(latitude_all / number, longitude_all / number);
        return centerPointLatLng;
    }

    /**
     * 获取在多边形中心点的marker
     * @param areaName 区域名称
     * @return 区域名称Marker
     */
    public View getNameMarker(String areaName) {
        // Inflated with a null root, so the layout root's layout params are not applied; the view
        // only serves as a marker bitmap.
        View v = getLayoutInflater().inflate(R.layout.activity_name_marker_public, null);
        TextView textName = (TextView) v.findViewById(R.id.textName);
        // Same opaque colour as the polygon outline.
        textName.setTextColor(0xFF1DC3B9);
        textName.setText(areaName);
        return v;
    }

    /**
     * 绘制信标位置
     */
    private void drawBeaconInArea(LatLng latLng, String beaconName) {
        MarkerOptions areaOptions = new MarkerOptions();
        // Anchor 0.08 across, 0.5 down puts the beacon's coordinate 8% in from the view's left
        // edge at mid-height, so the marker extends mostly to its right.
        areaOptions.anchor(0.08f, 0.5f);
        areaOptions.position(latLng);
        areaOptions.icon(BitmapDescriptorFactory.fromView(getBeaconMarker(beaconName)));
        if (aMap != null){
            aMap.addMarker(areaOptions);
        }
    }

    /**
     * 获取地图上的信标Marker
     * @param beaconName 信标名称
     * @return 信标Marker
     */
    public View getBeaconMarker(String beaconName) {
        // No text colour is set here, so the layout's own colour applies.
        View v = getLayoutInflater().inflate(R.layout.activity_beacon_marker_public, null);
        TextView textBeaconName = (TextView) v.findViewById(R.id.textBeaconName);
        textBeaconName.setText(beaconName);
        return v;
    }



    /**
     * The remaining BeaconContract.View callbacks belong to requests this screen never makes, so
     * they stay empty.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> entity) {

    }

    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity entity) {

    }
}
