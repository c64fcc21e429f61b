/*
 * Shows a person's check exceptions and action exceptions on two swipeable tabs and lets the user
 * step through months. init reads the PersonStatisticsBean and starting month from the Intent,
 * computes the latest selectable month, builds the two fragments and styles the tabs. The arrow
 * buttons and the month picker each rewrite selectMonth and refresh the label and arrow states
 * through setAddOneDayClickOption. They then ask both fragments to reload through refreshTabList.
 * The selectable range runs from January of last year to maxYearMonth.
 */
package com.zenvavan.badge.fragment.statistics;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.fragment.statistics.fragment.ActionExceptionFragment;
import com.zenvavan.badge.fragment.statistics.fragment.CheckExceptionFragment;
import com.zenvavan.badge.mvp.contract.PersonStatisticsContract;
import com.zenvavan.badge.mvp.presenter.PersonStatisticsPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CheckAndActionExceptionActivity extends BaseMvpActivity<PersonStatisticsPresenter> implements PersonStatisticsContract.View{

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;

    /**
     * Passed in by the caller and may be null; the starting-tab check in init allows for that.
     */
    public PersonStatisticsBean personStatisticsBean;
    /**
     * Current month as a year-month string; every month change writes it before refreshTabList
     * runs.
     */
    public String selectMonth;
    /**
     * Latest month the user may pick, set by getChineseDate during initDate. Later checks parse
     * it, so it must be set before them.
     */
    public String maxYearMonth;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    /**
     * Tab shown first: 0 for check exceptions, 1 for action exceptions.
     */
    private int index  = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_check_and_action_exception;
    }

    @Override
    protected void init() {
        // The presenter is attached first so loading and error callbacks have a view to reach.
        mPresenter = new PersonStatisticsPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)//导航栏图标深色
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        personStatisticsBean = (PersonStatisticsBean)getIntent().getSerializableExtra("personStatisticsBean");
        selectMonth = getIntent().getStringExtra("selectMonth");

        initTitleBar();
        // initDate needs selectMonth from the Intent, so it runs after the extras are read;
        // selectMonth must be present because it is split on dashes.
        initDate();

        CheckExceptionFragment checkExceptionFragment = CheckExceptionFragment.getInstance(personStatisticsBean);
        ActionExceptionFragment actionExceptionFragment = ActionExceptionFragment.getInstance(personStatisticsBean);

        // This order fixes the indices that refreshTabList casts: 0 must be the check fragment and
        // 1 the action fragment, matching the two tab titles.
        fragments.add(checkExceptionFragment);
        fragments.add(actionExceptionFragment);

        tabLayout.addTab(tabLayout.newTab().setText("检查异常"));
        tabLayout.addTab(tabLayout.newTab().setText("行为异常"));

        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{
                        "检查异常",
                        "行为异常"
                });

        // A limit of 2 keeps both pages' fragments alive while the other page is shown, so
        // refreshTabList can reach either one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views are
        // attached only afterwards, in the loop below.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null == tab) {
                continue;
            }
            tab.setCustomView(pagerAdapter.getTabView(this, i));
            if(tab.getCustomView() == null){
                continue;
            }

            // The custom view's parent is the tab's own container view. Its tag stores the index
            // so the click handler can compare it with the selected tab.
            final View tabView = (View) tab.getCustomView().getParent();
            tabView.setTag(i);  //设置每个item的位置
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textTabItem = tabView.findViewById(R.id.textTabItem);
                    final int position = (int) tabView.getTag();    //获得每个item的位置
                    if (position == tabLayout.getSelectedTabPosition()) {
                        textTabItem.setTextColor(0xFF000000);
                        textTabItem.getPaint().setFakeBoldText(true);
                    } else {
                        textTabItem.setTextColor(0xFF969799);
                        textTabItem.getPaint().setFakeBoldText(false);
                    }
                }
            });
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTabOption(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectTabOption(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens on the action tab only when there are no check exceptions but at least one alert;
        // otherwise the check tab comes first.
        if(personStatisticsBean != null && personStatisticsBean.checkExceptionNum == 0 && personStatisticsBean.alertNum > 0){
            index = 1;
        }
        tabLayout.getTabAt(index).select();
        // Selecting a tab that is already selected fires onTabReselected, which does nothing. The
        // style is therefore applied directly so that tab 0 also appears bold.
        selectTabOption(tabLayout.getTabAt(index),true);
    }

    /**
     * Requires a tab whose custom view holds textTabItem. Selected tabs get black bold text and
     * others get gray regular text.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean select) {
        final View tabView = (View) tab.getCustomView().getParent();
        TextView textTabItem = tabView.findViewById(R.id.textTabItem);
        if(select){
            textTabItem.setTextColor(0xFF000000);
            textTabItem.getPaint().setFakeBoldText(true);
        }else {
            textTabItem.setTextColor(0xFF969799);
            textTabItem.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Both fragments reload after any month change; the casts depend on the order the fragments
     * were added in init.
     */
    private void refreshTabList(){
        ((CheckExceptionFragment)fragments.get(0)).getTaskList();
        ((ActionExceptionFragment)fragments.get(1)).getMessageList();
    }

    /**
     * getChineseDate is called only for its side effect on maxYearMonth, which must happen before
     * setAddOneDayClickOption compares against it.
     */
    private void initDate(){
        getChineseDate(BasisTimesUtils.getDeviceTimeOfYMD());
        textDate.setText(getSelectedChineseDate(selectMonth));

        setAddOneDayClickOption(selectMonth);
    }

    //计算可选的最大年月（每月1号时为上个月），并返回中文格式
    private String getChineseDate(String dateStr){
        String[] split = dateStr.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        if(day == 1){
            month = month - 1;
        }
        maxYearMonth = year + "-" + Utils.parseNumber(month);
        return year + "年" + Utils.parseNumber(month) + "月";
    }

    /**
     * Only the first two dash-separated parts are used, and parseInt drops leading zeros, so a
     * month part of 05 shows as 5.
     */
    private String getSelectedChineseDate(String dateStr){
        String[] split = dateStr.split("-");
        String year = split[0];
        String month = split[1];
        return Integer.parseInt(year) + "年" + Integer.parseInt(month) + "月";
    }

    /**
     * The forward arrow is disabled at maxYearMonth and the back arrow at January of last year,
     * which keeps arrow stepping inside the picker's range.
     */
    private void setAddOneDayClickOption(String day){
        if(ifDateIsCurrentMonth(day)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        }else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }

        if(ifDateIsMinYearMonth(day)) {
            layout_reduce_one_day.setEnabled(false);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day_gray);
        }else {
            layout_reduce_one_day.setEnabled(true);
            image_reduce_one_day.setImageResource(R.mipmap.image_reduce_one_day);
        }
    }

    //判断当前选择的是否是去年1月，如果是，设置减一月不可点击
    public boolean ifDateIsMinYearMonth(String selectYearMonthDay){
        boolean result = false;

        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);
        currentYear--;
        String minYearMonth = currentYear + "-1";

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Date minDate = sdf.parse(minYearMonth);
            Date selectDate = sdf.parse(selectYearMonthDay);
            if(selectDate.getTime() == minDate.getTime()){
                result = true;
                return result;
            }
        }catch (Exception e){

        }
        return result;
    }

    //判断当前选择的是否是可选的最大月份，如果是，设置加一月不可点击
    public boolean ifDateIsCurrentMonth(String selectYearMonthDay){
        boolean result = false;

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Date maxDate = sdf.parse(maxYearMonth);
            Date selectDate = sdf.parse(selectYearMonthDay);
            if(selectDate.getTime() == maxDate.getTime()){
                result = true;
                return result;
            }
        }catch (Exception e){

        }
        return result;
    }
    
    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                selectYearMonth();
                break;
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
        }
    }

    /**
     * Calendar.add rolls across years, so stepping back from January lands on December of the year
     * before. The text, selectMonth and arrow states are all updated before the fragments reload.
     */
    private void dateReduceOneDay(){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYM(selectMonth));
        calendar.add(Calendar.MONTH, -1);//月份减一
        String format1 = dateFormat.format(calendar.getTime());

        textDate.setText(getSelectedChineseDate(format1));

        selectMonth = format1;
        setAddOneDayClickOption(selectMonth);
        refreshTabList();
    }

    /**
     * Mirrors dateReduceOneDay with a step of one month forward; December moves to January of the
     * next year.
     */
    private void dateAddOneDay(){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYM(selectMonth));
        calendar.add(Calendar.MONTH, 1);//月份加一
        String format1 = dateFormat.format(calendar.getTime());

        textDate.setText(getSelectedChineseDate(format1));

        selectMonth = format1;
        setAddOneDayClickOption(selectMonth);
        refreshTabList();
    }

    /**
     * The wheels show only year and month and run from January of last year through maxYearMonth,
     * the same bounds the arrows enforce. Confirming a month runs the same update sequence as the
     * arrow buttons.
     */
    private void selectYearMonth(){
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(BasisTimesUtils.stringToDate(selectMonth));

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        String realMinYearMonth = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-1";
        startDate.setTime(BasisTimesUtils.stringToDate(realMinYearMonth));
        endDate.setTime(BasisTimesUtils.stringToDate(maxYearMonth));

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String ymByDate = BasisTimesUtils.getYmByDate(date);

                textDate.setText(getSelectedChineseDate(ymByDate));

                selectMonth = ymByDate;
                setAddOneDayClickOption(selectMonth);
                refreshTabList();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择月份")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF000000)//标题文字颜色
                .setSubmitColor(0xFF1DC3B9)//确定按钮文字颜色
                .setCancelColor(0xFF1DC3B9)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(false)//是否显示为对话框样式
                .build();

        timePickerView.show();
    }


    /**
     * Only the left button acts, closing the screen.
     */
    private void initTitleBar(){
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


    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * When the device has a connection the given message is shown; otherwise a fixed network-error
     * message takes its place.
     */
    @Override
    public void onNetError(String message) {
        if(Utils.isNetworkConnected(this)){
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        }else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Required by PersonStatisticsContract.View; this and the three result callbacks below take no
     * action in this activity.
     */
    @Override
    public void onGetPersonStatisticsListSuccess(BaseObjectEntity<List<PersonStatisticsBean>> entity) {

    }

    @Override
    public void onGetCheckExceptionListSuccess(BaseObjectEntity<List<InspectBean>> entity) {

    }

    @Override
    public void onGetActionExceptionListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onSetImportantMarkSuccess(BaseObjectEntity entity) {

    }
}
