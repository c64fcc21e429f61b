/*
 * Shows one day's attendance statistics for the current project. The chosen day is kept as a
 * yyyy-MM-dd string in selectDate. Each change of that day, whether at start-up, from the minus
 * and plus buttons or from the date picker, rewrites the date label, updates whether the plus
 * button is enabled, and sends two presenter requests. One request is for the on-duty
 * configuration, which fills the two counters and the arc progress bar. The other is for the
 * statistics list, which refills the RecyclerView. Pull-to-refresh sends the same two requests
 * again for the same day, and each result or error callback stops the refresh header and sets the
 * empty view from the size of recordList.
 */
package com.zenvavan.badge.fragment.stage.clock;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.adapter.ClockInStatisticsAdapter;
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.fragment.stage.bean.PersonBean;
import com.zenvavan.badge.fragment.stage.bean.StationBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconDetailBean;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;
import com.zenvavan.badge.mvp.contract.StageContract;
import com.zenvavan.badge.mvp.presenter.StagePresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.ArcProgressBar;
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
import java.util.Date;
import java.util.List;

/**
 * @Class:                              ClockInStatisticsActivity
 * @Description:                        考勤统计
 */
public class ClockInStatisticsActivity extends BaseMvpActivity <StagePresenter> implements StageContract.View {
    //标题栏
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    //刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //RecyclerView
    @BindView(R.id.recyclerStatistics)
    RecyclerView recyclerStatistics;
    //无数据
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    //加号图片
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    //加号
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    //日期
    @BindView(R.id.textDate)
    TextView textDate;
    //左侧数量
    @BindView(R.id.textLeftNum)
    TextView textLeftNum;
    //右侧数量
    @BindView(R.id.textRightNum)
    TextView textRightNum;
    //统计动画
    @BindView(R.id.arcProgressBar)
    ArcProgressBar arcProgressBar;

    //适配器
    private ClockInStatisticsAdapter adapter;
    //考勤统计数据列表
    private List <ClockInStatisticsBean> recordList = new ArrayList <> ();

    //页码
    private int page = 1;
    //页面数量
    private int pageSize = 1000;

    /**
     * The day on screen, as yyyy-MM-dd. initDate sets it first, and the step buttons and the
     * picker change it later. getRecordList reads this field rather than taking a parameter, so it
     * must be assigned before each fetch.
     */
    private String selectDate;

    /**
     * @layoutId                            布局文件
     * 初始化布局
     */
    @Override protected int setLayoutId() {
        return R.layout.activity_clock_in_statistics;
    }

    /**
     * The order of setup matters. The presenter is attached before initDate, because initDate
     * already calls getRecordList through mPresenter. The adapter is built before any data
     * arrives, because onGetClockStatisticsListSuccess calls notifyDataSetChanged on it.
     */
    @Override protected void init() {
        //初始化MVP管理器
        mPresenter = new StagePresenter ();
        mPresenter.attachView(this);
        //沉浸式菜单栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init ();
        //初始化标题栏
        initTitleBar ();
        //初始化刷新
        initRefresh ();
        //初始化适配器
        initRecyclerView(recyclerStatistics);
        //初始化日期
        initDate ();
    }

