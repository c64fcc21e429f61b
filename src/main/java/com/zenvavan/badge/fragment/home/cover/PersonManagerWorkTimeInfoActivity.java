/*
 * Shows one person's status, current location and work time line for a chosen day. init attaches
 * the presenter, reads the RealTimeDataBean from the intent, sets selectDate to today, then fills
 * the header and calls getWorkTimeDetail, which asks AreaCoverPresenter for the time line of that
 * person, project and date. The date can change through the picker or by one-day steps, and each
 * change updates textDate, disables the next-day control when the date is today and fetches again.
 * onGetPersonTimeLineListSuccess refills the shared timeList that the adapter reads, and the error
 * callbacks empty it and show the no-data layout.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.zenvavan.badge.fragment.home.adapter.PersonWorkTimeAdapter;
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
 * Of the AreaCoverContract.View callbacks, only the loading, error and time line ones do anything;
 * the rest have empty bodies.
 */
public class PersonManagerWorkTimeInfoActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;

    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;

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

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.recyclerWorkTime)
    RecyclerView recyclerWorkTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Selected day as yyyy-MM-dd. initDate sets it before any fetch, and selectDate(),
     * dateAddOneDay, dateReduceOneDay and getChineseDate all split or parse it, so it must keep
     * that format.
     */
    private String selectDate;
    /**
     * Person shown on this screen, taken from the intent extra. When it is null the header stays
     * unfilled and getWorkTimeDetail only ends the refresh.
     */
    private RealTimeDataBean realTimeDataBean;
    private PersonWorkTimeAdapter adapter;
    /**
     * Handed to the adapter once in initRecyclerView; later updates clear and refill this same
     * list and then notify the adapter, rather than replacing it.
     */
    private List<PersonWorkTimeBean> timeList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_manager_work_time_info;
    }

    @Override
    protected void init() {
        // The presenter is attached first, because initPersonData ends with a fetch through it.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);
        // Sets white status and navigation bars with dark icons; fitsSystemWindows keeps the
        // content from drawing under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();

        realTimeDataBean = (RealTimeDataBean) getIntent().getSerializableExtra("realTimeDataBean");
        // initDate must run before initPersonData, since the first fetch sends selectDate. The
        // adapter is also created before that fetch, so a result has a list to land in.
        initDate();
        initRefresh();
        initRecyclerView(recyclerWorkTime);
        initPersonData();
    }

    /**
     * Fills the name, area, status and location labels from realTimeDataBean, then starts the
     * first fetch. With a null bean nothing is shown and no fetch is sent.
     */
    private void initPersonData() {
        if (realTimeDataBean != null) {
            textName.setText(realTimeDataBean.name);
            textStation.setText("区域" + "  " + realTimeDataBean.postName);

            //在离线
            if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                // Status "1" shows 在线, "3" shows 离线, and any other non-empty value shows 初始化. An
                // empty or null status is treated like "3".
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

            //当前位置
            if (realTimeDataBean.signalType == 0) {
                if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                    if (realTimeDataBean.status.equals("1")) {
                        // With signalType 0, isRegion 0 shows resourceName, or 园区外 when that is
                        // empty. isRegion 1 shows 公区, and any other value shows "- -".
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
                if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                    if (realTimeDataBean.status.equals("1")) {
                        if (!TextUtils.isEmpty(realTimeDataBean.resourceName)) {

                            // The building-unit-floor format is expected here. "3-2--5" splits
                            // into "3-2" and "5" and shows as 3栋2单元-5层. A plain "3-2-5" needs at
                            // least three dash-separated parts and shows as 3栋2单元5层. A name of
                            // neither shape shows as it came.
                            String name = realTimeDataBean.resourceName;
                            // The third test guards str1Arr[1]. "3--5" splits into "3" and "5",
                            // fails that test, skips the next branch because it contains "--", and
                            // is shown as it came.
                            if (name.contains("--") && name.split("--").length > 1 && name.split("--")[0].split("-").length > 1) {
                                String[] strArr = realTimeDataBean.resourceName.split("--");
                                String str1 = strArr[0];
                                String str2 = strArr[1];
                                String[] str1Arr = str1.split("-");
                                textCurrentLocation.setText(str1Arr[0] + "栋" + str1Arr[1] + "单元" + "-" + str2 + "层");
                            } else if (!name.contains("--") && name.split("-").length > 2) {
                                String[] strArr = realTimeDataBean.resourceName.split("-");
                                textCurrentLocation.setText(strArr[0] + "栋" + strArr[1] + "单元" + strArr[2] + "层");
                            } else {
                                textCurrentLocation.setText(name);
                            }

                            textCurrentLocation.setTextColor(0xFF323233);
                        } else {
                            textCurrentLocation.setText("- -");
                            // For this signal type, an empty resourceName with status "1" is the
                            // one case drawn in a different text color from the other "- -" cases.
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

            getWorkTimeDetail();
        }

    }

    /**
     * Results return through onGetPersonTimeLineListSuccess or the error callbacks, which end the
     * refresh. With no person, the refresh is ended here so a pull-down does not keep spinning.
     */
    private void getWorkTimeDetail() {
        if (realTimeDataBean == null) {
            refreshLayout.finishRefresh(0);
            return;
        }
        mPresenter.getPersonTimeLineList(realTimeDataBean.iotId, SPHelper.getProjectId(), selectDate);
    }

    private void initRefresh() {
        // Called on the class, so this sets a static default header creator rather than
        // configuring refreshLayout alone.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled, and each pull refetches the currently selected day.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWorkTimeDetail();
            }
        });
    }

    /**
     * The adapter is given timeList; every later update changes that same list and then calls
     * notifyDataSetChanged.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        //固定Recyclerview的大小
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PersonWorkTimeAdapter(this, timeList);
        recyclerView.setAdapter(adapter);
    }


    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button closes the screen.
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
     * One handler for the three date controls. The listeners that call it are set in the
     * ViewBinding class.
     */
    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                selectDate();
                break;
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
        }
    }

    /**
     * Steps back one day through Calendar, so the first day of a month rolls over to the last day
     * of the previous month. The result is reformatted as yyyy-MM-dd before it replaces
     * selectDate.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DATE, -1);  //设置为前一天
        String reduceOneDay = sdf.format(calendar.getTime());   //得到前一天的时间
        String week = BasisTimesUtils.getWeek(reduceOneDay);
        textDate.setText(getChineseDate(reduceOneDay) + " " + week);
        selectDate = reduceOneDay;
        // The next-day control is rechecked against today before the fetch for the new day.
        setAddOneDayClickOption(selectDate);
        getWorkTimeDetail();
    }

    /**
     * Same steps as dateReduceOneDay, moving forward one day. When the new day equals today the
     * next-day control is disabled, so this control cannot step past today.
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DATE, 1);  //设置为后一天
        String addDay = sdf.format(calendar.getTime());   //得到后一天的时间
        String week = BasisTimesUtils.getWeek(addDay);
        textDate.setText(getChineseDate(addDay) + " " + week);
        selectDate = addDay;
        setAddOneDayClickOption(selectDate);
        getWorkTimeDetail();
    }

    /**
     * Starts on the device's current day, and the next-day control begins disabled.
     */
    private void initDate() {
        String currentDate = BasisTimesUtils.getDeviceTimeOfYMD();   //yyyy-MM-dd
        String week = BasisTimesUtils.getWeek(currentDate);
        textDate.setText(getChineseDate(currentDate) + " " + week);
        selectDate = currentDate;
        setAddOneDayClickOption(selectDate);
    }

    /**
     * Opens a picker preset to selectDate. DatePickerDialog months are 0-based, so the parsed
     * month is lowered by one here and raised by one when the picked date is turned back into a
     * string.
     */
    private void selectDate() {
        String[] selectDateArr = selectDate.split("-");
        int year = Integer.parseInt(selectDateArr[0]);
        int month = Integer.parseInt(selectDateArr[1]) - 1;
        int day = Integer.parseInt(selectDateArr[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Rebuilds a yyyy-MM-dd string from the picked values, because getChineseDate,
                // ifDateIsToday and the day steps all parse that form.
                String selectDate = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(day);
                String week = BasisTimesUtils.getWeek(selectDate);
                textDate.setText(getChineseDate(selectDate) + " " + week);
                // The local selectDate shadows the field, so the field is set through the outer
                // instance.
                PersonManagerWorkTimeInfoActivity.this.selectDate = selectDate;
                setAddOneDayClickOption(PersonManagerWorkTimeInfoActivity.this.selectDate);
                getWorkTimeDetail();
            }
        }, year, month, day);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The latest pickable day is today, which matches the next-day control being disabled on
        // today.
        datePicker.setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    /**
     * Disables the next-day control and shows its gray icon when selectDate is the device's today;
     * otherwise it enables the control and restores the normal icon.
     */
    private void setAddOneDayClickOption(String selectDate) {
        //设置后一天是否可点击的选项
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate)) {  //是当前日期
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {      //不是当前日期
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Parses both strings with the same pattern and compares the resulting instants. Any parse
     * failure counts as not today, which leaves the next-day control enabled.
     */
    public boolean ifDateIsToday(String todayDate, String selectDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = simpleDateFormat.parse(todayDate);
            Date date2 = simpleDateFormat.parse(selectDate);
            if (date2.getTime() == date1.getTime()) {   //是当前日期
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Going through int drops leading zeros, so month "03" and day "05" show as 3月5日.
     */
    private String getChineseDate(String date) {  //日期：yyyy-MM-dd
        String[] dateArr = date.split("-");
        int year = Integer.parseInt(dateArr[0]);
        int month = Integer.parseInt(dateArr[1]);
        int day = Integer.parseInt(dateArr[2]);
        return year + "年" + month + "月" + day + "日";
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
     * Ends the refresh and empties the list, so a failed fetch does not leave the previous day's
     * rows on screen.
     */
    @Override
    public void onError(String error) {
        refreshLayout.finishRefresh(0);
        dealNoData();
        Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        refreshLayout.finishRefresh(0);
        dealNoData();
        // When the device is offline, the message passed in is replaced by a fixed network
        // message.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> data) {

    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> data) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> data) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> data) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> data) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> data) {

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

    /**
     * Replaces the rows with the new day's list. A null data list leaves timeList empty, and the
     * no-data layout is shown in place of the list.
     */
    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> data) {
        if (data != null) {
            List<PersonWorkTimeBean> dataList = data.data;
            timeList.clear();
            if (dataList != null) {
                timeList.addAll(data.data);
            }
            adapter.notifyDataSetChanged();
            if (timeList.size() == 0) {
                recyclerWorkTime.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
            } else {
                recyclerWorkTime.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
            }
            refreshLayout.finishRefresh(0);
        }

    }

    /**
     * Empties timeList and notifies the adapter, so the no-data layout replaces the list.
     */
    private void dealNoData() {
        timeList.clear();
        adapter.notifyDataSetChanged();
        if (timeList.size() == 0) {
            recyclerWorkTime.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerWorkTime.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }

    }

}
