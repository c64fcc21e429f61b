/*
 * Lists the tasks returned for one selected month and lets the user move between months, from
 * January of the previous calendar year up to the device's current month. Month state lives in
 * selectMonth as a dash-separated year-month, and maxYearMonth holds the upper bound. initDate
 * must run before any request because getTaskTrendsList splits selectMonth. The arrows, the wheel
 * picker and pull-to-refresh all rebuild the JSON body and call the presenter. The presenter's
 * success or error callback then refills the shared list and swaps between the list and the
 * empty-state layout.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.FinishCheckTaskTrendsAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.TaskTrendsContract;
import com.zenvavan.badge.mvp.presenter.TaskTrendsPresenter;
import com.zenvavan.badge.network.ConfigManager;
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

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinishedCheckFragment extends BaseMvpFragment<TaskTrendsPresenter> implements TaskTrendsContract.View {

    @BindView(R.id.recyclerFinishCheckTaskTrends)
    RecyclerView recyclerFinishCheckTaskTrends;
    @BindView(R.id.refreshFinishCheckTaskTrends)
    SmartRefreshLayout refreshFinishCheckTaskTrends;
    @BindView(R.id.layoutFinishCheckTaskTrendsNoData)
    LinearLayout layoutFinishCheckTaskTrendsNoData;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;

    /**
     * Built once in initRecyclerView around finishCheckTaskTrendsList, so that list instance must
     * be changed in place and never reassigned.
     */
    private FinishCheckTaskTrendsAdapter finishCheckTaskTrendsAdapter;
    private List<TaskTrendsBean> finishCheckTaskTrendsList = new ArrayList<>();

    /**
     * Gates the progress dialog in showLoading: true after init, and set false by refreshList and
     * refreshView, with nothing here setting it back to true.
     */
    private boolean isNeedShowProgress = true;

    public String selectMonth;
    public String maxYearMonth;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_trends_finish_check;
    }

    @Override
    protected void init() {
        // The presenter is attached before initDate and the first request so that the view
        // callbacks have a target.
        mPresenter = new TaskTrendsPresenter();
        mPresenter.attachView(this);
        initDate();
        initRefresh();
        initRecyclerView(recyclerFinishCheckTaskTrends);
        // Without a project id no request is made, and the empty-state layout replaces the refresh
        // layout from the start.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            isNeedShowProgress = true;
            getTaskTrendsList();
        } else {
            layoutFinishCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            refreshFinishCheckTaskTrends.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a JSON body holding a one-element taskStatus array with 1, the project id, and a time
     * range spanning the whole selected month. Nothing is sent if the project id is empty or the
     * presenter is null.
     */
    private void getTaskTrendsList() {
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            if (mPresenter != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(1);
                    jsonObject.put("taskStatus", jsonArray);
                    jsonObject.put("projectId", SPHelper.getProjectId());
                    // Query range: the whole selected month
                    String ym = selectMonth;
                    // The range starts at day 01, 00:00:00 of selectMonth.
                    String startDay = ym + "-" + "01 00:00:00";
                    String[] ymArray = ym.split("-");
                    String year = ymArray[0];
                    String month = ymArray[1];
                    // The end is the day BasisTimesUtils gives for that year and month, plus
                    // 23:59:59, so the range covers every second of the month.
                    Date supportEndDayOfMonth = BasisTimesUtils.getSupportEndDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));
                    String endYMD = BasisTimesUtils.getYmdByDate(supportEndDayOfMonth);
                    String endDay = endYMD + " " + "23:59:59";
                    jsonObject.put("startTime", startDay);
                    jsonObject.put("endTime", endDay);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    mPresenter.getFinishCheckTaskTrendsList(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The display label returned by getChineseDate is discarded; the call is made only because it
     * sets maxYearMonth from the device date. Starting selectMonth at that maximum leaves the
     * forward arrow disabled at first.
     */
    private void initDate() {
        String deviceYM = BasisTimesUtils.getDeviceTimeOfYMD();
        getChineseDate(deviceYM);

        selectMonth = maxYearMonth;
        String deviceSelectedTime = selectMonth;
        String selectedTime = getSelectedChineseDate(deviceSelectedTime);
        textDate.setText(selectedTime);
        setAddOneDayClickOption(selectMonth);
    }

    /**
     * Reads only the first two dash-separated parts, writes maxYearMonth as a side effect, and
     * returns a year/month label.
     */
    private String getChineseDate(String dateString) {
        String[] ym = dateString.split("-");
        int year = Integer.parseInt(ym[0]);
        int month = Integer.parseInt(ym[1]);

        maxYearMonth = year+"-"+ Utils.parseNumber(month);

        return year+"年"+Utils.parseNumber(month)+"月";
    }

    /**
     * Both parts go through Integer.parseInt, so a month written "03" is shown as 3.
     */
    private String getSelectedChineseDate(String dateString) {
        String[] ym = dateString.split("-");
        String year = ym[0];
        String month = ym[1];

        return Integer.parseInt(year)+"年"+Integer.parseInt(month)+"月";
    }

    /**
     * Keeps the arrows inside the same bounds the picker uses. Forward is disabled at
     * maxYearMonth, and back is disabled at January of the previous calendar year.
     */
    private void setAddOneDayClickOption(String dateString) {
        if (ifDateIsCurrentMonth(dateString)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }

        if (ifDateIsMinYearMonth(dateString)) {
            layout_reduce_one_day.setEnabled(false);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day_gray);
        } else {
            layout_reduce_one_day.setEnabled(true);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day);
        }
    }

    /**
     * Builds "<previous year>-1", which the "yyyy-MM" pattern parses as January, and tests for
     * exact equality only. Any parse failure returns false, leaving the back arrow enabled.
     */
    public boolean ifDateIsMinYearMonth(String date) {
        int minYearMonth = Calendar.getInstance().get(Calendar.YEAR) - 1;
        String minYearMonthFormat = minYearMonth + "-" + "1";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");

        boolean b = false;
        try {
            Date minDate = formatter.parse(minYearMonthFormat);
            Date selectDate = formatter.parse(date);
            if (selectDate.getTime() == minDate.getTime()) {
                b = true;
            }
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    /**
     * Depends on maxYearMonth being set first; a null or unparsable value is caught and gives
     * false.
     */
    public boolean ifDateIsCurrentMonth(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        boolean b = false;
        try {
            Date maxDate = formatter.parse(maxYearMonth);
            Date selectDate = formatter.parse(date);
            if (selectDate.getTime() == maxDate.getTime()) {
                b = true;
            }
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    /**
     * Each control needs a network connection; when offline it shows a toast and leaves
     * selectMonth unchanged.
     */
    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                if (Utils.isNetworkConnected(getActivity())) {
                    selectYearMonth();
                } else {
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.layout_add_one_day:
                if (Utils.isNetworkConnected(getActivity())) {
                    dateAddOneDay();
                } else {
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.layout_reduce_one_day:
                if (Utils.isNetworkConnected(getActivity())) {
                    dateReduceOneDay();
                } else {
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                }
                break;
        }
    }

    /**
     * Calendar.add rolls the year, so stepping back from January gives December of the year
     * before. The label, selectMonth and the arrow states are updated before the request, because
     * getTaskTrendsList reads selectMonth.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYM(selectMonth.toString()));
        calendar.add(Calendar.MONTH, -1);
        String newDateFormat = formatter.format(calendar.getTime());

        textDate.setText(getSelectedChineseDate(newDateFormat.toString()));
        selectMonth = newDateFormat;

        setAddOneDayClickOption(newDateFormat);

        getTaskTrendsList();
    }

    /**
     * Same path as dateReduceOneDay in the other direction; December rolls to January of the
     * following year.
     */
    private void dateAddOneDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYM(selectMonth.toString()));
        calendar.add(Calendar.MONTH, 1);
        String newDateFormat = formatter.format(calendar.getTime());

        textDate.setText(getSelectedChineseDate(newDateFormat.toString()));
        selectMonth = newDateFormat;

        setAddOneDayClickOption(newDateFormat);

        getTaskTrendsList();
    }

    /**
     * The wheel shows only the year and month columns. It opens on the current selectMonth, and
     * its range matches the arrow limits: January of the previous year through maxYearMonth.
     */
    private void selectYearMonth() {
        String ym = selectMonth;
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(BasisTimesUtils.stringToDate(ym));

        Calendar startTimeCalendar = Calendar.getInstance();
        Calendar endTimeCalendar = Calendar.getInstance();
        int minYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        startTimeCalendar.setTime(BasisTimesUtils.stringToDate(minYear + "-" + 1));
        endTimeCalendar.setTime(BasisTimesUtils.stringToDate(maxYearMonth));

        TimePickerView timePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Follows the same order as the arrows: label, then state, then arrow states, then
                // the request.
                String selectedDate = BasisTimesUtils.getYmByDate(date);
                textDate.setText(getSelectedChineseDate(selectedDate));
                selectMonth = selectedDate;

                setAddOneDayClickOption(selectMonth);

                getTaskTrendsList();
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择月份")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xFF1DC3B9)//确定按钮文字颜色
                .setCancelColor(0xFF1DC3B9)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(currentCalendar)
                .setRangDate(startTimeCalendar, endTimeCalendar)//起始终止年月设定
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        timePickerView.show();
    }

    /**
     * Item clicks proceed only when ClickUtils.isFastClick() returns true. The clicked bean goes
     * to the detail screen under request code 1000, which onActivityResult handles.
     */
    private void initRecyclerView(RecyclerView rv) {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        finishCheckTaskTrendsAdapter = new FinishCheckTaskTrendsAdapter(getActivity(), finishCheckTaskTrendsList);
        finishCheckTaskTrendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    TaskTrendsBean clickBean = finishCheckTaskTrendsList.get(position);
                    Intent intent = new Intent(getActivity(), FinishCheckTaskTrendsDetailActivity.class);
                    intent.putExtra("finishCheckTaskTrendsBean", clickBean);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        rv.setAdapter(finishCheckTaskTrendsAdapter);
    }

    /**
     * Only a RESULT_OK for request 1000 acts. It casts the parent to TaskTrendsFragment, so this
     * fragment must be hosted inside one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    TaskTrendsFragment fragment = (TaskTrendsFragment) getParentFragment();
                    fragment.refreshView();
                    break;
            }
        }
    }

    /**
     * setDefaultRefreshHeaderCreator is static, so it affects every SmartRefreshLayout created
     * afterwards, not just this one. A pull reloads the current selectMonth with whatever
     * isNeedShowProgress last held.
     */
    private void initRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshFinishCheckTaskTrends.setEnableRefresh(true);
        refreshFinishCheckTaskTrends.setEnableLoadMore(false);
        refreshFinishCheckTaskTrends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTaskTrendsList();
            }
        });
    }

    /**
     * Reloads when the list is empty, or when the ConfigManager flag is set. The flag is cleared
     * before the request, so a second call fetches only if the list is empty. Both paths suppress
     * the progress dialog.
     */
    public void refreshList() {
        if (finishCheckTaskTrendsList.size() == 0) {
            isNeedShowProgress = false;
            getTaskTrendsList();
        } else {
            if (ConfigManager.isChangedProjectRefreshFinishCheckTaskTrends) {
                ConfigManager.isChangedProjectRefreshFinishCheckTaskTrends = false;
                isNeedShowProgress = false;
                getTaskTrendsList();
            }
        }
    }

    @Override
    public void refreshView() {
        isNeedShowProgress = false;
        getTaskTrendsList();
    }

    @Override
    public void clearListData() {
        finishCheckTaskTrendsList.clear();
    }

    @Override
    public void showLoading() {
        if (isNeedShowProgress) {
            MainNewActivity activity = (MainNewActivity) getActivity();
            activity.showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        MainNewActivity activity = (MainNewActivity) getActivity();
        activity.dismissProgressDialog();
    }

    @Override
    public void onError(String error) {
        Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * These empty callbacks belong to the shared contract's other requests; this screen reacts
     * only to the finished-check list calls.
     */
    @Override
    public void onGetNoCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseObjectEntity) {
        
    }

    /**
     * Clear plus addAll keeps the adapter's list reference. Null data leaves the list empty, which
     * shows the empty-state layout. A null entity changes nothing.
     */
    @Override
    public void onGetFinishCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseObjectEntity) {
        if (baseObjectEntity != null) {
            List<TaskTrendsBean> chechFinisihItemList = baseObjectEntity.data;
            finishCheckTaskTrendsList.clear();
            if (chechFinisihItemList != null) {
                finishCheckTaskTrendsList.addAll(chechFinisihItemList);
            }
            finishCheckTaskTrendsAdapter.notifyDataSetChanged();
            noDataOption();
        }
    }

    /**
     * On error the previous list contents stay, and visibility is decided from them.
     */
    @Override
    public void onGetFinishCheckTaskTrendsListError(String error) {
        noDataOption();
    }

    /**
     * finishRefresh(0) ends any pull animation immediately. When the list is empty the refresh
     * layout is hidden, so only a month change or refreshList can load again.
     */
    private void noDataOption() {
        refreshFinishCheckTaskTrends.finishRefresh(0);
        if (finishCheckTaskTrendsList.size() == 0) {
            layoutFinishCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            refreshFinishCheckTaskTrends.setVisibility(View.GONE);
        } else {
            layoutFinishCheckTaskTrendsNoData.setVisibility(View.GONE);
            refreshFinishCheckTaskTrends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetCheckTaskTotalSuccess(BaseObjectEntity<TaskNumberBean> baseObjectEntity) {
        
    }

    @Override
    public void onGetCheckTaskTotalError(String error) {
        
    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> baseObjectEntity) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListError(String error) {

    }

    @Override
    public void onRefreshNoCompleteCheckTaskListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> baseObjectEntity) {

    }

    @Override
    public void onGetCheckTaskCompleteListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseObjectEntity) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> baseObjectEntity) {

    }

    @Override
    public void onSubmitTaskTrendsSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetTaskTrendsDetailSuccess(BaseObjectEntity<TaskTrendsDetailBean> baseObjectEntity) {
        
    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObjectEntity) {
        
    }

    @Override
    public void onGetTaskPersonListError(String error) {
        
    }
}
