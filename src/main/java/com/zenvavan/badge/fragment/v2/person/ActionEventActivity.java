/*
 * Shows the events of one chosen day in two lists: a paged history list and, when that day is
 * today, a realtime list above it. Loading starts in getEventList, which asks the presenter for
 * one page of history. onGetTabAlertListSuccess appends that page and, for today, chains a
 * realtime request; onGetRealtimeTabAlertListSuccess refills the upper list. The fields pageNum,
 * isNeedClear, isAllLoaded and isHistoryPending carry paging state from request to answer, and
 * reset starts over from page one. Every date control changes selectDate and calls reset.
 */
package com.zenvavan.badge.fragment.v2.person;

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
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.adapter.RealtimeEventAdapter;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.EventDetailActivity;
import com.zenvavan.badge.fragment.message.adapter.HistoryEventAdapter;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
 * 行动事件
 */
public class ActionEventActivity extends BaseMvpActivity<AlertPresenter> implements AlertContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerResumeMessage)
    RecyclerView recyclerResumeMessage;
    @BindView(R.id.refreshMessageLayout)
    SmartRefreshLayout refreshMessageLayout;
    @BindView(R.id.layoutRealtimeEvent)
    LinearLayout layoutRealtimeEvent;
    @BindView(R.id.recyclerRealtimeMessage)
    RecyclerView recyclerRealtimeMessage;
    @BindView(R.id.layoutResumeEvent)
    LinearLayout layoutResumeEvent;
    @BindView(R.id.layoutNoMessage)
    LinearLayout layoutNoMessage;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.textDate)
    TextView textDate;


    /**
     * The adapter and the click listener both read messageResumeList, so that list is changed in
     * place and never replaced.
     */
    private HistoryEventAdapter messageResumeAdapter;
    private List<MessageBean> messageResumeList = new ArrayList<>();
    private RealtimeEventAdapter realtimeEventAdapter;
    private List<MessageBean> realtimeEventList = new ArrayList<>();
    /**
     * One-based page index for the history request. Load-more raises it, reset sets it to 1, and
     * onLoadFailed rolls it back after a failed page.
     */
    private int pageNum = 1;
    /**
     * A page with fewer or more entries than this marks the history as fully loaded. A page of 40
     * allows another load, while a page of 12 or 0 stops further loads.
     */
    private int pageSize = 40;
    private boolean isAllLoaded = false;
    /**
     * Date in yyyy-MM-dd form. selectDate() splits it on "-", and ifDateIsToday parses it with
     * that pattern, so every setter must keep this form.
     */
    private String selectDate;
    /**
     * Stays true from reset until the next history answer, which clears the old entries before
     * appending. The old list therefore stays visible while the new one loads, and later pages
     * append instead of replacing.
     */
    private boolean isNeedClear = true;
    /**
     * True while the history request made by getEventList has not answered yet.
     */
    private boolean isHistoryPending = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_action_event;
    }

    @Override
    protected void init() {
        // The presenter is attached first because getEventList at the end of init already calls
        // it.
        mPresenter = new AlertPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();

        // initDate must run before getEventList, which reads selectDate. The adapters must exist
        // before any answer arrives, since the callbacks notify them.
        initDate();
        initRefresh();
        initResumeRecyclerView(recyclerResumeMessage);
        initRealtimeRecyclerView(recyclerRealtimeMessage);

        // Without a stored project id nothing is requested here. Pull-to-refresh and the date
        // controls still call getEventList later.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            getEventList();
        }
    }

    private void getEventList() {
        // The flag is set before the request so that onLoadFailed can tell that a failure belongs
        // to this history page.
        isHistoryPending = true;
        mPresenter.getAlertListSort(SPHelper.getProjectId(), false, selectDate, pageNum, pageSize);
        boolean ifDateIsToday = ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate);
        // The realtime section is shown only for today's date. onGetRealtimeTabAlertListSuccess
        // hides it again when it has no entries.
        if (ifDateIsToday) {
            layoutRealtimeEvent.setVisibility(View.VISIBLE);
        } else {
            layoutRealtimeEvent.setVisibility(View.GONE);
        }
    }

    private void initRealtimeRecyclerView(RecyclerView recyclerRealtimeEventMessage) {
        recyclerRealtimeEventMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerRealtimeEventMessage.setLayoutManager(layoutManager);
        // Nested scrolling is off for this list, and again for the history list below.
        recyclerRealtimeEventMessage.setNestedScrollingEnabled(false);
        realtimeEventAdapter = new RealtimeEventAdapter(this, realtimeEventList);
        realtimeEventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes realtimeEventList directly, because the adapter was built on
                // that same list.
                MessageBean messageBean = realtimeEventList.get(position);
                int ruleType = messageBean.ruleType;
                // Entries with ruleType 7 open nothing. Others log analytics event "7" and open
                // EventDetailActivity with the jobId and isHistory false.
                if (ruleType != 7) {
                    clickAgentCount("7");
                    Intent intent = new Intent(ActionEventActivity.this, EventDetailActivity.class);
                    intent.putExtra("jobId", messageBean.jobId);
                    intent.putExtra("isHistory", false);
                    startActivity(intent);
                }
            }
        });
        recyclerRealtimeEventMessage.setAdapter(realtimeEventAdapter);

    }

    private void initResumeRecyclerView(RecyclerView recyclerResumeMessage) {
        recyclerResumeMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerResumeMessage.setLayoutManager(layoutManager);
        recyclerResumeMessage.setNestedScrollingEnabled(false);
        messageResumeAdapter = new HistoryEventAdapter(this, messageResumeList);
        messageResumeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean messageBean = messageResumeList.get(position);
                int ruleType = messageBean.ruleType;
                if (ruleType != 7) {
                    // The detail opens only when ClickUtils.isFastClick() returns true. It is
                    // started with request code 1000 so that onActivityResult can reload the list.
                    if (ClickUtils.isFastClick()) {
                        clickAgentCount("7");
                        Intent intent = new Intent(ActionEventActivity.this, EventDetailActivity.class);
                        intent.putExtra("jobId", messageBean.jobId);
                        intent.putExtra("isHistory", true);
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });
        recyclerResumeMessage.setAdapter(messageResumeAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1000 reloads the history from page one. Any other
        // result leaves the lists unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                reset();
            }
        }
    }

    /**
     * Sends a Umeng event whose project_user_name attribute joins the project name and the
     * lower-cased user name, as in "ProjA/user01". getUsername must be non-null, because
     * toLowerCase is called on it.
     */
    public void clickAgentCount(String eventId) {
        Map<String, Object> map = new HashMap<>();
        String projectName = SPHelper.getProjectName();
        String userName = SPHelper.getUsername();
        String valuse = projectName + "/" + userName.toLowerCase();
        map.put("project_user_name", valuse);
        MobclickAgent.onEventObject(this, eventId, map);
    }

    private void reset() {
        // The list is not cleared here. onGetTabAlertListSuccess clears it when page one arrives,
        // guided by isNeedClear.
        isNeedClear = true;
        pageNum = 1;
        isAllLoaded = false;
        getEventList();
    }

    //初始化下拉刷新
    private void initRefresh() {
        // This is a static call, so it sets the default header creator for the whole process, not
        // only for this layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshMessageLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshMessageLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshMessageLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                reset();
            }
        });
        refreshMessageLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once everything is loaded, the spinner stops at once, a toast says so, and
                // pageNum stays unchanged.
                if (isAllLoaded) {
                    refreshlayout.finishLoadMore(0);
                    Toasty.normal(ActionEventActivity.this, "数据已全部加载").show();
                } else {
                    // The page is advanced before the request. If the request fails, onLoadFailed
                    // steps it back so the same page is asked for again.
                    pageNum++;
                    getEventList();
                }
            }
        });
    }


    /**
     * Moves selectDate back one day through Calendar, so crossing the start of a month rolls to
     * the previous month's last day. It then updates the label and the next-day button, and
     * reloads from page one.
     */
    private void dateReduceOneDay() {

        String nowString;
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date date = BasisTimesUtils.getDateOfYMD(selectDate);
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);//减一天
        nowString = mSimpleDateFormat.format(cal.getTime());
        String week = BasisTimesUtils.getWeek(nowString);
        textDate.setText(getChineseDate(nowString) + " " + week);
        selectDate = nowString;
        setAddOneDayClickOption(nowString);
        reset();

    }

    /**
     * Moves selectDate forward one day the same way. The next-day button is disabled while the
     * date is today, so this path cannot go past today.
     */
    private void dateAddOneDay() {

        String nowString;
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date date = BasisTimesUtils.getDateOfYMD(selectDate);
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);//加一天
        nowString = mSimpleDateFormat.format(cal.getTime());
        String week = BasisTimesUtils.getWeek(nowString);
        textDate.setText(getChineseDate(nowString) + " " + week);
        selectDate = nowString;
        setAddOneDayClickOption(nowString);
        reset();

    }

    /**
     * Starts on the device's date. The next-day button begins disabled because that date is
     * already today.
     */
    private void initDate() {
        String ymd = BasisTimesUtils.getDeviceTimeOfYMD();
        String week = BasisTimesUtils.getWeek(ymd);
        textDate.setText(getChineseDate(ymd) + " " + week);
        selectDate = ymd;

        layout_add_one_day.setEnabled(false);
        image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
    }

    private void selectDate() {
        String[] split = selectDate.split("-");
        int year = Integer.parseInt(split[0]);
        // DatePickerDialog months count from zero, so one is subtracted here. The listener adds it
        // back before formatting.
        int month = Integer.parseInt(split[1]) - 1;
        int day = Integer.parseInt(split[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // This local variable shadows the field, which is why the field is
                        // assigned through ActionEventActivity.this below.
                        String selectDate = year + "-" +
                                Utils.parseNumber((month + 1)) + "-" +
                                Utils.parseNumber(dayOfMonth);
                        String week = BasisTimesUtils.getWeek(selectDate);
                        textDate.setText(getChineseDate(selectDate) + " " + week);
                        ActionEventActivity.this.selectDate = selectDate;
                        setAddOneDayClickOption(selectDate);
                        reset();
                    }
                }
                , year, month, day);

        // Caps the picker at the value BasisTimesUtils.getLongTimeOfYMD gives for the device's
        // date.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));

        datePickerDialog.show();
    }

    private void setAddOneDayClickOption(String selectDate) {
        // The next-day button is enabled only when the given date differs from the device's date.
        boolean ifDateIsToday = ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate);
        if (ifDateIsToday) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Compares any two dates, not only today's. It returns true only when both strings parse under
     * yyyy-MM-dd to the same time value. Any exception while parsing, including from a null
     * argument, yields false.
     */
    public boolean ifDateIsToday(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date da = sdf.parse(date1);
            Date db = sdf.parse(date2);
            long d1 = da.getTime();
            long d2 = db.getTime();
            if ((d1 == d2)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Splits a yyyy-MM-dd string and rebuilds it with 年, 月 and 日 after year, month and day.
     * parseInt drops leading zeros, so month 03 prints as 3.
     */
    private String getChineseDate(String date) {
        String[] split = date.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        StringBuilder sb = new StringBuilder().append(year).append("年").append(month).append("月").append(day).append("日");
        return sb.toString();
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
                // The right title action opens HasIgnoreMessageActivity. The left action closes
                // this screen.
                Intent intent = new Intent(ActionEventActivity.this, HasIgnoreMessageActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        // Routes the three date controls. Each path ends in reset except the picker, which resets
        // only once a date is chosen.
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

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> userInfoEntityBaseObjectEntity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> listBaseObjectEntity) {
        // Clearing the flag first means a later error is not taken for a failure of this page.
        isHistoryPending = false;
        if (listBaseObjectEntity != null) {
            List<MessageBean> data = listBaseObjectEntity.data;


            // Runs once after each reset, on the first answer, so this page replaces the old
            // entries. Every later page appends.
            if (isNeedClear) {
                messageResumeList.clear();
                isNeedClear = false;
            }
            if (data != null) {
                int size = data.size();
                // The count uses the raw page size before the test filter, so a full page of 40
                // allows another load even if some entries are filtered out.
                if (size != pageSize) {
                    isAllLoaded = true;
                }

                // Outside test mode, entries whose name contains "test" are dropped. Entries with
                // an empty or null name are kept.
                if (!SPHelper.getIsTestModel()) {
                    for (int i = 0; i < size; i++) {
                        MessageBean messageBean = data.get(i);
                        String name = messageBean.name;
                        if (!TextUtils.isEmpty(name)) {
                            if (!name.contains("test")) {
                                messageResumeList.add(messageBean);
                            }
                        } else {
                            messageResumeList.add(messageBean);
                        }
                    }
                } else {
                    messageResumeList.addAll(data);
                }
                messageResumeAdapter.notifyDataSetChanged();
            }

            // The history section is hidden when the merged list is empty, even if the response
            // held no data.
            int size = messageResumeList.size();
            if (size == 0) {
                layoutResumeEvent.setVisibility(View.GONE);
            } else {
                layoutResumeEvent.setVisibility(View.VISIBLE);
            }
        }

        boolean ifDateIsToday = ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate);
        // For today, the realtime request for page 1 with size 1000 is chained here. The refresh
        // spinners are left running, and the realtime handler stops them and sets the empty view.
        if (ifDateIsToday) {
            mPresenter.getTabAlertList(SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD(), "0", true, 1, 1000);
        } else {
            refreshMessageLayout.finishRefresh(0);
            refreshMessageLayout.finishLoadMore(0);
            int size = messageResumeList.size();
            // The empty-state view replaces the refresh layout only when the history list has no
            // entries.
            if (size == 0) {
                layoutNoMessage.setVisibility(View.VISIBLE);
                refreshMessageLayout.setVisibility(View.GONE);
            } else {
                layoutNoMessage.setVisibility(View.GONE);
                refreshMessageLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> listBaseObjectEntity) {
        if (listBaseObjectEntity != null) {
            List<MessageBean> data = listBaseObjectEntity.data;
            // The realtime list is replaced on every answer, not paged. The same test-name filter
            // as the history list applies.
            realtimeEventList.clear();
            if (data != null) {
                if (!SPHelper.getIsTestModel()) {
                    for (MessageBean messageBean : data) {
                        if (!TextUtils.isEmpty(messageBean.name)) {
                            if (!messageBean.name.contains("test")) {
                                realtimeEventList.add(messageBean);
                            }
                        } else {
                            realtimeEventList.add(messageBean);
                        }
                    }
                } else {
                    for (MessageBean messageBean : data) {
                        realtimeEventList.add(messageBean);
                    }
                }
            }

            realtimeEventAdapter.notifyDataSetChanged();
            int size = realtimeEventList.size();
            // With no realtime entries the section is hidden. The empty-state view shows only if
            // the history list is empty too.
            if (size == 0) {
                layoutRealtimeEvent.setVisibility(View.GONE);
                int resumeSize = messageResumeList.size();
                if (resumeSize == 0) {
                    layoutNoMessage.setVisibility(View.VISIBLE);
                    refreshMessageLayout.setVisibility(View.GONE);
                } else {
                    layoutNoMessage.setVisibility(View.GONE);
                    refreshMessageLayout.setVisibility(View.VISIBLE);
                }
            } else {
                layoutNoMessage.setVisibility(View.GONE);
                refreshMessageLayout.setVisibility(View.VISIBLE);
                layoutRealtimeEvent.setVisibility(View.VISIBLE);
            }


            // These calls stop the spinners left running by onGetTabAlertListSuccess for today's
            // date.
            refreshMessageLayout.finishRefresh(0);
            refreshMessageLayout.finishLoadMore(0);
        }
    }

    @Override
    public void showLoading() {
        // "加载中..." means loading. showLoading and hideLoading wrap the base class progress dialog.
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String errorMsg) {
        // Rolls back paging state first, then shows the error message from the response.
        onLoadFailed();
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
    }

    private void onLoadFailed() {
        // A failed history page after the first steps pageNum back: a failure on page 3 leaves 2,
        // so the next load-more asks for page 3 again. Page 1 is never stepped below 1, and a
        // failed realtime request leaves pageNum as is because the flag is already false.
        if (isHistoryPending && pageNum > 1) {
            pageNum--;
        }
        isHistoryPending = false;
        refreshMessageLayout.finishRefresh(0);
        refreshMessageLayout.finishLoadMore(0);
    }

    @Override
    public void onNetError(String errorMsg) {
        onLoadFailed();
        // When the device is connected the error message is shown as given. Otherwise a generic
        // network-error message is shown.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> listBaseObjectEntity) {

    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> objectBaseObjectEntity) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> listBaseObjectEntity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> complexInfoListBaseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> listBaseObjectEntity) {

    }
}
