/*
 * Shows the completed orders of the stored project for one chosen month, and lets the user move
 * between months. init attaches the presenter, sets the selected month to the device's current
 * month, sets up the refresh layout and the list, and then asks for the orders. The arrows and the
 * picker change selectMonth, the label and which arrows are enabled, and then ask for orders
 * again. The presenter answers through onGetOrderListSuccess or onGetOrderListError, which refill
 * the shared list and call noDataOption. noDataOption then shows either the list or the empty
 * view.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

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
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.adapter.FinishOrderAdapter;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.OrderContract;
import com.zenvavan.badge.mvp.presenter.OrderPresenter;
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

import java.io.Serializable;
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

public class FinishOrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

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
    @BindView(R.id.layoutFinishOrderNoData)
    LinearLayout layoutFinishOrderNoData;
    @BindView(R.id.refreshFinishOrder)
    SmartRefreshLayout refreshFinishOrder;
    @BindView(R.id.recyclerFinishOrder)
    RecyclerView recyclerFinishOrder;

    /**
     * The adapter gets this same list instance, so the list is cleared and refilled in place
     * rather than replaced; item clicks also read from it by position.
     */
    private List<OrderBean> finishOrderList = new ArrayList<>();
    private FinishOrderAdapter finishOrderAdapter;
    /**
     * Year-month shown now. getFinishOrderList splits it on "-" into year and month, so it must be
     * set before any request.
     */
    public String selectMonth;
    /**
     * Upper bound taken from the device date. The next-month arrow is disabled when selectMonth
     * equals it, and the picker's range ends at it.
     */
    public String maxYearMonth;

    /**
     * Read only by showLoading to decide whether the presenter's loading callback opens the
     * progress dialog.
     */
    private boolean isNeedShowProgress = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_finish;
    }

    @Override
    protected void init() {
        // The presenter must exist and be attached before the first request, because
        // getFinishOrderList does nothing while mPresenter is null.
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);

        // initDate must run first; it sets maxYearMonth and selectMonth, which the request built
        // below reads.
        initDate();             //日期初始化
        initRefresh();          //刷新控件初始化
        initRecyclerView(recyclerFinishOrder);//任务列表初始化
        // With no stored project id no request is sent, and the empty view is shown straight away.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            isNeedShowProgress = true;
            getFinishOrderList();
        } else {
            layoutFinishOrderNoData.setVisibility(View.VISIBLE);     //无数据为暂无数据
            refreshFinishOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 获取已完成订单列表
     */
    private void getFinishOrderList() {
        // Builds the JSON body for the order-list call. The same check on project id and presenter
        // guards the refresh and month-change paths too.
        if (!TextUtils.isEmpty(SPHelper.getProjectId()) && null != mPresenter) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("projectId", SPHelper.getProjectId());
                // orderStatus is sent as an array holding only status 2.
                JSONArray jsonArray = new JSONArray();        //2：已完成
                jsonArray.put(2);
                jsonObject.put("orderStatus", jsonArray);
                jsonObject.put("page", 1);            //当前列表默认加载第1页
                // Asks for one page of up to 1000 orders, so a month with more than that comes
                // back cut short.
                jsonObject.put("size", 1000);         //当前列表只获取当月已完成的所有任务

                // The month's bounds are derived here: for month 2 the range starts at "-02-01
                // 00:00:00". It ends at the date BasisTimesUtils gives for that month's last day,
                // followed by " 23:59:59".
                String[] split = selectMonth.split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                String endDay = BasisTimesUtils.getYmdByDate(BasisTimesUtils.getSupportEndDayOfMonth(year, month));

                jsonObject.put("startTime", selectMonth + "-01 00:00:00");
                jsonObject.put("endTime", endDay + " 23:59:59");
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                mPresenter.getOrderList(requestBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(RecyclerView view) {
        // The list always uses a vertical LinearLayoutManager and has nested scrolling turned off.
        view.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        view.setLayoutManager(manager);
        view.setNestedScrollingEnabled(false);
        finishOrderAdapter = new FinishOrderAdapter(getActivity(), finishOrderList);
        finishOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the clicked OrderBean as the "orderBean" extra. The
                // cast throws ClassCastException unless OrderBean implements Serializable.
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderBean", (Serializable) finishOrderList.get(position));
                startActivity(intent);
            }
        });
        view.setAdapter(finishOrderAdapter);
    }

    /**
     * 刷新控件初始化
     */
    private void initRefresh() {
        // This is a static setter on SmartRefreshLayout, so it sets the default header for refresh
        // layouts in general, not only this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置是否开启下拉刷新功能
        refreshFinishOrder.setEnableRefresh(true);
        //设置是否开启上拉加载功能
        refreshFinishOrder.setEnableLoadMore(false);
        // Pull-down reloads the month in selectMonth; it does not change isNeedShowProgress.
        refreshFinishOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFinishOrderList();
            }
        });
    }

    /**
     * 日期初始化
     */
    private void initDate() {
        // The returned label is discarded. The call is made only because it sets maxYearMonth from
        // the device date, whose first two "-" parts must be year and month.
        getChineseDate(BasisTimesUtils.getDeviceTimeOfYMD());
        // The first selection is therefore the current month, which disables the next-month arrow.
        selectMonth = maxYearMonth;
        textDate.setText(getSelectedChineseDate(selectMonth));
        setAddOneDayClickOption(selectMonth);
    }

    /**
     * 单日期格式化，同时记录最大年月
     *
     * @param currentTime 当前日期
     * @return 中文年月
     */
    private String getChineseDate(String currentTime) {
        // Throws ArrayIndexOutOfBounds or NumberFormatException if the text lacks two numeric "-"
        // parts.
        String[] split = currentTime.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        maxYearMonth = year + "-" + Utils.parseNumber(month);
        // The month here goes through Utils.parseNumber, while getSelectedChineseDate prints the
        // raw int.
        String chineseStartTime = year + "年" + Utils.parseNumber(month) + "月";
        return chineseStartTime;
    }

    /**
     * 获取用户选择日期中文值
     *
     * @param selectTime 选择的日期
     * @return chineseTime
     */
    private String getSelectedChineseDate(String selectTime) {
        String[] split = selectTime.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        // The month is printed as the parsed int, so "03" shows as 3 before the month character.
        String chineseStartTime = year + "年" + month + "月";
        return chineseStartTime;
    }

    /**
     * 日历时间期间点击参数设置
     *
     * @param startDate 日期
     */
    private void setAddOneDayClickOption(String startDate) {
        // Enables each arrow unless the month is already at that end of the range: current month
        // for next, January of last year for previous.
        if (ifDateIsCurrentMonth(startDate)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }

        if (ifDateIsMinYearMonth(startDate)) {
            layout_reduce_one_day.setEnabled(false);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day_gray);
        } else {
            layout_reduce_one_day.setEnabled(true);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day);
        }
    }

    /**
     * 选择的时间是否是最小月份（当前年份的前一年的1月）
     * @param date
     * @return
     */
    public boolean ifDateIsMinYearMonth(String date) {
        Calendar calendar = Calendar.getInstance();
        // The lower bound is January of the previous calendar year, written as "<year-1>-1"; the
        // "yyyy-MM" pattern parses the single digit as month 1.
        String minYearMonth = (calendar.get(Calendar.YEAR) - 1) + "-1";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Date minDate = sdf.parse(minYearMonth);
            Date userSelectDate = sdf.parse(date);
            // Both values parse to the first instant of their month in the default time zone, so
            // equal months give equal millis. If parsing fails, the method returns false and the
            // arrow stays enabled.
            if (userSelectDate.getTime() == minDate.getTime()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 选择的时间是否是当前月份
     * @param date
     * @return
     */
    public boolean ifDateIsCurrentMonth(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            // If maxYearMonth is still null, parse throws; the catch then returns false, which
            // leaves the next arrow enabled.
            Date currentDate = sdf.parse(maxYearMonth);
            Date userSelectDate = sdf.parse(date);
            if (userSelectDate.getTime() == currentDate.getTime()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        // Every action below ends in a request, so connectivity is checked first. When offline,
        // only an error toast is shown and selectMonth stays the same.
        switch (view.getId()) {
            case R.id.layoutSelectDate:         //选择日期
                if (Utils.isNetworkConnected(getActivity()))
                    selectYearMonth();
                else
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                break;
            case R.id.layout_add_one_day:       //增加一个月
                if (Utils.isNetworkConnected(getActivity()))
                    dateAddOneDay();
                else
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                break;
            case R.id.layout_reduce_one_day:    //减少一个月
                if (Utils.isNetworkConnected(getActivity()))
                    dateReduceOneDay();
                else
                    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                break;
        }
    }

    /**
     * 选择日期减1个月
     */
    private void dateReduceOneDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the year over: month 1 minus one month gives month 12 of the previous
        // year. Going below the minimum is blocked only by the disabled arrow.
        calendar.setTime(BasisTimesUtils.getDateOfYM(selectMonth));
        calendar.add(Calendar.MONTH, -1);      //当前日期减少1个月，即上个月
        String lastStartYearMonth = formatter.format(calendar.getTime());
        //更新日期文本控件
        textDate.setText(getSelectedChineseDate(lastStartYearMonth));
        // selectMonth must be assigned before setAddOneDayClickOption and getFinishOrderList,
        // because both read the new value.
        selectMonth = lastStartYearMonth;
        setAddOneDayClickOption(selectMonth);
        getFinishOrderList();
    }

    /**
     * 选择日期加1个月
     */
    private void dateAddOneDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYM(selectMonth));
        // Month 12 plus one month gives month 1 of the next year. Going past maxYearMonth is
        // blocked only by the disabled arrow.
        calendar.add(Calendar.MONTH, 1);      //当前日期增长1个月，即下个月
        String nextEndYearMonth = formatter.format(calendar.getTime());
        //更新日期文本控件
        textDate.setText(getSelectedChineseDate(nextEndYearMonth));
        // Same order as when going back: label, state, arrows, then the request that reads
        // selectMonth.
        selectMonth = nextEndYearMonth;
        setAddOneDayClickOption(selectMonth);
        getFinishOrderList();
    }

    /**
     * 选择年月
     */
    private void selectYearMonth() {
        Calendar selectedDate = Calendar.getInstance();                 //当前选择的年月
        // The wheels open on the month currently shown.
        selectedDate.setTime(BasisTimesUtils.stringToDate(selectMonth));
        //起始时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // The picker range runs from January of last year to maxYearMonth, the same bounds the two
        // arrow checks use.
        startDate.setTime(BasisTimesUtils.stringToDate((calendar.get(Calendar.YEAR) - 1) + "-1"));
        endDate.setTime(BasisTimesUtils.stringToDate(maxYearMonth));

        // Only the year and month wheels are shown; the day and time wheels are hidden.
        boolean[] structure = new boolean[]{true, true, false, false, false, false};
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked Date is turned back into a year-month string and goes through the
                // same update sequence as the arrows.
                String time = BasisTimesUtils.getYmByDate(date);
                textDate.setText(getSelectedChineseDate(time));
                selectMonth = time;
                setAddOneDayClickOption(selectMonth);     //根据时间，控制向前向后点击状态
                getFinishOrderList();
            }
        }).setType(structure)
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
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    @Override
    public void refreshView() {
        // Reloads the selected month with the progress dialog allowed.
        isNeedShowProgress = true;
        getFinishOrderList();
    }

    @Override
    public void clearListData() {
        // Clears only the shared list. The adapter is next notified when onGetOrderListSuccess
        // runs.
        finishOrderList.clear();
    }

    @Override
    public void showLoading() {
        // Requires the fragment to be hosted by MainNewActivity; any other host makes this cast
        // throw.
        if (isNeedShowProgress)
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String error) {
        Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String throwable) {
        // When connected, the message passed in is shown; otherwise a generic network-error text
        // is shown.
        if (Utils.isNetworkConnected(getActivity()))
            Toasty.error(getActivity(), throwable, Toast.LENGTH_SHORT, true).show();     //弹出错误信息
        else
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> baseBeans) {
        // A null response changes nothing, and it does not finish the refresh indicator either.
        if (null != baseBeans) {        //判断数据是不为空
            List<OrderBean> mlist = baseBeans.data;
            finishOrderList.clear();
            // Null data is treated as an empty month, so the empty view will show.
            if (null != mlist)
                finishOrderList.addAll(mlist);
            finishOrderAdapter.notifyDataSetChanged();
            noDataOption();
        }
    }

    @Override
    public void onGetOrderListError(String error) {
        // On failure the previous list is kept. The refresh indicator is still finished, and the
        // visible view is chosen from the current size.
        noDataOption();
    }

    /**
     * This screen uses only the order-list callbacks; this and the other contract callbacks below
     * have empty bodies.
     */
    @Override
    public void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> baseBeans) {

    }

    @Override
    public void onCreateOrderSuccess(BaseObjectEntity baseBeans) {

    }

    @Override
    public void onAcceptOrderSuccess(BaseObjectEntity baseBeans) {

    }

    @Override
    public void onDeleteOrderSuccess(BaseObjectEntity baseBeans) {

    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity baseBeans) {

    }

    @Override
    public void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> baseBeans) {

    }

    @Override
    public void onGetBuildingListError(String error) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseBeans) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> baseBeans) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseBeans) {

    }

    @Override
    public void onGetTaskPersonListError(String error) {

    }

    /**
     * 数据为空处理
     */
    private void noDataOption() {
        //刷新列表，重置头部和底部时的刷新状态，以便下次刷新前可以继续正常使用刷新
        refreshFinishOrder.finishRefresh(0);

        // With no items the refresh layout is hidden, so pull-down is out of reach. A later load
        // that returns items, such as one started by changing the month, shows it again.
        if (finishOrderList.size() == 0) {
            layoutFinishOrderNoData.setVisibility(View.VISIBLE);     //无数据为暂无数据
            refreshFinishOrder.setVisibility(View.GONE);
        } else {
            layoutFinishOrderNoData.setVisibility(View.GONE);
            refreshFinishOrder.setVisibility(View.VISIBLE);
        }
    }
}
