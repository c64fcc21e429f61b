/*
 * Shows one person's status, current location and, on an AMap map, that person's GPS track for a
 * chosen day. init attaches the presenter, reads the RealTimeDataBean passed in the intent, sets
 * the day to the device's today, fills the person panel and then requests the track for that
 * person and day. The presenter answers through onGetPersonGpsTrackListSuccess, which draws the
 * track. The selectDate field is the shared state: the previous-day and next-day buttons and the
 * date picker each rewrite it, refresh the date label and the next-day button, and request the
 * track again. The activity's lifecycle calls are forwarded to the MapView.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the whole area-cover view contract, but acts only on the track result and on the
 * loading and error callbacks.
 */
public class PersonWorkTimeMapInfoActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.textStatus)
    TextView textStatus;
    @BindView(R.id.textCurrentLocation)
    TextView textCurrentLocation;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textStation)
    TextView textStation;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;

    /**
     * Day that is shown and sent with the track request, held as dash-separated year, month and
     * day, because the date arithmetic, the picker and getChineseDate all read it back in that
     * form.
     */
    private String selectDate;
    /**
     * Person passed in by the caller under the "realTimeDataBean" key; when it is absent the panel
     * is left unfilled and no track is ever requested.
     */
    private RealTimeDataBean realTimeDataBean;

    // 高德地图
    private AMap aMap;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_work_time_map_info;
    }

    @Override
    protected void init() {
        // The presenter is attached before initPersonData, which may already call it to request
        // the track.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);

        //  初始化状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)    //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();

        // 拿到实时位置数据
        realTimeDataBean = (RealTimeDataBean) getIntent().getSerializableExtra("realTimeDataBean");

        // initDate must run before initPersonData, because initPersonData sends the track request
        // with selectDate.
        initDate();

        initPersonData();

        mMapView.onCreate(savedInstanceState);
        //初始化地图
        initMap();

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The camera starts at zoom 17 over Constants.CENTER_LATLNG rather than over the person,
        // and drawing the track does not move it.
        aMap = mMapView.getMap();
        // 去掉高德地图左下角的缩放控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置不能旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // 是否显示实时路况
        aMap.setTrafficEnabled(false);
        // 是否显示3D楼块
        aMap.showBuildings(true);
        //是否显示路名
        aMap.showMapText(false);
        //移动到中心点
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.CENTER_LATLNG, 17f));
    }

    /**
     * 加载人员相关信息
     */
    private void initPersonData() {
        // Every panel field and the first track request depend on the bean; without it the labels
        // are left as they were.
        if (realTimeDataBean != null) {
            textName.setText(realTimeDataBean.name);
            textStation.setText("区域  " + realTimeDataBean.postName);
            // Status "1" shows 在线, "3" shows 离线 and any other non-empty value shows 初始化, while a
            // null or empty status also counts as 离线.
            if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                if (realTimeDataBean.status.equals("1")) {
                    textStatus.setText("在线");
                    textStatus.setTextColor(0xFF52C41A);
                } else if (realTimeDataBean.status.equals("3")) {
                    textStatus.setText("离线");
                    textStatus.setTextColor(0xFF323233);
                } else {
                    textStatus.setText("初始化");
                    textStatus.setTextColor(0xFF969799);
                }
            } else {
                textStatus.setText("离线");
                textStatus.setTextColor(0xFF323233);
            }
            // The location text depends on signalType: only types 0, 1 and 3 are handled, and
            // every other type shows - -. Within each handled type a place is shown only when
            // status is "1".
            if (realTimeDataBean.signalType == 0) {
                if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                    if (realTimeDataBean.status.equals("1")) {
                        // For type 0, isRegion 0 shows the resource name, or 园区外 when that name is
                        // empty; isRegion 1 shows 公区; any other value shows - -.
                        if (realTimeDataBean.isRegion == 0) {
                            if (!TextUtils.isEmpty(realTimeDataBean.resourceName)) {
                                textCurrentLocation.setText(realTimeDataBean.resourceName);
                            } else {
                                textCurrentLocation.setText("园区外");
                            }
                        } else if (realTimeDataBean.isRegion == 1) {
                            textCurrentLocation.setText("公区");
                        } else {
                            textCurrentLocation.setText("- -");
                        }
                    } else {
                        textCurrentLocation.setText("- -");
                    }
                } else {
                    textCurrentLocation.setText("- -");
                }
                textCurrentLocation.setTextColor(0xFF323233);
            } else if (realTimeDataBean.signalType == 3) {
                if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                    if (realTimeDataBean.status.equals("1")) {
                        if (!TextUtils.isEmpty(realTimeDataBean.resourceName)) {
                            textCurrentLocation.setText(realTimeDataBean.resourceName);
                        } else {
                            textCurrentLocation.setText("- -");
                        }
                    } else {
                        textCurrentLocation.setText("- -");
                    }
                } else {
                    textCurrentLocation.setText("- -");
                }
                textCurrentLocation.setTextColor(0xFF323233);
            } else if (realTimeDataBean.signalType == 1) {
                // 位置名称形如 "栋-单元-层" 或 "栋-单元--层"
                if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                    if (realTimeDataBean.status.equals("1")) {
                        if (!TextUtils.isEmpty(realTimeDataBean.resourceName)) {
                            // "3-2--5" gives 3栋2单元-5层; "3-2-5" gives 3栋2单元5层. A name of
                            // neither shape shows as it came.
                            String name = realTimeDataBean.resourceName;
                            // "3--5" fails the last check because the part before "--" has only
                            // one piece, and "3-2--" fails because split drops the trailing empty
                            // piece, so both show the raw name.
                            if (name.contains("--") && name.split("--").length > 1 && name.split("--")[0].split("-").length > 1) {
                                String[] blockUnitAndFloor = realTimeDataBean.resourceName.split("--");
                                String blockUnit = blockUnitAndFloor[0];
                                String floorName = blockUnitAndFloor[1];
                                String[] blockAndUnit = blockUnit.split("-");
                                textCurrentLocation.setText(blockAndUnit[0] + "栋" + blockAndUnit[1] + "单元-" + floorName + "层");
                            } else if (!name.contains("--") && name.split("-").length > 2) {
                                String[] newStr = realTimeDataBean.resourceName.split("-");
                                textCurrentLocation.setText(newStr[0] + "栋" + newStr[1] + "单元" + newStr[2] + "层");
                            } else {
                                textCurrentLocation.setText(name);
                            }
                            textCurrentLocation.setTextColor(0xFF323233);
                        } else {
                            textCurrentLocation.setText("- -");
                            // Online with no resource name is the only - - case on this screen
                            // that uses this colour; every other case uses the normal text colour.
                            textCurrentLocation.setTextColor(0xFFFAAD14);
                        }
                    } else {
                        textCurrentLocation.setText("- -");
                        textCurrentLocation.setTextColor(0xFF323233);
                    }
                } else {
                    textCurrentLocation.setText("- -");
                    textCurrentLocation.setTextColor(0xFF323233);
                }
            } else {
                textCurrentLocation.setText("- -");
                textCurrentLocation.setTextColor(0xFF323233);
            }

            // 加载地图上的数据
            getWorkTimeMapDetail();
        }
    }

    /**
     * 获取轨迹详情
     */
    private void getWorkTimeMapDetail() {
        // Also guards the day buttons and the picker, which call this without checking for the
        // bean.
        if (realTimeDataBean == null) {
            return;
        }
        // The request is asynchronous: the result arrives in onGetPersonGpsTrackListSuccess, and
        // each change of day sends a new request.
        mPresenter.getPersonGpsTrackList(realTimeDataBean.iotId, SPHelper.getProjectId(), selectDate);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        //设置点击事件
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow only closes the screen; title and right clicks do nothing.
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

    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_add_one_day:
                // 当前日期加一天
                dateAddOneDay();
                break;
            case R.id.layout_reduce_one_day:
                // 当前日期减一天
                dateReduceOneDay();
                break;
            case R.id.layoutSelectDate:
                // 选择日期
                selectDate();
                break;
        }
    }

    /**
     * 当前日期减一天
     */
    private void dateReduceOneDay() {
        // Parses the current day, steps back one calendar day and then updates the label,
        // selectDate, the next-day button and the track in the same order as dateAddOneDay.
        // Calendar rolls over months and years, so the 1st moves to the last day of the month
        // before.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DATE, -1);
        String newDateStr = format.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(newDateStr);
        textDate.setText(getChineseDate(newDateStr) + " " + week);
        selectDate = newDateStr;
        // 设置加一天的点击状态问题
        setAddOneDayClickOption(newDateStr);
        // 加载地图上的数据
        getWorkTimeMapDetail();
    }

    /**
     * 当前日期加一天
     */
    private void dateAddOneDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // Reached only while the next-day layout is enabled, which setAddOneDayClickOption allows
        // only when the shown day is not the device's today.
        calendar.add(Calendar.DATE, 1);
        String newDateStr = format.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(newDateStr);
        textDate.setText(getChineseDate(newDateStr) + " " + week);
        selectDate = newDateStr;
        // 设置加一天的点击状态问题
        setAddOneDayClickOption(newDateStr);
        // 加载地图上的数据
        getWorkTimeMapDetail();
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        // Today comes from the device clock, so the next-day button starts disabled.
        String deviceTimeOfYMD = BasisTimesUtils.getDeviceTimeOfYMD();
        String week = BasisTimesUtils.getWeek(deviceTimeOfYMD);
        textDate.setText(getChineseDate(deviceTimeOfYMD) + " " + week);
        selectDate = deviceTimeOfYMD;
        // 设置加一天的点击状态问题
        setAddOneDayClickOption(deviceTimeOfYMD);
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // Pre-selects the picker on the current day. DatePickerDialog counts months from 0, so the
        // month is lowered by one here and raised by one again in onDateSet.
        String[] split = selectDate.split("-");
        int startYear = Integer.parseInt(split[0]);
        int startMonth = Integer.parseInt(split[1]) - 1;
        int startDay = Integer.parseInt(split[2]);
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Rebuilds the date from the picker's parts, then follows the same update order as
                // the day buttons.
                String date = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                String week = BasisTimesUtils.getWeek(date);
                textDate.setText(getChineseDate(date) + " " + week);
                selectDate = date;
                // 设置加一天的点击状态问题
                setAddOneDayClickOption(date);
                // 加载地图上的数据
                getWorkTimeMapDetail();
            }
        }, startYear, startMonth, startDay);
        // Caps the picker at the device's today, which matches the next-day button being disabled
        // on that day.
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }

    /**
     * 设置加一天的点击状态问题
     */
    private void setAddOneDayClickOption(String date) {
        // 设置加一天的点击状态问题
        String deviceTimeOfYMD = BasisTimesUtils.getDeviceTimeOfYMD();
        // Whole days are compared, so the next-day button is greyed and disabled only on the
        // device's today, and any other day enables it again.
        if (ifDateIsToday(deviceTimeOfYMD, date)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * 是否是今天
     */
    public boolean ifDateIsToday(String s, String date) {
        // Both strings are parsed with the same day-only pattern, so equal times mean the same
        // calendar day. If either string fails to parse, the exception is swallowed and false is
        // returned, which leaves the next-day button enabled.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date todayDate = format.parse(s);
            Date startDate = format.parse(date);
            if (startDate.getTime() == todayDate.getTime()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 转成中文日期
     */
    private String getChineseDate(String date) {
        // Expects three dash-separated numeric parts. parseInt drops leading zeros, so a month
        // part "03" and a day part "05" become 3月 and 5日.
        String[] split = date.split("-");
        String year = split[0];
        String month = split[1];
        String day = split[2];
        return Integer.parseInt(year) + "年" + Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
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
    public void onError(String e) {
        Toasty.error(this, e, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String e) {
        // When the device reports a connection, the caller's error text is shown; otherwise a
        // fixed network-failure message replaces it.
        boolean networkConnected = Utils.isNetworkConnected(this);
        if (networkConnected) {
            Toasty.error(this, e, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }


    /**
     * This screen requests only the GPS track, so this callback and the others below, apart from
     * the track callback, do nothing.
     */
    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> entity) {

    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> entity) {

    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> pageInfo) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> entity) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> entity) {
        // A null entity or null data leaves the previous track on the map, while an empty list
        // reaches drawLineOnMap and clears it.
        if (entity != null) {
            List<GpsTrackBean> gpsList = entity.data;
            // 在地图上画线
            if (gpsList != null) {
                // runOnUiThread runs the drawing at once when this is already the UI thread and
                // posts it otherwise, so the map is changed only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        drawLineOnMap(gpsList);
                    }
                });
            }
        }
    }

    /**
     * 在地图上绘制
     */
    private void drawLineOnMap(List<GpsTrackBean> gpsList) {
        // 先清除地图轨迹
        aMap.clear();
        // 轨迹点集合
        List<LatLng> points = new ArrayList<>();
        // Uses each point's corrected coordinates in list order, so the line joins the points in
        // the order the callback delivered them.
        for (int i = 0; i < gpsList.size(); i++) {
            GpsTrackBean gpsTrackBean = gpsList.get(i);
            LatLng latLng = new LatLng(gpsTrackBean.latCorrected, gpsTrackBean.lngCorrected);
            points.add(latLng);
        }
        // With no points only the clear happens, so a day without track data shows an empty map
        // instead of the previous day's line.
        if (points.size() > 0) {
            // 添加轨迹折线
            aMap.addPolyline((new PolylineOptions())
                    .addAll(points)
                    .width(5)
                    .color(0xFFFF2B2B));
        }
    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> entity) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> entity) {

    }


    @Override
    public void onDestroy() {
        // The MapView is destroyed before the activity's own teardown in super.onDestroy.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView gets the same resume and pause calls as the activity, each right after the
        // activity's own step.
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
            // Lets the MapView add its own state to the bundle the activity saves.
            mMapView.onSaveInstanceState(outState);
        }
    }
}
