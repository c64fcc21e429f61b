/*
 * Shows, for one post and one day, how much round time was recorded across buildings and special
 * inspection points, split into all-day, morning or afternoon views. The post bean, the date and
 * the starting tab come from the launching intent. Each tab switch, date change or pull-to-refresh
 * asks the presenter for data using the current selectTab and selectDate. The all-day success
 * callback totals the times, copies indoor times onto building floors, and rebuilds
 * buildingRoundList, the list the adapter draws. Row clicks either open floor detail or fetch a
 * figure shown in a dialog.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.RoundDetailDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean.BuildingDataBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean.FloorDataBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean.IndoorBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean.SpecialBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean.UnitDataBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.fragment.home.cover.round.adapter.BuildingRoundAdapter;
import com.zenvavan.badge.fragment.home.cover.round.bean.BuildingRoundBean;
import com.zenvavan.badge.interfaces.OnBuildingRoundLeftClickListener;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view. Of the callbacks, only onGetAreaCoverDetailAllSuccess,
 * onGetAreaRoundMetreBeanSuccess and the loading and error hooks do any work; the rest are empty.
 */
public class AreaCoverBuildingDetailRoundActivity extends BaseMvpActivity<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * textHour, textWorkTotalHour, textMinute and textWorkTotalMinute are shown or hidden together
     * by showHourMinuteInfo and dealResultData to form the total time display.
     */
    @BindView(R.id.textHour)
    TextView textHour;

    @BindView(R.id.textWorkTotalHour)
    TextView textWorkTotalHour;

    @BindView(R.id.textMinute)
    TextView textMinute;

    @BindView(R.id.textWorkTotalMinute)
    TextView textWorkTotalMinute;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;

    /**
     * Built in initRecyclerView over the same buildingRoundList instance, so changes made to that
     * list in place show up after notifyDataSetChanged.
     */
    private BuildingRoundAdapter adapter;

    @BindView(R.id.textAllDay)
    TextView textAllDay;

    @BindView(R.id.viewAllDay)
    View viewAllDay;

    @BindView(R.id.textMorning)
    TextView textMorning;

    @BindView(R.id.viewMorning)
    View viewMorning;

    @BindView(R.id.textAfternoon)
    TextView textAfternoon;

    @BindView(R.id.viewAfternoon)
    View viewAfternoon;

    @BindView(R.id.textDate)
    TextView textDate;

    /**
     * Disabled, with a grey icon, whenever selectDate equals the device's current date, so the
     * user cannot step past today.
     */
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;

    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;

    /**
     * A yyyy-MM-dd string from the intent. It is split and parsed by selectDate(), getChineseDate
     * and the day-step methods, and is joined to time bounds in getAreaCoverDetail.
     */
    public String selectDate;

    /**
     * When null, getAreaCoverDetail sends no request and the title is left unset.
     */
    public AreaCoverInfoBean areaCoverInfoBean;

    /**
     * Cleared and refilled in place by dealResultData. Assigning a new list here would cut it off
     * from the adapter, which holds the original reference.
     */
    private List<BuildingRoundBean> buildingRoundList = new ArrayList<>();

    /**
     * Any intent value other than 1 or 2 falls to allDayOption in init, which resets it to 0.
     */
    private int selectTab = 0;  //全天0，上午1，下午2

    /**
     * Set just before the metre request and read when its result arrives. If two detail clicks
     * overlap, the dialog shows whichever name was set last.
     */
    private String roundName;

    @Override
    protected void init() {
        // The presenter must be attached before the tab option at the end of init fires the first
        // request.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white).
                statusBarColor(R.color.white).fitsSystemWindows(true).init();
        areaCoverInfoBean = (AreaCoverInfoBean) getIntent().getSerializableExtra("areaCoverInfoBean");
        selectTab = getIntent().getIntExtra("selectTab",0);
        initFont();
        initTitleBar();
        // Must run before the tab option below, because that triggers getAreaCoverDetail, which
        // concatenates selectDate into the request.
        initDate();
        initRefresh();
        // The adapter must exist before any result arrives, since dealResultData ends with
        // adapter.notifyDataSetChanged.
        initRecyclerView(recyclerAreaCoverDetail);
        // Each option both highlights its tab and fetches data, so the first load of the screen
        // happens here.
        if (selectTab == 1){
            morningOption();
        }else if (selectTab == 2){
            afternoonOption();
        }else{
            allDayOption();
        }
    }



    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BuildingRoundAdapter(this, buildingRoundList);
        // Both callbacks receive an adapter position, which is used as an index into
        // buildingRoundList.
        adapter.setOnBuildingRoundLeftClickListener(new OnBuildingRoundLeftClickListener() {
            @Override
            public void onBuildingRoundLeftClick(int position) {
                buildingRoundLeftClick(position);
            }

            @Override
            public void onBuildingRoundDetailClick(int position) {
                buildingRoundDetailClick(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only rows of type 18 react. Their name plus the suffix becomes the dialog title, and the
     * presenter's answer arrives in onGetAreaRoundMetreBeanSuccess. For a row named A, the title
     * is A统计范围.
     */
    private void buildingRoundDetailClick(int position) {
        BuildingRoundBean buildingRoundBean = buildingRoundList.get(position);
        if (buildingRoundBean.type == 18){
            clickAgentCount("17");
            roundName = buildingRoundBean.name + "统计范围";
            mPresenter.getAreaRoundMetreBean(buildingRoundBean.projectId,buildingRoundBean.resourceId);
        }
    }

    /**
     * Opens floor detail only for rows that are not type 18 and have positive times. A building
     * row with times 0 does nothing when tapped.
     */
    private void buildingRoundLeftClick(int position) {
        BuildingRoundBean buildingRoundBean = buildingRoundList.get(position);
        if (buildingRoundBean.type != 18 && buildingRoundBean.times > 0){
            clickAgentCount("16");
            Intent intent = new Intent(AreaCoverBuildingDetailRoundActivity.this,FloorWorkTimeNewActivity.class);
            intent.putExtra("buildingRoundBean",buildingRoundList.get(position));
            startActivity(intent);
        }
    }


    /**
     * The title and content are set after show(). The content "0" leaves the dialog's content
     * unset, so a zero result shows only the title.
     */
    private void showRoundDetailDialog(String title,String content){
        RoundDetailDialog roundDetailDialog = new RoundDetailDialog(AreaCoverBuildingDetailRoundActivity.this,R.style.mapDialog);
        roundDetailDialog.setCanceledOnTouchOutside(false);
        roundDetailDialog.show();
        roundDetailDialog.setTitle(title);
        if (!content.equals("0")){
            roundDetailDialog.setContent(content);
        }
    }

    private void initRefresh() {
        // This is a static setting on SmartRefreshLayout, so it applies to refresh layouts in
        // general, not just this screen's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled. It re-requests data with whatever tab and date are
        // current.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAreaCoverDetail();
            }
        });
    }

    private void initFont(){
        // Only the two total figures use the number font; the unit labels keep the default
        // typeface.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/number_font.ttf");
        textWorkTotalHour.setTypeface(mTypeface);
        textWorkTotalMinute.setTypeface(mTypeface);
    }

    /**
     * Tab 0 sends the date alone to the all-day endpoint. Tabs 1 and 2 send date-time bounds: for
     * a day D, morning is D 00:00:00 to D 12:00:00 and afternoon is D 12:00:00 to D 23:59:59, so
     * noon is an edge of both.
     */
    private void getAreaCoverDetail() {
        if (areaCoverInfoBean != null){
            if (selectTab == 0){
                //全天
                mPresenter.getAreaCoverDetailAll(areaCoverInfoBean.postId, SPHelper.getProjectId(),selectDate);
            }else if (selectTab == 1){
                //上午
                String selectStartDate = selectDate + " 00:00:00";
                String selectEndDate = selectDate + " 12:00:00";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(),selectDate,selectStartDate,selectEndDate);
            }else if (selectTab == 2){
                //下午
                String selectStartDate = selectDate + " 12:00:00";
                String selectEndDate = selectDate + " 23:59:59";
                mPresenter.getAreaCoverDetailAllDuration(areaCoverInfoBean.postId, SPHelper.getProjectId(),selectDate,selectStartDate,selectEndDate);
            }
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_cover_building_detail_round;
    }

    /**
     * The three tab clicks log an analytics event before switching. The date controls log nothing.
     */
    @OnClick({R.id.layoutAllDay, R.id.layoutMorning, R.id.layoutAfternoon, R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAllDay:
                clickAgentCount("18");
                allDayOption();
                break;
            case R.id.layoutMorning:
                clickAgentCount("19");
                morningOption();
                break;
            case R.id.layoutAfternoon:
                clickAgentCount("20");
                afternoonOption();
                break;
            case R.id.layoutSelectDate:
                selectDate();
                break;
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            default:
                break;
        }
    }

    /**
     * Each event carries the project name and the lower-cased username joined by a slash.
     */
    public void clickAgentCount(String value){
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(AreaCoverBuildingDetailRoundActivity.this, value, map);
    }

    /**
     * Resets the morning and afternoon labels to their plain text, because the other two options
     * add a time range to their own label. selectTab is set before the fetch because
     * getAreaCoverDetail branches on it.
     */
    private void allDayOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._323));
        textMorning.setTextColor(getResources().getColor(R.color._969799));
        textAfternoon.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setText("上午");
        textAfternoon.setText("下午");
        textAllDay.getPaint().setFakeBoldText(true);
        textMorning.getPaint().setFakeBoldText(false);
        textAfternoon.getPaint().setFakeBoldText(false);
        viewAllDay.setVisibility(View.VISIBLE);
        viewMorning.setVisibility(View.GONE);
        viewAfternoon.setVisibility(View.GONE);
        selectTab = 0;
        getAreaCoverDetail();
    }

    /**
     * Same steps as allDayOption, but highlights morning, adds its time range to the morning label
     * and sets tab 1.
     */
    private void morningOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._323));
        textAfternoon.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setText("上午(12:00前)");
        textAfternoon.setText("下午");
        textAllDay.getPaint().setFakeBoldText(false);
        textMorning.getPaint().setFakeBoldText(true);
        textAfternoon.getPaint().setFakeBoldText(false);
        viewAllDay.setVisibility(View.GONE);
        viewMorning.setVisibility(View.VISIBLE);
        viewAfternoon.setVisibility(View.GONE);
        selectTab = 1;
        getAreaCoverDetail();
    }

    /**
     * Mirrors morningOption for the afternoon tab, setting tab 2.
     */
    private void afternoonOption() {
        textAllDay.setTextColor(getResources().getColor(R.color._969799));
        textMorning.setTextColor(getResources().getColor(R.color._969799));
        textAfternoon.setTextColor(getResources().getColor(R.color._323));
        textMorning.setText("上午");
        textAfternoon.setText("下午(12:00后)");
        textAllDay.getPaint().setFakeBoldText(false);
        textMorning.getPaint().setFakeBoldText(false);
        textAfternoon.getPaint().setFakeBoldText(true);
        viewAllDay.setVisibility(View.GONE);
        viewMorning.setVisibility(View.GONE);
        viewAfternoon.setVisibility(View.VISIBLE);
        selectTab = 2;
        getAreaCoverDetail();
    }

    //日期
    private void dateReduceOneDay(){
        SimpleDateFormat dtFormat =new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        date.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        date.add(Calendar.DATE, -1);
        String resultDate = dtFormat.format(date.getTime());
        String week = BasisTimesUtils.getWeek(resultDate);
        textDate.setText(getChineseDate(resultDate) + " " + week);
        selectDate = resultDate;
        setAddOneDayClickOption(selectDate);
        refreshData();
    }

    /**
     * This method itself does not check the date. Forward steps stop at today only because
     * setAddOneDayClickOption disables the button there.
     */
    private void dateAddOneDay(){
        SimpleDateFormat dtFormat =new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        date.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        date.add(Calendar.DATE, 1);
        String resultDate = dtFormat.format(date.getTime());
        String week = BasisTimesUtils.getWeek(resultDate);
        textDate.setText(getChineseDate(resultDate) + " " + week);
        selectDate = resultDate;
        setAddOneDayClickOption(selectDate);
        refreshData();
    }

    /**
     * Takes the date as given in the intent; no default is supplied when the extra is absent.
     */
    private void initDate(){
        selectDate = getIntent().getStringExtra("selectDate");
        String week = BasisTimesUtils.getWeek(selectDate);
        textDate.setText(getChineseDate(selectDate) + " " + week);
        setAddOneDayClickOption(selectDate);
    }

    /**
     * The month is reduced by one because DatePicker months count from zero, and the listener adds
     * the one back. The picker's maximum is the device's current date, so future days cannot be
     * chosen.
     */
    private void selectDate(){
        String[] oldSelectDate = selectDate.split("-");
        int year = Integer.parseInt(oldSelectDate[0]);
        int month = Integer.parseInt(oldSelectDate[1]) - 1;
        int day = Integer.parseInt(oldSelectDate[2]);
        DatePickerDialog dialog = new DatePickerDialog(AreaCoverBuildingDetailRoundActivity.this, R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Rebuilds the year-month-day form that the rest of this screen splits on
                        // hyphens.
                        String resultDate = year + "-" + Utils.parseNumber(monthOfYear + 1) + "-" + Utils.parseNumber(dayOfMonth);
                        String week = BasisTimesUtils.getWeek(resultDate);
                        textDate.setText(getChineseDate(resultDate) + " " + week);
                        selectDate = resultDate;
                        setAddOneDayClickOption(selectDate);
                        refreshData();
                    }
                }, year, month, day);
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }

    /**
     * Compares against the device's date each time it is called, so the button state follows
     * whichever date was just chosen.
     */
    private void setAddOneDayClickOption(String selectDate) {
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(),selectDate)){
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        }else{
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    //比较2个日期是否相等 如果相等返回true
    public boolean ifDateIsToday(String today,String stringDate) {
        boolean ifToday = false;
        try {
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = time.parse(today);
            Date d2 = time.parse(stringDate);
            if (d2.getTime() == d1.getTime()){
                ifToday = true;
            }
        } catch (Exception ex) {

        }
        return ifToday;
    }

    /**
     * Integer.parseInt drops leading zeros, so month and day parts 03 and 05 produce 3月5日, after
     * the year and 年.
     */
    private String getChineseDate(String date){
        String time = "";
        String[] dates = date.split("-");
        int year = Integer.parseInt(dates[0]);
        int month = Integer.parseInt(dates[1]);
        int day = Integer.parseInt(dates[2]);
        time = year + "年" + month + "月" + day + "日";
        return time;
    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> entity) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {
        // Ends the refresh spinner before processing, so a refresh that started the request stops
        // even if processing has nothing to show.
        refreshLayout.finishRefresh(0);
        dealResultData(entity);
    }

    /**
     * With a null entity nothing is touched, and the list keeps its previous rows. Otherwise the
     * steps run in a fixed order: the total time, then indoor times copied onto floors, then unit
     * totals from those floors, then the rows rebuilt.
     */
    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> entity) {
        if (entity != null){
            AreaCoverDetailBean areaCoverDetailBean = entity.data;
            List<AreaCoverDetailBean.SpecialBean> specialRecordResponses = areaCoverDetailBean.specialRecordResponses;  //特殊巡检
            List<AreaCoverDetailBean.IndoorBean> indoorRecordResponses = areaCoverDetailBean.indoorRecordResponses;//楼内公共区域
            // When both record lists are null, the hour parts are hidden and the minute figure
            // reads "0". The minute parts are made visible.
            if (indoorRecordResponses == null && specialRecordResponses == null){
                //数据直接显示0
                textWorkTotalHour.setVisibility(View.GONE);
                textHour.setVisibility(View.GONE);
                textMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setText("0");
            }else{
                // The sum is treated as seconds by showHourMinuteInfo, which uses 3600 per hour.
                // Indoor times 1200 and 1800 plus a special time of 900 give 3900, which takes the
                // hours branch.
                long totalTimes = 0;
                if (indoorRecordResponses != null){
                    for (int i = 0; i < indoorRecordResponses.size(); i++) {
                        IndoorBean indoorBean = indoorRecordResponses.get(i);
                        totalTimes = totalTimes + indoorBean.times;
                    }
                }
                if (specialRecordResponses != null){
                    for (int i = 0; i < specialRecordResponses.size(); i++) {
                        SpecialBean specialBean = specialRecordResponses.get(i);
                        totalTimes = totalTimes + specialBean.times;
                    }
                }
                showHourMinuteInfo(totalTimes);//总打卡时间
            }

            List<BuildingDataBean> buildingDataResponses = areaCoverDetailBean.buildingDataResponses;//楼栋
            List<FloorDataBean> excludeBuildingDateResponses = areaCoverDetailBean.excludeBuildingDateResponses;//排除的楼层

            // For each indoor record, every floor with the same resourceId in the first unit of
            // each building has its times overwritten, not added to. This must come before the
            // unit totals below, which read these floor times.
            if (indoorRecordResponses != null && buildingDataResponses != null){
                for (int i = 0; i < indoorRecordResponses.size(); i++) {
                    AreaCoverDetailBean.IndoorBean indoorBean = indoorRecordResponses.get(i);
                    for (int j = 0; j < buildingDataResponses.size(); j++) {
                        BuildingDataBean buildingDataBean = buildingDataResponses.get(j);
                        // Only index 0 of unitList is read, here and in the later loops, so each
                        // building contributes exactly one unit.
                        UnitDataBean unitDataBean = buildingDataBean.unitList.get(0);
                        List<FloorDataBean> floorData = unitDataBean.floorData;
                        for (int k = 0; k < floorData.size(); k++) {
                            FloorDataBean floorDataBean = floorData.get(k);
                            if (floorDataBean.resourceId.equals(indoorBean.resourceId)){
                                floorDataBean.times = indoorBean.times;//室内公共区域的巡逻时间，添加到楼栋中（按楼栋维度显示）
                            }
                        }
                    }
                }
            }

            // Adds the floor times of each first unit into an int. Floors at 600, 0 and 300 give
            // the unit a total of 900.
            if (buildingDataResponses != null){
                for (int i = 0; i < buildingDataResponses.size(); i++) {
                    BuildingDataBean buildingDataBean = buildingDataResponses.get(i);
                    UnitDataBean unitDataBean = buildingDataBean.unitList.get(0);
                    List<FloorDataBean> floorData = unitDataBean.floorData;
                    //计算楼栋单元巡检时间
                    int unitTimes = 0;
                    for (int j = 0; j < floorData.size(); j++) {
                        FloorDataBean floorDataBean = floorData.get(j);
                        unitTimes = unitTimes +floorDataBean.times;
                    }
                    unitDataBean.times = unitTimes;
                }
            }

            // Rows are rebuilt from scratch: all special records first, then one row per building,
            // in the order the response lists them.
            buildingRoundList.clear();

            if (specialRecordResponses != null){
                for (int i = 0; i < specialRecordResponses.size(); i++) {
                    SpecialBean specialBean = specialRecordResponses.get(i);
                    BuildingRoundBean buildingRoundBean = new BuildingRoundBean();
                    buildingRoundBean.name = specialBean.resourceName;
                    buildingRoundBean.type = specialBean.resourceType;
                    buildingRoundBean.times = specialBean.times;
                    buildingRoundBean.round = specialBean.round;
                    buildingRoundBean.projectId = specialBean.projectId;
                    buildingRoundBean.resourceId = specialBean.resourceId;
                    buildingRoundList.add(buildingRoundBean);
                }
            }

            if (buildingDataResponses != null){
                for (int i = 0; i < buildingDataResponses.size(); i++) {
                    BuildingDataBean buildingDataBean = buildingDataResponses.get(i);
                    UnitDataBean unitDataBean = buildingDataBean.unitList.get(0);
                    List<FloorDataBean> floorData = unitDataBean.floorData;
                    BuildingRoundBean buildingRoundBean = new BuildingRoundBean();
                    buildingRoundBean.name = buildingDataBean.buildName + unitDataBean.unitName;  //楼栋单元
                    // Building rows are always type 15. A detail click ignores them, since it
                    // needs type 18, while a left click opens floor detail when their times are
                    // positive.
                    buildingRoundBean.type = 15;
                    buildingRoundBean.unitDataBean = unitDataBean;
                    buildingRoundBean.times = unitDataBean.times;
                    // The four flags are worked out from the floor names in the first unit, plus
                    // the excluded-floor list.
                    buildingRoundBean.isFirstBright = isNegativeFirstBright(floorData,excludeBuildingDateResponses);    //负一层是否点亮
                    buildingRoundBean.isSecondBright = isNegativeSecondBright(floorData,excludeBuildingDateResponses);
                    buildingRoundBean.isHasFirst = isContainNegativeFirst(floorData);
                    buildingRoundBean.isHasSecond = isContainNegativeSecond(floorData);
                    buildingRoundList.add(buildingRoundBean);
                }
            }

            // One full refresh after rebuilding. Row positions used by the click handlers refer to
            // this new order.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false when no floor name contains -1, and also when that floor's resourceId is in
     * the excluded list. A null excluded list counts as no exclusions, so a building with a -1
     * floor then lights it. getNegativeFirstData finds the same first match as the contains check,
     * so it is not null here.
     */
    private boolean isNegativeFirstBright(List<FloorDataBean> floorDataBeanList,List<FloorDataBean> excludeBuildingDateResponses){
        if (!isContainNegativeFirst(floorDataBeanList)){
            return false;
        }
        if (excludeBuildingDateResponses != null){
            FloorDataBean floorDataBean = getNegativeFirstData(floorDataBeanList);
            for (int k =0; k < excludeBuildingDateResponses.size(); k++) {
                FloorDataBean floorBean = excludeBuildingDateResponses.get(k);
                if (floorDataBean.resourceId.equals(floorBean.resourceId)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same rule as isNegativeFirstBright, applied to the floor whose name contains -2.
     */
    private boolean isNegativeSecondBright(List<FloorDataBean> floorDataBeanList, List<FloorDataBean> excludeBuildingDateResponses){
        if (!isContainNegativeSecond(floorDataBeanList)){
            return false;
        }
        if (excludeBuildingDateResponses != null){
            FloorDataBean floorDataBean = getNegativeSecondData(floorDataBeanList);
            for (int k =0; k < excludeBuildingDateResponses.size(); k++) {
                FloorDataBean floorBean = excludeBuildingDateResponses.get(k);
                if (floorDataBean.resourceId.equals(floorBean.resourceId)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses a substring match, so any floor name containing -1, such as -12, counts. The first
     * match in list order is the one the bright checks use.
     */
    private boolean isContainNegativeFirst(List<FloorDataBean> floorDataBeanList) {
        for (int k = 0; k < floorDataBeanList.size(); k++) {
            FloorDataBean floorDataBean = floorDataBeanList.get(k);
            if (floorDataBean.floorName.contains("-1")){
                return true;
            }
        }
        return false;
    }

    private FloorDataBean getNegativeFirstData(List<FloorDataBean> floorDataBeanList) {
        for (int k = 0; k < floorDataBeanList.size(); k++) {
            FloorDataBean floorDataBean = floorDataBeanList.get(k);
            if (floorDataBean.floorName.contains("-1")){
                return floorDataBean;
            }
        }
        return null;
    }

    /**
     * Also a substring match: a name like -20 counts as containing -2.
     */
    private boolean isContainNegativeSecond(List<FloorDataBean> floorDataBeanList) {
        for (int k =0; k < floorDataBeanList.size(); k++) {
            FloorDataBean floorDataBean = floorDataBeanList.get(k);
            if (floorDataBean.floorName.contains("-2")){
                return true;
            }
        }
        return false;
    }

    private FloorDataBean getNegativeSecondData(List<FloorDataBean> floorDataBeanList) {
        for (int k =0; k < floorDataBeanList.size(); k++) {
            FloorDataBean floorDataBean = floorDataBeanList.get(k);
            if (floorDataBean.floorName.contains("-2")){
                return floorDataBean;
            }
        }
        return null;
    }
    /**
     * At 3600 or more the hour figure is shown. An exact multiple, such as 7200, hides the minutes
     * entirely. Otherwise minutes appear only when Utils.getMinuteNew is non-zero. If it returns
     * 60, the hour figure is raised by one and the minutes are hidden. Below 3600 only minutes are
     * shown, even when they are 0.
     */
    private void showHourMinuteInfo(long times){
        if (times >= 3600){
            textHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setVisibility(View.VISIBLE);
            textWorkTotalHour.setText("" + Utils.getHour(times));
            if (times % 3600 == 0){
                //小时不用显示分钟了
                textMinute.setVisibility(View.GONE);
                textWorkTotalMinute.setVisibility(View.GONE);
            }else{
                if (Utils.getMinuteNew(times) != 0){
                    textMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setVisibility(View.VISIBLE);
                    textWorkTotalMinute.setText("" + Utils.getMinuteNew(times));
                    if (Utils.getMinuteNew(times) == 60){
                        textWorkTotalHour.setText("" + (Utils.getHour(times) + 1));
                        //小时不用显示分钟了
                        textHour.setVisibility(View.VISIBLE);
                        textWorkTotalHour.setVisibility(View.VISIBLE);
                        textMinute.setVisibility(View.GONE);
                        textWorkTotalMinute.setVisibility(View.GONE);
                    }
                }else{
                    textMinute.setVisibility(View.GONE);
                    textWorkTotalMinute.setVisibility(View.GONE);
                }
            }
        }else{
            textHour.setVisibility(View.GONE);
            textWorkTotalHour.setVisibility(View.GONE);
            textMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setVisibility(View.VISIBLE);
            textWorkTotalMinute.setText("" + Utils.getMinuteNew(times));
        }
    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> entity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> entity) {

    }

    /**
     * A null entity shows nothing. The data is turned into text, so a value of 0 becomes "0", and
     * showRoundDetailDialog then shows only the title.
     */
    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> entity) {
        if (entity != null){
            showRoundDetailDialog(roundName,""+String.valueOf(entity.data));
        }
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
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Stops the refresh spinner and shows the message as an error toast. onNetError below only
     * stops the spinner and shows nothing.
     */
    @Override
    public void onError(String message) {
        refreshLayout.finishRefresh(0);
        Toasty.error(AreaCoverBuildingDetailRoundActivity.this,message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String message) {
        refreshLayout.finishRefresh(0);
    }

    /**
     * Re-requests data with the current selectTab and selectDate. The date controls call it after
     * updating selectDate.
     */
    private void refreshData(){
        getAreaCoverDetail();
    }
}
