/*
 * Shows one day's trend entries for the stored project and lets the user step back or forward a
 * day, or pick a date. The selectDate string is shared state. Every date change updates textDate,
 * selectDate and the forward-button state, then refetches. The presenter answers through
 * onGetTrendsListSuccess, which refills trendsList in place for the adapter, or through onError
 * and onNetError, which end the pull-to-refresh. isShowProgress starts true for the first load in
 * init, and onResume and re-showing clear it, so later loads skip the progress dialog.
 */
package com.zenvavan.badge.fragment.module.trends;

import android.app.DatePickerDialog;
import android.content.Context;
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

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.adapter.TrendsAdapter;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.mvp.presenter.ModulePresenter;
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

public class TrendsFragment extends BaseMvpFragment<ModulePresenter> implements ModuleContract.View{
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
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerTrends)
    RecyclerView recyclerTrends;

    /**
     * A hyphen-separated year-month-day string that selectDate() splits and that the day-step
     * methods parse as yyyy-MM-dd.
     */
    private String selectDate; //选择查看的日期
    /**
     * The adapter holds this same list, so it is only mutated in place (cleared and refilled) and
     * never reassigned.
     */
    private List<TrendsBean> trendsList = new ArrayList<>();
    private TrendsAdapter adapter;

    private boolean isShowProgress = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_trends;
    }

    @Override
    protected void init() {
        // The presenter must be attached before the first getTrends, which dereferences
        // mPresenter.
        mPresenter = new ModulePresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerTrends);
        // Must run before getTrends so selectDate is set when the request is built.
        initDate();

        isShowProgress = true;
        getTrends();
    }

    private void getTrends(){
        // The result arrives asynchronously through onGetTrendsListSuccess, or through onError or
        // onNetError.
        mPresenter.getTrendsList(SPHelper.getProjectId(), selectDate);
    }

    private void initRefresh(){
        // A static setter on SmartRefreshLayout, so the header choice is process-wide rather than
        // limited to this fragment's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });

        refreshLayout.setEnableRefresh(true);
        // The whole day's list comes from one request, so only pull-down refresh is offered.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the currently selected date and leaves isShowProgress as it is.
                getTrends();
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new TrendsAdapter(getActivity(), trendsList);
        recyclerView.setAdapter(adapter);
    }

    private void initDate(){
        // The initial view is the device's current day, so setAddOneDayClickOption disables the
        // forward button right away.
        String deviceDate = BasisTimesUtils.getDeviceTimeOfYMD();
        String deviceWeek = BasisTimesUtils.getWeek(deviceDate);
        textDate.setText(getChineseDate(deviceDate) + " " + deviceWeek);
        selectDate = deviceDate; //一开始查看的是安卓设备的时间
        setAddOneDayClickOption(deviceDate);
    }

    @OnClick({R.id.layout_add_one_day, R.id.layout_reduce_one_day, R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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

    private void selectDate(){
        // Expects three numeric parts. The month is lowered by one because DatePickerDialog uses
        // 0-based months, so a month part "08" becomes 7.
        String[] dateTemp = selectDate.split("-");
        int year = Integer.parseInt(dateTemp[0]);
        int month = Integer.parseInt(dateTemp[1]) - 1;
        int day = Integer.parseInt(dateTemp[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String yearStr = year + "";
                        String monthStr = Utils.parseNumber(monthOfYear + 1);
                        String dayStr = Utils.parseNumber(dayOfMonth);
                        String date = yearStr + "-" + monthStr + "-" + dayStr;
                        String week = BasisTimesUtils.getWeek(date);
                        textDate.setText(getChineseDate(date) + " " + week);
                        selectDate = date;
                        setAddOneDayClickOption(date);
                        getTrends();
                    }
                }, year, month, day);

        // The latest pickable day is the device's current day, which matches the forward button
        // being disabled on today.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    private void dateReduceOneDay(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // Calendar handles month and year rollover. Stepping back from the first of a month gives
        // the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String date = dateFormat.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        selectDate = date;
        setAddOneDayClickOption(date);
        getTrends();
    }

    /**
     * Reachable only while the forward layout is enabled, that is, while selectDate is not today,
     * so it cannot move past today.
     */
    private void dateAddOneDay(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String date = dateFormat.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        selectDate = date;
        setAddOneDayClickOption(date);
        getTrends();
    }

    /**
     * Compares the two parsed midnight times. Equal values give true. A parse failure gives false,
     * which leaves the forward button enabled.
     */
    public boolean ifDateIsToday(String todayDate, String selectDate){
        boolean ifDateIsToday = true;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dTodayDate = sdf.parse(todayDate);
            Date dSelectDate = sdf.parse(selectDate);
            long todayDateLong = dTodayDate.getTime();
            long selectDateLong = dSelectDate.getTime();

            if(selectDateLong != todayDateLong){
                ifDateIsToday = false;
            }
        } catch (Exception e) {
            ifDateIsToday = false;
        }

        return ifDateIsToday;
    }

    /**
     * Called after every change to selectDate so the forward control matches the newly selected
     * day.
     */
    private void setAddOneDayClickOption(String selectDate){
        String todayDate = BasisTimesUtils.getDeviceTimeOfYMD();
        boolean ifDateIsToday = ifDateIsToday(todayDate, selectDate);
        if(ifDateIsToday){
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else{
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     将美国的时间字符串转换为中国习惯的字符串
     @param dateStr：2019-8-9
     @return 2019年8月9日 */
    private String getChineseDate(String dateStr){
        // Integer.parseInt drops leading zeros, so "08" becomes 8 and the label reads without
        // padding.
        String[] dateTemp = dateStr.split("-");
        String year = Integer.parseInt(dateTemp[0]) + "年";
        String month = Integer.parseInt(dateTemp[1]) + "月";
        String day = Integer.parseInt(dateTemp[2]) + "日";

        return year + month + day;
    }

    @Override
    public void showLoading() {
        // Only the load started from init shows the dialog. Refresh, date changes and resume loads
        // run after onResume has cleared the flag.
        if (isShowProgress) {
            ((MainNewActivity)getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity)getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        // A delay of 0 ends the pull-to-refresh animation immediately, so a failed load doesn't
        // leave the header spinning.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onNetError(String message) {
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> entity) {
        // A null entity leaves the list, the views and the refresh state as they were.
        if (entity != null) {
            List<TrendsBean> temp = entity.data;
            // Clearing before the null check means a response without data empties the list and
            // shows the no-data layout.
            trendsList.clear();
            if(temp != null){
                trendsList.addAll(temp);
            }
            adapter.notifyDataSetChanged();

            // For an empty day the whole refresh layout is hidden, so pull-to-refresh is
            // unavailable until the date changes or the fragment resumes.
            if (trendsList.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            refreshLayout.finishRefresh(0);
        }
    }

    //以下为无用方法
    @Override
    public void refreshView() {

    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> entity) {

    }

    @Override
    public void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> entity) {

    }

    @Override
    public void onAcceptPointTaskSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onConfirmPointTaskCacheSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> entity) {

    }

    @Override
    public void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> entity) {
    }

    @Override
    public void onSubmitInspectResultSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches when the fragment becomes visible again after being hidden, without the
        // progress dialog.
        if (!hidden) {
            isShowProgress = false;
            getTrends();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the selected date quietly, keeping the list current after returning
        // from another screen.
        isShowProgress = false;
        getTrends();
    }
}
