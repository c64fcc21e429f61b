/*
 * Shows one post's coverage detail for a single chosen day, as a tab per person plus an aggregate
 * tab, paged by a ViewPager. init reads the AreaCoverInfoBean and the "selectDate" extra from the
 * intent, sets the title and the date label, then asks the presenter for the post's person list.
 * The success callback, or a network error, builds the tabs and fragments. The date can be changed
 * with a picker or by one-day steps; each path rewrites selectDate, the label and the +1 button
 * state, then calls refreshData. The forward step is disabled whenever the date equals the
 * device's current day.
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

public class AreaCoverBuildingDetailActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    /**
     * Pages in tab order: index 0 is the aggregate fragment, followed by one fragment per person;
     * the same list is handed to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    /**
     * Read from the intent in init; its postId keys the person-list request and every fragment,
     * and its postName becomes the title.
     */
    public AreaCoverInfoBean areaCoverInfoBean;
    /**
     * Day shown on screen, in yyyy-MM-dd form; the one-day steps, the picker's starting day and
     * the +1 button state are all derived from it.
     */
    public String selectDate;
    /**
     * Slot of the aggregate tab in titleArr and the tab selected after setup; nothing here changes
     * it from 0.
     */
    private int index = 0;
    /**
     * Tab labels passed to the adapter; callers size it to the person count plus one before
     * initTabLayout fills it.
     */
    private String[] titleArr;

    @Override
    protected void init() {
        // The presenter is attached before any request is made, so its callbacks reach this view.
        this.mPresenter = new AreaCoverPresenter();
        this.mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // Must be read before initTitleBar and the request, which both use it; when it is absent,
        // no request is made and no tabs are built.
        areaCoverInfoBean = (AreaCoverInfoBean) getIntent().getSerializableExtra("areaCoverInfoBean");
        initTitleBar();
        initDate();

        if (areaCoverInfoBean != null) {
            mPresenter.getPersonListInPost(areaCoverInfoBean.postId);
        }
    }

    private void initTitleBar() {
        if (areaCoverInfoBean != null) {
            mTitleBar.setTitle(areaCoverInfoBean.postName);
        }

        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) { }

            @Override
            public void onRightClick(View v) { }
        });
    }

    /**
     * Wired to the three date controls. Every branch updates selectDate and refreshes the pages,
     * except that the picker does so only once a day is chosen.
     */
    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectDate:
                // 选择日期
                selectDate();
                break;
            case R.id.layout_add_one_day:
                // 日期+1天
                dateAddOneDay();
                break;
            case R.id.layout_reduce_one_day:
                // 日期-1天
                dateReduceOneDay();
                break;
        }
    }

    /**
     * 日期-1天
     */
    private void dateReduceOneDay() {
        //实例化日期格式
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        //得到日历
        Calendar calendar=Calendar.getInstance();
        //把选中日期赋给日历
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        //设置为前一天
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.add rolls across month and year boundaries, so stepping back from the first of
        // a month gives the previous month's last day.
        String date= simpleDate.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        selectDate = date;
        // Re-enables the +1 button once the date has moved back from today.
        setAddOneDayClickOption(date);
        refreshData();
    }

    /**
     * 日期+1天
     */
    private void dateAddOneDay() {
        //实例化日期格式
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        //得到日历
        Calendar calendar=Calendar.getInstance();
        //把选中日期赋给日历
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        //设置为后一天
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        // The same rollover applies going forward; once the date reaches the device's day,
        // setAddOneDayClickOption disables the button, so no further forward steps are possible.
        String date= simpleDate.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) + " " + week);
        selectDate = date;
        setAddOneDayClickOption(date);
        refreshData();
    }

    private void initDate() {
        // The extra must be in yyyy-MM-dd form, because getChineseDate and selectDate split it on
        // dashes and parse three numeric parts.
        selectDate = getIntent().getStringExtra("selectDate");
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);
        setAddOneDayClickOption(selectDate);
    }

    private void selectDate() {
        // Example: a month part "03" parses to 3 and becomes 2, because DatePickerDialog counts
        // months from 0.
        String[] split = selectDate.split("-");
        int yearInt = Integer.parseInt(split[0]);
        int monthInt = Integer.parseInt(split[1]) - 1;
        int dayInt = Integer.parseInt(split[2]);
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker's 0-based month gets +1, and each part goes through Utils.parseNumber
                // before the parts are joined with dashes.
                String newSelectDate = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(day);
                String week = BasisTimesUtils.getWeek(newSelectDate);
                textDate.setText(getChineseDate(newSelectDate) + " " + week);
                selectDate = newSelectDate;
                setAddOneDayClickOption(newSelectDate);
                refreshData();
            }
        }, yearInt, monthInt, dayInt);
        DatePicker datePicker = dialog.getDatePicker();
        // Caps the picker at the value BasisTimesUtils derives from the device's current day, so
        // no later day can be picked.
        datePicker.setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }

    private void setAddOneDayClickOption(String date) {
        // The two days are compared as parsed dates, not as strings.
        String today = BasisTimesUtils.getDeviceTimeOfYMD();
        if (ifDateIsToday(today, date)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * 比较两个时间是否相同
     */
    public boolean ifDateIsToday(String today, String date) {
        // Both strings are parsed with the same pattern, so both times fall at midnight and are
        // equal only for the same calendar day; any parse failure returns false, which leaves the
        // +1 button enabled.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateNow = format.parse(today);
            Date dateOther = format.parse(date);
            long nowTime = dateOther.getTime();
            long selectTime = dateNow.getTime();
            if (nowTime == selectTime) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * 将普通的时间格式化为中文格式显示
     */
    private String getChineseDate(String date) {
        // parseInt drops leading zeros, so a month part "03" and a day part "07" print as 3月 and
        // 7日.
        String[] split = date.split("-");
        int yearInt = Integer.parseInt(split[0]);
        int monthInt = Integer.parseInt(split[1]);
        int dayInt = Integer.parseInt(split[2]);
        return yearInt + "年" + monthInt + "月" + dayInt + "日";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_building_detail;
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
        Toasty.error(AreaCoverBuildingDetailActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // Without the person list, only the aggregate tab is built from a one-slot title array, so
        // the screen still shows the post-wide page.
        titleArr = new String[1];
        initTabLayout(new ArrayList<>());
    }

    /**
     * This screen does not use the results of the other contract calls, so their callbacks are
     * left empty.
     */
    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> data) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> data) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> data) {

    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> data) {
        // A null response leaves the screen with no tabs.
        if (data == null) return;
        List<PersonBeanInPost> personBeanInPostArrayList = data.data;
        if (personBeanInPostArrayList != null) {
            // One extra slot holds the aggregate tab: three persons give four titles, four tabs
            // and four fragments.
            titleArr = new String[personBeanInPostArrayList.size() + 1];
            initTabLayout(personBeanInPostArrayList);
        } else {
            titleArr = new String[1];
            initTabLayout(new ArrayList<>());
        }
    }

    /**
     * 初始化滑动标签
     */
    private void initTabLayout(List<PersonBeanInPost> persons) {
        // The aggregate fragment is created with no person and only the post id.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        titleArr[index] = "全部";
        AreaCoverBuildingDetailFragment totalFragment = AreaCoverBuildingDetailFragment.getInstance(null, areaCoverInfoBean.postId);
        fragments.add(totalFragment);
        for (int i = 0; i < persons.size(); i++) {
            PersonBeanInPost personBeanInPost = persons.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(personBeanInPost.personName));
            // Person i goes into slot i + 1, after the aggregate slot at index 0.
            titleArr[i + 1] = personBeanInPost.personName;
            AreaCoverBuildingDetailFragment fragment = AreaCoverBuildingDetailFragment.getInstance(personBeanInPost, areaCoverInfoBean.postId);
            fragments.add(fragment);
        }
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, titleArr);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // Selects the tab at index, which is the aggregate tab.
        tabLayout.getTabAt(index).select();
    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> data) {

    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> data) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> data) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> data) {

    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> data) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> data) {

    }

    /**
     * 当日期发生改变时对应刷新滑动界面数据
     */
    private void refreshData() {
        // 标签页尚未初始化时无需刷新
        if (pagerAdapter != null) {
            // Runs after selectDate has changed; it only signals to the ViewPager that the
            // adapter's content changed.
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
