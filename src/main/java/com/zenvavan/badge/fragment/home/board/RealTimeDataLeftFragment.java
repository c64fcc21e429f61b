/*
 * Runs a live board screen with three parts: a map of grouped position markers, a bottom-sheet
 * list of people, and counters for on-board badges, exceptions, coverage rate and total work time.
 * init attaches the presenter and sets up the map, sheet and list. It then asks once for the map
 * layer and starts a handler loop that, every 30 seconds, requests the counts, the position list
 * and the full person list; the presenter answers through the View callbacks below. The position
 * callback rebuilds realTimeDataBelongsBeanList and the markers, the person callback refills
 * cleanDataList behind the adapter, and a marker tap joins the two by person name, moving matches
 * to the top. mCurrentMemMarker holds the one enlarged marker, and markers react to taps only
 * after the map layer response has installed the click listener.
 */
package com.zenvavan.badge.fragment.home.board;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.home.adapter.CleanDataLeftAdapter;
import com.zenvavan.badge.fragment.home.bean.BoardDataRateBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBeanV2;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBelongsBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeLatLngBean;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.home.bean.WorkTotalTimeBean;
import com.zenvavan.badge.fragment.home.cover.AreaCoverInfoActivity;
import com.zenvavan.badge.fragment.home.exception.ExceptionInfoActivity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.mvp.presenter.BoardDataPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.MyBehavior;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 实时数据左侧
 */
public class RealTimeDataLeftFragment extends BaseMvpFragment<BoardDataPresenter> implements BoardDataContract.View {

    /**
     * Bound by ButterKnife; the fragment forwards its onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy to this map view, as the map view's lifecycle methods
     * expect.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Taken from mMapView in initMap and used for camera moves, the ground overlay and every
     * marker; it stays null until init runs.
     */
    private AMap aMap;

    //数字字体
    @BindView(R.id.textOnBoardNumber)
    TextView textOnBoardNumber;
    @BindView(R.id.textExceptionNumber)
    TextView textExceptionNumber;
    @BindView(R.id.textAreaCoverRate)
    TextView textAreaCoverRate;
    @BindView(R.id.textWorkTotalMinute)
    TextView textWorkTotalMinute;
    /**
     * Unit labels; onGetTotalWorkTimeSuccess shows or hides each one together with its number
     * view, and initFont leaves them out of the custom typeface.
     */
    @BindView(R.id.textHour)
    TextView textHour;
    @BindView(R.id.textMinute)
    TextView textMinute;
    @BindView(R.id.textWorkTotalHour)
    TextView textWorkTotalHour;

    @BindView(R.id.recyclerCleanData)
    RecyclerView recyclerCleanData;
    /**
     * Created in initRecyclerView, which init calls before the first poll, so the callbacks that
     * notify it find it set.
     */
    private CleanDataLeftAdapter adapter;
    /**
     * Backing rows of the list, handed to the adapter once. It is refilled in place with
     * clear/addAll and never reassigned, so the object passed to the adapter stays the one that
     * changes; marker taps set the isSelected flags on its beans and row taps clear them.
     */
    private List<RealTimeDataBean> cleanDataList = new ArrayList<>();

    /**
     * Wraps scroll_view as a bottom sheet in initSheet; onMarkerClickOption reads and sets its
     * state using the same raw numeric codes.
     */
    private MyBehavior bottomSheetBehavior;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    /**
     * Runs the polling runnable and the delayed visibility posts of doMapHidden; onDestroy empties
     * its queue, which is what ends the polling.
     */
    private Handler handler = new Handler();
    /**
     * Polling task: getRealTimeData posts it for an immediate first run, and each run issues four
     * requests for the project id read from SPHelper at that moment. The answers arrive in the
     * matching callbacks; the next run does not wait for them.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.getOnBoardBadgeCount(SPHelper.getProjectId());
            mPresenter.getTotalWorkTime(SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD());
            // 获取实时数据
            mPresenter.getRealTimeDataList(SPHelper.getProjectId());
            //获取所有人员数据
            mPresenter.getAllPersonDataList(SPHelper.getProjectId());
            // this is the runnable itself, so each run schedules the next one 30 000 ms later;
            // without this line the loop becomes a single fetch.
            handler.postDelayed(this, 30 * 1000);
        }
    };
    /**
     * Set false by the first showLoading, so only the first request shows the progress dialog and
     * the 30-second refreshes stay silent.
     */
    private boolean isNeedShowProgress = true;
    /**
     * Layer type passed to getMapLayerDetail.
     */
    public static final int MAP_TYPE = 1;
    @BindView(R.id.layoutNoPeople)
    LinearLayout layoutNoPeople;

