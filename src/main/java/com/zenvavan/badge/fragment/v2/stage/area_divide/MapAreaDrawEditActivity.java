/*
 * Lets the user redraw the boundary of one project area on an AMap map and save it. After location
 * permission is granted, the map is set up and the presenter loads all areas and beacons. Those
 * results are drawn: the area being edited in teal, the others in red, and the beacons as named
 * markers. The start/cancel button switches drawing mode on and off. In drawing mode each map tap
 * adds a vertex and a dashed edge. Tapping the first vertex (with at least three points), or
 * reaching fifteen points, closes the polygon and shows the title bar's save action. Saving posts
 * the vertices as JSON, sets RESULT_OK and finishes; the search box moves the camera to an
 * input-tip location.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
 * 地图区域编辑界面
 */
public class MapAreaDrawEditActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {


    /**
     * The title bar's right view acts as the save button. It stays hidden until a newly drawn
     * polygon is closed, so doSave only runs with a finished shape.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.recyclerSearch)
    RecyclerView recyclerSearch;
    @BindView(R.id.editSearch)
    EditText editSearch;
    /**
     * Toggles drawing mode through doStartOrCancelOption. Its label switches between the cancel
     * text while drawing and the redraw prompt after cancelling.
     */
    @BindView(R.id.textStartAndCancel)
    TextView textStartAndCancel;

    /**
     * Assigned only in initMap, which runs only after the location permission is granted. Until
     * then it is null, which is why the drawing helpers check it.
     */
    private AMap aMap;
    private PoiSearch.Query query;//Poi查询条件类
    private PoiSearch poiSearch;
    private PoiSearchAdapter poiSearchAdapter;
    private List<Tip> poiSearchList = new ArrayList<>();
    /**
     * Set to false right after a tip is chosen, so the request fired by that programmatic setText
     * has its response discarded. The response callback then resets the flag to true.
     */
    private boolean isNeedSearch = true;//用于区分输入过程中与选择搜索提示过程中的文本变化

    //当前定位的坐标
    private double currentLocationLat;
    private double currentLocationLng;

    private Polygon polygon;
    /**
     * Vertices of the area being drawn, in tap order. The same list feeds the closing edge, the
     * filled polygon and the pointList sent by doSave.
     */
    private List<LatLng> clickLatLngList = new ArrayList<>();//地图上点击生成的集合
    private List<Polyline> polylineList = new ArrayList<>(); //normal折线集合
    private boolean isCanClickMap = false; //标识是否可以在地图上点击
    private AreaDivideBean areaDivideBean;
    /**
     * Used only to turn region ids from the server into display names in getNameByResourceId.
     */
    private ArrayList<AreaDivideBean> areaDivideAllList;
    /**
     * selfMarker and selfPolygon hold the name label and polygon that drawArea made for the edited
     * area, so starting a redraw can remove just that area and leave the others visible.
     */
    private Marker selfMarker;
    private Polygon selfPolygon;

    /**
     * True while drawing mode is on; map taps are ignored unless this and isCanClickMap are both
     * set.
     */
    private boolean isHasStart = false;

    private boolean isShowLoading = true; //判断是否显示loading

