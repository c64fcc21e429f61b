/*
 * Shows a two-column grid of per-building work data for one selected day, with controls to step
 * the day back or forward, pick it from a calendar, and pull down to reload. init attaches a
 * BuildingDataPresenter, sets the day to the device's current date, prepares the grid and
 * pull-to-refresh, and then asks the presenter for the list. The presenter answers through the
 * BuildingDataContract.View callbacks, and only the cover-rate list success, onError and
 * onNetError change this screen. The selectDate field, in yyyy-MM-dd form, is written by every
 * date control and read by every load, and buildingList holds the rows the grid shows.
 */
package com.zenvavan.badge.fragment.v2.building;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.adapter.BuildingWorkDetailAdapter;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.mvp.contract.BuildingDataContract;
import com.zenvavan.badge.mvp.presenter.BuildingDataPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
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

/**
 * 楼宇详情数据
 */

public class BuildingWorkDetailFragment extends BaseMvpFragment<BuildingDataPresenter> implements BuildingDataContract.View {
    /**
     * Rows for the grid, refilled in place on each successful load. Item clicks index into this
     * list by adapter position, so it must stay in the order the grid displays.
     */
    private List<BuildingWorkDetailBean> buildingList = new ArrayList<>();
    private BuildingWorkDetailAdapter buildingWorkDetailAdapter;
    /**
     * Selected day as yyyy-MM-dd. The date controls split it on '-' and parse the parts, so
     * anything that writes it must keep that exact form.
     */
    public String selectDate;
    /**
     * Starts true and is only ever set to false, by refreshView. The progress dialog therefore
     * appears for loads before the first refreshView call and not after.
     */
    private boolean isNeedShowProgress = true;  //是否需要显示加载框
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.textDeathTime)
    TextView textDeathTime;
    @BindView(R.id.layoutNoBuildingData)
    LinearLayout layoutNoBuildingData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerBuilding)
    RecyclerView recyclerBuilding;

    @Override
    protected void init() {
        // The presenter must be attached before getBuildingData below, which calls it. initDate
        // runs first so that selectDate is set when the request is built.
        mPresenter = new BuildingDataPresenter();
        mPresenter.attachView(this);
        initDate();
        initRecyclerView(recyclerBuilding);
        initRefresh();
        getBuildingData();
    }

    private void getBuildingData() {
        // The cutoff caption is rewritten on every load, pull-to-refresh included, before the
        // request goes out.
        textDeathTime.setText("最新数据截止至" + BasisTimesUtils.getCurrentTimeReduce5());
        // Without a project id no request is sent, so no result callback runs and the list keeps
        // what it showed before.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            mPresenter.getBuildingCoverRateList(SPHelper.getProjectId(), selectDate);
        }
    }


    private void initRefresh() {
        int colors[] = new int[]{R.color.translucent, R.color._333};
        // setDefaultRefreshHeaderCreator is static, so it sets a default for SmartRefreshLayout in
        // the whole process, not only for refreshLayout. The creator applies the two colour
        // resources and returns a ClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(colors);
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used. The spinner it starts is stopped by finishRefresh in
        // noDataOption.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBuildingData();
            }
        });
    }


    private void initRecyclerView(RecyclerView recyclerBuilding) {
        recyclerBuilding.setHasFixedSize(true);
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerBuilding.setLayoutManager(gridLayoutManager);
        recyclerBuilding.setNestedScrollingEnabled(false);
        buildingWorkDetailAdapter = new BuildingWorkDetailAdapter(getActivity(), buildingList);
        buildingWorkDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //统计点击数据
                clickAgentCount("100");
                // Each tap logs two analytics events, with ids 100 and 34, and both carry the
                // project and user attribute built in clickAgentCount.
                clickAgentCount("34");
                // position comes from the adapter and indexes buildingList directly. The detail
                // screen receives this row's unitId and unitName plus the currently selected day,
                // so it opens on the same date.
                BuildingWorkDetailBean bean = buildingList.get(position);
                //跳转至详情
                Intent intent = new Intent(getActivity(), BuildingWorkDetailInfoActivity.class);
                intent.putExtra("unitId", bean.unitId);
                intent.putExtra("unitName", bean.unitName);
                intent.putExtra("selectDate", selectDate);
                startActivity(intent);
            }
        });
        recyclerBuilding.setAdapter(buildingWorkDetailAdapter);
    }

    //统计点击事件
    public void clickAgentCount(String targetId) {
        // The single attribute joins the project name and the lowercased user name with a slash,
        // and MobclickAgent records it under the given event id.
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), targetId, map);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_building_work_detail;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the data without the progress dialog, and hiding resets
        // ClickUtils.lastClickTime6 to 0.
        if (!hidden) {
            refreshView();
        } else {
            ClickUtils.lastClickTime6 = 0;
        }
    }

    @Override
    public void refreshView() {
        // Clearing the flag first makes showLoading skip the dialog for this load and all later
        // ones.
        isNeedShowProgress = false;
        getBuildingData();
    }


    @OnClick({R.id.layout_add_one_day, R.id.layout_reduce_one_day, R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        // The three ids here match the click handlers wired in the view binding. A click from any
        // other view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.layout_add_one_day: //日期加一天
                dateAddOneDay();
                break;
            case R.id.layout_reduce_one_day: //日期减一天
                dateReduceOneDay();
                break;
            case R.id.layoutSelectDate: //选择日期
                selectDate();
                break;
        }
    }

    //日期减一天
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar currentDate = Calendar.getInstance();
        // Calendar shifts the day so month and year boundaries roll over; for example, the first
        // of a month minus one day gives the last day of the previous month. Formatting the result
        // with yyyy-MM-dd keeps selectDate in its required form.
        currentDate.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        currentDate.add(Calendar.DATE, -1);
        String currentTime = sdf.format(currentDate.getTime());
        String week = BasisTimesUtils.getWeek(currentTime);
        String currentTimeMm = getChineseDate(currentTime);
        textDate.setText(currentTimeMm + " " + week);
        // selectDate must be updated before refreshView, because getBuildingData reads the field.
        // setAddOneDayClickOption then disables the forward button if the new day is the device's
        // current day.
        selectDate = currentTime;
        setAddOneDayClickOption(currentTime);
        refreshView();
    }

    //日期加一天
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // Same steps as dateReduceOneDay, but moving one day forward.
        currentDate.add(Calendar.DATE, 1);
        String currentTime = sdf.format(currentDate.getTime());
        String week = BasisTimesUtils.getWeek(currentTime);
        String currentTimeMm = getChineseDate(currentTime);
        textDate.setText(currentTimeMm + " " + week);
        selectDate = currentTime;
        setAddOneDayClickOption(currentTime);
        refreshView();
    }

    private String getChineseDate(String date) {
        // Integer.parseInt drops leading zeros, so the parts 03 and 09 become 3月 and 9日. The input
        // must have three dash-separated numeric parts, or the parsing or array indexing throws.
        String[] dateArray = date.split("-");
        return Integer.parseInt(dateArray[0]) + "年" + Integer.parseInt(dateArray[1]) + "月" + Integer.parseInt(dateArray[2]) + "日";
    }

    //初始化日期(默认当前日期)
    private void initDate() {
        // The device's date is the starting selection, so the forward button normally starts
        // disabled.
        String currentDate = BasisTimesUtils.getDeviceTimeOfYMD();
        String week = BasisTimesUtils.getWeek(currentDate);
        textDate.setText(getChineseDate(currentDate) + " " + week);
        selectDate = currentDate;
        setAddOneDayClickOption(currentDate);
    }


    private void selectDate() {
        String[] selectDateArray = selectDate.split("-");
        int selectYear = Integer.parseInt(selectDateArray[0]);
        // DatePickerDialog months are zero-based, so one is subtracted here and added back in
        // onDateSet.
        int selectMonth = Integer.parseInt(selectDateArray[1]) - 1;
        int selectDay = Integer.parseInt(selectDateArray[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // This local selectDate shadows the field, which is why the field is assigned
                // through BuildingWorkDetailFragment.this below. The built string must match
                // yyyy-MM-dd for the later split and parse calls.
                String selectDate = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                String week = BasisTimesUtils.getWeek(selectDate);
                String mvpSelectTimeStartMm = getChineseDate(selectDate);
                textDate.setText(mvpSelectTimeStartMm + " " + week);
                BuildingWorkDetailFragment.this.selectDate = selectDate;
                setAddOneDayClickOption(selectDate);
                refreshView();
            }
        }, selectYear, selectMonth, selectDay);
        //设置日期最大值为当前时间
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Capping the picker at the device's current day matches the forward button being disabled
        // on that day.
        datePicker.setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }


    /**
     * Runs after every change of the selected day, so the forward button's enabled state and its
     * gray or normal icon follow the new date.
     */
    private void setAddOneDayClickOption(String selectDate) {
        String currentTime = BasisTimesUtils.getDeviceTimeOfYMD();
        boolean isToday = ifDateIsToday(currentTime, selectDate);
        if (isToday) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }


    /**
     * Both strings are parsed with the same pattern, so equal millisecond values mean the same
     * calendar day. A parse failure is swallowed and returns false, which leaves the forward
     * button enabled.
     */
    public boolean ifDateIsToday(String currentDate, String selectDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date nowDate = sdf.parse(currentDate);
            Date mDate = sdf.parse(selectDate);
            long times = mDate.getTime();
            long times1 = nowDate.getTime();
            return times == times1;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void showLoading() {
        // The dialog appears only while isNeedShowProgress is true. The cast requires the host
        // activity to be MainNewActivity, and hideLoading makes the same cast without checking the
        // flag.
        if (isNeedShowProgress) {
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }


    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        // A failed request empties the backing list, and noDataOption then switches to the
        // empty-state view and stops the spinner.
        buildingList.clear();
        noDataOption();
    }

    @Override
    public void onNetError(String msg) {
        // With a connection the server's message is shown; without one, a fixed network-error
        // message replaces it.
        boolean isNetworkConnected = Utils.isNetworkConnected(getActivity());
        if (isNetworkConnected) {
            Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        buildingList.clear();
        noDataOption();
    }

    /**
     * This screen reacts only to the cover-rate list result, so this callback and the ones after
     * it leave the view unchanged.
     */
    @Override
    public void clearListData() {

    }

    @Override
    public void onGetBuildingCoverRateListError(String msg) {

    }

    @Override
    public void onGetBuildingCoverRateListSuccess(BaseObjectEntity<List<BuildingWorkDetailBean>> data) {
        // A null response leaves the rows untouched, while a null list inside it empties them.
        // Either way, noDataOption then updates the empty state and stops the spinner.
        if (data != null) {
            List<BuildingWorkDetailBean> list = data.data;
            buildingList.clear();
            if (list != null) {
                buildingList.addAll(list);
            }
            buildingWorkDetailAdapter.notifyDataSetChanged();
        }
        noDataOption();
    }

    private void noDataOption() {
        // With rows, the list area is shown and the empty-state view hidden; with an empty list,
        // the reverse.
        if (buildingList.size() > 0) {
            layoutNoBuildingData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            layoutNoBuildingData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        // Runs after each load outcome handled here, so a pull-to-refresh spinner stops; 0 means
        // no delay.
        refreshLayout.finishRefresh(0);
    }


    @Override
    public void onGetBuildingCoverDetailSuccess(BaseObjectEntity<BuildingWorkDetailInfoBean> data) {

    }


    @Override
    public void onGetBuildingHighFrequencyDetailError(String msg) {

    }

    @Override
    public void onGetBuildingHighFrequencyDetailSuccess(BaseObjectEntity<BuildingHighFrequencyWorkDetailBean> data) {

    }

    @Override
    public void onGetUnitCleanerListSuccess(BaseObjectEntity<List<WorkPersonInfoBean>> data) {

    }

    @Override
    public void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> data) {

    }


    @Override
    public void onGetBuildingCoverRateSuccess(BaseObjectEntity<BuildingCoverRateBean> data) {

    }
}
