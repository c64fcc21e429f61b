/*
 * Shows one post's garage coverage for a chosen day as a tabbed pager: a "全部" tab plus one tab per
 * person returned for the post, each backed by an AreaCoverGarageDetailFragment. init attaches the
 * presenter, reads the post bean and selectDate from the intent, draws the date header and
 * requests the post's person list. onGetPersonListInPostSuccess, or onNetError, then builds the
 * tabs and the pager. The previous-day, next-day and picker paths all rewrite selectDate and the
 * header, grey out "next" when the date equals the device's today, and call refreshData. Most of
 * the other contract callbacks are empty.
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

public class AreaCoverGarageDetailActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.textDate)
    TextView textDate;


    /**
     * Held as dash-separated year, month and day; selectDate() and getChineseDate split it on '-'
     * and parse three integers, so any other shape throws there.
     */
    public String selectDate;
    private MapInPostBean handlerMapBean;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titleArr;
    /**
     * Never changed, so the first tab ("全部") is the one selected after the pager is built.
     */
    private int index = 0;
    /**
     * Read from the intent; postName titles the bar and postId is passed to the person-list
     * request and to every fragment.
     */
    public AreaCoverInfoBean areaCoverInfoBean;
    private int garageWidth;
    private int garageHeight;
    /**
     * Null until initTabLayout runs; refreshData checks it.
     */
    private CommPagerAdapter pagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_garage_detail;
    }

    @Override
    protected void init() {
        // The view is attached before any request is made, so the presenter can deliver callbacks
        // and loading calls here.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        areaCoverInfoBean = (AreaCoverInfoBean) getIntent().getSerializableExtra("areaCoverInfoBean");
        initTitleBar();
        initDate();
        // With no bean, no person request is sent and neither callback that builds the tabs runs.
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
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * One handler serves all three ids; the binding class attaches the listeners and this switch
     * tells them apart.
     */
    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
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

    /**
     * Calendar.add rolls over month and year boundaries, so the first day of a month steps back to
     * the last day of the previous month. The result is then formatted with the same pattern as
     * the input. No lower bound is applied.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        String s = sdf.format(date);
        String week = BasisTimesUtils.getWeek(s);
        textDate.setText(getChineseDate(s) + " " + week);
        selectDate = s;
        setAddOneDayClickOption(selectDate);
        refreshData();
    }

    /**
     * Going forward stops at the device's today, because setAddOneDayClickOption disables this
     * button once selectDate equals that date.
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DATE, 1);
        Date date = calendar.getTime();
        String s = sdf.format(date);
        String week = BasisTimesUtils.getWeek(s);
        textDate.setText(getChineseDate(s) + " " + week);
        selectDate = s;
        setAddOneDayClickOption(selectDate);
        refreshData();
    }

    /**
     * Expects a "selectDate" extra in the intent; the same string is shown in the header and
     * controls the state of the next-day button.
     */
    private void initDate() {
        selectDate = getIntent().getStringExtra("selectDate");
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);
        setAddOneDayClickOption(selectDate);
    }

    private void selectDate() {
        // The string holds a 1-based month, but DatePickerDialog expects a 0-based one. That is
        // why parseInt1 - 1 is passed in below and month + 1 is used on set: for example "03"
        // parses to 3, the dialog gets 2, and a picked month of 2 becomes 3 again.
        String[] split = selectDate.split("-");
        int parseInt = Integer.parseInt(split[0]);
        int parseInt1 = Integer.parseInt(split[1]);
        int parseInt2 = Integer.parseInt(split[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String s = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                String week = BasisTimesUtils.getWeek(s);
                textDate.setText(getChineseDate(s) + " " + week);
                selectDate = s;
                setAddOneDayClickOption(selectDate);
                refreshData();
            }
        }, parseInt, parseInt1 - 1, parseInt2);
        // Caps the picker at the device's today, matching the limit that the next-day button
        // enforces.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    /**
     * When the date is today, the layout is disabled and given a grey icon; otherwise it is
     * re-enabled with the normal icon.
     */
    private void setAddOneDayClickOption(String selectDate) {
        String deviceTimeOfYMD = BasisTimesUtils.getDeviceTimeOfYMD();
        boolean b = ifDateIsToday(deviceTimeOfYMD, selectDate);
        if (b) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Both strings are parsed with the same day-only pattern, so equal millisecond values mean the
     * same calendar day in the default time zone. If either string fails to parse, the flag stays
     * false and the next-day button stays enabled.
     */
    public boolean ifDateIsToday(String todayDate, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean flag = false;
        try {
            Date date1 = sdf.parse(todayDate);
            Date date2 = sdf.parse(date);
            //今天
            if (date2.getTime() == date1.getTime()) {
                flag = true;
            }
        } catch (Exception e) {

        }
        return flag;
    }


    /**
     * Integer.parseInt drops leading zeros, so a "05" part is shown as 5 before its 年, 月 or 日
     * suffix.
     */
    private String getChineseDate(String selectDate) {
        String[] split = selectDate.split("-");
        int parseInt = Integer.parseInt(split[0]);
        int parseInt1 = Integer.parseInt(split[1]);
        int parseInt2 = Integer.parseInt(split[2]);
        return parseInt + "年" + parseInt1 + "月" + parseInt2 + "日";
    }


    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> areaCoverInfoBean) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseObjectEntity) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> areaCoverDetailBeanBaseObjectEntity) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> longBaseObjectEntity) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> listBaseObjectEntity) {

    }

    /**
     * titleArr gets one slot more than there are persons, for the leading "全部" tab. A null list is
     * treated as empty, and a null entity leaves the pager unbuilt.
     */
    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> personBeanInPost) {
        if (personBeanInPost != null) {
            List<PersonBeanInPost> data = personBeanInPost.data;
            if (data != null) {
                titleArr = new String[data.size() + 1];
                initTabLayout(data);
            } else {
                titleArr = new String[1];
                initTabLayout(new ArrayList<PersonBeanInPost>());
            }
        }
    }

    /**
     * Reads the first entry when the list is non-empty, but does nothing more with it.
     */
    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> mapInPost) {
        if (mapInPost != null) {
            List<MapInPostBean> data = mapInPost.data;
            if (data != null && data.size() > 0) {
                MapInPostBean mapInPostBean = data.get(0);
            }
        }
    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> integerBaseObjectEntity) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> gpsTrackBeanInPost) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> mapComplexBeanBaseObjectEntity) {

    }

    /**
     * The presenter's message is shown as an error toast.
     */
    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }


    /**
     * On a network failure the pager is still built, holding only the "全部" tab.
     */
    @Override
    public void onNetError(String msg) {
        titleArr = new String[1];
        List<PersonBeanInPost> personBeanInPosts = new ArrayList<>();
        initTabLayout(personBeanInPosts);
    }

    @Override
    public void showLoading() {
        // Shown and hidden by the presenter around its requests.
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Tab i, fragments element i and titleArr element i stay aligned: slot 0 is "全部", backed by a
     * fragment with a null person, and person i fills slot i + 1. It dereferences
     * areaCoverInfoBean, so it needs the bean from the intent.
     */
    private void initTabLayout(List<PersonBeanInPost> personBeanInPosts) {
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        titleArr[0] = "全部";
        AreaCoverGarageDetailFragment areaCoverGarageDetailFragment = AreaCoverGarageDetailFragment.getInstance(null, areaCoverInfoBean.postId);
        fragments.add(areaCoverGarageDetailFragment);
        for (int i = 0; i < personBeanInPosts.size(); i++) {
            PersonBeanInPost personBeanInPost = personBeanInPosts.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(personBeanInPost.personName));

            titleArr[1 + i] = personBeanInPost.personName;
            AreaCoverGarageDetailFragment areaCoverGarageDetailFragment2 = AreaCoverGarageDetailFragment.getInstance(personBeanInPost, areaCoverInfoBean.postId);
            fragments.add(areaCoverGarageDetailFragment2);
        }
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, titleArr);
        viewPager.setAdapter(pagerAdapter);
        // Keeps the pages on either side of the visible one alive.
        viewPager.setOffscreenPageLimit(1);
        //必须在viewPager.setAdapter(adapter); 后执行
        tabLayout.setupWithViewPager(viewPager);
        // 设置默认页面
        tabLayout.getTabAt(index).select();
    }

    /**
     * Does nothing until initTabLayout has created pagerAdapter.
     */
    private void refreshData() {
        if (pagerAdapter != null) {
            // Every date-change path sets selectDate before it calls this.
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
