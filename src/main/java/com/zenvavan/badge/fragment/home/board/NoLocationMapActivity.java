/*
 * Shows the position stored in an InCredibleTrackBean from the launching intent when no live
 * location exists. The bean's type picks the view: type 2 draws a corrected path on an AMap view,
 * type 0 marks one coordinate there, and any other type highlights a sub-area on a garage floor
 * plan. init picks the branch and asks BoardDataPresenter for either the map complex detail or the
 * garage area list. The matching success callback draws the base layers and then the path, marker
 * or area. For the path, the points go to LBSTraceClient, whose TraceListener callbacks update a
 * TraceOverlay stored in mOverlayList under one fixed line id.
 */
package com.zenvavan.badge.fragment.home.board;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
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
import com.zenvavan.badge.utils.MapUtils;
import com.zenvavan.badge.utils.SPHelper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 没有定位信息的地图
 */
public class NoLocationMapActivity extends BaseMvpActivity<BoardDataPresenter> implements BoardDataContract.View, TraceListener {
    /**
     * Bound by ButterKnife; the map is visible for types 0 and 2, while layoutGarage, holding the
     * floor plan image and area overlay, is visible for every other type.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.imageGarage)
    ImageView imageGarage;
    @BindView(R.id.layoutGarage)
    RelativeLayout layoutGarage;
    /**
     * Container for one RelativeLayout per garage sub-area; it is sized to the same 10:7 box whose
     * width and height scale the area fractions, so the areas line up with that box.
     */
    @BindView(R.id.layoutDrawGarage)
    RelativeLayout layoutDrawGarage;
    /**
     * Set in initMap; every drawing method below assumes initMap has already run.
     */
    private AMap aMap;
    /**
     * Filled with local style and extra style files by MapUtils in initMap, then applied to the
     * map.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    //轨迹纠偏客户端
    private LBSTraceClient mTraceClient;
    //轨迹点坐标类型
    private int mCoordinateType = 1;

    /**
     * Read from the intent in init with no null check, so the launching intent must carry a
     * "trackBean" extra.
     */
    private InCredibleTrackBean trackBean;
    /**
     * Maps a trace line id to its overlay; traceGrasp puts the entry before querying, and the
     * TraceListener callbacks ignore any lineID not found here.
     */
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<Integer, TraceOverlay>();
    //轨迹id
    private int mSequenceLineID = 1000;
    //实际轨迹点
    private List<LatLng> trackGpsList = new ArrayList<>();
    //待纠偏的轨迹点
    private List<TraceLocation> mTraceList = new ArrayList<>();

