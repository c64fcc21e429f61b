/*
 * Shows one day's alert messages as a paged, pull-to-refresh list, fetched through AlertPresenter.
 * init attaches the presenter, sets the day to today, wires the refresh layout and list, then asks
 * for page 1. Every request goes through getMessageList using the shared fields selectDate,
 * pageNum and pageSize. Of the view callbacks, only onGetTabAlertListSuccess, onError and
 * onNetError do work here; the rest are empty. reset is used by pull-to-refresh, date picks, a
 * return from the detail screen and refreshView, and sets isNeedClear so the next successful page
 * replaces the list rather than appending to it.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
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
 * @描述 异常事情
 */

public class PersonActionExceptionFragment extends BaseMvpFragment<AlertPresenter> implements AlertContract.View {


    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layoutNoMessage)
    LinearLayout layoutNoMessage;
    @BindView(R.id.refreshMessageLayout)
    SmartRefreshLayout refreshMessageLayout;
    @BindView(R.id.recyclerMessage)
    RecyclerView recyclerMessage;

    /**
     * The click handler reads messageList by adapter position, so rows must only be changed on the
     * UI thread and followed by notifyDataSetChanged, as onGetTabAlertListSuccess does.
     */
    private HistoryEventAdapter messageAdapter;
    private List<MessageBean> messageList = new ArrayList<>();


    /**
     * One-shot flag: showLoading consumes it, so only the first load after init or after a date
     * pick shows the dialog; refresh and load-more never set it again.
     */
    private boolean isNeedShowProgress = true;
    /**
     * Held as a year-month-day string split on "-". getChineseDate and selectDate need exactly
     * three numeric parts, or parsing throws.
     */
    private String selectDate;
    /**
     * 1-based page index: load-more raises it before the request, the error callbacks lower it
     * back, and reset returns it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set when a page arrives whose size differs from pageSize; from then on load-more only shows
     * a toast. Only reset clears it.
     */
    private boolean isAllLoaded = false;
    /**
     * Starts true so the first response replaces the list, and stays true after a failed reload
     * until a success clears it.
     */
    private boolean isNeedClear = true;
    @Override
    protected void init() {
        // The presenter is attached before any load, because getMessageList silently does nothing
        // while mPresenter is null.
        mPresenter = new AlertPresenter();
        mPresenter.attachView(this);

        // initDate must run before the first load, since selectDate is a request argument.
        initDate();
        initRefresh();
        initRecyclerView(recyclerMessage);

        isNeedShowProgress = true;
        getMessageList();
    }


    @OnClick({R.id.layoutSelectDate, R.id.layoutHasIgnore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                selectDate();
                break;
            case R.id.layoutHasIgnore:
                startActivity(new Intent(getActivity(), HasIgnoreMessageActivity.class));
                break;
            default:
                break;
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        messageAdapter = new HistoryEventAdapter(getActivity(), messageList);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean messageBean = messageList.get(position);
                // Rows with ruleType 7 never open, and the handler goes on only when
                // ClickUtils.isFastClick() returns true.
                if (messageBean.ruleType == 7 || !ClickUtils.isFastClick()) {
                    return;
                }
                clickAgentCount("7");
                //跳转事件详情
                Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                intent.putExtra("jobId", messageBean.jobId);
                intent.putExtra("isHistory", true);
                // Request code 1000 is the one onActivityResult matches to reload the list.
                startActivityForResult(intent, 1000);
            }
        });
        recyclerView.setAdapter(messageAdapter);
    }


    /**
     * 统计点击事件
     */
    public void clickAgentCount(String event) {
        // Sends the event with one attribute, the project name and the lower-cased user name
        // joined by "/"; project "P" and user "Ann" give "P/ann".
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), event, map);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the detail screen finishes with RESULT_OK for this request
        // code.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            //刷新列表
            reset();
        }
    }


    /**
     * setDefaultRefreshHeaderCreator is a static setter, so the header style applies to
     * SmartRefreshLayout in general, not just to this fragment's layout.
     */
    private void initRefresh() {
        //设置 Header 样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.translucent, R.color._333);
            return new ClassicsHeader(context);
        });
        refreshMessageLayout.setEnableRefresh(true);
        refreshMessageLayout.setEnableLoadMore(true);
        refreshMessageLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                reset();
            }
        });
        refreshMessageLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // No request is made once everything is loaded; finishLoadMore(0) stops the
                // spinner at once.
                if (isAllLoaded) {
                    refreshLayout.finishLoadMore(0);
                    Toasty.normal(getActivity(), "数据已全部加载").show();
                } else {
                    // Raised before the request so getMessageList asks for the next page. At page
                    // 2, load-more asks for 3, and a failure returns it to 2, so the next try asks
                    // for page 3 again.
                    pageNum++;
                    getMessageList();
                }
            }
        });
    }

    /**
     * messageList is not emptied here: old rows stay on screen until the response arrives, and if
     * the request fails they stay, with isNeedClear still set.
     */
    private void reset() {
        isNeedClear = true;
        pageNum = 1;
        isAllLoaded = false;
        getMessageList();
    }


    private void initDate() {
        String nowTime = BasisTimesUtils.getDeviceTimeOfYMD();
        textDate.setText(getChineseDate(nowTime));
        selectDate = nowTime;
    }

    /**
     * Parts are parsed to ints before formatting, so a month given as "03" reaches
     * Utils.parseNumber as 3. Fewer than three parts, or a non-number, throws.
     */
    private String getChineseDate(String date) {
        String[] result = date.split("-");
        int year = Integer.parseInt(result[0]);
        int month = Integer.parseInt(result[1]);
        int day = Integer.parseInt(result[2]);

        return year + "年" + Utils.parseNumber(month) + "月" + Utils.parseNumber(day) + "日";
    }


    /**
     * DatePicker months count from 0, so the stored month is lowered by one when the picker opens
     * and raised by one in onDateSet. Stored month 3 opens at index 2, and picking index 2 stores
     * month 3 again.
     */
    private void selectDate() {
        String[] result = selectDate.split("-");
        int year = Integer.parseInt(result[0]);
        int month = Integer.parseInt(result[1]);
        int day = Integer.parseInt(result[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int tempYear, int tempMonth, int dayOfMonth) {
                String tempStr = tempYear + "-" + Utils.parseNumber(tempMonth + 1) + "-" + Utils.parseNumber(dayOfMonth);
                textDate.setText(getChineseDate(tempStr));
                selectDate = tempStr;
                // A new date shows the progress dialog again and reloads from page 1.
                isNeedShowProgress = true;
                reset();
            }
        }, year, month - 1, day);
        // Caps the picker at the value BasisTimesUtils derives from today's device date.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_action_exception;
    }

    @Override
    public void refreshView() {
        reset();
    }

    @Override
    public void showLoading() {
        // The host activity must be a MainNewActivity, or the cast throws ClassCastException.
        if (isNeedShowProgress) {
            isNeedShowProgress = false;
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {

        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String errorMessage) {
        Toasty.error(getActivity(), errorMessage, Toast.LENGTH_SHORT, true).show();
        // Undoes the load-more increment so a failed page can be asked for again; it never goes
        // below 1.
        if (pageNum > 1) pageNum--;
        doNoDataOption();
    }

    @Override
    public void onNetError(String message) {
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        if (pageNum > 1) pageNum--;
        doNoDataOption();
    }

    /**
     * Ends both the refresh and load-more animations without delay, then shows the list or the
     * empty view. The choice rests on the whole messageList, not on the last response.
     */
    private void doNoDataOption() {
        refreshMessageLayout.finishRefresh(0);
        refreshMessageLayout.finishLoadMore(0);
        //列表为空时显示无数据页面
        if (messageList.size() == 0) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            refreshMessageLayout.setVisibility(View.GONE);
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            refreshMessageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> bean) {
        if (bean != null) {
            // The merge runs as a Runnable posted to the list view, so the list and adapter change
            // on the UI thread.
            recyclerMessage.post(new Runnable() {
                @Override
                public void run() {
                    List<MessageBean> pageMessageList = bean.data;
                    // Clears only on the first response after reset, so later pages append.
                    if (isNeedClear) {
                        messageList.clear();
                        isNeedClear = false;
                    }

                    if (pageMessageList != null) {
                        // Uses the raw page size before filtering. With pageSize 20, a full page
                        // of 20 allows more loads, and a page of 7 ends paging.
                        if (pageMessageList.size() != pageSize) {
                            isAllLoaded = true;
                        }
                        // Outside test mode, rows whose name contains lower-case "test" are
                        // dropped; contains is case-sensitive, and rows with null or empty names
                        // are kept.
                        if (!SPHelper.getIsTestModel()) {
                            //过滤名称含 test 的数据
                            for (int i = 0; i < pageMessageList.size(); i++) {
                                MessageBean tempBean = pageMessageList.get(i);
                                String name = tempBean.name;
                                if (!TextUtils.isEmpty(name)) {
                                    if (!name.contains("test")) {
                                        messageList.add(tempBean);
                                    }
                                } else {
                                    messageList.add(tempBean);
                                }
                            }
                        } else {
                            //测试模式
                            messageList.addAll(pageMessageList);
                        }

                        // Emptying the recycled pool before notifyDataSetChanged makes the list
                        // build fresh view holders rather than reuse cached ones.
                        recyclerMessage.getRecycledViewPool().clear();
                        messageAdapter.notifyDataSetChanged();
                    }
                    //显示无数据
                    doNoDataOption();
                }
            });
        }
    }

    private void getMessageList() {
        if (mPresenter != null) {
            // Sends the shared selectDate, pageNum and pageSize with the fixed argument "0,1";
            // pageNum must already point at the wanted page.
            mPresenter.getRealTimeAndHistoryAlertList(SPHelper.getProjectId(), selectDate, "0,1", pageNum, pageSize);
        }
    }

    /**
     * The empty callbacks below exist only to satisfy AlertContract.View, and this fragment
     * ignores those results.
     */
    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity entityResult) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entityResult) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity entityResult) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entityResult) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entityResult) {

    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> entityResult) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> entityResult) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entityResult) {

    }

    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> entityResult) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> entityResult) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> bean) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> bean) {

    }


    /**
     * Left empty: lists here are cleared through isNeedClear when data arrives, not through this
     * callback.
     */
    @Override
    public void clearListData() {

    }
}