    /**
     * The marker currently shown enlarged, or null when nothing is selected; onMarkerClickOption
     * sets it and cleanSelected resets it.
     */
    private Marker mCurrentMemMarker;
    /**
     * One entry per distinct coordinate from the last position response, each holding the filtered
     * people at that point; getRealTimeDataByMarkerPosition looks up marker taps here.
     */
    private List<RealTimeDataBelongsBean> realTimeDataBelongsBeanList = new ArrayList<>();
    /**
     * Person list from the last full-person response after the test-name filter;
     * showAllWorkerOnMap copies it into cleanDataList.
     */
    private List<RealTimeDataBean> realTimeAllDataList = new ArrayList<>();
    /**
     * Every marker added by the last position response, kept so the next response can take them
     * off the map.
     */
    private List<Marker> markerList = new ArrayList<>();

    @Override
    protected void init() {
        // The presenter must be attached before getMapLayerDetail and the polling runnable call
        // it. mMapView.onCreate runs before getMap in initMap, and its saved state is read from
        // the host, which is cast to MainNewActivity.
        mPresenter = new BoardDataPresenter();
        mPresenter.attachView(this);
        mMapView.onCreate(((MainNewActivity)getActivity()).savedInstanceState);
        initMap();
        initFont();
        //初始化底部弹窗
        initSheet();
        // The adapter is built here, before getRealTimeData posts the first poll, because the
        // person callback notifies it.
        initRecyclerView(recyclerCleanData);
        // 获取地图图层详情
        getMapLayerDetail();
        //得到实时数据
        getRealTimeData();
    }

    /**
     * 初始化字体
     */
    private void initFont() {
        // Loaded from assets on each init and applied to the five number views only.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/number_font.ttf");
        textOnBoardNumber.setTypeface(typeface);
        textExceptionNumber.setTypeface(typeface);
        textAreaCoverRate.setTypeface(typeface);
        textWorkTotalMinute.setTypeface(typeface);
        textWorkTotalHour.setTypeface(typeface);
    }