    /**
     * Created with no looper argument while the activity is constructed on the main thread, so the
     * runnable posted in drawGarageArea runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_no_location_map;
    }

    @Override
    protected void init() {
        // The presenter must be attached before any request below, because results come back
        // through this activity's View callbacks.
        mPresenter = new BoardDataPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // Forwarded before initMap calls getMap; the lifecycle overrides further down forward
        // onResume, onPause, onSaveInstanceState and onDestroy to the same view.
        mMapView.onCreate(savedInstanceState);

        // All later branching and drawing read this bean, which stays fixed for the activity's
        // life.
        trackBean = (InCredibleTrackBean) getIntent().getSerializableExtra("trackBean");

        initTitleBar();
        initMap();

        //type 2 在地图上画出界路径，type 0 在地图上标出最后位置，其他在车库平面图上标出区域
        if (trackBean.type == 2) {
            mTitleBar.setTitle("出界路径");
            mMapView.setVisibility(View.VISIBLE);
            layoutGarage.setVisibility(View.GONE);
            // The base layers are only requested when a track exists; the path itself is drawn in
            // onGetMapComplexDetailSuccess after those layers.
            if (trackBean.trackList != null) {
                mPresenter.getMapComplexDetail(SPHelper.getProjectId());
            }
        } else if (trackBean.type == 0) {
            // startDate is parsed with Long.valueOf, so it must be a numeric string or this line
            // throws NumberFormatException.
            mTitleBar.setTitle("最后位置-" + BasisTimesUtils.getStringTimeHMS(Long.valueOf(trackBean.startDate)));

            mMapView.setVisibility(View.VISIBLE);
            layoutGarage.setVisibility(View.GONE);
            // A latitude of exactly 0 counts as having no position: nothing is requested and the
            // map keeps its default view.
            if (trackBean.latitude != 0) {
                //关于MapComplexDetail 详情， 获取地图面图片叠加到地图。并画地图矢量信息
                mPresenter.getMapComplexDetail(SPHelper.getProjectId());
            }
        } else {
            mTitleBar.setTitle("最后位置-" + BasisTimesUtils.getStringTimeHMS(Long.valueOf(trackBean.startDate)));

            mMapView.setVisibility(View.GONE);
            layoutGarage.setVisibility(View.VISIBLE);
            // The garage panel is 70% of the screen width tall, for example 756 px on a 1080 px
            // wide screen; drawGarageAreaRequest later fits a 10:7 box inside it.
            layoutGarage.getLayoutParams().height = (int) (SPHelper.getScreenWidth() * 0.7);
            if (!TextUtils.isEmpty(trackBean.resourceId)) {
                // Without a resourceId there is no area to find, so nothing is requested and the
                // panel stays empty; the result arrives in onGetGarageAreaListSuccess.
                mPresenter.getGarageAreaList(128L, SPHelper.getProjectId());
            }
        }

    }

    /**
     * Only the left button does anything, closing the screen; title and right clicks are ignored.
     */
    private void initTitleBar() {

        //设置标题栏点击监听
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

    //在地图上加入 信标marker
    private void addMarker(String markerText, LatLng latLng) {
        // Used for type 0 to place one labelled marker at the recorded coordinate.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        //设置图片
        markerOption.icon(BitmapDescriptorFactory.fromView(getMarkerView(markerText)));

        aMap.addMarker(markerOption);
    }

    private View getMarkerView(String title) {
        View markerView = inflater.inflate(R.layout.marker_view_event, null);
        TextView textLocation = markerView.findViewById(R.id.textLocation);
        // The text "公区" is shown as it is, and any other name gets "附近" appended; title must not
        // be null because equals is called on it.
        if (title.equals("公区")) {
            textLocation.setText(title);
        } else {
            textLocation.setText(title + "附近");
        }
        ImageView imageLocation = markerView.findViewById(R.id.imageLocation);
        imageLocation.setImageResource(R.mipmap.event_map_marker_gray_icon);
        return markerView;
    }


    /**
     * 画经纬点之间的连线
     */
    private void drawLineOnMap(List<InCredibleTrackBean.TrackBean> latitudeLongitudeListArray) {

        // Converts each track bean into a LatLng in list order, so the first element becomes the
        // path start.
        List<LatLng> lineLatLngList = new ArrayList<>();
        for (int i = 0; i < latitudeLongitudeListArray.size(); i++) {
            InCredibleTrackBean.TrackBean latitudeLongitudeBean = latitudeLongitudeListArray.get(i);
            LatLng latLng = new LatLng(latitudeLongitudeBean.latitude, latitudeLongitudeBean.longitude);
            lineLatLngList.add(latLng);
        }

        if (lineLatLngList.size() > 0) {

            // clear removes everything already on the map, including ground overlays, polygons and
            // markers, before the single polyline is added; an empty list leaves the map
            // untouched.
            aMap.clear();

            // 画蓝色线条
            aMap.addPolyline(new PolylineOptions().
                    addAll(lineLatLngList).width(10).color(0xff3997ff));

            // The start marker goes on the first converted point of the line.
            drawStartPoint(lineLatLngList.get(0));
        }

    }

    private void initMap() {
        // Zoom is locked between 16.5 and 17.4 and rotation gestures are off, so the zoom of 17
        // used in later camera moves always falls inside the allowed range; map text is hidden, so
        // only the custom style and drawn overlays label the area.
        aMap =  mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //是否允许绕某一点改变地图中心点
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置了四周边界
        aMap.getUiSettings().setLogoBottomMargin(-150);
        //地图的最大显示级别
        aMap.setMaxZoomLevel(17.4f);
        //地图的最小显示级别。
        aMap.setMinZoomLevel(16.5f);
        //是否显示实时路况。
        aMap.setTrafficEnabled(false);
        //是否或区域楼块。
        aMap.showBuildings(true);
        //显示底图文字和点图标。
        aMap.showMapText(false);
        //样式文件存在本地文件夹中
        MapUtils.setMapCustomStyleFile(this, mapStyleOptions);
        //需要同时设置本地样式和额外数据生效
        MapUtils.setMapCustomStyleExtraFile(this,mapStyleOptions);
        //最后别忘了设置到地图上
        aMap.setCustomMapStyle(mapStyleOptions);
    }

    @Override
    public void onDestroy() {
        // Guards against the bound view being absent; the map view is destroyed before the
        // superclass tears down the activity.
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

    /**
     * This contract callback and the others with empty bodies do nothing, so errors, loading
     * states and unrelated presenter results leave the screen unchanged; only
     * onGetGarageAreaListSuccess and onGetMapComplexDetailSuccess draw anything.
     */
    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetError(String errorMsg) {

    }

    @Override
    public void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> onBoardCount) {

    }

    @Override
    public void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> onBoardBadgeCount) {

    }