    /**
     * Stored vertices of the edited area, kept so cancelling can redraw and recenter it. It starts
     * empty and is replaced by the server's list when data arrives.
     */
    private List<AreaDivideAndBeaconBean.LatLngBean> selfGpsList;
    private String selfAreaName;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_map_draw_area_edit;
    }

    /**
     * The presenter must be attached before initPermission, because the grant callback calls
     * mPresenter. The intent extras must be read before initTitleBar, which reads
     * areaDivideBean.resourceName.
     */
    @Override
    protected void init() {
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        mMapView.onCreate(savedInstanceState);
        selfGpsList = new ArrayList<>();
        selfAreaName = "";
        areaDivideBean = (AreaDivideBean) this.getIntent().getSerializableExtra("areaDivideBean");
        areaDivideAllList = (ArrayList<AreaDivideBean>) this.getIntent().getSerializableExtra("areaDivideAllList");
        initTitleBar();
        initRecyclerView(recyclerSearch);
        initEdit();
        //获取地图操作权限
        initPermission();

    }

    /**
     * Both the keyboard search action and every text change start an input-tip request. An empty
     * box instead clears the suggestion list at once.
     */
    private void initEdit() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Returning false lets the default editor
                // handling run as well.
                if (i == 3) {
                    String keyword = editSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        doSearchQuery(keyword);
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also fires on the programmatic setText done when a tip is picked;
                // isNeedSearch is what suppresses that request's result.
                String keyword = editSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    doSearchQuery(keyword);
                } else {
                    poiSearchList.clear();
                    poiSearchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        poiSearchAdapter = new PoiSearchAdapter(this, poiSearchList);
        poiSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 移除搜索
                recyclerView.setVisibility(View.GONE);
                Utils.hideInput(MapAreaDrawEditActivity.this, editSearch);

                // The list only holds tips whose point is non-null, because doSearchQuery filters
                // them, so getPoint below can be dereferenced.
                Tip tip = poiSearchList.get(position);
                editSearch.setText(tip.getName());
                editSearch.setSelection(tip.getName().length());
                // setText above has already triggered afterTextChanged and its async request.
                // Clearing the flag here, before that response arrives, makes the callback drop it
                // instead of reopening the list.
                isNeedSearch = false;
                LatLonPoint latLonPoint = tip.getPoint();
                double longitude = latLonPoint.getLongitude();
                double latitude = latLonPoint.getLatitude();
                if (aMap != null) {
                    // Centers on the chosen tip at zoom 17, one level closer than the zoom 16 used
                    // for the area overview.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
                }
            }
        });
        recyclerView.setAdapter(poiSearchAdapter);
    }

    /**
     * 获取搜索输入提示
     * 接口请求
     *
     * @param keyword
     */
    private void doSearchQuery(String keyword) {
        // An empty city combined with setCityLimit(false) leaves the tips unrestricted by city.
        InputtipsQuery inputtipsQuery = new InputtipsQuery(keyword, "");
        inputtipsQuery.setCityLimit(false);
        Inputtips inputtips = new Inputtips(MapAreaDrawEditActivity.this, inputtipsQuery);

        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // A failed search (no network: rCode 1804) brings no list; it then clears the hints.
                if (list == null) list = new ArrayList<>();
                if (isNeedSearch) {
                    poiSearchList.clear();
                    for (Tip tip : list) {
                        // Tips without coordinates are dropped, since picking one needs a point to
                        // move the camera to.
                        if (tip.getPoint() != null) {
                            poiSearchList.add(tip);
                        }
                    }
                    poiSearchAdapter.notifyDataSetChanged();
                    if (poiSearchList.size() > 0) {
                        // The box may have been emptied while the request was in flight, so the
                        // list is only shown if text is still present.
                        if (!TextUtils.isEmpty(editSearch.getText().toString())) {
                            recyclerSearch.setVisibility(View.VISIBLE);
                        } else {
                            recyclerSearch.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerSearch.setVisibility(View.GONE);
                    }
                } else {
                    // Consumes the one suppressed response and re-enables normal handling for the
                    // next keystroke.
                    isNeedSearch = true;
                }
            }
        });
        inputtips.requestInputtipsAsyn();
    }

    /**
     * Map setup and data loading depend on this grant. If the permission is denied, aMap stays
     * null, no map listeners are registered and no areas are loaded.
     */
    private void initPermission() {
        XXPermissions.with(this)
                // 申请单个权限
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //成功
                            initMap();
                            // The load is issued only after initMap, so the success callback finds
                            // a map to draw on.
                            mPresenter.getAreaDivideAndBeaconData(SPHelper.getProjectId());
                        } else {
                            Toasty.warning(MapAreaDrawEditActivity.this, "获取位置权限失败").show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.warning(MapAreaDrawEditActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(MapAreaDrawEditActivity.this, "获取位置权限失败").show();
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

    /**
     * 开始 或 取消
     */
    private void doStartOrCancelOption() {
        if (isHasStart) {
            //还原
            drawArea(selfGpsList, selfAreaName, true);
            moveToCenter(selfGpsList);
            mTitleBar.getRightView().setVisibility(View.GONE);
            isCanClickMap = false;
            isDrawFinished = false;
            clickLatLngList.clear();
            // Resetting to -1 makes the next tap count as a new first point, which gets the
            // start-point marker instead of an edge.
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
            textStartAndCancel.setText("点击重新划分区域");
            isHasStart = false;
        } else {
            // Starting hides only the edited area's old polygon and label; the other areas and
            // beacons stay as reference.
            if (selfMarker != null) {
                selfMarker.remove();
            }
            if (selfPolygon != null) {
                selfPolygon.remove();
            }
            isCanClickMap = true;
            isDrawFinished = false;
            textStartAndCancel.setText("取消");
            isHasStart = true;
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitle(areaDivideBean.resourceName);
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
                // 保存并提交
                // 保存区域边界数据 POST
                doSave();
            }
        });
    }

    /**
     * Only reachable from the title bar's right view, which drawAreaByPositionList shows once a
     * polygon is closed. For three taps the body looks like
     * {"projectId":…,"resourceId":…,"pointList":[{latitude,longitude}×3]}.
     */
    private void doSave() {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("projectId", SPHelper.getProjectId());
            paramJson.put("resourceId", areaDivideBean.id);
            JSONArray jsonArray = new JSONArray();
            // Points go out in tap order, and the first point is not repeated at the end; the
            // closing edge is implied.
            for (int i = 0; i < clickLatLngList.size(); i++) {
                LatLng latLng = clickLatLngList.get(i);
                JSONObject latLngObj = new JSONObject();
                latLngObj.put("latitude", latLng.latitude);
                latLngObj.put("longitude", latLng.longitude);
                jsonArray.put(latLngObj);
            }
            paramJson.put("pointList", jsonArray);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson.toString());
            mPresenter.saveAreaDivideData(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Registers the location, marker-click and map-click listeners; drawing only works after
        // this has run.
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-150);
        //实时路况图层
        aMap.setTrafficEnabled(false);
        //显示建筑物
        aMap.showBuildings(true);
        //文字的显示
        aMap.showMapText(true);

        //一些自定义相关设置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        // Both colors have alpha 0, so the accuracy circle around the location icon is invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.anchor(0.5f, 0.5f);
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_location_icon_new)));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    currentLocationLat = location.getLatitude();
                    currentLocationLng = location.getLongitude();
                }
            }
        });

        // Handles the manual way to close a polygon: tapping the marker that sits on the first
        // vertex.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 尚未点击任何点时（如点击信标或区域名称标记）不处理
                if (clickLatLngList.isEmpty()) {
                    // Returning true consumes the click, so taps on beacon or name markers do
                    // nothing while no points exist.
                    return true;
                }
                LatLng markerLatLng = marker.getPosition();
                LatLng firstLatLng = clickLatLngList.get(0);
                // Exact double equality works because the start-point marker was created at the
                // very LatLng stored as element 0.
                if (markerLatLng.latitude == firstLatLng.latitude && markerLatLng.longitude == firstLatLng.longitude) {
                    if (clickLatLngList.size() >= 3) {
                        // Guards against adding a second closing edge and polygon if the first
                        // marker is tapped again after closing.
                        if (!isDrawFinished) {
                            isDrawFinished = true;
                            // 连接最后一个点和第一个点
                            LatLng firstLatLng2 = clickLatLngList.get(clickLatLngList.size() - 1);
                            List<LatLng> latLngList2 = new ArrayList<>();
                            latLngList2.add(firstLatLng2);
                            latLngList2.add(markerLatLng);
                            Polyline polyline2 = aMap.addPolyline(new PolylineOptions().setDottedLine(true).addAll(latLngList2).width(3).color(0xff1dc3b9));
                            polylineList.add(polyline2);
                            drawAreaByPositionList();
                        }
                    } else {
                        Toasty.warning(MapAreaDrawEditActivity.this, "请至少选择3个点").show();
                    }
                }
                return true;
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (isHasStart) {
                    if (isCanClickMap) {
                        clickLatLngList.add(latLng);
                        // position becomes the index of the point just added, so it always equals
                        // clickLatLngList.size() - 1 here.
                        position++;
                        // The first tap gets no edge, only the start-point marker from
                        // drawNoticeInArea.
                        if (position != 0) {
                            // 在地图上画一个范围点
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_middle_icon));
                            markerOptions.anchor(0.5f, 0.5f);
                            markerOptions.position(latLng);
                            Marker marker = aMap.addMarker(markerOptions);
                            markerList.add(marker);
                            // 获得上一个位置经纬度
                            LatLng latLngLast = clickLatLngList.get(position - 1);
                            List<LatLng> latLngList = new ArrayList<>();
                            latLngList.add(latLngLast);
                            latLngList.add(latLng);
                            // 从上一个点到这个点画一个虚线的折线
                            Polyline polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngList).setDottedLine(true).width(3).color(0xff1dc3b9));
                            polylineList.add(polyline);
                            // markerList includes the start-point marker, so a size of 15 means 15
                            // tapped points. The shape is then closed automatically, just like a
                            // tap on the first marker.
                            if (markerList.size() == 15) {
                                // 封闭成多边形
                                isDrawFinished = true;
                                // 连接最后一个点和第一个点
                                LatLng firstLatLng2 = clickLatLngList.get(clickLatLngList.size() - 1);
                                LatLng firstLatLng = clickLatLngList.get(0);
                                List<LatLng> latLngList2 = new ArrayList<>();
                                latLngList2.add(firstLatLng2);
                                latLngList2.add(firstLatLng);
                                Polyline polyline2 = aMap.addPolyline(new PolylineOptions().setDottedLine(true).addAll(latLngList2).width(3).color(0xff1dc3b9));
                                polylineList.add(polyline2);

                                drawAreaByPositionList();
                            }
                        } else {
                            drawNoticeInArea(latLng);
                        }
                    }
                }
            }
        });
    }

    /**
     * The start-point marker is added to markerList so cancel removes it. It is also placed at the
     * first vertex, which is what onMarkerClick compares against.
     */
    private void drawNoticeInArea(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1f);
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromView(getNoticeMarker()));
        if (aMap != null) {
            Marker marker = aMap.addMarker(markerOptions);
            markerList.add(marker);
        }
    }

    public View getNoticeMarker() {
        View view = getLayoutInflater().inflate(R.layout.activity_notice_marker_public, null);
        return view;
    }

    /**
     * Shows the save action and stops further taps through isCanClickMap. The polygon is built
     * from the tapped vertices, and AMap closes the ring itself.
     */
    private void drawAreaByPositionList() {
        mTitleBar.getRightView().setVisibility(View.VISIBLE);
        isCanClickMap = false;
        // 画多边形
        PolygonOptions polygonOptions = new PolygonOptions();
        for (int i = 0; i < clickLatLngList.size(); i++) {
            polygonOptions.add(new LatLng(clickLatLngList.get(i).latitude, clickLatLngList.get(i).longitude));
        }
        // The same teal is used for the edited area in drawArea. The 0x40 alpha makes the fill
        // about 25% opaque (64/255).
        polygonOptions.strokeWidth(1) // 多边形的边框
                .strokeColor(0xff1dc3b9) // 边框颜色
                .fillColor(0x401dc3b9);   // 多边形的填充色

        if (aMap != null) {
            polygon = aMap.addPolygon(polygonOptions);
        }
    }


    /**
     * The map view is destroyed before super.onDestroy(), while the activity's views still exist.
     */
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
            //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showLoading() {
        // The presenter calls this for each request. The progress dialog only appears while
        // isShowLoading is true.
        if (isShowLoading) {
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String errorMsg) {
        Toasty.error(MapAreaDrawEditActivity.this, errorMsg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * If a connection exists, the failure is shown with the given message; otherwise a generic
     * network-error text is shown.
     */
    @Override
    public void onNetError(String msg) {
        if (Utils.isNetworkConnected(MapAreaDrawEditActivity.this)) {
            Toasty.error(MapAreaDrawEditActivity.this,
                    msg,
                    Toast.LENGTH_SHORT, true).show();
        } else {
            // 网络连接异常
            Toasty.error(MapAreaDrawEditActivity.this,
                    "网络异常，请稍后重试",
                    Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * markerList holds markers of the current drawing only, the start-point marker included.
     * Beacon and name markers are not stored here, so cancel leaves them alone.
     */
    private List<Marker> markerList = new ArrayList<>();
    private boolean isDrawFinished = false; // 标识地图上点是否已完全围成多边形
    /**
     * Index of the last tapped vertex, or -1 before the first tap of a drawing.
     */
    private int position = -1;

    /**
     * The remaining contract callbacks below are empty, because this screen only loads areas and
     * beacons and saves one area.
     */
    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> entity) {

    }

    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> data) {

    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity data) {
        Toasty.success(MapAreaDrawEditActivity.this, "保存成功").show();
        // RESULT_OK tells the calling screen that the area was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    /**
     * 绘制信标
     *
     * @param latLng
     */
    private void drawBeaconInArea(LatLng latLng, String beaconName) {
        MarkerOptions markerOptions = new MarkerOptions();
        // With x at 0.08, the marker's left edge, rather than its middle, sits on the beacon
        // position; y at 0.5 centers it vertically.
        markerOptions.anchor(0.08f, 0.5f);
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromView(getBeaconMarker(beaconName)));
        if (aMap != null) {
            aMap.addMarker(markerOptions);
        }
    }

    public View getBeaconMarker(String beaconName) {
        View view = getLayoutInflater().inflate(R.layout.activity_beacon_marker_public, null);
        TextView textBeaconName = view.findViewById(R.id.textBeaconName);
        textBeaconName.setText(beaconName);
        return view;
    }

    /**
     * Beacons are drawn first, then each region in the response. The region whose id matches
     * areaDivideBean.id is drawn teal and kept in selfGpsList; all others are drawn red.
     */
    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> entity) {
        if (entity != null) {
            AreaDivideAndBeaconBean areaDivideAndBeaconBean = entity.data;
            // 绘制信标
            List<AreaDivideAndBeaconBean.AreaBeaconBean> areaBeaconList = areaDivideAndBeaconBean.areaBeaconList;
            if (areaBeaconList != null) {
                for (int i = 0; i < areaBeaconList.size(); i++) {
                    AreaDivideAndBeaconBean.AreaBeaconBean areaBeaconBean = areaBeaconList.get(i);
                    if (areaBeaconBean != null) {
                        drawBeaconInArea(new LatLng(areaBeaconBean.latitude, areaBeaconBean.longitude), areaBeaconBean.beaconName);
                    }
                }
            }
            // 绘制区域
            HashMap<String, List<AreaDivideAndBeaconBean.LatLngBean>> areaRegionMap = areaDivideAndBeaconBean.areaRegionMap;
            if (areaRegionMap != null) {
                List<String> areaRegionIdList = new ArrayList<>(areaRegionMap.keySet());
                // Reset so a response without the edited region leaves an empty list, which
                // moveToCenter then ignores.
                selfGpsList = new ArrayList<>();
                for (int i = 0; i < areaRegionIdList.size(); i++) {
                    String areaRegionId = areaRegionIdList.get(i);
                    List<AreaDivideAndBeaconBean.LatLngBean> latLngBeanList = areaRegionMap.get(areaRegionId);
                    // Regions with no vertices are skipped, so drawArea and getCenterPoint only
                    // get non-empty lists here.
                    if (latLngBeanList != null && latLngBeanList.size() > 0) {
                        if (areaDivideBean.id.equals(areaRegionId)) {
                            selfGpsList = areaRegionMap.get(areaRegionId);
                            selfAreaName = getNameByResourceId(areaRegionId);
                            drawArea(latLngBeanList, getNameByResourceId(areaRegionId), true);
                        } else {
                            drawArea(latLngBeanList, getNameByResourceId(areaRegionId), false);
                        }
                    }
                }
                // Runs after the loop, so the camera ends on the edited area no matter where it
                // falls in the map's key order.
                moveToCenter(selfGpsList);
            }
        }
    }

    private void moveToCenter(List<AreaDivideAndBeaconBean.LatLngBean> myAreaGpsList) {
        // Returns without moving the camera when the map isn't ready or the list is null or empty.
        // This also keeps getCenterPoint from dividing by zero.
        if (aMap == null || myAreaGpsList == null || myAreaGpsList.isEmpty()) {
            return;
        }
        List<LatLng> myDrawList = new ArrayList<>();
        for (AreaDivideAndBeaconBean.LatLngBean latLngBean : myAreaGpsList) {
            myDrawList.add(new LatLng(latLngBean.latitude, latLngBean.longitude));
        }
        // 自身区域居中 第一次进入 和 取消时重新定位中心点
        LatLng centerPoint = getCenterPoint(myDrawList);
        // Zoom 16 shows the whole area plus some surroundings; the search uses 17.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, 16));
    }

    /**
     * Converts the server vertices to LatLng and adds a polygon and a centered name label. Only
     * the edited area's polygon is kept in selfPolygon, so only it can be removed later.
     */
    private void drawArea(List<AreaDivideAndBeaconBean.LatLngBean> latLngBeanList, String areaName, boolean isSelf) {
        List<LatLng> drawList = new ArrayList<>();
        for (AreaDivideAndBeaconBean.LatLngBean latLngBean : latLngBeanList) {
            drawList.add(new LatLng(latLngBean.latitude, latLngBean.longitude));
        }
        // 画多边形
        PolygonOptions polygonOptions = new PolygonOptions();
        for (int i = 0; i < drawList.size(); i++) {
            polygonOptions.add(drawList.get(i));
        }
        if (aMap != null) {
            if (isSelf) {
                polygonOptions.strokeWidth(1) // 多边形的边框
                        .strokeColor(0xff1dc3b9) // 边框颜色
                        .fillColor(0x401dc3b9);   // 多边形的填充色
                selfPolygon = aMap.addPolygon(polygonOptions);
                drawTextInArea(drawList, areaName, true);
            } else {
                polygonOptions.strokeWidth(1) // 多边形的边框
                        .strokeColor(0xffd81e06) // 边框颜色
                        .fillColor(0x40d81e06);   // 多边形的填充色
                aMap.addPolygon(polygonOptions);
                drawTextInArea(drawList, areaName, false);
            }
        }
    }

    /**
     * 在区域内绘制文字
     *
     * @param drawList
     * @param areaName
     * @param isSelf                        //绘制自己区域使用绿色  其他区域绘制使用红色
     */
    private void drawTextInArea(List<LatLng> drawList, String areaName, boolean isSelf) {
        // The label sits at the vertex average from getCenterPoint. For an irregular shape this
        // can fall off the visual middle.
        LatLng centerPoint = getCenterPoint(drawList);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(centerPoint);
        markerOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(areaName, isSelf)));
        if (aMap != null) {
            if (isSelf) {
                selfMarker = aMap.addMarker(markerOptions);
            } else {
                aMap.addMarker(markerOptions);
            }
        }
    }

    public View getNameMarker(String areaName, boolean isSelf) {
        View view = getLayoutInflater().inflate(R.layout.activity_name_marker_public, null);
        TextView textName = view.findViewById(R.id.textName);
        if (isSelf) {
            textName.setTextColor(0xff1dc3b9);
        } else {
            textName.setTextColor(0xffd81e06);
        }
        textName.setText(areaName);
        return view;
    }

    /**
     * Averages the vertex coordinates; this is not the area centroid. For example, (30,120),
     * (30,121), (31,121) and (31,120) give 61/2 and 241/2, which is (30.5, 120.5).
     */
    public LatLng getCenterPoint(List<LatLng> list) {
        int total = list.size();
        double X = 0, Y = 0;
        for (int i = 0; i < total; i++) {
            X += list.get(i).latitude;
            Y += list.get(i).longitude;
        }
        return new LatLng(X / total, Y / total);
    }

    /**
     * A linear search over the list passed in. An id with no match gets the fixed "未知区域" (unknown
     * area) label instead of null.
     */
    private String getNameByResourceId(String resourceId) {
        for (int i = 0; i < areaDivideAllList.size(); i++) {
            AreaDivideBean areaDivideBean = areaDivideAllList.get(i);
            if (resourceId.equals(areaDivideBean.id)) {
                return areaDivideBean.resourceName;
            }
        }
        return "未知区域";
    }
}
