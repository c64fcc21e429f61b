/*
 * Builds a screen for one person's working time on a chosen day. It reads a RealTimeDataBean from
 * the launching intent, shows the person's name, area, status and current location, and asks
 * AreaCoverPresenter for that person's timeline. The field selectDate holds the chosen day:
 * initDate sets it to the device's date, the one-day buttons or the date picker move it, and each
 * request in getWorkTimeDetail reads it. Results come back through the AreaCoverContract.View
 * callbacks: timeline success fills timeList, which the adapter shares, and errors clear it. The
 * forward-day button is disabled on today and the picker is capped at today, so the chosen day
 * cannot move past the current date.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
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
 * Of the contract callbacks, only the timeline, total-time, error and loading ones do work here;
 * the others are left empty.
 */
public class PersonWorkTimeInfoActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerWorkTime)
    RecyclerView recyclerWorkTime;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.textWorkTotalHour)
    TextView textWorkTotalHour;
    @BindView(R.id.textHour)
    TextView textHour;
    @BindView(R.id.textWorkTotalMinute)
    TextView textWorkTotalMinute;
    @BindView(R.id.textMinute)
    TextView textMinute;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textStation)
    TextView textStation;
    @BindView(R.id.textStatus)
    TextView textStatus;
    @BindView(R.id.textCurrentLocation)
    TextView textCurrentLocation;
    public static final String defaultDate = "2022-02-14";
    /**
     * Same list instance the adapter was built with, so it is cleared and refilled in place and
     * each change must be followed by notifyDataSetChanged.
     */
    private List<PersonWorkTimeBean> timeList = new ArrayList<>();
    private RealTimeDataBean realTimeDataBean;
    private PersonWorkTimeAdapter adapter;
    /**
     * Day in yyyy-MM-dd form; the date-stepping code, selectDate() and getChineseDate all split or
     * parse it in that form, so any new value must keep it.
     */
    private String selectDate;
    /**
     * Chunk size for onGetPersonTimeLineListSuccess when the server list is longer than this.
     */
    public static final int MAX_SIZE = 100;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_work_time_info;
    }

    /**
     * Order matters: the presenter must be attached and realTimeDataBean read before
     * initPersonData, and initDate must set selectDate before initPersonData sends the first
     * request. initRecyclerView must also build the adapter before any response can call
     * notifyDataSetChanged on it.
     */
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
        initTitleBar();
        // May be null if the extra is absent; initPersonData then does nothing, so no request is
        // sent and the screen keeps its empty layout.
        realTimeDataBean = (RealTimeDataBean) getIntent().getSerializableExtra("realTimeDataBean");
        initDate();
        initFont();
        initRefresh();
        initRecyclerView(recyclerWorkTime);
        initPersonData();
    }

    /**
     * Fills the header views from realTimeDataBean and then starts the first timeline request, so
     * with a null bean no request is sent.
     */
    private void initPersonData() {
        if (realTimeDataBean != null) {
            textName.setText(realTimeDataBean.name);
            textStation.setText("区域  " + realTimeDataBean.postName);
            //人员状态：1在线，3离线，其余为初始化
            String status = realTimeDataBean.status;
            if (!TextUtils.isEmpty(status)) {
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
            //按信号类型显示当前位置
            int signalType = realTimeDataBean.signalType;
            if (signalType == 0) {
                if (!TextUtils.isEmpty(status)) {
                    if (realTimeDataBean.status.equals("1")) {
                        // For signal type 0, isRegion 0 falls back to "园区外" when resourceName is
                        // empty, and isRegion 1 always shows "公区" whatever the name.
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
            } else if (signalType == 3) {
                if (!TextUtils.isEmpty(status)) {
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
            } else if (signalType == 1) {
                if (!TextUtils.isEmpty(status)) {
                    if (realTimeDataBean.status.equals("1")) {
                        if (!TextUtils.isEmpty(realTimeDataBean.resourceName)) {
                            // With "--" the name is read as "block-unit--floor", for example
                            // "A-2--5" becomes "A栋2单元-5层". A name of neither shape shows as it
                            // came.
                            String name = realTimeDataBean.resourceName;
                            // A name such as "A--5" has "--" but only one "-" part before it, so
                            // both branches fail and it shows unchanged. In "A-2-3--5" the "3" is
                            // dropped and it reads "A栋2单元-5层".
                            if (name.contains("--") && name.split("--").length > 1 && name.split("--")[0].split("-").length > 1) {
                                String[] split = realTimeDataBean.resourceName.split("--");
                                String buildingBlockUnit = split[0];
                                String floorName = split[1];
                                String[] split1 = buildingBlockUnit.split("-");
                                String buildingBlock = split1[0];
                                String unit = split1[1];
                                textCurrentLocation.setText(buildingBlock + "栋" + unit
                                        + "单元-" + floorName + "层");
                            } else if (!name.contains("--") && name.split("-").length > 2) {
                                // Without "--" the name needs at least three "-" parts, for
                                // example "A-2-5" becomes "A栋2单元5层".
                                String[] s = realTimeDataBean.resourceName.split("-");
                                String buildingBlock = s[0];
                                String unit = s[1];
                                String floorName = s[2];
                                textCurrentLocation.setText(buildingBlock + "栋" + unit
                                        + "单元" + floorName + "层");
                            } else {
                                textCurrentLocation.setText(name);
                            }
                            textCurrentLocation.setTextColor(0xFF323233);
                        } else {
                            textCurrentLocation.setText("- -");
                            // This online-but-unnamed case is the only "- -" shown in a different
                            // color from the rest.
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
     * With no person loaded it only stops the pull-to-refresh animation, so a refresh never spins
     * forever. Otherwise the result arrives through the timeline callback, and onError and
     * onNetError also end the refresh.
     */
    private void getWorkTimeDetail() {
        if (realTimeDataBean == null) {
            refreshLayout.finishRefresh(0);
            return;
        }
        mPresenter.getPersonTimeLineList(realTimeDataBean.iotId, SPHelper.getProjectId(), selectDate);
    }

    /**
     * 字体
     */
    private void initFont() {
        // createFromAsset throws if the font asset is missing, which would stop init before the
        // refresh and list are set up.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/number_font.ttf");
        textWorkTotalHour.setTypeface(typeface);
        textWorkTotalMinute.setTypeface(typeface);
    }

    /**
     * Refresh初始化
     */
    private void initRefresh() {
        //设置 Header 为 ClassicsHeader
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used; the timeline comes back whole, so there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the timeline for the current selectDate, not for today.
                getWorkTimeDetail();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(RecyclerView recycleView) {
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        // The adapter keeps the timeList reference, which is why the list is never reassigned
        // elsewhere in this class.
        adapter = new PersonWorkTimeAdapter(this, timeList);
        recycleView.setAdapter(adapter);
    }

    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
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
     * layoutSelectDate has no bound field; it is reached only through this click handler.
     */
    @OnClick({R.id.layout_add_one_day, R.id.layout_reduce_one_day, R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //减一天
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            //加一天
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
            //选择日期
            case R.id.layoutSelectDate:
                selectDate();
                break;
        }
    }

    /**
     * 减一天
     */
    private void dateReduceOneDay() {
        // SimpleDateFormat is created per call since it is not thread-safe to share; Calendar.add
        // handles month and year rollover, so the first of a month steps back to the last day of
        // the previous month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        String newDate = sdf.format(date);
        String week = BasisTimesUtils.getWeek(newDate);
        textDate.setText(getChineseDate(newDate) + " " + week);
        selectDate = newDate;
        // Re-checks the forward button each step, so moving back from today enables it again.
        setAddOneDayClickOption(newDate);
        getWorkTimeDetail();
    }

    /**
     * 加一天
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // This can only run while the button is enabled, and setAddOneDayClickOption disables it
        // on today, so the result never lands after the current date.
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date date = calendar.getTime();
        String newDate = sdf.format(date);
        String week = BasisTimesUtils.getWeek(newDate);
        textDate.setText(getChineseDate(newDate) + " " + week);
        selectDate = newDate;
        setAddOneDayClickOption(newDate);
        getWorkTimeDetail();
    }

    /**
     * 初始化默认时间
     */
    private void initDate() {
        // Only sets the date and the forward-button state; the first request is sent later from
        // initPersonData.
        String nowDate = BasisTimesUtils.getDeviceTimeOfYMD();//获取当前时间
        String week = BasisTimesUtils.getWeek(nowDate);//获取星期几
        textDate.setText(getChineseDate(nowDate) + " " + week);
        selectDate = nowDate;
        setAddOneDayClickOption(nowDate);
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // DatePickerDialog months are zero-based, hence month - 1 here and tmonthOfYear + 1 when a
        // day is picked.
        String[] s = selectDate.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int day = Integer.parseInt(s[2]);
        DatePickerDialog picker = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int tyear, int tmonthOfYear, int tdayOfMonth) {
                // Each part passes through Utils.parseNumber before the parts are joined with
                // dashes, and the result then goes through getChineseDate and the same refresh
                // steps as the one-day buttons.
                String newDate = tyear + "-" + Utils.parseNumber(tmonthOfYear + 1) + "-" + Utils.parseNumber(tdayOfMonth);
                String week = BasisTimesUtils.getWeek(newDate);
                textDate.setText(getChineseDate(newDate) + " " + week);
                selectDate = newDate;
                setAddOneDayClickOption(newDate);
                getWorkTimeDetail();
            }
        }, year, month - 1, day);
        //设置最大日期
        picker.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        picker.show();
    }

    /**
     * 设置日期加一天的选择项
     */
    private void setAddOneDayClickOption(String newDate) {
        // Compares against the device date at call time, so the check stays correct if the screen
        // stays open past midnight and the user steps again.
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), newDate)) {//是当天
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * 判断两个日期是否为同一天
     */
    public boolean ifDateIsToday(String toDate, String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date2 = simpleDateFormat.parse(toDate);
            //直接转化成毫秒进行比较
            long dateTime = simpleDateFormat.parse(date).getTime();
            if (dateTime == date2.getTime()) {//相等是当日
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 将yyyy-MM-dd格式化为中文日期
     */
    private String getChineseDate(String date) {
        String[] s = date.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int day = Integer.parseInt(s[2]);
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
     * Clears the list so a failed reload does not leave the previous day's entries under the new
     * date.
     */
    @Override
    public void onError(String msg) {
        refreshLayout.finishRefresh(0);
        dealNoData();
        Toasty.error(PersonWorkTimeInfoActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        refreshLayout.finishRefresh(0);
        dealNoData();
        // A connected device shows the message it was given; with no connection a fixed
        // network-error text replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(PersonWorkTimeInfoActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(PersonWorkTimeInfoActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> entity) {

    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> entity) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> entity) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> entity) {
        if (entity != null) {
            long totalTime = entity.data;
            if (totalTime >= 60 * 60) {
                textHour.setVisibility(View.VISIBLE);
                textHour.setText("时");
                textWorkTotalHour.setVisibility(View.VISIBLE);
                textWorkTotalHour.setText(Utils.getHour(totalTime) + "");
                if (totalTime % 3600 == 0) {
                    textMinute.setVisibility(View.GONE);
                    textWorkTotalMinute.setVisibility(View.GONE);
                } else if (Utils.getMinute(totalTime) != 0) {
                    textMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setText(Utils.getMinute(totalTime) + "");
                } else {
                    textMinute.setVisibility(View.GONE);
                    textWorkTotalMinute.setVisibility(View.GONE);
                }
            } else {
                textHour.setVisibility(View.GONE);
                textWorkTotalHour.setVisibility(View.GONE);
                textMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setText(Utils.getMinute(totalTime) + "");
            }
        }
    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> entity) {
        if (entity != null) {
            List<PersonWorkTimeBean> list = entity.data;
            //防止刷新list出现重复个数
            timeList.clear();
            if (list != null) {
                int size = entity.data.size();
                //当大于最大长度时，分段添加
                if (size > MAX_SIZE) {
                    // For 250 items currTimes is 2: the loops copy indices 0 to 199 in two chunks
                    // of 100, then k copies 200 to 249, so timeList ends with all 250 in server
                    // order.
                    int currTimes = size / MAX_SIZE;
                    for (int i = 0; i < currTimes; i++) {
                        for (int j = 0; j < MAX_SIZE; j++) {
                            timeList.add(list.get(i * MAX_SIZE + j));
                        }
                        //每次分段刷新RecyclerView
                        adapter.notifyDataSetChanged();
                    }
                    for (int k = currTimes * MAX_SIZE; k < size; k++) {
                        timeList.add(list.get(k));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    timeList.addAll(entity.data);
                }
            }
            adapter.notifyDataSetChanged();
            // Swaps between the list and the no-data layout so only one is visible.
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
     * After clear the list is always empty, so this always ends showing the no-data layout.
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

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> entity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

    }
}
