/*
 * Shows one device's track for a chosen day on an AMap view. init reads iotId and selectDate from
 * the intent, styles the status bar, creates the map view and asks for fine location permission.
 * Only after permission is granted does it set up the map and ask TrackPresenter for the track
 * from 06:00:00 to 19:00:00 of that date. The presenter answers through
 * onQueryTrackListSuccessNew, onError or onNetError: on success the points are filtered, split
 * into time groups and drawn as textured polylines, and on failure the map is cleared. The
 * activity's lifecycle methods pass their calls on to the MapView.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.mvp.contract.TrackContract;
import com.zenvavan.badge.mvp.presenter.TrackPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class DeviceTrackInfoActivity extends BaseMvpActivity<TrackPresenter> implements TrackContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * Assigned only in initMap, which runs after location permission is granted; the result and
     * error callbacks all draw on or clear this map.
     */
    private AMap aMap;
    private String selectDate;
    private String iotId;
    private boolean isShowLoading = true;
    /**
     * Holds a copy of the latest successful result; each success clears it and then refills it.
     */
    private ArrayList<TrackTestBean> trackList = new ArrayList<TrackTestBean>();
    /**
     * drawSelectPoint removes this marker before it adds a new one, so that method keeps at most
     * one selected-point marker on the map.
     */
    private Marker locationMarker;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_track_info;
    }

    @Override
    protected void init() {
        // The presenter is created and attached before any query, so that its callbacks reach this
        // view.
        mPresenter = new TrackPresenter();
        mPresenter.attachView(this);
        iotId = getIntent().getStringExtra("iotId");
        selectDate = getIntent().getStringExtra("selectDate");
        //初始化状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)// 使用该属性,必须指定状态栏颜色
                .navigationBarDarkIcon(true)//导航栏图标是深色，不写默认为亮色
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        //map的初使化
        mMapView.onCreate(savedInstanceState);
        initTitleBar();
        // Map setup and the track query run from the permission callback, so nothing is queried
        // until permission is granted.
        initPermission();
    }

    /**
     * 检测权限
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // allGranted is false when only part of the request is granted; here just
                        // one permission is requested.
                        if (allGranted) {
                            initMap();
                            startQuery();
                        } else {
                            Toasty.warning(DeviceTrackInfoActivity.this, "获取位置权限失败").show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // doNotAskAgain means the system will not prompt again, so the user is
                        // told to grant the permission by hand.
                        if (doNotAskAgain) {
                            Toasty.warning(DeviceTrackInfoActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(DeviceTrackInfoActivity.this, "获取位置权限失败").show();
                        }
                    }
                });

    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * 轨迹查询
     */
    private void startQuery() {
        isShowLoading = true;
        // The time window is made by appending " 06:00:00" and " 19:00:00" to selectDate, so
        // selectDate must hold only the date part; a missing extra would give "null 06:00:00". The
        // "1" is passed on as it is.
        mPresenter.queryTrackList(SPHelper.getProjectId(), iotId, "1", selectDate + " 06:00:00", selectDate + " 19:00:00");
    }

    /**
     * 初使化地图
     */
    private void initMap() {
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-150);
        aMap.setTrafficEnabled(false); //实时路况
        aMap.showBuildings(true);//缺省楼块显示效果
        aMap.showMapText(false);//地图文字不显示
    }

    @Override
    public void onDestroy() {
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
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showLoading() {
        // The progress dialog appears only while isShowLoading is true, which startQuery sets
        // before each query.
        if (isShowLoading) {
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String error) {
        dealNoTrack();
        // Error text that contains "Exception" is treated as having no data and shows a warning;
        // any other text is shown to the user as it is.
        if (error.contains("Exception")) {
            Toasty.warning(DeviceTrackInfoActivity.this, "暂无轨迹数据", Toasty.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(DeviceTrackInfoActivity.this, error, Toasty.LENGTH_SHORT, true).show();
        }

    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> dataList) {

    }

    @Override
    public void onQueryTrackListSuccessNew(BaseObjectEntity<List<TrackTestBean>> dataList) {
        // A null response clears the map through dealNoTrack. Otherwise the map is cleared first,
        // so earlier lines and markers do not stay under the new track.
        if (dataList != null) {
            aMap.clear();
            List<TrackTestBean> dataNewList = dataList.data;
            trackList.clear();
            trackList.addAll(dataNewList);
            // An empty list leaves the map clear and only shows a no-data warning.
            if (dataNewList.size() > 0) {
                drawLineOnMap(dataNewList);
            } else {
                Toasty.warning(DeviceTrackInfoActivity.this, "暂无轨迹数据").show();
            }
        } else {
            dealNoTrack();
        }
    }

    /**
     * Removes every overlay, so a failed or empty query leaves no earlier track on screen.
     */
    private void dealNoTrack() {
        aMap.clear();
    }

    @Override
    public void onNetError(String error) {
        dealNoTrack();
        // When the device is online the server's message is shown; when it is offline a generic
        // network message is shown instead.
        if (Utils.isNetworkConnected(DeviceTrackInfoActivity.this)) {
            Toasty.error(DeviceTrackInfoActivity.this, error, Toasty.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(DeviceTrackInfoActivity.this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
        }

    }

    /**
     * 在地图标记选中点
     *
     * @param latLng
     * @param time
     */
    private void drawSelectPoint(LatLng latLng, String time, String wifiName) {
        if (locationMarker != null) {
            locationMarker.remove();
        }
        View view = getMarkerSelectView(time, wifiName);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // fromView renders the inflated layout to a bitmap, which becomes the marker icon.
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        locationMarker = aMap.addMarker(markerOptions);
        locationMarker.setTitle(time);
    }

    /**
     * 选中点标记视图
     *
     * @return View 选中点标记视图
     */
    protected View getMarkerSelectView(String time, String wifiName) {
        View view = getLayoutInflater().inflate(R.layout.track_position_marker, null);
        TextView textTime = (TextView) view.findViewById(R.id.textTime);
        if (!TextUtils.isEmpty(time)) {
            // The text after the first space is shown, so a "date time" value such as "d 08:15:00"
            // shows "08:15:00"; time must contain a space, or the index 1 lookup fails.
            textTime.setText(time.split(" ")[1]);
        }

        TextView textType = (TextView) view.findViewById(R.id.textPointType);
        if (!TextUtils.isEmpty(wifiName)) {
            // The label depends only on whether wifiName is empty: a name gives "wifi", and no
            // name gives "gps".
            textType.setText("wifi");
        } else {
            textType.setText("gps");
        }
        return view;
    }

    /**
     * 对轨迹数据进行分组画线
     *
     * @param trackList 轨迹数据列表
     */
    private void drawLineOnMap(List<TrackTestBean> trackList) {
        //移除无效的经纬度
        List<TrackTestBean> trackNewList = new ArrayList<>();
        // Drops points with no gpsMessageDTO, no latLngDTO, or a lat or lng of exactly 0.
        for (int i = 0; i < trackList.size(); i++) {
            TrackTestBean dataBean = trackList.get(i);
            if (dataBean.gpsMessageDTO != null) {
                if (dataBean.gpsMessageDTO.latLngDTO != null
                        && dataBean.gpsMessageDTO.latLngDTO.lat != 0
                        && dataBean.gpsMessageDTO.latLngDTO.lng != 0) {
                    trackNewList.add(dataBean);
                }
            }
        }


        //对数据按照3分钟间隔进行分组
        List<List<TrackTestBean>> groupTrackBeanList = new ArrayList<>();
        List<TrackTestBean> trackBeanList = new ArrayList<>();
        // Each point joins the current group, and the group is closed when the next point's
        // timestamp minus this one's is at least 180000 ms. For example, points at 08:00, 08:02
        // and 08:06 give groups [08:00, 08:02] and [08:06]. This assumes ascending timestamps. The
        // last group is appended after the loop, so an empty filtered list still yields one empty
        // group.
        for (int i = 0; i < trackNewList.size(); i++) {
            TrackTestBean dataBean = trackNewList.get(i);

            trackBeanList.add(dataBean);

            if (i + 1 < trackNewList.size()) {
                TrackTestBean dataBeanNext = trackNewList.get(i + 1);
                long timeCurrent = BasisTimesUtils.getLongTimeOfYMDHMS(dataBeanNext.deviceEntryTimestamp);
                long timeNext = BasisTimesUtils.getLongTimeOfYMDHMS(dataBean.deviceEntryTimestamp);
                if (timeCurrent - timeNext >= 3 * 60 * 1000) {
                    //大于3分钟就分一组
                    groupTrackBeanList.add(trackBeanList);
                    trackBeanList = new ArrayList<>();

                }
            }
        }
        //加入最后一组
        groupTrackBeanList.add(trackBeanList);

        //绑定数据画线
        for (int i = 0; i < groupTrackBeanList.size(); i++) {
            List<TrackTestBean> groupTrackBeanNewList = groupTrackBeanList.get(i);
            List<LatLng> latLngList = new ArrayList<>();
            for (int j = 0; j < groupTrackBeanNewList.size(); j++) {
                TrackTestBean dataBean = groupTrackBeanNewList.get(j);
                if (dataBean.gpsMessageDTO != null) {
                    // A point with a non-empty block is always drawn; any other point needs a
                    // gpsNum of at least 3.
                    if (!TextUtils.isEmpty(dataBean.block)) {
                        latLngList.add(new LatLng(dataBean.gpsMessageDTO.latLngDTO.lat, dataBean.gpsMessageDTO.latLngDTO.lng));
                    } else {
                        if (dataBean.gpsMessageDTO.gpsNum >= 3) {
                            latLngList.add(new LatLng(dataBean.gpsMessageDTO.latLngDTO.lat, dataBean.gpsMessageDTO.latLngDTO.lng));
                        }
                    }
                }
            }
            //自定义纹理图片
            List<BitmapDescriptor> textureList = new ArrayList<>();
            BitmapDescriptor mRedTexture = BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_white_arrow_icon);
            // One arrow texture is added per segment: n points give n-1 textures with indices 0 to
            // n-2. For example, 4 points give 3 textures with indices [0, 1, 2].
            for (int m = 1; m < latLngList.size(); m++) {
                textureList.add(mRedTexture);
            }
            //自定义纹理图片对应Lng点的索引数据  textureIndexList
            List<Integer> textureIndexList = new ArrayList<>();
            for (int n = 1; n < latLngList.size(); n++) {
                textureIndexList.add(n - 1);
            }
            // Groups with no drawable points are skipped; the line is 8 wide and drawn in opaque
            // ARGB 0xFF4499F2.
            if (latLngList.size() > 0) {
                aMap.addPolyline(new PolylineOptions().
                        addAll(latLngList).
                        setCustomTextureList(textureList).
                        setCustomTextureIndex(textureIndexList).
                        setUseTexture(true).
                        width(8).color(0xFF4499F2));
            }

            // Only the last group moves the camera, to its first point at zoom 15. If that group
            // has no drawable points, the no-data warning is shown even when earlier groups were
            // drawn.
            if (groupTrackBeanList.size() > 0) {
                //最后一组时，将相机移动到该组起点
                if (i == groupTrackBeanList.size() - 1) {
                    if (latLngList.size() > 0) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), 15));
                    } else {
                        Toasty.warning(DeviceTrackInfoActivity.this, "暂无轨迹数据", Toasty.LENGTH_SHORT, true).show();
                    }
                }
            } else {
                Toasty.warning(DeviceTrackInfoActivity.this, "暂无轨迹数据", Toasty.LENGTH_SHORT, true).show();
            }
        }
    }
}
