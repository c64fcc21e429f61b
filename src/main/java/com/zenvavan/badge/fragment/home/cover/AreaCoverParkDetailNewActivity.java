/*
 * Shows one post's coverage detail for a single day: its regions drawn on a map over a base layer
 * of the residential area, plus a list of time spent in each region. Start-up order matters: the
 * map is set up first, then the date is read from the intent, then the list adapter is bound to
 * the shared detailList, and only then do the initial tab choice and the base-layer request start
 * network loads. Each reply from the detail request rebuilds detailList, latLngList and remarkList
 * together, and then redraws the region overlays and works out each region's share of the longest
 * time. The selected day and tab are kept in fields, and every date or tab change re-sends the
 * detail request with them.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.adapter.AreaCoverParkDetailAdapter;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.MapUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Presenter callbacks are handled here: only the whole-day detail reply and the map-complex reply
 * do work, the other contract callbacks are empty.
 */
public class AreaCoverParkDetailNewActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.layoutMap)
    RelativeLayout layoutMap;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.textTotalWorkTime)
    TextView textTotalWorkTime;
    @BindView(R.id.textAllDay)
    TextView textAllDay;
    @BindView(R.id.viewAllDay)
    View viewAllDay;
    @BindView(R.id.textMorning)
    TextView textMorning;
    @BindView(R.id.viewMorning)
    View viewMorning;
    @BindView(R.id.textAfternoon)
    TextView textAfternoon;
    @BindView(R.id.viewAfternoon)
    View viewAfternoon;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AreaCoverParkDetailAdapter adapter;
    /**
     * Read from the intent extra "areaCoverInfoBean"; when it is null the title is left as is and
     * no detail request is ever sent.
     */
    public AreaCoverInfoBean areaCoverInfoBean; // 点位信息
    /**
     * Always kept as yyyy-MM-dd, because getChineseDate, selectDate and the day-step methods all
     * split or parse it in that form.
     */
    public String selectDate; // 选择的日期
    private AMap aMap;
    /**
     * The adapter keeps this same list instance, so it is only cleared and refilled in place,
     * never replaced.
     */
    private List<AreaCoverDetailItemBean> detailList = new ArrayList<>();
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    /**
     * Read by getAreaCoverDetail to choose the request, so each tab method sets it before
     * fetching.
     */
    private int selectTab = 0; // 0:全天，1：上午 2：下午
    /**
     * Each entry is one region's closed outline, where the last point repeats the first; it is
     * indexed in step with remarkList.
     */
    private List<List<LatLng>> latLngList = new ArrayList<>();
    private List<String> remarkList = new ArrayList<>();
    /**
     * Region overlays from the last draw are kept here so the next draw can remove them rather
     * than stack new ones on top.
     */
    private List<Polyline> coverPolylines = new ArrayList<>();
    private List<Marker> coverMarkers = new ArrayList<>();

    @Override
    protected void init() {
        // The presenter must be created and attached before any request below, since all of them
        // go through mPresenter.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        areaCoverInfoBean = (AreaCoverInfoBean) getIntent().getSerializableExtra("areaCoverInfoBean");
        selectTab = getIntent().getIntExtra("selectTab", 0);
        // The MapView has to receive onCreate before getMap is called in initMap.
        mMapView.onCreate(savedInstanceState);
        initMap();
        initTitleBar();
        // initDate must run before the tab call below, because that call sends a request that uses
        // selectDate.
        initDate();
        initRefresh();
        // The adapter is created here, before any reply can reach dealResultData and call
        // notifyDataSetChanged.
        initRecyclerView(recyclerAreaCoverDetail);

        // Base map layers are requested once per screen; date and tab changes reload only the
        // coverage detail.
        mPresenter.getMapComplexDetail(SPHelper.getProjectId());
        // The tab method both styles the tab bar and sends the first detail request, so no
        // separate initial load is needed.
        if (selectTab == 1) {
            morningOption();
        } else if (selectTab == 2) {
            afternoonOption();
        } else {
            allDayOption();
        }
    }

    /**
     * Sends one of two requests, picked by selectTab, with the post, project and day. For example,
     * the morning tab sends selectDate + " 00:00:00" to selectDate + " 12:00:00", and the
     * afternoon tab sends selectDate + " 12:00:00" to selectDate + " 23:59:59".
     */
    private void getAreaCoverDetail() {
        if (areaCoverInfoBean != null) {
            if (selectTab == 0) {
                mPresenter.getAreaCoverDetailAll(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate);
            } else if (selectTab == 1) {
                String startTime = selectDate + " 00:00:00";
                String endTime = selectDate + " 12:00:00";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate, startTime, endTime);
            } else if (selectTab == 2) {
                String startTime = selectDate + " 12:00:00";
                String endTime = selectDate + " 23:59:59";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate, startTime, endTime);
            }
        }
    }

    // 初始化地图
    private void initMap() {
        // The map sits inside a ScrollView. While a finger is down the ScrollView is told not to
        // intercept, so drags pan the map; on release the ScrollView may intercept again.
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //允许ScrollView拦截触摸事件
                    scroll_view.requestDisallowInterceptTouchEvent(false);
                } else {
                    //禁止ScrollView拦截触摸事件，让地图处理手势
                    scroll_view.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the MapView still get the event and handle its own
                // gestures.
                return false;
            }
        });
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // A negative bottom margin places the map logo below the visible map edge.
        aMap.getUiSettings().setLogoBottomMargin(-150);
        // Zoom is held between 16.5 and 17.4, so the camera can only be set within that range.
        aMap.setMaxZoomLevel(17.4f);
        aMap.setMinZoomLevel(16.5f);
        aMap.setTrafficEnabled(false);// 关闭实时路况图层
        aMap.showBuildings(true);// 设置地图是否显示3D楼块效果
        aMap.showMapText(false);// 设置地图默认标签是否展示
        // 设置地图样式
        MapUtils.setMapCustomStyleFile(this, mapStyleOptions);
        // Both style files are loaded into the same options object before it is applied to the
        // map.
        MapUtils.setMapCustomStyleExtraFile(this, mapStyleOptions);
        aMap.setCustomMapStyle(mapStyleOptions);
    }

    @Override
    public void onDestroy() {
        if (null != mMapView) {
            // Each MapView lifecycle call is forwarded here, since the MapView does not follow the
            // activity lifecycle on its own.
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mMapView) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mMapView) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mMapView) {
            mMapView.onSaveInstanceState(outState);
        }

    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the outer ScrollView does the scrolling and the list moves
        // with the map above it.
        recyclerView.setNestedScrollingEnabled(false);
        // detailList is passed by reference, which is why dealResultData clears and refills it
        // rather than assigning a new list.
        adapter = new AreaCoverParkDetailAdapter(this, detailList);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // This is a static setter on SmartRefreshLayout, so it sets the default header for the
        // class, not for this one layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(R.color.translucent, R.color._333);
                ClassicsHeader header = new ClassicsHeader(context);
                return header;//指定为经典Header
            }
        });
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        // Load-more is off because the whole day's detail comes back in one reply.
        refreshLayout.setEnableLoadMore(false);//设置是否响应底部上拉加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the current tab and date; the spinner is stopped in
                // dealResultData, onError or onNetError.
                getAreaCoverDetail();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (areaCoverInfoBean != null) {
            // 设置标题
            mTitleBar.setTitle(areaCoverInfoBean.postName);
        }
        // 设置点击事件
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {
            }

            @Override
            public void onRightClick(View titleBar) {
            }

        });
    }


    /**
     * Clicks on the three tabs, the date label and the two day-step buttons are all sent to this
     * one method.
     */
    @OnClick({R.id.layoutAllDay, R.id.layout_add_one_day, R.id.layoutMorning, R.id.layoutAfternoon, R.id.layoutSelectDate, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAllDay:
                allDayOption();
                break;
            case R.id.layoutMorning:
                morningOption();
                break;
            case R.id.layoutAfternoon:
                afternoonOption();
                break;
            case R.id.layoutSelectDate:
                selectDate();
                break;
            case R.id.layout_reduce_one_day: // 减少一天
                dateReduceOneDay();
                break;
            case R.id.layout_add_one_day: //增加一天
                dateAddOneDay();
                break;
        }
    }

    // 全天
    private void allDayOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._323));
        textMorning.setTextColor(getResources().getColor(R.color._969799));
        textAfternoon.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setText("上午");
        textAfternoon.setText("下午");
        textAllDay.getPaint().setFakeBoldText(true);
        textMorning.getPaint().setFakeBoldText(false);
        textAfternoon.getPaint().setFakeBoldText(false);
        viewAllDay.setVisibility(View.VISIBLE);
        viewMorning.setVisibility(View.GONE);
        viewAfternoon.setVisibility(View.GONE);
        // Set before the fetch below, since getAreaCoverDetail branches on this value.
        selectTab = 0;
        //刷新
        getAreaCoverDetail();
    }

    // 上午
    private void morningOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._323));
        textAfternoon.setTextColor(getResources().getColor(R.color._969799));
        // Only the selected half-day label shows its time bound; the other label is reset to plain
        // text.
        textMorning.setText("上午(12:00前)");
        textAfternoon.setText("下午");
        textAllDay.getPaint().setFakeBoldText(false);
        textMorning.getPaint().setFakeBoldText(true);
        textAfternoon.getPaint().setFakeBoldText(false);
        viewAllDay.setVisibility(View.GONE);
        viewMorning.setVisibility(View.VISIBLE);
        viewAfternoon.setVisibility(View.GONE);
        selectTab = 1;
        //刷新
        getAreaCoverDetail();
    }

    // 下午
    private void afternoonOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._969799));
        textAfternoon.setTextColor(getResources().getColor(R.color._323));
        textMorning.setText("上午");
        textAfternoon.setText("下午(12:00后)");
        textAllDay.getPaint().setFakeBoldText(false);
        textMorning.getPaint().setFakeBoldText(false);
        textAfternoon.getPaint().setFakeBoldText(true);
        viewAllDay.setVisibility(View.GONE);
        viewMorning.setVisibility(View.GONE);
        viewAfternoon.setVisibility(View.VISIBLE);
        selectTab = 2;
        //刷新
        getAreaCoverDetail();
    }

    // 减一天
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Calendar does the date arithmetic, so stepping back from the first of a month lands on
        // the last day of the previous month.
        c.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        c.add(Calendar.DATE, -1);
        String nextDay = sdf.format(c.getTime());
        String week = BasisTimesUtils.getWeek(nextDay);
        textDate.setText(getChineseDate(nextDay) + " " + week);
        selectDate = nextDay;
        // The forward button is checked again after every date change, because the new date may or
        // may not be today.
        setAddOneDayClickOption(selectDate);
        refreshData();
    }

    // 加一天
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // Moving forward has no limit in this method; it stops at today only because
        // setAddOneDayClickOption disables the button when today is reached.
        c.add(Calendar.DATE, 1);
        String nextDay = sdf.format(c.getTime());
        String week = BasisTimesUtils.getWeek(nextDay);
        textDate.setText(getChineseDate(nextDay) + " " + week);
        selectDate = nextDay;
        setAddOneDayClickOption(selectDate);
        refreshData();
    }

    private void initDate() {
        // The extra "selectDate" must be present and in yyyy-MM-dd form, because getWeek and
        // getChineseDate below split it right away.
        selectDate = getIntent().getStringExtra("selectDate");
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);
        setAddOneDayClickOption(selectDate);
    }

    /**
     * 选择时间
     */
    private void selectDate() {
        DatePickerDialog datePickerDialog;
        String year = selectDate.split("-")[0];
        String month = selectDate.split("-")[1];
        String day = selectDate.split("-")[2];
        int y = Integer.parseInt(year);
        // DatePickerDialog counts months from 0, so the stored month is lowered by one here and
        // raised by one again in onDateSet.
        int m = Integer.parseInt(month) - 1;
        int d = Integer.parseInt(day);
        datePickerDialog = new DatePickerDialog(this, R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Rebuilds the string in yyyy-MM-dd form, with month and day passed
                        // through Utils.parseNumber so that later parsing by splitting on "-"
                        // still works.
                        String selectDateNew = year + "-"
                                + Utils.parseNumber(monthOfYear + 1) + "-"
                                + Utils.parseNumber(dayOfMonth);
                        String week = BasisTimesUtils.getWeek(selectDateNew);
                        textDate.setText(getChineseDate(selectDateNew) + " " + week);
                        selectDate = selectDateNew;
                        setAddOneDayClickOption(selectDateNew);
                        // 刷新页面
                        refreshData();
                    }
                }, y, m, d);
        // Days after the device's current date cannot be picked, which matches the limit on the
        // forward step button.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    /**
     * The forward step button is turned on or off by comparing the given day with the device's
     * current date. Only the forward step is limited, and the backward step stays enabled.
     */
    private void setAddOneDayClickOption(String selectDate) {
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate)) {
            //如果是今天，按钮不可点击
            layout_add_one_day.setEnabled(false);
            //图标变灰
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            //图标变黑
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }


    /**
     * 比较两个yyyy-MM-dd 时间是否为同一天
     */
    public boolean ifDateIsToday(String now, String selectDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(now);
            Date date2 = sdf.parse(selectDate);
            if (date2.getTime() == date1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取中文日期
     */
    private String getChineseDate(String date) {
        String year = date.split("-")[0];
        String month = date.split("-")[1];
        String day = date.split("-")[2];
        String chineseDate = Integer.parseInt(year) + "年" + Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
        return chineseDate;
    }


    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        // A delay of 0 stops the pull-to-refresh animation at once, so a failed reload does not
        // leave the spinner running.
        refreshLayout.finishRefresh(0);
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        refreshLayout.finishRefresh(0);
        // A network failure shows the empty-state layout and hides both the map and the list, as
        // an empty reply does.
        layoutNoData.setVisibility(View.VISIBLE);
        layoutMap.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }


    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> classifyList) {
        dealResultData(classifyList);
    }

    private void refreshData() {
        getAreaCoverDetail();
    }

    /**
     * 处理获取到的数据
     */
    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> classifyList) {
        if (classifyList != null) {
            AreaCoverDetailBean areaCoverDetailBean = classifyList.data;
            // The list is cleared before the data null check, so a reply with no data ends up
            // showing the empty state.
            detailList.clear();
            if (areaCoverDetailBean != null) {
                List<AreaCoverDetailBean.MapBean> mapList = areaCoverDetailBean.mapResponses;
                // These two are cleared only when data is present; when it is absent, detailList
                // stays empty, so the stale outlines are never drawn.
                latLngList.clear();
                remarkList.clear();
                if (mapList != null) {
                    // 公区
                    AreaCoverDetailItemBean areaCoverDetailItemBean = new AreaCoverDetailItemBean();
                    areaCoverDetailItemBean.unitName = "公区";
                    List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = new ArrayList<>();
                    // Index i of mapList, remarkList and latLngList refer to the same region,
                    // which drawLineOnMap relies on when it pairs names with outlines.
                    for (int i = 0; i < mapList.size(); i++) {
                        AreaCoverDetailBean.MapBean mapBean = mapList.get(i);
                        // 获取每个地图信息
                        AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = new AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean();
                        durationBean.resourceId = mapBean.resourceId;
                        String mapName = mapBean.remark;
                        durationBean.mapName = mapName;
                        durationList.add(durationBean);
                        remarkList.add(mapName);

                        // 收集线路图的点，首尾相连
                        List<AreaCoverDetailBean.PointDetailBean> pointList = mapBean.pointDetailList;
                        List<LatLng> pointList2 = new ArrayList<>();
                        for (int j = 0; j < pointList.size(); j++) {
                            AreaCoverDetailBean.PointDetailBean pointDetailBean = pointList.get(j);
                            LatLng latLng = new LatLng(pointDetailBean.latitude, pointDetailBean.longitude);
                            pointList2.add(latLng);
                        }
                        // Repeating the first point closes the dotted outline into a ring;
                        // getCenterPoint later leaves out this last point when it averages.
                        pointList2.add(pointList2.get(0));
                        latLngList.add(pointList2);
                    }
                    areaCoverDetailItemBean.durationList = durationList;
                    // This single group row is the only way detailList gets an entry, so it holds
                    // at most one row.
                    detailList.add(areaCoverDetailItemBean);
                }

                // 按resourceId填入时长
                List<AreaCoverDetailBean.OutdoorBean> outdoorList = areaCoverDetailBean.outdoorRecordResponses;
                if (outdoorList != null) {
                    for (int i = 0; i < outdoorList.size(); i++) {
                        AreaCoverDetailBean.OutdoorBean outdoorBean = outdoorList.get(i);
                        // Each outdoor record is matched against every duration entry; if two
                        // records share a resourceId, the later one overwrites the earlier.
                        // Entries with no matching record keep their default times.
                        for (int j = 0; j < detailList.size(); j++) {
                            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = detailList.get(j).durationList;
                            for (int k = 0; k < durationList.size(); k++) {
                                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = durationList.get(k);
                                if (durationBean.resourceId.equals(outdoorBean.resourceId)) {
                                    durationBean.times = outdoorBean.times;
                                    // Values under 30 are copied as they are. From 30 up,
                                    // realTimes is rebuilt from the hour and minute parts given by
                                    // Utils.getHour and Utils.getMinute, weighted by 3600 and 60,
                                    // so any part those two do not return is dropped.
                                    if (durationBean.times >= 30) {
                                        durationBean.realTimes = Utils.getHour(outdoorBean.times) * 3600L + Utils.getMinute(outdoorBean.times) * 60L;
                                    } else {
                                        durationBean.realTimes = outdoorBean.times;
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // Drawing and rate calculation run only when the region group exists, that is, when
            // the reply had a region list.
            if (detailList.size() > 0) {
                // 绘制点位区域
                drawLineOnMap();

                // 处理数据
                dealRecordDataBean();
            }

            // 判断是否显示暂无数据
            if (detailList.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                layoutMap.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                layoutMap.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            // The adapter shares detailList, so this one notify shows the rebuilt rows.
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(0);
        }
    }


    /**
     * @Description 绘制点位区域线路图
     */
    private void drawLineOnMap() {
        for (Polyline polyline : coverPolylines) {
            polyline.remove();
        }
        coverPolylines.clear();
        for (Marker marker : coverMarkers) {
            marker.remove();
        }
        coverMarkers.clear();
        for (int i = 0; i < latLngList.size(); i++) {
            coverPolylines.add(aMap.addPolyline(new PolylineOptions()
                    .setDottedLine(true)
                    .addAll(latLngList.get(i))
                    .width(4)
                    .color(0xff6f6f6f)));

        }

        for (int i = 0; i < remarkList.size(); i++) {
            LatLng centerPoint = getCenterPoint(latLngList.get(i));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);//Marker的锚点，即Marker的经纬度在图标的位置，默认（0.5,1）即底部中间点
            markerOptions.position(centerPoint);//Marker的位置
            markerOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(remarkList.get(i))));
            // Markers placed by drawTextInBuildingArea are not added to these lists, so building
            // labels stay across redraws while region labels are replaced.
            coverMarkers.add(aMap.addMarker(markerOptions));
        }
    }

    // 处理数据
    private void dealRecordDataBean() {
        List<Integer> compareList = new ArrayList<>();
        long totalTimes = 0;
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean areaCoverDetailItemBean = detailList.get(i);
            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = areaCoverDetailItemBean.durationList;
            for (int j = 0; j < durationList.size(); j++) {
                // 比较时使用realTimes
                compareList.add((int) durationList.get(j).realTimes);
                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = durationList.get(j);
                // The total adds up the raw times values, while the rates below use realTimes, so
                // the two can differ for values of 30 and above.
                totalTimes += durationBean.times;
            }
        }
        textTotalWorkTime.setText(Utils.timeConversion(totalTimes));

        // 去除相同元素
        HashSet<Integer> set = new HashSet<>(compareList);
        compareList.clear();
        compareList.addAll(set);

        sortByValue(compareList);

        // An empty list means the group has no duration entries, so there is nothing to rate.
        if (compareList.isEmpty()) {
            return;
        }
        int maxSecond = compareList.get(0);
        // 显示进度条，计算比例
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean areaCoverDetailItemBean = detailList.get(i);
            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = areaCoverDetailItemBean.durationList;
            for (int j = 0; j < durationList.size(); j++) {
                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = durationList.get(j);
                // When the maximum is 0, every entry equals it and gets rate 1, so the division
                // below never runs with a zero divisor.
                if (durationBean.realTimes == maxSecond) {
                    durationBean.isMax = true;
                    durationBean.rate = 1;
                } else {
                    durationBean.isMax = false;
                    durationBean.rate = (float) durationBean.realTimes / maxSecond;
                }
            }
        }

    }

    // 从大到小排序
    private void sortByValue(List<Integer> list) {
        Collections.sort(list, new Comparator<Integer>() {
            @Override
            public int compare(Integer arg0, Integer arg1) {
                return arg1 - arg0;
            }
        });
    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> classifyList) {
    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> coverInfo) {
    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> number) {
    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> mapInPostBeans) {
    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> gpsTrackList) {
    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> gpsTrackList) {
    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> personWorkTimeList) {
    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> totalWorkTime) {
    }


    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> mapComplexBean) {
        if (mapComplexBean != null) {
            MapComplexBean mapComplexBean1 = mapComplexBean.data;
            if (mapComplexBean1 != null) {
                // 绘制小区图层
                // 1 小区地图
                List<MapLayerBean> communityMapResponses = mapComplexBean1.communityMapResponses;
                if (communityMapResponses != null && communityMapResponses.size() > 0) {
                    MapLayerBean mapLayerBean = communityMapResponses.get(0);
                    // 中心点
                    List<MapLayerBean.MapLatLngBean> centerPointList = mapLayerBean.centerPointList;
                    // 定义一个中心点经纬度
                    if (centerPointList != null && centerPointList.size() > 0) {
                        MapLayerBean.MapLatLngBean mapLatLngBean = centerPointList.get(0);
                        double centerLatitude = mapLatLngBean.latitude;
                        double centerLongitude = mapLatLngBean.longitude;
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                                centerLatitude, centerLongitude), 17, 20, 0)));
                    }

                    // 定义地图范围
                    List<MapLayerBean.MapLatLngBean> pointDetailList = mapLayerBean.pointDetailList;
                    // At least two points are needed, because the first two are used as the two
                    // corners of the overlay's bounds.
                    if (pointDetailList != null && pointDetailList.size() > 1) {
                        // 绘制地图
                        MapLayerBean.MapLatLngBean mapLatLngBean1 = pointDetailList.get(1);
                        MapLayerBean.MapLatLngBean mapLatLngBean2 = pointDetailList.get(0);
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(new LatLng(mapLatLngBean1.latitude, mapLatLngBean1.longitude))
                                .include(new LatLng(mapLatLngBean2.latitude, mapLatLngBean2.longitude))
                                .build();

                        // The image loads asynchronously, so the ground overlay is added only when
                        // Glide returns a resource. The cast below assumes that resource is a
                        // BitmapDrawable.
                        Glide.with(this)
                                .load(mapLayerBean.imageUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        aMap.addGroundOverlay(new GroundOverlayOptions()
                                                .anchor(0.5f, 0.5f)
                                                .transparency(0.5f)
                                                .zIndex(0f)
                                                .image(BitmapDescriptorFactory.fromBitmap((((BitmapDrawable) resource).getBitmap())))
                                                .positionFromBounds(bounds));
                                    }
                                });

                    }
                }

                // 2 楼栋地图
                List<MapLayerBean> buildingMapResponses = mapComplexBean1.buildingMapResponses;
                if (buildingMapResponses != null && buildingMapResponses.size() > 0) {
                    for (int i = 0; i < buildingMapResponses.size(); i++) {
                        // 绘制每个楼栋
                        MapLayerBean buildingBean = buildingMapResponses.get(i);
                        List<MapLayerBean.MapLatLngBean> pointDetailList = buildingBean.pointDetailList;
                        if (pointDetailList != null && pointDetailList.size() > 1) {
                            // 绘制楼栋边界区域图层
                            List<LatLng> pointList = new ArrayList<>();
                            PolygonOptions polygonOptions = new PolygonOptions();
                            for (int j = 0; j < pointDetailList.size(); j++) {
                                polygonOptions.add(new LatLng(pointDetailList.get(j).latitude, pointDetailList.get(j).longitude));
                                pointList.add(new LatLng(pointDetailList.get(j).latitude, pointDetailList.get(j).longitude));
                            }
                            // The polygon uses the open list of points, while the label list is
                            // closed by repeating the first point, because getCenterPoint expects
                            // a closed ring.
                            pointList.add(pointList.get(0));
                            polygonOptions.strokeWidth(5)
                                    .strokeColor(0xff2ad9ff)
                                    .fillColor(0x1a2effff);
                            aMap.addPolygon(polygonOptions);
                            // 在楼栋绘制楼栋名称
                            drawTextInBuildingArea(pointList, buildingBean.remark);
                        }
                    }
                }
            }
        }
    }

    /**
     * Places the building name, rendered from the marker layout, centered on the building's
     * average point.
     */
    private void drawTextInBuildingArea(List<LatLng> pointList, String remark) {
        // 获取中心点
        LatLng centerPoint = getCenterPoint(pointList);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);//Marker的锚点，即Marker的经纬度在图标的位置，默认（0.5,1）即底部中间点
        markerOptions.position(centerPoint);//Marker的位置
        markerOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(remark)));
        aMap.addMarker(markerOptions);
    }

    /**
     * 获取中心点
     */
    public LatLng getCenterPoint(List<LatLng> latLngList) {
        double totalLat = 0;
        double totalLng = 0;
        int size = latLngList.size() - 1;
        for (int i = 0; i < size; i++) {
            totalLat += latLngList.get(i).latitude;
            totalLng += latLngList.get(i).longitude;
        }
        return new LatLng(totalLat / size, totalLng / size);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_park_detail_new;
    }

    public View getNameMarker(String markerName) {
        // Inflated with no parent, because the view is only turned into a bitmap icon by
        // BitmapDescriptorFactory.fromView and is never attached to a window.
        View markerView = getLayoutInflater().inflate(R.layout.activity_name_marker, null);
        TextView textMarkerName = markerView.findViewById(R.id.textName);
        textMarkerName.setText(markerName);
        return markerView;
    }
}
