/*
 * Shows the current project's area-coverage list for one chosen day, either for the whole day, the
 * morning or the afternoon. The selected date and tab live in two fields; every control that
 * changes either of them updates the header views, writes the field and then calls
 * getAreaCoverInfo, which asks the presenter for data. The presenter answers through the contract
 * callbacks. The success callback refills the shared list behind the adapter, and both success and
 * error paths finish with dealNoDataOption to stop the refresh and switch between the list and the
 * empty view. Tapping a row opens a detail screen chosen by the row's location type.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.adapter.WorkInfoCollectionAdapter;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.fragment.home.cover.round.AreaCoverBuildingDetailRoundActivity;
import com.zenvavan.badge.fragment.home.cover.round.AreaCoverGarageDetailRoundActivity;
import com.zenvavan.badge.fragment.home.cover.round.AreaCoverParkDetailRoundActivity;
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
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of AreaCoverContract for AreaCoverPresenter; only the area-cover list
 * callback and the two error callbacks do any work here.
 */
public class AreaCoverInfoActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerAreaCover)
    RecyclerView recyclerAreaCover;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;
    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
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

    /**
     * Created in initRecyclerView over coverList, so it must exist before the first success
     * callback calls notifyDataSetChanged on it.
     */
    private WorkInfoCollectionAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled in
     * place, never reassigned, or the adapter would keep showing the old list.
     */
    private List<AreaCoverInfoBean> coverList = new ArrayList<>();

    public static final String defaultDate = "2022-02-14";
    /**
     * Held as a yyyy-MM-dd string, because getChineseDate, selectDate() and the day-step methods
     * all split or parse it in that form; initDate sets it before any request reads it.
     */
    private String selectDate;//选中日期
    /**
     * Read by getAreaCoverInfo to choose the query, so each tab option writes it before it
     * triggers a reload.
     */
    private int selectTab = 0;//0--全天，1--上午，2--下午

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_info;
    }

    @Override
    protected void init() {
        // The presenter is created and attached before allDayOption at the end of init, because
        // that call sends the first request.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // Order matters: initDate must run before allDayOption so selectDate is set, and
        // initRecyclerView must run before it so the adapter exists when results come back.
        initTitleBar();
        initDate();
        initRefresh();
        initRecyclerView(recyclerAreaCover);

        allDayOption();
    }

    /**
     * Chooses the request from selectTab: tab 0 asks for the whole day, while tabs 1 and 2 send a
     * start and end time string for one half of the day. Each case asks for page 1 with a page
     * size of 1000. Any other selectTab value sends no request.
     */
    private void getAreaCoverInfo() {
        if (selectTab == 0) {
            mPresenter.getAreaCoverInfo(SPHelper.getProjectId(), selectDate, 1, 1000);
        } else if (selectTab == 1) {

            // The morning window runs from the day's 00:00:00 to 12:00:00, so for a selected date
            // D the strings are "D 00:00:00" and "D 12:00:00".
            String selectTimeStart = selectDate + " " + "00:00:00";
            String selectTimeEnd = selectDate + " " + "12:00:00";
            mPresenter.getAreaCoverInfoDuration(SPHelper.getProjectId(), selectDate, selectTimeStart, selectTimeEnd, 1, 1000);

        } else if (selectTab == 2) {

            // The afternoon window starts at the same 12:00:00 boundary and ends at 23:59:59 of
            // the selected date.
            String selectTimeStart = selectDate + " " + "12:00:00";
            String selectTimeEnd = selectDate + " " + "23:59:59";
            mPresenter.getAreaCoverInfoDuration(SPHelper.getProjectId(), selectDate, selectTimeStart, selectTimeEnd, 1, 1000);
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // setDefaultRefreshHeaderCreator is a static setter on SmartRefreshLayout, so this header
        // choice is process-wide rather than limited to this layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });

        refreshLayout.setEnableRefresh(true);
        // Load-more stays off because the whole day's list comes back as a single page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads with whatever date and tab are current; the spinner is stopped by
                // dealNoDataOption in the success and error callbacks.
                getAreaCoverInfo();
            }
        });
    }

    /**
     * Sends an analytics event whose id is num, tagged with "project name/lowercased username"
     * built from SPHelper values.
     */
    public void clickAgentCount(String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(this, num, map);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter shares coverList, so clearing and refilling that list followed by
        // notifyDataSetChanged is how the rows get updated.
        adapter = new WorkInfoCollectionAdapter(this, coverList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Event "6" is logged on every row tap, then a second event that depends on the
                // row's type.
                clickAgentCount("6");
                // position indexes the list after the reversal in onGetAreaCoverInfoSuccess, so it
                // matches the order shown on screen.
                AreaCoverInfoBean bean = coverList.get(position);
                // locationType picks the target screen: 0 opens the park detail, 1 the building
                // detail and 2 the garage detail. Each gets the bean, the date and the tab so it
                // can query the same period. Any other value only shows a toast. Because the bean
                // goes in through putExtra, its class must be Serializable or Parcelable.
                if (bean.locationType == 0) {
                    clickAgentCount("22");
                    Intent intent = new Intent(AreaCoverInfoActivity.this, AreaCoverParkDetailRoundActivity.class);
                    intent.putExtra("areaCoverInfoBean", bean);
                    intent.putExtra("selectDate", selectDate);
                    intent.putExtra("selectTab", selectTab);
                    startActivity(intent);
                } else if (bean.locationType == 1) {
                    clickAgentCount("23");
                    Intent intent = new Intent(AreaCoverInfoActivity.this, AreaCoverBuildingDetailRoundActivity.class);
                    intent.putExtra("areaCoverInfoBean", bean);
                    intent.putExtra("selectDate", selectDate);
                    intent.putExtra("selectTab", selectTab);
                    startActivity(intent);
                } else if (bean.locationType == 2) {
                    clickAgentCount("21");
                    Intent intent = new Intent(AreaCoverInfoActivity.this, AreaCoverGarageDetailRoundActivity.class);
                    intent.putExtra("areaCoverInfoBean", bean);
                    intent.putExtra("selectDate", selectDate);
                    intent.putExtra("selectTab", selectTab);
                    startActivity(intent);
                } else {
                    Toasty.normal(AreaCoverInfoActivity.this, "数据异常").show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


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
     * Every branch except layoutSelectDate sends a new request at once; the date picker sends one
     * only after a date is confirmed.
     */
    @OnClick({R.id.layoutAllDay, R.id.layoutMorning, R.id.layoutAfternoon, R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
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
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
        }
    }

    /**
     * Selects the whole-day tab: its label turns dark and bold and its underline shows, while the
     * other two labels go back to their plain text without the time hints.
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

        // selectTab is set before getAreaCoverInfo because that method reads the field, not a
        // parameter.
        selectTab = 0;
        getAreaCoverInfo();
    }

    private void morningOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._323));
        textAfternoon.setTextColor(getResources().getColor(R.color._969799));

        // The "before 12:00" hint appears only while the morning tab is selected; the afternoon
        // label is reset at the same time.
        textMorning.setText("上午(12:00前)");
        textAfternoon.setText("下午");

        textAllDay.getPaint().setFakeBoldText(false);
        textMorning.getPaint().setFakeBoldText(true);
        textAfternoon.getPaint().setFakeBoldText(false);

        viewAllDay.setVisibility(View.GONE);
        viewMorning.setVisibility(View.VISIBLE);
        viewAfternoon.setVisibility(View.GONE);

        selectTab = 1;
        getAreaCoverInfo();
    }

    private void afternoonOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._969799));
        textAfternoon.setTextColor(getResources().getColor(R.color._323));

        textMorning.setText("上午");
        // Mirrors morningOption: only the selected tab shows its time hint, here "after 12:00".
        textAfternoon.setText("下午(12:00后)");

        textAllDay.getPaint().setFakeBoldText(false);
        textMorning.getPaint().setFakeBoldText(false);
        textAfternoon.getPaint().setFakeBoldText(true);

        viewAllDay.setVisibility(View.GONE);
        viewMorning.setVisibility(View.GONE);
        viewAfternoon.setVisibility(View.VISIBLE);

        selectTab = 2;
        getAreaCoverInfo();
    }

    /**
     * Steps the selected date back one day through Calendar, so month and year boundaries roll
     * over: the first of a month becomes the last day of the month before.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // This local shadows the field; the field is assigned only after the header text is built,
        // and before the reload reads it.
        String selectDate = sdf.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);
        this.selectDate = selectDate;

        // Moving back always leaves a date before today, so this re-enables the next-day button if
        // it had been disabled.
        setAddOneDayClickOption(selectDate);

        getAreaCoverInfo();
    }

    /**
     * Steps one day forward the same way. The next-day button is disabled when the selected date
     * equals the device's today, so this path stops at today.
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String selectDate = sdf.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);
        this.selectDate = selectDate;

        setAddOneDayClickOption(selectDate);

        getAreaCoverInfo();
    }

    /**
     * Only sets the date and header; no request is sent here, the first load comes from
     * allDayOption at the end of init.
     */
    private void initDate() {
        String today = BasisTimesUtils.getDeviceTimeOfYMD();
        String week = BasisTimesUtils.getWeek(today);
        textDate.setText(getChineseDate(today) + " " + week);

        selectDate = today;

        setAddOneDayClickOption(today);
    }

    /**
     * Pre-fills the picker with the current selection; DatePickerDialog months are zero-based, so
     * a "03" month part becomes 2.
     */
    private void selectDate() {
        String[] split = selectDate.split("-");
        int year = Integer.parseInt(split[0]);
        int month = (Integer.parseInt(split[1])) - 1;
        int day = Integer.parseInt(split[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // onDateSet gives a zero-based month, hence month + 1 when the yyyy-MM-dd string
                // is rebuilt for the field.
                String selectDate = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                String week = BasisTimesUtils.getWeek(selectDate);
                textDate.setText(getChineseDate(selectDate) + " " + week);
                AreaCoverInfoActivity.this.selectDate = selectDate;

                setAddOneDayClickOption(selectDate);

                getAreaCoverInfo();
            }
        }, year, month, day);

        // Caps the picker at the device's current date, so future days cannot be chosen here.
        long endTime = BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD());
        datePickerDialog.getDatePicker().setMaxDate(endTime);//设置可选的最大时间
        datePickerDialog.show();
    }

    /**
     * Disables the next-day control and shows its gray icon when the given date equals the
     * device's today; otherwise it enables it and restores the normal icon.
     */
    private void setAddOneDayClickOption(String selectDate) {
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * 判断日期 date1 date2是否是同一天
     */
    public boolean ifDateIsToday(String date1, String date2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date firstDate = simpleDateFormat.parse(date1);
            Date secondDate = simpleDateFormat.parse(date2);
            if (secondDate.getTime() == firstDate.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * parseInt drops leading zeros, so a "03" month part becomes 3 before the year, month and day
     * suffixes are appended.
     */
    private String getChineseDate(String date) {
        String[] split = date.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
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

    @Override
    public void onError(String errorMessage) {
        dealNoDataOption();
        Toasty.error(this, errorMessage, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String errorMessage) {
        dealNoDataOption();
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, errorMessage, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> infoObjectEntity) {
        if (infoObjectEntity != null) {
            List<AreaCoverInfoBean> data = infoObjectEntity.data;
            coverList.clear();
            coverList.addAll(data);
            // After the reversal, the last item of the response is shown first.
            Collections.reverse(coverList);//反转
            adapter.notifyDataSetChanged();

            dealNoDataOption();
        }
    }

    private void dealNoDataOption() {
        // Passing 0 ends the refresh animation with no extra delay, before the empty-view check.
        refreshLayout.finishRefresh(0);
        if (coverList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            recyclerAreaCover.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            recyclerAreaCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The contract's other callbacks serve other screens of the same presenter and are left empty
     * here, since this screen only calls the area-cover list requests.
     */
    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> pageEntityBaseObjectEntity) {

    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> pageEntityBaseObjectEntity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> pageEntityBaseObjectEntity) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> pageEntityBaseObjectEntity) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseObjectEntity) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseObjectEntity) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> integerBaseObjectEntity) {

    }
}
