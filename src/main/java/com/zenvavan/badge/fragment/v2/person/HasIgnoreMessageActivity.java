/*
 * Shows a paged list of ignored alerts for the chosen project and date, with pull-to-refresh,
 * load-more and a date picker. init attaches an AlertPresenter and asks it for page 1 of today's
 * list. The presenter reports back through the AlertContract.View callbacks; only the tab-list
 * success callback and the two error callbacks do work. pageNum, isNeedClear and isAllLoaded are
 * shared by the refresh listeners, reset and those callbacks. A reset or new date goes back to
 * page 1 and marks the list for clearing, load-more advances the page, and each reply replaces or
 * appends rows before doNoDataOption toggles the empty view.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已忽略告警
 */
public class HasIgnoreMessageActivity extends BaseMvpActivity<AlertPresenter> implements AlertContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layoutNoMessage)
    LinearLayout layoutNoMessage;
    @BindView(R.id.refreshMessageLayout)
    SmartRefreshLayout refreshMessageLayout;
    @BindView(R.id.recyclerMessage)
    RecyclerView recyclerMessage;

    /**
     * Built in initRecyclerView over messageList, so it must be notified after each change to that
     * list.
     */
    private HistoryEventAdapter messageAdapter;
    /**
     * The one list shared by the adapter and the item click handler; rows are cleared and appended
     * in place, and the list object itself is never replaced.
     */
    private List<MessageBean> messageList = new ArrayList<>();
    /**
     * Lets showLoading show the progress dialog once. It is set before the first load and after a
     * date pick, but not by pull-to-refresh or load-more.
     */
    private boolean isNeedShowProgress = true;
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set once a reply returns a page whose size differs from pageSize; load-more then stops
     * sending requests.
     */
    private boolean isAllLoaded = false;
    /**
     * Date string that getChineseDate and selectDate split on '-' into year, month and day; it is
     * also sent with each request.
     */
    private String selectDate;
    /**
     * True until the next successful reply is applied, so that reply replaces the list instead of
     * appending to it.
     */
    private boolean isNeedClear = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_has_ignore_message;
    }

    @Override
    protected void init() {

        // The presenter must be attached before getMessageList, which does nothing while
        // mPresenter is null.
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

        // initDate must run before the first request because it fills selectDate, which the
        // request sends.
        initDate();

        initRefresh();

        initRecyclerView(recyclerMessage);

        isNeedShowProgress = true;

        getMessageList();
    }

    /**
     * 查询告警
     */
    private void getMessageList() {

        if (mPresenter != null) {
            // The boolean argument is always true here. selectDate, pageNum and pageSize come from
            // the fields, so callers set those first.
            mPresenter.getAlertListSort(SPHelper.getProjectId(), true, selectDate, pageNum, pageSize);
        }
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

    private void initRecyclerView(RecyclerView recyclerView) {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        messageAdapter = new HistoryEventAdapter(this, this.messageList);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes messageList directly, which holds because the adapter was built
                // over this same list.
                MessageBean bean = messageList.get(position);

                // Rows with ruleType 7 are not clickable. Other rows open the detail screen only
                // when ClickUtils.isFastClick() returns true.
                if (bean.ruleType != 7) {
                    if (ClickUtils.isFastClick()) {
                        clickAgentCount("7");

                        Intent intent = new Intent(HasIgnoreMessageActivity.this, EventDetailActivity.class);
                        intent.putExtra("jobId", bean.jobId);
                        intent.putExtra("isHistory", true);
                        // Starts the detail screen with request code 1000, passing the job id and
                        // a history flag.
                        startActivityForResult(intent, 1000);

                    }
                }
            }
        });

        recyclerView.setAdapter(messageAdapter);
    }

    public void clickAgentCount(String eventId) {

        //上报友盟自定义事件统计
        Map map = new HashMap();

        // The attribute value is the project name and the lower-cased user name joined by a slash.
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());

        MobclickAgent.onEventObject(this, eventId, map);
    }

    private void initRefresh() {
        // This is a static setting on SmartRefreshLayout, so the header it describes is a default
        // shared beyond this screen.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);

                return new ClassicsHeader(context);
            }
        });

        refreshMessageLayout.setEnableRefresh(true); //是否启用下拉刷新功能
        refreshMessageLayout.setEnableLoadMore(true); //是否启用加载更多功能
        refreshMessageLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                reset();
            }
        });
        refreshMessageLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Once everything is loaded, the load-more spinner closes at once and a toast says
                // there is no more data.
                if (isAllLoaded) {
                    refreshLayout.finishLoadMore(0);
                    Toasty.normal(HasIgnoreMessageActivity.this, "数据已全部加载").show();
                } else {
                    // pageNum is advanced before the request, and the error callbacks roll it back
                    // if that page fails. For example, with page 2 shown, load-more asks for page
                    // 3, and a failure sets pageNum back to 2.
                    pageNum++;
                    getMessageList();

                }
            }
        });

    }

    /**
     * 刷新页面
     */
    private void reset() {

        // Clearing waits for the reply, so the old rows stay visible until new data arrives.
        this.isNeedClear = true;
        this.pageNum = 1;
        this.isAllLoaded = false;

        getMessageList();
    }

    private void initDate() {

        // The device date is both shown and sent as the query date.
        String currentDate = BasisTimesUtils.getDeviceTimeOfYMD();

        String s = getChineseDate(currentDate);

        textDate.setText(s);

        selectDate = currentDate;
    }

    private String getChineseDate(String date) {

        // Expects three '-'-separated numeric parts; anything else throws from parseInt or the
        // array access.
        String[] split = date.split("-");

        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);

        // parseInt drops any leading zeros from the input before Utils.parseNumber formats the
        // month and day.
        return year + "年" + Utils.parseNumber(month) + "月" + Utils.parseNumber(day) + "日";
    }

    @OnClick(R.id.layoutSelectDate)
    public void onViewClicked(View view) {

        // Only layoutSelectDate is handled; clicks on other ids match no case and do nothing.
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                selectDate();
                break;
        }
    }

    private void selectDate() {

        String[] split = selectDate.split("-");

        int year = Integer.parseInt(split[0]);
        // DatePickerDialog months are zero-based, so the stored month is lowered by one. The
        // listener adds it back, turning picker month 0 into 1.
        int month = Integer.parseInt(split[1]) - 1;
        int day = Integer.parseInt(split[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(HasIgnoreMessageActivity.this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                String selectDate = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(day);

                String s = getChineseDate(selectDate);

                textDate.setText(s);

                // Writes the field, not the local of the same name declared just above.
                HasIgnoreMessageActivity.this.selectDate = selectDate;

                // Re-arms the progress dialog so that loading after a date change is visible.
                isNeedShowProgress = true;

                reset();
            }
        }, year, month, day);
        // The picker cannot go past the device's current day.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    @Override
    public void showLoading() {

        // The flag is cleared when the dialog is first shown, so repeat calls do not stack
        // dialogs.
        if (isNeedShowProgress) {
            isNeedShowProgress = false;
            showProgressDialog("加载中...");
        }

    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {

        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();

        // Only a failed load-more rolls back the page. When isNeedClear is still true, the pending
        // request was for page 1, which is left as is.
        if (!isNeedClear && pageNum > 1) pageNum--;

        doNoDataOption();
    }

    @Override
    public void onNetError(String msg) {

        // When the device is offline, a fixed message replaces the server text.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }

        if (!isNeedClear && pageNum > 1) pageNum--;

        doNoDataOption();
    }

    /**
     * 结束刷新，无数据时显示空布局
     */
    private void doNoDataOption() {

        // Both spinners are stopped because the failed or finished request may have come from
        // either refresh or load-more.
        refreshMessageLayout.finishRefresh(0);
        refreshMessageLayout.finishLoadMore(0);

        // An empty list hides the whole refresh layout and shows the placeholder instead.
        if (messageList.size() == 0) {

            layoutNoMessage.setVisibility(View.VISIBLE);
            refreshMessageLayout.setVisibility(View.GONE);
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            refreshMessageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Of the result callbacks, only onGetTabAlertListSuccess below does work; this one and the
     * others have empty bodies.
     */
    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> bean) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> bean) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> bean) {

        if (null != bean) {

            // The update goes through the list view's message queue, so list changes and adapter
            // notification run on the main thread.
            recyclerMessage.post(new Runnable() {
                @Override
                public void run() {

                    List<MessageBean> data = bean.data;



                    // Clears once for the first reply after a reset; later pages then append.
                    if (isNeedClear) {
                        HasIgnoreMessageActivity.this.messageList.clear();
                        isNeedClear = false;
                    }

                    if (data != null) {
                        // Judged on the raw page before filtering. With pageSize 20, a page of 20
                        // rows leaves loading open and a page of 13 ends it, even if test rows are
                        // dropped below.
                        if (data.size() != pageSize) {
                            HasIgnoreMessageActivity.this.isAllLoaded = true;
                        }


                        /**
                         * 非测试模式下过滤名称含test的数据
                         */
                        if (!SPHelper.getIsTestModel()) {
                            // Rows whose name contains the lower-case text "test" are skipped;
                            // rows with an empty or null name are kept.
                            for (int i = 0; i < data.size(); i++) {
                                MessageBean messageBean = data.get(i);
                                String name = messageBean.name;

                                if (!TextUtils.isEmpty(name)) {
                                    if (!name.contains("test")) {
                                        HasIgnoreMessageActivity.this.messageList.add(messageBean);
                                    }
                                } else {
                                    HasIgnoreMessageActivity.this.messageList.add(messageBean);
                                }
                            }
                        } else {
                            HasIgnoreMessageActivity.this.messageList.addAll(data);
                        }

                        // Pooled view holders are discarded before the full notify, so rows are
                        // rebuilt rather than reused.
                        recyclerMessage.getRecycledViewPool().clear();
                        messageAdapter.notifyDataSetChanged();
                    }

                    // Runs even when data is null, so the spinners stop and the empty view stays
                    // correct.
                    doNoDataOption();
                }
            });
        }
    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity bean) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> bean) {

    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity bean) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> bean) {

    }


    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> bean) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> bean) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> bean) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> bean) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> bean) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> bean) {

    }
}
