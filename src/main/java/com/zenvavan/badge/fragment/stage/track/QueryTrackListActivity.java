/*
 * Lets the user pick a badge device, a date and a time-of-day window, then asks TrackPresenter for
 * that device's track and draws it on an AMap map as a polyline. Setup runs only after fine
 * location permission is granted: the map is configured, the seek bar listener is installed and
 * the device list is requested, which fills two parallel arrays of display names and IoT ids. The
 * presenter reports back through the TrackContract.View callbacks, which replace trackList, redraw
 * the line and reset the seek bar. The seek bar splits the chosen window into equal time steps,
 * and moving it places a marker at the last usable fix at or before that time.
 */
package com.zenvavan.badge.fragment.stage.track;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ikovac.timepickerwithseconds.MyTimePickerDialog;
import com.ikovac.timepickerwithseconds.TimePicker;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.mvp.contract.TrackContract;
import com.zenvavan.badge.mvp.presenter.TrackPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 轨迹列表
 */
public class QueryTrackListActivity extends BaseMvpActivity<TrackPresenter> implements TrackContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * Scrubber over the query window; each step is worth progressSecond seconds, counted from
     * startSecondCount.
     */
    @BindView(R.id.seekbar)
    IndicatorSeekBar seekbar;
    @BindView(R.id.textIotId)
    TextView textIotId;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.textStartTime)
    TextView textStartTime;
    @BindView(R.id.textEndTime)
    TextView textEndTime;
    @BindView(R.id.textLeftTime)
    TextView textLeftTime;
    @BindView(R.id.textCurrentTime)
    TextView textCurrentTime;
    @BindView(R.id.textRightTime)
    TextView textRightTime;

    /**
     * Only assigned in initMap, which runs after the location permission is granted.
     */
    private AMap aMap;

    /**
     * Names shown in the device picker; index-aligned with badgeDeviceIotIdArray, so one index
     * selects both a label and the id sent in the query.
     */
    private String[] badgeDeviceArray;
    private String[] badgeDeviceIotIdArray;

    /**
     * The single "current position" marker; drawSelectPoint removes the previous one before adding
     * a new one, so at most one is kept here.
     */
    private Marker locationMarker;

    /**
     * Hour, minute and second of the accepted start time; they change only when a picked time
     * passes both range checks, and dealProgress uses them rather than the text views.
     */
    private int selStartHour = 6;//6:30
    private int selStartMinute = 30;
    private int selStartSecond = 0;

    /**
     * Accepted end time, kept in step with textEndTime the same way as the start fields.
     */
    private int selEndHour = 14;//14:30
    private int selEndMinute = 30;
    private int selEndSecond = 0;
    /**
     * Seconds since midnight for the start and end of the window, and the seconds per seek-bar
     * step; all three are set in dealProgress.
     */
    private long startSecondCount;
    private long endSecondCount;
    private float progressSecond;

    /**
     * Checked by showLoading; startQuery sets it to true before each query so the progress dialog
     * appears.
     */
    private boolean isShowLoading = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_query_track_list;
    }

    @Override
    protected void init() {
        // The presenter is attached here, before the permission callback can call getDeviceList on
        // it.
        mPresenter = new TrackPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // MapView needs its lifecycle forwarded by hand; this starts it, and onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest.
        mMapView.onCreate(savedInstanceState);

        String nowDateStr = BasisTimesUtils.getDeviceTimeOfYMD();
        textDate.setText(nowDateStr);

        initTitleBar();
        initPermission();
    }

    /**
     * Map setup, seek bar setup and the device-list request happen only in the granted branch; a
     * partial grant or a denial just shows a warning, leaving the map unconfigured and the device
     * arrays empty.
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // `all` is true only when every requested permission was granted; here
                        // there is just one.
                        if (all) {
                            initMap();
                            initSeekBar();
                            getDeviceList();
                        } else {
                            Toasty.warning(QueryTrackListActivity.this,"获取位置权限失败").show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // `never` means the user chose "don't ask again", so only a manual grant
                        // in system settings helps.
                        if (never) {
                            Toasty.warning(QueryTrackListActivity.this,"被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(QueryTrackListActivity.this,"获取位置权限失败").show();
                        }
                    }
                });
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

    /**
     * One handler for all five tappable areas; the three picker cases hide the soft keyboard first
     * so it doesn't cover the dialog.
     */
    @OnClick({R.id.layoutSelectIotId, R.id.layoutSelectDate, R.id.layoutSelectStartTime, R.id.layoutSelectEndTime, R.id.textSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectIotId:
                selectIotId();
                break;
            case R.id.layoutSelectDate:
                hideSoftKeyboard(this);
                selectDate();
                break;
            case R.id.layoutSelectStartTime:
                hideSoftKeyboard(this);
                selectStartTime();
                break;
            case R.id.layoutSelectEndTime:
                hideSoftKeyboard(this);
                selectEndTime();
                break;
            case R.id.textSearch:
                startQuery();
                break;
        }
    }

    /**
     * Single-choice list of device names with the current selectBadgeIndex pre-checked; picking an
     * item stores its index, which startQuery later uses to look up the IoT id.
     */
    private void selectIotId() {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        listDialog.setTitle("工牌列表");
        listDialog.setSingleChoiceItems(badgeDeviceArray, selectBadgeIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectBadgeIndex = which;
                textIotId.setText(badgeDeviceArray[which]);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = listDialog.create();
        alertDialog.show();
        final ListView listView = alertDialog.getListView();
        if (listView != null) {
            // Caps the list height after layout: with a screen height of 2000 px and 200 dp
            // converting to 600 px, a list taller than 1400 px is clamped to 1400 px and scrolls.
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    int hight = v.getHeight();
                    int maxHeight = SPHelper.getScreenHeight() - DensityUtils.dip2px(QueryTrackListActivity.this, 200);

                    if (hight > maxHeight) {
                        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                        layoutParams.height = maxHeight;
                        listView.setLayoutParams(layoutParams);
                    }

                }
            });
        }
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Steps the seek bar back one unit and marks the track entry for the new position: from
     * progress 5 it moves to 4 and marks trackList index 3, so progress p maps to list index p -
     * 1.
     */
    private void leftClick() {
        if (trackList.size() > 0) {
            int currentP = seekbar.getProgress();
            if (currentP > 0) {
                seekbar.setProgress(currentP - 1);

                int lastIndex = currentP - 1;
                TrackTestBean bean = trackList.get(lastIndex - 1);
                LatLng point = new LatLng(bean.gpsMessageDTO.latLngDTO.lat, bean.gpsMessageDTO.latLngDTO.lng);
                String deviceTimestamp = bean.deviceTimestamp;
                String block = bean.block;
                drawSelectPoint(point, deviceTimestamp, block);
            }
        }

    }


    /**
     * Steps the seek bar forward one unit, stopping at its maximum; from progress 5 it moves to 6
     * and marks trackList index 5, the same p - 1 mapping as leftClick.
     */
    private void rightClick() {
        if (trackList.size() > 0) {

            int currentP = seekbar.getProgress();
            if (currentP != seekbar.getMax()) {
                seekbar.setProgress(currentP + 1);
                int lastIndex = currentP + 1;
                TrackTestBean bean = trackList.get(lastIndex - 1);
                LatLng point = new LatLng(bean.gpsMessageDTO.latLngDTO.lat, bean.gpsMessageDTO.latLngDTO.lng);
                String deviceTimestamp = bean.deviceTimestamp;
                String block = bean.block;
                drawSelectPoint(point, deviceTimestamp, block);
            }
        }

    }

    /**
     * The picker opens on today's date; Calendar months are zero-based, so month + 1 is written
     * into the year-month-day text.
     */
    private void selectDate() {

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // 选择日期
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String date = year + "-" + Utils.numberFilter10(month + 1) + "-" + Utils.numberFilter10(dayOfMonth);
                textDate.setText(date);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Any start field still at -1 is replaced with the current clock value before it seeds the
     * picker.
     */
    private void selectStartTime() {
        Calendar mCalendar = Calendar.getInstance();
        if (selStartHour == -1) {
            selStartHour = mCalendar.get(Calendar.HOUR_OF_DAY);//获得小时
        }
        if (selStartMinute == -1) {
            selStartMinute = mCalendar.get(Calendar.MINUTE); //获得分钟
        }

        if (selStartSecond == -1) {
            selStartSecond = mCalendar.get(Calendar.SECOND); //获得秒
        }

        //时间选择器
        MyTimePickerDialog timePickerDialog = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute, int second) {
                // The picked time is built as HH:mm:ss text so it can be parsed by the same format
                // the range checks use.
                String selectTime = Utils.numberFilter10(hourOfDay)
                        + ":" + Utils.numberFilter10(minute)
                        + ":" + Utils.numberFilter10(second);

                String timePre = selectTime;
                String timeNext = textEndTime.getText().toString();

                // The new start must be at least 30 minutes before the current end text and no
                // more than 8 hours before it; otherwise a warning is shown and nothing is stored.
                if (!isEndTimeLarge(timePre, timeNext)) {
                    Toasty.warning(QueryTrackListActivity.this, "查询范围需大于半小时", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                if (isEndTimeLargeThanSixHour(timePre, timeNext)) {
                    Toasty.warning(QueryTrackListActivity.this, "查询范围需小于8小时", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                textStartTime.setText(selectTime);

                // The left label of the scrubber shows the window start, and the current-time
                // label is set to the end time.
                textLeftTime.setText(selectTime);
                textCurrentTime.setText(timeNext);

                // The fields are saved only after both checks pass, so they always describe a
                // window that was accepted.
                selStartHour = hourOfDay;
                selStartMinute = minute;
                selStartSecond = second;

            }
        }, selStartHour, selStartMinute, selStartSecond, true);// 是否是24小时
        timePickerDialog.show();
    }

    /**
     * Mirror of selectStartTime: the picked end is checked against the start text, and on success
     * the end text, the right-hand label and the fields are updated.
     */
    private void selectEndTime() {

        Calendar mCalendar = Calendar.getInstance();
        if (selEndHour == -1) {
            selEndHour = mCalendar.get(Calendar.HOUR_OF_DAY);//获得小时
        }
        if (selEndMinute == -1) {
            selEndMinute = mCalendar.get(Calendar.MINUTE); //获得分钟
        }
        if (selEndSecond == -1) {
            selEndSecond = mCalendar.get(Calendar.SECOND); //获得秒
        }
        //时间选择器
        MyTimePickerDialog timePickerDialog = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute, int second) {
                String selectTime = Utils.numberFilter10(hourOfDay)
                        + ":" + Utils.numberFilter10(minute)
                        + ":" + Utils.numberFilter10(second);

                String timePre = textStartTime.getText().toString();
                String timeNext = selectTime;

                if (!isEndTimeLarge(timePre, timeNext)) {
                    Toasty.warning(QueryTrackListActivity.this, "查询范围需大于半小时", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                if (isEndTimeLargeThanSixHour(timePre, timeNext)) {
                    Toasty.warning(QueryTrackListActivity.this, "查询范围需小于8小时", Toast.LENGTH_SHORT, true).show();
                    return;
                }

                textEndTime.setText(selectTime);
                textRightTime.setText(selectTime);

                selEndHour = hourOfDay;
                selEndMinute = minute;
                selEndSecond = second;
            }
        }, selEndHour, selEndMinute, selEndSecond, true);// 是否是24小时
        timePickerDialog.show();

    }

    /**
     * Parses both HH:mm:ss strings as times of day and returns true only when the end is at least
     * 30 minutes (1,800,000 ms) after the start: 06:30:00 to 07:00:00 gives true, 06:30:00 to
     * 06:59:59 gives false; an end before the start, or text that fails to parse, also gives
     * false.
     */
    public boolean isEndTimeLarge(String timePre, String timeNext) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        try {
            Date dt1 = df.parse(timePre);
            Date dt2 = df.parse(timeNext);
            long diff = dt2.getTime() - dt1.getTime();
            if (diff < 1000 * 60 * 30) { //30分钟
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns true when the end is more than 8 hours (28,800,000 ms) after the start: 06:30:00 to
     * 14:30:00 is exactly 8 hours and gives false, 06:30:01 later gives true; text that fails to
     * parse gives false.
     */
    public boolean isEndTimeLargeThanSixHour(String timePre, String timeNext) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        try {
            Date dt1 = df.parse(timePre);
            Date dt2 = df.parse(timeNext);
            long diff = dt2.getTime() - dt1.getTime();
            if (diff > 1000 * 60 * 60 * 8) { //8小时
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Index into both device arrays; it starts at 0 and changes only in the device picker.
     */
    private int selectBadgeIndex = 0;
    /**
     * Paging values for the device-list request; one page of up to 1000 devices is asked for.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

    /**
     * Entries from the last query, in the order they were received; replaced by a track result and
     * read by the seek bar and step methods.
     */
    private ArrayList<TrackTestBean> trackList = new ArrayList<>();

    /**
     * Checks the device, date, start and end in that order and stops with a warning at the first
     * empty one; an empty device label is checked before any array lookup.
     */
    private void startQuery() {
        //查询
        if (TextUtils.isEmpty(textIotId.getText().toString())) {
            Toasty.warning(this, "请选择设备Id").show();
            return;
        }
        String iotId = badgeDeviceIotIdArray[selectBadgeIndex];
        String date = textDate.getText().toString();
        if (TextUtils.isEmpty(date)) {
            Toasty.warning(this, "请选择开始日期").show();
            return;
        }
        String startTime = textStartTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            Toasty.warning(this, "请选择开始时间").show();
            return;
        }
        String endTime = textEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            Toasty.warning(this, "请选择结束时间").show();
            return;
        }

        isShowLoading = true;

        String projectId = SPHelper.getProjectId();
        // Each bound is the date text and the time text joined by a space, for example
        // "2020-05-01" and "06:30:00" give "2020-05-01 06:30:00".
        String startTimeReal = date + " " + startTime;
        String endTimeReal = date + " " + endTime;
        String groupId = "1";
        mPresenter.queryTrackList(projectId, iotId, groupId, startTimeReal, endTimeReal);

    }

    /**
     * Turns off zoom buttons, rotation gestures, traffic and map labels, keeps buildings, and
     * moves the logo down by a negative margin.
     */
    private void initMap() {
        aMap = mMapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//缩放按钮
        uiSettings.setRotateGesturesEnabled(false);//旋转手势
        uiSettings.setLogoBottomMargin(-150);//隐藏logo

        aMap.setTrafficEnabled(false);// 关闭实时路况图层
        aMap.showBuildings(true);
        aMap.showMapText(false);//不显示文字，地名
    }

    @Override
    public void onDestroy() {
        // The null checks guard the forwards in case the view binding hasn't run.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMapView != null) {
            mMapView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (mMapView != null) {
            mMapView.onPause();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }

    }

    @Override
    public void showLoading() {
        if (isShowLoading) {
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Messages that contain "Exception" are shown as a "no track data" warning, and all others are
     * shown as errors; either way the map and the scrubber are reset first.
     */
    @Override
    public void onError(String errorMsg) {
        dealNoTrack();

        if (errorMsg.contains("Exception")) {
            Toasty.warning(this, "暂无轨迹数据", Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
        }

    }

    /**
     * Clears everything drawn on the map, replaces trackList with the new data, and draws the line
     * when there is data; the scrubber step is then recomputed from the stored window and reset to
     * 1 whether or not the list was empty.
     */
    @Override
    public void onQueryTrackListSuccessNew(BaseObjectEntity<List<TrackTestBean>> dataEntity) {
        if (dataEntity != null) {
            aMap.clear();

            List<TrackTestBean> tempList = dataEntity.data;

            trackList.clear();
            trackList.addAll(tempList);

            if (tempList.size() > 0) {
                drawLineOnMap(tempList);
            } else {
                Toasty.warning(this, "暂无轨迹数据").show();
            }
            //进度条
            dealProgress();
            seekbar.setProgress(1);//重置进度

        } else {
            dealNoTrack();
        }

    }

    /**
     * Shared reset for a missing result or a failure: clears the map, recomputes the step and
     * returns the scrubber to 1, while trackList keeps its previous contents.
     */
    private void dealNoTrack() {
        aMap.clear();
        //进度条
        dealProgress();
        seekbar.setProgress(1);//重置进度
    }

    /**
     * Uses the connectivity state to choose between the server message and a generic network
     * message.
     */
    @Override
    public void onNetError(String errorMsg) {
        dealNoTrack();
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }

    }

    /**
     * 画选择点
     */
    private void drawSelectPoint(LatLng point, String deviceTimestamp, String block) {
        // Removes the previous marker so that only one position marker is shown.
        if (null != locationMarker) {
            locationMarker.remove();
        }

        View markerSelectView = getMarkerSelectView(deviceTimestamp, block);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        // The marker icon is drawn from an inflated view, so the time and point-type labels appear
        // inside it.
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerSelectView));
        locationMarker = aMap.addMarker(markerOptions);
        locationMarker.setTitle(deviceTimestamp);
    }

    /**
     * 选择点标记的布局
     */
    protected View getMarkerSelectView(String deviceTimestamp, String block) {
        // Inflated with no parent because it is only rendered to a bitmap for the marker.
        View view = getLayoutInflater().inflate(R.layout.track_position_marker, null);
        TextView textTime = view.findViewById(R.id.textTime);
        if (!TextUtils.isEmpty(deviceTimestamp)) {
            // The timestamp is split on a space and the second part is shown, so "2020-05-01
            // 08:15:00" shows "08:15:00".
            String[] times = deviceTimestamp.split(" ");
            String timeStr = times[1];
            textTime.setText(timeStr);
        }

        TextView textPointType = view.findViewById(R.id.textPointType);
        // A non-empty block marks the point as "wifi"; otherwise it is shown as "gps".
        if (!TextUtils.isEmpty(block)) {
            textPointType.setText("wifi");
        } else {
            textPointType.setText("gps");
        }
        return view;
    }

    /**
     * Converts the stored window to seconds since midnight and splits it into 200 steps: 06:30:00
     * is 23400 s and 14:30:00 is 52200 s, so each step is 28800 / 200 = 144 s.
     */
    private void dealProgress() {
        startSecondCount = this.selStartHour * 60 * 60 + this.selStartMinute * 60 + this.selStartSecond;
        endSecondCount = this.selEndHour * 60 * 60 + this.selEndMinute * 60 + this.selEndSecond;
        progressSecond = (endSecondCount - startSecondCount) / 200.0f;
    }

    private void initSeekBar() {
        // Progress starts at 1 because the seek handler ignores progress 0.
        seekbar.setProgress(1);//重置进度
        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int currentProgress = seekParams.progress;
                if (currentProgress > 0) {
                    // Maps the progress to a time of day: with the default window, progress 50
                    // gives 23400 + 50 × 144 = 30600 s, which BasisTimesUtils.cal turns into the
                    // label text and findLastLocation uses to place the marker.
                    String currentTime = BasisTimesUtils.cal(startSecondCount + (long) (currentProgress * progressSecond));
                    textCurrentTime.setText(currentTime);
                    //移动到该时间点的最后位置
                    findLastLocation(currentTime);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int currentProgress = seekBar.getProgress();
                if (currentProgress > 0) {
                    BasisTimesUtils.cal(startSecondCount + (long) (currentProgress * progressSecond));
                }
            }
        });
    }

    /**
     * Builds name and IoT-id arrays in the same order as the device list; a device with no
     * nickname gets the "未知" label but still keeps its id, so the two arrays stay the same length
     * and aligned.
     */
    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> dataEntity) {
        if (null != dataEntity) {
            List<DeviceBean> deviceList = dataEntity.data;
            if (null != deviceList) {

                List<String> tempNickName = new ArrayList<>();
                List<String> tempIotId = new ArrayList<>();

                for (int i = 0; i < deviceList.size(); i++) {
                    DeviceBean bean = deviceList.get(i);
                    if (!TextUtils.isEmpty(bean.nickName)) {
                        tempNickName.add(bean.nickName);
                        tempIotId.add(bean.iotId);
                    } else {
                        tempNickName.add("未知");
                        tempIotId.add(bean.iotId);
                    }
                }

                badgeDeviceArray = tempNickName.toArray(new String[tempNickName.size()]);
                badgeDeviceIotIdArray = tempIotId.toArray(new String[tempNickName.size()]);
            }
        }

    }

    /**
     * Requests the first page of devices for the stored project with a fixed search string; the
     * result arrives in onGetDeviceListSuccess.
     */
    private void getDeviceList() {
        String projectId = SPHelper.getProjectId();
        String search = "O5igCvd3,0Qaw8CRT,6lSGyp6A";
        mPresenter.getDeviceList(projectId, search, pageNum, pageSize);
    }

    /**
     * Returns true when the second HH:mm:ss time is the same as or later than the first, so equal
     * times count as "reached"; text that fails to parse returns false.
     */
    public boolean isEndTimeLargeStartTime(String timePre, String timeNext) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        try {
            Date dt1 = df.parse(timePre);
            Date dt2 = df.parse(timeNext);
            long diff = dt2.getTime() - dt1.getTime();
            if (diff >= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Walks the whole trackList and keeps each entry whose time part is at or before lastTimeStr,
     * applying the same point filter as drawLineOnMap, then marks the last entry kept, which is
     * the latest fix in list order. When none qualify, the previous marker stays where it was.
     */
    private void findLastLocation(String lastTimeStr) {
        List<LatLng> listPoints = new ArrayList<>();
        List<String> deviceTimestamps = new ArrayList<>();
        List<String> blocks = new ArrayList<>();

        for (int i = 0; i < trackList.size(); i++) {
            TrackTestBean bean = trackList.get(i);
            String deviceTime = bean.deviceTimestamp;
            if (!TextUtils.isEmpty(deviceTime)) {
                // The second space-separated part of the timestamp is the time of day compared
                // against the scrubber time.
                String[] times = deviceTime.split(" ");
                String timeStr = times[1];
                if (bean.gpsMessageDTO != null) {
                    boolean isCurrent = isEndTimeLargeStartTime(timeStr, lastTimeStr);
                    if (isCurrent) {
                        // A point counts when it has a block, or when it has no block but at least
                        // 3 in gpsNum; gpsNum values of 0 to 2 are skipped.
                        if (!TextUtils.isEmpty(bean.block)) {
                            listPoints.add(new LatLng(bean.gpsMessageDTO.latLngDTO.lat, bean.gpsMessageDTO.latLngDTO.lng));
                            deviceTimestamps.add(deviceTime);
                            blocks.add(bean.block);
                        } else {
                            if (bean.gpsMessageDTO.gpsNum >= 3) {
                                listPoints.add(new LatLng(bean.gpsMessageDTO.latLngDTO.lat, bean.gpsMessageDTO.latLngDTO.lng));
                                deviceTimestamps.add(deviceTime);
                                blocks.add(bean.block);
                            }
                        }
                    }
                }
            }
        }

        if (listPoints.size() > 0) {
            LatLng lastLatLng = listPoints.get(listPoints.size() - 1);
            String lastDeviceTime = deviceTimestamps.get(deviceTimestamps.size() - 1);
            String lastBlock = blocks.get(blocks.size() - 1);

            String[] times = lastDeviceTime.split(" ");
            String timeStr = times[1];
            drawSelectPoint(new LatLng(lastLatLng.latitude, lastLatLng.longitude), lastDeviceTime, lastBlock);
        }
    }

    /**
     * Keeps only the points that pass the block / gpsNum filter, moves the camera to the first
     * kept point at zoom 17, and draws one polyline through all kept points in list order; when
     * nothing passes, neither the camera nor the map changes.
     */
    private void drawLineOnMap(List<TrackTestBean> tempList) {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            TrackTestBean bean = tempList.get(i);
            if (bean.gpsMessageDTO != null) {
                if (!TextUtils.isEmpty(bean.block)) {
                    points.add(new LatLng(bean.gpsMessageDTO.latLngDTO.lat, bean.gpsMessageDTO.latLngDTO.lng));
                } else {
                    if (bean.gpsMessageDTO.gpsNum >= 3) {
                        points.add(new LatLng(bean.gpsMessageDTO.latLngDTO.lat, bean.gpsMessageDTO.latLngDTO.lng));
                    }
                }
            }
        }
        //移动到起点并绘制轨迹线
        if (points.size() > 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 17));

            aMap.addPolyline((new PolylineOptions()).addAll(points).width(6).color(0xFF3997FF));
        }
    }

}
