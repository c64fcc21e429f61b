/*
 * Shows a day selector and a building summary screen: a date bar that moves between days up to
 * today, a row of building titles that switches between an all-buildings list and a per-building
 * area, and unit tabs backed by a ViewPager. init() runs the setup in a fixed order: the date
 * first, then each RecyclerView's adapter before the method that fills and notifies it, and the
 * tab layout last. The date state lives in selectDate as a yyyy-MM-dd string. The previous-day
 * button, the next-day button and the date picker each rewrite it, update textDate, recompute
 * whether the next-day button is enabled and call refreshView(). The title and detail lists are
 * shared by reference with their adapters, so they are changed in place and then the adapter is
 * notified.
 */
package com.zenvavan.badge.fragment.v2.building;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseFragment;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.v2.building.adapter.BuildingDetailAdapter;
import com.zenvavan.badge.fragment.v2.building.adapter.BuildingTitleAdapter;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingTitleBean;
import com.zenvavan.badge.fragment.v2.building.fragment.UnitDetailFragment;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A BaseFragment subclass whose views are injected by ButterKnife from fragment_building_quality,
 * so the bound fields are only usable after the base class has bound the layout and called init().
 */
public class BuildingQualityFragment extends BaseFragment {
    @BindView(R.id.textDate)
    TextView textDate;//日期
    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;//左方向按钮图片
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;//右方向按钮图片
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    private BuildingTitleAdapter buildingTitleAdapter;
    private BuildingDetailAdapter buildingDetailAdapter;
    /**
     * Passed to BuildingTitleAdapter by reference; it is cleared and refilled rather than
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<BuildingTitleBean> buildingTitleList = new ArrayList<>();
    /**
     * Shared with BuildingDetailAdapter the same way; the delayed runnable in
     * addAllBuildingTitleData fills it and then notifies the adapter.
     */
    private List<BuildingDetailBean> buildDetailList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * posted runnables run on that thread and may touch views directly.
     */
    private Handler handler = new Handler();
    @BindView(R.id.recyclerBuilding)
    RecyclerView recyclerBuilding;
    @BindView(R.id.recyclerAllBuilding)
    RecyclerView recyclerAllBuilding;
    @BindView(R.id.layoutAllBuilding)
    LinearLayout layoutAllBuilding;
    @BindView(R.id.layoutSpecialBuilding)
    LinearLayout layoutSpecialBuilding;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private CommPagerAdapter pagerAdapter;
    /**
     * Only appended to, never cleared, in initTabLayout; the number of tabs and child fragments
     * equals its size at that moment.
     */
    public List<BuildingDetailBean.UnitDetailBean> unitList = new ArrayList<>();
    /**
     * Always holds a dash-separated year-month-day string; getChineseDate, selectDate() and the
     * day-step methods split or parse it in that form.
     */
    public String selectDate;

    @Override
    protected void init() {
        // Must run first so selectDate is set before any click handler reads it.
        initDate();
        // Creates buildingTitleAdapter; addBuildingTitleData calls notifyDataSetChanged on it, so
        // swapping these two lines would throw a NullPointerException.
        initRecyclerView(recyclerBuilding);
        addBuildingTitleData();
        // Likewise creates buildingDetailAdapter, which the delayed runnable started on the next
        // line notifies.
        initBuildingRecyclerView(recyclerAllBuilding);
        addAllBuildingTitleData();
        initTabLayout();
    }

