/*
 * Shows a month-by-month list of finished check tasks for the project stored in SPHelper, and lets
 * the user change the month with previous/next arrows or a year-month picker. Every month change
 * runs the same steps: update selectMonth and the header text, enable or grey the arrows through
 * setAddOneDayClickOption, then call getTaskTrendsList, which posts a JSON body through
 * TaskTrendsPresenter. The presenter answers through TaskTrendsContract.View callbacks, and only
 * the finished-list success and error callbacks change this screen. They refill the list the
 * adapter shares and swap between the list and the empty layout. The selectable range runs from
 * January of the previous calendar year up to maxYearMonth, and isNeedShowProgress decides whether
 * a request shows the progress dialog.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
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

public class FinishCheckActivity extends BaseMvpActivity<TaskTrendsPresenter> implements TaskTrendsContract.View {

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

    @BindView(R.id.layoutFinishCheckTaskTrendsNoData)
    LinearLayout layoutFinishCheckTaskTrendsNoData;
    @BindView(R.id.refreshFinishCheckTaskTrends)
    SmartRefreshLayout refreshFinishCheckTaskTrends;
    @BindView(R.id.recyclerFinishCheckTaskTrends)
    RecyclerView recyclerFinishCheckTaskTrends;


    //最大日期
    public String maxYearMonth;
    //被选择的日期
    public String selectMonth;
    //适配器
    private FinishCheckTaskTrendsAdapter finishCheckTaskTrendsAdapter;
    //数据list
    private List<TaskTrendsBean> finishCheckTaskTrendsList = new ArrayList<>();

    //是否需要进度动画
    private boolean isNeedShowProgress = true;

    //初始化方法
    @Override
    protected void init() {
        // The presenter is created and attached before any request, because getTaskTrendsList
        // returns early while mPresenter is null.
        mPresenter = new TaskTrendsPresenter();
        mPresenter.attachView(this);
        //设置状态栏颜色
        ImmersionBar.with(FinishCheckActivity.this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white).statusBarColor(R.color.white).fitsSystemWindows(true).init();

        //初始化titlebar
        initTitleBar();
        //时间选择器
        initDate();
        //初始化刷新组件
        initRefresh();
        //列表
        initRecyclerView(recyclerFinishCheckTaskTrends);
        //先判断有没有项目
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            // The first load shows the progress dialog. It relies on initDate having already set
            // selectMonth, which getTaskTrendsList splits on '-'.
            isNeedShowProgress = true;
            //获取数据
            getTaskTrendsList();
        } else {
            //显示空布局
            layoutFinishCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            // With no project stored, no request is made and the empty layout replaces the refresh
            // container.
            refreshFinishCheckTaskTrends.setVisibility(View.GONE);
        }
    }

    /* 初始化titlebar*/
    private void initTitleBar() {
        // Only the left (back) button has behavior, and it closes the activity.
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                //左侧返回事件拦截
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

    /* 请求接口*/
    private void getTaskTrendsList() {
        // Both guards return silently, so with no project or no presenter nothing is requested and
        // a running pull-refresh is not finished here.
        if (TextUtils.isEmpty(SPHelper.getProjectId())) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        //参数
        try {
            // The body carries taskStatus as a one-element array [1], projectId from SPHelper, and
            // a time window covering the selected month.
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(1);
            jsonObject.put("taskStatus", jsonArray);
            jsonObject.put("projectId", SPHelper.getProjectId());
            // selectMonth is expected as 'yyyy-MM', so ymd[0] is the year and ymd[1] the month.
            String[] ymd = selectMonth.split("-");

            // maxDate is the year-month-day string BasisTimesUtils builds from the end day it
            // returns for that year and month; it closes the window with 23:59:59.
            String maxDate = BasisTimesUtils.getYmdByDate(BasisTimesUtils.getSupportEndDayOfMonth(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1])));

            // The window opens on day 01 at 00:00:00 by string concatenation on selectMonth as it
            // stands; for example, 'YYYY-03' gives 'YYYY-03-01 00:00:00'.
            jsonObject.put("startTime", selectMonth + "-01" + " 00:00:00");
            jsonObject.put("endTime", maxDate + " 23:59:59");

            //封装参数
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            //接口
            mPresenter.getFinishCheckTaskTrendsList(requestBody);
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed, no request is sent, and the screen is
            // left as it was.
            e.printStackTrace();
        }
    }

    /* 时间选中*/
    private void initDate() {
        //获取当前日期得到年月日
        String ymd = BasisTimesUtils.getDeviceTimeOfYMD();
        //转化为中文格式
        getChineseDate(ymd);
        // getChineseDate is called for its side effect of setting maxYearMonth, and its return
        // value is dropped. The first selected month is therefore the device's current month,
        // which also greys the next arrow.
        selectMonth = maxYearMonth;
        textDate.setText(getSelectedChineseDate(selectMonth));
        setAddOneDayClickOption(selectMonth);
    }

    /* 获取中文日期*/
    private String getChineseDate(String ymd) {
        // Only year and month are read from the split; for example, 'YYYY-07-15' gives year YYYY
        // and month 7, which maxYearMonth joins through Utils.parseNumber(month).
        String[] split = ymd.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        maxYearMonth = year + "-" + Utils.parseNumber(month);
        return year + "年" + Utils.parseNumber(month) + "月";
    }

    /* 获取被选中的日期*/
    private String getSelectedChineseDate(String ymd) {
        String[] split = ymd.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        // Unlike getChineseDate, the month is not passed through Utils.parseNumber, so 'YYYY-03'
        // is shown as YYYY年3月.
        String day = year + "年" + month + "月";
        return day;
    }

    /* 设置加一月和减一月的点击和颜色*/
    private void setAddOneDayClickOption(String ymd) {
        // The next arrow is disabled only when ymd equals maxYearMonth, and the previous arrow
        // only when it equals January of last year. Disabling the layouts is what keeps the arrows
        // inside that range, since dateAddOneDay and dateReduceOneDay do no bound check of their
        // own.
        if (ifDateIsCurrentMonth(ymd)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
        if (ifDateIsMinYearMonth(ymd)) {
            layout_reduce_one_day.setEnabled(false);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day_gray);
        } else {
            layout_reduce_one_day.setEnabled(true);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day);
        }
    }

    /* 是不是最小的年月*/
    public boolean ifDateIsMinYearMonth(String date) {
        //转化成年月
        Calendar calendar = Calendar.getInstance();
        // The minimum is January of the previous calendar year, written with a one-digit month.
        // SimpleDateFormat reads '1' as month 1, so it compares equal to 'yyyy-01'.
        int year = calendar.get(Calendar.YEAR) - 1;
        String minYearMonth = year + "-" + "1";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Date minDate = sdf.parse(minYearMonth);
            Date nowDate = sdf.parse(date);
            // Both strings parse to the first of their month at midnight in the default time zone,
            // so equal millisecond values mean the same year and month. Any parse exception makes
            // the method return false.
            if (nowDate.getTime() == minDate.getTime()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /* 是不是当月*/
    public boolean ifDateIsCurrentMonth(String date) {
        //转化成年月
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            // The comparison is against maxYearMonth as captured in initDate, not the live clock.
            // A parse failure returns false, which leaves the next arrow enabled.
            Date time = sdf.parse(maxYearMonth);
            Date nowDate = sdf.parse(date);
            if (nowDate.getTime() == time.getTime()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @OnClick({R.id.layout_add_one_day, R.id.layout_reduce_one_day, R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_add_one_day:
                // Each of the three actions runs only with a network connection. When offline, a
                // toast is shown and selectMonth and the arrows stay unchanged.
                if (Utils.isNetworkConnected(FinishCheckActivity.this)) {
                    dateAddOneDay();
                } else {
                    Toasty.error(FinishCheckActivity.this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.layout_reduce_one_day:
                if (Utils.isNetworkConnected(FinishCheckActivity.this)) {
                    dateReduceOneDay();
                } else {
                    Toasty.error(FinishCheckActivity.this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.layoutSelectDate:
                if (Utils.isNetworkConnected(FinishCheckActivity.this)) {
                    selectYearMonth();
                } else {
                    Toasty.error(FinishCheckActivity.this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
                }
                break;
        }
    }

    /* 月减一*/
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar cal = Calendar.getInstance();
        // getDateOfYM turns selectMonth back into a Date. Calendar.add rolls the year, so a
        // selected January becomes December of the previous year, formatted back as 'yyyy-MM'.
        cal.setTime(BasisTimesUtils.getDateOfYM(selectMonth));
        cal.add(Calendar.MONTH, -1);
        String date = sdf.format(cal.getTime());
        //选中的日期
        textDate.setText(getSelectedChineseDate(date));
        // selectMonth must be updated before getTaskTrendsList, which reads it to build the
        // request window.
        selectMonth = date;
        //设置点击事件以及日期颜色
        setAddOneDayClickOption(date);
        //获取数据
        getTaskTrendsList();
    }

    /* 月加一*/
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar cal = Calendar.getInstance();
        cal.setTime(BasisTimesUtils.getDateOfYM(selectMonth));
        // Adding one month likewise rolls December into January of the next year.
        cal.add(Calendar.MONTH, 1);
        String date = sdf.format(cal.getTime());
        //选中的日期
        textDate.setText(getSelectedChineseDate(date));
        selectMonth = date;
        //设置点击事件以及日期颜色
        setAddOneDayClickOption(date);
        //获取数据
        getTaskTrendsList();
    }

    /* 选择年月*/
    private void selectYearMonth() {

        //时间选择器
        final Calendar selectedDate = Calendar.getInstance();
        // The picker opens at the current selection and is bounded from January of last year to
        // maxYearMonth, the same range the arrows allow.
        selectedDate.setTime(BasisTimesUtils.stringToDate(selectMonth));
        //起始时间
        final Calendar startDate = Calendar.getInstance();
        //终止时间
        final Calendar endDate = Calendar.getInstance();
        // The start bound is built as 'year-1' with an unpadded month, the same form
        // ifDateIsMinYearMonth uses.
        startDate.setTime(BasisTimesUtils.stringToDate(Calendar.getInstance().get(Calendar.YEAR) - 1 + "-" + 1));
        endDate.setTime(BasisTimesUtils.stringToDate(maxYearMonth));
        TimePickerView pvTime = new TimePickerBuilder(FinishCheckActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中的日期
                String ymByDate = BasisTimesUtils.getYmByDate(date);
                textDate.setText(getSelectedChineseDate(ymByDate));
                // A confirmed pick follows the same steps as the arrows: header text, selectMonth,
                // arrow state, then a new request.
                selectMonth = ymByDate;

                //设置点击事件以及日期颜色
                setAddOneDayClickOption(selectMonth);
                //获取数据
                getTaskTrendsList();
            }
        })

                .setType(new boolean[]{true, true, false, false, false, false})//只显示年月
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
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月设定
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        // A new picker is built and shown on every tap.
        pvTime.show();
    }

    /* 初始化recyclerview*/
    private void initRecyclerView(RecyclerView recycler) {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(FinishCheckActivity.this));
        recycler.setNestedScrollingEnabled(false);
        // The adapter is given finishCheckTaskTrendsList itself, so the success callback refills
        // that same list in place and calls notifyDataSetChanged.
        finishCheckTaskTrendsAdapter = new FinishCheckTaskTrendsAdapter(FinishCheckActivity.this, finishCheckTaskTrendsList);
        //监听
        finishCheckTaskTrendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation happens only when ClickUtils.isFastClick() returns true. The clicked
                // TaskTrendsBean is passed whole to FinishCheckTaskTrendsDetailActivity under the
                // key 'finishCheckTaskTrendsBean'.
                if (ClickUtils.isFastClick()) {
                    //点击跳转
                    TaskTrendsBean taskTrendsBean = finishCheckTaskTrendsList.get(position);
                    //获取详情
                    Intent intent = new Intent(FinishCheckActivity.this, FinishCheckTaskTrendsDetailActivity.class);
                    intent.putExtra("finishCheckTaskTrendsBean", taskTrendsBean);
                    startActivity(intent);
                }
            }
        });
        recycler.setAdapter(finishCheckTaskTrendsAdapter);
    }

    /* 刷新数据*/
    private void initRefresh() {
        //下拉刷新样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // The header creator is set through a static method of SmartRefreshLayout, so it is a
            // process-wide default rather than a setting of this one layout.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //开始设置上拉下拉
        refreshFinishCheckTaskTrends.setEnableRefresh(true);//启用或禁用刷新功能
        // Only pull-down refresh is enabled; one request already covers the whole selected month.
        refreshFinishCheckTaskTrends.setEnableLoadMore(false);//启用或禁用加载更多功能
        refreshFinishCheckTaskTrends.setOnRefreshListener(new OnRefreshListener() {
            // A pull reloads the current selectMonth and leaves isNeedShowProgress as it is, so
            // the progress dialog appears unless refreshList or refreshView has turned it off.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //获取已完成列表
                getTaskTrendsList();
            }
        });
    }

    /* 刷新list*/
    public void refreshList() {
        // This reloads without the progress dialog. An empty list always reloads; a filled one
        // reloads only when ConfigManager's project-changed flag is set, and that flag is cleared
        // first so it triggers a single reload.
        if (finishCheckTaskTrendsList.size() == 0) {
            //获取已完成列表
            isNeedShowProgress = false;
            getTaskTrendsList();
        } else {
            if (ConfigManager.isChangedProjectRefreshFinishCheckTaskTrends) {
                ConfigManager.isChangedProjectRefreshFinishCheckTaskTrends = false;
                //获取已完成列表
                isNeedShowProgress = false;
                getTaskTrendsList();
            }
        }
    }

    /* 刷新界面*/
    public void refreshView() {
        //获取列表
        isNeedShowProgress = false;
        // Unlike refreshList, this always reloads without the dialog. isNeedShowProgress stays
        // false afterwards, including for later pull-refreshes, since only init sets it back to
        // true.
        getTaskTrendsList();
    }

    /* 开始访问网络*/
    @Override
    public void showLoading() {
        // Only showing the dialog depends on the flag; hideLoading dismisses it unconditionally.
        if (isNeedShowProgress) {
            showProgressDialog("加载中...");
        }
    }

    /* 网络访问结束*/
    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String error) {
        // finishRefresh(0) ends the pull-refresh animation with no delay, so the spinner does not
        // stay up after a failure.
        refreshFinishCheckTaskTrends.finishRefresh(0);
        Toasty.error(FinishCheckActivity.this, error, Toasty.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        refreshFinishCheckTaskTrends.finishRefresh(0);
        // The presenter's message is shown only while a connection exists; otherwise a generic
        // network-error toast replaces it.
        if (Utils.isNetworkConnected(FinishCheckActivity.this)) {
            Toasty.error(FinishCheckActivity.this, error, Toasty.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(FinishCheckActivity.this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
        }
    }

    /**
     * The contract's other result callbacks have empty bodies here; only the finished-check list
     * success and error callbacks change this screen.
     */
    @Override
    public void onGetNoCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseObjectEntity) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListError(String msg) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> baseObjectEntity) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListError(String msg) {
        // Only the refresh animation is stopped. No toast is shown, and the rows of the previously
        // loaded month stay visible.
        refreshFinishCheckTaskTrends.finishRefresh(0);

    }

    @Override
    public void onGetFinishCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseObjectEntity) {
        // A null response changes nothing, not even the pull-refresh state, since on success
        // finishRefresh runs only in noDataOption.
        if (baseObjectEntity != null) {
            List<TaskTrendsBean> list = baseObjectEntity.data;
            // The list is cleared before adding, so a null data field leaves it empty and
            // noDataOption then shows the empty layout instead of the previous month's rows.
            finishCheckTaskTrendsList.clear();
            if (list != null) {
                finishCheckTaskTrendsList.addAll(list);
            }
            finishCheckTaskTrendsAdapter.notifyDataSetChanged();
            noDataOption();
        }
    }

    /* 列表无数据时操作*/
    private void noDataOption() {
        // This also ends the pull-refresh on success. With zero rows the whole refresh container
        // is hidden, pull gesture included, and it comes back only after a later load returns
        // rows.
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
    protected int setLayoutId() {
        return R.layout.activity_finish_check_list;
    }

    @Override
    public void onGetCheckTaskTotalSuccess(BaseObjectEntity<TaskNumberBean> baseObjectEntity) {

    }

    @Override
    public void onGetCheckTaskTotalError(String msg) {

    }

    @Override
    public void onGetCheckTaskCompleteListSuccess(BaseObjectEntity<List<TaskTrendsBean>> baseObjectEntity) {

    }

    @Override
    public void onRefreshNoCompleteCheckTaskListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> baseObjectEntity) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObjectEntity) {

    }

    @Override
    public void onGetTaskPersonListError(String msg) {

    }

    @Override
    public void onGetTaskTrendsDetailSuccess(BaseObjectEntity<TaskTrendsDetailBean> baseObjectEntity) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> baseObjectEntity) {

    }

    @Override
    public void onSubmitTaskTrendsSuccess(BaseObjectEntity baseObjectEntity) {

    }

}
