/*
 * Shows, for one post, how long was recorded at each of its map resources on one chosen day,
 * either for the whole day, before noon or after noon. Loading is a two-step chain:
 * getMapInPostDetail asks the presenter for the post's maps, onGetMapInPostSuccess rebuilds
 * detailList with one row per map and one duration entry per child resource, and then
 * getAreaCoverDetail requests the timing records for selectDate and selectTab. dealResultData
 * copies the returned times into the matching entries by resourceId, and dealRecordDataBean sums
 * them and scales each entry against the largest. detailList is shared with the adapter, and
 * selectDate and selectTab are read by every reload, so the tab and date handlers set them before
 * starting the chain again.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenvavan.badge.fragment.home.adapter.AreaCoverGarageDetailAdapter;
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 区域覆盖报表 单车库汇总列表
 */
public class AreaCoverGarageDetailNewActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;
    @BindView(R.id.textTotalWorkTime)
    TextView textTotalWorkTime;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.textAllDay)
    TextView textAllDay;
    @BindView(R.id.textMorning)
    TextView textMorning;
    @BindView(R.id.textAfternoon)
    TextView textAfternoon;
    @BindView(R.id.viewAllDay)
    View viewAllDay;
    @BindView(R.id.viewMorning)
    View viewMorning;
    @BindView(R.id.viewAfternoon)
    View viewAfternoon;


    @BindView(R.id.textDate)
    TextView textDate;

    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;

    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;

    private AreaCoverGarageDetailAdapter adapter;
    /**
     * Handed to the adapter by reference in initRecyclerView, so it is only cleared and refilled,
     * never replaced; rows are rebuilt from scratch on every reload.
     */
    private List<AreaCoverDetailItemBean> detailList = new ArrayList<>();
    /**
     * Read from the intent in init; if it is absent, no request is ever sent and the title keeps
     * its default.
     */
    public AreaCoverInfoBean areaCoverInfoBean;
    public String selectDate; //选中的日期
    /**
     * 0 means whole day, 1 morning, 2 afternoon; getAreaCoverDetail sends nothing for any other
     * value.
     */
    private int selectTab = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_garage_detail_new;
    }

    @Override
    protected void init() {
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
        // An extra other than 1 or 2 ends up as 0, because the else branch below calls
        // allDayOption, which sets selectTab to 0.
        selectTab = getIntent().getIntExtra("selectTab", 0);

        // initDate must run before the first load, because getAreaCoverDetail and the date buttons
        // read selectDate.
        initTitleBar();
        initDate();
        initRefresh();
        initRecyclerView(recyclerAreaCoverDetail);
        // These calls pass false, so they only style the tabs and set selectTab; the single load
        // then comes from the getMapInPostDetail call right after them, avoiding a duplicate
        // request.
        if (selectTab == 1) {
            morningOption(false);
        } else if (selectTab == 2) {
            afternoonOption(false);
        } else {
            allDayOption(false);
        }
        getMapInPostDetail();
    }

    /**
     * First step of every reload, called by init, pull-to-refresh, the tab clicks and date
     * changes; the timing request only follows once onGetMapInPostSuccess has rebuilt the rows.
     */
    public void getMapInPostDetail() {
        if (areaCoverInfoBean == null) {
            return;
        }
        mPresenter.getMapInPostBean(areaCoverInfoBean.postId, SPHelper.getProjectId());
    }

    /**
     * Second step, called from onGetMapInPostSuccess; morning and afternoon send an explicit time
     * window built from selectDate, while the whole day sends only the date.
     */
    private void getAreaCoverDetail() {
        if (areaCoverInfoBean != null) {
            if (selectTab == 0) { //全天
                mPresenter.getAreaCoverDetailAll(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate);
            } else if (selectTab == 1) { //上午
                // The morning window is selectDate from "00:00:00" to "12:00:00", and the
                // afternoon window runs from "12:00:00" to "23:59:59".
                String startDate = selectDate + " 00:00:00";
                String endDate = selectDate + " 12:00:00";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate, startDate, endDate);
            } else if (selectTab == 2) { //下午
                String startDate = selectDate + " 12:00:00";
                String endDate = selectDate + " 23:59:59";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(), selectDate, startDate, endDate);
            }
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets detailList itself, so the in-place changes made in
        // onGetMapInPostSuccess and dealResultData show up after notifyDataSetChanged.
        adapter = new AreaCoverGarageDetailAdapter(this, detailList);
        recyclerView.setAdapter(adapter);
    }

    private int garageWidth, garageHeight;

    private void initRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.translucent, R.color._333);
            return new ClassicsHeader(context);
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // A pull reruns the whole chain; the spinner is stopped in dealResultData, onError or
        // onNetError.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getMapInPostDetail();
        });
    }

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

    @OnClick({
            R.id.layoutAllDay,
            R.id.layoutMorning,
            R.id.layoutAfternoon,
            R.id.layoutSelectDate, /*选择日期*/
            R.id.layout_reduce_one_day, /*减一天*/
            R.id.layout_add_one_day, /*加一天*/
    })
    public void onViewClicked(View view) {
        // Tab clicks pass true, so they also reload; the three date actions update selectDate and
        // the header and then reload through refreshData.
        switch (view.getId()) {
            case R.id.layoutAllDay:
                allDayOption(true);
                break;
            case R.id.layoutMorning:
                morningOption(true);
                break;
            case R.id.layoutAfternoon:
                afternoonOption(true);
                break;
            case R.id.layoutSelectDate:
                selectDate();
                break;
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
        }
    }

    /**
     * Styles the whole-day tab as selected and the other two as plain, and resets the morning and
     * afternoon labels, which the other tabs extend with their time hints.
     */
    private void allDayOption(boolean isShowProgressDialog) {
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
        if (isShowProgressDialog) {
            getMapInPostDetail();
        }
    }


    private void morningOption(boolean isShowProgressDialog) {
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
        // Must be set before the reload below, since getAreaCoverDetail picks the request type
        // from selectTab.
        selectTab = 1;
        if (isShowProgressDialog) {
            getMapInPostDetail();
        }
    }


    private void afternoonOption(boolean isShowProgressDialog) {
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
        if (isShowProgressDialog) {
            getMapInPostDetail();
        }
    }

    //减一天
    private void dateReduceOneDay() {
        // Parses selectDate, moves it back one day and writes it back in yyyy-MM-dd form, the
        // format the picker, ifDateIsToday and getChineseDate all split on.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // Calendar.add rolls over month and year boundaries, so the first day of a month steps
        // back to the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        Date newDate = calendar.getTime();
        String date = formatter.format(newDate);
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        selectDate = date;
        // Stepping back from today re-enables the add-one-day button, because the new date no
        // longer matches the device date.
        setAddOneDayClickOption(date);
        refreshData();
    }

    private void dateAddOneDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // The forward step is only reachable while the add button is enabled, and
        // setAddOneDayClickOption disables it once the new date equals today.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        Date newDate = calendar.getTime();
        String date = formatter.format(newDate);
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        selectDate = date;
        setAddOneDayClickOption(date);
        refreshData();
    }


    /**
     * Requires the intent to carry selectDate as yyyy-MM-dd; the weekday and Chinese header are
     * derived from it.
     */
    private void initDate() {
        selectDate = getIntent().getStringExtra("selectDate");
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);
        setAddOneDayClickOption(selectDate);
    }

    /**
     * Seeds the picker with the current selectDate; the middle part has one subtracted because
     * DatePicker months count from zero.
     */
    private void selectDate() {
        String dates[] = selectDate.split("-");
        int year = Integer.parseInt(dates[0]);
        int monthOfYear = Integer.parseInt(dates[1]) - 1;
        int dayOfMonth = Integer.parseInt(dates[2]);
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // Adds the one back to the zero-based month before rebuilding the yyyy-MM-dd
                // string that the rest of the screen parses.
                String date = year + "-" + Utils.parseNumber(monthOfYear + 1) + "-" + Utils.parseNumber(dayOfMonth);
                String week = BasisTimesUtils.getWeek(date);
                textDate.setText(getChineseDate(date) + " " + week);
                selectDate = date;
                setAddOneDayClickOption(date);
                refreshData();
            }
        }, year, monthOfYear, dayOfMonth);
        // Limits the picker to the day returned by BasisTimesUtils.getDeviceTimeOfYMD, so later
        // days cannot be chosen there.
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }

    /**
     * Only an exact match with the device's current day disables the button; every other date
     * leaves it enabled with the normal icon.
     */
    private void setAddOneDayClickOption(String date) { //如果是今天日期则加一天禁用
        String today = BasisTimesUtils.getDeviceTimeOfYMD();
        if (ifDateIsToday(today, date)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd and compares their millisecond values, so the result
     * depends only on the calendar day.
     */
    public boolean ifDateIsToday(String date1, String date2) { //两个日期均为 yyyy-MM-dd 格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            if (d1.getTime() == d2.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        // Reached when either string fails to parse; this returns false, so the add-one-day button
        // stays enabled.
        return false;
    }

    private String getChineseDate(String date) {
        String dates[] = date.split("-");
        // Parsing each part as an integer drops leading zeros, so parts "05" and "07" become "5月"
        // and "7日".
        String month = String.valueOf(Integer.parseInt(dates[1])) + "月";
        String day = String.valueOf(Integer.parseInt(dates[2]));
        return Integer.parseInt(dates[0]) + "年" + month + day + "日";
    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> data) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> data) {

    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Stops the refresh spinner at once and redraws whatever detailList holds, which may already
     * be the rebuilt rows without times, before showing the message.
     */
    @Override
    public void onError(String errorMsg) {
        refreshLayout.finishRefresh(0);
        adapter.notifyDataSetChanged();
        Toasty.error(this, errorMsg, Toasty.LENGTH_SHORT, true).show();
    }

    /**
     * Replaces the list with the no-data layout; the refresh layout is hidden until a later
     * dealResultData call finds rows.
     */
    @Override
    public void onNetError(String errorMsg) {
        refreshLayout.finishRefresh(0);
        layoutNoData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> data) {

    }

    /**
     * Whole-day results are merged into the rows and displayed through dealResultData.
     */
    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> data) {
        dealResultData(data);
    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> data) {
    }

    /**
     * A null response does nothing, so the timing request is not sent and the refresh spinner is
     * not stopped here.
     */
    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> data) {
        if (data != null) {
            List<MapInPostBean> mapInPostBeans = data.data;
            // The list is cleared in place because the adapter holds this same list object, so it
            // must never be reassigned. Old times are dropped here, and the adapter is notified
            // only once the timing request completes.
            detailList.clear();
            // A null map list leaves detailList empty; the timing request still goes out, and
            // dealResultData then shows the no-data layout.
            if (mapInPostBeans != null) {
                for (int i = 0; i < mapInPostBeans.size(); i++) {
                    MapInPostBean mapPost = mapInPostBeans.get(i);
                    AreaCoverDetailItemBean bean = new AreaCoverDetailItemBean();
                    bean.unitName = mapPost.remark;

                    List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = new ArrayList<>();
                    List<MapInPostBean.MapInPostChildBean> childBeans = mapPost.childList;
                    bean.garageList = childBeans;
                    bean.imageUrl = mapPost.imageUrl;
                    // Each child resource gets one duration entry keyed by its resourceId; this
                    // key is what dealResultData matches the records against.
                    for (int j = 0; j < childBeans.size(); j++) {
                        MapInPostBean.MapInPostChildBean childBean = childBeans.get(j);
                        AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = new AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean();
                        durationBean.resourceId = childBean.resourceId;
                        durationBean.mapName = childBean.remark;
                        durationList.add(durationBean);
                    }
                    bean.durationList = durationList;
                    detailList.add(bean);
                }
            }
            // Sent only after every row exists, so the returned records always have entries to
            // fill.
            getAreaCoverDetail();
        }
    }


    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> data) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> data) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> data) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> data) {

    }

    /**
     * Runs the full two-step reload with the current selectDate and selectTab.
     */
    private void refreshData() { //刷新数据
        getMapInPostDetail();
    }

    /**
     * Sorts in descending order, so index 0 holds the largest value; dealRecordDataBean relies on
     * that.
     */
    private void sortByValue(List<Integer> array) {
        Collections.sort(array, new Comparator<Integer>() {
            @Override
            public int compare(Integer obj1, Integer obj2) {
                return obj2 - obj1;
            }
        });
    }

    /**
     * Null data does nothing at all; a null body or empty record list still continues, with every
     * entry keeping its freshly built values.
     */
    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> data) {
        if (data != null) {
            AreaCoverDetailBean resultBean = data.data;
            if (resultBean != null) {
                List<AreaCoverDetailBean.IndoorBean> recordList = resultBean.indoorRecordResponses;
                // Every record is checked against every entry of every row, so one record fills
                // all entries sharing its resourceId, and a later record with the same resourceId
                // overwrites an earlier one.
                if (recordList != null && recordList.size() != 0) { //查询页面 有出勤记录
                    for (int i = 0; i < recordList.size(); i++) {
                        AreaCoverDetailBean.IndoorBean detailItemBean = recordList.get(i);
                        for (int j = 0; j < detailList.size(); j++) {
                            AreaCoverDetailItemBean itemBean = detailList.get(j);
                            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = itemBean.durationList;
                            for (int k = 0; k < durationList.size(); k++) {
                                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = durationList.get(k);
                                if (durationBean.resourceId.equals(detailItemBean.resourceId)) {
                                    durationBean.times = detailItemBean.times;
                                    // From 30 up, realTimes is rebuilt as hour*3600 + min*60 from
                                    // Utils.getHour and Utils.getMinute, so any remainder they do
                                    // not return is dropped; if they give 1 and 2, realTimes is
                                    // 3720. Below 30 the raw value is kept.
                                    if (durationBean.times >= 30) { //取整到分钟
                                        long hour = Utils.getHour(detailItemBean.times);
                                        long min = Utils.getMinute(detailItemBean.times);
                                        long realTimes = hour * 3600 + min * 60;
                                        durationBean.realTimes = realTimes;
                                    } else {
                                        durationBean.realTimes = detailItemBean.times;
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // Rates and the total are computed only when there are rows, so an empty response
            // leaves the previous total text unchanged.
            if (detailList.size() > 0) {
                dealRecordDataBean();
            }

            // The no-data layout and the list swap visibility on every successful load, undoing
            // what onNetError set.
            if (detailList.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            // The adapter is notified here, after the records have been merged in, so the rows
            // do not show the half-built list from onGetMapInPostSuccess.
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(0);
        }
    }

    /**
     * Sets the total-time header and gives each entry its bar ratio relative to the largest
     * rounded time.
     */
    private void dealRecordDataBean() {
        List<Integer> timeList = new ArrayList<>();
        long totalTime = 0;
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean bean = detailList.get(i);

            for (int j = 0; j < bean.durationList.size(); j++) {
                timeList.add((int) bean.durationList.get(j).realTimes);
                // The header total adds the raw times, while the ratios below use the rounded
                // realTimes, so the two can differ by the dropped remainders.
                totalTime += bean.durationList.get(j).times;
            }
        }
        textTotalWorkTime.setText(Utils.timeConversion(totalTime));
        // Duplicates are removed before sorting; only the first element is used afterwards, so
        // this does not change the maximum.
        Set<Integer> set = new HashSet<Integer>(timeList);
        timeList.clear();
        timeList.addAll(set);
        sortByValue(timeList);
        // The list is empty only when the rows have no duration entries at all; the total is
        // already set at that point.
        if (timeList.isEmpty()) {
            return;
        }
        int max = timeList.get(0);
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean bean = detailList.get(i);
            for (int j = 0; j < bean.durationList.size(); j++) {
                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = bean.durationList.get(j);
                // Every entry equal to the maximum is flagged and gets rate 1; when all times are
                // 0, each entry equals the maximum, which avoids dividing by zero.
                if (durationBean.realTimes == max) {
                    durationBean.isMax = true;
                    durationBean.rate = 1;
                } else {
                    durationBean.isMax = false;
                    // Ratio against the maximum: with a maximum of 3600, an entry of 1800 gets 0.5
                    // and one of 0 gets 0.
                    float rate = durationBean.realTimes / (float) max;
                    durationBean.rate = rate;
                }
            }
        }
    }
}
