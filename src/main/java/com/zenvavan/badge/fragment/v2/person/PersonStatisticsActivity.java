/*
 * Shows the per-person statistics of one month for the project id held in SPHelper, in a
 * pull-to-refresh list, and lets the user pick the month and toggle an important mark on each
 * person. init attaches the presenter, sets the date, the refresh layout and the adapter in that
 * order, then asks the presenter for the list only if a project id exists; results come back
 * through the View callbacks further down. selectMonth, a year-month string, is the shared state:
 * initDate seeds it, the month picker replaces it, and every list request sends it with -01
 * appended. isGetPersonList lets the error callbacks touch the list views only while a list
 * request is outstanding, and isShowLoading lets showLoading open a progress dialog at most once,
 * for the opening request.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.statistics.CheckAndActionExceptionActivity;
import com.zenvavan.badge.fragment.statistics.adapter.PersonStatisticsAdapter;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.interfaces.OnMainCarePersonClickListener;
import com.zenvavan.badge.mvp.contract.PersonStatisticsContract;
import com.zenvavan.badge.mvp.presenter.PersonStatisticsPresenter;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 人员统计明细
 */
public class PersonStatisticsActivity extends BaseMvpActivity<PersonStatisticsPresenter> implements PersonStatisticsContract.View {

    /**
     * These five views are assigned by PersonStatisticsActivity_ViewBinding from the ids in the
     * annotations, and are null again after its unbind.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layoutNoPersonData)
    LinearLayout layoutNoPersonData;
    @BindView(R.id.refreshPersonLayout)
    SmartRefreshLayout refreshPersonLayout;
    @BindView(R.id.recyclerPersonStatistics)
    RecyclerView recyclerPersonStatistics;

    /**
     * The click handlers index into this list by adapter position, so it must keep the same order
     * as the rows; it is cleared and refilled in place and never reassigned.
     */
    private List<PersonStatisticsBean> personList = new ArrayList<>();
    private PersonStatisticsAdapter personAdapter;
    /**
     * Month currently shown, as year-month text; it is also passed to
     * CheckAndActionExceptionActivity on each row click.
     */
    public String selectMonth;
    /**
     * Latest month the picker allows, set only by getChineseDate from the device date; it is also
     * the first value of selectMonth.
     */
    private String maxYearMonth;
    /**
     * Cleared by the success and error callbacks; while it is false, onError and onNetError only
     * show a toast, so a failed mark request leaves the list on screen.
     */
    private boolean isGetPersonList = false;  //标记：是否请求人员列表
    private boolean isShowLoading = false;    //标记：是否显示Loading

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_statistics;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getPersonList runs below, because requests go
        // through mPresenter and results return to this view.
        mPresenter = new PersonStatisticsPresenter();
        mPresenter.attachView(this);
        //配置系统状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        //标题栏初始化
        initTitleBar();
        //日期初始化
        initDate();
        //刷新控件初始化
        initRefresh();
        //RecyclerView初始化
        initRecyclerView(recyclerPersonStatistics);
        //初始化请求人员数据
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            // Only this opening load sets the flag, so it is the only request that can show the
            // progress dialog.
            isShowLoading = true;
            getPersonList();
        } else {
            // Without a project id no request is made, and the empty-data layout stays in place of
            // the list.
            layoutNoPersonData.setVisibility(View.VISIBLE);
            refreshPersonLayout.setVisibility(View.GONE);
        }
    }

    //请求人员数据
    private void getPersonList() {
        // Set before the call so the error callbacks know the request was a list load; the month
        // is sent as its first day.
        isGetPersonList = true;
        if (mPresenter != null) {
            mPresenter.getPersonStatisticsList(SPHelper.getProjectId(), selectMonth + "-01");
        }
    }

    //标题栏初始化
    private void initTitleBar() {
        // Only the left button does anything, closing the screen; the title and right-button
        // callbacks are left empty.
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {   //返回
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

    //RecyclerView 初始化
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(PersonStatisticsActivity.this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is given personList itself, and both listeners below look rows up in it by
        // position.
        personAdapter = new PersonStatisticsAdapter(this, personList);
        personAdapter.setOnMainCarePersonClickListener(new OnMainCarePersonClickListener() {
            @Override
            public void onMainCarePersonClick(int position) {
                selectMainCarePerson(position);
            }
        });
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // putExtra with an object requires PersonStatisticsBean to be Serializable or
                // Parcelable; the next screen also receives the month selected here.
                PersonStatisticsBean personStatisticsBean = personList.get(position);
                Intent intent = new Intent(PersonStatisticsActivity.this, CheckAndActionExceptionActivity.class);
                intent.putExtra("personStatisticsBean", personStatisticsBean);
                intent.putExtra("selectMonth", selectMonth);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(personAdapter);
    }

    //重点检查人员标注
    private void selectMainCarePerson(int position) {
        // markStatus 1 means marked and any other value counts as unmarked, so a tap sets it to 1.
        // The local value flips and the list redraws at once, without waiting for
        // onSetImportantMarkSuccess, which does nothing.
        if (personList.get(position).markStatus == 1) {  //如果标注为重点检查人员 --> 取消标注
            personList.get(position).markStatus = 0;
            Toasty.normal(PersonStatisticsActivity.this, "取消重点检查").show();
            mPresenter.setImportantMark(SPHelper.getProjectId(), personList.get(position).userId, 0);
        } else {  //如果没有标注为重点检查人员 --> 添加标注
            mPresenter.setImportantMark(SPHelper.getProjectId(), personList.get(position).userId, 1);
            Toasty.normal(PersonStatisticsActivity.this, "添加重点检查成功").show();
            personList.get(position).markStatus = 1;
        }
        personAdapter.notifyDataSetChanged();
    }

    //刷新控件初始化
    private void initRefresh() {
        // setDefaultRefreshHeaderCreator is a static setting on SmartRefreshLayout, shared by
        // every refresh layout in the process rather than tied to refreshPersonLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshPersonLayout.setEnableRefresh(true);
        // Load-more is off, so each refresh replaces the whole list for the same selectMonth.
        refreshPersonLayout.setEnableLoadMore(false);
        refreshPersonLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh leaves isShowLoading false, so it shows only the pull header and no
                // progress dialog.
                getPersonList();
            }
        });
    }

    @OnClick({R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                selectYearMonth();
                break;
            default:
                break;
        }
    }

    //获取当前年月 (每月1号取上月)
    private String getChineseDate(String date) {
        // Expects year-month-day text with numeric parts split by '-'; fewer than three parts or a
        // non-number throws. As a side effect it stores the chosen month in maxYearMonth as
        // year-month text, and returns the same month as a Chinese year-month label for textDate.
        String[] ymd = date.split("-");
        int year = Integer.parseInt(ymd[0]);
        int month = Integer.parseInt(ymd[1]);
        int day = Integer.parseInt(ymd[2]);

        // On the 1st of a month the previous month is used, so for month 3 and day 1 the result is
        // month 2 of the same year, while for month 3 and day 15 month 3 is kept.
        if (day == 1) {
            int lastMonth = month - 1;
            // On the 1st of January the month wraps from 0 to 12 and the year drops by one.
            if (lastMonth == 0) {  //1月1号取上一年12月
                year = year - 1;
                lastMonth = 12;
            }
            // Both branches build maxYearMonth and the label from the same year and month values,
            // so the picker's upper bound matches the month shown.
            maxYearMonth = year + "-" + Utils.parseNumber(lastMonth);
            return year + "年" + Utils.parseNumber(lastMonth) + "月";
        } else {
            maxYearMonth = year + "-" + Utils.parseNumber(month);
            return year + "年" + Utils.parseNumber(month) + "月";
        }
    }

    //获取当前选择的年月
    private String getSelectedChineseDate(String date) {
        // Only the year and month parts are read, so the picker's year-month text is enough; a day
        // part, if present, is ignored.
        String[] ymd = date.split("-");
        int year = Integer.parseInt(ymd[0]);
        int month = Integer.parseInt(ymd[1]);
        return year + "年" + Utils.parseNumber(month) + "月";
    }

    //日期组件初始化
    private void initDate() {
        String defaultYM = BasisTimesUtils.getDeviceTimeOfYMD();
        textDate.setText(getChineseDate(defaultYM));
        // getChineseDate must run first, because it is what sets maxYearMonth; selectYearMonth and
        // getPersonList both read the selectMonth set here.
        selectMonth = maxYearMonth;
    }

    //选择年月
    private void selectYearMonth() {
        // The picker opens on selectMonth and is limited from January of the previous year up to
        // maxYearMonth, so later months cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(BasisTimesUtils.stringToDate(selectMonth)); //设置当前选中的日期

        Calendar startDate = Calendar.getInstance();//起始时间  --> 最早显示去年1月
        Calendar endDate = Calendar.getInstance();//终止时间  --> 最晚显示到maxYearMonth

        // The start text is the previous calendar year followed by -1, read by stringToDate the
        // same way as the year-month text of selectMonth and maxYearMonth.
        startDate.setTime(BasisTimesUtils.stringToDate((Calendar.getInstance().get(Calendar.YEAR) - 1) + "-1"));
        endDate.setTime(BasisTimesUtils.stringToDate(maxYearMonth));

        TimePickerView pvTime = new TimePickerBuilder(PersonStatisticsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker's Date is turned back into year-month text, which becomes selectMonth
                // and is loaded at once; isShowLoading stays false, so showLoading opens no
                // dialog.
                String selectedDate = BasisTimesUtils.getYmByDate(date);
                textDate.setText(getSelectedChineseDate(selectedDate));
                selectMonth = selectedDate;
                getPersonList();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(14)//按钮文字大小
                .setContentTextSize(16)
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择月份")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xff1dc3b9)//确定按钮文字颜色
                .setCancelColor(0xff1dc3b9)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }


    @Override
    public void showLoading() {
        // The flag is used up on the first call, so refreshes and month changes skip the dialog,
        // while hideLoading still dismisses whatever is open.
        if(isShowLoading) {
            isShowLoading = false;
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        // Every failed request shows its message; only a failed list load also ends the refresh
        // animation and replaces the list with the empty-data layout, even if rows of an earlier
        // month are still in personList.
        Toasty.error(PersonStatisticsActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        if (isGetPersonList) {
            isGetPersonList = false;
            refreshPersonLayout.finishRefresh(0);
            layoutNoPersonData.setVisibility(View.VISIBLE);
            refreshPersonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetError(String msg) {
        // Same handling as onError, but with a fixed network message instead of msg.
        Toasty.error(PersonStatisticsActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        if (isGetPersonList) {
            isGetPersonList = false;
            refreshPersonLayout.finishRefresh(0);
            layoutNoPersonData.setVisibility(View.VISIBLE);
            refreshPersonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetPersonStatisticsListSuccess(BaseObjectEntity<List<PersonStatisticsBean>> entity) {
        // Cleared first, so a later error from a mark request does not hide the list.
        isGetPersonList = false;
        // A null entity changes no view, and null data is treated as an empty list.
        if (entity != null) {
            List<PersonStatisticsBean> statisticsList = entity.data;
            personList.clear();
            if (statisticsList != null) {
                personList.addAll(statisticsList);
            }
            personAdapter.notifyDataSetChanged();

            // finishRefresh(0) ends the pull-down animation with no delay; it also runs after the
            // opening load, when no pull is in progress.
            refreshPersonLayout.finishRefresh(0);
            // Visibility is recomputed on every success, which brings the list back after an
            // earlier error or empty month hid it.
            if (personList.size() == 0) {
                layoutNoPersonData.setVisibility(View.VISIBLE);
                refreshPersonLayout.setVisibility(View.GONE);
            } else {
                layoutNoPersonData.setVisibility(View.GONE);
                refreshPersonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Left empty: the code here never requests these lists, but the contract requires the
     * callbacks.
     */
    @Override
    public void onGetCheckExceptionListSuccess(BaseObjectEntity<List<InspectBean>> entity) {

    }

    @Override
    public void onGetActionExceptionListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    /**
     * Nothing to do on success, since selectMainCarePerson already applied the mark locally.
     */
    @Override
    public void onSetImportantMarkSuccess(BaseObjectEntity entity) {

    }
}
