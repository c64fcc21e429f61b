/*
 * Shows a month calendar for one chosen person and lets the user view, add, change or clear
 * replacement staff for a single day. Startup loads the person list. Its response picks the first
 * person and calls refreshDateInfo, which rebuilds the padded seven-column day grid for
 * selectMonth, stores the month's first and last day, and requests that person's replacements for
 * that range. The replacement response attaches each record to the matching day by its date
 * string; if a day is selected, it reselects that day and asks for its work areas, whose response
 * fills the area text and decides whether the add button shows. Changing the month or the person
 * clears the selected day and runs refreshDateInfo again, while a successful edit or clear reloads
 * the list and keeps the selection.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.dialog.SelectPersonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.person.adapter.DateInfoAdapter;
import com.zenvavan.badge.fragment.v2.person.adapter.PersonAreaDetailAdapter;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.DateInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.ReplaceDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.StationReplaceContract;
import com.zenvavan.badge.mvp.presenter.StationReplacePresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人员管理——替岗
 */

public class StationReplaceActivity extends BaseMvpActivity<StationReplacePresenter>
        implements StationReplaceContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.textSelectDate)
    TextView textSelectDate;
    @BindView(R.id.textWorkArea)
    TextView textWorkArea;
    @BindView(R.id.layoutReplaceDetail)
    LinearLayout layoutReplaceDetail;
    @BindView(R.id.layoutReplacePersonInfo)
    LinearLayout layoutReplacePersonInfo;
    @BindView(R.id.textReplacePersonName)
    TextView textReplacePersonName;
    @BindView(R.id.recyclerPersonAreaDetail)
    RecyclerView recyclerPersonAreaDetail;
    @BindView(R.id.textModifyOption)
    TextView textModifyOption;
    @BindView(R.id.textReplaceOption)
    TextView textReplaceOption;
    @BindView(R.id.textPersonName)
    TextView textPersonName;
    @BindView(R.id.recyclerAllDay)
    RecyclerView recyclerAllDay;
    @BindView(R.id.textClearReplaceInfo)
    TextView textClearReplaceInfo;
    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.textDate)
    TextView textDate;

    /**
     * Backing list of allDayAdapter: leading blank cells followed by the days of selectMonth.
     * refreshDateInfo rebuilds it in place, and selectDateOption and
     * onGetStationReplaceListSuccess change its entries' isSelected and replaceInfoBean.
     */
    private List<DateInfoBean> allDayList = new ArrayList<>();
    private DateInfoAdapter allDayAdapter;
    private PersonAreaDetailAdapter areaDetailAdapter;

    /**
     * Written by getAllMonthDay as a side effect; together with lastDay it is the date range that
     * getStationReplaceList sends.
     */
    private String firstDay;
    private String lastDay;
    /**
     * Calendar.DAY_OF_WEEK of day 1 of the built month (Sunday is 1, Saturday is 7);
     * refreshDateInfo reads it to choose how many blank cells to insert.
     */
    private int weekByFirstDay;
    /**
     * Backing list of areaDetailAdapter, refilled in place by selectDateOption with the selected
     * day's replacement users.
     */
    private List<StationReplaceInfoBean.UserBean> areaDetailList = new ArrayList<>();
    /**
     * Indexes allDayList including its leading blank cells; -1 means no day is selected, and the
     * list reload only reselects a day when this is not -1.
     */
    private int selectDayPosition = -1;//选中的天的下标
    private DateInfoBean selectDate;//选中的日期
    /**
     * Filled by onGetTaskPersonListSuccess and handed to the person dialog by selectPerson, so it
     * is changed in place rather than reassigned.
     */
    private List<PersonInfoBean> taskPersonList = new ArrayList<>();
    private PersonInfoBean selectPersonInfoBean;//选中的人员
    /**
     * True while the selected day has a replacement record; onQueryCleanerAreaInfoSuccess reads it
     * to keep the add button hidden for such a day.
     */
    private boolean isHasReplacePerson = false;
    /**
     * Held as year, "-", then the month passed through Utils.parseNumber; each month change writes
     * it before refreshDateInfo splits it on "-".
     */
    private String selectMonth;//选中的月份
    private String maxYearMonth;//最大可选的月份，即当前日期30天后所在的月份

    @Override
    protected void init() {

        // The presenter is created and attached before any request; every mPresenter call below
        // depends on this, and its results come back through the View callbacks further down.
        mPresenter = new StationReplacePresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .init();

        // initDate must run first because it sets selectMonth and maxYearMonth. Both adapters must
        // exist before getPersonList, since that response leads to refreshDateInfo and adapter
        // refreshes.
        initTitleBar();
        initDate();
        initAllDayRecyclerView(recyclerAllDay);
        initPersonAreaDetailRecyclerView(recyclerPersonAreaDetail);
        getPersonList();
    }

    /**
     * 日期模块的adapter刷新
     */
    private void refreshAllAdapter() {
        // Only the day grid is refreshed here; the area detail adapter is notified separately in
        // selectDateOption.
        allDayAdapter.notifyDataSetChanged();
    }

    /**
     * 选中某天的操作
     *
     * @param position
     * @param dateList
     */
    private void selectDateOption(int position, List<DateInfoBean> dateList) {
        // Exactly the entry at position is flagged as selected and every other entry is unflagged,
        // so a previously chosen cell loses its highlight. position must be a valid index into
        // dateList.
        for (int i = 0; i < dateList.size(); i++) {
            DateInfoBean dateObj = dateList.get(i);
            if (i == position) {
                dateObj.isSelected = true;
            } else {
                dateObj.isSelected = false;
            }
        }
        selectDate = dateList.get(position);
        textSelectDate.setText(selectDate.year + "年" + Utils.parseNumber(selectDate.month) + "月" + Utils.parseNumber(selectDate.day) + "日");
        layoutReplaceDetail.setVisibility(View.VISIBLE);//显示详情布局

        // The replacement record attached by onGetStationReplaceListSuccess decides the layout.
        // With a record, the names and per-person areas show and the add button hides; without
        // one, only the work-area part remains. isHasReplacePerson is set here before
        // queryCleanerAreaInfo's response reads it.
        if (selectDate.replaceInfoBean != null) {
            isHasReplacePerson = true;
            layoutReplacePersonInfo.setVisibility(View.VISIBLE);//显示替岗人员布局
            textReplaceOption.setVisibility(View.GONE);

            List<StationReplaceInfoBean.UserBean> replaceUserList = selectDate.replaceInfoBean.replaceUserList;
            StringBuffer replacePersonName = new StringBuffer();
            // Names are joined with "、" and no trailing separator: users A, B and C give "A、B、C",
            // and a single user gives just the name.
            for (int k = 0; k < replaceUserList.size(); k++) {
                if (k == replaceUserList.size() - 1) {
                    replacePersonName.append(replaceUserList.get(k).userName);
                } else {
                    replacePersonName.append(replaceUserList.get(k).userName + "、");
                }
            }
            textReplacePersonName.setText(replacePersonName.toString());

            // The areaDetailAdapter holds this same list object, so it is cleared and refilled in
            // place. Each user's areaInfo text is computed before notifyDataSetChanged so the rows
            // draw with it.
            areaDetailList.clear();
            areaDetailList.addAll(replaceUserList);
            for (int k = 0; k < areaDetailList.size(); k++) {
                StationReplaceInfoBean.UserBean areaBean = areaDetailList.get(k);
                areaBean.areaInfo = getAreaInfo(areaBean);
            }
            areaDetailAdapter.notifyDataSetChanged();
        } else {//没有替岗人员
            isHasReplacePerson = false;
            layoutReplacePersonInfo.setVisibility(View.GONE);//隐藏替岗人员布局
        }

        // Redraws the grid so the new selection highlight shows.
        refreshAllAdapter();
    }


    /**
     * 获取替岗区域信息
     *
     * @param areaBean
     * @return
     */
    private String getAreaInfo(StationReplaceInfoBean.UserBean areaBean) {
        // Joins the user's replaced areas with "、". A null list yields an empty string, and ["X",
        // "Y"] yields "X、Y".
        List<String> replaceAreaList = areaBean.replaceAreaList;
        StringBuffer areaInfo = new StringBuffer();
        if (replaceAreaList != null) {
            for (int l = 0; l < replaceAreaList.size(); l++) {
                if (l == replaceAreaList.size() - 1) {
                    areaInfo.append(replaceAreaList.get(l));
                } else {
                    areaInfo.append(replaceAreaList.get(l) + "、");
                }
            }
        }
        return areaInfo.toString();
    }

    /**
     * 初始化替岗的人员与区域详情的列表
     *
     * @param recyclerView
     */
    private void initPersonAreaDetailRecyclerView(RecyclerView recyclerView) {
        // The adapter keeps a reference to areaDetailList, which selectDateOption mutates, and
        // nested scrolling is switched off for this list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        areaDetailAdapter = new PersonAreaDetailAdapter(this, areaDetailList);
        recyclerView.setAdapter(areaDetailAdapter);
    }

    /**
     * 初始化某年某月的所有天数
     *
     * @param recyclerView
     */
    private void initAllDayRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        // Seven columns, one per weekday, match the blank cells that refreshDateInfo inserts, so
        // day 1 lands under its weekday.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setNestedScrollingEnabled(false);

        allDayAdapter = new DateInfoAdapter(this, allDayList);
        allDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position counts the leading blank cells, and only entries with isCanClick set
                // act on a click. The index is stored so a later list reload can reselect the same
                // cell. selectDateOption runs before the area query so that isHasReplacePerson is
                // current when the response arrives.
                DateInfoBean currentDate = allDayList.get(position);
                if (currentDate.isCanClick) {
                    selectDayPosition = position;
                    selectDateOption(position, allDayList);
                    queryCleanerAreaInfo(position);
                }
            }
        });
        recyclerView.setAdapter(allDayAdapter);
    }

    /**
     * 查询某天的科任工作区域
     *
     * @param position
     */
    private void queryCleanerAreaInfo(int position) {

        // recordDate is built the same way as the strings compared in
        // onGetStationReplaceListSuccess and sent by clearStationReplaceRequest. userId is left
        // out when no person is chosen, and projectId comes from SPHelper.
        selectDate = allDayList.get(position);
        String recordDate = selectDate.year + "-" + Utils.parseNumber(selectDate.month) + "-" + Utils.parseNumber(selectDate.day);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recordDate", recordDate);
            if (selectPersonInfoBean != null) {
                jsonObject.put("userId", selectPersonInfoBean.userId);
            }
            jsonObject.put("projectId", SPHelper.getProjectId());

            RequestBody body = RequestBody.create
                    (MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());

            mPresenter.queryCleanerAreaInfo(body);

        } catch (JSONException e) {
            // When building the JSON fails, the error is only printed and no request is sent, so
            // the work-area text keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * 获取人员列表
     */
    private void getPersonList() {
        // The response arrives in onGetTaskPersonListSuccess, which picks the first person and
        // builds the month grid.
        mPresenter.getTaskPersonList(SPHelper.getProjectId(), 0);
    }

    /**
     * 获取替岗列表
     */
    private void getStationReplaceList() {
        // This needs a selected person, else nothing is requested, and the firstDay and lastDay
        // of the month that getAllMonthDay last built.
        if (selectPersonInfoBean == null) {
            return;
        }
        // The result arrives in onGetStationReplaceListSuccess.
        mPresenter.getStationReplaceList(SPHelper.getProjectId(), selectPersonInfoBean.userId, firstDay, lastDay);
    }

    /**
     * 日期减少一个月
     */
    private void dateReduceOneDay() {
        // Calendar.add carries across the year, so January steps back to December of the previous
        // year. The label, selectMonth and both arrow states are updated before refreshDateInfo,
        // which reads selectMonth to rebuild the grid and reload the data. The arrow is disabled
        // at January of the previous year by setAddOneDayClickOption.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date selectDate = BasisTimesUtils.getDateOfYM(selectMonth);
        Calendar c = Calendar.getInstance();
        c.setTime(selectDate);
        c.add(Calendar.MONTH, -1);
        String preYearMonth = sdf.format(c.getTime());

        textDate.setText(getSelectedChineseDate(preYearMonth));
        selectMonth = preYearMonth;
        setAddOneDayClickOption(preYearMonth);

        // After the rebuild the same index points to a different day, so it is cleared to stop
        // onGetStationReplaceListSuccess from reselecting a cell of the old month.
        selectDayPosition = -1;//清除选中的天

        refreshDateInfo();
    }

    /**
     * 日期增加一个月
     */
    private void dateAddOneDay() {
        // Mirrors dateReduceOneDay one month forward; setAddOneDayClickOption disables this arrow
        // once the month equals maxYearMonth.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date selectDate = BasisTimesUtils.getDateOfYM(selectMonth);
        Calendar c = Calendar.getInstance();
        c.setTime(selectDate);
        c.add(Calendar.MONTH, 1);
        String nextYearMonth = sdf.format(c.getTime());

        textDate.setText(getSelectedChineseDate(nextYearMonth));
        selectMonth = nextYearMonth;
        setAddOneDayClickOption(nextYearMonth);

        selectDayPosition = -1;//清除选中的天

        refreshDateInfo();
    }

    /**
     * 初始化日期，设置月份上，只显示年月
     */
    private void initDate() {
        // getChineseDate sets selectMonth and maxYearMonth as a side effect, so it must run before
        // setAddOneDayClickOption compares against maxYearMonth. If today plus 30 days still falls
        // in the current month, the add arrow starts disabled.
        String ymd = BasisTimesUtils.getDeviceTimeOfYMD();
        textDate.setText(getChineseDate(ymd));
        setAddOneDayClickOption(selectMonth);
    }

    /**
     * 获取所选日期的中文显示
     *
     * @param preYearMonth
     * @return
     */
    private String getSelectedChineseDate(String preYearMonth) {
        // Only the first two "-" parts are read, so text with a day part also works; a non-numeric
        // part throws NumberFormatException.
        String[] ym = preYearMonth.split("-");
        int year = Integer.parseInt(ym[0]);
        int month = Integer.parseInt(ym[1]);
        return year + "年" + Utils.parseNumber(month) + "月";
    }

    /**
     * 获取当前中文日期
     *
     * @param ymd
     * @return
     */
    private String getChineseDate(String ymd) {
        String[] ymdInfo = ymd.split("-");

        int year = Integer.parseInt(ymdInfo[0]);
        int month = Integer.parseInt(ymdInfo[1]);

        selectMonth = year + "-" + Utils.parseNumber(month);//设置选中的年月

        //获取30天后的年月
        String preDayTime = BasisTimesUtils.addSomeDays(ymd, 30L);
        String[] temps = preDayTime.split("-");
        // maxYearMonth is the month of today plus 30 days. On the 10th of a 31-day month the sum
        // lands on the 9th of the next month, so the next month becomes reachable. On the 1st it
        // lands on the 31st, so maxYearMonth equals selectMonth.
        maxYearMonth = Integer.parseInt(temps[0]) + "-" + Utils.parseNumber(Integer.parseInt(temps[1]));

        return year + "年" + Utils.parseNumber(month) + "月";
    }

    /**
     * 选择时间
     */
    private void selectDate() {

        // The picker shows only year and month and is limited to January of the previous year
        // through maxYearMonth, opening at selectMonth.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(BasisTimesUtils.stringToDate(selectMonth));
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int miniYear = currentYear - 1;

        startDate.setTime(BasisTimesUtils.stringToDate(miniYear + "-" + 1));//最小可选的时间
        endDate.setTime(BasisTimesUtils.stringToDate(maxYearMonth));//最大可选的时间

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // A confirmed pick takes the same steps as the arrow buttons: it updates the
                // label, selectMonth and arrow states, clears the selected day, then rebuilds and
                // reloads.
                String yearMonth = BasisTimesUtils.getYmByDate(date);
                textDate.setText(getSelectedChineseDate(yearMonth));
                selectMonth = yearMonth;
                setAddOneDayClickOption(yearMonth);

                selectDayPosition = -1;//清除选中的天

                refreshDateInfo();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})//分别是：年、月、日、时、分、秒
                .setCancelText("取消")
                .setSubmitText("确认")

                .setSubCalSize(14)
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTitleText("选择月份")

                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF1DC3B9)
                .setCancelColor(0xFF1DC3B9)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        pvTime.show();
    }

    /**
     * 设置增减月份按钮的点击状态
     */
    private void setAddOneDayClickOption(String yearMonth) {

        // Each arrow is disabled only when yearMonth equals its bound exactly. The layout's
        // enabled state and its icon are set together, so the gray icon always goes with a
        // disabled arrow.
        if (ifDateIsCurrentMonth(yearMonth)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
        if (ifDateIsMinYearMonth(yearMonth)) {
            layout_reduce_one_day.setEnabled(false);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day_gray);
        } else {
            layout_reduce_one_day.setEnabled(true);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day);
        }
    }

    /**
     * 是否是一年前1月份
     *
     * @param yearMonth
     * @return
     */
    public boolean ifDateIsMinYearMonth(String yearMonth) {
        // The bound is January of the previous year by the device clock. The string carries a
        // one-digit month, which the numeric MM field still parses as January. Any parse failure
        // returns false and leaves the arrow enabled.
        boolean flag = false;
        //系统当前日期
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String minServerYearMonth = (currentYear - 1) + "-" + 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

        try {
            Date currentServerDate = sdf.parse(minServerYearMonth);
            Date selectDate = sdf.parse(yearMonth);
            if (selectDate.getTime() == currentServerDate.getTime()) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 是否是最大可选年月
     *
     * @param yearMonth
     * @return
     */
    public boolean ifDateIsCurrentMonth(String yearMonth) {
        // Compares against maxYearMonth, the month of today plus 30 days, rather than the current
        // month; any parse failure returns false and leaves the arrow enabled.
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

        try {
            Date currentServerDate = sdf.parse(maxYearMonth);
            Date selectDate = sdf.parse(yearMonth);
            if (selectDate.getTime() == currentServerDate.getTime()) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {

        // Only the left button acts, closing the screen; title and right clicks do nothing.
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {
            }

            @Override
            public void onRightClick(View titleBar) {
            }
        });
    }

    @OnClick({R.id.layoutSelectDate, R.id.textReplaceOption,
            R.id.textModifyOption, R.id.layoutSelectPerson, R.id.textClearReplaceInfo,
            R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        // Each bound view maps to one action, and the add and modify buttons share
        // skipToReplaceDetail, which differs only by the mode flag.
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                selectDate();
                break;

            case R.id.textReplaceOption:
            case R.id.textModifyOption:
                int reqType = (view.getId() == R.id.textReplaceOption ? 0 : 1);//0为新增，1为修改
                skipToReplaceDetail(reqType);
                break;

            case R.id.layoutSelectPerson:
                selectPerson();
                break;

            case R.id.textClearReplaceInfo:
                showClearReplaceDialog();
                break;

            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;

            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
        }
    }

    /**
     * 显示清除替岗对话框
     */
    private void showClearReplaceDialog() {
        // Only confirming the dialog sends the clear request; dismissing it sends nothing.
        CommonDialog commonDialog = new CommonDialog(this, R.style.commonDialog);
        commonDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                clearStationReplaceRequest();
            }
        });
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
        commonDialog.setDialogContent("确认清除替岗吗？");
        commonDialog.setDialogConfirmText("清除");
        commonDialog.setDialogConfirmColor(getResources().getColor(R.color.main_red));
    }

    /**
     * 清除替岗请求
     */
    private void clearStationReplaceRequest() {
        // fromUserId and fromUserName are added only when a person is chosen, and projectId is
        // always added. recordDate uses the same format as queryCleanerAreaInfo. The entry at
        // selectDayPosition is only null-checked; the date values come from the selectDate field,
        // which the click handler set from that same entry.
        try {
            JSONObject jsonObject = new JSONObject();
            if (selectPersonInfoBean != null) {
                jsonObject.put("fromUserId", selectPersonInfoBean.userId);
                jsonObject.put("fromUserName", selectPersonInfoBean.name);
            }
            jsonObject.put("projectId", SPHelper.getProjectId());
            DateInfoBean currentDate = allDayList.get(selectDayPosition);
            if (currentDate != null) {
                int year = selectDate.year;
                int month = selectDate.month;
                int day = selectDate.day;
                String recordDate = year + "-" + Utils.parseNumber(month) + "-" + Utils.parseNumber(day);
                jsonObject.put("recordDate", recordDate);
            }

            RequestBody body = RequestBody.create
                    (MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());

            mPresenter.clearStationReplace(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择人员
     */
    private void selectPerson() {

        // The current name goes to the dialog as its preselection. Picking a person clears the
        // selected day and rebuilds the month, which reloads the replacement list for that
        // person's userId.
        String personName = textPersonName.getText().toString();

        SelectPersonDialog selectPersonDialog = new SelectPersonDialog(this);
        selectPersonDialog.builder()
                .setCanceledOnTouchOutside(true)
                .setPersonList(taskPersonList, personName, new ArrayList<>())
                .setOnPersonSelectListener(new SelectPersonDialog.OnPersonSelectListener() {
                    @Override
                    public void onPersonSelect(PersonInfoBean bean) {
                        selectPersonInfoBean = bean;
                        textPersonName.setText(bean.name);
                        selectDayPosition = -1;//清除选中的天
                        refreshDateInfo();
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                }).show();
    }

    /**
     * @param flag 0为新增，1为修改
     */
    private void skipToReplaceDetail(int flag) {
        // The edit screen receives the person, the add-or-modify flag and the selected date as
        // extras; request code 1000 is the one onActivityResult checks.
        Intent intent = new Intent(this, StationReplaceEditActivity.class);
        intent.putExtra("selectPersonInfoBean", selectPersonInfoBean);
        intent.putExtra("flag", flag);
        intent.putExtra("selectDate", selectDate);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1000 reloads. selectDayPosition is kept, so
        // the reload reselects the same day and queries its areas again.
        if (resultCode == RESULT_OK && requestCode == 1000) {

            //更新替岗列表
            getStationReplaceList();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String errorInfo) {
        Toasty.error(this, errorInfo, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String errorInfo) {
        // The connectivity check picks the message: the server's text when a network is present, a
        // fixed network message otherwise.
        if (Utils.isNetworkConnected(this)) {
            //有网络，显示请求错误，服务器异常
            Toasty.error(this, errorInfo, Toast.LENGTH_SHORT, true).show();
        } else {
            //提示网络异常
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onAddStationReplaceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onClearStationReplaceSuccess(BaseObjectEntity entity) {
        // The person layout is hidden at once. The reload then drops that day's record, and
        // because selectDayPosition is unchanged the day is reselected and its areas queried
        // again, which can bring the add button back.
        Toasty.success(this, "清除成功").show();
        layoutReplacePersonInfo.setVisibility(View.GONE);
        getStationReplaceList();//更新替岗列表
    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> entity) {
        // A non-empty list auto-selects its first person and builds the month. An empty list
        // leaves selectPersonInfoBean as it was, and this callback then builds no grid.
        if (entity != null) {
            List<PersonInfoBean> personInfoBeanList = entity.data;
            taskPersonList.clear();
            if (personInfoBeanList != null) {
                taskPersonList.addAll(personInfoBeanList);
            }

            if (taskPersonList.size() > 0) {
                selectPersonInfoBean = taskPersonList.get(0);
                textPersonName.setText(selectPersonInfoBean.name);

                selectDayPosition = -1;//清除选中的天
                refreshDateInfo();
            }
        }
    }

    @Override
    public void onGetReplaceDetailBeanSuccess(BaseObjectEntity<ReplaceDetailBean> entity) {

    }

    @Override
    public void onGetStationReplaceListSuccess(BaseObjectEntity<List<StationReplaceInfoBean>> entity) {

        if (entity != null) {
            List<StationReplaceInfoBean> stationReplaceInfoBeanList = entity.data;
            // When data is null nothing is cleared or reselected; only the grid adapter is
            // refreshed.
            if (stationReplaceInfoBeanList != null) {
                int replaceListSize = stationReplaceInfoBeanList.size();
                if (replaceListSize > 0) {

                    // Earlier records are cleared first, so days missing from the new response
                    // lose theirs. Each record then goes to every day whose built string equals
                    // its recordDate, and a later record with the same date overwrites an earlier
                    // one. A 30-day month with 2 records takes 60 comparisons.
                    for (int i = 0; i < allDayList.size(); i++) {
                        DateInfoBean dateInfoBean = allDayList.get(i);
                        dateInfoBean.replaceInfoBean = null;
                    }

                    //循环替岗数据列表
                    for (int i = 0; i < stationReplaceInfoBeanList.size(); i++) {
                        StationReplaceInfoBean replaceInfoBean = stationReplaceInfoBeanList.get(i);

                        //循环所有日期列表
                        for (int j = 0; j < allDayList.size(); j++) {
                            DateInfoBean dateInfoBean = allDayList.get(j);
                            String recordDate = dateInfoBean.year + "-" + Utils.parseNumber(dateInfoBean.month) + "-" + Utils.parseNumber(dateInfoBean.day);
                            if (replaceInfoBean.recordDate.equals(recordDate)) {
                                dateInfoBean.replaceInfoBean = replaceInfoBean;
                            }
                        }
                    }

                } else {
                    //替岗数据为空，情空所有的日期的替岗数据
                    for (int i = 0; i < allDayList.size(); i++) {
                        DateInfoBean dateInfoBean = allDayList.get(i);
                        dateInfoBean.replaceInfoBean = null;
                    }
                }

                // Reselecting the stored index redraws the detail for the refreshed record and
                // queries its work areas again.
                if (selectDayPosition != -1) {
                    selectDateOption(selectDayPosition, allDayList);
                    queryCleanerAreaInfo(selectDayPosition);
                }
            }
            refreshAllAdapter();
        }
    }

    @Override
    public void onQueryCleanerAreaInfoSuccess(BaseObjectEntity<List<CleanerAreaInfoBean>> entity) {
        if (entity != null) {

            // Each area is its parentName plus, when it has children, the child names in
            // full-width brackets joined with "、"; areas are separated by newlines. Parent P with
            // children a and b, and parent Q with none, give "P（a、b）" and "Q" on two lines. An
            // empty list shows "无".
            List<CleanerAreaInfoBean> cleanerAreaInfoBeanList = entity.data;
            if (cleanerAreaInfoBeanList != null && cleanerAreaInfoBeanList.size() > 0) {
                if (!isHasReplacePerson) {//如果没有替岗人员，则显示添加替岗
                    textReplaceOption.setVisibility(View.VISIBLE);
                }

                StringBuffer areaStringBuffer = new StringBuffer();
                for (int i = 0; i < cleanerAreaInfoBeanList.size(); i++) {
                    CleanerAreaInfoBean cleanerAreaInfoBean = cleanerAreaInfoBeanList.get(i);
                    areaStringBuffer.append(cleanerAreaInfoBean.parentName);

                    List<String> childrenNameList = cleanerAreaInfoBean.childrenName;
                    if (childrenNameList != null && childrenNameList.size() > 0) {

                        areaStringBuffer.append("（");
                        for (int j = 0; j < childrenNameList.size(); j++) {
                            if (j == childrenNameList.size() - 1) {
                                areaStringBuffer.append(childrenNameList.get(j) + "）");
                            } else {
                                areaStringBuffer.append(childrenNameList.get(j) + "、");
                            }
                        }
                    }

                    if (i != cleanerAreaInfoBeanList.size() - 1) {
                        areaStringBuffer.append("\n");
                    }
                }

                textWorkArea.setText(areaStringBuffer.toString());
            } else {
                textWorkArea.setText("无");
                if (!isHasReplacePerson) {//如果没有替岗人员，则隐藏替岗
                    textReplaceOption.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取指定年月的所有天数
     *
     * @param year
     * @param month
     * @return
     */
    private List<DateInfoBean> getAllMonthDay(int year, int month) {

        // The calendar starts from the current moment, so the day is set to the first before the
        // year and month are overwritten here. Each day is then set explicitly in the loop below.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // monthStart is 1, so the loop from 0 to monthEnd - 1 covers each day: a 30-day month
        // gives 30 entries, days 1 to 30. firstDay and lastDay are stored as the request range.
        int monthStart = cal.getActualMinimum(Calendar.DAY_OF_MONTH);//第一天的号数
        int monthEnd = cal.getActualMaximum(Calendar.DAY_OF_MONTH);//最后一天的号数
        firstDay = year + "-" + Utils.parseNumber(month) + "-" + Utils.parseNumber(monthStart);//第一天显示日期
        lastDay = year + "-" + Utils.parseNumber(month) + "-" + Utils.parseNumber(monthEnd);//最后一天显示日期

        List<DateInfoBean> dateInfoBeanList = new ArrayList<>();
        for (int i = 0; i < monthEnd; i++) {
            cal.set(Calendar.DAY_OF_MONTH, monthStart + i);
            DateInfoBean dateInfoBean = new DateInfoBean();
            // Each entry records its weekday, and the value for day 1 is kept in weekByFirstDay
            // for padding.
            dateInfoBean.week = cal.get(Calendar.DAY_OF_WEEK);
            dateInfoBean.day = cal.get(Calendar.DAY_OF_MONTH);
            dateInfoBean.month = month;
            dateInfoBean.year = year;

            if (i == 0) {
                weekByFirstDay = cal.get(Calendar.DAY_OF_WEEK);
            }

            dateInfoBeanList.add(dateInfoBean);
        }
        return dateInfoBeanList;
    }

    /**
     * 刷新日期信息，更新日期列表
     */
    private void refreshDateInfo() {

        // The selection is being reset, so the detail layouts hide and the area text empties.
        // allDayList is cleared in place because allDayAdapter holds it.
        layoutReplaceDetail.setVisibility(View.GONE);//隐藏详情布局
        layoutReplacePersonInfo.setVisibility(View.GONE);//隐藏替岗人员布局
        textWorkArea.setText("");//情空清洁区域

        allDayList.clear();

        String[] ym = selectMonth.split("-");
        int year = Integer.parseInt(ym[0]);
        int month = Integer.parseInt(ym[1]);
        List<DateInfoBean> dateInfoBeanList = getAllMonthDay(year, month);

        for (int i = 0; i < dateInfoBeanList.size(); i++) {
            DateInfoBean currentDate = dateInfoBeanList.get(i);
            //若是当天,进行背景高亮显示；若不是，则什么都不做
            if (isToday(year, month, currentDate.day)) {
                currentDate.isToday = true;
            } else {
                currentDate.isToday = false;
            }

            // Days after today plus 30 days cannot be clicked, while past days stay clickable.
            if (isLargerToday(year, month, currentDate.day)) {
                currentDate.isCanClick = false;
            } else {
                currentDate.isCanClick = true;
            }

            allDayList.add(currentDate);
        }

        //查找当前月第一天是周几，若不是周一，则需要在前面填充空格
        //若为周日，则填充六个空格，若为周二，则填充一个空格，以此类推
        if (weekByFirstDay == 1) {
            // The grid starts on Monday, so Monday (2) gets no blanks. A month starting on
            // Thursday (5) gets 3 blanks at the front, which puts day 1 at index 3 in the fourth
            // column; selectDayPosition for day 1 is then 3.
            for (int i = 0; i < 6; i++) {
                allDayList.add(0, new DateInfoBean(false));
            }
        } else if (weekByFirstDay == 3) {
            allDayList.add(0, new DateInfoBean(false));
        } else if (weekByFirstDay == 4) {
            for (int i = 0; i < 2; i++) {
                allDayList.add(0, new DateInfoBean(false));
            }
        } else if (weekByFirstDay == 5) {
            for (int i = 0; i < 3; i++) {
                allDayList.add(0, new DateInfoBean(false));
            }
        } else if (weekByFirstDay == 6) {
            for (int i = 0; i < 4; i++) {
                allDayList.add(0, new DateInfoBean(false));
            }
        } else if (weekByFirstDay == 7) {
            for (int i = 0; i < 5; i++) {
                allDayList.add(0, new DateInfoBean(false));
            }
        }

        // The grid is drawn before the request so the days show at once; replacement records are
        // attached when the list response arrives.
        refreshAllAdapter();

        //获取替岗列表
        getStationReplaceList();
    }

    private boolean isToday(int year, int month, int day) {
        boolean flag = false;
        //系统当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String deviceTimeOfYMD = BasisTimesUtils.getDeviceTimeOfYMD();
        try {
            // Both strings parse with yyyy-MM-dd in the default time zone. The built one has
            // unpadded month and day, which the numeric fields still accept, so equal millis means
            // the same calendar day. Any parse failure returns false.
            Date currentServerDate = sdf.parse(deviceTimeOfYMD);
            Date selectDate = sdf.parse(year + "-" + month + "-" + day);
            if (selectDate.getTime() == currentServerDate.getTime()) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 选中日期是否大于当前日期30天
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    private boolean isLargerToday(int year, int month, int day) {
        boolean flag = false;
        long maxDays = 30L;
        //系统当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = BasisTimesUtils.getDeviceTimeOfYMD();
        // The limit is exactly today plus 30 days: a later day returns true, and the limit day
        // itself returns false. On the 1st of a 31-day month the limit is the 31st, so the whole
        // month is clickable and the next month's 1st is not. Any parse failure returns false,
        // which leaves the day clickable.
        String preDayTime = BasisTimesUtils.addSomeDays(currentTime, maxDays);
        try {
            Date currentServerDate = sdf.parse(preDayTime);
            Date selectDate = sdf.parse(year + "-" + month + "-" + day);
            if (selectDate.getTime() > currentServerDate.getTime()) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_station_replace;
    }
}