    /**
     * 初始化底部弹窗
     */
    private void initSheet() {
        bottomSheetBehavior = MyBehavior.from(scroll_view);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.addBottomSheetCallback(new MyBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The expanded (3) and hidden (5) states share bg_white_top_10, while collapsed
                // (4) uses bg_white; other codes leave the background unchanged.
                if (newState == 3) { // 展开
                    scroll_view.setBackgroundResource(R.drawable.bg_white_top_10);
                } else if (newState == 4) { // 折叠
                    scroll_view.setBackgroundResource(R.drawable.bg_white);
                } else if (newState == 5) { // 隐藏
                    scroll_view.setBackgroundResource(R.drawable.bg_white_top_10);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        // Nested scrolling is off, so the rows move with the NestedScrollView sheet instead of
        // scrolling on their own.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CleanDataLeftAdapter(getActivity(), cleanDataList);
        // Row taps open nothing; they show a placeholder toast and drop any marker selection
        // through cleanSelected.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toasty.normal(getActivity(), "敬请期待").show();
                cleanSelected();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears every row's flag, refreshes the list and shrinks the enlarged marker. That marker
     * holds the 1.4-to-1.0 shrink stored by setClickedMarkerAnim. startAnimation must run before
     * setNotClickedMarkerAnim stores the grow for its next selection; with the order swapped, the
     * grow would run and leave the marker enlarged.
     */
    private void cleanSelected() {
        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean = cleanDataList.get(i);
            realTimeDataBean.isSelected = false;
        }
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
        if (mCurrentMemMarker != null) {
            mCurrentMemMarker.startAnimation();
            setNotClickedMarkerAnim();
            mCurrentMemMarker = null;
        }
    }

    private void skipToHistoryWorkInfo(RealTimeDataBean realTimeDataBean) {
    }

    /**
     * Posts the polling runnable for an immediate first run; the runnable reschedules itself from
     * then on.
     */
    private void getRealTimeData() {
        handler.post(runnable);
    }

    private void getMapLayerDetail() {
        // One-time request; its response positions the camera, adds the layer image overlay and
        // installs the marker click listener.
        mPresenter.getMapLayerDetail(MAP_TYPE, SPHelper.getProjectId());
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false); //隐藏缩放控件
        aMap.getUiSettings().setRotateGesturesEnabled(false); //旋转手势
        aMap.setTrafficEnabled(false); // 实时交通
        aMap.showBuildings(true);   //3D效果
        aMap.showMapText(false); //地图标注文字
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post on this handler, including the next poll and any
        // delayed doMapHidden change, so none of them runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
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
    protected int setLayoutId() {
        return R.layout.fragment_real_time_data_left;
    }

    @Override
    public void showLoading() {
        // Only the first call shows the dialog, because the flag is never set back to true.
        if (isNeedShowProgress) {
            isNeedShowProgress = false;
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    /**
     * Dismisses on every call, including the refreshes for which no dialog was shown.
     */
    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onError(String message) {
        Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        // The error text from the presenter is ignored, and a fixed network message is shown
        // instead.
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Contract callbacks this screen does not use keep empty bodies, like the other empty
     * overrides below.
     */
    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> entity) {

    }

    @Override
    public void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> entity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity entityBase) {

    }

    @Override
    public void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> entity) {
        if (entity != null) {
            BoardDataRateBean boardDataRateBean = entity.data;
            // Appends a percent sign, so a rate of 85 shows as "85%".
            textAreaCoverRate.setText(boardDataRateBean.arrangeCoverRate + "%");
        }
    }

    /**
     * Rebuilds the markers from a fresh position list, grouping people by exact coordinate. A
     * group of two or more gets a count badge, and a single person gets one of two icons chosen by
     * signal. Example: A and B at (30.1, 120.2) and C at (30.3, 120.4) give two groups, a badge
     * reading 2 and C's icon.
     */
    @Override
    public void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> entity) {
        if (entity != null) {
            List<RealTimeDataBean> list = entity.data;

            // Cleared before the emptiness check, so an empty or null list removes all markers and
            // leaves no stale group to answer marker taps.
            realTimeDataBelongsBeanList.clear();
            // Markers must be taken off the map before markerList drops its references; otherwise
            // the old markers would stay drawn with nothing left to remove them.
            cleanAllMarkers();
            markerList.clear();
            if (list != null && list.size() > 0) {
                List<RealTimeLatLngBean> latLngBeanList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RealTimeDataBean realTimeDataBean = list.get(i);
                    RealTimeLatLngBean latLngBean = new RealTimeLatLngBean(realTimeDataBean.latitude, realTimeDataBean.longitude);
                    latLngBeanList.add(latLngBean);
                }
                //去重
                Set<RealTimeLatLngBean> mLinkedHashMap = new HashSet<>(latLngBeanList);
                //清空数据
                latLngBeanList.clear();
                //将去重后的值添加回列表
                latLngBeanList.addAll(mLinkedHashMap);
                for (int i = 0; i < latLngBeanList.size(); i++) {
                    RealTimeLatLngBean latLngBean = latLngBeanList.get(i);
                    //组装数据
                    RealTimeDataBelongsBean object = new RealTimeDataBelongsBean();
                    object.latLngBean = latLngBean;
                    List<RealTimeDataBean> dataBeanList = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        RealTimeDataBean realTimeDataBean = list.get(j);
                        // Exact double comparison of each person's coordinates against the group
                        // key taken from the same response. Outside test mode, people whose name
                        // contains "test" are left out.
                        if (realTimeDataBean.latitude == latLngBean.latitude && realTimeDataBean.longitude == latLngBean.longitude) {
                            if (!SPHelper.getIsTestModel()) {
                                if (!realTimeDataBean.name.contains("test")) {
                                    dataBeanList.add(realTimeDataBean);
                                }
                            } else {
                                dataBeanList.add(realTimeDataBean);
                            }
                        }
                    }
                    object.dataList = dataBeanList;
                    // A point whose people were all filtered out gets no group, and so no marker.
                    if (dataBeanList.size() > 0) {
                        realTimeDataBelongsBeanList.add(object);
                    }
                }
                //渲染数据到地图
                for (int i = 0; i < realTimeDataBelongsBeanList.size(); i++) {
                    RealTimeDataBelongsBean object = realTimeDataBelongsBeanList.get(i);
                    RealTimeLatLngBean latLngBean = object.latLngBean;
                    List<RealTimeDataBean> dataBeanList = object.dataList;
                    // Every group here holds at least one person, so get(0) in the else branch has
                    // an element.
                    if (dataBeanList.size() > 1) {
                        LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
                        //本地Marker
                        final MarkerOptions markerLatLng = new MarkerOptions();
                        markerLatLng.position(latLng);
                        // The badge bitmap comes from the view that getMarkerView inflates with
                        // the group size.
                        markerLatLng.icon(BitmapDescriptorFactory.fromView(getMarkerView(dataBeanList.size())));
                        Marker addMarker = aMap.addMarker(markerLatLng);
                        markerList.add(addMarker);
                        // Each new marker stores a 1.0-to-1.4 scale with zero duration but does
                        // not start it. It runs only when a tap selects the marker, enlarging it
                        // at once; the other two branches do the same.
                        Animation anim = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
                        anim.setDuration(0);
                        anim.setFillMode(1);
                        addMarker.setAnimation(anim);
                    } else {
                        // For a lone person, signal 0 gives map_center_icon and any other value
                        // gives map_house_center_group_icon.
                        if (dataBeanList.get(0).signal == 0) {
                            LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
                            //本地Marker
                            final MarkerOptions markerLatLng = new MarkerOptions();
                            markerLatLng.position(latLng);
                            markerLatLng.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_center_icon));
                            Marker addMarker = aMap.addMarker(markerLatLng);
                            markerList.add(addMarker);
                            Animation anim = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
                            anim.setDuration(0);
                            anim.setFillMode(1);
                            addMarker.setAnimation(anim);
                        } else {
                            LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
                            //本地Marker
                            final MarkerOptions markerLatLng = new MarkerOptions();
                            markerLatLng.position(latLng);
                            markerLatLng.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_house_center_group_icon));
                            Marker addMarker = aMap.addMarker(markerLatLng);
                            markerList.add(addMarker);
                            Animation anim = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
                            anim.setDuration(0);
                            anim.setFillMode(1);
                            addMarker.setAnimation(anim);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only takes the markers off the map; the caller clears markerList afterwards.
     */
    private void cleanAllMarkers() {
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            marker.remove();
        }
    }