    /**
     * 日期减一天
     */
    private void dateReduceOneDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Parses selectDate back into a Date, moves the Calendar back one day and formats it
        // again. Calendar.add rolls over month and year borders, so the first day of a month
        // becomes the last day of the month before.
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        //日期减一天
        calendar.add(Calendar.DATE, -1);
        String newDate = formatter.format(calendar.getTime());
        //获取星期
        String weekOfMonth = BasisTimesUtils.getWeek (newDate);
        textDate.setText(getChineseDate(newDate) + " " + weekOfMonth);
        // Stored before getRecordList runs, because that method reads this field and not newDate.
        selectDate = newDate;
        //设置AddOneDay按钮是否可点击
        setAddOneDayClickOption (newDate);
        getRecordList ();
    }

    /**
     * 日期加一天
     */
    private void dateAddOneDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Same steps as dateReduceOneDay, but forward one day. The plus button is disabled
        // whenever the shown day is the device's current day, so this path cannot pass today.
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        //日期加一天
        calendar.add(Calendar.DATE, 1);
        String newDate = formatter.format(calendar.getTime());
        //获取星期
        String weekOfMonth = BasisTimesUtils.getWeek (newDate);
        textDate.setText(getChineseDate(newDate) + " " + weekOfMonth);
        selectDate = newDate;
        //设置AddOneDay按钮是否可点击
        setAddOneDayClickOption (newDate);
        // Fetches both requests for the new day, so the counters and the list always describe the
        // same date.
        getRecordList ();
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        //获取设备当天日期
        String currentDate = BasisTimesUtils.getDeviceTimeOfYMD ();
        //获取星期
        String weekOfMonth = BasisTimesUtils.getWeek (currentDate);
        textDate.setText(getChineseDate(currentDate) + " " + weekOfMonth);
        // Starts on the device's current day. The plus button is disabled here directly rather
        // than through setAddOneDayClickOption, because the start day is today by construction.
        selectDate = currentDate;
        //禁用加号按钮点击
        layout_add_one_day.setEnabled(false);
        image_add_one_day.setImageResource (R.mipmap.image_add_one_day_gray);
        // First fetch of the screen; it relies on the presenter and the adapter created earlier in
        // init.
        getRecordList ();
    }

    /**
     * 选中日期
     */
    private void selectDate() {
        // Splits selectDate into its three parts so the picker opens on the shown day. The month
        // is lowered by one because DatePickerDialog counts months from 0 to 11: a month of "03"
        // opens as index 2.
        String[] dateArr = selectDate.split("-");
        int year = Integer.parseInt(dateArr[0]);
        int month = Integer.parseInt(dateArr[1]) - 1;
        int dayOfMonth = Integer.parseInt(dateArr[2]);
        // The picker is built fresh on each tap with the dialog_date style, and its listener runs
        // the same label, button and fetch steps as the step buttons.
        DatePickerDialog datePickerDialog = new DatePickerDialog (ClockInStatisticsActivity.this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Raises the picker's zero-based month by one and passes month and day through
                // Utils.parseNumber, then joins year, month and day with dashes in the order the
                // other date methods split and parse.
                String monthText = Utils.parseNumber(month + 1);
                String dayText = Utils.parseNumber(dayOfMonth);
                String newDate = year + "-" + monthText + "-" + dayText;
                //获取星期
                String weekOfMonth = BasisTimesUtils.getWeek (newDate);
                textDate.setText(getChineseDate(newDate) + " " + weekOfMonth);
                selectDate = newDate;
                //设置AddOneDay按钮是否可点击
                setAddOneDayClickOption (newDate);
                getRecordList ();
            }
        }, year, month, dayOfMonth);
        // Caps the picker at the device's current day, so a future date cannot be chosen there,
        // matching the limit kept on the plus button.
        datePickerDialog.getDatePicker ().setMaxDate (BasisTimesUtils.getLongTimeOfYMD (BasisTimesUtils.getDeviceTimeOfYMD ()));
        datePickerDialog.show ();
    }

    /**
     * 设置AddOneDay按钮是否可点击
     */
    private void setAddOneDayClickOption(String date) {
        // Compares the device's current day with the given date. Only when they are equal is the
        // plus button disabled and given the grey icon; any other date enables it with the normal
        // icon.
        if (ifDateIsToday (BasisTimesUtils.getDeviceTimeOfYMD (), date)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource (R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource (R.mipmap.image_add_one_day);
        }
    }

    /**
     * Returns true only when both strings parse as yyyy-MM-dd and give the same instant. If either
     * string fails to parse, the exception is swallowed and the result stays false. The caller
     * passes today's date as the first argument.
     */
    public boolean ifDateIsToday(String newDate, String oldDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean isToday = false;
        try {
            Date currentDate = sdf.parse(newDate);
            Date weekDate = sdf.parse(oldDate);
            // Both values are parsed at midnight in the same default time zone, so equal
            // millisecond values mean the same calendar day.
            if (weekDate.getTime() == currentDate.getTime()) {
                isToday = true;
            }
        } catch (Exception e) {
        }

        return isToday;
    }

    /**
     * Turns yyyy-MM-dd into a label with the Chinese year, month and day units. Integer.parseInt
     * drops leading zeros, so "03" and "07" show as 3 and 7. A string without three numeric
     * dash-separated parts throws.
     */
    private String getChineseDate(String date) {
        String chineseDate = "";
        String[] dateArr = date.split("-");
        chineseDate = Integer.parseInt(dateArr[0]) + "年" + Integer.parseInt(dateArr[1]) + "月" + Integer.parseInt(dateArr[2]) + "日";
        return chineseDate;
    }

    /**
     * 获取记录
     */
    private void getRecordList() {
        //获取通勤到岗配置
        mPresenter.getDutyConfigInfo("application/json",  SPHelper.getProjectId (), selectDate);
        //获取考勤统计数据
        mPresenter.getClockStatisticsList(SPHelper.getProjectId (), selectDate, page, pageSize);
    }

    /**
     * 初始化适配器
     * @param recyclerInfo
     */
    private void initRecyclerView(RecyclerView recyclerInfo) {
        recyclerInfo.setHasFixedSize (true);
        // A vertical LinearLayoutManager lists the entries one under another.
        recyclerInfo.setLayoutManager(new LinearLayoutManager (this));
        recyclerInfo.setNestedScrollingEnabled(false);
        // The adapter keeps this same recordList instance. For that reason the success callback
        // refills the list in place with clear and addAll instead of assigning a new list.
        adapter = new ClockInStatisticsAdapter (this, recordList);
        recyclerInfo.setAdapter(adapter);
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        /*设置 Header 为 经典 样式*/
        SmartRefreshLayout.setDefaultRefreshHeaderCreator ( new DefaultRefreshHeaderCreator () {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // 全局设置主题颜色
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                // The header creator is registered as a static default on SmartRefreshLayout, and
                // each header it creates gets the translucent and _333 colours.
                return new ClassicsHeader (context);
            }
        });
        // Only pull-down refresh is on. onError, onNetError and both handled success callbacks
        // each call finishRefresh(0) to stop the header.
        refreshLayout.setEnableRefresh(true);
        //禁用加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing does not change the date; it sends both requests again for the
                // current selectDate.
                getRecordList ();
            }
        });
    }

    /**
     * 初始化菜单标题栏
     */
    private void initTitleBar() {
        //菜单标题栏监听器
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish ();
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
     * Routes the three date controls by view id. The binding class calls this for each control
     * through a debouncing listener.
     */
    @OnClick({R.id.layout_reduce_one_day, R.id.layout_add_one_day, R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            case R.id.layout_add_one_day:
                dateAddOneDay ();
                break;
            case R.id.layoutSelectDate:
                selectDate ();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示加载中...弹框
     */
    @Override public void showLoading() {
        showProgressDialog ("加载中...");
    }

    /**
     * 取消加载弹框
     */
    @Override public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * @error                   错误信息抛出
     * 请求失败，提示报错信息
     */
    @Override public void onError(String error) {
        // On failure the list is left as it was, so the rows of the previous day stay visible. The
        // empty view shows only when nothing was loaded before.
        refreshLayout.finishRefresh(0);
        Toasty.error(ClockInStatisticsActivity.this, error, Toast.LENGTH_SHORT, true).show();
        if(recordList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetError(String error) {
        refreshLayout.finishRefresh(0);
        // While the device is connected, the message received is shown. Offline, a fixed
        // network-error text is shown instead.
        if (Utils.isNetworkConnected(ClockInStatisticsActivity.this)) {
            Toasty.error(ClockInStatisticsActivity.this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(ClockInStatisticsActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        if(recordList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * This screen implements the whole StageContract view. Only the duty configuration callback
     * and the statistics list callback act on their responses.
     */
    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity <List <ClockInRecordBean>> response) {

    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity <List <DeviceBean>> response) {

    }

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity <List <PersonBean>> response) {

    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity <List <MapInfoBean>> response) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity <List <GarageAreaListBean>> response) {

    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity <List <String>> response) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity <List <BleBeaconBean>> response) {

    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity <BleBeaconDetailBean> response) {

    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity <ProjectBuildingUnitFloorEntity> response) {

    }

    @Override public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> response) {
        if(response != null) {
            HomeDutyInfoEntity homeDutyInfoEntity = response.data;
            if(homeDutyInfoEntity != null) {
                textRightNum.setText(homeDutyInfoEntity.onDutyMinNumber + "");
                textLeftNum.setText(homeDutyInfoEntity.onDutyNumber + "");
                // Both counts are cast to float so the division is not integer division, and the
                // result is scaled to percent. With 6 on duty and a minimum of 8 the ratio is
                // 0.75, and the bar is set to 75.
                float currentProgress = (float) homeDutyInfoEntity.onDutyNumber / (float) homeDutyInfoEntity.onDutyMinNumber;
                arcProgressBar.setProgress(currentProgress * 100);
            }
        }
        // Runs even when the response or its data is null, so the header stops in every case.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity <List <StationBean>> response) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity <List <MapInfoBean>> response) {

    }

    /**
     * @response                向服务器发起查询后对应的返回
     * 向服务器发起的查询成功，返回处理成功
     */
    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List <ClockInStatisticsBean>> response) {
        // A null response leaves the list unchanged. A non-null response replaces the rows, and
        // null or empty data clears them, so rows from another day never stay.
        if(response != null) {
            List <ClockInStatisticsBean> list = response.data;
            if(list != null && list.size() > 0) {
                recordList.clear();
                recordList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                recordList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh(0);
        // Visibility is decided from the list after the update, so a day with no entries shows the
        // empty view.
        if(recordList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

}