    /**
     * Fills the all-buildings list after a fixed delay while a progress dialog is shown; the list
     * is emptied first so the adapter shows nothing until the runnable completes.
     */
    private void addAllBuildingTitleData() {
        ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        buildDetailList.clear();
        // The runnable runs about 1500 ms later on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds ten buildings named 1栋 to 10栋; the first four get two units each and the
                // rest one, every unit with floors "33" and a covers value between "14" and "27".
                BuildingDetailBean detailBean = new BuildingDetailBean();
                detailBean.name = "1栋";
                List<BuildingDetailBean.UnitDetailBean> unitList = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean.name = "1单元";
                unitDetailBean.floors = "33";
                unitDetailBean.covers = "14";
                BuildingDetailBean.UnitDetailBean unitDetailBean2 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean2.name = "2单元";
                unitDetailBean2.floors = "33";
                unitDetailBean2.covers = "16";
                unitList.add(unitDetailBean);
                unitList.add(unitDetailBean2);
                detailBean.unitList = unitList;
                buildDetailList.add(detailBean);
                BuildingDetailBean detailBean2 = new BuildingDetailBean();
                detailBean2.name = "2栋";
                List<BuildingDetailBean.UnitDetailBean> unitList2 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean3 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean3.name = "1单元";
                unitDetailBean3.floors = "33";
                unitDetailBean3.covers = "20";
                BuildingDetailBean.UnitDetailBean unitDetailBean4 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean4.name = "2单元";
                unitDetailBean4.floors = "33";
                unitDetailBean4.covers = "21";
                unitList2.add(unitDetailBean3);
                unitList2.add(unitDetailBean4);
                detailBean2.unitList = unitList2;
                buildDetailList.add(detailBean2);
                BuildingDetailBean detailBean3 = new BuildingDetailBean();
                detailBean3.name = "3栋";
                List<BuildingDetailBean.UnitDetailBean> unitList3 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean5 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean5.name = "1单元";
                unitDetailBean5.floors = "33";
                unitDetailBean5.covers = "20";
                BuildingDetailBean.UnitDetailBean unitDetailBean6 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean6.name = "2单元";
                unitDetailBean6.floors = "33";
                unitDetailBean6.covers = "21";
                unitList3.add(unitDetailBean5);
                unitList3.add(unitDetailBean6);
                detailBean3.unitList = unitList3;
                buildDetailList.add(detailBean3);
                BuildingDetailBean detailBean4 = new BuildingDetailBean();
                detailBean4.name = "4栋";
                List<BuildingDetailBean.UnitDetailBean> unitList4 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean7 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean7.name = "1单元";
                unitDetailBean7.floors = "33";
                unitDetailBean7.covers = "20";
                BuildingDetailBean.UnitDetailBean unitDetailBean8 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean8.name = "2单元";
                unitDetailBean8.floors = "33";
                unitDetailBean8.covers = "21";
                unitList4.add(unitDetailBean7);
                unitList4.add(unitDetailBean8);
                detailBean4.unitList = unitList4;
                buildDetailList.add(detailBean4);
                BuildingDetailBean detailBean5 = new BuildingDetailBean();
                detailBean5.name = "5栋";
                List<BuildingDetailBean.UnitDetailBean> unitList5 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean9 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean9.name = "1单元";
                unitDetailBean9.floors = "33";
                unitDetailBean9.covers = "24";
                unitList5.add(unitDetailBean9);
                detailBean5.unitList = unitList5;
                buildDetailList.add(detailBean5);
                BuildingDetailBean detailBean6 = new BuildingDetailBean();
                detailBean6.name = "6栋";
                List<BuildingDetailBean.UnitDetailBean> unitList6 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean10 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean10.name = "1单元";
                unitDetailBean10.floors = "33";
                unitDetailBean10.covers = "27";
                unitList6.add(unitDetailBean10);
                detailBean6.unitList = unitList6;
                buildDetailList.add(detailBean6);
                BuildingDetailBean detailBean7 = new BuildingDetailBean();
                detailBean7.name = "7栋";
                List<BuildingDetailBean.UnitDetailBean> unitList7 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean11 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean11.name = "1单元";
                unitDetailBean11.floors = "33";
                unitDetailBean11.covers = "27";
                unitList7.add(unitDetailBean11);
                detailBean7.unitList = unitList7;
                buildDetailList.add(detailBean7);
                BuildingDetailBean detailBean8 = new BuildingDetailBean();
                detailBean8.name = "8栋";
                List<BuildingDetailBean.UnitDetailBean> unitList8 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean12 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean12.name = "1单元";
                unitDetailBean12.floors = "33";
                unitDetailBean12.covers = "27";
                unitList8.add(unitDetailBean12);
                detailBean8.unitList = unitList8;
                buildDetailList.add(detailBean8);
                BuildingDetailBean detailBean9 = new BuildingDetailBean();
                detailBean9.name = "9栋";
                List<BuildingDetailBean.UnitDetailBean> unitList9 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean13 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean13.name = "1单元";
                unitDetailBean13.floors = "33";
                unitDetailBean13.covers = "27";
                unitList9.add(unitDetailBean13);
                detailBean9.unitList = unitList9;
                buildDetailList.add(detailBean9);
                BuildingDetailBean detailBean10 = new BuildingDetailBean();
                detailBean10.name = "10栋";
                List<BuildingDetailBean.UnitDetailBean> unitList10 = new ArrayList<>();
                BuildingDetailBean.UnitDetailBean unitDetailBean14 = new BuildingDetailBean.UnitDetailBean();
                unitDetailBean14.name = "1单元";
                unitDetailBean14.floors = "33";
                unitDetailBean14.covers = "27";
                unitList10.add(unitDetailBean14);
                detailBean10.unitList = unitList10;
                buildDetailList.add(detailBean10);
                // The fragment may have been detached during the delay; in that case the list is
                // still filled but the dialog and adapter are left alone, since getActivity()
                // would be null.
                if (getActivity() == null) {
                    return;
                }
                ((MainNewActivity) getActivity()).dismissProgressDialog();
                // Notifying only after all ten entries are added makes the list appear in one
                // update.
                buildingDetailAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    private void initBuildingRecyclerView(RecyclerView recyclerView) {
        // Fixed size and disabled nested scrolling let the list sit inside an outer scrolling
        // parent without scrolling on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        buildingDetailAdapter = new BuildingDetailAdapter(getActivity(), buildDetailList);
        recyclerView.setAdapter(buildingDetailAdapter);
    }

    /**
     * 添加楼栋标题数据
     */
    private void addBuildingTitleData() {
        // Clearing first keeps repeated calls from duplicating titles.
        buildingTitleList.clear();
        // Eleven entries: index 0 is the overview title, selected by default, and indices 1 to 10
        // are named i + "栋", for example i = 3 gives "3栋".
        for (int i = 0; i < 11; i++) {
            BuildingTitleBean buildingTitleBean = new BuildingTitleBean();
            if (i == 0) {
                buildingTitleBean.isSelected = true;
                buildingTitleBean.name = "楼栋概览";
            } else {
                buildingTitleBean.isSelected = false;
                buildingTitleBean.name = i + "栋";
            }
            buildingTitleList.add(buildingTitleBean);
        }
        // Needs buildingTitleAdapter, which is created by initRecyclerView.
        buildingTitleAdapter.notifyDataSetChanged();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_building_quality;
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void refreshView() {

    }

    /**
     * A row-direction Flexbox layout starting at the left lays the titles out side by side and
     * wraps them onto further rows when they run out of width.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        buildingTitleAdapter = new BuildingTitleAdapter(getActivity(), buildingTitleList);
        // A tap passes the adapter position straight to selectBuildingTitle, so positions must
        // line up with buildingTitleList indexes.
        buildingTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectBuildingTitle(position);
            }
        });
        recyclerView.setAdapter(buildingTitleAdapter);
    }

    /**
     * Keeps exactly one title selected: the tapped one becomes true and every other one is set
     * false in a single pass.
     */
    private void selectBuildingTitle(int position) {
        for (int i = 0; i < buildingTitleList.size(); i++) {
            if (i == position) {
                buildingTitleList.get(i).isSelected = true;
            } else {
                buildingTitleList.get(i).isSelected = false;
            }
        }
        buildingTitleAdapter.notifyDataSetChanged();
        // Position 0 (the overview title) shows the all-buildings layout; any other position hides
        // it and shows the per-building layout.
        if (position == 0) {
            layoutAllBuilding.setVisibility(View.VISIBLE);
            layoutSpecialBuilding.setVisibility(View.GONE);
        } else {
            layoutAllBuilding.setVisibility(View.GONE);
            layoutSpecialBuilding.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden; hiding instead resets
        // ClickUtils.lastClickTime6 to 0.
        if (!hidden) {//显示时执行刷新操作
            refreshView();
        } else {
            ClickUtils.lastClickTime6 = 0;
        }
    }

    @OnClick({R.id.layout_reduce_one_day, R.id.layout_add_one_day, R.id.layoutSelectDate,
            R.id.layoutFloors})
    public void onViewClicked(View view) {
        // Each case updates selectDate through its own path.
        switch (view.getId()) {
            case R.id.layout_reduce_one_day://减一天
                dateReduceOneDay();
                break;
            case R.id.layout_add_one_day://加一天
                dateAddOneDay();
                break;
            case R.id.layoutSelectDate://选择日期
                selectDate();
                break;
        }
    }

    /**
     * 减一天
     */
    private void dateReduceOneDay() {
        // The pattern matches the form selectDate is kept in, so finalDate can be stored back into
        // selectDate unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // Calendar rolls across month and year bounds, so stepping back from the first of a month
        // lands on the last day of the previous month, and from the first of January on the last
        // day of December of the prior year.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String finalDate = sdf.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(finalDate);
        textDate.setText(getChineseDate(finalDate) + " " + week);
        selectDate = finalDate;
        // After stepping back, the selected day is before today, so this re-enables the next-day
        // button.
        setAddOneDayClickOption(finalDate);
        refreshView();
    }

    /**
     * 加一天
     */
    private void dateAddOneDay() {
        // Only reachable while the selected day is before today: setAddOneDayClickOption disables
        // the button on today, and a disabled view does not deliver clicks, so stepping forward
        // stops at today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String finalDate = sdf.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(finalDate);
        textDate.setText(getChineseDate(finalDate) + " " + week);
        selectDate = finalDate;
        setAddOneDayClickOption(finalDate);
        refreshView();
    }

    /**
     * Integer.parseInt drops zero padding: month "07" and day "09" become 7月9日 after the year
     * part. A string with fewer than three dash-separated parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getChineseDate(String date) {
        String[] split = date.split("-");
        String year = Integer.parseInt(split[0]) + "年";
        String month = Integer.parseInt(split[1]) + "月";
        String day = Integer.parseInt(split[2]) + "日";
        return year + month + day;
    }

    /**
     * 初始化时间
     */
    private void initDate() {
        // Starts on the device's current date, so the next-day button begins disabled.
        String today = BasisTimesUtils.getDeviceTimeOfYMD();
        String week = BasisTimesUtils.getWeek(today);
        textDate.setText(getChineseDate(today) + " " + week);
        selectDate = today;
        setAddOneDayClickOption(today);
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        int year, month, day;
        String[] split = selectDate.split("-");
        year = Integer.parseInt(split[0]);
        // DatePickerDialog months are zero-based, so a stored month of "03" is passed as 2.
        month = Integer.parseInt(split[1]) - 1;
        day = Integer.parseInt(split[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The listener's month is zero-based too, so adding 1 restores the stored
                        // month before Utils.parseNumber formats it and day into the string that
                        // becomes selectDate.
                        String finalDate = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(day);
                        String week = BasisTimesUtils.getWeek(finalDate);
                        textDate.setText(getChineseDate(finalDate) + " " + week);
                        selectDate = finalDate;
                        setAddOneDayClickOption(finalDate);
                        refreshView();
                    }
                }, year, month, day);
        // Caps the picker at today, so a future day cannot be chosen here.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    /**
     * Disables the next-day button and shows its gray icon when finalDate is the device's today;
     * otherwise it enables the button and shows the normal icon.
     */
    private void setAddOneDayClickOption(String finalDate) {
        String today = BasisTimesUtils.getDeviceTimeOfYMD();
        boolean todayIsToday = ifDateIsToday(today, finalDate);
        if (todayIsToday) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Both strings are parsed with the same pattern and time zone to midnight times, so the times
     * are equal exactly when the two parse to the same day. Any parse failure returns false, which
     * leaves the next-day button enabled.
     */
    public boolean ifDateIsToday(String today, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date todayDate = sdf.parse(today);
            Date date1 = sdf.parse(date);
            long todayTime = todayDate.getTime();
            long date1Time = date1.getTime();
            if (date1Time == todayTime) {//选中的日期是今天
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private void initTabLayout() {
        // Two units, 1单元 and 2单元, give two tabs and two pages.
        BuildingDetailBean.UnitDetailBean unitDetailBean = new BuildingDetailBean.UnitDetailBean();
        unitDetailBean.name = "1单元";
        BuildingDetailBean.UnitDetailBean unitDetailBean2 = new BuildingDetailBean.UnitDetailBean();
        unitDetailBean2.name = "2单元";
        unitList.add(unitDetailBean);
        unitList.add(unitDetailBean2);
        //初始化tabLayout
        String[] titles = new String[unitList.size()];
        for (int i = 0; i < unitList.size(); i++) {
            // One UnitDetailFragment per unit, at the same index as its title, so the pager's
            // fragments and titles stay aligned.
            UnitDetailFragment fragment = new UnitDetailFragment();
            fragments.add(fragment);
            tabLayout.addTab(tabLayout.newTab().setText(unitList.get(i).name));
            titles[i] = unitList.get(i).name;
        }
        //初始化viewPager
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, titles);
        // With only two pages, a limit of 2 keeps both pages alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // After this call the tab text comes from the titles array given to CommPagerAdapter.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The custom view comes from CommPagerAdapter.getTabView for index i;
                // selectTabOption and the click listener below look up R.id.textTabItem under the
                // custom view's parent, so the layout it returns must contain that id.
                tab.setCustomView(pagerAdapter.getTabView(getActivity(), i));
                if (tab.getCustomView() != null) {
                    // The custom view's parent is the tab's own view; its tag stores the tab index
                    // so the click handler can compare it with the selected position.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textTitle = tabView.findViewById(R.id.textTabItem);
                            // The tapped tab's title turns black and bold if its tag matches the
                            // selected position when the listener runs; otherwise it gets the gray
                            // color and normal weight.
                            if ((int) (tabView.getTag()) == tabLayout.getSelectedTabPosition()) {
                                textTitle.setTextColor(Color.BLACK);
                                textTitle.getPaint().setFakeBoldText(true);
                            } else {
                                textTitle.setTextColor(Color.parseColor("#969799"));
                                textTitle.getPaint().setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }
        //标题切换监听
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
        // After setupWithViewPager tab 0 is usually already selected, so select() only fires
        // onTabReselected, which is empty; the explicit selectTabOption call below is what gives
        // tab 0 its selected style.
        tabLayout.getTabAt(0).select();
        selectTabOption(tabLayout.getTabAt(0), true);
    }

    private void selectTabOption(TabLayout.Tab tab, boolean isSelected) {
        // Assumes a custom view has been set on the tab; a tab without one throws
        // NullPointerException here.
        TextView textTitle = ((View) tab.getCustomView().getParent()).findViewById(R.id.textTabItem);
        if (isSelected) {
            textTitle.setTextColor(Color.BLACK);
            textTitle.getPaint().setFakeBoldText(true);
        } else {
            textTitle.setTextColor(Color.parseColor("#969799"));
            textTitle.getPaint().setFakeBoldText(false);
        }
    }
}
