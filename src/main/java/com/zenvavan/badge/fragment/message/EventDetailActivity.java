/*
 * Shows the detail screen for one alert event. The screen holds header text, the elapsed time, the
 * handling state, and a location view. The location view is either an AMap map or a garage
 * floor-plan image with boxes drawn on it. onResume reads the job id and history flag from the
 * intent and asks AlertPresenter for the detail. onGetAlertDetailSuccess fills the text and passes
 * the track points to dealRuleType, which picks a view by ruleType and by the first point's
 * resourceType, then requests either the map layers or the garage list. For ruleType 0 the points
 * also go to LBSTraceClient, whose callbacks grow a TraceOverlay stored under a fixed line id. A
 * RESULT_OK reply from the ignore screen marks the event handled and reloads the detail.
 */
package com.zenvavan.badge.fragment.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.EventDetailNoticeDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.fragment.message.deal.MessageDealResultActivity;
import com.zenvavan.badge.fragment.message.deal.MessageIgnoreActivity;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.MapUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.MapContainer;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Acts both as the presenter's view and as the trace listener, so every request this screen sends
 * reports back into this one object on its own callbacks.
 */
public class EventDetailActivity extends BaseMvpActivity<AlertPresenter> implements AlertContract.View, TraceListener {
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.imageGarage)
    ImageView imageGarage;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.layoutMap)
    MapContainer layoutMap;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textStartTime)
    TextView textStartTime;
    @BindView(R.id.textEndTime)
    TextView textEndTime;
    @BindView(R.id.layoutDealInfo)
    LinearLayout layoutDealInfo;
    @BindView(R.id.layoutDealButton)
    RelativeLayout layoutDealButton;
    @BindView(R.id.textIgnoreInfo)
    TextView textIgnoreInfo;
    @BindView(R.id.textEventStatus)
    TextView textEventStatus;
    @BindView(R.id.textDealPerson)
    TextView textDealPerson;
    @BindView(R.id.textDealTime)
    TextView textDealTime;
    @BindView(R.id.layoutDrawGarage)
    RelativeLayout layoutDrawGarage;
    @BindView(R.id.layoutGarageInfo)
    RelativeLayout layoutGarageInfo;
    @BindView(R.id.layoutGarage)
    RelativeLayout layoutGarage;
    @BindView(R.id.textDescLeft)
    TextView textDescLeft;
    @BindView(R.id.textDescRight)
    TextView textDescRight;
    @BindView(R.id.layoutStatus)
    LinearLayout layoutStatus;
    @BindView(R.id.viewStatus)
    View viewStatus;
    @BindView(R.id.textStatus)
    TextView textStatus;
    @BindView(R.id.layoutMapInfo)
    RelativeLayout layoutMapInfo;
    @BindView(R.id.layoutNewLocation)
    LinearLayout layoutNewLocation;
    @BindView(R.id.textNewLocationLeft)
    TextView textNewLocationLeft;
    @BindView(R.id.textNewLocationRight)
    TextView textNewLocationRight;
    /**
     * Taken from mMapView in initMap and used by every drawing method. Anything that draws before
     * init has run would find it null.
     */
    private AMap aMap;
    /**
     * Filled by the two MapUtils style loaders in initMap, then applied once to aMap.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    /**
     * Read again from the intent on each onResume, with a default of true. When true, start times
     * show as a full date and time, the duration uses endTime when it is set, and ruleType 2 and
     * ruleType 4 hide their live parts.
     */
    private boolean isHistory = true;
    /**
     * Becomes true only in onActivityResult after a RESULT_OK reply. Both exit paths then pass
     * RESULT_OK back to the screen that opened this one.
     */
    private boolean isDeal = false;
    /**
     * The last loaded detail. It stays null until the first success callback, so
     * showEventNoticeOption returns early before that. addGarageAreaToLayout reads its ruleType
     * without a null check.
     */
    private MessageDetailBean detailBean;
    /**
     * Passed on as the "jobId" extra to the deal and ignore screens, and used again to reload
     * after they return.
     */
    private String jobId;
    /**
     * The two request codes only need to differ so onActivityResult can tell the replies apart.
     * Both replies are handled the same way today.
     */
    private static final int DEAL_RESULT_REQUEST_CODE = 1000;
    private static final int IGNORE_REQUEST_CODE = 1001;
    /**
     * Built while the activity is created, so it posts to the main thread; drawGarageArea uses it
     * to delay the floor-plan layout by 100 ms.
     */
    private Handler handler = new Handler();
    /**
     * Set by dealRuleType when the first track point lies in a garage area.
     * onGetGarageAreaListSuccess matches garage children against its resourceId. It is not cleared
     * on reload.
     */
    private MessageDetailBean.TrackInfoBean garageTrackInfoBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_event_detail;
    }


    @Override
    protected void init() {
        // The presenter must be attached before onResume sends the first detail request, because
        // the results come back through this view.
        mPresenter = new AlertPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // MapView needs each lifecycle event forwarded to it, starting with onCreate. The matching
        // onResume, onPause, onDestroy and onSaveInstanceState calls appear further down.
        mMapView.onCreate(savedInstanceState);
        layoutMap.setScrollView(scroll_view);
        // Runs after the MapView has been created, because initMap calls getMap on it.
        initMap();


    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }

        // Reading the extras here, rather than in init, picks up an intent replaced by
        // onNewIntent. It also means the detail is fetched again each time the screen comes back
        // to the front.
        jobId = getIntent().getStringExtra("jobId");
        isHistory=getIntent().getBooleanExtra("isHistory",true);

        // With no job id, no request is sent and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(jobId)) {
            mPresenter.getAlertDetail(jobId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, the next onResume would still read the old job id and history flag.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Closes without calling super. The result is RESULT_OK only after a deal or ignore came
        // back successfully; otherwise the caller gets the activity's default result.
        if (isDeal) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * One handler for three views. The deal button opens the ignore screen, the notice icon
     * explains the rule, and back follows the same rule as onBackPressed.
     */
    @OnClick({R.id.layoutBack, R.id.layoutDealButton, R.id.layoutEventNotice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutBack:
                if (isDeal) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.layoutDealButton:
                doIgnore();
                break;
            case R.id.layoutEventNotice:
                showEventNoticeOption();
                break;
        }
    }

    private void showEventNoticeOption() {
        if (detailBean == null) {
            return;
        }
        // Only ruleType 0 and 1 have an explanation text; any other type does nothing when tapped.
        int ruleType = detailBean.ruleType;
        if (ruleType == 0) {
            showEventNoticeDialog("出界","当检测到人员离开小区超过规则时间，则会触发出界告警事件。");
        } else if (ruleType == 1) {
            showEventNoticeDialog("长停","人员未正常佩戴工牌导致工牌不动或长时间停留休息超过规则时间，则会触发长停告警事件。");
        }
    }

    private void showEventNoticeDialog(String title, String content) {
        // Text is set after show(). Keep that order when changing this dialog call, since the
        // dialog class is built elsewhere.
        EventDetailNoticeDialog dialog = new EventDetailNoticeDialog(this, R.style.commonDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDialogTitleText(title);
        dialog.setDialogContent(content);
    }

    private void doSubmitDealResult() {
        // Sends the current job id so the deal screen can act on this event. Its reply arrives
        // under DEAL_RESULT_REQUEST_CODE.
        Intent intent = new Intent(this, MessageDealResultActivity.class);
        intent.putExtra("jobId", jobId);
        startActivityForResult(intent, DEAL_RESULT_REQUEST_CODE);
    }

    private void doIgnore() {
        // The ignore screen gets the same job id. Its RESULT_OK reply sets isDeal and triggers a
        // reload.
        Intent intent = new Intent(this, MessageIgnoreActivity.class);
        intent.putExtra("jobId", jobId);
        startActivityForResult(intent, IGNORE_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed replies change nothing. On success the button is swapped for the
        // info panel straight away, and the reload then fills that panel with server data.
        if (resultCode == RESULT_OK) {
            if (requestCode == DEAL_RESULT_REQUEST_CODE) {
                isDeal = true;
                layoutDealButton.setVisibility(View.GONE);
                layoutDealInfo.setVisibility(View.VISIBLE);

            } else if (requestCode == IGNORE_REQUEST_CODE) {
                isDeal = true;
                layoutDealButton.setVisibility(View.GONE);
                layoutDealInfo.setVisibility(View.VISIBLE);
            }
            mPresenter.getAlertDetail(jobId);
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

    @Override
    public void onError(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String message) {
        // When the device is online the server or transport message is shown. When it is offline a
        // fixed network-error text replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * This and the following empty callbacks are required by AlertContract.View; this screen takes
     * no action on list, deal, read, user or exception results.
     */
    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> entity) {
        // entity.data is read without a null check, so a success with no data fails on the first
        // field access below.
        if (entity != null) {
            detailBean = entity.data;
            // Clearing the map and the overlay map together means a reload drops old markers and
            // polygons. It also makes traceGrasp send a fresh correction query instead of reusing
            // the last overlay.
            aMap.clear();
            mOverlayList.clear();
            textTitle.setText(Utils.getRuleTypeText(detailBean.ruleType));
            textName.setText(detailBean.name);
            // A zero startTime leaves both the start text and the duration text as they were.
            if (detailBean.startTime != 0) {
                if(isHistory) {
                    textStartTime.setText(BasisTimesUtils.getStringTimeOfChinaYMDHMS(detailBean.startTime));
                }else{
                    textStartTime.setText(BasisTimesUtils.getStringTimeHMS(detailBean.startTime));
                }
            }
            // The duration is in seconds. For example, startTime 1,000,000 ms and endTime
            // 1,090,000 ms in a history view give (1,090,000 − 1,000,000) / 1000 = 90. Without
            // endTime, or outside history, the current clock is used instead, so an open event
            // keeps growing on each reload.
            if (detailBean.startTime != 0) {
                long value;
                if(isHistory) {
                    if(detailBean.endTime!=0){
                        value=(detailBean.endTime - detailBean.startTime)/1000;
                    }else{
                        value=(System.currentTimeMillis() - detailBean.startTime)/1000;
                    }
                }else{
                    value=(System.currentTimeMillis() - detailBean.startTime)/1000;
                }
                String time = Utils.timeConversion3((value));
                textEndTime.setText(time);
            }
            // Status 0 means not yet handled and shows the button. Any other status shows the
            // panel and needs a non-null message, because trim() is called on it.
            if (detailBean.status == 0) {
                layoutDealInfo.setVisibility(View.GONE);
                layoutDealButton.setVisibility(View.VISIBLE);
            } else {
                layoutDealButton.setVisibility(View.GONE);
                layoutDealInfo.setVisibility(View.VISIBLE);
                textIgnoreInfo.setText(detailBean.message.trim());
                textEventStatus.setText("已忽略");
                textDealPerson.setText(detailBean.handleUser);
                // handleTime goes through the year-to-minute formatter; the start time above uses
                // the formatter with seconds.
                textDealTime.setText(BasisTimesUtils.getStringTimeOfChinaYMDHM(detailBean.handleTime));
            }
            List<MessageDetailBean.TrackInfoBean> trackInfoBeanList = detailBean.trackPropertyResponses;
            // The rest of the screen depends on the rule type and on the track points; see
            // dealRuleType.
            dealRuleType(detailBean.ruleType, trackInfoBeanList, detailBean);
        }

    }

    private void drawLineOnMap(List<MessageDetailBean.TrackInfoBean> trackInfoBeanList) {
        // Builds one LatLng per track point, in list order.
        List<LatLng> mapPointList = new ArrayList<>();
        for (int i = 0; i < trackInfoBeanList.size(); i++) {
            MessageDetailBean.TrackInfoBean bean = trackInfoBeanList.get(i);
            mapPointList.add(new LatLng(bean.latitude, bean.longitude));
        }
        // An empty list leaves the map untouched. Otherwise the map is wiped first, so only this
        // line and its start marker remain.
        if (mapPointList.size() > 0) {
            aMap.clear();

            aMap.addPolyline(new PolylineOptions().
                    addAll(mapPointList).width(6).color(0xff3997ff));

            drawStartPoint(mapPointList.get(0));
        }
    }

    private void drawStartPoint(LatLng latLng) {
        // Marks a single point with the path-start icon. Both the plain polyline and the first
        // corrected trace segment use it.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.path_start_icon));
        aMap.addMarker(markerOptions);
    }

    /**
     * The branch is chosen by ruleType first and then, for types 1, 2 and 4 and above, by whether
     * the first track point's resourceType is the garage type. Garage points show the floor-plan
     * panel and request the garage list. Other points show the map, center it on the point, drop a
     * marker and request the map layers. Only the first point is used, except for ruleType 0,
     * which uses them all.
     */
    public void dealRuleType(int ruleType, List<MessageDetailBean.TrackInfoBean> trackInfoBeanList, MessageDetailBean detailBean) {
        // A null or empty point list skips to the else branch at the end, where only ruleType 4
        // shows anything: the device status.
        if (trackInfoBeanList != null && trackInfoBeanList.size() > 0) {
            if (ruleType == 0) {
                // The map layers load in the background while the camera moves at once. The
                // overlay and polygons are added later by onGetMapComplexDetailSuccess.
                mPresenter.getMapComplexDetail(SPHelper.getProjectId());

                // Camera values are zoom 17, tilt 20 and bearing 0. The same position is used for
                // every single-point view below.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(trackInfoBeanList.get(0).latitude, trackInfoBeanList.get(0).longitude), 17.0f, 20, 0)));

                layoutStatus.setVisibility(View.GONE);
                textDescLeft.setText("出界路径");
                textDescRight.setVisibility(View.GONE);
                layoutMapInfo.setVisibility(View.VISIBLE);
                layoutGarageInfo.setVisibility(View.GONE);
                layoutNewLocation.setVisibility(View.GONE);

                // trackGpsList only sets the camera span for the new overlay. mTraceList carries
                // the same points plus their device timestamps for the correction query. Both are
                // cleared so a reload does not append to old points.
                trackGpsList.clear();
                for (int i = 0; i < trackInfoBeanList.size(); i++) {
                    MessageDetailBean.TrackInfoBean infoBean = trackInfoBeanList.get(i);
                    trackGpsList.add(new LatLng(infoBean.latitude, infoBean.longitude));
                }

                mTraceList.clear();
                for (int i = 0; i < trackInfoBeanList.size(); i++) {
                    MessageDetailBean.TrackInfoBean b = trackInfoBeanList.get(i);
                    TraceLocation mTraceLocation = new TraceLocation();
                    mTraceLocation.setLatitude(b.latitude);
                    mTraceLocation.setLongitude(b.longitude);
                    mTraceLocation.setTime(b.deviceTimestamp);
                    mTraceList.add(mTraceLocation);
                }
                // Must run after both lists are filled, because traceGrasp reads them.
                traceGrasp();

            } else if (ruleType == 1) {

                // For ruleType 1, only the first point decides between garage and map.
                MessageDetailBean.TrackInfoBean infoBean = trackInfoBeanList.get(0);
                if (infoBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                    garageTrackInfoBean = infoBean;
                    layoutMapInfo.setVisibility(View.GONE);
                    layoutGarageInfo.setVisibility(View.VISIBLE);
                    layoutNewLocation.setVisibility(View.VISIBLE);
                    textNewLocationLeft.setText("长停位置：");
                    // 128L is passed to the presenter as given. The reply is matched against
                    // garageTrackInfoBean, so that field must be set before this call.
                    mPresenter.getGarageAreaList(128L, SPHelper.getProjectId());
                } else {
                    mPresenter.getMapComplexDetail(SPHelper.getProjectId());

                    layoutNewLocation.setVisibility(View.GONE);
                    layoutMapInfo.setVisibility(View.VISIBLE);
                    layoutGarageInfo.setVisibility(View.GONE);
                    textDescLeft.setText("长停位置");
                    textDescRight.setVisibility(View.GONE);

                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(infoBean.latitude, infoBean.longitude), 17.0f, 20, 0)));
                    // Marker type 1 selects the red icon in getMarkerView.
                    addMarker(infoBean.resourceName, new LatLng(infoBean.latitude, infoBean.longitude), 1);
                }
                layoutStatus.setVisibility(View.GONE);
            } else if (ruleType == 2) {
                layoutStatus.setVisibility(View.GONE);
                // A history ruleType 2 event shows no location view at all.
                if(isHistory){
                    layoutMapInfo.setVisibility(View.GONE);
                    layoutGarageInfo.setVisibility(View.GONE);
                    layoutNewLocation.setVisibility(View.GONE);
                }else{

                    MessageDetailBean.TrackInfoBean infoBean = trackInfoBeanList.get(0);
                    if (infoBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                        garageTrackInfoBean = infoBean;
                        layoutMapInfo.setVisibility(View.GONE);
                        layoutGarageInfo.setVisibility(View.VISIBLE);
                        layoutNewLocation.setVisibility(View.VISIBLE);
                        // Same garage path as ruleType 1, with a different label for the location
                        // row.
                        textNewLocationLeft.setText("重合位置：");
                        mPresenter.getGarageAreaList(128L, SPHelper.getProjectId());
                    } else {
                        mPresenter.getMapComplexDetail(SPHelper.getProjectId());
                        layoutMapInfo.setVisibility(View.VISIBLE);
                        layoutGarageInfo.setVisibility(View.GONE);
                        textDescLeft.setText("重合位置");
                        textDescRight.setVisibility(View.GONE);
                        layoutNewLocation.setVisibility(View.GONE);

                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(infoBean.latitude, infoBean.longitude), 17.0f, 20, 0)));
                        // Marker type 2 selects the orange icon, unlike ruleType 1 and ruleType 4.
                        addMarker(infoBean.resourceName, new LatLng(infoBean.latitude, infoBean.longitude), 2);
                    }
                }

            } else if (ruleType == 3) {
                // ruleType 3 hides the map and garage panels and the status row, and draws
                // nothing.
                layoutStatus.setVisibility(View.GONE);
                layoutMapInfo.setVisibility(View.GONE);
                layoutGarageInfo.setVisibility(View.GONE);
            } else {
                if(isHistory){
                    layoutStatus.setVisibility(View.GONE);
                }else{

                    // deviceStatus is an Integer and may be null; null hides the status row. A
                    // value of 1 shows green "online", 0 shows gray "initializing", and any other
                    // value shows gray "offline".
                    if (detailBean.deviceStatus != null) {
                        layoutStatus.setVisibility(View.VISIBLE);
                        if (detailBean.deviceStatus == 1) {
                            viewStatus.setBackgroundResource(R.drawable.shape_circle_green);
                            textStatus.setText("在线");
                            textStatus.setTextColor(0xff323233);
                        } else if (detailBean.deviceStatus == 0) {
                            viewStatus.setBackgroundResource(R.drawable.shape_circle_gray);
                            textStatus.setText("初始化");
                            textStatus.setTextColor(0xff969799);
                        } else {
                            viewStatus.setBackgroundResource(R.drawable.shape_circle_gray);
                            textStatus.setText("离线");
                            textStatus.setTextColor(0xff969799);
                        }
                    } else {
                        layoutStatus.setVisibility(View.GONE);
                    }
                }
                // For this branch, the first point still picks between garage and map, whatever
                // happened with the status row.
                MessageDetailBean.TrackInfoBean infoBean = trackInfoBeanList.get(0);
                if (infoBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                    garageTrackInfoBean = infoBean;
                    layoutMapInfo.setVisibility(View.GONE);
                    layoutGarageInfo.setVisibility(View.VISIBLE);
                    layoutNewLocation.setVisibility(View.VISIBLE);
                    textNewLocationLeft.setText("最后位置：");
                    mPresenter.getGarageAreaList(128L, SPHelper.getProjectId());
                } else {
                    mPresenter.getMapComplexDetail(SPHelper.getProjectId());
                    layoutNewLocation.setVisibility(View.GONE);
                    layoutMapInfo.setVisibility(View.VISIBLE);
                    layoutGarageInfo.setVisibility(View.GONE);
                    textDescLeft.setText("最后位置");
                    textDescRight.setVisibility(View.VISIBLE);
                    // Only this branch shows a right-hand caption: the event start time with
                    // seconds.
                    textDescRight.setText(BasisTimesUtils.getStringTimeOfChinaYMDHMS(detailBean.startTime));
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(infoBean.latitude, infoBean.longitude), 17.0f, 20, 0)));
                    addMarker(infoBean.resourceName, new LatLng(infoBean.latitude, infoBean.longitude), 1);
                }
            }
        } else {
            // Without points, both location panels are hidden whatever the rule type.
            layoutMapInfo.setVisibility(View.GONE);
            layoutGarageInfo.setVisibility(View.GONE);
            // The status logic repeats the one in the branch above, so a ruleType 4 event with no
            // points can still show device status.
            if (ruleType == 4) {
                if(isHistory){
                    layoutStatus.setVisibility(View.GONE);
                }else{
                    if (detailBean.deviceStatus != null) {
                        layoutStatus.setVisibility(View.VISIBLE);
                        if (detailBean.deviceStatus == 1) {
                            viewStatus.setBackgroundResource(R.drawable.shape_circle_green);
                            textStatus.setText("在线");
                            textStatus.setTextColor(0xff323233);
                        } else if (detailBean.deviceStatus == 0) {
                            viewStatus.setBackgroundResource(R.drawable.shape_circle_gray);
                            textStatus.setText("初始化");
                            textStatus.setTextColor(0xff969799);
                        } else {
                            viewStatus.setBackgroundResource(R.drawable.shape_circle_gray);
                            textStatus.setText("离线");
                            textStatus.setTextColor(0xff969799);
                        }
                    } else {
                        layoutStatus.setVisibility(View.GONE);
                    }
                }
            } else {
                layoutStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> entity) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entity) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {
        // For each garage, each child whose resourceId equals the stored track point's resourceId
        // starts one floor-plan draw. The child's resourceId must be non-null, because equals is
        // called on it.
        if (entity != null) {
            List<GarageAreaListBean> garageAreaListBeanList = entity.data;
            if (garageAreaListBeanList != null) {
                for (int i = 0; i < garageAreaListBeanList.size(); i++) {
                    GarageAreaListBean garageAreaListBean = garageAreaListBeanList.get(i);
                    List<GarageAreaListBean.GarageAreaChildBean> childList = garageAreaListBean.childList;
                    // Skips garages with no children. It also skips everything while
                    // garageTrackInfoBean is still null, which happens when the list arrives
                    // before any garage point was seen.
                    if (childList != null && childList.size() > 0 && garageTrackInfoBean != null) {
                        for (int j = 0; j < childList.size(); j++) {
                            GarageAreaListBean.GarageAreaChildBean garageAreaChildBean = childList.get(j);
                            if (garageAreaChildBean.resourceId.equals(garageTrackInfoBean.resourceId)) {
                                // The label joins the garage remark and the child remark with a
                                // dash, for example "B1-A3".
                                drawGarageAreaRequest(garageAreaListBean, garageAreaChildBean, garageAreaListBean.remark + "-" + garageAreaChildBean.remark);
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {
        // Draws two layers on the map: the first community layer as a half-transparent image, and
        // each building layer as an outlined polygon with a name label at its center.
        if (entity != null) {
            MapComplexBean bean = entity.data;
            if (bean != null) {
                List<MapLayerBean> communityMapResponsesList = bean.communityMapResponses;
                if (communityMapResponsesList != null && communityMapResponsesList.size() > 0) {
                    MapLayerBean communityMapBean = communityMapResponsesList.get(0);
                    List<MapLayerBean.MapLatLngBean> comMapPoints = communityMapBean.pointDetailList;
                    // At least two points are needed. Point 0 is taken as the bottom-left corner
                    // and point 1 as the top-right corner of the image.
                    if (comMapPoints != null && comMapPoints.size() > 1) {
                        MapLayerBean.MapLatLngBean topRightPoint = comMapPoints.get(1);
                        MapLayerBean.MapLatLngBean bottomLeftPoint = comMapPoints.get(0);

                        final LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(new LatLng(topRightPoint.latitude, topRightPoint.longitude))
                                .include(new LatLng(bottomLeftPoint.latitude, bottomLeftPoint.longitude))
                                .build();

                        // The image loads asynchronously, so the overlay may appear after the
                        // polygons below. A later aMap.clear() from a reload would not stop a load
                        // that is still pending.
                        Glide.with(this)
                                .load(communityMapBean.imageUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                        // The loaded Drawable is cast to BitmapDrawable, so the
                                        // image must decode to a plain bitmap.
                                        BitmapDescriptor iconMapCom = BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) resource).getBitmap());
                                        // Anchor at the center, 50% transparency and z-index 0
                                        // keep the image under the polygons, which sit at the
                                        // default z-index.
                                        aMap.addGroundOverlay(new GroundOverlayOptions()
                                                .anchor(0.5f, 0.5f)
                                                .transparency(0.5f)
                                                .zIndex(0)
                                                .image(iconMapCom)
                                                .positionFromBounds(bounds));
                                    }
                                });
                    }
                }


                List<MapLayerBean> buildingMapResponsesList = bean.buildingMapResponses;
                if (buildingMapResponsesList != null && buildingMapResponsesList.size() > 0) {
                    for (int i = 0; i < buildingMapResponsesList.size(); i++) {
                        MapLayerBean bleManageMapBean = buildingMapResponsesList.get(i);
                        List<MapLayerBean.MapLatLngBean> mapPoints = bleManageMapBean.pointDetailList;
                        // Polygons need more than one point. mapPointList keeps a second copy of
                        // the outline only to find the label position.
                        if (mapPoints != null && mapPoints.size() > 1) {
                            List<LatLng> mapPointList = new ArrayList<>();
                            PolygonOptions polygonOption = new PolygonOptions();
                            for (int j = 0; j < mapPoints.size(); j++) {
                                polygonOption.add(new LatLng(mapPoints.get(j).latitude, mapPoints.get(j).longitude));
                                mapPointList.add(new LatLng(mapPoints.get(j).latitude, mapPoints.get(j).longitude));
                            }
                            // Repeats the first point at the end. getCenterPoint leaves that last
                            // entry out, so the closing point is not counted twice.
                            mapPointList.add(mapPointList.get(0));
                            polygonOption.strokeWidth(5)
                                    // 边框颜色
                                    .strokeColor(0xff2AD9FF)
                                    // 内部填充的颜色
                                    .fillColor(0x1A2EFFFF);
                            aMap.addPolygon(polygonOption);

                            // Each building gets one polygon and one centered text marker.
                            drawTextInBuildingArea(mapPointList, bleManageMapBean.remark);//绘制标题
                        }
                    }

                }
            }

        }
    }

    private void drawTextInBuildingArea(List<LatLng> mapPointList, String title) {

        // The label sits at the plain average of the outline points, not at a true area centroid.
        LatLng ploygonCenter = getCenterPoint(mapPointList);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(ploygonCenter);

        // The label is a small inflated layout turned into a bitmap icon, anchored at its center.
        markerOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(title)));

        aMap.addMarker(markerOptions);
    }

    // Average of the points, skipping the closing point repeated at the end
    public LatLng getCenterPoint(List<LatLng> mapPointList) {
        // The list must hold at least two entries, or total would be zero and the division would
        // give NaN. For example, a square's points (0,0),(0,2),(2,2),(2,0) plus the repeated (0,0)
        // give total 4 and a center of (1,1).
        int total = mapPointList.size() - 1;
        double lat = 0;
        double lon = 0;
        for (int i = 0; i < total; i++) {
            lat += mapPointList.get(i).latitude;
            lon += mapPointList.get(i).longitude;
        }
        return new LatLng(lat / total, lon / total);
    }

    public View getNameMarker(String title) {
        // Inflated with no parent, so the view is only used for BitmapDescriptorFactory.fromView.
        View view = getLayoutInflater().inflate(R.layout.activity_name_marker, null);
        TextView textName = (TextView) view.findViewById(R.id.textName);
        textName.setText(title);
        return view;
    }

    private void drawGarageAreaRequest(GarageAreaListBean garageAreaListBean, GarageAreaListBean.GarageAreaChildBean garageAreaChildBean, String title) {

        //设置车位图  10:7
        int lay_warning_height = layoutGarage.getMeasuredHeight();
        // Fits the largest 10:7 box into layoutGarage's measured size. For 1000×600, the ratio
        // 1.67 is above 1.43, so the box is 857×600. For 700×700 it is 700×490.
        int lay_warning_width = layoutGarage.getMeasuredWidth();
        int width;
        int height;
        if ((float) lay_warning_width / lay_warning_height > 10f / 7f) {
            width = (int) (lay_warning_height * 10 / 7f);
            height = lay_warning_height;
        } else {
            height = (int) (lay_warning_width * 7 / 10f);
            width = lay_warning_width;
        }
        // Sets the overlay layer and caps the image to that box before the image arrives.
        // drawGarageArea repeats the size calculation when it lays out the areas.
        layoutDrawGarage.getLayoutParams().width = width;
        layoutDrawGarage.getLayoutParams().height = height;
        imageGarage.setMaxWidth(width);
        imageGarage.setMaxHeight(height);

        //画车位图
        drawGarageArea(garageAreaListBean, garageAreaChildBean, title);
    }

    private void drawGarageArea(GarageAreaListBean garageAreaListBean, GarageAreaListBean.GarageAreaChildBean garageAreaChildBean, String title) {

        // Loads the floor-plan image as a bitmap, then lays it out and draws every child area of
        // this garage.
        Glide.with(this)
                .asBitmap()
                .load(garageAreaListBean.imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // The layout runs 100 ms after the bitmap arrives, and reads the
                        // container's measured size at that moment.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                float scale = (float) width / height;

                                int lay_warning_height = layoutGarage.getMeasuredHeight();
                                int lay_warning_width = layoutGarage.getMeasuredWidth();

                                int parentWidth;
                                int parentHeight;
                                // Same 10:7 box as drawGarageAreaRequest. parentWidth and
                                // parentHeight are also the scale for the area fractions below.
                                if ((float) lay_warning_width / lay_warning_height > 10f / 7f) {
                                    parentWidth = (int) (lay_warning_height * 10 / 7f);
                                    parentHeight = lay_warning_height;
                                } else {
                                    parentHeight = (int) (lay_warning_width * 7 / 10f);
                                    parentWidth = lay_warning_width;
                                }

                                int imageWidth;
                                int imageHeight;

                                // Fits the bitmap inside the box and keeps its aspect ratio. A
                                // 2000×1000 bitmap in an 857×600 box gets height 428 and width
                                // 857. A 1000×1000 bitmap gets height 857, which is too tall, so
                                // it becomes 600×600.
                                int imageWidth2 = parentWidth;
                                imageHeight = (int) ((float) height / width * imageWidth2);
                                if (imageHeight > parentHeight) {
                                    imageHeight = parentHeight;
                                    imageWidth = (int) (scale * imageHeight);
                                } else {
                                    imageWidth = imageWidth2;
                                }

                                imageGarage.getLayoutParams().width = imageWidth;
                                imageGarage.getLayoutParams().height = imageHeight;

                                imageGarage.setImageBitmap(resource);
                                imageGarage.requestLayout();

                                // Clears earlier boxes so a repeated draw does not stack
                                // duplicates.
                                layoutDrawGarage.removeAllViews();
                                // Every child of the garage is drawn, not only the matched one;
                                // the matched child is passed along with each call.
                                List<GarageAreaListBean.GarageAreaChildBean> garageAreaChildBeanList = garageAreaListBean.childList;
                                if (garageAreaChildBeanList != null) {
                                    for (int i = 0; i < garageAreaChildBeanList.size(); i++) {
                                        GarageAreaListBean.GarageAreaChildBean child = garageAreaChildBeanList.get(i);
                                        List<GarageAreaListBean.GarageAreaChildDtoBean> garageAreaChildDTOList = child.areaDTOS;
                                        addGarageAreaToLayout(garageAreaChildBean, child, garageAreaChildDTOList, parentWidth, parentHeight, title);
                                    }
                                }
                            }
                        }, 100);
                    }
                });
    }

    private void addGarageAreaToLayout(GarageAreaListBean.GarageAreaChildBean garageAreaChildBean, GarageAreaListBean.GarageAreaChildBean child, List<GarageAreaListBean.GarageAreaChildDtoBean> garageAreaChildDTOList, int width, int height, String title) {
        // All three branches build the same dashed box. ruleType 2 aligns its text to the left and
        // draws nothing in history view; other types align text to the top. Each call also
        // overwrites the location text with the same title.
        if(detailBean.ruleType==1){
            textNewLocationRight.setText(title);
            TextView txt = new TextView(this);
            txt.setTextColor(0xff000000);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txt.setGravity(Gravity.TOP);
            txt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            txt.setBackgroundResource(R.drawable.bg_dash_transparent);

            // Uses only the first area entry of the child, which must be non-null and non-empty.
            // Its width and length are fractions of the box. For example, width 0.1 in an
            // 857-pixel box gives 85 pixels.
            RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams((int) (garageAreaChildDTOList.get(0).width * width), (int) (garageAreaChildDTOList.get(0).length * height));

            RelativeLayout r = new RelativeLayout(this);
            txt.setPadding(5, 5, 0, 0);
            txt.setLayoutParams(txtParams);
            r.addView(txt);

            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams((int) (garageAreaChildDTOList.get(0).width * width), (int) (garageAreaChildDTOList.get(0).length * height));
            parentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            parentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // x and y are fractions too. x 0.25 with width 857 gives a left margin of 214,
            // measured from the overlay's top-left corner.
            parentParams.leftMargin = (int) (garageAreaChildDTOList.get(0).x * width);
            parentParams.topMargin = (int) (garageAreaChildDTOList.get(0).y * height);

            // The wrapper carries the position and the inner TextView carries the same size. Both
            // are needed because the margins only take effect on the wrapper inside
            // layoutDrawGarage.
            r.setLayoutParams(parentParams);

            layoutDrawGarage.addView(r);
        }else if(detailBean.ruleType==2){
            if(isHistory){

            }else{
                textNewLocationRight.setText(title);
                TextView txt = new TextView(this);
                txt.setTextColor(0xff000000);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                txt.setGravity(Gravity.LEFT);
                txt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                txt.setBackgroundResource(R.drawable.bg_dash_transparent);

                RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams((int) (garageAreaChildDTOList.get(0).width * width), (int) (garageAreaChildDTOList.get(0).length * height));

                RelativeLayout r = new RelativeLayout(this);
                txt.setPadding(5, 5, 0, 0);
                txt.setLayoutParams(txtParams);
                r.addView(txt);

                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams((int) (garageAreaChildDTOList.get(0).width * width), (int) (garageAreaChildDTOList.get(0).length * height));
                parentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                parentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                parentParams.leftMargin = (int) (garageAreaChildDTOList.get(0).x * width);
                parentParams.topMargin = (int) (garageAreaChildDTOList.get(0).y * height);

                r.setLayoutParams(parentParams);

                layoutDrawGarage.addView(r);
            }
        }else{
            // Every rule type other than 1 and 2 takes this branch, and it draws the same way as
            // ruleType 1.
            textNewLocationRight.setText(title);
            TextView txt = new TextView(this);
            txt.setTextColor(0xff000000);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txt.setGravity(Gravity.TOP);
            txt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            txt.setBackgroundResource(R.drawable.bg_dash_transparent);

            RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams((int) (garageAreaChildDTOList.get(0).width * width), (int) (garageAreaChildDTOList.get(0).length * height));

            RelativeLayout r = new RelativeLayout(this);
            txt.setPadding(5, 5, 0, 0);
            txt.setLayoutParams(txtParams);
            r.addView(txt);

            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams((int) (garageAreaChildDTOList.get(0).width * width), (int) (garageAreaChildDTOList.get(0).length * height));
            parentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            parentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            parentParams.leftMargin = (int) (garageAreaChildDTOList.get(0).x * width);
            parentParams.topMargin = (int) (garageAreaChildDTOList.get(0).y * height);

            r.setLayoutParams(parentParams);

            layoutDrawGarage.addView(r);
        }
    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    private void initMap() {
        // Needs the MapView to be created first. It turns off the zoom buttons, rotation, traffic
        // and map text, and moves the logo with a negative margin.
        aMap = mMapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        mUiSettings.setRotateGesturesEnabled(false);//禁用旋转手势
        mUiSettings.setLogoBottomMargin(-150);
        aMap.setTrafficEnabled(false);
        aMap.showBuildings(true);
        aMap.showMapText(false);
        // Both style loaders fill the same options object, and only then is it applied. Calling
        // setCustomMapStyle before the loaders would apply an empty style.
        MapUtils.setMapCustomStyleFile(this, mapStyleOptions);
        MapUtils.setMapCustomStyleExtraFile(this, mapStyleOptions);
        aMap.setCustomMapStyle(mapStyleOptions);
    }

    private void addMarker(String name, LatLng latLng, int type) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // The marker icon is a rendered view; type 1 gives a red pin and any other value gives an
        // orange one.
        BitmapDescriptor iconMapCom = BitmapDescriptorFactory.fromView(getMarkerView(name, type));
        markerOptions.icon(iconMapCom);
        aMap.addMarker(markerOptions);

    }

    protected View getMarkerView(String title, int type) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_event, null);
        TextView textLocation = (TextView) view.findViewById(R.id.textLocation);
        // An empty title falls back to the public-area label. That label itself is shown as is,
        // and any other name gets the "nearby" suffix.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("公区")) {
                textLocation.setText(title);
            } else {
                textLocation.setText(title + "附近");
            }
        } else {
            textLocation.setText("公区");
        }
        ImageView imageLocation = (ImageView) view.findViewById(R.id.imageLocation);
        if (type == 1) {
            imageLocation.setImageResource(R.mipmap.event_map_marker_red_icon);
        } else {
            imageLocation.setImageResource(R.mipmap.event_map_marker_orange_icon);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before super, so the map's native side is released while the
        // activity is still intact.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called after super, so the map pauses once the activity itself has paused.
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            // Lets the map save its own state into the same bundle as the activity.
            mMapView.onSaveInstanceState(outState);
        }
    }


    /**
     * Passed unchanged to queryProcessedTrace as the coordinate type of the points.
     */
    private int mCoordinateType = 1;

    /**
     * Holds at most the one overlay under mSequenceLineID. It is emptied on each detail load and
     * read by all three trace callbacks.
     */
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<>(); // 路线纠偏后id-轨迹纠偏结果的map

    /**
     * The single key used for every correction query and for its overlay.
     */
    private int mSequenceLineID = 1000;// id

    private List<LatLng> trackGpsList = new ArrayList<>();// 轨迹纠偏前经纬度列表
    private List<TraceLocation> mTraceList = new ArrayList<>(); // 轨迹纠偏前的点的集合

    /**
     * Set on the first query; the same listener (this activity) receives the results.
     */
    private LBSTraceClient mTraceClient;
    /**
     * The line id never changes. Each detail load clears the stored overlay, so the first call
     * after it sends a correction query. Every later call within the same load reuses the stored
     * overlay and ignores new points in mTraceList.
     */
    private void traceGrasp() {
        // 当轨迹纠偏过 就直接显示已经绘制好的覆盖物，不再进行绘制
        if (mOverlayList.containsKey(mSequenceLineID)) {
            TraceOverlay mOverlay = mOverlayList.get(mSequenceLineID);
            mOverlay.zoopToSpan();
            mOverlay.getTraceStatus();
        } else {
            // The overlay is stored before the query is sent, so the callbacks, which check the
            // map, can find it.
            TraceOverlay mTraceOverlay = new TraceOverlay(aMap);
            mOverlayList.put(mSequenceLineID, mTraceOverlay);
            // 添加轨迹轨迹的显示区域
            mTraceOverlay.setProperCamera(trackGpsList);
            try {
                mTraceClient = LBSTraceClient.getInstance(this);
                // A thrown error is only printed, leaving an empty overlay stored, so later calls
                // in the same load take the reuse branch.
                mTraceClient.queryProcessedTrace(mSequenceLineID, mTraceList, mCoordinateType, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        // 在 onRequestFailed(int lineID, String errorInfo) 中将状态设置为 TRACE_STATUS_FAILURE
        if (mOverlayList.containsKey(lineID)) {
            // Status 3 marks the failure; no points are drawn.
            TraceOverlay overlay = mOverlayList.get(lineID);
            overlay.setTraceStatus(3);

        }
    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
        // 轨迹纠偏过程回调 在 onTraceProcessing(int lineID, int index, List<LatLng> segments) 将请求状态设置为TRACE_STATUS_PROCESSING
        if (segments == null) {
            return;
        }
        if (mOverlayList.containsKey(lineID)) {
            // Only the first segment draws the start marker and moves the camera to its first
            // point. Later segments just extend the overlay.
            if (index == 0) {
                drawStartPoint(new LatLng(segments.get(0).latitude, segments.get(0).longitude));
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(segments.get(0).latitude, segments.get(0).longitude), 17.0f, 20, 0)));
            }
            TraceOverlay mTraceOverlay = mOverlayList.get(lineID);
            mTraceOverlay.setTraceStatus(1);
            // Status 1 while segments are still arriving, each appended in callback order.
            mTraceOverlay.add(segments);
        }
    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waittime) {
        // 轨迹纠偏结束回调 在 onFinished(int lineID, List<LatLng> linepoints,int distance , int watingtime) 中设置状态为 TRACE_STATUS_FINISH。
        if (mOverlayList.containsKey(lineID)) {
            // Status 2 marks completion; the distance and wait time reported by the service are
            // stored on the overlay.
            TraceOverlay overlay = mOverlayList.get(lineID);
            overlay.setTraceStatus(2);
            overlay.setDistance(distance);
            overlay.setWaitTime(waittime);
        }
    }
}
