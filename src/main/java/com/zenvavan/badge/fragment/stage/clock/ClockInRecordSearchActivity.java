/*
 * Searches clock-in records for the current project by keyword and by one selected day, and shows
 * the results in a list. The day starts as the device date. It can be moved back or forward one
 * day, or picked from a date dialog. Every date change, and every search with a non-empty keyword,
 * sends a record-list request through the presenter. Of the View callbacks, only the record-list
 * result is handled: it refills the record list and toggles the no-data layout. The selectDate
 * field holds the day as a yyyy-MM-dd string, and each date handler and each request reads it.
 */
package com.zenvavan.badge.fragment.stage.clock;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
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
 * 打卡记录搜索结果页面
 */
public class ClockInRecordSearchActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.layoutSearchResult)
    LinearLayout layoutSearchResult;
    @BindView(R.id.recyclerRecord)
    RecyclerView recyclerRecord;

    /**
     * Backing list handed to the adapter; each result is cleared and added into this same
     * instance, which is never replaced, before notifyDataSetChanged is called.
     */
    private List<ClockInRecordBean> recordList = new ArrayList<>();
    private ClockInRecordAdapter adapter;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.textDate)
    TextView textDate;

    /**
     * Neither value changes anywhere in this class, so each request passes page 1 with a page size
     * of 1000 and no further pages are requested.
     */
    private int page = 1;
    private int pageSize = 1000;

    /**
     * Current day as yyyy-MM-dd; initDate sets it before any handler can run, and each date change
     * rewrites it before its request is sent.
     */
    private String selectDate;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clock_in_record_search;
    }

    @Override
    protected void init() {
        // The presenter is attached before any UI setup so later requests have a view to report
        // to; no records are requested here, so the list stays empty until a search or a date
        // change.
        mPresenter = new StagePresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();
        initEdit();
        initRecyclerView(recyclerRecord);
        // Must run after the views are bound, since it writes textDate and initializes selectDate,
        // which the date handlers split and parse.
        initDate();
    }

    private void initEdit() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void doSearch() {
        // An empty keyword shows a warning and sends nothing; date changes call getRecordList
        // directly, so they can query with an empty keyword.
        if (!TextUtils.isEmpty(editSearch.getText().toString())) {
            //隐藏软键盘
            Utils.hideInput(ClockInRecordSearchActivity.this, editSearch);
            getRecordList();
        } else {
            Toasty.warning(ClockInRecordSearchActivity.this, "请输入搜索关键字").show();
        }
    }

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

            }
        });
    }

    @OnClick({R.id.textSearch, R.id.layout_reduce_one_day, R.id.layout_add_one_day, R.id.layoutSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textSearch:
                doSearch();
                break;
            case R.id.layoutSelectDate:
                //选择日期
                selectDate();
                break;
            //日期切换到前一天
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            //日期相加一天
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
            default:
                break;
        }
    }

    /**
     * Parses selectDate and steps the Calendar back one day, then updates the label, the field and
     * the forward-button state, and reloads. Calendar.add carries across month and year bounds, so
     * the first day of a month goes to the last day of the previous month.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        calendar.add(Calendar.DATE, -1);

        String addOneDate = format.format(calendar.getTime());
        String addOneDateWeek = BasisTimesUtils.getWeek(addOneDate);
        textDate.setText(getChineseDate(addOneDate) + " " + addOneDateWeek);
        selectDate = addOneDate;
        // The button state is recomputed rather than simply enabled, because the comparison with
        // the device date decides it.
        setAddOneDayClickOption(addOneDate);
        getRecordList();
    }

    private void dateAddOneDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        // Forward step; the forward button is disabled whenever the selected day equals the device
        // date, so normally this cannot move past today.
        calendar.add(Calendar.DATE, 1);

        String addOneDate = format.format(calendar.getTime());
        String addOneDateWeek = BasisTimesUtils.getWeek(addOneDate);
        textDate.setText(getChineseDate(addOneDate) + " " + addOneDateWeek);
        selectDate = addOneDate;
//        设置加一天的点击事件
        setAddOneDayClickOption(addOneDate);
        getRecordList();
    }

    private void initDate() {
        String dateStr = BasisTimesUtils.getDeviceTimeOfYMD();
        String week = BasisTimesUtils.getWeek(dateStr);
        String chineseStr = getChineseDate(dateStr);
        textDate.setText(chineseStr + " " + week);
        selectDate = dateStr;
//        设置加一天的点击事件
        layout_add_one_day.setEnabled(false);
        image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // Splits yyyy-MM-dd into numbers; DatePickerDialog months are zero-based, so a month part
        // of 03 becomes 2.
        String[] array = selectDate.split("-");
        int year = Integer.parseInt(array[0]);
        int month = Integer.parseInt(array[1]) - 1;
        int day = Integer.parseInt(array[2]);
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Adds 1 back to the zero-based month to rebuild a year-month-day string, so month
                // 2 from the picker becomes 3 before Utils.parseNumber formats it.
                String date = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                String week = BasisTimesUtils.getWeek(date);
                String chineseStr = getChineseDate(date);
                textDate.setText(chineseStr + " " + week);
                selectDate = date;
//                设置加一天的点击事件
                setAddOneDayClickOption(date);
                getRecordList();
            }
        }, year, month, day);
        // Caps the picker at the device's current day, so together with the disabled forward
        // button no later day can be chosen.
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }


    private void setAddOneDayClickOption(String selectDate) {
        //       如果选择的时间是当前系统时间
        if (ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(), selectDate)) {
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
//            不是当前系统时间，那么就设置成可以添加一天的点击事件
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }

    }

    //判断时间是否是今天
    public boolean ifDateIsToday(String currentDate, String date) {
        // Both strings are parsed with the same pattern and compared as millisecond values, so
        // equal days match. A parse failure of either string yields false, which leaves the
        // forward button enabled.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = sdf.parse(currentDate);
            if (sdf.parse(date).getTime() == d.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Turns yyyy-MM-dd into year, month and day with Chinese unit characters. Integer.parseInt
     * drops leading zeros, so a month part 03 and a day part 09 show as 3 and 9. A string without
     * three dash-separated parts throws.
     */
    private String getChineseDate(String date) {
        String[] array = date.split("-");
        return Integer.parseInt(array[0]) + "年" + Integer.parseInt(array[1]) + "月" + Integer.parseInt(array[2]) + "日";
    }

    private void getRecordList() {
        String keywords = editSearch.getText().toString();
        // The selected day is passed as both date arguments, together with the current keyword
        // text and the project id read from SPHelper.
        this.mPresenter.getClockInRecordList(SPHelper.getProjectId(), selectDate, selectDate, keywords, page, pageSize);
    }

    private void initRecyclerView(RecyclerView recyclerRecord) {
        recyclerRecord.setHasFixedSize(true);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off; item taps get an empty listener and do nothing.
        recyclerRecord.setNestedScrollingEnabled(false);

        adapter = new ClockInRecordAdapter(this, recordList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerRecord.setAdapter(adapter);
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
    public void onError(String error) {
        Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String errMsg) {
        // The passed message is shown only when the device reports a network connection; otherwise
        // a generic network-error message replaces it.
        boolean isNetConnect = Utils.isNetworkConnected(this);
        if (isNetConnect) {
            Toasty.error(this, errMsg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * This and the other empty callbacks exist only to satisfy the shared view contract; this
     * screen only ever calls getClockInRecordList.
     */
    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> entity) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> entity) {

    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> entity) {

    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> entity) {

    }

    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> entity) {
        // A null response changes neither the list nor the results layout, but the no-data check
        // below still runs against the previous list.
        if (entity != null) {
            List<ClockInRecordBean> gridItemList = entity.data;
            layoutSearchResult.setVisibility(View.VISIBLE);
            // For a non-null response, null or empty data clears the previous results instead of
            // keeping them, so old records do not stay on screen after a new day or keyword.
            if (gridItemList != null && gridItemList.size() > 0) {
                recordList.clear();
                recordList.addAll(gridItemList);
                adapter.notifyDataSetChanged();
            } else {
                recordList.clear();
                adapter.notifyDataSetChanged();
            }
        }

        // Runs after every response, so the no-data layout follows the list's current content.
        if (recordList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> entity) {

    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {

    }

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> entity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> entity) {

    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {

    }
}
