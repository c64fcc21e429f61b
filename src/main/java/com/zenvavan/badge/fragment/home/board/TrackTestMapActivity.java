/*
 * Shows one device's GPS track for a fixed day on two maps side by side: the raw points on the
 * first map and a track-corrected version on the second. init sets up both maps and sends two
 * presenter requests. The map-detail result centres both maps and lays a floor image over each.
 * The track result fills two point lists, draws the raw polyline, then starts correction on the
 * second map. The TraceListener callbacks feed the corrected segments into a TraceOverlay stored
 * in mOverlayList under mSequenceLineID.
 */
package com.zenvavan.badge.fragment.home.board;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.home.bean.BoardDataRateBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBeanV2;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.home.bean.WorkTotalTimeBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.mvp.presenter.BoardDataPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the presenter's view, where most callbacks do nothing, and as the listener for
 * track-correction results.
 */
public class TrackTestMapActivity extends BaseMvpActivity<BoardDataPresenter> implements BoardDataContract.View, TraceListener {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.mapView)
    MapView mMapView;

    @BindView(R.id.mapView2)
    MapView mMapView2;

    /**
     * Controller for the first map, which shows the uncorrected track.
     */
    private AMap aMap;
    /**
     * Controller for the second map, which receives the corrected track and its start marker.
     */
    private AMap aMap2;




    //轨迹纠偏

    private LBSTraceClient mTraceClient;

    /**
     * Passed unchanged as the coordinate type argument of queryProcessedTrace.
     */
    private int mCoordinateType = 1;
    //定义一个Map，key为轨迹ID,value为轨迹覆盖物
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<>();
    /**
     * Line id used both as the key in mOverlayList and as the id sent with the correction query;
     * it never changes, so callbacks for this line always find the same overlay.
     */
    private int mSequenceLineID = 1000;

    //用于轨迹纠偏
    private List<LatLng> trackGpsList = new ArrayList<>();
    /**
     * Same points as trackGpsList, with timestamps attached, in the form the correction client
     * expects.
     */
    private List<TraceLocation> mTraceList = new ArrayList<>();
    @Override
    protected void init() {

        // The presenter is attached before any request is made, so its result callbacks have a
        // view to report to.
        mPresenter = new BoardDataPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)

                .init();

        // Each MapView must get onCreate before initMap calls getMap; both views receive the same
        // saved-state bundle.
        mMapView.onCreate(savedInstanceState);
        mMapView2.onCreate(savedInstanceState);
        initTitleBar();
        initMap();

        // The result arrives in onGetMapComplexDetailSuccess, which centres both maps and adds
        // their floor images.
        mPresenter.getMapComplexDetail(SPHelper.getProjectId());

        // The query body uses a fixed device id and time window, ascending order so points come
        // oldest first, and only the GPS data source.
        try {
            JSONObject json = new JSONObject();
            json.put("iotId", "2fb5425d62928b26f410fb9151d313cc");
            json.put("startDate", "2022-05-13 00:00:00");
            json.put("endDate", "2022-05-13 23:59:59");
            json.put("sort", "ASC");

            JSONArray jsonArray = new JSONArray();
            jsonArray.put("GPS");

            json.put("messageDataSourceEnums", jsonArray);

            // The body is sent as UTF-8 JSON; the result arrives in onGetTrackTestSuccess.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            mPresenter.getTrackTest(requestBody);

        } catch (JSONException e) {
            // If building the JSON fails, the error is only printed and no track request is sent.
            e.printStackTrace();
        }



    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_track_test_map;
    }

    private void initTitleBar() {

        // Only the left button reacts, and it closes the screen; title and right clicks do
        // nothing.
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

    private void initMap() {

        // The second map below gets exactly the same settings, so the two views look alike and
        // differ only in the track drawn on them.
        aMap = mMapView.getMap();
        //初始化地图控制器对象
        //设置放大缩小按钮是否显示，默认为true显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置地图旋转，默认可以旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置显示⾼德地图Logo的位置
        aMap.getUiSettings().setLogoBottomMargin(-150);
        //关闭实时路况
        aMap.setTrafficEnabled(false);
        //显⽰建筑
        aMap.showBuildings(true);
        // 隐藏标注
        aMap.showMapText(false);



        //第二个

        aMap2 = mMapView2.getMap();
        //初始化地图控制器对象
        //设置放大缩小按钮是否显示，默认为true显示
        aMap2.getUiSettings().setZoomControlsEnabled(false);
        //设置地图旋转，默认可以旋转
        aMap2.getUiSettings().setRotateGesturesEnabled(false);
        //设置显示⾼德地图Logo的位置
        aMap2.getUiSettings().setLogoBottomMargin(-150);
        //关闭实时路况
        aMap2.setTrafficEnabled(false);
        //显⽰建筑
        aMap2.showBuildings(true);
        // 隐藏标注
        aMap2.showMapText(false);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Presenter errors are ignored here, so a failed request leaves both maps as they were.
     */
    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onDestroy() {

        // Each map view is destroyed before super.onDestroy; the null checks cover views that were
        // never bound.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        if (mMapView2 != null) {
            mMapView2.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and save-state calls forwarded to it, so each
        // is passed to both views.
        if (mMapView != null) {
            mMapView.onResume();
        }

        if (mMapView2 != null) {
            mMapView2.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        if (mMapView2 != null) {
            mMapView2.onPause();
        }

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both map views write their state into the same outState bundle.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
        if (mMapView2 != null) {
            mMapView2.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> entity) {

    }

    @Override
    public void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> entity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {
        // Any missing level (entity, data, layer list, point lists) just skips the part that needs
        // it.
        if (entity != null && entity.data != null) {
            MapComplexBean data = entity.data;
            List<MapLayerBean> communityMapResponses = data.communityMapResponses;
            if (communityMapResponses != null && communityMapResponses.size() > 0) {

                // Only the first community layer is used; any further layers are ignored.
                MapLayerBean mapLayerBean = communityMapResponses.get(0);
                List<MapLayerBean.MapLatLngBean> centerPointList = mapLayerBean.centerPointList;
                if (centerPointList != null && centerPointList.size() > 0) {
                    MapLayerBean.MapLatLngBean mapLatLngBean = centerPointList.get(0);

                    double sLat = mapLatLngBean.latitude;
                    double sLng = mapLatLngBean.longitude;

                    // Both cameras jump, without animation, to the first centre point at zoom 17,
                    // so the two maps start on the same view.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sLat, sLng), 17f));

                    aMap2.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sLat, sLng), 17f));

                }

                List<MapLayerBean.MapLatLngBean> pointDetailList = mapLayerBean.pointDetailList;
                // At least two points are needed: index 0 is taken as bottom-left and index 1 as
                // top-right, and any further points are ignored. For example, with three points
                // only the first two shape the bounds.
                if (pointDetailList != null && pointDetailList.size() > 1) {

                    MapLayerBean.MapLatLngBean rightTop = pointDetailList.get(1);
                    MapLayerBean.MapLatLngBean leftBottom = pointDetailList.get(0);
                    // The bounds are built by including both corners, so they span the two points
                    // whichever way round they lie.
                    LatLngBounds bounds = new LatLngBounds.Builder()

                            // 右上
                            .include(new LatLng(rightTop.latitude, rightTop.longitude))
                            // 左下
                            .include(new LatLng(leftBottom.latitude, leftBottom.longitude))
                            .build();

                    // The same image is loaded twice, once for each map, and both overlays share
                    // the bounds computed above.
                    Glide.with(TrackTestMapActivity.this)
                            .load(mapLayerBean.imageUrl)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                    // The loaded drawable is cast to BitmapDrawable to get the
                                    // bitmap for the overlay.
                                    BitmapDrawable resource1 = (BitmapDrawable) resource;
                                    Bitmap bitmap = resource1.getBitmap();

                                    // The image is centred on its anchor, drawn half transparent
                                    // at z-index 0, and stretched to fill bounds.
                                    aMap.addGroundOverlay(new GroundOverlayOptions()
                                            // 这⾥的锚点是绘制的图⽚中⼼
                                            .anchor(0.5f, 0.5f)
                                            // 透明度
                                            .transparency(0.5f)
                                            // zIndex
                                            .zIndex(0f)
                                            // 将bitmap转换成 BitmapDescriptor
                                            .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                            .positionFromBounds(bounds));

                                }
                            });


                    Glide.with(TrackTestMapActivity.this)
                            .load(mapLayerBean.imageUrl)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                    BitmapDrawable resource1 = (BitmapDrawable) resource;
                                    Bitmap bitmap = resource1.getBitmap();

                                    aMap2.addGroundOverlay(new GroundOverlayOptions()
                                            // 这⾥的锚点是绘制的图⽚中⼼
                                            .anchor(0.5f, 0.5f)
                                            // 透明度
                                            .transparency(0.5f)
                                            // zIndex
                                            .zIndex(0f)
                                            // 将bitmap转换成 BitmapDescriptor
                                            .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                            .positionFromBounds(bounds));

                                }
                            });




                }


            }
        }
    }



    /**
     * Marks the first raw point on the first map with the start icon.
     */
    private void drawStartPoint(LatLng startPoint) {
        MarkerOptions startMarker = new MarkerOptions();
        startMarker.position(startPoint);
        startMarker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.path_start_icon));
        aMap.addMarker(startMarker);
    }

    /**
     * Same marker on the second map; onTraceProcessing uses it for the first corrected point.
     */
    private void drawStartPoint2(LatLng startPoint) {

        MarkerOptions startMarker = new MarkerOptions();
        startMarker.position(startPoint);
        startMarker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.path_start_icon));
        aMap2.addMarker(startMarker);


    }


    @Override
    public void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> entity) {

    }

    @Override
    public void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> entity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> entity) {

    }

    @Override
    public void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> entity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> entity) {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> entity) {

    }

    @Override
    public void onNetError(String error) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> entity) {

    }

    @Override
    public void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean>> entity) {

        // Each bean's gpsMessageDTO.latLngDTO is read directly, so every item must carry
        // coordinates.
        if (entity != null) {

            List<TrackTestBean> data = entity.data;

            // Clearing first means a repeated response replaces the stored points rather than
            // adding to them.
            trackGpsList.clear();
            for (int i = 0; i < data.size(); i++) {
                TrackTestBean trackTestBean = data.get(i);
                LatLng latLng = new LatLng(trackTestBean.gpsMessageDTO.latLngDTO.lat, trackTestBean.gpsMessageDTO.latLngDTO.lng);
                trackGpsList.add(latLng);

            }



            // Builds the correction input in the same order as trackGpsList, converting each
            // deviceTimestamp text into a long time through BasisTimesUtils.
            mTraceList.clear();

            for (int i = 0; i < data.size(); i++) {
                TrackTestBean trackTestBean = data.get(i);
                TraceLocation traceLocation = new TraceLocation();


                traceLocation.setLatitude(trackTestBean.gpsMessageDTO.latLngDTO.lat);
                traceLocation.setLongitude(trackTestBean.gpsMessageDTO.latLngDTO.lng);
                long time = BasisTimesUtils.getLongTimeOfYMDHMS(trackTestBean.deviceTimestamp);

                traceLocation.setTime(time);
                mTraceList.add(traceLocation);

            }


            // The raw line goes onto the first map before correction starts, so it is visible
            // while corrected segments are still arriving on the second map.
            drawLineOnMap(data);

            traceGrasp();
        }

    }

    /**
     * Draws the raw points as one polyline, 10 wide and fully opaque, plus a start marker; an
     * empty list draws nothing.
     */
    private void drawLineOnMap(List<TrackTestBean> data) {
        List<LatLng> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            TrackTestBean trackTestBean = data.get(i);
            LatLng latLng = new LatLng(trackTestBean.gpsMessageDTO.latLngDTO.lat, trackTestBean.gpsMessageDTO.latLngDTO.lng);
            list.add(latLng);

        }


        if (list.size() > 0) {

            aMap.addPolyline(new PolylineOptions().addAll(list).width(10).color(0xFF3997FF));
            drawStartPoint(list.get(0));
        }

    }

    /**
     * Same drawing as drawLineOnMap, but onto the second map.
     */
    private void drawLineOnMap2(List<TrackTestBean> data) {
        List<LatLng> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            TrackTestBean trackTestBean = data.get(i);
            LatLng latLng = new LatLng(trackTestBean.gpsMessageDTO.latLngDTO.lat, trackTestBean.gpsMessageDTO.latLngDTO.lng);
            list.add(latLng);

        }


        if (list.size() > 0) {
            aMap2.addPolyline(new PolylineOptions().addAll(list).width(10).color(0xFF3997FF));
            drawStartPoint2(list.get(0));
        }

    }


    /**
     * Starts correction for mSequenceLineID on the second map, or reports the status of a
     * correction already started. Because the id never changes, only the first call sends a query;
     * later calls only zoom to the existing overlay and show a toast.
     */
    private void traceGrasp() {

        if (mOverlayList.containsKey(mSequenceLineID)) {
            TraceOverlay overlay = mOverlayList.get(mSequenceLineID);

            // Fits the second map's camera to the existing overlay before its status is shown.
            overlay.zoopToSpan();

            int status = overlay.getTraceStatus();
            String toastStr = "";
            // Each of the four known status values picks its own message; any other value leaves
            // the message empty, but the toast is still shown.
            switch (status) {
                case 1:
                    toastStr = "该线路轨迹纠偏进行中...";
                    break;
                case 2:
                    toastStr = "该线路轨迹已完成";
                    break;
                case 3:
                    toastStr = "该线路轨迹失败";
                    break;
                case 4:
                    toastStr = "该线路轨迹纠偏已经开始";
                    break;
            }
            Toasty.warning(this, toastStr).show();
            return;
        }

        // The overlay is registered before the query so that callbacks for this line id find it.
        TraceOverlay mTraceOverlay = new TraceOverlay(aMap2);
        mOverlayList.put(mSequenceLineID, mTraceOverlay);
        // The camera is fitted to the raw points, because corrected points have not arrived yet.
        mTraceOverlay.setProperCamera(trackGpsList);


        //调用轨迹纠偏方法，结果通过TraceListener回调
        try {
            // Results arrive through this activity's TraceListener methods; if the call throws,
            // the error is only printed and the overlay stays registered with no data.
            mTraceClient = LBSTraceClient.getInstance(this);

            mTraceClient.queryProcessedTrace(mSequenceLineID, mTraceList, mCoordinateType, this);
        } catch ( Exception e ) {
            e.printStackTrace();
        }


    }

    @Override
    public void onRequestFailed(int lineId, String errorInfo) {
        // The error text is always shown; the overlay is marked failed only if one is registered
        // under lineId.
        Toasty.warning(this, errorInfo).show();
        if (mOverlayList.containsKey(lineId)) {
            TraceOverlay mTraceOverlay = mOverlayList.get(lineId);
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_FAILURE);
        }
    }

    @Override
    public void onTraceProcessing(int lineId, int index, List<LatLng> segments) {

        // A null batch is ignored without changing the overlay status.
        if (segments == null) {
            return;
        }
        if (mOverlayList.containsKey(lineId)) {

            // The first batch (index 0) puts the start marker on the first corrected point, which
            // can differ from the raw start marker on the first map.
            if (index == 0) {
                LatLng point0=new LatLng(segments.get(0).latitude, segments
                        .get(0).longitude);
                drawStartPoint2(point0);
            }

            TraceOverlay mTraceOverlay = mOverlayList.get(lineId);
            // Every batch marks the overlay as processing and appends its segments, so the
            // corrected line grows one batch at a time.
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_PROCESSING);
            mTraceOverlay.add(segments);
        }
    }

    @Override
    public void onFinished(int lineId, List<LatLng> linepoints, int distance, int watingtime) {
        // When correction finishes, the overlay is marked finished and given the distance and
        // waiting time reported for the line.
        if (mOverlayList.containsKey(lineId)) {
            TraceOverlay mTraceOverlay = mOverlayList.get(lineId);
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_FINISH);
            mTraceOverlay.setDistance(distance);
            mTraceOverlay.setWaitTime(watingtime);
        }
    }
}
