/*
 * Shows a per-person statistics list for one month for the stored project. The user can pick the
 * month, toggle a person's important mark, and tap a person to open a detail screen. init attaches
 * the presenter, works out the starting month from the device date, sets up pull-to-refresh and
 * the list, and then requests data only if a project id is stored. Each request goes through
 * getPersonList, which sets isGetPersonList so that the presenter's success or error callback can
 * stop the refresh spinner and switch between the list and the empty placeholder. The month
 * picker, the refresh gesture and refreshView all reload the list for selectMonth.
 */
package com.zenvavan.badge.fragment.statistics;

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
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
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

public class PersonStatisticsFragment extends BaseMvpFragment<PersonStatisticsPresenter> implements PersonStatisticsContract.View {
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layoutNoPersonData)
    LinearLayout layoutNoPersonData;
    @BindView(R.id.refreshPersonLayout)
    SmartRefreshLayout refreshPersonLayout;
    @BindView(R.id.recyclerPersonStatistics)
    RecyclerView recyclerPersonStatistics;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PersonStatisticsBean> personList = new ArrayList<>();
    private PersonStatisticsAdapter personAdapter;
    /**
     * True while a list request is outstanding, so errors that arrive while no list request is
     * pending leave the list views alone.
     */
    private boolean isGetPersonList = false;
    /**
     * Latest month the picker allows, as a year-month string, set as a side effect of
     * getChineseDate.
     */
    private String maxYearMonth;
    /**
     * Year-month of the list being shown; getPersonList appends "-01" so the request carries the
     * first day of that month.
     */
    public String selectMonth;
    /**
     * Set only in init, so the progress dialog appears for the first load and not for later
     * refreshes or month changes.
     */
    private boolean isShowLoading = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_statistics;
    }

    @Override
    protected void init() {
        // The presenter must be attached before any request, because getPersonList may be called
        // later in this method.
        mPresenter = new PersonStatisticsPresenter();
        mPresenter.attachView(this);

        // initDate must run before getPersonList, since selectMonth is null until then and the
        // request would send "null-01".
        initDate();
        initRefresh();
        initRecyclerView(recyclerPersonStatistics);

        // Without a stored project id no request is made, and the placeholder is shown instead of
        // the list.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {

            isShowLoading = true;
            getPersonList();
        } else {
            layoutNoPersonData.setVisibility(View.VISIBLE);
            refreshPersonLayout.setVisibility(View.GONE);
        }
    }

    private void getPersonList() {
        isGetPersonList = true;
        if (mPresenter != null)
            mPresenter.getPersonStatisticsList(SPHelper.getProjectId(), selectMonth + "-01");
    }

    @Override
    public void refreshView() {
        getPersonList();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);

        personAdapter = new PersonStatisticsAdapter(getActivity(), personList);
        // The adapter only reports the row position, and the mark is toggled here.
        personAdapter.setOnMainCarePersonClickListener(new OnMainCarePersonClickListener() {
            @Override
            public void onMainCarePersonClick(int position) {
                selectMainCarePerson(position);
            }
        });

        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped person and the month being viewed, so the detail screen works
                // on the same month.
                PersonStatisticsBean personStatisticsBean = personList.get(position);
                Intent intent = new Intent(getActivity(), CheckAndActionExceptionActivity.class);
                intent.putExtra("personStatisticsBean", personStatisticsBean);
                intent.putExtra("selectMonth", selectMonth);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(personAdapter);
    }

    private void selectMainCarePerson(int position) {
        // The local markStatus is flipped and the toast shown at once, without waiting for the
        // server's reply; only 1 counts as marked, so any other value is set to 1 on press.
        if (personList.get(position).markStatus == 1) {
            // 取消
            personList.get(position).markStatus = 0;
            Toasty.normal(getActivity(), "取消重点检查").show();
            mPresenter.setImportantMark(SPHelper.getProjectId(), personList.get(position).userId, 0);
        } else {
            // 设置
            mPresenter.setImportantMark(SPHelper.getProjectId(), personList.get(position).userId, 1);
            Toasty.normal(getActivity(), "添加重点检查成功").show();
            personList.get(position).markStatus = 1;
        }

        // Redraws the whole list so the changed mark shows.
        personAdapter.notifyDataSetChanged();
    }

    private void initRefresh() {
        // This is a static default, so the header style is not limited to this fragment's layout
        // but applies to refresh layouts created after this call.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });

        refreshPersonLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used, because a month is loaded in one request with no paging.
        refreshPersonLayout.setEnableLoadMore(false);
        refreshPersonLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPersonList();
            }
        });
    }

    @OnClick(R.id.layoutSelectDate)
    public void onViewClicked(View view) {
        // Only the date selector is bound to this method, so there is a single case.
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                selectYearMonth();
                break;
        }
    }

    // 获取中文格式
    private String getChineseDate(String yearMonthDay) {
        // Expects a year-month-day string split by "-" with at least three numeric parts; fewer
        // parts throw ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException. Besides returning the label, it sets maxYearMonth, which initDate
        // then copies into selectMonth.
        String chineseDate = "";
        String[] yearMonthDayArray = yearMonthDay.split("-");

        int year = Integer.parseInt(yearMonthDayArray[0]);
        int month = Integer.parseInt(yearMonthDayArray[1]);
        int day = Integer.parseInt(yearMonthDayArray[2]);

        // Example: 2024-01-01 becomes year 2023, month 12; 2024-03-01 becomes month 2; 2024-03-15
        // stays month 3. So the current month becomes the default and the maximum only from its
        // second day.
        if (day == 1) {
            // 是每个月第一天，返回上一个月
            month = month - 1;
            if (month == 0) {
                // 一月一日时返回上一年的十二月
                year = year - 1;
                month = 12;
            }
            maxYearMonth = "" + year + "-" + Utils.parseNumber(month);
            chineseDate = "" + year + "年" + Utils.parseNumber(month) + "月";
        } else {
            // 是每个月非第一天
            maxYearMonth = "" + year + "-" + Utils.parseNumber(month);
            chineseDate = "" + year + "年" + Utils.parseNumber(month) + "月";
        }

        return chineseDate;
    }


    /**
     * Uses only the year and month of a picked value. Unlike getChineseDate it never shifts the
     * month and leaves maxYearMonth alone, so the picker's range does not change after a pick.
     */
    private String getSelectedChineseDate(String yearMonthDay){
        String chineseDate = "";
        String[] yearMonthDayArray = yearMonthDay.split("-");

        int year = Integer.parseInt(yearMonthDayArray[0]);
        int month = Integer.parseInt(yearMonthDayArray[1]);
        chineseDate = "" + year + "年" + Utils.parseNumber(month) + "月";

        return chineseDate;
    }


    private void initDate() {
        // 获取当前的时间
        String deviceTimeOfYMD = BasisTimesUtils.getDeviceTimeOfYMD();
        // getChineseDate must run before the next line, because it is what sets maxYearMonth.
        textDate.setText(getChineseDate(deviceTimeOfYMD));
        selectMonth = maxYearMonth;
    }

    // 选择时间
    private void selectYearMonth() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(BasisTimesUtils.stringToDate(selectMonth));// 将字符串转换成 时间类型

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Lower bound of the picker is January of the previous calendar year, so with a 2024
        // device date the string is "2023-1".
        String minYearMonthTemp = "" + (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-1";
        startDate.setTime(BasisTimesUtils.stringToDate(minYearMonthTemp));

        // Upper bound is maxYearMonth from initDate, so later months can't be picked.
        endDate.setTime(BasisTimesUtils.stringToDate(maxYearMonth));

        // The boolean array set below shows only the year and month columns, and the day and time
        // columns are hidden.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a month updates the label, stores it as selectMonth and reloads the
                // list, with no progress dialog because the first load already cleared
                // isShowLoading.
                String selectYm = BasisTimesUtils.getYmByDate(date);
                textDate.setText(getSelectedChineseDate(selectYm));
                selectMonth = selectYm;
                getPersonList();
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(14)
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTitleText("选择月份")
                .setOutSideCancelable(true)
                .isCyclic(false)// 是否循环滚动
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xff1DC3B9)
                .setCancelColor(0xff1DC3B9)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(false)
                .build();

        pvTime.show();
    }

    @Override
    public void showLoading() {
        if (isShowLoading){
            isShowLoading = false;
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    /**
     * Casts the host to MainNewActivity, so this fragment must be hosted by that activity or a
     * ClassCastException follows; it dismisses even when no dialog was shown.
     */
    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String errorCode) {
        Toasty.error(getActivity(), errorCode, Toast.LENGTH_SHORT, true).show();

        // finishRefresh(0) stops the spinner at once, then the list is hidden for the placeholder,
        // and only a later successful load shows the list again.
        if (isGetPersonList) {
            isGetPersonList = false;
            refreshPersonLayout.finishRefresh(0);
            layoutNoPersonData.setVisibility(View.VISIBLE);
            refreshPersonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetError(String failedCode) {
        // Network failures show a fixed message rather than the failed code, then reset the list
        // views as onError does.
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();

        if (isGetPersonList) {
            isGetPersonList = false;
            refreshPersonLayout.finishRefresh(0);
            layoutNoPersonData.setVisibility(View.VISIBLE);
            refreshPersonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onGetPersonStatisticsListSuccess(BaseObjectEntity<List<PersonStatisticsBean>> responseData) {
        // The flag is cleared first, so a null response ends the request without finishing the
        // refresh or changing any view.
        isGetPersonList = false;
        if (responseData != null) {
            List<PersonStatisticsBean> personTemp = responseData.data;
            // Old rows are dropped before adding, so a response with null data empties the list
            // and shows the placeholder.
            personList.clear();
            if (personTemp != null) personList.addAll(personTemp);
            personAdapter.notifyDataSetChanged();

            refreshPersonLayout.finishRefresh(0);

            // An empty result swaps the list for the placeholder, and a non-empty one undoes a
            // placeholder left by an earlier error or empty month.
            if (personList.size() == 0) {
                layoutNoPersonData.setVisibility(View.VISIBLE);
                refreshPersonLayout.setVisibility(View.GONE);
            } else {
                layoutNoPersonData.setVisibility(View.GONE);
                refreshPersonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetCheckExceptionListSuccess(BaseObjectEntity<List<InspectBean>> responseData) {

    }

    @Override
    public void onGetActionExceptionListSuccess(BaseObjectEntity<List<MessageBean>> responseData) {

    }

    @Override
    public void onSetImportantMarkSuccess(BaseObjectEntity responseData) {

    }
}
