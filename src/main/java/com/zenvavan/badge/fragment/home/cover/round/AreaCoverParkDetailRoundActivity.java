/*
 * Shows one post's area coverage for a single day: a map with the community image and building
 * outlines, dotted rings and labels for each area, a list of areas with their recorded times, and
 * a total in hours and minutes. init reads the post, the starting date and the tab from the
 * intent, sets up the map, asks the presenter for the base map layers and then selects a tab,
 * which starts the first coverage request. Presenter callbacks draw the base layers in
 * onGetMapComplexDetailSuccess, and dealResultData rebuilds the list, the rings and the total from
 * each coverage response. Date arrows, the date picker and the tab buttons all change selectDate
 * or selectTab and then request again, so both fields together decide what each request covers.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.fragment.home.cover.round.adapter.ParkRoundAdapter;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.MapUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of AreaCoverContract; the presenter is created and attached in init, and
 * each response comes back through one of the overridden callbacks below.
 */
public class AreaCoverParkDetailRoundActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;
    private AMap aMap;

    /**
     * Post passed in by the caller; its postId drives every coverage request and its postName
     * becomes the title, and when it is null no coverage request is made.
     */
    public AreaCoverInfoBean areaCoverInfoBean;

    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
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
    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;

    /**
     * Rows shown by the adapter; the adapter is given this same list instance, so it is cleared
     * and refilled in place and then the adapter is notified.
     */
    private List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> detailList = new ArrayList<>();
    private ParkRoundAdapter adapter;
    /**
     * Filled by the MapUtils style helpers in initMap before it is applied to the map.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();

    /**
     * Selected day as yyyy-MM-dd; the date arrows, the picker and getChineseDate all split or
     * parse it in that form.
     */
    public String selectDate;
    /**
     * 0 is all day, 1 is morning, 2 is afternoon; getAreaCoverDetail branches on it to choose the
     * request and its time window.
     */
    private int selectTab = 0;

    @BindView(R.id.layoutMap)
    RelativeLayout layoutMap;

    /**
     * One closed ring per area, with the last point repeating the first; entry i lines up with
     * remarkList and detailList entry i from the same response.
     */
    private List<List<LatLng>> latLngList = new ArrayList<>();
    private List<String> remarkList = new ArrayList<>();
    /**
     * Holds the last area label added by drawLineOnMap.
     */
    private Marker currentMarker;
    /**
     * Area rings and labels are kept here so clearAreaOverlays can remove just these and leave the
     * building polygons and their labels on the map.
     */
    private List<Polyline> areaPolylines = new ArrayList<>();
    private List<Marker> areaMarkers = new ArrayList<>();

    @BindView(R.id.textWorkTotalHour)
    TextView textWorkTotalHour;
    @BindView(R.id.textHour)
    TextView textHour;
    @BindView(R.id.textWorkTotalMinute)
    TextView textWorkTotalMinute;
    @BindView(R.id.textMinute)
    TextView textMinute;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_park_detail_round;
    }

    @Override
    protected void init() {
        // The presenter is attached before anything below can issue a request.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);

        // Sizes the map box from the screen width minus 64dp, and its height is 76% of that; with
        // a 1080px screen and 192px for 64dp, 888 * 0.76 = 674.88 truncates to 674px.
        int cwith = SPHelper.getScreenWidth()-DensityUtils.dip2px(this,64);
        int realWidth =  (int) ((cwith) * 0.76);

        layoutMap.getLayoutParams().height = realWidth;

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        areaCoverInfoBean = (AreaCoverInfoBean) getIntent().getSerializableExtra("areaCoverInfoBean");
        selectTab = getIntent().getIntExtra("selectTab",0);

        // AMap's MapView needs its lifecycle calls forwarded, starting with onCreate here and
        // continuing in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);

        initFont();
        initMap();
        initTitleBar();
        // initDate must run before the tab is chosen, because choosing a tab makes a request that
        // includes selectDate.
        initDate();
        // The adapter has to exist before any response reaches dealResultData, which calls
        // notifyDataSetChanged on it.
        initRecyclerView(recyclerAreaCoverDetail);
        mPresenter.getMapComplexDetail(SPHelper.getProjectId());

        // Any selectTab value other than 1 or 2 falls back to all day; each option method styles
        // the tabs, stores the tab and then fetches data.
        if(selectTab==1){
            morningOption();
        } else if(selectTab==2){
            afternoonOption();
        } else {
            allDayOption();
        }
    }

    private void initFont() {
        // Loads the number font from assets and applies it only to the two total values, leaving
        // their unit labels in the default font.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/number_font.ttf");
        textWorkTotalHour.setTypeface(fontFace);
        textWorkTotalMinute.setTypeface(fontFace);
    }

    /**
     * Chooses the request from selectTab: the all-day call for tab 0, and the duration call with a
     * half-day window for tabs 1 and 2, all for the post in areaCoverInfoBean and the stored
     * project.
     */
    private void getAreaCoverDetail() {
        if(areaCoverInfoBean!=null){
            if(selectTab==0){
                mPresenter.getAreaCoverDetailAll(areaCoverInfoBean.postId,SPHelper.getProjectId(),selectDate);
            } else if(selectTab==1){
                // Morning spans "<date> 00:00:00" to "<date> 12:00:00" and afternoon spans "<date>
                // 12:00:00" to "<date> 23:59:59", so twelve o'clock is the end of one window and
                // the start of the other.
                String startTime = selectDate + " 00:00:00";
                String endTime = selectDate + " 12:00:00";

                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId,SPHelper.getProjectId(),selectDate,startTime,endTime);
            } else if(selectTab==2){
                String startTime = selectDate + " 12:00:00";
                String endTime = selectDate + " 23:59:59";

                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId,SPHelper.getProjectId(),selectDate,startTime,endTime);
            }
        }
    }

    private void initMap() {
        // Sets up gestures, zoom limits and layers once, before any layer or overlay is drawn.
        aMap = mMapView.getMap();

        aMap.getUiSettings().setZoomControlsEnabled(false); // 不显示 + -放大缩小按钮

        aMap.getUiSettings().setRotateGesturesEnabled(false); // 禁止旋转

        aMap.getUiSettings().setLogoBottomMargin(-150);

        // Zoom is held between 16.5 and 17.4, so the camera move to zoom 17 in
        // onGetMapComplexDetailSuccess falls within this range.
        aMap.setMaxZoomLevel(17.4f);
        aMap.setMinZoomLevel(16.5f);

        aMap.setTrafficEnabled(false);// 不显示实时路况图层
        aMap.showBuildings(true);
        aMap.showMapText(false); // 不显示文字

        // Both style files are loaded into the same options object before it is applied on the
        // line below.
        MapUtils.setMapCustomStyleFile(this, mapStyleOptions);
        MapUtils.setMapCustomStyleExtraFile(this, mapStyleOptions);

        aMap.setCustomMapStyle(mapStyleOptions);
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before super.onDestroy.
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

    private void initRecyclerView(RecyclerView recyclerView) {
        // The list is laid out in full inside the page, with its own nested scrolling turned off.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ParkRoundAdapter(AreaCoverParkDetailRoundActivity.this,detailList);

        recyclerView.setAdapter(adapter);
    }

    private void initTitleBar() {
        if(areaCoverInfoBean!=null){
            mTitleBar.setTitle(areaCoverInfoBean.postName);
        }
        // Only the left button has an action, and it closes the screen.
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

    @OnClick({R.id.layout_reduce_one_day, R.id.layout_add_one_day, R.id.layoutAllDay, R.id.layoutMorning,R.id.layoutAfternoon,R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        // Each tab click sends an analytics event id (18, 19 or 20) before switching; the date
        // controls send no event.
        switch (view.getId()) {
            case R.id.layoutAllDay:
                clickAgentCount("18");
                allDayOption();
                break;
            case R.id.layoutMorning:
                clickAgentCount("19");
                morningOption();
                break;
            case R.id.layoutAfternoon:
                clickAgentCount("20");
                afternoonOption();
                break;
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
            case R.id.layoutSelectDate:
                selectDate();
                break;
        }
    }

    /**
     * Sends a usage event tagged with the project name and the lowercased user name joined by a
     * slash.
     */
    public void clickAgentCount(String eventId){
        Map<String,Object> map = new HashMap<>();
        map.put("project_user_name",SPHelper.getProjectName()+"/"+ SPHelper.getUsername().toLowerCase());

        MobclickAgent.onEventObject(this,eventId,map);
    }

    /**
     * Marks the all-day tab as active with the dark color, fake bold and its underline view, and
     * restores both half-day labels to their plain text.
     */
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

        // selectTab has to be set before getAreaCoverDetail, which branches on it.
        selectTab = 0;
        getAreaCoverDetail();
    }

    private void morningOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._323));
        textAfternoon.setTextColor(getResources().getColor(R.color._969799));

        // Only the active half-day tab shows its time boundary in the label; the other half
        // returns to its short text.
        textMorning.setText("上午(12:00前)");
        textAfternoon.setText("下午");

        textAllDay.getPaint().setFakeBoldText(false);
        textMorning.getPaint().setFakeBoldText(true);
        textAfternoon.getPaint().setFakeBoldText(false);

        viewAllDay.setVisibility(View.GONE);
        viewMorning.setVisibility(View.VISIBLE);
        viewAfternoon.setVisibility(View.GONE);

        selectTab = 1;
        getAreaCoverDetail();
    }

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
        getAreaCoverDetail();
    }

    /**
     * Steps the date back one day through Calendar, so month and year boundaries roll over; there
     * is no lower limit.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = BasisTimesUtils.getDateOfYMD(selectDate);
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1); //得到前一天
        String nextDate = sdft.format(calendar.getTime());

        String week = BasisTimesUtils.getWeek(nextDate);

        textDate.setText(getChineseDate(nextDate)+" "+week);

        selectDate = nextDate;
        // Going back from today enables the add-day button again.
        setAddOneDayClickOption(nextDate);
        refreshData();
    }

    /**
     * Steps the date forward one day; the add-day button is disabled when selectDate is the
     * device's current day, so this button cannot move the date past today.
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = BasisTimesUtils.getDateOfYMD(selectDate);
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, +1); //得到后一天
        String nextDate = sdft.format(calendar.getTime());

        String week = BasisTimesUtils.getWeek(nextDate);

        textDate.setText(getChineseDate(nextDate)+" "+week);

        selectDate = nextDate;
        setAddOneDayClickOption(nextDate);
        refreshData();
    }

    private void initDate() {
        // The caller must pass selectDate as yyyy-MM-dd, since the week lookup, the label and
        // later date steps all parse it.
        selectDate = getIntent().getStringExtra("selectDate");
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate)+" "+week);

        setAddOneDayClickOption(selectDate);
    }

    /**
     * Opens a date picker on the current selectDate; DatePicker months start at 0, so the month is
     * lowered by one here and raised by one again in the listener.
     */
    private void selectDate() {
        String[] dateInfo = selectDate.split("-");

        int year = Integer.parseInt(dateInfo[0]);
        int month = Integer.parseInt(dateInfo[1]) - 1;
        int day = Integer.parseInt(dateInfo[2]);

        Context context = this;

        DatePickerDialog dialog = new DatePickerDialog(context, R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        String newMonth = Utils.parseNumber(month + 1);
                        String newDay = Utils.parseNumber(dayOfMonth);

                        // Rebuilds the yyyy-MM-dd form from the picked parts, with
                        // Utils.parseNumber formatting the month and day.
                        String nextDate = year + "-" + newMonth + "-" + newDay;

                        String week = BasisTimesUtils.getWeek(nextDate);

                        textDate.setText(getChineseDate(nextDate)+" "+week);

                        selectDate = nextDate;
                        setAddOneDayClickOption(nextDate);
                        refreshData();
                    }
                }, year, month, day);

        // Days after the device's current date cannot be picked.
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));

        dialog.show();
    }

    /**
     * Disables the add-day button and shows its gray icon when the given date is the device's
     * current day, and enables it otherwise.
     */
    private void setAddOneDayClickOption(String selectDate){
        String deviceTime = BasisTimesUtils.getDeviceTimeOfYMD();

        if(ifDateIsToday(deviceTime,selectDate)){
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd and compares their millisecond values, so the order of the
     * arguments does not matter; any exception while parsing returns false.
     */
    public boolean ifDateIsToday(String time1,String time2){
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sd.parse(time1);
            Date date2 = sd.parse(time2);

            long timeNum1 = date1.getTime();
            long timeNum2 = date2.getTime();

            if (timeNum2==timeNum1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return  false;
        }
    }

    /**
     * Turns yyyy-MM-dd into the 年/月/日 form; parseInt drops leading zeros, so a month part of "03"
     * and a day part of "07" come out as 3 and 7.
     */
    private String getChineseDate(String date){
        String[] changeDate = date.split("-");

        int year = Integer.parseInt(changeDate[0]);
        int month = Integer.parseInt(changeDate[1]);
        int day = Integer.parseInt(changeDate[2]);

        String chineseDate = year+"年"+month+"月"+day+"日";
        return chineseDate;
    }

    @Override
    public void showLoading() {
        // Shows the loading dialog with its "loading" text while a request runs.
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        // Shows the server or presenter message as an error toast.
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String message) {
        // A network error hides the map area until a later successful response shows it again.
        layoutMap.setVisibility(View.GONE);
    }

    /**
     * Draws the base layers: the camera position and community image from the first community
     * layer only, then an outlined polygon and a name label for each building layer.
     */
    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> response) {
        if(response!=null){
            layoutMap.setVisibility(View.VISIBLE);
            MapComplexBean mapComplexBean = response.data;
            if(mapComplexBean!=null){
                List<MapLayerBean> communityMapResponses = mapComplexBean.communityMapResponses;
                if(communityMapResponses!=null&&communityMapResponses.size()>0){
                    MapLayerBean mapLayerBean = communityMapResponses.get(0);
                    List<MapLayerBean.MapLatLngBean> centerPointList = mapLayerBean.centerPointList;
                    if(centerPointList!=null&&centerPointList.size()>0){
                        MapLayerBean.MapLatLngBean mapLatLngBean = centerPointList.get(0);
                        double latitude = mapLatLngBean.latitude;
                        double longitude = mapLatLngBean.longitude;

                        // Centers on the first center point at zoom 17 with a 20 degree tilt and
                        // no rotation.
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 17, 20, 0)));
                    }

                    List<MapLayerBean.MapLatLngBean> pointDetailList = mapLayerBean.pointDetailList; //设置地图的四角范围，只以这左下角和右上角的点坐标计算
                    if(pointDetailList!=null&&pointDetailList.size()>1){
                        // Index 0 is treated as the lower-left corner and index 1 as the
                        // upper-right corner, so any points after these two are ignored.
                        MapLayerBean.MapLatLngBean right_top = pointDetailList.get(1);
                        MapLayerBean.MapLatLngBean left_bottom = pointDetailList.get(0);

                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(new LatLng(right_top.latitude, right_top.longitude))
                                .include(new LatLng(left_bottom.latitude, left_bottom.longitude))
                                .build();

                        // The image loads asynchronously, and the ground overlay is added only
                        // once Glide delivers it; the cast below requires the loaded drawable to
                        // be a BitmapDrawable.
                        Glide.with(this)
                                .load(mapLayerBean.imageUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource,
                                                                @Nullable Transition<? super Drawable> transition) {
                                        // The overlay is centered on its bounds at half
                                        // transparency and the lowest z-index, so it sits beneath
                                        // the other shapes.
                                        aMap.addGroundOverlay(new GroundOverlayOptions()
                                                .anchor(0.5f, 0.5f)
                                                .transparency(0.5f)
                                                .zIndex(0)
                                                .image(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable)resource).getBitmap())) //设置覆盖图片
                                                .positionFromBounds(bounds));
                                    }
                                });
                    }
                }

                List<MapLayerBean> buildingMapResponses = mapComplexBean.buildingMapResponses;
                if(buildingMapResponses!=null&&buildingMapResponses.size()>0){
                    for(int i=0;i<buildingMapResponses.size();i++){
                        MapLayerBean mapLayerBean = buildingMapResponses.get(i);

                        List<MapLayerBean.MapLatLngBean> pointDetailList = mapLayerBean.pointDetailList;
                        // A building needs at least two points to be drawn; its polygon and label
                        // are not tracked in areaPolylines or areaMarkers, so clearAreaOverlays
                        // leaves them on the map.
                        if(pointDetailList!=null&&pointDetailList.size()>1){
                            List<LatLng> latlngList = new ArrayList<>();
                            PolygonOptions polygonOptions = new PolygonOptions();
                            for(int x=0;x<pointDetailList.size();x++){
                                polygonOptions.add(new LatLng(pointDetailList.get(x).latitude,pointDetailList.get(x).longitude));

                                latlngList.add(new LatLng(pointDetailList.get(x).latitude,pointDetailList.get(x).longitude));
                            }
                            // Closes the ring by repeating the first point, as getCenterPoint
                            // expects.
                            latlngList.add(latlngList.get(0));

                            // The outline is fully opaque, while the fill alpha of 0x1A (26 of
                            // 255) makes it about 10% opaque.
                            polygonOptions.strokeWidth(5).strokeColor(0xFF2AD9FF).fillColor(0x1A2EFFFF);

                            aMap.addPolygon(polygonOptions);

                            drawTextInBuildingArea(latlngList,mapLayerBean.remark);
                        }
                    }
                }
            }
        }
    }

    /**
     * Places the area name as a marker centered on the average of the ring's points, with the
     * label view drawn into the marker icon.
     */
    private void drawTextInBuildingArea(List<LatLng> latLngList,String remark){
        LatLng centerLocation = getCenterPoint(latLngList);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(centerLocation);
        markerOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(remark)));
        aMap.addMarker(markerOptions);
    }

    /**
     * The callbacks with empty bodies complete the contract; this screen does nothing with those
     * responses.
     */
    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> response) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> response) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> response) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> response) {
        // All-day responses are passed to dealResultData to rebuild the list, the map rings and
        // the total.
        dealResultData(response);

    }

    /**
     * Requests data again for the current selectDate and selectTab after a date change.
     */
    private void refreshData(){
        getAreaCoverDetail();
    }

    /**
     * A null response changes nothing; otherwise the map is shown again and the rows are rebuilt
     * from scratch, so rows from a previous date or tab never linger.
     */
    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> response) {
        if(response!=null){
            layoutMap.setVisibility(View.VISIBLE);
            AreaCoverDetailBean areaCoverDetailBean = response.data;
            detailList.clear();

            if(areaCoverDetailBean!=null){
                List<AreaCoverDetailBean.MapBean> mapResponses = areaCoverDetailBean.mapResponses;

                // The rings and names are cleared together and refilled in the same loop, keeping
                // their indexes lined up with detailList.
                latLngList.clear();
                remarkList.clear();
                if(mapResponses!=null){
                    for(int i=0;i<mapResponses.size();i++){
                        AreaCoverDetailBean.MapBean mapBean = mapResponses.get(i);
                        String remark = mapBean.remark;

                        // Each map area becomes one row carrying its resourceId and name; its time
                        // is filled in later from the outdoor records.
                        AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = new AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean();
                        durationBean.resourceId = mapBean.resourceId;
                        durationBean.mapName = remark;

                        detailList.add(durationBean);

                        remarkList.add(remark);

                        List<AreaCoverDetailBean.PointDetailBean> pointDetailList = mapBean.pointDetailList;

                        List<LatLng> latLngs = new ArrayList<>();
                        for(int x=0;x<pointDetailList.size();x++){
                            AreaCoverDetailBean.PointDetailBean pointDetailBean = pointDetailList.get(x);
                            LatLng latLng = new LatLng(pointDetailBean.latitude,pointDetailBean.longitude);
                            latLngs.add(latLng);
                        }
                        //首尾相连
                        latLngs.add(latLngs.get(0));
                        latLngList.add(latLngs);
                    }
                }

                List<AreaCoverDetailBean.OutdoorBean> outdoorDurationRecordResponses = areaCoverDetailBean.outdoorRecordResponses;
                if(outdoorDurationRecordResponses!=null){
                    for (int i=0;i<outdoorDurationRecordResponses.size();i++){
                        AreaCoverDetailBean.OutdoorBean outdoorBean = outdoorDurationRecordResponses.get(i);

                        // Each outdoor record is matched to rows by resourceId; rows without a
                        // match keep the time they were created with, and a later record for the
                        // same resourceId overwrites an earlier one.
                        for (int x=0;x<detailList.size();x++){
                            AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = detailList.get(x);
                            if(durationBean.resourceId.equals(outdoorBean.resourceId)){
                                durationBean.times = outdoorBean.times;
                            }
                        }
                    }
                }
            }

            // With no rows, the rings and labels are removed and the total reads zero.
            if(detailList.size()>0){
                drawLineOnMap();
                dealRecordDataBean();
            } else {
                clearAreaOverlays();
                dealRecordDataBean();
            }

            // The adapter shares detailList, so one notify is enough to redraw every row after the
            // in-place rebuild.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the area layer: earlier rings and labels are removed, then each closed ring becomes
     * a dotted gray line and each name a centered label, using the same index into latLngList and
     * remarkList.
     */
    private void drawLineOnMap() {
        if (currentMarker != null) {
            currentMarker.remove();
        }
        clearAreaOverlays();
        for(int i=0;i<latLngList.size();i++){
            areaPolylines.add(aMap.addPolyline(new PolylineOptions().setDottedLine(true).addAll(latLngList.get(i)).width(4).color(0xFF6F6F6F)));
        }
        for(int i=0;i<remarkList.size();i++){
            LatLng centerLocation = getCenterPoint(latLngList.get(i));

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(centerLocation);
            markerOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(remarkList.get(i))));
            // Each new label is also added to areaMarkers so the next redraw or an empty response
            // removes it.
            currentMarker = aMap.addMarker(markerOptions);
            areaMarkers.add(currentMarker);
        }
    }

    /**
     * Removes every tracked ring and label from the map, then empties both lists so the next draw
     * starts from nothing.
     */
    private void clearAreaOverlays() {
        for (Polyline polyline : areaPolylines) {
            polyline.remove();
        }
        areaPolylines.clear();
        for (Marker marker : areaMarkers) {
            marker.remove();
        }
        areaMarkers.clear();
    }

    private void dealRecordDataBean() {
        // The row times are summed in a long; the 3600 checks in showHourMinuteInfo decide how
        // this total is split.
        long totalMetre = 0;
        for (int i=0;i<detailList.size();i++){
            totalMetre = totalMetre+detailList.get(i).times;
        }

        // A zero total hides the hour views and shows "0" minutes.
        if(totalMetre > 0){
            showHourMinuteInfo(totalMetre);
        } else {
            textWorkTotalHour.setVisibility(View.GONE);
            textHour.setVisibility(View.GONE);
            textMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setVisibility(View.VISIBLE);

            textWorkTotalMinute.setText("0");
        }
    }

    /**
     * At 3600 or more the hour value is shown; the minute part is hidden when the total is an
     * exact multiple of 3600 or when getMinuteNew returns 0. For example, 7200 shows the hour
     * value with no minutes, while a total below 3600 shows only minutes.
     */
    private void showHourMinuteInfo(long totalMetre) {
        if(totalMetre >= 3600){
            textHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setText(""+ Utils.getHour(totalMetre));

            if(totalMetre%3600 == 0){
                textMinute.setVisibility(View.GONE);
                textWorkTotalMinute.setVisibility(View.GONE);
            } else {
                if(Utils.getMinuteNew(totalMetre) != 0){
                    textMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setText(""+ Utils.getMinuteNew(totalMetre));

                    // If getMinuteNew returns 60, the total is shown as one more hour with the
                    // minute views hidden, so a value such as "1 hour 60" never appears.
                    if(Utils.getMinuteNew(totalMetre)==60){

                        textWorkTotalHour.setText(""+ (Utils.getHour(totalMetre)+1));
                        textHour.setVisibility(View.VISIBLE);
                        textWorkTotalHour.setVisibility(View.VISIBLE);
                        textMinute.setVisibility(View.GONE);
                        textWorkTotalMinute.setVisibility(View.GONE);
                    }
                } else {
                    textMinute.setVisibility(View.GONE);
                    textWorkTotalMinute.setVisibility(View.GONE);
                }
            }
        } else {
            textHour.setVisibility(View.GONE);
            textWorkTotalHour.setVisibility(View.GONE);
            textMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setVisibility(View.VISIBLE);

            textWorkTotalMinute.setText(""+ Utils.getMinuteNew(totalMetre));
        }
    }

    // The last point repeats the first, so it is left out of the average
    public LatLng getCenterPoint(List<LatLng> latLngList){
        // For a ring [A, B, C, A] of size 4, total is 3 and the result averages the latitudes and
        // longitudes of A, B and C.
        int total=latLngList.size()-1;
        double X=0, Y=0;
        for(int i=0;i<total;i++){
            X+=latLngList.get(i).latitude;
            Y+=latLngList.get(i).longitude;
        }
        return new LatLng(X/total,Y/total);
    }

    public View getNameMarker(String name){
        // Inflates a new label view with no parent on every call, so each marker gets its own view
        // holding the given name.
        View view = getLayoutInflater().inflate(R.layout.activity_name_marker, null);
        TextView textName = (TextView) view.findViewById(R.id.textName);
        textName.setText(name);
        return view;
    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> response) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> response) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> response) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> response) {

    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> response) {

    }
}
