/*
 * Shows, for one post taken from the intent, a pager of detail fragments for a chosen day, with a
 * 全部 tab followed by one tab per person on the post. On init it reads the post bean and a
 * yyyy-MM-dd date from the intent, fills the title and date label, and asks the presenter for the
 * post's people. The presenter's callback then builds the tabs and a fragment for each one. The
 * day can step back, step forward, or be picked from a dialog capped at today. Every change
 * updates selectDate, the label and the forward button, then asks the pager adapter to refresh.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the presenter's view contract; only the person-list, loading and error callbacks act,
 * and the rest are left empty.
 */
public class AreaCoverParkDetailActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.tabLayout)
    XTabLayout        tabLayout;
    @BindView(R.id.viewpager)
    ViewPager         viewPager;
    @BindView(R.id.textDate)
    TextView textDate;

    /**
     * Stays null until the person list or a network error builds the tabs, which refreshData
     * checks before using it.
     */
    private CommPagerAdapter pagerAdapter;
    /**
     * Tab titles: index 0 is 全部 and index x+1 is the name of list entry x, so the length must be
     * the list size plus one.
     */
    private String[]         titleArr;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab selected once the pager is set up; nothing here changes it, so the first tab opens.
     */
    private int index = 0;
    /**
     * Day being shown, in the yyyy-MM-dd form that the date helpers and the split("-") parsing
     * expect; public, so it can be read from outside the activity.
     */
    public String selectDate;// 查询的日期


    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_park_detail;
    }

    @Override
    protected void init() {
        // The presenter is attached before any request so that its callbacks reach this activity.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // Must be read before initTitleBar and the request, since both use it; without this extra
        // the title is not set and no person list is requested.
        areaCoverInfoBean = (AreaCoverInfoBean) getIntent().getSerializableExtra("areaCoverInfoBean");
        initTitleBar();
        // Expects a selectDate extra in yyyy-MM-dd form; both the label and the forward-button
        // state come from it.
        initDate();
        if(areaCoverInfoBean != null){
            mPresenter.getPersonListInPost(areaCoverInfoBean.postId);
        }
    }

    /**
     * Post passed in by the caller; its postId is handed to every tab's fragment.
     */
    public AreaCoverInfoBean areaCoverInfoBean;

    private void initTitleBar() {
        if (areaCoverInfoBean != null) {
            mTitleBar.setTitle(areaCoverInfoBean.postName);
        }
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                AreaCoverParkDetailActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    @OnClick({R.id.layoutSelectDate,R.id.layout_add_one_day,R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        // The three ids map to step back, step forward and pick a date; any other id is ignored.
        switch (view.getId()) {
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            case R.id.layoutSelectDate:
                selectDate();
                break;
        }
    }

    /**
     * 轨迹—前一天
     */
    private void dateReduceOneDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Parses the current day and subtracts one with Calendar, so month and year boundaries
        // roll over: the first of a month becomes the last day of the previous month.
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DATE, -1);
        String lastData = format.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(lastData);
        textDate.setText(getChineseDate(lastData) + " " + week);
        selectDate = lastData;
        // Stepping back from today turns the forward button back on.
        setAddOneDayClickOption(selectDate);
        refreshData();
    }

    /**
     * 轨迹—后一天
     */

    private void dateAddOneDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Same steps as going back, one day the other way; the forward button is disabled on
        // today, so this runs only from earlier days.
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DATE, 1);
        String nextDate = format.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(nextDate);
        textDate.setText(getChineseDate(nextDate) + " " + week);
        selectDate = nextDate;
        setAddOneDayClickOption(selectDate);
        refreshData();
    }

    // 初始化时间
    private void initDate() {
        selectDate = getIntent().getStringExtra("selectDate");
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);
        setAddOneDayClickOption(selectDate);
    }

    // 选择时间
    private void selectDate() {
        // Splits yyyy-MM-dd into numbers to preset the dialog; the month is reduced by one because
        // DatePickerDialog counts months from 0.
        String[] split = selectDate.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]) - 1;
        int day = Integer.parseInt(split[2]);
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // The picked month comes back zero-based, so one is added before the value is
                // written back in year-month-day order.
                String dateS = y + "-" + Utils.parseNumber((m + 1)) + "-" + Utils.parseNumber(d);
                String week = BasisTimesUtils.getWeek(dateS);
                textDate.setText(getChineseDate(dateS) + " " + week);
                selectDate = dateS;
                setAddOneDayClickOption(selectDate);
                refreshData();
            }
        }, year, month, day);
        // Caps the picker at the device's current day, so no future date can be chosen.
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }

    private void setAddOneDayClickOption(String selectDate) {
        // Only the forward control changes here. It is disabled with a gray icon when the day
        // equals the device's today and enabled otherwise, which keeps stepping from going past
        // today.
        boolean dateIsToday = ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate);
        if (dateIsToday) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd in the default time zone and compares their midnight
     * timestamps; a parse failure is swallowed and counts as not today.
     */
    public boolean ifDateIsToday(String today, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(today);
            long todayTime = date1.getTime();
            Date date2 = sdf.parse(date);
            long dateTime = date2.getTime();
            if (dateTime == todayTime) {
                return true;//是当天
            }
        } catch (Exception e) {

        }
        return false;//不是当天
    }

    private String getChineseDate(String dateS) {
        // Integer parsing drops leading zeros, so a month part 03 and a day part 05 print as 3月5日.
        String[] split = dateS.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        return year + "年" + month + "月" + day + "日";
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
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // On a network failure the screen still gets the 全部 tab alone, with titleArr sized for one
        // title.
        titleArr = new String[1];
        initTabLayout(new ArrayList<PersonBeanInPost>());

    }

    /**
     * This screen uses only the person-list result; the other data callbacks of the contract do
     * nothing here.
     */
    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> entity) {

    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> t) {
        // A null response builds nothing; a non-null one sizes titleArr one larger than the list
        // to make room for the 全部 slot.
        if (t != null) {
            List<PersonBeanInPost> list = t.data;
            if (list != null) {
                titleArr = new String[list.size() + 1];
                initTabLayout(list);
            } else {
                // A null list builds only the "全部" tab.
                titleArr = new String[1];
                initTabLayout(new ArrayList<PersonBeanInPost>());
            }
        }
    }

    private void initTabLayout(List<PersonBeanInPost> list) {
        // The 全部 tab gets a fragment with a null person, covering the whole post, and each person
        // tab then gets a fragment for that person; both read postId, so areaCoverInfoBean must be
        // set.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        titleArr[0] = "全部";
        AreaCoverParkDetailFragment areaCoverFragment1 = AreaCoverParkDetailFragment.getInstance(null, areaCoverInfoBean.postId);
        fragments.add(areaCoverFragment1);
        for (int x = 0; x < list.size(); x++) {
            PersonBeanInPost bean = list.get(x);
            tabLayout.addTab(tabLayout.newTab().setText(bean.personName));
            titleArr[x + 1] = bean.personName;
            AreaCoverParkDetailFragment areaCoverFragment = AreaCoverParkDetailFragment.getInstance(bean, areaCoverInfoBean.postId);
            fragments.add(areaCoverFragment);
        }

        // The adapter receives the fragments and titles in the same order in which the tabs were
        // added.
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, titleArr);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        XTabLayout.Tab tab = tabLayout.getTabAt(index);
        tab.select();
    }

    private void refreshData() {
        // Does nothing before the tabs exist, so a date change made before the person list arrives
        // only updates the label and the forward button.
        if (pagerAdapter == null) {
            return;
        }
        // Whether the pages reload for the new selectDate depends on how the adapter responds to
        // this call.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> entity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> entity) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> t) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> t) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> t) {

    }
}
