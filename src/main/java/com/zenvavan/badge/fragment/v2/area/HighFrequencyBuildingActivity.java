/*
 * Shows, for the current project and one chosen day, a building high-frequency coverage rate and
 * an expandable list of units whose points open a detail dialog. The day arrives as a "yyyy-MM-dd"
 * intent extra held in selectDate, and each way of changing it (the picker, minus one day, plus
 * one day) rewrites the header text, refreshes the plus-one button state and refetches through the
 * presenter. Results come back through the contract callbacks: the detail success callback refills
 * buildingRateTitleList in place, and dealNoData switches between the list and the empty view and
 * ends the pull-to-refresh. init must attach the presenter and read the date before the first
 * fetch.
 */
package com.zenvavan.badge.fragment.v2.area;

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
import com.zenvavan.badge.dialog.AreaBuildingCoverInfoDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.adapter.HighFrequencyBuildingWorkDetailTitleAdapter;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.mvp.contract.BuildingDataContract;
import com.zenvavan.badge.mvp.presenter.BuildingDataPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighFrequencyBuildingActivity extends BaseMvpActivity<BuildingDataPresenter> implements BuildingDataContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.textDeathTime)
    TextView textDeathTime;
    @BindView(R.id.textHighFrequencyRate)
    TextView textHighFrequencyRate;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerHighFrequency)
    RecyclerView recyclerHighFrequency;
    /**
     * Currently shown day as "yyyy-MM-dd"; every request, the day-step methods and the picker
     * parse it by splitting on "-", so it must keep that format.
     */
    public String selectDate;

    private HighFrequencyBuildingWorkDetailTitleAdapter titleAdapter;
    /**
     * Unit rows handed to titleAdapter at construction; it is cleared and refilled rather than
     * replaced, and each entry's isShowAllData flag holds that row's expanded state, so a reload
     * brings whatever flags the new entries carry.
     */
    private List<BuildingHighFrequencyWorkDetailBean.UnitCoverBean> buildingRateTitleList = new ArrayList<>();
    /**
     * Holds the most recent point dialog; a new one is built on each accepted sub-item click.
     */
    private AreaBuildingCoverInfoDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_high_frequency_building;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getHighFrequencyData runs at the end of init,
        // since the fetch goes through mPresenter.
        mPresenter = new BuildingDataPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white) //状态栏颜色
                .fitsSystemWindows(true).init();
        initTitleBar();
        // Must run before the first fetch, because it is what sets selectDate from the intent.
        initDate();
        textDeathTime.setText("系统需计算数据，以下非实时情况");
        initRefresh();
        initTitleRecyclerView(recyclerHighFrequency);
        getHighFrequencyData();
    }

    //获取高频详情数据
    private void getHighFrequencyData() {
        // Results arrive asynchronously in onGetBuildingHighFrequencyDetailSuccess or the error
        // callbacks, which also end any running pull-to-refresh.
        mPresenter.getBuildingHighFrequencyDetail(SPHelper.getProjectId(), selectDate);
    }

    //展示、收起所选列表
    private void showOrHideList(int position) {
        // Flips only the tapped unit's flag; notifyDataSetChanged then rebinds every row so the
        // adapter can show or collapse that unit's points.
        boolean isShowAllData = buildingRateTitleList.get(position).isShowAllData;
        buildingRateTitleList.get(position).isShowAllData = !isShowAllData;
        titleAdapter.notifyDataSetChanged();
    }

    private void initTitleRecyclerView(RecyclerView titleRecyclerView) {
        titleRecyclerView.setHasFixedSize(true);
        LinearLayoutManager managerTitle = new LinearLayoutManager(this);
        titleRecyclerView.setLayoutManager(managerTitle);
        titleRecyclerView.setNestedScrollingEnabled(false);


        titleAdapter = new HighFrequencyBuildingWorkDetailTitleAdapter(this, buildingRateTitleList);
        titleAdapter.setOnHighFrequencyBuildingDetailClickListener(new HighFrequencyBuildingWorkDetailTitleAdapter.OnHighFrequencyBuildingDetailClickListener() {
            @Override
            public void onShowAllItemsClick(int position) {
                showOrHideList(position);
            }

            @Override
            public void onSubItemClick(int position, int subPosition) {
                // Taps within 1000 ms of the last accepted tap are dropped, so one quick double
                // tap cannot open two dialogs.
                if (isFastDoubleClick()) {
                    return;
                }
                // Each accepted point tap reports two analytics events with the same user
                // attribute.
                clickAgentCount("100");
                clickAgentCount("43");
                BuildingHighFrequencyWorkDetailBean.PointCoverBean dateBean = buildingRateTitleList.get(position).pointCoverList.get(subPosition);
                // A null point entry opens nothing.
                if (dateBean != null) {
                    dialog = new AreaBuildingCoverInfoDialog(HighFrequencyBuildingActivity.this, R.style.commonDialog, buildingRateTitleList.get(position).unitName, dateBean);
                    // Back presses and outside taps do not close this dialog.
                    dialog.setCancelable(false);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        });
        titleRecyclerView.setAdapter(titleAdapter);
    }

    public void clickAgentCount(String key){
        Map<String, Object> map = new HashMap<String, Object>();
        // Attribute value joins the project name and the lower-cased user name with "/", e.g.
        // "ProjA" and "User01" give "ProjA/user01".
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(this, key, map);
    }

    private void initRefresh() {
        // This is a static setter on SmartRefreshLayout, so the header style applies to refresh
        // layouts created after it anywhere in the app, not only this screen.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            //设置统一的 Header 构建器
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used; the whole day's data comes in one response, so there is
        // no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refetches the same selectDate; changing the day goes through the date controls
                // instead.
                getHighFrequencyData();
            }
        });
    }

    private long lastClickTime;
    /**
     * Accepts a click when more than 1000 ms have passed since the last accepted one and records
     * its time; rejected clicks do not move the window. Example: accepted at 0 ms, a tap at 600 ms
     * returns true, one at 1100 ms returns false; lastClickTime starts at 0, so the first tap is
     * always accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 1000) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    private void initDate(){
        Intent intent = getIntent();
        // The extra is expected as "yyyy-MM-dd"; getChineseDate and the day-step methods parse it
        // without checks.
        String date = intent.getStringExtra("selectDate");
        selectDate = date;
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        setAddOneDayClickOption(date);
    }

    private String getChineseDate(String date){
        // Parsing each part to int drops leading zeros, so a month "05" and day "07" print as
        // "5月7日".
        String[] str = date.split("-");
        int year = Integer.parseInt(str[0]);
        int month = Integer.parseInt(str[1]);
        int day = Integer.parseInt(str[2]);
        return year + "年" + month + "月" + day + "日";
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // Opens the picker on the current selectDate; the month is reduced by one because
        // DatePicker months are zero-based, and the listener adds it back before padding through
        // Utils.parseNumber.
        String data = selectDate;
        String[] str = data.split("-");
        int year = Integer.parseInt(str[0]);
        int month = Integer.parseInt(str[1]) - 1;
        int day = Integer.parseInt(str[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker dp, int year, int month,
                                          int dayOfMonth) {
                        String date = year + "-" + Utils.parseNumber(month + 1)
                                + "-" + Utils.parseNumber(dayOfMonth);

                        String week = BasisTimesUtils.getWeek(date);
                        textDate.setText(getChineseDate(date) + " " + week);
                        selectDate = date;
                        setAddOneDayClickOption(date);
                        // A picked day is handled the same way as the day-step buttons: header,
                        // plus-one button state, then a new request.
                        getHighFrequencyData();
                    }
                }, year, month, day);
        // The latest pickable day is the device's today, so the picker cannot go into the future.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    private void setAddOneDayClickOption(String date){
        // Plus one day is disabled and greyed when the shown day is the device's today; with the
        // picker limit this keeps the screen from moving past today, while minus one day is always
        // enabled.
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), date)){
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        }else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * 判断所选日期是否为今天
     */
    public boolean ifDateIsToday(String dateToday, String selectDate) {
        // Both strings are parsed with the same "yyyy-MM-dd" pattern and compared as milliseconds;
        // any parse failure is swallowed and yields false, which leaves the plus-one button
        // enabled.
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date a = sdf.parse(dateToday);
            Date b = sdf.parse(selectDate);
            if (b.getTime() == a.getTime()) {
                isToday = true;
            }
        } catch (Exception e) {
        }
        return isToday;
    }

    @OnClick({R.id.layout_reduce_one_day, R.id.layoutSelectDate, R.id.layout_add_one_day})
    public void onViewClicked(View view) {
        // Each date action runs only when a network is available; otherwise just a toast appears
        // and selectDate stays unchanged.
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                if (Utils.isNetworkConnected(this)){
                    selectDate();
                }else {
                    Toasty.error(HighFrequencyBuildingActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.layout_reduce_one_day:
                if (Utils.isNetworkConnected(this)){
                    dateReduceOneDay();
                }else {
                    Toasty.error(HighFrequencyBuildingActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.layout_add_one_day:
                if (Utils.isNetworkConnected(this)){
                    dateAddOneDay();
                }else {
                    Toasty.error(HighFrequencyBuildingActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
        }
    }

    private void dateReduceOneDay(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date todayDate = BasisTimesUtils.getDateOfYMD(selectDate);
        calendar.setTime(todayDate);
        // Calendar handles month and year rollover, so stepping back from the first of a month
        // gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();
        String reduceDate = sdf.format(yesterday);
        String week = BasisTimesUtils.getWeek(reduceDate);
        textDate.setText(getChineseDate(reduceDate) + " " + week);
        selectDate = reduceDate;
        setAddOneDayClickOption(reduceDate);
        getHighFrequencyData();
    }

    /**
     * Mirrors dateReduceOneDay with +1; it is reachable only while the shown day is before today,
     * because the button is disabled on today.
     */
    private void dateAddOneDay(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date todayDate = BasisTimesUtils.getDateOfYMD(selectDate);
        calendar.setTime(todayDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date yesterday = calendar.getTime();
        String reduceDate = sdf.format(yesterday);
        String week = BasisTimesUtils.getWeek(reduceDate);
        textDate.setText(getChineseDate(reduceDate) + " " + week);
        selectDate = reduceDate;
        setAddOneDayClickOption(reduceDate);
        getHighFrequencyData();
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow on the title bar closes the screen.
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
        Toasty.error(HighFrequencyBuildingActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // Shows the server message when a network is present, otherwise a generic network toast;
        // in both cases the pull-to-refresh animation is stopped.
        if (Utils.isNetworkConnected(this)){
            Toasty.error(HighFrequencyBuildingActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        }else {
            Toasty.error(HighFrequencyBuildingActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        refreshLayout.finishRefresh(0);
    }

    //接口回调
    @Override
    public void onGetBuildingHighFrequencyDetailSuccess(BaseObjectEntity<BuildingHighFrequencyWorkDetailBean> objectEntity) {
        // A null response skips the list changes but still reaches dealNoData, so the refresh
        // animation always ends. A null data field clears the list and shows the empty view, while
        // the rate text keeps its old value.
        if (objectEntity != null){
            BuildingHighFrequencyWorkDetailBean data = objectEntity.data;
            buildingRateTitleList.clear();
            if (data != null){
                textHighFrequencyRate.setText(data.coverRate);
                List<BuildingHighFrequencyWorkDetailBean.UnitCoverBean> unitCoverList = data.unitCoverList;
                buildingRateTitleList.addAll(unitCoverList);
            }
            titleAdapter.notifyDataSetChanged();
        }
        dealNoData();
    }

    private void dealNoData() {
        // While the list is empty the refresh layout is hidden, so new data then comes only from a
        // date change.
        if (buildingRateTitleList.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh(0);
    }

    /**
     * The contract's other callbacks belong to screens that use different presenter requests; this
     * screen leaves them empty.
     */
    @Override
    public void onGetBuildingCoverRateSuccess(BaseObjectEntity<BuildingCoverRateBean> objectEntity) {

    }

    @Override
    public void onGetBuildingHighFrequencyDetailError(String msg) {
        // Only the refresh animation is stopped; the previous list and rate stay on screen
        // although the header already shows the new day.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onGetBuildingCoverDetailSuccess(BaseObjectEntity<BuildingWorkDetailInfoBean> objectEntity) {

    }

    @Override
    public void onGetBuildingCoverRateListSuccess(BaseObjectEntity<List<BuildingWorkDetailBean>> objectEntity) {

    }

    @Override
    public void onGetBuildingCoverRateListError(String msg) {

    }

    @Override
    public void onGetUnitCleanerListSuccess(BaseObjectEntity<List<WorkPersonInfoBean>> objectEntity) {

    }

    @Override
    public void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> objectEntity) {

    }
}
