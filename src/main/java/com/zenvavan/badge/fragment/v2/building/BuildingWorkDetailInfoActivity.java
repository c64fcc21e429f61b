/*
 * Shows the workers recorded in one building on a chosen day, and hosts two tab pages: floor time
 * and area coverage. The building id, the building name and the starting date arrive as Intent
 * extras. selectDate, a yyyy-MM-dd string, is the shared state. The previous-day button, the
 * next-day button and the date picker each rewrite it and then call getBuildingWorkDetailInfo. The
 * presenter answers in onGetUnitCleanerListSuccess, which refills workPersonList and, half a
 * second later, asks both tab fragments to load their own data. The next-day button is disabled
 * whenever the shown date equals the device's current day.
 */
package com.zenvavan.badge.fragment.v2.building;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.adapter.WorkPersonAdapter;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.fragment.v2.building.fragment.BuildingFloorCoverInfoFragment;
import com.zenvavan.badge.fragment.v2.building.fragment.BuildingFloorTimeInfoFragment;
import com.zenvavan.badge.fragment.v2.person.PersonLocationDetailActivity;
import com.zenvavan.badge.mvp.contract.BuildingDataContract;
import com.zenvavan.badge.mvp.presenter.BuildingDataPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildingWorkDetailInfoActivity extends BaseMvpActivity<BuildingDataPresenter> implements BuildingDataContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;//加一天图片
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;//加一天
    @BindView(R.id.textDate)
    TextView textDate;//日期
    @BindView(R.id.textBuildingName)
    TextView textBuildingName;//楼宇名称
    @BindView(R.id.recyclerWorkPerson)
    RecyclerView recyclerWorkPerson;//作业人员

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * The same list instance is handed to WorkPersonAdapter, so it is cleared and refilled in
     * place rather than replaced; a new list would not reach the adapter.
     */
    public List<WorkPersonInfoBean> workPersonList = new ArrayList<>();//工作人员列表
    private WorkPersonAdapter workPersonAdapter;

    private CommPagerAdapter pagerAdapter;
    /**
     * Starts as the "selectDate" extra and is overwritten by every date change. The worker request
     * and the person page both use it, so it must always hold a yyyy-MM-dd string, because the
     * date helpers split it on "-".
     */
    public String selectDate;//选中日期
    private ArrayList<Fragment> fragments = new ArrayList<>();//页卡
    /**
     * Created with the activity on the main thread; it only carries the delayed fragment refresh,
     * and onDestroy clears it.
     */
    private Handler handler = new Handler();
    //楼宇id 名称
    public String unitId;
    public String unitName;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_building_work_detail_info;
    }

    @Override
    protected void init() {
        // The presenter must be attached before the request at the end of init, or the callbacks
        // would have no view to reach.
        mPresenter = new BuildingDataPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // The extras are read before initDate and the request, since unitId is sent with every
        // worker query.
        unitName = getIntent().getStringExtra("unitName");
        unitId = getIntent().getStringExtra("unitId");

        initTitleBar();
        // initDate must run before getBuildingWorkDetailInfo, because it sets selectDate, which
        // the request sends.
        initDate();//初始化日期

        initWorkBuildingRecyclerView(recyclerWorkPerson);
        textBuildingName.setText(unitName);

        initTab();//初始化tab

        //工作人员信息
        getBuildingWorkDetailInfo();
    }

    public void getBuildingWorkDetailInfo() {
        //工作人员接口
        mPresenter.getUnitCleanerList(SPHelper.getProjectId(), unitId, selectDate);
    }


    private void initWorkBuildingRecyclerView(RecyclerView recyclerView) {
        //recyclerView布局  FlexboxLayoutManager包一个FlexboxLayout
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);// FlexDirection.ROW或者FlexDirection.ROW_REVERSE 表示主轴沿着水平轴方向，而row-reverse则表示主轴方向是水平向左的
        manager.setJustifyContent(JustifyContent.FLEX_START);

        recyclerView.setLayoutManager(manager);


        workPersonAdapter = new WorkPersonAdapter(this, workPersonList);
        workPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records analytics events "100" and "40" before opening the person page.
                clickAgentCount("100");
                clickAgentCount("40");


                WorkPersonInfoBean workPersonInfoBean = workPersonList.get(position);


                // Opens the tapped worker's location page for the same day this screen is showing.
                Intent intent = new Intent(BuildingWorkDetailInfoActivity.this, PersonLocationDetailActivity.class);
                intent.putExtra("userId", workPersonInfoBean.userId);
                intent.putExtra("selectDate", selectDate);


                startActivity(intent);

            }
        });
        recyclerView.setAdapter(workPersonAdapter);

    }

    /**
     * Sends an analytics event under the given id, with one attribute "projectName/username" where
     * the username is lower-cased. For example, project "P" and user "Bob" give "P/bob".
     */
    public void clickAgentCount(String dataId) {
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(this, dataId, map);
    }

    private void initTab() {


        // Order matters here: index 0 is the floor-time page and index 1 is the coverage page.
        // onGetUnitCleanerListSuccess casts by these indices, and onPageSelected picks its event
        // by them.
        BuildingFloorTimeInfoFragment buildingFloorTimeInfoFragment = new BuildingFloorTimeInfoFragment();
        BuildingFloorCoverInfoFragment buildingFloorCoverInfoFragment = new BuildingFloorCoverInfoFragment();

        fragments.add(buildingFloorTimeInfoFragment);
        fragments.add(buildingFloorCoverInfoFragment);

        tabLayout.addTab(tabLayout.newTab().setText("楼层时长"));
        tabLayout.addTab(tabLayout.newTab().setText("区域覆盖"));


        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"楼层时长", "区域覆盖"});
        // A limit of 2 covers both pages, so switching tabs never destroys either page's fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets a custom view from the adapter. The view that holds it is tagged with the
        // tab index and gets a click listener that restyles the label: black bold if it is the
        // selected tab, otherwise the plain muted color.
        for(int i=0; i < tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null){
                tab.setCustomView(pagerAdapter.getTabView(this, i));


                if(tab.getCustomView() != null){
                    // The custom view's parent is the tab's own clickable container. Storing the
                    // index as its tag lets the listener compare it with the selected position.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);

                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textTabItem = tabView.findViewById(R.id.textTabItem);

                            int tabPosition = (int) tabView.getTag();

                            if(tabPosition == tabLayout.getSelectedTabPosition()) {
                                textTabItem.setTextColor(Color.BLACK);
                                textTabItem.getPaint().setFakeBoldText(true);
                            }
                            else {
                                textTabItem.setTextColor(Color.parseColor("#969799"));
                                textTabItem.getPaint().setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }

        // A selected tab gets black bold text and an unselected tab gets plain #969799 text;
        // reselecting a tab changes nothing.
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


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 logs events "100" and "35"; the other page logs "100" and "37".
                if(i == 0) {

                    clickAgentCount("100");
                    clickAgentCount("35");
                } else {
                    clickAgentCount("100");
                    clickAgentCount("37");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


        //初始选中
        tabLayout.getTabAt(0).select();
        // Styles tab 0 directly. If tab 0 is already selected, select() only reaches
        // onTabReselected, which does nothing, so the listener alone might leave it unstyled.
        selectTabOption(tabLayout.getTabAt(0),true);

    }

    /**
     * Assumes the tab has a custom view whose container holds R.id.textTabItem; a tab without a
     * custom view would throw here.
     */
    private void selectTabOption(TabLayout.Tab tab, boolean isSelect) {
        View tabView = (View) tab.getCustomView().getParent();
        TextView textTabItem = tabView.findViewById(R.id.textTabItem);

        if(isSelect) {
            textTabItem.setTextColor(Color.BLACK);
            textTabItem.getPaint().setFakeBoldText(true);
        }
        else {
            textTabItem.setTextColor(Color.parseColor("#969799"));
            textTabItem.getPaint().setFakeBoldText(false);
        }

    }


    private void initTitleBar() {


        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The title bar's left button closes the screen; title and right clicks do
                // nothing.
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


    /**
     * The three date controls share this handler, and the binding class attaches a debounced
     * listener to each.
     */
    @OnClick({R.id.layout_add_one_day, R.id.layoutSelectDate, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.layout_reduce_one_day:
            {
                //减少一天
                dateReduceOneDay();
            }
            break;
            case R.id.layout_add_one_day://加一天
            {
                dateAddOneDay();
            }
            break;
            case R.id.layoutSelectDate:
            {
                //选择日期
                selectDate();
            }
            break;

        }

    }

    /**
     * Parses selectDate, moves back one calendar day and formats the result again. Calendar
     * handles rollover, so the first of a month becomes the last day of the previous month. The
     * label, selectDate and the next-day button are then updated before the list is requested
     * again.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 加几减几天
        Calendar cal =  Calendar.getInstance();
        cal.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        cal.add(Calendar.DATE, -1);
        String newDate = sdf.format(cal.getTime());

        String select_day_of_week = BasisTimesUtils.getWeek(newDate);
        textDate.setText(getChineseDate(newDate) + " " + select_day_of_week);
        selectDate = newDate;

        setAddOneDayClickOption(newDate);

        getBuildingWorkDetailInfo();

    }

    /**
     * Same steps as the previous-day method, but one day forward. It can only be reached while the
     * button is enabled, that is, while the shown date is not the device's current day.
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 加几减几天
        Calendar cal =  Calendar.getInstance();
        cal.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        cal.add(Calendar.DATE, 1);
        String newDate = sdf.format(cal.getTime());

        String select_day_of_week = BasisTimesUtils.getWeek(newDate);
        textDate.setText(getChineseDate(newDate) + " " + select_day_of_week);
        selectDate = newDate;

        setAddOneDayClickOption(newDate);

        getBuildingWorkDetailInfo();
    }


    /**
     * Each part is parsed as an int, so leading zeros drop. For example, month "03" and day "07"
     * come out as 3月7日. The input must have three "-" separated numeric parts or this throws.
     */
    private String getChineseDate(String yyyy_mm_dd) {
        String[] arr = yyyy_mm_dd.split("-");
        int year = Integer.parseInt(arr[0]);
        int month = Integer.parseInt(arr[1]);
        int day = Integer.parseInt(arr[2]);

        return year+"年"+month+"月"+day+"日";
    }

    /**
     * 初始化日期
     */
    private void initDate() {

        //显示的时间
        selectDate = getIntent().getStringExtra("selectDate");
        // The weekday label follows the Chinese date, and the next-day button state is set from
        // the first shown date.
        String day_of_week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + day_of_week);

        setAddOneDayClickOption(selectDate);
    }



    /**
     * 选择日期
     */
    private void selectDate() {
        // DatePickerDialog months are zero-based, so one is subtracted here and added back in the
        // listener.
        String[] arr = selectDate.split("-");
        int year = Integer.parseInt(arr[0]);
        int month = Integer.parseInt(arr[1]) - 1;
        int day = Integer.parseInt(arr[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {

                // Rebuilds a year-month-day string from the picked values, with the month moved
                // back to one-based numbering.
                String chooseDate = y + "-" + Utils.parseNumber((m+1)) + "-" + Utils.parseNumber(d);
                String day_of_week = BasisTimesUtils.getWeek(chooseDate);

                textDate.setText(getChineseDate(chooseDate) + " " + day_of_week);


                selectDate = chooseDate;

                setAddOneDayClickOption(chooseDate);

                getBuildingWorkDetailInfo();
            }
        },year,month,day);


        // The latest pickable day is the device's current day, which matches the next-day button
        // being disabled on that day.
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));

        datePickerDialog.show();
    }


    /**
     * 如果是今天，加一天的功能不可用 显示灰色
     */
    private void setAddOneDayClickOption(String dateStr) {

        // Compares the device's current day with the shown date. Only an exact match greys out the
        // button and disables it.
        boolean ifIsToday = ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), dateStr);

        if(ifIsToday) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd, which gives local midnight, and compares their
     * milliseconds. Any parse failure is swallowed and returns false, so an unparsable date leaves
     * the next-day button enabled.
     */
    public boolean ifDateIsToday(String today, String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {

            Date dToday = sdf.parse(today);

            Date dateDo = sdf.parse(dateStr);
            if(dateDo.getTime() == dToday.getTime()) {
                return true;
            }

        }catch (Exception e){
        }

        return false;
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this,msg, Toast.LENGTH_SHORT, true).show();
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
    public void onNetError(String error) {
        // Shows the given error message while a network connection exists; otherwise it shows a
        // generic network-failure message.
        if(Utils.isNetworkConnected(this)) {
            Toasty.error(this,error,Toast.LENGTH_SHORT, true).show();
        }else{
            Toasty.error(this,"网络异常，请稍后重试",Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetUnitCleanerListSuccess(BaseObjectEntity<List<WorkPersonInfoBean>> entity) {
        // A null entity leaves the current list untouched, while a null data field empties it.
        if(entity == null) {
            return;
        }
        List<WorkPersonInfoBean> list = entity.data;
        workPersonList.clear();
        if(list != null) {
            workPersonList.addAll(list);
        }
        workPersonAdapter.notifyDataSetChanged();


        // Runs 500 ms after every successful worker load, so both pages reload whenever the date
        // changes. onDestroy drops the callback if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //楼层时长信息
                ((BuildingFloorTimeInfoFragment)fragments.get(0)).getFloorTimeInfo();
                //区域覆盖信息
                ((BuildingFloorCoverInfoFragment)fragments.get(1)).getFloorCoverInfo();
            }
        }, 500);





    }

    /**
     * This contract callback, like the ones below it, does nothing on this screen; only the
     * worker-list result is used here.
     */
    @Override
    public void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> entity) {

    }

    @Override
    public void onGetBuildingHighFrequencyDetailSuccess(BaseObjectEntity<BuildingHighFrequencyWorkDetailBean> entity) {

    }

    @Override
    public void onGetBuildingHighFrequencyDetailError(String msg) {

    }

    @Override
    public void onGetBuildingCoverRateSuccess(BaseObjectEntity<BuildingCoverRateBean> entity) {

    }

    @Override
    public void onGetBuildingCoverRateListSuccess(BaseObjectEntity<List<BuildingWorkDetailBean>> entity) {
    }

    @Override
    public void onGetBuildingCoverRateListError(String msg) {

    }

    @Override
    public void onGetBuildingCoverDetailSuccess(BaseObjectEntity<BuildingWorkDetailInfoBean> entity) {

    }

    @Override
    protected void onDestroy() {
        // Removes any pending fragment refresh so that it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