    @Override
    public void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> realTimeData) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> tabAlertList) {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> projectList) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity projectList) {

    }

    @Override
    public void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> totalWorkTimeBean) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> exceptionCount) {

    }

    @Override
    public void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> realTimeData) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> dutyInfoEntity) {

    }

    @Override
    public void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> listEntity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> listEntity) {

    }

    @Override
    public void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> realTimeData) {

    }

    @Override
    public void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean>> listEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> listEntity) {
        // Scans every parent area's children for the one whose resourceId equals
        // trackBean.resourceId; each match starts its own drawing with the whole parent area, so
        // the floor plan shown is the parent of the target.
        if (listEntity != null) {
            List<GarageAreaListBean> beanList = listEntity.data;
            if (beanList != null) {
                for (int i = 0; i < beanList.size(); i++) {
                    GarageAreaListBean parentBean = beanList.get(i);
                    //遍历子区域
                    List<GarageAreaListBean.GarageAreaChildBean> childList = parentBean.childList;
                    if (childList != null && childList.size() > 0){
                        for (int j = 0; j < childList.size(); j++) {
                            GarageAreaListBean.GarageAreaChildBean childBean = childList.get(j);
                            //找到目标所在的子区域
                            if (childBean.resourceId.equals(trackBean.resourceId)){
                                // The label joins both remarks, for example parent "B1" and child
                                // "A3" give "B1-A3".
                                String aname = parentBean.remark + "-" + childBean.remark;
                                drawGarageAreaRequest(parentBean, childBean, aname);
                            }
                        }
                    }
                }
            }

        }

    }

    private void drawGarageAreaRequest(GarageAreaListBean bean, GarageAreaListBean.GarageAreaChildBean targetChildBean, String name){
        // The names are swapped relative to their meaning: w holds the panel height and c its
        // width. If the panel has not been measured yet both are 0, the ratio is NaN, the else
        // branch runs and the box becomes 0 by 0.
        int w = layoutGarage.getMeasuredHeight();
        int c = layoutGarage.getMeasuredWidth();


        // Fits the largest 10:7 box into the panel: a 1080 wide, 600 high panel has a ratio of
        // 1.8, above about 1.43, so c becomes 857; a 1080 by 900 panel has a ratio of 1.2, so w
        // becomes 756.
        if ((float) c / w > 10.0f / 7.0f) {
            c = (int) (w * 10 / 7.0f);
        } else {
            w = (int) (c * 7 / 10.0f);
        }
        // The overlay container gets exactly the box size, because addGarageAreaToLayout turns
        // area fractions into pixels with these same c and w values.
        layoutDrawGarage.getLayoutParams().width = c;
        layoutDrawGarage.getLayoutParams().height = w;
        imageGarage.setMaxWidth(c);
        imageGarage.setMaxHeight(w);

        drawGarageArea(bean, targetChildBean, name);
    }

    private void drawGarageArea(GarageAreaListBean bean,GarageAreaListBean.GarageAreaChildBean targetChildBean,String name) {
        // The floor plan is loaded as a Bitmap through Glide tied to this activity; the sizing and
        // area drawing all happen once the image is ready.
        Glide.with(this)
                .asBitmap()
                .load(bean.imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The drawing is posted 100 ms later on the main handler, and the panel
                        // size is read again at that time rather than reused from
                        // drawGarageAreaRequest.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                int p = resource.getWidth();
                                int q = resource.getHeight();
                                float rr = (float) p / (float) q;


                                // Recomputes the same 10:7 box as drawGarageAreaRequest so the
                                // image fit and the area positions use identical dimensions.
                                int w = layoutGarage.getMeasuredHeight();
                                int c = layoutGarage.getMeasuredWidth();

                                if ((float) c / w > 10.0f / 7.0f) {
                                    c = (int) (w * 10 / 7.0f);
                                } else {
                                    w = (int) (c * 7 / 10.0f);
                                }

                                // The image is first fitted to the box width and falls back to
                                // fitting its height if it would be too tall. A 2000x1000 image in
                                // an 857x600 box gives wh 428, so it is shown at 857x428; a
                                // 1000x1000 image gives wh 857 > 600, so it is shown at 600x600.
                                float m = (float)q / (float)p;
                                //按照宽度计算 算出的图片高度
                                int wh = (int) (m * c);

                                int f = c, g = wh;
                                if (wh > w) {
                                    //按照高度计算 算出的图片宽度
                                    int fh = (int) (w * rr);
                                    f = fh;
                                    g = w;
                                }

                                imageGarage.getLayoutParams().width = f;
                                imageGarage.getLayoutParams().height = g;
                                imageGarage.setImageBitmap(resource);
                                imageGarage.requestLayout();

                                // Old area views are removed first so that repeated draws, one per
                                // matching child, do not pile up.
                                layoutDrawGarage.removeAllViews();
                                //绘制子区域
                                List<GarageAreaListBean.GarageAreaChildBean> childList = bean.childList;
                                if (childList != null){
                                    // Every sibling sub-area is outlined, not just the target;
                                    // addGarageAreaToLayout adds the name marker only to the
                                    // target.
                                    for (int j = 0; j < childList.size(); j++) {
                                        GarageAreaListBean.GarageAreaChildBean childGarageAreaListBean = childList.get(j);
                                        List<GarageAreaListBean.GarageAreaChildDtoBean> areaDTOS = childGarageAreaListBean.areaDTOS;
                                        addGarageAreaToLayout(targetChildBean ,childGarageAreaListBean, areaDTOS, c, w, name);
                                    }
                                }
                            }
                        }, 100);


                    }
                });
    }

    private void addGarageAreaToLayout(GarageAreaListBean.GarageAreaChildBean targetChildBean, GarageAreaListBean.GarageAreaChildBean childGarageAreaListBean,List<GarageAreaListBean.GarageAreaChildDtoBean>  areaDTOS, int f, int g, String name) {
        // Builds one sub-area: a dashed, labelled TextView inside a RelativeLayout that is
        // positioned by the first areaDTO. That DTO's x, y, width and length are fractions of the
        // box, which are multiplied by f (box width) and g (box height). areaDTOS must hold at
        // least one element.
        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.TOP);
        //矩形
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackgroundResource(R.drawable.bg_dash_transparent);
        // The rectangle's pixel size is its width fraction times the box width and its length
        // fraction times the box height, for example 0.2 by 0.1 in an 857x600 box gives 171x60 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(areaDTOS.get(0).width * f), (int)(areaDTOS.get(0).length * g));
        RelativeLayout rl = new RelativeLayout(this);
        textView.setPadding(5, 5, 0, 0);

        textView.setLayoutParams(params);
        rl.addView(textView);

        // Only the sub-area whose resourceId matches the target gets the name marker, centred
        // inside its rectangle.
        if (childGarageAreaListBean.resourceId.equals(targetChildBean.resourceId)){
            RelativeLayout.LayoutParams markerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View markerView = LayoutInflater.from(this).inflate(R.layout.marker_view_no_location, null);
            TextView textLocation = markerView.findViewById(R.id.textLocation);
            textLocation.setText(name);
            markerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rl.addView(markerView, markerParams);
        }

        // The wrapper has the same size, pinned to the top left with margins from the fractions,
        // for example x 0.25 and y 0.5 in an 857x600 box give margins of 214 and 300 px.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int)(areaDTOS.get(0).width * f), (int)(areaDTOS.get(0).length * g));
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.leftMargin = (int)(areaDTOS.get(0).x * f);
        params2.topMargin = (int)(areaDTOS.get(0).y * g);

        rl.setLayoutParams(params2);
        layoutDrawGarage.addView(rl);
    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> mapComplexBean) {
        // Draws the base layers first (community image overlay and building polygons) and then,
        // depending on the type, either the track or the single marker, so those appear on top of
        // the layers.
        if (mapComplexBean != null) {
            MapComplexBean complexBean = mapComplexBean.data;
            if (complexBean != null) {
                //移动地图到中心
                List<MapLayerBean> communityMapResponses = complexBean.communityMapResponses;
                if (communityMapResponses != null && communityMapResponses.size() > 0) {
                    MapLayerBean data = communityMapResponses.get(0);
                    List<MapLayerBean.MapLatLngBean> centerPointList = data.centerPointList;
                    if (centerPointList != null && centerPointList.size() > 0) {
                        MapLayerBean.MapLatLngBean bean = centerPointList.get(0);
                        //电子围栏中心点纬度
                        double latitude = bean.latitude;
                        //电子围栏中心点经度
                        double longitude = bean.longitude;

                        // The camera centres on the first fence centre point with zoom 17, tilt 20
                        // and bearing 0.
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 17, 20, 0)));
                    }
                    List<MapLayerBean.MapLatLngBean> pointDetailList = data.pointDetailList;
                    // At least two corner points are needed: index 1 is read as the bottom-left
                    // corner and index 0 as the top-right, and together they bound the image
                    // overlay.
                    if (pointDetailList != null && pointDetailList.size() > 1) {

                        //左下角点
                        MapLayerBean.MapLatLngBean leftBottomLatLng = pointDetailList.get(1);
                        //右上角点
                        MapLayerBean.MapLatLngBean rightTopLatLng = pointDetailList.get(0);
                        //边界
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(new LatLng(leftBottomLatLng.latitude, leftBottomLatLng.longitude))
                                .include(new LatLng(rightTopLatLng.latitude, rightTopLatLng.longitude)).build();
                        //加载地图Bitmap
                        Glide.with(this)
                                .load(data.imageUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // The community image is laid over the bounds at 50%
                                        // transparency and z-index 0; the loaded Drawable is cast
                                        // to BitmapDrawable to get its Bitmap.
                                        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions()
                                                //设置图片锚点 0.5为图片的中心点
                                                .anchor(0.5f, 0.5f)
                                                //设置透明度
                                                .transparency(0.5f)
                                                //设置图片所在层的索引
                                                .zIndex(0)
                                                .image(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) resource).getBitmap()))
                                                .positionFromBounds(bounds);
                                        aMap.addGroundOverlay(groundOverlayOptions);
                                    }
                                });
                    }
                }
                //建筑物叠加
                List<MapLayerBean> buildingMapResponses = complexBean.buildingMapResponses;
                if (buildingMapResponses != null && buildingMapResponses.size() > 0) {

                    for (int i = 0; i < buildingMapResponses.size(); i++) {
                        MapLayerBean data = buildingMapResponses.get(i);

                        List<MapLayerBean.MapLatLngBean> pointDetailList = data.pointDetailList;
                        // A building needs at least two points to be outlined; each one becomes a
                        // polygon stroked in cyan with a light fill.
                        if (pointDetailList != null && pointDetailList.size() > 1) {

                            //获取建筑物边界点
                            List<LatLng> LatLngList = new ArrayList<>();
                            //定义多边形对象
                            PolygonOptions polygonOptions = new PolygonOptions();
                            for (int j = 0; j < pointDetailList.size(); j++) {
                                polygonOptions.add(new LatLng(pointDetailList.get(j).latitude,
                                        pointDetailList.get(j).longitude));
                                // The closing copy of the first point goes only into LatLngList,
                                // not into the polygon, because getCenterPoint skips the last
                                // entry of the list it is given.
                                LatLngList.add(new LatLng(pointDetailList.get(j).latitude, pointDetailList.get(j).longitude));
                            }
                            //把第一个点添加到末尾，闭合多边形
                            LatLngList.add(LatLngList.get(0));
                            //线的宽度
                            polygonOptions.strokeWidth(5);
                            //线的颜色
                            polygonOptions.strokeColor(0xff2ad9ff);
                            //填充的颜色
                            polygonOptions.fillColor(0x1A2EFFFF);
                            aMap.addPolygon(polygonOptions);
                            //绘制文字
                            drawTextInBuildingArea(LatLngList, data.remark);
                        }
                    }
                }

                // For type 2 the raw points fill trackGpsList, which is used for the camera and
                // the fallback start marker, and mTraceList, which is used for correction; both
                // are cleared first so a repeated response does not append twice.
                if (trackBean.type == 2) {
                    List<InCredibleTrackBean.TrackBean> trackList = trackBean.trackList;
                    if (trackList != null && trackList.size() > 0) {

                        //坐标集合
                        trackGpsList.clear();
                        for (int i = 0; i < trackList.size(); i++) {
                            InCredibleTrackBean.TrackBean point = trackList.get(i);
                            trackGpsList.add(new LatLng(point.latitude, point.longitude));
                        }

                        //地图移动到第一个点
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(trackGpsList.get(0), 17, 20, 0)));
                        //待纠偏的轨迹点
                        mTraceList.clear();
                        for (int i = 0; i < trackList.size(); i++) {
                            InCredibleTrackBean.TrackBean point = trackList.get(i);
                            TraceLocation traceLocation = new TraceLocation();
                            traceLocation.setLatitude(point.latitude);
                            traceLocation.setLongitude(point.longitude);
                            // deviceTimestamp becomes the point time that LBSTraceClient uses when
                            // correcting the trace.
                            traceLocation.setTime(point.deviceTimestamp);
                            mTraceList.add(traceLocation);
                        }
                        // Both lists must be filled before this call, because traceGrasp reads
                        // trackGpsList and sends mTraceList.
                        traceGrasp();
                    }
                } else if (trackBean.type == 0) {
                    //移动地图到 定位点
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(trackBean.latitude, trackBean.longitude), 17, 20, 0)));
                    // Moves to the recorded coordinate at zoom 17 and labels it with resourceName
                    // through getMarkerView.
                    addMarker(trackBean.resourceName ,new LatLng(trackBean.latitude, trackBean.longitude));
                }
            }
        }
    }

    //绘制起始点
    private void drawStartPoint(LatLng lastLatLng){
        // Marks the path start with a fixed icon; it is called from drawLineOnMap, from the first
        // corrected segment, and from the failure fallback.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(lastLatLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.path_start_icon));

        aMap.addMarker(markerOption);
    }

    private void drawTextInBuildingArea(List<LatLng> polygonLatLngList, String name) {
        // Places the building name as a centred view marker at the average of the outline points.
        LatLng centerPoint = getCenterPoint(polygonLatLngList);
        MarkerOptions markerOptions = new MarkerOptions();
        //设置图片锚点 0.5为图片的中心点
        markerOptions.anchor(0.5f, 0.5f);
        //marker位置
        markerOptions.position(centerPoint);
        //设置marker样式
        markerOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(name)));
        //添加进地图
        aMap.addMarker(markerOptions);
    }

    /**
     * 求多边形中心点，列表的最后一个点与第一个点重复，不参与计算
     */
    public LatLng getCenterPoint(List<LatLng> polygonLatLngList) {
        //去除最后一个顶点，计算其余顶点的平均值
        double x = 0;
        double y = 0;
        // With a square given as 4 corners plus the closing copy, the list has 5 entries,
        // totalSide is 4, and the result is the mean of the 4 corners; callers here always pass at
        // least 3 entries.
        int totalSide = polygonLatLngList.size() - 1;
        for (int i = 0; i < totalSide; i++) {
            x += polygonLatLngList.get(i).latitude;
            y += polygonLatLngList.get(i).longitude;
        }
        LatLng latLng = new LatLng(x / totalSide, y / totalSide);
        return latLng;
    }

    /**
     * 建筑名称marker view
     */
    public View getNameMarker(String name) {
        // Inflates a fresh view for each call, which BitmapDescriptorFactory.fromView then turns
        // into the marker image.
        View view = getLayoutInflater().inflate(R.layout.activity_name_marker, null);

        TextView markerText = view.findViewById(R.id.textName);
        markerText.setText(name);
        return view;
    }

    /**
     * 轨迹纠偏
     */
    private void traceGrasp() {
        TraceOverlay mTraceOverlay;

        // mSequenceLineID never changes, so any call after the first finds the existing overlay,
        // zooms to it and reports its status instead of querying again.
        if (mOverlayList.containsKey(mSequenceLineID)) {
            mTraceOverlay = mOverlayList.get(mSequenceLineID);

            mTraceOverlay.zoopToSpan();
            // 判断轨迹的状态
            int status = mTraceOverlay.getTraceStatus();
            String text = "";
            // The status values mapped here are the ones the TraceListener callbacks set: 1 while
            // processing, 2 on finish and 3 on failure. Any other value leaves the text empty, and
            // that empty text is still shown.
            switch (status) {
                case 1:
                    text = "该线路轨迹纠偏进行中...";
                    break;

                case 2:
                    text = "该线路轨迹已完成";
                    break;
                case 3:
                    text = "该线路轨迹失败";
                    break;
                case 4:
                    text = "该线路轨迹纠偏已经开始";
                    break;

                default:
                    break;
            }
            Toasty.warning(this, text).show();
            return;
        }

        // The overlay is registered before the query so that the callbacks, which look it up by
        // lineID, find it.
        mTraceOverlay = new TraceOverlay(aMap);
        mOverlayList.put(mSequenceLineID, mTraceOverlay);

        //加载原始轨迹线
        List<LatLng> mOriginList = parseTrackGpsList(trackGpsList);
        mTraceOverlay.setProperCamera(mOriginList);

        try {
            mTraceClient = LBSTraceClient.getInstance(this);
            // Results arrive through this activity's TraceListener methods under mSequenceLineID;
            // any exception from creating the client or querying is only printed.
            mTraceClient.queryProcessedTrace(mSequenceLineID, mTraceList, mCoordinateType, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析出500个以内的点
    private List<LatLng> parseTrackGpsList(List<LatLng> temp_list) {
        List<LatLng> list = new ArrayList<>();
        // Up to 500 points come back as the same list object, not a copy.
        if (temp_list.size() <= 500) {
            list = temp_list;
        } else {
            // The step f is size / 500 + 1, and indices divisible by f are kept: 1200 points give
            // f 3 and 400 points (0, 3, …, 1197); 501 points give f 2 and 251 points.
            int f = temp_list.size() / 500 + 1;
            //按间隔抽取点
            for (int i = 0; i < temp_list.size(); i++) {
                if (i%f == 0) {
                    list.add(temp_list.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Set when the first corrected segment has drawn the start marker, so onRequestFailed does not
     * add a second one.
     */
    private boolean hasDrawStartMarker = false;

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        TraceOverlay mTraceOverlay;
        // The overlay is marked failed (status 3) so a later traceGrasp call reports the failure.
        if (mOverlayList.containsKey(lineID)) {
            // 纠偏失败
            mTraceOverlay = mOverlayList.get(lineID);
            mTraceOverlay.setTraceStatus(3);
        }
        //绘制起点
        if (!hasDrawStartMarker && trackGpsList.size() >0) {
            // On failure the start marker falls back to the first raw point, unless a corrected
            // segment has already drawn it.
            drawStartPoint(trackGpsList.get(0));
        }
    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

        // A null segment list is ignored, leaving the overlay status unchanged.
        if (segments == null) {
            return;
        }
        TraceOverlay mTraceOverlay;
        if (mOverlayList.containsKey(lineID)) {
            // The first segment (index 0) marks the corrected start point and moves the camera
            // there; later segments are only appended.
            if (index == 0){
                //绘制起点
                hasDrawStartMarker = true;
                drawStartPoint(new LatLng(segments.get(0).latitude, segments.get(0).longitude));
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(segments.get(0).latitude, segments.get(0).longitude), 17, 20, 0)));

            }
            mTraceOverlay = mOverlayList.get(lineID);
            // 纠偏进行中
            mTraceOverlay.setTraceStatus(1);
            // Each corrected segment is appended to the overlay as it arrives, with the status
            // kept at 1 until onFinished or onRequestFailed changes it.
            mTraceOverlay.add(segments);

        }

    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int watingtime) {

        TraceOverlay mTraceOverlay;
        // On completion the overlay status becomes 2 and it stores the reported distance and
        // waiting time; unknown line ids are ignored.
        if (mOverlayList.containsKey(lineID)) {
            mTraceOverlay = mOverlayList.get(lineID);
            // 纠偏完成，记录距离和等待时间
            mTraceOverlay.setTraceStatus(2);
            mTraceOverlay.setDistance(distance);
            mTraceOverlay.setWaitTime(watingtime);

        }
    }

    @Override
    public void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> dataRateBean) {

    }

    @Override
    public void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> buildingTrackList) {

    }
}
