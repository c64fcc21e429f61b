/*
 * Shows, for one building entry passed in by intent, how long was spent on each floor on a chosen
 * day, under a whole-day, morning or afternoon tab. init reads the intent extras and sets up the
 * title, date header, pull-to-refresh and list. It then applies the starting tab, which sends the
 * first request through AreaCoverPresenter. Tab clicks, the previous/next-day buttons and the date
 * picker each change selectTab or selectDate and call getAreaCoverDetail again. Results arrive in
 * onGetAreaCoverDetailAllSuccess, where dealResultData rebuilds detailList (the list the adapter
 * shares), fills in floor times, scales each bar against the longest time and toggles the empty
 * view.
 */
package com.zenvavan.badge.fragment.home.cover;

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
import com.zenvavan.badge.fragment.home.adapter.AreaCoverBuildingDetailAdapter;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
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
 * 轨迹覆盖楼栋详情页；
 */

public class AreaCoverBuildingDetailNewActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    //注意：selectDate是选中的要看的当天的日期，格式：yyyy-MM-dd
    //注意1：areaCoverInfoBean是当前点击的楼栋信息
    //注意2：selectTab是tab页，默认是0

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Building entry from the intent extra "areaCoverInfoBean". Its postId goes into every request
     * and its postName becomes the title. While it is null, getAreaCoverDetail sends nothing.
     */
    public AreaCoverInfoBean areaCoverInfoBean;
    /**
     * Held as yyyy-MM-dd text, because the day stepping, the picker seed and getChineseDate all
     * parse or split it in that form.
     */
    public String selectDate;
    private AreaCoverBuildingDetailAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned. Assigning a new list would leave the adapter showing the old one.
     */
    private List<AreaCoverDetailItemBean> detailList = new ArrayList<>();
    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;

    @BindView(R.id.textDate)
    TextView textDate;

    @BindView(R.id.textAllDay)
    TextView textAllDay;
    @BindView(R.id.viewAllDay)
    View viewAllDay;

    @BindView(R.id.textMorning)
    TextView textMorning;
    @BindView(R.id.textAfternoon)
    TextView textAfternoon;
    @BindView(R.id.viewMorning)
    View viewMorning;
    @BindView(R.id.viewAfternoon)
    View viewAfternoon;
    @BindView(R.id.textTotalWorkTime)
    TextView textTotalWorkTime;

    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    /**
     * Next-day button; setAddOneDayClickOption disables it whenever the shown date is the device's
     * current date.
     */
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;


    /**
     * Empty-state view, shown in place of refreshLayout when a load fails or yields no unit rows.
     */
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    private int selectTab = 0;  //0代表选中全天；1代表选中上午；2代表选中下午

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_building_detail_new;
    }

    @Override
    protected void init() {
        // The presenter is created and attached before anything else, since every tab option
        // called at the end of init uses it.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);
        //设置沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // Extras "areaCoverInfoBean" and "selectTab" are read here, and "selectDate" in initDate.
        // selectTab falls back to 0, the whole-day tab.
        areaCoverInfoBean = (AreaCoverInfoBean) getIntent().getSerializableExtra("areaCoverInfoBean");
        selectTab = getIntent().getIntExtra("selectTab", 0);

        initTitleBar();
        // Order matters: initDate sets selectDate and initRecyclerView creates the adapter before
        // the tab option below sends the first request. That request uses the date, and its result
        // notifies the adapter.
        initDate();
        initRefresh();
        initRecyclerView(recyclerAreaCoverDetail);

        // Any selectTab other than 1 or 2 falls through to the whole-day tab, which also resets
        // the field to 0.
        if (selectTab == 1) { //选中上午
            morningOption();
        } else if (selectTab == 2) { //选中下午
            afternoonOption();
        } else { //选中全天
            allDayOption();
        }

    }

    /**
     * Picks the request by selectTab. The whole-day call takes only the date, while morning and
     * afternoon use the duration call with a start and end time built from selectDate. The project
     * id comes from SPHelper.
     */
    private void getAreaCoverDetail() {
        if (areaCoverInfoBean != null) {
            if (selectTab == 0) { //全天的接口
                mPresenter.getAreaCoverDetailAll(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate);
            } else if (selectTab == 1) { //上午的请求接口
                // The morning window runs from selectDate 00:00:00 to 12:00:00. The afternoon
                // window below starts at the same 12:00:00 and ends at 23:59:59.
                String startTime = selectDate + " 00:00:00";
                String endTime = selectDate + " 12:00:00";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate, startTime, endTime);

            } else if (selectTab == 2) { //下午的接口
                String startTime = selectDate + " 12:00:00";
                String endTime = selectDate + " 23:59:59";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate, startTime, endTime);
            }
        }
    }

    /**
     * Binds the adapter to detailList with a vertical LinearLayoutManager. Nested scrolling is off
     * because the list sits inside the refresh layout.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AreaCoverBuildingDetailAdapter(this, detailList);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        //全局设置主题颜色
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        //是否启用下拉刷新功能
        refreshLayout.setEnableRefresh(true);
        // Load-more is off. A pull-down only re-runs getAreaCoverDetail for the current tab and
        // date.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAreaCoverDetail();
            }
        });
    }

    /**
     * Shows postName as the title when the building entry exists; the left title-bar button closes
     * the screen, and the title and right clicks do nothing.
     */
    private void initTitleBar() {
        if (areaCoverInfoBean != null) {
            mTitleBar.setTitle(areaCoverInfoBean.postName);
        }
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
     * One handler covers the three tabs and the three date controls. Each tab option restyles the
     * tabs and refetches; each date control changes selectDate and refetches.
     */
    @OnClick({R.id.layoutAllDay, R.id.layoutMorning, R.id.layoutAfternoon, R.id.layoutSelectDate,
            R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAllDay: //全天
                allDayOption();
                break;
            case R.id.layoutMorning: //上午
                morningOption();
                break;
            case R.id.layoutAfternoon: //下午
                afternoonOption();
                break;
            case R.id.layout_reduce_one_day: //前一天
                dateReduceOneDay();
                break;
            case R.id.layoutSelectDate: //日期选择
                selectDate();
                break;
            case R.id.layout_add_one_day: //后一天
                dateAddOneDay();
                break;

        }
    }

    /**
     * Highlights the whole-day tab (dark colour, bold, underline view shown) and restores the
     * plain labels on the other two. It then sets selectTab to 0 and fetches; the fetch must come
     * after the assignment because getAreaCoverDetail reads selectTab.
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
        selectTab = 0;
        getAreaCoverDetail();
    }

    private void morningOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._323));
        textAfternoon.setTextColor(getResources().getColor(R.color._969799));
        // Only the selected half-day label carries its time hint; switching to another tab puts
        // the plain label back.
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
     * 日期减一天(点击)
     */
    private void dateReduceOneDay() {
        // The pattern matches the yyyy-MM-dd form of selectDate, so the formatted result can be
        // stored straight back into it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date = BasisTimesUtils.getDateOfYMD(selectDate);
        c.setTime(date);
        //把日期往前移动一天，整数往后推，负数往前移动
        c.add(Calendar.DATE, -1);
        //这个时间就是日期往前移一天的结果
        String lastDay = sdf.format(c.getTime());
        // Calendar.add rolls over month and year ends, so the first day of a month steps back to
        // the last day of the previous month. The header then shows the 年月日 text plus the weekday
        // from BasisTimesUtils.
        String week = BasisTimesUtils.getWeek(lastDay);
        textDate.setText(getChineseDate(lastDay) + " " + week);
        selectDate = lastDay;
        // Re-checks the next-day button, because stepping back from today makes it usable again.
        setAddOneDayClickOption(lastDay);

        refreshData();
    }

    /**
     * 日期加一天(点击)
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date = BasisTimesUtils.getDateOfYMD(selectDate);
        c.setTime(date);
        //把日期往后增加一天，整数往后推，负数往前移动
        c.add(Calendar.DATE, 1);
        //这个时间就是日期往后推一天的结果
        String lastDay = sdf.format(c.getTime());
        String week = BasisTimesUtils.getWeek(lastDay);
        textDate.setText(getChineseDate(lastDay) + " " + week);
        selectDate = lastDay;
        // Stepping forward onto today disables the next-day button, so this control cannot move
        // the date past today.
        setAddOneDayClickOption(lastDay);

        refreshData();
    }

    private void initDate() {
        Intent intent = getIntent();
        // The extra must be present in yyyy-MM-dd form, because getChineseDate splits and parses
        // it directly. A missing or differently shaped value throws here.
        selectDate = intent.getStringExtra("selectDate");
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);

        setAddOneDayClickOption(selectDate);
    }

    private void selectDate() {
        String[] split = selectDate.split("-");
        int Y = Integer.parseInt(split[0]);
        // DatePickerDialog months are zero-based, so the stored month is lowered by one here and
        // raised again in onDateSet.
        int M = Integer.parseInt(split[1]) - 1;
        int D = Integer.parseInt(split[2]);
        DatePickerDialog timePickerView = new DatePickerDialog(AreaCoverBuildingDetailNewActivity.this,
                R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                month = month + 1;
                // Month and day pass through Utils.parseNumber before being joined into the
                // year-month-day string. selectDate, the header and the next-day check all use
                // that string.
                String mstr = Utils.parseNumber(month);
                String dstr = Utils.parseNumber(dayOfMonth);
                String dateStr = year + "-" + mstr + "-" + dstr;
                String week = BasisTimesUtils.getWeek(dateStr);
                textDate.setText(getChineseDate(dateStr) + " " + week);
                selectDate = dateStr;

                setAddOneDayClickOption(dateStr);

                refreshData();
            }
        }, Y, M, D);
        // Caps the picker at the device's current date, so future days cannot be chosen.
        timePickerView.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        timePickerView.show();
    }

    /**
     * Greys out and disables the next-day button when dateStr equals the device's current date;
     * any other date re-enables it with the normal icon.
     */
    private void setAddOneDayClickOption(String dateStr) {
        String dateNow = BasisTimesUtils.getDeviceTimeOfYMD();
        boolean ifDateIsToday = ifDateIsToday(dateNow, dateStr);
        if (ifDateIsToday) { //如果点击的是今天
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Parses both yyyy-MM-dd strings and compares their millisecond values. If either string fails
     * to parse, the result is false, so the next-day button then stays enabled.
     */
    public boolean ifDateIsToday(String dateNow, String selectDate) {
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(dateNow);
            Date date2 = sdf.parse(selectDate);

            long one = date1.getTime();
            long two = date2.getTime();
            flag = one == two;

            return flag;
        } catch (Exception e) {
            return flag;
        }
    }

    /**
     * Turns yyyy-MM-dd into 年/月/日 text. Integer.parseInt drops leading zeros, so month 05 and day
     * 07 render as 5月 and 7日. Fewer than three dash-separated parts throws.
     */
    private String getChineseDate(String selectDate1) {
        String[] split = selectDate1.split("-");
        int Y = Integer.parseInt(split[0]);
        int M = Integer.parseInt(split[1]);
        int D = Integer.parseInt(split[2]);
        return Y + "年" + M + "月" + D + "日";
    }

    /**********************************
     * 数据获取及回调
     ************************************/
    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        // finishRefresh(0) ends the pull animation at once. The list area is then swapped for the
        // empty view so rows from the last load are hidden.
        refreshLayout.finishRefresh(0);
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        layoutNoData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(String message) {
        // Does the same as onError but shows no toast.
        refreshLayout.finishRefresh(0);
        layoutNoData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * This callback and the other bodiless contract callbacks below have no effect on this screen.
     */
    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> result) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> result) {

    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> result) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> result) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> result) {
        dealResultData(result);
    }

    /**
     * Used by the date controls; it refetches for the current tab and the newly stored selectDate.
     */
    private void refreshData() {
        getAreaCoverDetail();
    }

    /**
     * Only a non-null result changes the screen. A null result leaves the list, the empty view and
     * the refresh spinner as they were.
     */
    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> result) {
        if (result != null) {
            AreaCoverDetailBean data = result.data;
            // Clears before rebuilding, so a new date or tab never appends to the previous rows. A
            // null data field still ends with an empty list and the empty view.
            detailList.clear();
            if (data != null) {
                List<AreaCoverDetailBean.BuildingDataBean> buildingDataResponses = data.buildingDataResponses;
                if (buildingDataResponses != null) {
                    for (int i = 0; i < buildingDataResponses.size(); i++) {
                        AreaCoverDetailBean.BuildingDataBean buildingDataBean = buildingDataResponses.get(i);
                        // Each unit of each building becomes one row, titled with the building
                        // name followed by the unit name. A building whose unitList is null throws
                        // here.
                        List<AreaCoverDetailBean.UnitDataBean> unitDataBeanList = buildingDataBean.unitList;
                        for (int j = 0; j < unitDataBeanList.size(); j++) {
                            AreaCoverDetailBean.UnitDataBean unitDataBean = unitDataBeanList.get(j);
                            List<AreaCoverDetailBean.FloorDataBean> floorDataBeanList = unitDataBean.floorData;
                            AreaCoverDetailItemBean detailItemBean = new AreaCoverDetailItemBean();
                            detailItemBean.unitName = buildingDataBean.buildName + unitDataBean.unitName;
                            ArrayList<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = new ArrayList<>();
                            // getBuildingValue and getUnitValue trim trailing characters from the
                            // names before they prefix each floor's resourceName.
                            dealFloorData(getBuildingValue(buildingDataBean.buildName), getUnitValue(unitDataBean.unitName), durationList, floorDataBeanList);
                            // Reverses the floors as received, so a unit whose floors arrive as 1,
                            // 2, 3 is listed 3, 2, 1.
                            Collections.reverse(durationList);
                            detailItemBean.durationList = durationList;
                            detailList.add(detailItemBean);
                        }
                    }
                }

                // Each indoor record is matched by resourceId against every floor row of every
                // unit. A match copies times and derives realTimes; rows with no match keep
                // whatever values their bean starts with.
                List<AreaCoverDetailBean.IndoorBean> indoorRecordResponses = data.indoorRecordResponses;
                if (indoorRecordResponses != null) {
                    for (int i = 0; i < indoorRecordResponses.size(); i++) {
                        AreaCoverDetailBean.IndoorBean indoorBean = indoorRecordResponses.get(i);
                        for (int j = 0; j < detailList.size(); j++) {
                            AreaCoverDetailItemBean detailItemBean = detailList.get(j);
                            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = detailItemBean.durationList;
                            for (int k = 0; k < durationList.size(); k++) {
                                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = durationList.get(k);
                                if (durationBean.resourceId.equals(indoorBean.resourceId)) {
                                    durationBean.times = indoorBean.times;
                                    // realTimes is the value the bars are scaled by. From 30
                                    // seconds up it is rebuilt from the hour and minute values
                                    // Utils returns, as hour*3600 + minute*60. Below 30 the raw
                                    // seconds are kept, so times 20 gives realTimes 20.
                                    if (durationBean.times >= 30) { //大于等于30秒的要归0到分钟
                                        //归0到分钟的：
                                        long hour = Utils.getHour(indoorBean.times);
                                        long minute = Utils.getMinute(indoorBean.times);
                                        //换算成秒的：
                                        durationBean.realTimes = hour * 3600L + minute * 60L;
                                    } else { //小于30秒的显示秒的
                                        durationBean.realTimes = indoorBean.times;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Scaling and the total label run only when rows exist.
            if (detailList.size() > 0) {
                dealRecordDataBean();
            }

            if (detailList.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            // The adapter is notified after detailList is fully rebuilt and scaled, and the pull
            // animation ends without delay.
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(0);
        }
    }

    /**
     * Sums the raw times for the total label, but scales bars by realTimes. It finds the largest
     * realTimes and sets each row's rate as that row's share of the maximum.
     */
    private void dealRecordDataBean() {
        long totalWorkTimeNormal = 0;
        List<Integer> workTimeList_Normal = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean detailItemBean = detailList.get(i);
            for (int j = 0; j < detailItemBean.durationList.size(); j++) {
                // realTimes is narrowed to int for this list; the later equality check compares
                // each long realTimes with this int max.
                workTimeList_Normal.add((int) detailItemBean.durationList.get(j).realTimes);
                totalWorkTimeNormal += detailItemBean.durationList.get(j).times;
            }
        }
        textTotalWorkTime.setText(Utils.timeConversion(totalWorkTimeNormal));

        //进行非多类型数组去重：
        HashSet hashSet = new HashSet(workTimeList_Normal);
        workTimeList_Normal.clear();
        workTimeList_Normal.addAll(hashSet);

        //对集合中的数据进行由大到小排序：
        sortByValue(workTimeList_Normal);

        //得到用时最长的工时是多少
        if (workTimeList_Normal.isEmpty()) {
            // Reached only when rows exist but none of their units has any floors.
            return;
        }
        int max = workTimeList_Normal.get(0);
        //找到对应的数据：
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean detailItemBean = detailList.get(i);
            for (int j = 0; j < detailItemBean.durationList.size(); j++) {
                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = detailItemBean.durationList.get(j);
                // Example: with max 600, a row of 600 gets isMax and rate 1, and a row of 150 gets
                // rate 150/600 = 0.25. Every row equal to the maximum is flagged, so tied rows all
                // get isMax.
                if (durationBean.realTimes == max) {
                    durationBean.isMax = true;
                    durationBean.rate = 1;
                } else {
                    durationBean.isMax = false;
                    long realTimes = durationBean.realTimes;
                    float v = (float) realTimes / max;
                    durationBean.rate = v;
                }
            }
        }
    }

    /**
     * Drops the last character of buildName; an empty name throws StringIndexOutOfBoundsException.
     */
    private String getBuildingValue(String buildName) {
        String buildValue = buildName.substring(0, buildName.length() - 1);
        return buildValue;
    }

    /**
     * Drops the last two characters of unitName; a name shorter than two characters throws
     * StringIndexOutOfBoundsException.
     */
    private String getUnitValue(String unitName) {
        String unitValue = unitName.substring(0, unitName.length() - 2);
        return unitValue;
    }

    /**
     * Appends one duration row per floor, in floorData order, carrying the floor name and
     * resourceId that the indoor-record match relies on. times and realTimes are filled in later
     * by dealResultData.
     */
    private void dealFloorData(String buildingValue, String unitValue, List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationBeanList, List<AreaCoverDetailBean.FloorDataBean> floorData) {
        for (int i = 0; i < floorData.size(); i++) {
            AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = new AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean();

            AreaCoverDetailBean.FloorDataBean floorDataBean = floorData.get(i);
            durationBean.floor = floorDataBean.floorName;
            durationBean.resourceId = floorDataBean.resourceId;

            durationBean.resourceName = buildingValue + unitValue + floorDataBean.floorName;
            durationBeanList.add(durationBean);
        }
    }

    //从大到小排序
    private void sortByValue(List<Integer> list) {
        //使用 Collections.sort()进行排序：
        Collections.sort(list, new Comparator<Integer>() {

            @Override
            public int compare(Integer o1, Integer o2) {
                // Subtracting o1 from o2 puts larger values first; here the values are realTimes
                // seconds.
                return o2 - o1; //降序排列
            }
        });
    }


    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> result) {

    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> result) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> result) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> result) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> result) {

    }
}
