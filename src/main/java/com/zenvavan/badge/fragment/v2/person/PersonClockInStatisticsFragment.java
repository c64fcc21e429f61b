/*
 * Shows the attendance summary for the current project on one chosen day: a date label, the
 * on-duty count against a required minimum with an arc gauge, and a list of per-record statistics.
 * Each load sends two presenter requests for the selected date, duty configuration and the
 * statistics list, and each success callback fills its own part of the screen. Loads start on
 * init, on picking a date, on pull-to-refresh and on refreshView. selectDate and isShowProgress
 * are shared between these paths and the loading callbacks.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class PersonClockInStatisticsFragment extends BaseMvpFragment<StagePresenter> implements StageContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerStatistics)
    RecyclerView recyclerStatistics;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.textLeftNum)
    TextView textLeftNum;
    @BindView(R.id.textRightNum)
    TextView textRightNum;
    @BindView(R.id.arcProgressBar)
    ArcProgressBar arcProgressBar;
    /**
     * Built in initRecyclerView over recordList, so it must exist before any statistics response
     * arrives.
     */
    private ClockInStatisticsAdapter adapter;
    /**
     * Cleared and refilled in place, never reassigned, because this is the list handed to the
     * adapter.
     */
    private List<ClockInStatisticsBean> recordList = new ArrayList<>();
    /**
     * Always page 1 with a size of 1000, and load-more is disabled, so a single request is
     * expected to return the whole day.
     */
    private int page = 1;
    private int pageSize = 1000;
    /**
     * Year-month-day string split on '-'. It seeds the picker and goes out with both requests, so
     * a pull-to-refresh reloads the last picked day.
     */
    private String selectDate;
    /**
     * 当前视图是否显示加载状态
     */
    private boolean isShowProgress = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_clock_in_statistics;
    }

    /**
     * The presenter must be attached first, since getRecordList does nothing while mPresenter is
     * null. The adapter must exist before initDate fires the first requests.
     */
    @Override
    protected void init() {
        mPresenter = new StagePresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerStatistics);
        initDate();
    }

    /**
     * 设置当前时间，并获取对应的考勤信息
     */
    private void initDate() {
        String todayDate = BasisTimesUtils.getDeviceTimeOfYMD();
        textDate.setText(getChineseDate(todayDate));
        selectDate = todayDate;
        // Flagged so the first showLoading shows the progress dialog. Pull-to-refresh leaves it
        // false and relies on the refresh header instead.
        isShowProgress = true;
        getRecordList();
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        String splitDate[] = selectDate.split("-");
        int currentYear = Integer.parseInt(splitDate[0]);
        // DatePickerDialog months are zero-based, so month 3 in the stored string opens the picker
        // on index 2.
        int currentMonth = Integer.parseInt(splitDate[1]) - 1;
        int currentDay = Integer.parseInt(splitDate[2]);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is shifted back by one, so index 2 becomes 3 before
                // Utils.parseNumber formats it.
                String date = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                textDate.setText(getChineseDate(date));
                selectDate = date;
                isShowProgress = true;
                getRecordList();
            }
        }, currentYear, currentMonth, currentDay);
        // Caps the picker at today's date as converted by BasisTimesUtils, so later days cannot be
        // chosen.
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }

    /**
     * Rewrites a year-month-day string with 年, 月 and 日 after the year, month and day. The input
     * must have three numeric parts separated by '-', or parseInt or the array index throws.
     */
    private String getChineseDate(String todayDate) {
        String splitDate[] = todayDate.split("-");
        int year = Integer.parseInt(splitDate[0]);
        int month = Integer.parseInt(splitDate[1]);
        int day = Integer.parseInt(splitDate[2]);
        return year + "年" + Utils.parseNumber(month) + "月" + Utils.parseNumber(day) + "日";
    }

    /**
     * 获取当前项目考勤记录
     */
    private void getRecordList() {
        // Both requests use the same project id and date. The duty-config and statistics callbacks
        // each end the refresh, whichever returns first.
        if (mPresenter != null) {
            mPresenter.getDutyConfigInfo("application/json", SPHelper.getProjectId(), selectDate);
            mPresenter.getClockStatisticsList(SPHelper.getProjectId(), selectDate, page, pageSize);
        }
    }

    /**
     * 设置展示数据列表的RecyclerView
     *
     * @param recyclerView 要设置的RecyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list scrolls together with its parent instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ClockInStatisticsAdapter(getActivity(), recordList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // The header creator is set through a static method on SmartRefreshLayout, not on this
        // refreshLayout instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.translucent, R.color._333);
            return new ClassicsHeader(context);
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecordList();
            }
        });
    }

    @OnClick({R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                selectDate();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the current selectDate without setting isShowProgress, so no progress dialog is
     * requested.
     */
    @Override
    public void refreshView() {
        getRecordList();
    }

    @Override
    public void showLoading() {
        // Cleared on first use, so after a date change only one dialog opens even though two
        // requests are sent.
        if (isShowProgress) {
            isShowProgress = false;
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    /**
     * Dismisses unconditionally, including when showLoading skipped the dialog.
     */
    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    /**
     * Keeps any rows already shown and only reveals the empty layout when nothing is listed. The
     * server message is shown as given.
     */
    @Override
    public void onError(String message) {
        refreshLayout.finishRefresh(0);
        Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        if (recordList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Same handling as onError, but with a fixed network-error message.
     */
    @Override
    public void onNetError(String message) {
        refreshLayout.finishRefresh(0);
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        if (recordList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * These StageContract.View callbacks have empty bodies. Only the duty-config and
     * clock-statistics results change this screen.
     */
    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> entity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {

    }

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> entity) {

    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> entity) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> entity) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {

    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> entity) {

    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> entity) {

    }

    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> entity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {
        // A null entity or data leaves the previous counts and gauge unchanged, but the refresh is
        // still finished.
        if (entity != null && entity.data != null) {
            HomeDutyInfoEntity bean = entity.data;
            textRightNum.setText(bean.onDutyMinNumber + "");
            textLeftNum.setText(bean.onDutyNumber + "");
            // Casting to float first keeps the fraction. For example, 6 on duty against a minimum
            // of 8 gives 0.75, which is passed on as 75.
            float progress = (float) bean.onDutyNumber / bean.onDutyMinNumber;
            arcProgressBar.setProgress(progress * 100);
        }
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> entity) {
        // A null entity keeps the current rows. A null or empty list clears them, so an empty day
        // never keeps showing the previous day's records.
        if (entity != null) {
            List<ClockInStatisticsBean> list = entity.data;
            if (list != null && list.size() > 0) {
                recordList.clear();
                recordList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                recordList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh(0);
        // Runs on every outcome, so the empty layout always matches what recordList now holds.
        if (recordList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }
}
