/*
 * Shows how one post's resources were covered on a chosen day, for the whole day, the morning or
 * the afternoon. Each load runs in two steps: getMapInPostDetail asks the presenter for the post's
 * map entries, onGetMapInPostSuccess rebuilds detailList from them, and only then
 * getAreaCoverDetail asks for the recorded times for selectDate and selectTab.
 * onGetAreaCoverDetailAllSuccess passes the result to dealResultData, which copies times onto
 * matching entries by resourceId, shows the summed total as hours and minutes and redraws the
 * list. The tab buttons, the date controls and pull-to-refresh all restart from the first step, so
 * the merge always runs against a freshly built detailList.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.fragment.home.cover.round.adapter.GarageRoundAdapter;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

public class AreaCoverGarageDetailRoundActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * The hour and minute value and unit views are shown or hidden together by showHourMinuteInfo
     * and dealRecordDataBean, so the total reads as hours only, minutes only, or both.
     */
    @BindView(R.id.textWorkTotalHour)
    TextView textWorkTotalHour;
    @BindView(R.id.textHour)
    TextView textHour;
    @BindView(R.id.textWorkTotalMinute)
    TextView textWorkTotalMinute;
    @BindView(R.id.textMinute)
    TextView textMinute;
    @BindView(R.id.viewAllDay)
    View viewAllDay;
    @BindView(R.id.viewMorning)
    View viewMorning;
    @BindView(R.id.viewAfternoon)
    View viewAfternoon;
    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.textAllDay)
    TextView textAllDay;
    @BindView(R.id.textMorning)
    TextView textMorning;
    @BindView(R.id.textAfternoon)
    TextView textAfternoon;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;

    /**
     * Built once in initRecyclerView over detailList, and used by dealResultData and onError, so
     * it must exist before any presenter callback arrives.
     */
    private GarageRoundAdapter adapter;
    /**
     * The adapter holds this same list instance, which is why the code clears and refills it in
     * place and never replaces it.
     */
    private List<AreaCoverDetailItemBean> detailList = new ArrayList<>();
    /**
     * 0 means all day, 1 the morning and 2 the afternoon; getAreaCoverDetail reads it to pick the
     * request and the time window.
     */
    private int selectTab = 0;
    public AreaCoverInfoBean areaCoverInfoBean;
    /**
     * Kept as a yyyy-MM-dd string; the date-step methods, the picker and getChineseDate all split
     * or parse it in that form.
     */
    public String selectDate;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_garage_detail_round;
    }

    @Override
    protected void init() {
        // The presenter is attached first because everything below that triggers a load goes
        // through mPresenter.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this).
                statusBarDarkFont(true).
                navigationBarDarkIcon(true).
                navigationBarColor(R.color.white).
                statusBarColor(R.color.white).
                fitsSystemWindows(true).init();

        Intent intent = getIntent();
        // Read before initTitleBar, which takes its title from this bean, and before the first
        // load, which needs its postId.
        areaCoverInfoBean = (AreaCoverInfoBean) intent.getSerializableExtra("areaCoverInfoBean");
        selectTab = intent.getIntExtra("selectTab", 0);

        initTitleBar();
        initFont();
        // initDate fills selectDate, which the detail request and the date display both depend on.
        initDate();
        initRefresh();
        // The adapter is created here, before the first request below, so the response callbacks
        // always find it.
        initRecyclerView(recyclerAreaCoverDetail);

        // An intent value other than 1 or 2 falls through to the all-day tab, which resets
        // selectTab to 0. false is passed so that styling the tab does not start a second load
        // beside the one below.
        if (selectTab == 1) {
            morningOption(false);
        } else if (selectTab == 2) {
            afternoonOption(false);
        } else {
            allDayOption(false);
        }

        getMapInPostDetail();
    }

    public void getMapInPostDetail() {
        // With no info bean nothing is requested, so the list and totals stay empty.
        if (areaCoverInfoBean != null) {
            mPresenter.getMapInPostBean(areaCoverInfoBean.postId, SPHelper.getProjectId());
        }
    }

    private void initFont() {
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/number_font.ttf");
        textWorkTotalHour.setTypeface(fontFace);
        textWorkTotalMinute.setTypeface(fontFace);
    }

    private void getAreaCoverDetail() {
        if (areaCoverInfoBean != null) {
            // All day uses a dedicated request, while the two halves send an explicit window on
            // selectDate. The morning runs from 00:00:00 to 12:00:00 and the afternoon from
            // 12:00:00 to 23:59:59, so noon is in both windows. No other selectTab value sends a
            // request.
            if (selectTab == 0) {//全天数据
                mPresenter.getAreaCoverDetailAll(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate);
            } else if (selectTab == 1) {//上午数据
                String startTime = selectDate + " 00:00:00";
                String endTime = selectDate + " 12:00:00";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate, startTime, endTime);
            } else if (selectTab == 2) {//下午数据
                String startTime = selectDate + " 12:00:00";
                String endTime = selectDate + " 23:59:59";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate, startTime, endTime);
            }
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // The list sits in a non-scrolling setup inside the refresh layout. Nested scrolling is
        // turned off so the outer container does the scrolling.
        recyclerView.setHasFixedSize(true);  // 优化，避免重复计算大小
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManage);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new GarageRoundAdapter(this, detailList);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // This is a static setter on SmartRefreshLayout, so the header style applies as a default
        // rather than only to this layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
            return new ClassicsHeader(context);
        });
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because each response replaces the whole list rather than adding a
        // page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the full two-step load for the current date and tab.
                getMapInPostDetail();
            }
        });
    }

    private void initTitleBar() {
        if (areaCoverInfoBean != null) {
            mTitleBar.setTitle(areaCoverInfoBean.postName);
        }
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                AreaCoverGarageDetailRoundActivity.this.finish();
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
     * Each tab tap logs an analytics event and passes true so the data is refetched, even when the
     * tapped tab is already selected. The date controls reload through refreshData.
     */
    @OnClick({R.id.layoutAllDay, R.id.layoutMorning, R.id.layoutAfternoon, R.id.layoutSelectDate, R.id.layout_reduce_one_day, R.id.layout_add_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAllDay:
                clickAgentCount("18");
                allDayOption(true);
                break;

            case R.id.layoutMorning:
                clickAgentCount("19");
                morningOption(true);
                break;

            case R.id.layoutAfternoon:
                clickAgentCount("20");
                afternoonOption(true);
                break;

            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;

            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;

            case R.id.layoutSelectDate:
                selectDate();
                break;
        }
    }

    public void clickAgentCount(String event_id) {
        Map<String, Object> map = new HashMap<>();
        // toLowerCase binds to getUsername only, so the project name keeps its case and the value
        // is "project/username" with the username lowercased.
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername()
                .toLowerCase());
        MobclickAgent.onEventObject(this, event_id, map);
    }

    /**
     * The three tab methods style the tabs so that only one shows as selected, with the
     * highlighted color, bold text and its indicator view. Only the selected half-day label
     * carries its time hint.
     */
    private void allDayOption(boolean isRefresh) {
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

        // selectTab is set before the reload because getAreaCoverDetail reads it once the map
        // response comes back.
        selectTab = 0;
        if (isRefresh) {
            getMapInPostDetail();
        }
    }

    private void morningOption(boolean isRefresh) {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._323));
        textAfternoon.setTextColor(getResources().getColor(R.color._969799));

        textMorning.setText("上午(12:00前)");
        textAfternoon.setText("下午");

        textAllDay.getPaint().setFakeBoldText(false);
        textMorning.getPaint().setFakeBoldText(true);
        textAfternoon.getPaint().setFakeBoldText(false);

        viewAllDay.setVisibility(View.GONE);
        viewMorning.setVisibility(View.VISIBLE);
        viewAfternoon.setVisibility(View.GONE);

        selectTab = 1;
        if (isRefresh) {
            getMapInPostDetail();
        }
    }

    private void afternoonOption(boolean isRefresh) {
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
        if (isRefresh) {
            getMapInPostDetail();
        }
    }

    /**
     * Calendar.add rolls over month and year boundaries, so stepping back from the first of a
     * month gives the last day of the month before. The result is formatted back to yyyy-MM-dd.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date originDate = BasisTimesUtils.getDateOfYMD(selectDate);
        calendar.setTime(originDate);
        calendar.add(Calendar.DATE, -1);
        Date beforeDate = calendar.getTime();
        String beforeString = simpleDateFormat.format(beforeDate);

        String weekString = BasisTimesUtils.getWeek(beforeString);
        textDate.setText(getChineseDate(beforeString) + " " + weekString);

        selectDate = beforeString;

        // Checked again after every date change because moving off today must re-enable the
        // next-day button.
        setAddOneDayClickOption(selectDate);

        // Reloads the data for the new date.
        refreshData();
    }

    /**
     * The button that calls this is disabled while the selected date is today, so stepping forward
     * with it stops at today.
     */
    private void dateAddOneDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date originDate = BasisTimesUtils.getDateOfYMD(selectDate);
        calendar.setTime(originDate);
        calendar.add(Calendar.DATE, 1);
        Date beforeDate = calendar.getTime();
        String beforeString = simpleDateFormat.format(beforeDate);

        String weekString = BasisTimesUtils.getWeek(beforeString);
        textDate.setText(getChineseDate(beforeString) + " " + weekString);

        selectDate = beforeString;

        setAddOneDayClickOption(selectDate);

        refreshData();
    }

    private void initDate() {
        Intent intent = getIntent();
        String weekString = "";
        // The date comes only from the intent here. If it is missing, the later split and parse
        // calls on selectDate fail.
        selectDate = intent.getStringExtra("selectDate");
        weekString = BasisTimesUtils.getWeek(selectDate);

        textDate.setText(getChineseDate(selectDate) + " " + weekString);

        setAddOneDayClickOption(selectDate);
    }

    private void selectDate() {
        String[] selectData = selectDate.split("-");
        int selectYear = Integer.parseInt(selectData[0]);
        // DatePickerDialog months start at zero, so a stored month "03" opens the picker on month
        // 2. onDateSet adds 1 back before building the string.
        int selectMonth = Integer.parseInt(selectData[1]) - 1;
        int selectDay = Integer.parseInt(selectData[2]);

        DatePickerDialog dpd = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String dateString = year + "-" + Utils.parseNumber((monthOfYear + 1)) + "-" + Utils.parseNumber(dayOfMonth);
                String weekString = BasisTimesUtils.getWeek(dateString);
                textDate.setText(getChineseDate(dateString) + " " + weekString);

                selectDate = dateString;

                setAddOneDayClickOption(selectDate);

                refreshData();
            }
        }, selectYear, selectMonth, selectDay);
        // The picker cannot go past the device's current date, which matches the limit on the
        // next-day button.
        dpd.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dpd.show();
    }

    /**
     * Compares against the device's date, so the button state depends on the phone's clock and
     * time zone.
     */
    private void setAddOneDayClickOption(String selectDate) {
        String todayString = BasisTimesUtils.getDeviceTimeOfYMD();

        boolean isToday = ifDateIsToday(todayString, selectDate);
        if (isToday) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Both strings are parsed with the same pattern and compared as milliseconds, so only equal
     * calendar days match. Any parse failure, including a null string, is swallowed and reported
     * as false, which leaves the next-day button enabled.
     */
    public boolean ifDateIsToday(String todayString, String selectDateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date1 = simpleDateFormat.parse(todayString);
            Date date2 = simpleDateFormat.parse(selectDateString);

            long todayLong = date1.getTime();
            long dateLong = date2.getTime();
            if (dateLong == todayLong) {//选中的是今天
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The parts pass through Integer.parseInt, which drops leading zeros: month "03" and day "05"
     * are shown as 3 and 5, with year, month and day markers between them.
     */
    private String getChineseDate(String dateString) {
        String[] selectData = dateString.split("-");
        int selectYear = Integer.parseInt(selectData[0]);
        int selectMonth = Integer.parseInt(selectData[1]);
        int selectDay = Integer.parseInt(selectData[2]);

        return selectYear + "年" + selectMonth + "月" + selectDay + "日";
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    /**
     * These contract callbacks have no body; this screen reacts only to the map and detail
     * responses handled further down.
     */
    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> responseBody) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> responseBody) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> responseBody) {
        dealResultData(responseBody);
    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> responseBody) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> responseBody) {

    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> responseBody) {
        if (responseBody != null) {
            List<MapInPostBean> data = responseBody.data;
            // The list is cleared only when a response arrives. A null data field leaves it empty,
            // but the detail request below is still sent.
            detailList.clear();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    MapInPostBean mapInPostBean = data.get(i);
                    AreaCoverDetailItemBean areaCoverDetailItemBean = new AreaCoverDetailItemBean();
                    // Each map entry becomes one list item named by its remark. Its child entries
                    // become that item's duration rows, keyed by resourceId, and their times are
                    // not filled at this point.
                    areaCoverDetailItemBean.unitName = mapInPostBean.remark;
                    List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationBeanList = new ArrayList<>();
                    List<MapInPostBean.MapInPostChildBean> childBeanList = mapInPostBean.childList;
                    // The item keeps the same child list as garageList for the adapter's use,
                    // alongside the newly built duration beans.
                    areaCoverDetailItemBean.garageList = childBeanList;
                    areaCoverDetailItemBean.imageUrl = mapInPostBean.imageUrl;

                    for (int j = 0; j < childBeanList.size(); j++) {
                        MapInPostBean.MapInPostChildBean mapInPostChildBean = childBeanList.get(j);
                        AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = new AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean();
                        durationBean.resourceId = mapInPostChildBean.resourceId;
                        durationBean.mapName = mapInPostChildBean.remark;
                        durationBeanList.add(durationBean);
                    }
                    areaCoverDetailItemBean.durationList = durationBeanList;
                    detailList.add(areaCoverDetailItemBean);
                }
            }

            // The detail request goes out only after detailList is rebuilt, so dealResultData
            // always merges into the current map entries.
            getAreaCoverDetail();
        }
    }

    private void refreshData() {
        getMapInPostDetail();
    }

    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> responseBody) {
        if (responseBody != null) {
            AreaCoverDetailBean data = responseBody.data;
            if (data != null) {
                // Each indoor record is matched against every duration row in every item by
                // resourceId. All rows sharing that id get the record's times. When two records
                // share an id, the later one in the response wins. Rows with no matching record
                // keep the value they were built with.
                List<AreaCoverDetailBean.IndoorBean> indoorRecordResponses = data.indoorRecordResponses;
                if (indoorRecordResponses != null) {
                    for (int i = 0; i < indoorRecordResponses.size(); i++) {
                        AreaCoverDetailBean.IndoorBean indoorBean = indoorRecordResponses.get(i);
                        for (int j = 0; j < detailList.size(); j++) {
                            AreaCoverDetailItemBean basisDetailItemBean = detailList.get(j);
                            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationBeanList = basisDetailItemBean.durationList;
                            for (int k = 0; k < durationBeanList.size(); k++) {
                                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean basisDurationBean = durationBeanList.get(k);
                                if (basisDurationBean.resourceId.equals(indoorBean.resourceId)) {
                                    basisDurationBean.times = indoorBean.times;
                                }
                            }
                        }
                    }
                }
            }

            // When the map step produced no items, the totals views are not touched and keep
            // whatever they last showed.
            if (detailList.size() > 0) {
                dealRecordDataBean();
            }

            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(0);
            // Makes the list visible again, undoing the hiding done in onNetError.
            refreshLayout.setVisibility(View.VISIBLE);
        }

    }

    private void dealRecordDataBean() {
        // The sum is kept as a long, and each row's times is widened before adding, so many large
        // values cannot overflow an int. For example, rows of 1800 and 2400 give 4200, which goes
        // to showHourMinuteInfo.
        long hourLong = 0;
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean basisDetailItemBean = detailList.get(i);
            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> basisDurationBeanList = basisDetailItemBean.durationList;
            for (int j = 0; j < basisDurationBeanList.size(); j++) {
                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean areaCoverDetailItemDurationBean = basisDurationBeanList.get(j);
                int times = areaCoverDetailItemDurationBean.times;
                hourLong += (long) times;
            }
        }

        if (hourLong > 0) {
            showHourMinuteInfo(hourLong);
        } else {
            textWorkTotalHour.setVisibility(View.GONE);
            textHour.setVisibility(View.GONE);
            textWorkTotalMinute.setText("0");
            textMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The total is treated as seconds. For example, 7200 is at least 3600 and divides by 3600
     * exactly, so the hour is shown and the minute views are hidden. 4200 has a remainder, so the
     * minutes from Utils.getMinuteNew are shown when they are non-zero. 1800 is under an hour, so
     * only minutes are shown.
     */
    private void showHourMinuteInfo(long dealSecond) {
        if (dealSecond >= 3600) {//有小时
            textHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setText(Utils.getHour(dealSecond) + "");
            if (dealSecond % 3600 == 0) {//整数小时
                textMinute.setVisibility(View.GONE);
                textWorkTotalMinute.setVisibility(View.GONE);
            } else {
                if (Utils.getMinuteNew(dealSecond) != 0) {//小时后边还有分钟
                    textMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setText(Utils.getMinuteNew(dealSecond) + "");
                    // If the minute helper reports 60, the hour from Utils.getHour is shown one
                    // higher and the minute views are hidden, so a whole extra hour is not shown
                    // as 60 minutes.
                    if (Utils.getMinuteNew(dealSecond) == 60) {
                        textWorkTotalHour.setText((Utils.getHour(dealSecond) + 1) + "");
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
        } else {//没有小时
            textHour.setVisibility(View.GONE);
            textWorkTotalHour.setVisibility(View.GONE);
            textMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setText(Utils.getMinuteNew(dealSecond) + "");
        }
    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> responseBody) {

    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> responseBody) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> responseBody) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> responseBody) {

    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        // The list is redrawn with whatever detailList holds at this point, which after a failed
        // detail request is the rebuilt map items without fresh times. The error text is shown in
        // a toast.
        refreshLayout.finishRefresh(0);
        adapter.notifyDataSetChanged();
        Toasty.error(AreaCoverGarageDetailRoundActivity.this, message, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Hides the whole refresh layout, list included. A later successful load makes it visible
     * again.
     */
    @Override
    public void onNetError(String message) {
        refreshLayout.finishRefresh(0);
        refreshLayout.setVisibility(View.GONE);
    }
}
