/*
 * Lets the user outline one area on an AMap map by tapping its corners, shows the project's
 * existing areas and beacons for reference, and uploads the outline through BeaconPresenter. Once
 * location permission is granted, the map is set up and the existing data is fetched; the
 * presenter's success callback then draws the beacons and red area polygons. The start/cancel
 * button toggles drawing mode. Map taps add points, markers and dashed edges, and tapping the
 * first marker (with at least 3 points) or reaching 15 points closes the shape and shows the title
 * bar's right action, which saves the points in tap order. A search box feeds AMap input tips into
 * a list that moves the camera to the chosen place.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.zenvavan.badge.fragment.v2.stage.area_divide.adapter.PoiSearchAdapter;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the whole BeaconContract.View interface, so callbacks this screen does not use are
 * left as empty overrides.
 */
public class MapAreaDrawActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.textStartAndCancel)
    TextView textStartAndCancel;
    @BindView(R.id.recyclerSearch)
    RecyclerView recyclerSearch;
    @BindView(R.id.editSearch)
    EditText editSearch;

    /**
     * The area being drawn, passed in by the caller; its resourceName titles the screen and its id
     * is sent as resourceId on save.
     */
    private AreaDivideBean areaDivideBean;
    /**
     * Every area of the project, used only to look up display names for the polygons returned by
     * the server.
     */
    private ArrayList<AreaDivideBean> areaDivideAllList;
    /**
     * Last fix from the my-location listener; cancelling a drawing recentres the camera here, and
     * both stay 0 until the first fix arrives.
     */
    private double currentLocationLat, currentLocationLng;
    private AMap aMap;
    /**
     * Filtered tips shown by poiSearchAdapter; the adapter is built on this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<Tip> poiSearchList = new ArrayList<>();
    private PoiSearchAdapter poiSearchAdapter;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Polygon of the current drawing, set only when the shape is closed and removed on cancel.
     */
    private Polygon polygon;
    /**
     * Set to false right before a picked tip's name is written into the search box, so the search
     * that this text change starts is ignored once; the result callback then sets it back to true.
     */
    private boolean isNeedSearch = true;
    /**
     * isHasStart tracks the start/cancel toggle, while isCanClickMap also turns false once the
     * shape is closed, so later taps add no more points while the button still reads cancel.
     */
    private boolean isCanClickMap = false;
    private boolean isHasStart = false;
    /**
     * Guards against closing the same shape twice when the first marker is tapped again after the
     * polygon exists.
     */
    private boolean isDrawFinished = false;
    private List<LatLng> clickLatLngList = new ArrayList<>();//存放点击的坐标
    /**
     * Kept equal to clickLatLngList.size() - 1, so position - 1 is the previous point used for the
     * next dashed edge; cancel resets it to -1.
     */
    private int position = -1;//最近一次点击坐标的下标
    /**
     * The first entry is the notice marker at the starting point, and every later tap adds one
     * middle marker, so the size equals the number of points.
     */
    private List<Marker> markerList = new ArrayList<>();//存放Marker
    private List<Polyline> polylineList = new ArrayList<>();//存放虚线
    private boolean isShowLoading = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_map_draw_area;
    }

    @Override
    protected void init() {
        // The presenter is attached before the permission request, because granting permission
        // immediately starts a data request through it.
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // The MapView must receive onCreate before initMap calls getMap and before the later
        // lifecycle forwarding.
        mMapView.onCreate(savedInstanceState);
        // Both extras are read before initTitleBar, which dereferences areaDivideBean for the
        // title.
        areaDivideBean = (AreaDivideBean) getIntent().getSerializableExtra("areaDivideBean");
        areaDivideAllList = (ArrayList<AreaDivideBean>) getIntent().getSerializableExtra("areaDivideAllList");
        initTitleBar();
        // Builds poiSearchAdapter before initEdit installs listeners that call
        // notifyDataSetChanged on it.
        initRecyclerView(recyclerSearch);
        initEdit();
        initPermission();
    }

    private void initEdit() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a query; returning false lets the
                // editor keep its default handling of the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String newText = editSearch.getText().toString();
                    if (!TextUtils.isEmpty(newText)) {
                        doSearchQuery(newText);
                    } else {
                        poiSearchList.clear();
                        poiSearchAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Queries on every edit, so typing "ab" sends one request for "a" and one for
                // "ab"; clearing the box empties the list instead.
                String newText = editSearch.getText().toString();
                if (!TextUtils.isEmpty(newText)) {
                    doSearchQuery(newText);
                } else {
                    poiSearchList.clear();
                    poiSearchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView(final RecyclerView recycler_view) {
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setNestedScrollingEnabled(false);
        poiSearchAdapter = new PoiSearchAdapter(this, poiSearchList);
        poiSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the list and the keyboard before the chosen name is written back, so the
                // text change does not show the list again.
                recycler_view.setVisibility(View.GONE);
                Utils.hideInput(MapAreaDrawActivity.this, editSearch);
                Tip tip = poiSearchList.get(position);
                editSearch.setText(tip.getName());
                editSearch.setSelection(tip.getName().length());
                // The setText above has already started a search through the TextWatcher; this
                // flag makes that search's callback skip the list update once.
                isNeedSearch = false;
                LatLonPoint latLonPoint = tip.getPoint();
                // The local names are crossed: "latitude" holds the tip's longitude and
                // "longitude" its latitude, so new LatLng(longitude, latitude) below receives
                // latitude first, as LatLng expects.
                double latitude = latLonPoint.getLongitude();
                double longitude = latLonPoint.getLatitude();
                if (aMap != null) {
                    // Zoom 17 is one level closer than the 16 used for the initial view and for
                    // cancel.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(longitude, latitude), 17f));
                }
            }
        });
        recycler_view.setAdapter(poiSearchAdapter);
    }

    private void doSearchQuery(String keyWord) {
        // The empty second argument sets no city, and setCityLimit(false) keeps tips from any
        // city.
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, "");
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(MapAreaDrawActivity.this, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                // A failed search (no network: rCode 1804) brings no list; it then clears the hints.
                if (tipList == null) tipList = new ArrayList<>();
                // When a picked tip set the flag to false, this result is dropped and the flag is
                // re-armed for the next typed query.
                if (isNeedSearch) {
                    poiSearchList.clear();
                    for (Tip tip : tipList) {
                        // Tips without a point (such as bare keyword suggestions) are left out,
                        // because selecting one needs getPoint() to move the camera.
                        if (tip.getPoint() != null) {
                            poiSearchList.add(tip);
                        }
                    }
                    poiSearchAdapter.notifyDataSetChanged();
                    if (poiSearchList.size() > 0) {
                        // A response can arrive after the box has been cleared; the list is shown
                        // only while text is still present.
                        if (!TextUtils.isEmpty(editSearch.getText().toString())) {
                            recyclerSearch.setVisibility(View.VISIBLE);
                        } else {
                            recyclerSearch.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerSearch.setVisibility(View.GONE);
                    }
                } else {
                    isNeedSearch = true;
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    private void initPermission() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The map is initialised and data loaded only when every requested
                        // permission is granted; otherwise aMap stays null, which is why the
                        // drawing helpers check it.
                        if (all) {
                            initMap();
                            mPresenter.getAreaDivideAndBeaconData(SPHelper.getProjectId());
                        } else {
                            Toasty.warning(MapAreaDrawActivity.this, "获取位置权限失败").show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.warning(MapAreaDrawActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(MapAreaDrawActivity.this, "获取位置权限失败").show();
                        }
                    }
                });
    }

    @OnClick({R.id.textStartAndCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textStartAndCancel:
                doStartOrCancelOption();
                break;
        }
    }

    private void doStartOrCancelOption() {
        // Cancel path: removes every marker, dashed edge and the polygon from the map, clears the
        // lists and hides the save action, returning to the state before start.
        if (isHasStart) {
            mTitleBar.getRightView().setVisibility(View.GONE);
            isCanClickMap = false;
            isDrawFinished = false;
            clickLatLngList.clear();
            position = -1;
            for (Marker marker : markerList) {
                marker.remove();
            }
            for (Polyline polyline : polylineList) {
                polyline.remove();
            }
            if (polygon != null) {
                polygon.remove();
            }
            markerList.clear();
            polylineList.clear();
            polygon = null;
            if (aMap != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocationLat, currentLocationLng), 16));
            }
            textStartAndCancel.setText("点击开始划分区域");
        } else {
            // Start path: enables point collection; no map objects exist yet because cancel
            // cleared them.
            isCanClickMap = true;
            isDrawFinished = false;
            textStartAndCancel.setText("取消");
        }
        // Toggled after either branch, so each click alternates start and cancel.
        isHasStart = !isHasStart;
    }

    private void initTitleBar() {
        mTitleBar.setTitle(areaDivideBean.resourceName);
        // The right action saves the outline and stays hidden until drawAreaByPositionList closes
        // a shape.
        mTitleBar.getRightView().setVisibility(View.GONE);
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
                doSave();
            }
        });
    }

    /**
     * Sends {projectId, resourceId, pointList:[{latitude, longitude}, ...]} with points in tap
     * order, so the server receives the polygon in the order it was drawn. The save action is only
     * visible after the shape is closed, when the list holds 3 to 15 points.
     */
    private void doSave() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("resourceId", areaDivideBean.id);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < clickLatLngList.size(); i++) {
                LatLng latLng = clickLatLngList.get(i);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("latitude", latLng.latitude);
                jsonObject1.put("longitude", latLng.longitude);
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("pointList", jsonArray);
            // The body is declared as JSON with a UTF-8 charset and handed to the presenter as a
            // ready-made RequestBody.
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
            mPresenter.saveAreaDivideData(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initMap() {
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 禁止手势旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-150);
        // 取消高德地图实时路况显示
        aMap.setTrafficEnabled(false);
        aMap.showBuildings(true);
        aMap.showMapText(true);
        //设置定位样式
        MyLocationStyle locationStyle = new MyLocationStyle();
        // LOCATION_TYPE_LOCATE locates once and moves the view there; the stroke and fill colours
        // below have zero alpha, so no accuracy circle is drawn around the icon.
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        locationStyle.anchor(0.5f, 0.5f);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.map_location_icon_new)));
        aMap.setMyLocationStyle(locationStyle);
        // Zoom is set before location is enabled, so the first locate lands at level 16.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    currentLocationLat = location.getLatitude();
                    currentLocationLng = location.getLongitude();
                }
            }
        });
        // Consuming every marker click (returning true) keeps the SDK's default info-window and
        // camera behaviour from running.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 未开始划分时点击的是信标或区域名称标记
                if (clickLatLngList.isEmpty()) {
                    return true;
                }
                LatLng clickMarkerLatLng = marker.getPosition();
                LatLng firstLatLng = clickLatLngList.get(0);
                // The notice marker sits exactly on the first point, so an exact coordinate match
                // identifies a tap on the start marker; taps on other markers do nothing.
                if (clickMarkerLatLng.latitude == firstLatLng.latitude && clickMarkerLatLng.longitude == firstLatLng.longitude) {
                    // A polygon needs at least 3 corners: with points A, B and C, tapping A draws
                    // the closing edge C→A and fills ABC.
                    if (clickLatLngList.size() >= 3) {
                        if (!isDrawFinished) {
                            isDrawFinished = true;
                            LatLng endLatLng = clickLatLngList.get(clickLatLngList.size() - 1);
                            List<LatLng> latLngList = new ArrayList<>();
                            latLngList.add(endLatLng);
                            latLngList.add(clickMarkerLatLng);
                            Polyline polyline = aMap.addPolyline(new PolylineOptions().setDottedLine(true).addAll(latLngList).width(3f).color(0xFF1DC3B9));
                            polylineList.add(polyline);
                            drawAreaByPositionList();
                        }
                    } else {
                        Toasty.warning(MapAreaDrawActivity.this, "请至少选择3个点").show();
                    }
                }
                return true;
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A point is recorded only after start was pressed and while the shape is still
                // open.
                if (isHasStart) {
                    if (isCanClickMap) {
                        clickLatLngList.add(latLng);
                        position++;
                        if (position == 0) {
                            // The first point gets the notice marker whose tap later closes the
                            // shape; every later point gets a middle marker plus a dashed edge
                            // from the previous point.
                            drawNoticeInArea(latLng);
                        } else {
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_middle_icon));
                            markerOption.anchor(0.5f, 0.5f);
                            markerOption.position(latLng);
                            Marker marker = aMap.addMarker(markerOption);
                            markerList.add(marker);
                            LatLng beforeLatLng = clickLatLngList.get(position - 1);
                            List<LatLng> latLngList = new ArrayList<>();
                            latLngList.add(beforeLatLng);
                            latLngList.add(latLng);
                            Polyline polyline = aMap.addPolyline(new PolylineOptions()
                                    .addAll(latLngList)
                                    .setDottedLine(true)
                                    .width(3f).color(0xFF1DC3B9));
                            polylineList.add(polyline);
                            // With the notice marker counted, size 15 means the 15th point; the
                            // shape is then closed automatically with the edge from that point
                            // back to the first, as if the start marker had been tapped.
                            if (markerList.size() == 15) {
                                isDrawFinished = true;
                                LatLng endLatLng = clickLatLngList.get(clickLatLngList.size() - 1);
                                LatLng startLatLng = clickLatLngList.get(0);
                                List<LatLng> latLngList1 = new ArrayList<>();
                                latLngList1.add(endLatLng);
                                latLngList1.add(startLatLng);
                                Polyline polyline1 = aMap.addPolyline(new PolylineOptions()
                                        .setDottedLine(true)
                                        .addAll(latLngList1)
                                        .width(3f).color(0xFF1DC3B9));
                                polylineList.add(polyline1);
                                drawAreaByPositionList();
                            }
                        }
                    }
                }
            }
        });
    }

    private void drawNoticeInArea(LatLng latLng) {
        MarkerOptions markerOption = new MarkerOptions();
        // Anchors the bottom centre of the view on the point, so the notice stands above the
        // starting corner.
        markerOption.anchor(0.5f, 1f);
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromView(getNoticeMarker()));
        if (aMap != null) {
            Marker marker = aMap.addMarker(markerOption);
            markerList.add(marker);
        }
    }

    /**
     * Inflated without a parent, since the view is only rendered into a marker bitmap by fromView.
     */
    public View getNoticeMarker() {
        View view = getLayoutInflater().inflate(R.layout.activity_notice_marker_public, null);
        return view;
    }

    /**
     * Closes drawing: shows the save action, stops accepting taps, and fills the collected points
     * as a translucent polygon (alpha 0x40 is about 25% opacity) in the same colour as the edges.
     */
    private void drawAreaByPositionList() {
        mTitleBar.getRightView().setVisibility(View.VISIBLE);
        isCanClickMap = false;
        PolygonOptions options = new PolygonOptions();
        for (int i = 0; i < clickLatLngList.size(); i++) {
            // Copies each point into a new LatLng, so the polygon does not share objects with
            // clickLatLngList.
            options.add(new LatLng(clickLatLngList.get(i).latitude, clickLatLngList.get(i).longitude));
        }
        options.strokeWidth(1f)
                .strokeColor(0xFF1DC3B9)
                .fillColor(0x401DC3B9);
        if (aMap != null) {
            polygon = aMap.addPolygon(options);
        }
    }

    @Override
    public void onDestroy() {
        // MapView does not follow the activity lifecycle by itself; each lifecycle callback here
        // is forwarded to it.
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showLoading() {
        // Shows the progress dialog only while isShowLoading is true, which is its initial value.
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
        // When the device is offline, a fixed network-error message replaces the server message.
        boolean isConnected = Utils.isNetworkConnected(this);
        if (isConnected) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> entity) {

    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity entity) {
        Toasty.success(this, "保存成功").show();
        // RESULT_OK tells the opening screen that a new outline was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> entity) {
        // Draws reference data in two passes: a marker for each beacon, then a red polygon with a
        // centred name label for each stored area.
        if (entity != null) {
            AreaDivideAndBeaconBean areaDivideAndBeaconBean = entity.data;
            List<AreaDivideAndBeaconBean.AreaBeaconBean> areaBeaconBeanList = areaDivideAndBeaconBean.areaBeaconList;
            if (areaBeaconBeanList != null) {
                for (int i = 0; i < areaBeaconBeanList.size(); i++) {
                    AreaDivideAndBeaconBean.AreaBeaconBean areaBeaconBean = areaBeaconBeanList.get(i);
                    if (areaBeaconBean != null) {
                        drawBeaconInArea(new LatLng(areaBeaconBean.latitude, areaBeaconBean.longitude), areaBeaconBean.beaconName);
                    }
                }
            }
            HashMap<String, List<AreaDivideAndBeaconBean.LatLngBean>> areaRegionMap = areaDivideAndBeaconBean.areaRegionMap;
            if (areaRegionMap != null) {
                // Keys are resourceIds; each one is resolved to a display name through
                // areaDivideAllList.
                List<String> keyList = new ArrayList<>(areaRegionMap.keySet());
                for (int i = 0; i < keyList.size(); i++) {
                    String resourceId = keyList.get(i);
                    List<AreaDivideAndBeaconBean.LatLngBean> latLngBeanList = areaRegionMap.get(resourceId);
                    // Empty or missing outlines are skipped, which also keeps getCenterPoint from
                    // dividing by a zero count.
                    if (latLngBeanList != null && latLngBeanList.size() > 0) {
                        drawArea(latLngBeanList, getNameByResourceId(resourceId));
                    }
                }
            }

        }
    }

    /**
     * Stored areas use the red stroke and fill, so they stay distinct from the teal outline being
     * drawn.
     */
    private void drawArea(List<AreaDivideAndBeaconBean.LatLngBean> dataListBeans, String name) {
        List<LatLng> latLngList = new ArrayList<>();
        for (AreaDivideAndBeaconBean.LatLngBean latLngBean : dataListBeans) {
            latLngList.add(new LatLng(latLngBean.latitude, latLngBean.longitude));
        }
        PolygonOptions options = new PolygonOptions();
        for (int i = 0; i < latLngList.size(); i++) {
            options.add(latLngList.get(i));
        }
        if (aMap != null) {
            options.strokeWidth(1f)
                    .strokeColor(0xFFD81E06)
                    .fillColor(0x40D81E06);
            aMap.addPolygon(options);
            drawTextInArea(latLngList, name);
        }
    }

    private void drawTextInArea(List<LatLng> latLngList, String name) {
        // The label goes at the average of the vertices, not the true geometric centroid.
        LatLng centerLatLng = getCenterPoint(latLngList);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f);
        markerOption.position(centerLatLng);
        markerOption.icon(BitmapDescriptorFactory.fromView(getNameMarker(name)));
        if (aMap != null) {
            aMap.addMarker(markerOption);
        }
    }

    /**
     * The name text is coloured to match the red stored-area polygons.
     */
    public View getNameMarker(String name) {
        View view = getLayoutInflater().inflate(R.layout.activity_name_marker_public, null);
        TextView textName = view.findViewById(R.id.textName);
        textName.setTextColor(0xFFD81E06);
        textName.setText(name);
        return view;
    }

    /**
     * Plain mean of the vertices: for (0,0), (0,2), (2,2) and (2,0) the sums are 4 and 4 and total
     * is 4, giving (1,1). An empty list would give NaN because total is 0.
     */
    public LatLng getCenterPoint(List<LatLng> list) {
        int total = list.size();
        double latitude = 0;
        double longitude = 0;
        for (int i = 0; i < total; i++) {
            latitude += list.get(i).latitude;
            longitude += list.get(i).longitude;
        }
        return new LatLng(latitude / total, longitude / total);
    }

    /**
     * Linear search by id; an unmatched id returns a fixed placeholder name instead of null, so
     * the label still renders.
     */
    private String getNameByResourceId(String resourceId) {
        for (int i = 0; i < areaDivideAllList.size(); i++) {
            AreaDivideBean areaDivideAllBean = areaDivideAllList.get(i);
            if (resourceId.equals(areaDivideAllBean.id)) {
                return areaDivideAllBean.resourceName;
            }
        }
        return "未知区域";
    }

    private void drawBeaconInArea(LatLng latLng, String beaconName) {
        MarkerOptions markerOption = new MarkerOptions();
        // Anchors the marker 8% from its left edge at mid-height, so the left end of the inflated
        // view sits on the beacon's coordinate and the name extends to the right.
        markerOption.anchor(0.08f, 0.5f);
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromView(getBeaconMarker(beaconName)));
        if (aMap != null) {
            aMap.addMarker(markerOption);
        }
    }

    /**
     * Fills the beacon name into the inflated layout before it is turned into a marker icon.
     */
    public View getBeaconMarker(String name) {
        View view = getLayoutInflater().inflate(R.layout.activity_beacon_marker_public, null);
        TextView textBeaconName = view.findViewById(R.id.textBeaconName);
        textBeaconName.setText(name);
        return view;
    }

    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> entity) {

    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity entity) {

    }

}
