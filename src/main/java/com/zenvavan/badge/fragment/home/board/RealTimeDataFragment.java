/*
 * Shows live worker positions on an AMap map, with a bottom-sheet list of the same records
 * underneath. init attaches the presenter, sets up the map, sheet and list, starts a 30-second
 * handler loop and requests the map layer. The presenter's callbacks then draw the results:
 * onGetMapLayerDetailSuccess centres the camera, adds the floor-plan overlay and installs the
 * marker click handler. onGetRealTimeDataSuccess groups records by exact coordinates, draws one
 * marker per location and refills the list. Clicking a marker moves that location's people to the
 * top of the list and enlarges the marker; cleanSelected undoes both.
 */
package com.zenvavan.badge.fragment.home.board;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.dialog.PostOptionDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.home.adapter.CleanDataAdapter;
import com.zenvavan.badge.fragment.home.bean.BoardDataRateBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBeanV2;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBelongsBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeLatLngBean;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.home.bean.WorkTotalTimeBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.mvp.presenter.BoardDataPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.widget.MyBehavior;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 功能：实时数据
 */

public class RealTimeDataFragment extends BaseMvpFragment<BoardDataPresenter> implements BoardDataContract.View{

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.layoutHandler)
    RelativeLayout layoutHandler;
    @BindView(R.id.layoutWorkTitle)
    LinearLayout layoutWorkTitle;
    @BindView(R.id.recyclerCleanData)
    RecyclerView recyclerCleanData;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.layoutNoPeople)
    LinearLayout layoutNoPeople;
    @BindView(R.id.textOnBoardNumber)
    TextView textOnBoardNumber;
    @BindView(R.id.textOnLineNumber)
    TextView textOnLineNumber;
    @BindView(R.id.textOnWorkNumber)
    TextView textOnWorkNumber;
    @BindView(R.id.textListTitle)
    TextView textListTitle;

    /**
     * Wraps scroll_view, so it must be created in initSheet before anything calls setState on it.
     */
    private MyBehavior bottomSheetBehavior;
    /**
     * Rows shown by the adapter; it is refilled from realTimeAllDataList and reordered in place on
     * marker clicks, each change followed by notifyDataSetChanged.
     */
    private List<RealTimeDataBean> cleanDataList = new ArrayList<>();
    private CleanDataAdapter adapter;
    private AMap aMap;
    /**
     * Shared by the polling loop, the dialog's delayed deselect and doMapHidden; onDestroy clears
     * every pending callback on it at once.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until the layer image has loaded; kept because aMap.clear() in each data refresh
     * also removes the ground overlay, which is then re-added from these options.
     */
    private GroundOverlayOptions mLayerOverlayOptions;
    /**
     * The marker currently drawn enlarged, or null when nothing is selected; its stored animation
     * is always the one that restores its size on the next startAnimation.
     */
    private Marker mCurrentMemMarker;
    //每个位置只会放入一个点，也就是以位置为纬度来存储数据，有可能点位存在多个实时数据
    private List<RealTimeDataBelongsBean> realTimeDataBelongsBeanList = new ArrayList<>();
    /**
     * Raw records from the last response in server order; showAllWorkerOnMap copies it into
     * cleanDataList, undoing any marker-click reordering.
     */
    private List<RealTimeDataBean> realTimeAllDataList = new ArrayList<>();//获取的实时数据列表
    /**
     * Passed as the first argument of the presenter's getMapLayerDetail request.
     */
    public static final int MAP_TYPE = 1;//第一种接口格式

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_real_time_data;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getMapLayerDetail runs below, because that method
        // calls mPresenter directly.
        mPresenter = new BoardDataPresenter();
        mPresenter.attachView(this);
        // Passes the hosting activity's saved state to the map, so this fragment must live inside
        // MainNewActivity or the cast throws.
        mMapView.onCreate(((MainNewActivity)getActivity()).savedInstanceState);
        // aMap is set here and must exist before any presenter callback draws markers or moves the
        // camera.
        initMap();
        initSheet();
        initRecyclerView(recyclerCleanData);
        // Starts the handler loop before the layer request; the adapter created just above must
        // already exist, since showAllWorkerOnMap notifies it.
        getRealTimeData();
        getMapLayerDetail();
    }

    private void initSheet(){
        // The sheet cannot be hidden, so only the states handled below reach the callback.
        bottomSheetBehavior = MyBehavior.from(scroll_view);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.addBottomSheetCallback(new MyBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // States 3 and 5 give the same look, a rounded background with the handle and
                // title visible; state 4 uses a flat background, removes the handle and hides the
                // title while keeping its space.
                if (newState== 3){
                    scroll_view.setBackgroundResource(R.drawable.bg_white_top_10);
                    layoutHandler.setVisibility(View.VISIBLE);
                    textListTitle.setVisibility(View.VISIBLE);
                }else if (newState==4){
                    scroll_view.setBackgroundResource(R.drawable.bg_white);
                    layoutHandler.setVisibility(View.GONE);
                    textListTitle.setVisibility(View.INVISIBLE);
                }else if (newState==5){
                    scroll_view.setBackgroundResource(R.drawable.bg_white_top_10);
                    layoutHandler.setVisibility(View.VISIBLE);
                    textListTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives cleanDataList itself, so the click handler indexes the same list
        // the rows were built from.
        adapter = new CleanDataAdapter(getActivity(), cleanDataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes cleanDataList in its current order, which may be the
                // reordered one after a marker click.
                selectPostOption(cleanDataList.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens an option dialog for one record; it is dismissed by touching outside.
     */
    private void selectPostOption(RealTimeDataBean realTimeDataBean){
        PostOptionDialog postOptionDialog = new PostOptionDialog(getActivity(),realTimeDataBean);
        postOptionDialog.builder().setOnPostOptionSelectListener(new PostOptionDialog.OnPostOptionSelectListener() {
            @Override
            public void onWorkInfoSelect(RealTimeDataBean rt) {
                // The 700 ms delay before cleanSelected means the selection highlight and enlarged
                // marker stay visible while the dialog action starts.
                skipToHistoryWorkInfo(rt);
                //取消选中状态
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cleanSelected();
                    }
                },700);
            }

            @Override
            public void onCallSelect() {
                // The call option only shows a toast and does nothing else.
                Toasty.normal(getActivity(),"敬请期待").show();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Clears every selection flag but keeps the current order, so the rows chosen earlier stay at
     * the top, only unhighlighted.
     */
    private void cleanSelected(){
        //取消选中状态
        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean = cleanDataList.get(i);
            realTimeDataBean.isSelected = false;
        }
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
        // Runs the stored 1.4-to-1 animation to shrink the marker, arms it again with the 1-to-1.4
        // animation for a later click, and then forgets it.
        if (mCurrentMemMarker != null) {
            mCurrentMemMarker.startAnimation();
            setNotClickedMarkerAnim();
            mCurrentMemMarker = null;
        }
    }

    /**
     * Posts the loop's first run immediately instead of waiting 30 seconds.
     */
    private void getRealTimeData(){
        handler.post(runnable);
    }
    /**
     * Each run only schedules itself again 30,000 ms later, so the loop keeps going until
     * onDestroy removes the handler's callbacks.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this,30*1000);
        }
    };

    private void getMapLayerDetail(){
        // The project id comes from SPHelper, so the layer requested always belongs to the stored
        // project.
        mPresenter.getMapLayerDetail(MAP_TYPE,SPHelper.getProjectId());
    }

    private void initMap(){
        aMap = mMapView.getMap();
        // Hides the zoom buttons and disables rotation; the camera position and zoom are set later
        // from the layer's centre point.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    //页面隐藏时需要调用
    public void doMapHidden(boolean b){
        // Showing sets the map visible at once and again 500 ms later. A pending hide is never
        // cancelled, so a show within 500 ms of a hide briefly goes invisible and ends visible
        // only because of its own delayed repost.
        if (b==false){//不隐藏
            mMapView.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMapView.setVisibility(View.VISIBLE);
                }
            },500);
        }else {
            // Hiding is deferred by 500 ms, so the map remains visible during that time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMapView.setVisibility(View.INVISIBLE);
                }
            },500);
        }
    }

    @Override
    public void onDestroy() {
        if (mMapView!=null){
            mMapView.onDestroy();
        }
        // Passing null removes every runnable on this handler, including the 30-second loop and
        // any pending deselect or visibility change, so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView!=null){
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView!=null){
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView!=null){
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Like hideLoading, this casts the host to MainNewActivity, so the same hosting rule as in
     * init applies.
     */
    @Override
    public void showLoading() {
        ((MainNewActivity)getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity)getActivity()).dismissProgressDialog();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onError(String message) {
        Toasty.error(getActivity(),message,Toast.LENGTH_SHORT,true).show();
    }

    @Override
    public void onNetError(String text) {
        // The presenter's text is ignored and a fixed network-error message is shown instead.
        Toasty.error(getActivity(),"网络异常，请稍后重试",Toast.LENGTH_SHORT,true).show();
    }

    @Override
    public void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> listBaseObjectEntity) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> baseObjectEntity) {

    }

    @Override
    public void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> listBaseObjectEntity) {

    }

    @Override
    public void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean>> baseObjectEntity) {

    }

    @Override
    public void clearListData() {

    }

    //实时数据获取
    @Override
    public void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> realTimeDataBean) {
        // A null response changes nothing. An empty or null list empties the grouping lists and
        // the rows, and markers already shown are left as they are.
        if (realTimeDataBean!=null){
            // Both grouping lists are cleared before the size check, so an empty response also
            // leaves the list empty and shows layoutNoPeople.
            List<RealTimeDataBean> list = realTimeDataBean.data;
            realTimeDataBelongsBeanList.clear();
            realTimeAllDataList.clear();
            // With an empty list, aMap.clear() is skipped and the previous markers remain on the
            // map.
            if (list!=null&&list.size()>0){
                realTimeAllDataList.addAll(list);
                //问题描述：实时数据存在同一个位置有多个人的情况，所以需要存入到同一个点位中去，只有一个点位marker
                List<RealTimeLatLngBean> tempList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RealTimeDataBean rt  = list.get(i);
                    RealTimeLatLngBean ltlt = new RealTimeLatLngBean(rt.latitude,rt.longitude);
                    tempList.add(ltlt);
                }
                // The HashSet collapses coordinates using RealTimeLatLngBean equality, and its
                // iteration order decides the order of the groups and markers, not the order of
                // the response.
                HashSet set = new HashSet(tempList);//去重
                tempList.clear();
                tempList.addAll(set);
                // Builds one group per distinct location by scanning the whole list again.
                // Example: records A(1,2), B(3,4), C(1,2) produce groups (1,2)->[A,C] and
                // (3,4)->[B].
                for (int i = 0; i < tempList.size(); i++) {
                    RealTimeLatLngBean realTimeLatLngBean = tempList.get(i);
                    RealTimeDataBelongsBean deb = new RealTimeDataBelongsBean();
                    deb.latLngBean = realTimeLatLngBean;
                    List<RealTimeDataBean> dataList = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        RealTimeDataBean realTimeDataBean1 = list.get(j);
                        // The match uses exact double equality; getRealTimeDataByMarkerPosition
                        // later relies on the same exact comparison.
                        if (realTimeDataBean1.latitude==realTimeLatLngBean.latitude&&realTimeDataBean1.longitude==realTimeLatLngBean.longitude){
                            dataList.add(realTimeDataBean1);
                        }
                    }
                    deb.dataList  = dataList;
                    realTimeDataBelongsBeanList.add(deb);
                }
                // Removes all old markers and the overlay; the overlay is put back first so the
                // new markers are added on top of it.
                aMap.clear();
                if (mLayerOverlayOptions != null) {
                    aMap.addGroundOverlay(mLayerOverlayOptions);
                }
                for (int i = 0; i < realTimeDataBelongsBeanList.size(); i++) {
                    RealTimeDataBelongsBean deb = realTimeDataBelongsBeanList.get(i);
                    RealTimeLatLngBean  tempLatLngBean= deb.latLngBean;
                    List<RealTimeDataBean> tempDataList = deb.dataList;
                    // A group of two or more people gets a marker drawn from marker_view showing
                    // the count, for example "3". A single person gets the fixed map_center_icon.
                    if (tempDataList.size()>1){
                        LatLng  mMemLatLng = new LatLng(tempLatLngBean.latitude,tempLatLngBean.longitude);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(mMemLatLng);
                        markerOptions.icon(BitmapDescriptorFactory.fromView(getMarkerView(tempDataList.size())));
                        Marker marker = aMap.addMarker(markerOptions);
                        // The 1-to-1.4 scale is only stored here, not started; it runs when the
                        // marker is first clicked. Duration 0 makes the size change instant.
                        Animation anim = new ScaleAnimation(1, 1.4f, 1, 1.4f);
                        anim.setDuration(0);
                        anim.setFillMode(1);
                        marker.setAnimation(anim);
                    }else {
                        LatLng  mMemLatLng = new LatLng(tempLatLngBean.latitude,tempLatLngBean.longitude);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(mMemLatLng);
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_center_icon));
                        Marker marker = aMap.addMarker(markerOptions);
                        Animation anim = new ScaleAnimation(1, 1.4f, 1, 1.4f);
                        anim.setDuration(0);
                        anim.setFillMode(1);
                        marker.setAnimation(anim);
                    }
                }
            }
            // Runs even for an empty response and always resets the sheet to state 3 and scrolls
            // it to the top.
            showAllWorkerOnMap();
            // cleanDataList now mirrors realTimeAllDataList, so this switches between the header
            // and the no-people view based on the response size.
            if (cleanDataList.size()==0){
                layoutWorkTitle.setVisibility(View.GONE);
                layoutNoPeople.setVisibility(View.VISIBLE);
            }else {
                layoutWorkTitle.setVisibility(View.VISIBLE);
                layoutNoPeople.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> bean) {

    }

    @Override
    public void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> listBaseObjectEntity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> listBaseObjectEntity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> mapComplexBeanBaseObjectEntity) {

    }

    //获取图层信息
    @Override
    public void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {
        if (baseObjectEntity!=null){
            List<MapLayerBean> mapLayerBeanList = baseObjectEntity.data;
            if (mapLayerBeanList!=null&&mapLayerBeanList.size()>0){
                // Only the first layer is used; the remaining entries are ignored.
                MapLayerBean mapLayerBean = mapLayerBeanList.get(0);
                List<MapLayerBean.MapLatLngBean> centerPointList = mapLayerBean.centerPointList;
                if (centerPointList!=null&&centerPointList.size()>0){
                    MapLayerBean.MapLatLngBean centerPoint = centerPointList.get(0);
                    // The camera is placed 0.00082 degrees south of the first centre point at zoom
                    // 17. For example, a centre latitude of 30.00082 puts the camera at 30.0.
                    double resultLatitude = centerPoint.latitude-0.00082;
                    double resultLongitude = centerPoint.longitude;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(resultLatitude,resultLongitude),17));
                }
                List<MapLayerBean.MapLatLngBean> pointDetailList = mapLayerBean.pointDetailList;
                // At least two corner points are needed: index 1 and index 0 become the two
                // corners of the overlay bounds.
                if (pointDetailList!=null&&pointDetailList.size()>1) {
                    MapLayerBean.MapLatLngBean point1 = pointDetailList.get(1);
                    MapLayerBean.MapLatLngBean point4 = pointDetailList.get(0);
                    LatLngBounds bounds = new LatLngBounds.Builder()
                            .include(new LatLng(point1.latitude, point1.longitude))
                            .include(new LatLng(point4.latitude, point4.longitude)).build();
                    // The overlay is added when the image arrives and re-added after each marker
                    // refresh.
                    Glide.with(this).load(mapLayerBean.imageUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The loaded drawable is cast to BitmapDrawable, so an image that
                            // decodes to another Drawable type would throw here.
                            GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions()
                                    .anchor(0.5f, 0.5f)
                                    .transparency(0.5f)
                                    .zIndex(0)
                                    .image(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) resource).getBitmap()))
                                    .positionFromBounds(bounds);
                            // Storing the options lets onGetRealTimeDataSuccess re-add the overlay
                            // after its aMap.clear().
                            mLayerOverlayOptions = groundOverlayOptions;
                            aMap.addGroundOverlay(groundOverlayOptions);
                        }
                    });
                }
                // The click handler is installed only when the layer response has at least one
                // entry; without it, marker clicks do not reach onMarkerClickOption.
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        onMarkerClickOption(marker);
                        // Returning true marks the click as handled, so the map does not apply its
                        // own default marker behaviour.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> baseObjectEntity) {

    }

    private void showAllWorkerOnMap(){
        // Replaces the list contents with all current records, which drops any marker-click
        // ordering, but the selection flags on the records are not reset.
        cleanDataList.clear();
        cleanDataList.addAll(realTimeAllDataList);
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
        // Sets the sheet to state 3, the same state used by the marker click.
        bottomSheetBehavior.setState(3);
        scroll_view.scrollTo(0,0);
    }

    private void recyclerViewSmoothScroll(){
        // Scrolls the list by 5 pixels and then issues a zero-distance scroll; cleanSelected and
        // onMarkerClickOption call this after every data change.
        recyclerCleanData.smoothScrollBy(0,5);
        recyclerCleanData.smoothScrollBy(0,0);
    }

    private void setClickedMarkerAnim(){
        if (mCurrentMemMarker!=null){
            // Stores a 1.4-to-1 scale on the enlarged marker, so its next startAnimation shrinks
            // it back.
            Animation anim = new ScaleAnimation(1.4f, 1, 1.4f,1);
            anim.setDuration(0);
            anim.setFillMode(1);
            mCurrentMemMarker.setAnimation(anim);
        }
    }
    private void setNotClickedMarkerAnim(){
        if (mCurrentMemMarker!=null){
            // Restores the 1-to-1.4 animation, so a later click on this marker enlarges it again.
            Animation anim = new ScaleAnimation(1, 1.4f, 1, 1.4f);
            anim.setDuration(0);
            anim.setFillMode(1);
            mCurrentMemMarker.setAnimation(anim);
        }
    }
    /**点击标记点后的事件
     * 1、将选中的数据放到第一条，其他数据放到后边
     * 2、将点击的marker设置为大一点的样式*/
    private void onMarkerClickOption(Marker marker){
        // Clears every flag first so only the people at the clicked location end up selected.
        for (int i = 0; i <cleanDataList.size(); i++) {
            RealTimeDataBean bean = cleanDataList.get(i);
            bean.isSelected = false;
        }
        // Returns the group whose coordinates match the marker, or an empty list, which leaves
        // nothing selected and the order unchanged.
        List<RealTimeDataBean> realTimeList = getRealTimeDataByMarkerPosition(marker);
        for (int i = 0; i <realTimeList.size(); i++) {
            RealTimeDataBean realTimeDataBean = realTimeList.get(i);
            for (int j = 0; j < cleanDataList.size(); j++) {
                RealTimeDataBean realTimeDataBean1 = cleanDataList.get(j);
                // Rows are matched by name, so any other row with the same name anywhere is
                // selected as well.
                if (realTimeDataBean1.name.equals(realTimeDataBean.name)){
                    realTimeDataBean1.isSelected = true;
                }
            }
        }
        // A stable split: selected rows move to the front and both parts keep their relative
        // order. Example: A, B, C, D with C and A selected becomes A, C, B, D.
        List<RealTimeDataBean> tempList1 = new ArrayList<>();
        List<RealTimeDataBean> tempList2 = new ArrayList<>();
        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean = cleanDataList.get(i);
            if (realTimeDataBean.isSelected==true){
                tempList1.add(realTimeDataBean);
            }else {
                tempList2.add(realTimeDataBean);
            }
        }
        cleanDataList.clear();
        cleanDataList.addAll(tempList1);
        cleanDataList.addAll(tempList2);
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
        bottomSheetBehavior.setState(3);
        // The previously enlarged marker plays its stored 1.4-to-1 animation and is then armed
        // with 1-to-1.4 again. Clicking the same marker twice runs this on it, so it shrinks and
        // then immediately grows again below.
        if (mCurrentMemMarker!=null){
            mCurrentMemMarker.startAnimation();
            setNotClickedMarkerAnim();
        }
        //将最后点击的marker赋值到变量中
        mCurrentMemMarker = marker;
        // Plays the 1-to-1.4 animation stored when the marker was created, then stores the shrink
        // animation for its next start.
        mCurrentMemMarker.startAnimation();
        setClickedMarkerAnim();


    }

    private List<RealTimeDataBean> getRealTimeDataByMarkerPosition(Marker marker){
        // Reads the position from the marker's options, which were built from the same group
        // coordinates, so the exact comparison below finds its group.
        LatLng latLng = marker.getOptions().getPosition();
        for (int i = 0; i < realTimeDataBelongsBeanList.size(); i++) {
            RealTimeDataBelongsBean realTimeDataBelongsBean = realTimeDataBelongsBeanList.get(i);
            // Returns the first group whose coordinates match exactly; the groups hold distinct
            // coordinates, so at most one can match.
            if (realTimeDataBelongsBean.latLngBean.latitude==latLng.latitude&&realTimeDataBelongsBean.latLngBean.longitude==latLng.longitude){
                return realTimeDataBelongsBean.dataList;
            }
        }
        // Returns a new empty list, so callers can loop over the result without a null check.
        return new ArrayList<RealTimeDataBean>();
    }

    /**
     * 显示自定义样式Maker
     */
    protected View getMarkerView(int count) {
        // Inflated without a parent; BitmapDescriptorFactory.fromView then renders this view into
        // the marker icon.
        View markerView = getLayoutInflater().inflate(R.layout.marker_view, null);
        TextView textNumber = markerView.findViewById(R.id.textCount);
        textNumber.setText(String.valueOf(count));
        return markerView;
    }

    /**
     * Called from the dialog's work-info option; its body is empty, so that option only triggers
     * the delayed cleanSelected.
     */
    private void skipToHistoryWorkInfo(RealTimeDataBean realTimeDataBean){
    }
}
