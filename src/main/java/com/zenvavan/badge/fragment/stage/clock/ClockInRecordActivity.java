/*
 * Shows clock-in records for one day at a time, starting on the device's current day. The
 * selectDate field holds the chosen day as yyyy-MM-dd. The previous and next arrows, the date
 * picker and initDate each update the label, set selectDate, refresh the next-day arrow and then
 * call getRecordList, which asks the presenter for that single day. The presenter answers through
 * onGetClockInRecordListSuccess, which replaces the list contents and toggles the empty view. The
 * next-day arrow is disabled on today and the picker stops at today, so the screen never moves
 * past the current day.
 */
package com.zenvavan.badge.fragment.stage.clock;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.adapter.ClockInRecordAdapter;
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.fragment.stage.bean.PersonBean;
import com.zenvavan.badge.fragment.stage.bean.StationBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconDetailBean;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;
import com.zenvavan.badge.mvp.contract.StageContract;
import com.zenvavan.badge.mvp.presenter.StagePresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 打卡记录
 */
public class ClockInRecordActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View  {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerRecord)
    RecyclerView recyclerRecord;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.textDate)
    TextView textDate;

    /**
     * The adapter is given this list object. Results are cleared and refilled in place, so the
     * adapter keeps seeing the same list.
     */
    private List<ClockInRecordBean> recordList = new ArrayList<>();
    private ClockInRecordAdapter adapter;
    /**
     * Page stays 1 and pageSize is 1000, so one request returns up to 1000 records for the day and
     * no further page is ever requested.
     */
    private int page = 1;
    private int pageSize = 1000;
    /**
     * Set by initDate before any other use. The arrow and picker methods parse it, so it must keep
     * the yyyy-MM-dd shape.
     */
    private String selectDate;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clock_in_record;
    }

    @Override
    protected void init() {
        // The presenter must be created and attached before initDate fires the first request.
        mPresenter = new StagePresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white).statusBarColor(R.color.white).fitsSystemWindows(true).init();

        initTitleBar();
        initRecyclerView(recyclerRecord);
        // Runs last because it sends the first request, and the callback for that request needs
        // the adapter that initRecyclerView creates.
        initDate();
    }

    //选中日期的前一天
    private void dateReduceOneDay(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // Calendar.add rolls across month and year bounds, so the first day of a month minus one
        // becomes the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();

        String date = sdf.format(yesterday);
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) +" "+ week);
        selectDate = date;
        // Stepping back from any day gives a day before today, so this enables the next-day arrow.
        setAddOneDayClickOption(date);
        getRecordList();
    }

    //选中日期的下一天
    private void dateAddOneDay(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // The last day of a month plus one rolls to the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrow = calendar.getTime();

        String date = sdf.format(tomorrow);
        String week = BasisTimesUtils.getWeek(date);
        textDate.setText(getChineseDate(date) +" "+ week);
        selectDate = date;
        // Once the new date reaches today, this disables the arrow, so further forward steps are
        // blocked.
        setAddOneDayClickOption(date);
        getRecordList();
    }

    // 初始化时间
    private void initDate() {
        // The device clock decides what today is, and both the label and selectDate start from it.
        String deviceTimeOfYMD = BasisTimesUtils.getDeviceTimeOfYMD();
        String week = BasisTimesUtils.getWeek(deviceTimeOfYMD);
        textDate.setText(getChineseDate(deviceTimeOfYMD) +" "+ week);
        selectDate = deviceTimeOfYMD;
        // Starts on today, so the arrow is set to the same disabled state that
        // setAddOneDayClickOption gives today.
        layout_add_one_day.setEnabled(false);
        image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);

        getRecordList();
    }

    //选择日期
    private void selectDate(){
        String[] split = selectDate.split("-");
        int year = Integer.parseInt(split[0]);
        // DatePickerDialog months are 0-based, so March is passed as 2.
        int monthOfYear = Integer.parseInt(split[1]) - 1;
        int dayOfMonth = Integer.parseInt(split[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Adds one to turn the picker's 0-based month back into the 1-based month used in
                // selectDate.
                String date = year + "-" + Utils.parseNumber((monthOfYear + 1)) + "-" + Utils.parseNumber(dayOfMonth);
                String week = BasisTimesUtils.getWeek(date);
                textDate.setText(getChineseDate(date) +" "+ week);
                selectDate = date;
                setAddOneDayClickOption(date);
                getRecordList();
            }
        }, year, monthOfYear, dayOfMonth);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Caps the picker at today, so a chosen date can never be in the future.
        datePicker.setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));//设置最大日期为今日
        datePickerDialog.show();
    }

    //根据日期判断日期右侧箭头的点击事件
    private void setAddOneDayClickOption(String date){
        // Compares the date with the device's current day. Equal disables the arrow and greys its
        // icon. Any other date enables it.
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(),date)){
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        }else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    //判断两个日期是否相等
    public boolean ifDateIsToday(String string1, String string2){
        // Both strings are parsed as yyyy-MM-dd and compared by milliseconds. A parse failure or
        // null input is caught and returns false, which leaves the next-day arrow enabled.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(string1);
            Date date2 = sdf.parse(string2);
            if (date2.getTime() == date1.getTime()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    // 2023-03-07 转成 2023年3月7日
    private String getChineseDate(String date) {
        // The input needs three dash-separated numeric parts. Otherwise parseInt or the array
        // index throws.
        String[] split = date.split("-");
        return Integer.parseInt(split[0]) + "年" + Integer.parseInt(split[1])
                + "月" + Integer.parseInt(split[2]) + "日";
    }

    private void getRecordList() {
        // Passes selectDate as both ends of the range, so only that one day is fetched.
        mPresenter.getClockInRecordList(SPHelper.getProjectId(),selectDate,selectDate,"",page,pageSize);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ClockInRecordAdapter(this,recordList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {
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
                // The right title button opens the clock-in record search screen.
                startActivity(new Intent(ClockInRecordActivity.this, ClockInRecordSearchActivity.class));
            }
        });
    }

    @OnClick({R.id.layoutSelectDate, R.id.layout_add_one_day, R.id.layout_reduce_one_day})
    public void onViewClicked(View view) {
        // Dispatches the three click areas bound in the view binding.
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

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * 错误提示
     * @param msg
     */
    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * 网络错误
     */
    @Override
    public void onNetError(String msg) {
        // When a connection exists, shows the server message. Otherwise it shows a fixed
        // network-error text.
        if(Utils.isNetworkConnected(this)){
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        }else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * 获取打卡记录列表回调
     * @param result
     */
    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> result) {
        // A non-null result replaces the list with its data, or empties the list when data is null
        // or empty. A null result leaves the previous records in place.
        if (result != null) {
            if (result.data != null && result.data.size() > 0){
                recordList.clear();
                recordList.addAll(result.data);
                adapter.notifyDataSetChanged();
            }else {
                recordList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        // The empty view is recomputed on every callback, including a null result, and shows only
        // when the list is empty.
        if (recordList.size() == 0){
            layoutNoData.setVisibility(View.VISIBLE);
        }else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * The remaining StageContract callbacks do nothing here, because getRecordList is the only
     * request this screen sends.
     */
    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> result) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> result) {

    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> result) {

    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> result) {

    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> result) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> result) {

    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> result) {

    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> result) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> result) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> result) {

    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> result) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> result) {

    }

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity result) {

    }
}