    /**
     * Uses only the first layer in the response. It centers the camera near that layer's first
     * center point, lays the layer image over the rectangle spanned by its first two detail
     * points, and installs the marker click listener.
     */
    @Override
    public void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> entity) {
        if (entity != null) {
            List<MapLayerBean> list = entity.data;
            if (list != null && list.size() > 0) {
                MapLayerBean mapLayerBean = list.get(0);
                List<MapLayerBean.MapLatLngBean> centerPointList = mapLayerBean.centerPointList;
                if (centerPointList != null && centerPointList.size() > 0) {
                    MapLayerBean.MapLatLngBean mapLatLngBean = centerPointList.get(0);
                    double latitude = mapLatLngBean.latitude;
                    // Subtracting 0.00082 from the latitude moves the camera target south of the
                    // point, so at zoom 17 the point appears above the screen center.
                    LatLng latLng = new LatLng(latitude - 0.00082, mapLatLngBean.longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
                }
                List<MapLayerBean.MapLatLngBean> pointDetailList = mapLayerBean.pointDetailList;
                // The bounds need two points; points 1 and 0 act as opposite corners, and the
                // Builder accepts them in either order.
                if (pointDetailList != null && pointDetailList.size() > 1) {
                    MapLayerBean.MapLatLngBean bean1 = pointDetailList.get(1);
                    MapLayerBean.MapLatLngBean bean2 = pointDetailList.get(0);
                    LatLngBounds bounds = new LatLngBounds.Builder()
                            .include(new LatLng(bean1.latitude, bean1.longitude))
                            .include(new LatLng(bean2.latitude, bean2.longitude)).build();
                    // The overlay is added asynchronously once Glide delivers the image. It is
                    // centered in the bounds, half transparent and placed at zIndex 0.
                    Glide.with(this).load(mapLayerBean.imageUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            aMap.addGroundOverlay(new GroundOverlayOptions()
                                    .anchor(0.5f, 0.5f)
                                    .transparency(0.5f)
                                    .zIndex(0)
                                    .image(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) resource).getBitmap()))
                                    .positionFromBounds(bounds));
                        }
                    });
                }
                // Installed only when the response has at least one layer; returning true consumes
                // the tap, so the map's default marker handling does not also run.
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        onMarkerClickOption(marker);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> entity) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> entity) {
        if (entity != null) {
            textExceptionNumber.setText("" + String.valueOf(entity.data));
        }
    }

    @Override
    public void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> entity) {
        if (entity != null) {
            textOnBoardNumber.setText("" + String.valueOf(entity.data));
        }
    }

    @Override
    public void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> entity) {
        if (entity != null) {
            WorkTotalTimeBean workTotalTimeBean = entity.data;
            // workTimes picks the layout. At 3600 or more the hour pair shows, and the minute pair
            // shows only when workTimes is not a multiple of 3600; below 3600 only the minute pair
            // shows. For example, 7200 shows hours only, 5400 shows both and 1800 shows minutes
            // only.
            long workTimes = workTotalTimeBean.workTimes;
            if (workTimes >= 3600) {
                textHour.setVisibility(View.VISIBLE);
                textWorkTotalHour.setVisibility(View.VISIBLE);
                textWorkTotalHour.setText("" + Utils.getHour(workTimes));
                if (workTimes % 3600 == 0) {
                    textMinute.setVisibility(View.GONE);
                    textWorkTotalMinute.setVisibility(View.GONE);
                } else {
                    textMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setText("" + Utils.getMinute(workTimes));
                }
            } else {
                textHour.setVisibility(View.GONE);
                textWorkTotalHour.setVisibility(View.GONE);
                textMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setText("" + Utils.getMinute(workTimes));
            }
        }
    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity entityBase) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity entityBase) {

    }

    @Override
    public void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> base) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

    }

    @Override
    public void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean>> entity) {

    }

    /**
     * Refills the rows from the full person response. Outside test mode it applies the same "test"
     * name filter as the marker groups, then toggles layoutNoPeople.
     */
    @Override
    public void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> entity) {
        if (entity != null) {
            List<RealTimeDataBean> list = entity.data;

            // Cleared before the emptiness check, so a null or empty response leaves no people to
            // copy.
            realTimeAllDataList.clear();
            if (list != null && list.size() > 0) {
                if (!SPHelper.getIsTestModel()) {
                    for (RealTimeDataBean realTimeDataBean : list) {
                        if (!realTimeDataBean.name.contains("test")) {
                            realTimeAllDataList.add(realTimeDataBean);
                        }
                    }
                } else {
                    realTimeAllDataList.addAll(list);
                }
            }
            showAllWorkerOnMap();
            // This reads the displayed list, which an empty or null response also empties.
            if (cleanDataList.size() == 0) {
                layoutNoPeople.setVisibility(View.VISIBLE);
            } else {
                layoutNoPeople.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {

    }

    // 显示所有员工
    private void showAllWorkerOnMap() {
        // Replaced in place, so the adapter's list object stays the same. The rows return to
        // response order and the sheet scrolls back to the top.
        cleanDataList.clear();
        cleanDataList.addAll(realTimeAllDataList);
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
        scroll_view.scrollTo(0, 0);
    }

    /**
     * 微量滚动列表以刷新显示
     */
    private void recyclerViewSmoothScroll() {
        recyclerCleanData.smoothScrollBy(0, 5);
        recyclerCleanData.smoothScrollBy(0, 0);
    }

    /**
     * Stores a 1.4-to-1.0 shrink on the selected marker without starting it; the next
     * startAnimation on that marker, when it is deselected, runs the shrink.
     */
    private void setClickedMarkerAnim() {
        if (mCurrentMemMarker != null) {
            Animation anim = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f);
            anim.setDuration(0);
            anim.setFillMode(1);
            mCurrentMemMarker.setAnimation(anim);
        }
    }

    /**
     * Stores the 1.0-to-1.4 grow again, the same as new markers carry, so the marker enlarges at
     * its next selection.
     */
    private void setNotClickedMarkerAnim() {
        if (mCurrentMemMarker != null) {
            Animation anim = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
            anim.setDuration(0);
            anim.setFillMode(1);
            mCurrentMemMarker.setAnimation(anim);
        }
    }

    /**
     * Runs on each marker tap. It clears every row's flag, marks the rows whose name matches a
     * person at the tapped point, moves the marked rows to the top and swaps the enlarged marker.
     * Matching uses names because the rows and the groups come from different responses.
     */
    private void onMarkerClickOption(Marker marker) {
        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean = cleanDataList.get(i);
            realTimeDataBean.isSelected = false;
        }
        List<RealTimeDataBean> list = getRealTimeDataByMarkerPosition(marker);
        for (int i = 0; i < list.size(); i++) {
            RealTimeDataBean bean = list.get(i);
            for (int j = 0; j < cleanDataList.size(); j++) {
                RealTimeDataBean realTimeDataBean = cleanDataList.get(j);
                // A name with commas is split, and each part is matched on its own, so an entry
                // named "A,B" selects the rows named "A" and "B". A plain name needs an exact
                // equals.
                if (bean.name.contains(",")) {
                    String[] split = bean.name.split(",");
                    for (int k = 0; k < split.length; k++) {
                        if (realTimeDataBean.name.equals(split[k])) {
                            realTimeDataBean.isSelected = true;
                        }
                    }
                } else {
                    if (realTimeDataBean.name.equals(bean.name)) {
                        realTimeDataBean.isSelected = true;
                    }
                }
            }
        }
        // Stable partition: selected rows come first, then the rest, each keeping its earlier
        // relative order.
        List<RealTimeDataBean> sortList = new ArrayList<>();
        List<RealTimeDataBean> otherList = new ArrayList<>();
        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean = cleanDataList.get(i);
            if (realTimeDataBean.isSelected) {
                sortList.add(realTimeDataBean);
            } else {
                otherList.add(realTimeDataBean);
            }
        }
        cleanDataList.clear();
        cleanDataList.addAll(sortList);
        cleanDataList.addAll(otherList);
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
        // 隐藏时展开
        if (bottomSheetBehavior.getState() == 5) {
            bottomSheetBehavior.setState(3);
        }
        // The old marker first runs its stored shrink and gets the grow back; then the tapped one
        // runs its grow and gets the shrink. Tapping the marker already selected runs shrink then
        // grow on it, leaving it enlarged.
        if (mCurrentMemMarker == null) {
            mCurrentMemMarker = marker;
            mCurrentMemMarker.startAnimation();
            setClickedMarkerAnim();
        } else {
            mCurrentMemMarker.startAnimation();
            setNotClickedMarkerAnim();
            mCurrentMemMarker = marker;
            mCurrentMemMarker.startAnimation();
            setClickedMarkerAnim();
        }
    }

    private List<RealTimeDataBean> getRealTimeDataByMarkerPosition(Marker marker) {
        // Compares the position stored in the marker's options with each group's coordinates by
        // exact equality. A marker with no matching group yields an empty list, so the tap only
        // clears selections and reorders nothing.
        LatLng position = marker.getOptions().getPosition();
        for (RealTimeDataBelongsBean realTimeDataBelongsBean : realTimeDataBelongsBeanList) {
            if (realTimeDataBelongsBean.latLngBean.latitude == position.latitude && realTimeDataBelongsBean.latLngBean.longitude == position.longitude) {
                return realTimeDataBelongsBean.dataList;
            }
        }
        return new ArrayList<>();
    }

    protected View getMarkerView(int num) {
        // Inflated without a parent and turned into the badge bitmap by
        // BitmapDescriptorFactory.fromView; each call inflates a fresh view.
        View view = getLayoutInflater().inflate(R.layout.marker_view, null);
        TextView numTv = view.findViewById(R.id.textCount);
        numTv.setText(String.valueOf(num));
        return view;
    }

    /**
     * Showing sets the map visible at once and again 500 ms later, while hiding waits 500 ms
     * before making it invisible. INVISIBLE keeps the map's layout space. Both posts go through
     * handler, so onDestroy drops any that are still pending.
     */
    public void doMapHidden(boolean isHidden) {
        if (mMapView != null) {
            if (!isHidden) {
                mMapView.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.VISIBLE);
                    }
                }, 500);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.INVISIBLE);
                    }
                }, 500);
            }
        }
    }

    @OnClick({R.id.layoutExceptionNumber, R.id.layoutWorkTotalTime, R.id.layoutAreaCoverRate})
    public void onViewClicked(View view) {
        // The coverage-rate tile has no action, the exception tile opens ExceptionInfoActivity and
        // the work-time tile opens AreaCoverInfoActivity.
        switch (view.getId()) {
            case R.id.layoutAreaCoverRate:
                break;
            case R.id.layoutExceptionNumber:
                startActivity(new Intent(getActivity(), ExceptionInfoActivity.class));
                break;
            case R.id.layoutWorkTotalTime:
                startActivity(new Intent(getActivity(), AreaCoverInfoActivity.class));
                break;
        }
    }
}
