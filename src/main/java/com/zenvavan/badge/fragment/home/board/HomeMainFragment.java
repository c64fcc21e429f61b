/*
 * Drives a home board screen: an AMap map of worker positions, a bottom-sheet list of people on
 * duty, a garage floor-plan view and summary counters, all fed by BoardDataPresenter callbacks.
 * init builds the views and asks for the project list; that reply picks the current project, loads
 * the base map layer and starts runnable, which repeats every 30 seconds. Each run requests
 * people, counts, staffing, work time, alerts and real-time positions, and re-sends cached
 * fingerprint records. Real-time positions become grouped markers, and each refresh then asks for
 * garage areas, which are drawn over a scaled floor image. Markers and list rows share selection
 * through the isSelected flags on the objects in cleanDataList, and every request is keyed by the
 * project ID stored in SPHelper.
 */
package com.zenvavan.badge.fragment.home.board;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.SelectProjectDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.event.Event;
import com.zenvavan.badge.event.EventBusUtils;
import com.zenvavan.badge.event.MessageCountEvent;
import com.zenvavan.badge.fragment.home.adapter.HomeGarageNameAdapter;
import com.zenvavan.badge.fragment.home.adapter.HomeMainAdapter;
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
import com.zenvavan.badge.fragment.home.cover.AreaCoverInfoActivity;
import com.zenvavan.badge.fragment.home.cover.PersonManagerWorkTimeInfoActivity;
import com.zenvavan.badge.fragment.home.cover.PersonWorkTimeInfoActivity;
import com.zenvavan.badge.fragment.home.cover.PersonWorkTimeMapInfoActivity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.mvp.presenter.BoardDataPresenter;
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.CenterLayoutManager;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, so the callbacks below receive the results of requests this
 * fragment starts; callbacks whose results this screen does not use are left empty.
 */
public class HomeMainFragment extends BaseMvpFragment<BoardDataPresenter> implements BoardDataContract.View {

    public static final int MAP_TYPE = 1;
    public static final int MAP_TYPE_BUILDING = 6;

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.layoutCoordinator)
    LinearLayout layoutCoordinator;
    @BindView(R.id.textOnBoardNumber)
    TextView textOnBoardNumber;
    @BindView(R.id.textMinute)
    TextView textMinute;
    @BindView(R.id.textHour)
    TextView textHour;
    @BindView(R.id.textWorkTotalHour)
    TextView textWorkTotalHour;
    @BindView(R.id.textWorkTotalMinute)
    TextView textWorkTotalMinute;
    @BindView(R.id.textSelectPark)
    TextView textSelectPark;
    @BindView(R.id.viewSelectPark)
    View viewSelectPark;
    @BindView(R.id.textSelectGarage)
    TextView textSelectGarage;
    @BindView(R.id.viewSelectGarage)
    View viewSelectGarage;
    @BindView(R.id.imageBehaviorIcon)
    ImageView imageBehaviorIcon;
    @BindView(R.id.recyclerCleanData)
    RecyclerView recyclerCleanData;
    @BindView(R.id.layoutNoPeople)
    LinearLayout layoutNoPeople;
    @BindView(R.id.textAreaCoverInfo)
    TextView textAreaCoverInfo;
    @BindView(R.id.textProjectName)
    TextView textProjectName;
    @BindView(R.id.imageProjectArrow)
    ImageView imageProjectArrow;
    @BindView(R.id.recyclerGarageName)
    RecyclerView recyclerGarageName;
    @BindView(R.id.layoutDrawGarage)
    RelativeLayout layoutDrawGarage;
    @BindView(R.id.layoutGarageParent)
    LinearLayout layoutGarageParent;
    @BindView(R.id.layoutGarage)
    RelativeLayout layoutGarage;
    @BindView(R.id.imageGarage)
    ImageView imageGarage;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.textFormationNumber)
    TextView textFormationNumber;
    @BindView(R.id.textLowestOnBoardNumber)
    TextView textLowestOnBoardNumber;

    /**
     * Controls the panel built from layoutCoordinator; set up in initSheet and toggled by
     * behaviorHandler.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Renders cleanDataList; the code changes that list in place with clear and addAll and then
     * calls notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private HomeMainAdapter adapter;
    private List<RealTimeDataBean> cleanDataList = new ArrayList<>();
    private List<GarageAreaListBean> garageNameList = new ArrayList<>();
    /**
     * Renders garageNameList, which is likewise changed only in place.
     */
    private HomeGarageNameAdapter garageNameAdapter;
    /**
     * Bound to the looper of the thread that creates the fragment; it carries the polling runnable
     * and every delayed UI step here, and onDestroy removes all of them at once.
     */
    private Handler handler = new Handler();
    /**
     * -1 means no garage has been picked; while it is -1 or past the end of a new list,
     * onGetGarageAreaListSuccess selects index 0, otherwise it reselects this index.
     */
    private int currentGaragePosition = -1;

    /**
     * Polling cycle: each run fires its requests without waiting for replies and then schedules
     * itself again 30000 ms later, so the chain runs until getRealTimeData restarts it or
     * onDestroy removes it. The project ID is read afresh on every call, so a project switch takes
     * effect on the next run.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 获取当前总在岗人员列表
            mPresenter.getAllPersonDataList(SPHelper.getProjectId());
            mPresenter.getOnBoardBadgeCount(SPHelper.getProjectId());
            // 获取编制人数
            mPresenter.getDutyConfigInfo("application/json", SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD());
            // 累计工时
            mPresenter.getTotalWorkTime(SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD());
            // 获取提示消息
            mPresenter.getTabAlertList(SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD(), "0", false, 1, 10);
            // 上传指纹数据
            uploadCacheData();
            // The real-time reply redraws the markers and then requests the garage areas, so the
            // garage view is also refreshed once per cycle.
            mPresenter.getRealTimeDataList(SPHelper.getProjectId());
            handler.postDelayed(this, 30000L);
        }
    };

    /**
     * Taken from mMapView in initMap; anything that draws on the map must run after init.
     */
    private AMap aMap;
    /**
     * Cleared by the first showLoading call, so only the first request shows the progress dialog
     * and later polls stay silent.
     */
    private boolean isNeedShowProgress = true;
    /**
     * One group per distinct coordinate in the last real-time reply; a clicked marker finds its
     * people here by exact position.
     */
    private List<RealTimeDataBelongsBean> realTimeDataBelongsBeanList = new ArrayList<>();
    /**
     * People from the last all-person reply after the test-name filter; showAllWorkerOnMap copies
     * it into cleanDataList.
     */
    private List<RealTimeDataBean> realTimeAllDataList = new ArrayList<>();
    /**
     * Markers added by the last real-time reply, removed one by one at the start of the next one.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Source list for the project dialog; the isSelected flag on its entries marks the current
     * project.
     */
    private List<ProjectEntity> projectList = new ArrayList<>();
    /**
     * Subset of the all-person reply whose resourceType equals Constants.GARAGE_AREA_TYPE.
     */
    private List<RealTimeDataBean> garagePersonDataList = new ArrayList<>();
    private Animation largeAnimation;
    private Animation smallAnimation;
    /**
     * Row image currently enlarged by onImageClick, or null; cleanSelected shrinks it back.
     */
    private View lastClickImageView;
    /**
     * Count of successful uploads in the current batch, compared with totalCacheCount to decide
     * when the uploaded records may be removed from the local cache.
     */
    private int uploadCacheCount = 0;
    /**
     * Number of "&"-separated segments in the batch being uploaded.
     */
    private int totalCacheCount = 0;
    /**
     * Exact cache string that was split for this batch; it is what gets removed once every reply
     * has arrived.
     */
    private String uploadingCacheContent = "";
    /**
     * True while the park-map tab is shown; doMapHidden changes the map's visibility only while
     * this holds.
     */
    private boolean isParkMap = true;
    /**
     * Marker currently shown as selected, or null when nothing is selected.
     */
    private Marker mCurrentMemMarker;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    protected void init() {
        // The presenter must be attached before any request below, since its replies come back
        // through this view.
        mPresenter = new BoardDataPresenter();
        mPresenter.attachView(this);
        // MapView needs onCreate, fed with the activity's saved state, before getMap is called in
        // initMap.
        mMapView.onCreate(((MainNewActivity) getActivity()).savedInstanceState);
        initAnimation();
        initMap();
        initFont();
        initSheet();
        initRecyclerView(recyclerCleanData);
        initGarageNameRecyclerView(recyclerGarageName);
        // Comes last because its reply starts the map layer load and the polling cycle, both of
        // which need the map and lists built above.
        getProjectList();
    }

    private void getProjectList() {
        // Asks for page 1 with a page size of 1000 in one request, so projects beyond the first
        // 1000 never reach the dialog; a JSON error only logs and no request is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", 1);
            jsonObject.put("pageSize", 1000);
            RequestBody body = RequestBody
                    .create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());
            mPresenter.getProjectList(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initFont() {
        // Loads the number font from the assets folder and applies it to the four counter views.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/number_font.ttf");
        textOnBoardNumber.setTypeface(tf);
        textWorkTotalHour.setTypeface(tf);
        textWorkTotalMinute.setTypeface(tf);
        textAreaCoverInfo.setTypeface(tf);
    }

    private void initSheet() {
        // The panel cannot be hidden and starts collapsed; the arrow icon points down when
        // expanded and up when collapsed, and other states leave it unchanged.
        bottomSheetBehavior = BottomSheetBehavior.from(layoutCoordinator);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    imageBehaviorIcon.setImageResource(R.mipmap.behavior_down_icon);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    imageBehaviorIcon.setImageResource(R.mipmap.behavior_up_icon);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void initGarageNameRecyclerView(RecyclerView recycler_view) {
        // Horizontal strip of garage names; a tap selects and draws that garage and the layout
        // manager scrolls the tapped item toward the center.
        recycler_view.setHasFixedSize(true);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getActivity());
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_view.setLayoutManager(centerLayoutManager);
        recycler_view.setNestedScrollingEnabled(false);
        garageNameAdapter = new HomeGarageNameAdapter(getActivity(), garageNameList);
        garageNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGarageName(position);
                centerLayoutManager.smoothScrollToPosition(recycler_view, new RecyclerView.State(), position);
            }
        });
        recycler_view.setAdapter(garageNameAdapter);
    }

    private void selectGarageName(int i) {
        // i must be a valid index into garageNameList; it is stored so the next garage reply can
        // keep the same selection.
        currentGaragePosition = i;
        // Exactly one entry ends up selected, so the adapter highlights only the tapped garage.
        for (int j = 0; j < garageNameList.size(); j++) {
            GarageAreaListBean garageAreaListBean = garageNameList.get(j);
            if (j == i) {
                garageAreaListBean.isSelected = true;
            } else {
                garageAreaListBean.isSelected = false;
            }
        }
        garageNameAdapter.notifyDataSetChanged();
        drawGarageArea(garageNameList.get(i));
    }

    private void drawGarageArea(GarageAreaListBean garageAreaListBean) {
        // Glide loads the floor image asynchronously; drawing is posted a further 100 ms so it
        // runs after the load and reads the layout's measured height, which is 0 until the view
        // has been measured.
        Glide.with(getActivity()).asBitmap()
                .load(garageAreaListBean.imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //底图的原始宽高比
                                int originW = resource.getWidth();
                                int originH = resource.getHeight();
                                float originBL = (float) originW / originH;

                                //10x7的比例
                                int bgMap10x7H = layoutGarage.getMeasuredHeight();
                                int bgMap10x7W = SPHelper.getScreenWidth() - DensityUtils.dip2px(getActivity(), 40);

                                float bgMap10x7WL = (float) bgMap10x7W / bgMap10x7H;
                                float bgMap10x7L = 10f / 7;
                                // Example: width 960 px and height 600 px give 1.6, which exceeds
                                // 10/7 (about 1.43), so the width shrinks to 600 × 10 / 7 = 857 px
                                // and the height stays 600.
                                if (bgMap10x7WL > bgMap10x7L) {
                                    bgMap10x7W = (int) (bgMap10x7H * 10 / 7f);
                                } else {
                                    bgMap10x7H = (int) (bgMap10x7W * 7 / 10f);
                                }

                                // 底图按区域宽度缩放，超出区域高度时改按高度缩放
                                int imageH = (int) ((float) originH / originW * bgMap10x7W);
                                int imageW;
                                if (imageH > bgMap10x7H) {
                                    imageW = (int) (originBL * bgMap10x7H);
                                    imageH = bgMap10x7H;
                                } else {
                                    imageW = bgMap10x7W;
                                }

                                imageGarage.getLayoutParams().width = imageW;
                                imageGarage.getLayoutParams().height = imageH;
                                imageGarage.setImageBitmap(resource);
                                imageGarage.requestLayout();

                                // Old area boxes are removed first so switching garages does not
                                // stack areas from several floors.
                                layoutDrawGarage.removeAllViews();
                                List<GarageAreaListBean.GarageAreaChildBean> garageAreaChildBeans = garageAreaListBean.childList;
                                // A garage with no child list shows only the floor image.
                                if (garageAreaChildBeans != null) {
                                    for (int k = 0; k < garageAreaChildBeans.size(); k++) {
                                        GarageAreaListBean.GarageAreaChildBean garageAreaChildBean = garageAreaChildBeans.get(k);
                                        List<GarageAreaListBean.GarageAreaChildDtoBean> areaDTOS = garageAreaChildBean.areaDTOS;
                                        addGarageAreaToLayout(garageAreaChildBean, areaDTOS, bgMap10x7W, bgMap10x7H);
                                    }
                                }
                            }
                        }, 100);
                    }
                });
    }

    /**
     * Adds one labeled dashed box per child area; width, length, x and y from the first area DTO
     * are fractions of the 10:7 box. Example: width 0.2 in an 857 px box gives 171 px. areaDTOS
     * must hold at least one entry, since get(0) throws otherwise.
     */
    private void addGarageAreaToLayout(GarageAreaListBean.GarageAreaChildBean garageAreaChildBean, List<GarageAreaListBean.GarageAreaChildDtoBean> areaDTOS, int bgMap10x7W, int bgMap10x7H) {
        TextView textView = new TextView(getActivity());
        textView.setText(garageAreaChildBean.remark);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackgroundResource(R.drawable.bg_dash_blue);
        // The label and its wrapper get the same size, so the text is centered inside the area
        // rectangle.
        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams((int) (areaDTOS.get(0).width * bgMap10x7W),
                (int) (areaDTOS.get(0).length * bgMap10x7H));
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        textView.setPadding(DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 2), 0, 0);
        textView.setLayoutParams(textParam);

        relativeLayout.addView(textView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (areaDTOS.get(0).width * bgMap10x7W),
                (int) (areaDTOS.get(0).length * bgMap10x7H));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Horizontal position is the scaled x minus 100 dp; vertical position is the scaled y,
        // both measured from the wrapper layout's top-left.
        params.leftMargin = (int) (areaDTOS.get(0).x * bgMap10x7W) - DensityUtils.dip2px(getActivity(), 100);
        params.topMargin = (int) (areaDTOS.get(0).y * bgMap10x7H);
        relativeLayout.setLayoutParams(params);
        layoutDrawGarage.addView(relativeLayout);
    }



    private void initRecyclerView(RecyclerView recyclerView) {
        // Vertical list of people in cleanDataList; nested scrolling is off so the enclosing
        // NestedScrollView does the scrolling.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HomeMainAdapter(getActivity(), cleanDataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // A row tap records analytics event "4" and, 700 ms later, clears all row and marker
            // selection.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickAgentCount("4");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cleanSelected();
                    }
                }, 700);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void skipToPersonalTimeInfo(RealTimeDataBean realTimeDataBean) {
        // Chooses the detail screen by personType: 2 opens the map detail, 0 the manager detail,
        // and any other value or null the plain detail; the bean travels as the "realTimeDataBean"
        // extra.
        Intent intent;
        if (realTimeDataBean.personType != null) {
            if (realTimeDataBean.personType == 2) {
                intent = new Intent(getActivity(), PersonWorkTimeMapInfoActivity.class);
            } else if (realTimeDataBean.personType == 0) {
                intent = new Intent(getActivity(), PersonManagerWorkTimeInfoActivity.class);
            } else {
                intent = new Intent(getActivity(), PersonWorkTimeInfoActivity.class);
            }
        } else {
            intent = new Intent(getActivity(), PersonWorkTimeInfoActivity.class);
        }
        intent.putExtra("realTimeDataBean", realTimeDataBean);
        startActivity(intent);
    }

    private void cleanSelected() {
        // Clears every row flag, then returns the selected marker and row image to their normal
        // size and forgets both, so the next click starts from nothing selected.
        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean = cleanDataList.get(i);
            realTimeDataBean.isSelected = false;
        }
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();

        if (mCurrentMemMarker != null) {
            // Plays the shrink animation stored on the marker by setClickedMarkerAnim, then stores
            // the grow animation for its next selection.
            mCurrentMemMarker.startAnimation();
            setNotClickedMarkerAnim();
            mCurrentMemMarker = null;
        }

        if (lastClickImageView != null) {
            lastClickImageView.startAnimation(smallAnimation);
            lastClickImageView = null;
        }
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void clearListData() {

    }

    /**
     * Removing pending callbacks first ensures only one polling chain exists; post then runs the
     * cycle immediately rather than after 30 s.
     */
    private void getRealTimeData() {
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    // 上传指纹信息，当接口成功后，把指纹信息删除
    public void uploadCacheData() {
        // With no network nothing is sent and the counters keep the values of the previous batch.
        if (!Utils.isNetworkConnected(getActivity())) {
            return;
        }
        String fingerPrintRequestCache = SPHelper.getUploadRequestContent();
        if (TextUtils.isEmpty(fingerPrintRequestCache)) {
            return;
        }
        // The cache holds JSON records joined by "&"; each non-empty segment becomes its own
        // request.
        String[] arr = fingerPrintRequestCache.split("&");
        if (arr != null) {
            // Counters restart on every poll. The uploaded records are removed from the cache only
            // once the success count reaches the number of segments, so until then the whole cache
            // is sent again on the next poll.
            uploadingCacheContent = fingerPrintRequestCache;
            totalCacheCount = arr.length;
            uploadCacheCount = 0;
            for (int i = 0; i < totalCacheCount; i++) {
                String content = arr[i];
                if (TextUtils.isEmpty(content)) {
                    continue;
                }

                try {
                    JSONObject object = new JSONObject(content);
                    // Each cached record is sent with uploadImmediately set to false.
                    object.put("uploadImmediately", false);
                    RequestBody body = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"),
                                    object.toString());
                    // Replies are counted in onUploadFingerPrintInfoSuccess; a segment that fails
                    // to parse sends nothing and only logs.
                    mPresenter.uploadFingerPrintInfo(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 获取新的底图数据
    private void getMapLayerDetail() {
        mPresenter.getMapComplexDetail(SPHelper.getProjectId());
    }

    private void initMap() {
        aMap = mMapView.getMap();
        // Zoom is limited to 8.0 through 18.5, rotation gestures are off, buildings are shown and
        // map text labels are hidden.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setMaxZoomLevel(18.5f);
        aMap.setMinZoomLevel(8.0f);
        aMap.setTrafficEnabled(false);
        aMap.showBuildings(true);
        aMap.showMapText(false);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true tells the map the click is handled, so only onMarkerClickOption
                // reacts to it.
                onMarkerClickOption(marker);
                return true;
            }
        });
    }

    public void clickAgentCount(String id) {
        // Tags each analytics event with "projectName/username", the user name lowercased; the id
        // argument is the event ID ("2" to "5" in this file).
        Map<String, Object> map = new HashMap<>();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());

        MobclickAgent.onEventObject(getActivity(), id, map);
    }

    @Override
    public void onDestroy() {
        // Clearing every callback stops the polling chain and any delayed view changes before the
        // map is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must be told about each lifecycle change; these overrides forward resume, pause
        // and state saving.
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
        // The flag is cleared before showing, so every later request skips the dialog while
        // hideLoading still dismisses on each reply.
        if (isNeedShowProgress) {
            isNeedShowProgress = false;
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String errMsg) {
        // Server errors show as a toast; network errors in onNetError are silently dropped.
        Toasty.error(getActivity(), errMsg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String errMsg) {

    }

    @Override
    public void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> baseObjectEntity) {
        if (baseObjectEntity != null) {
            BoardDataRateBean boardDataRateBean = baseObjectEntity.data;
        }
    }

    @Override
    public void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> baseObjectEntity) {
        if (baseObjectEntity != null) {
            List<RealTimeDataBean> dataList = baseObjectEntity.data;
            // 根据经纬度归类数据
            realTimeDataBelongsBeanList.clear();
            // Old markers are removed before the list is cleared, since the list is the only
            // handle to them.
            cleanAllMarkers();
            markerList.clear();
            if (dataList != null && dataList.size() > 0) {
                List<RealTimeLatLngBean> realTimeLatLngBeanList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    RealTimeDataBean realTimeDataBean = dataList.get(i);
                    RealTimeLatLngBean realTimeLatLngBean = new RealTimeLatLngBean(realTimeDataBean.latitude, realTimeDataBean.longitude);
                    realTimeLatLngBeanList.add(realTimeLatLngBean);
                }
                // Collapses duplicate coordinates through RealTimeLatLngBean's equality; the
                // resulting order follows the set, not the reply.
                HashSet h = new HashSet(realTimeLatLngBeanList);
                realTimeLatLngBeanList.clear();
                realTimeLatLngBeanList.addAll(h);

                for (int i = 0; i < realTimeLatLngBeanList.size(); i++) {
                    RealTimeLatLngBean realTimeLatLngBean = realTimeLatLngBeanList.get(i);
                    RealTimeDataBelongsBean realTimeDataBelongsBean = new RealTimeDataBelongsBean();
                    realTimeDataBelongsBean.latLngBean = realTimeLatLngBean;
                    List<RealTimeDataBean> dataBeans = new ArrayList<>();
                    // Keeps only people at exactly this coordinate with isCredible 1; outside test
                    // mode, names containing "test" are dropped while empty names are kept.
                    for (int j = 0; j < dataList.size(); j++) {
                        RealTimeDataBean realTimeDataBean = dataList.get(j);
                        if (realTimeDataBean.latitude == realTimeLatLngBean.latitude && realTimeDataBean.longitude == realTimeLatLngBean.longitude) {
                            if (realTimeDataBean.isCredible == 1) {
                                if (!SPHelper.getIsTestModel()) {
                                    if (!TextUtils.isEmpty(realTimeDataBean.name)) {
                                        if (!realTimeDataBean.name.contains("test")) {
                                            dataBeans.add(realTimeDataBean);
                                        }
                                    } else {
                                        dataBeans.add(realTimeDataBean);
                                    }
                                } else {
                                    dataBeans.add(realTimeDataBean);
                                }
                            }
                        }
                    }
                    realTimeDataBelongsBean.dataList = dataBeans;
                    realTimeDataBelongsBeanList.add(realTimeDataBelongsBean);
                }

                // A group left empty by the filters draws no marker; a group of several people
                // always draws a count marker.
                for (int i = 0; i < realTimeDataBelongsBeanList.size(); i++) {
                    RealTimeDataBelongsBean realTimeDataBelongsBean = realTimeDataBelongsBeanList.get(i);
                    RealTimeLatLngBean latLngBean = realTimeDataBelongsBean.latLngBean;
                    List<RealTimeDataBean> dataBeans = realTimeDataBelongsBean.dataList;
                    if (dataBeans.size() > 1) {
                        // Example: names "A,B", "C" and "D" give 2 + 1 + 1 = 4, shown as "4人"; if
                        // any of them has personType 0 the manager variant is used.
                        int current = getNameSize(dataBeans);
                        boolean isHasManager = isHasManager(dataBeans);

                        LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
                        MarkerOptions otMarker = new MarkerOptions();
                        otMarker.position(latLng);
                        if (isHasManager) {
                            otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerMultiManagerView(current)));
                        } else {
                            otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerMultiView(current)));
                        }
                        Marker marker = aMap.addMarker(otMarker);
                        markerList.add(marker);

                        // New markers carry a grow animation from 1.0 to 1.4 that is not started
                        // here; onMarkerClickOption plays it when the marker is first selected.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
                        scaleAnimation.setDuration(0);
                        scaleAnimation.setFillMode(1);
                        marker.setAnimation(scaleAnimation);
                    } else if (dataBeans.size() == 1) {
                        // 单个点
                        RealTimeDataBean realTimeDataBean = dataBeans.get(0);
                        // For a single entry, signal 0 always shows one name; otherwise a
                        // comma-separated name such as "A,B,C" becomes a count marker of 3.
                        if (realTimeDataBean.signal == 0) {
                            LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
                            MarkerOptions otMarker = new MarkerOptions();
                            otMarker.position(latLng);
                            if (realTimeDataBean.personType != null) {
                                if (realTimeDataBean.personType == 0) {
                                    otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleManagerView(realTimeDataBean.name)));
                                } else {
                                    otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleView(realTimeDataBean.name)));
                                }
                            } else {
                                otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleView(realTimeDataBean.name)));
                            }
                            Marker marker = aMap.addMarker(otMarker);
                            markerList.add(marker);

                            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
                            scaleAnimation.setDuration(0);
                            scaleAnimation.setFillMode(1);
                            marker.setAnimation(scaleAnimation);
                        } else {
                            String name = realTimeDataBean.name;
                            if (!TextUtils.isEmpty(name)) {
                                if (name.contains(",")) {
                                    String[] persons = name.split(",");
                                    int current = persons.length;

                                    LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
                                    MarkerOptions otMarker = new MarkerOptions();
                                    otMarker.position(latLng);
                                    if (realTimeDataBean.personType != null) {
                                        if (realTimeDataBean.personType == 0) {
                                            otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerMultiManagerView(current)));
                                        } else {
                                            otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerMultiView(current)));
                                        }
                                    } else {
                                        otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerMultiView(current)));
                                    }
                                    Marker marker = aMap.addMarker(otMarker);
                                    markerList.add(marker);

                                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
                                    scaleAnimation.setDuration(0);
                                    scaleAnimation.setFillMode(1);
                                    marker.setAnimation(scaleAnimation);
                                } else {
                                    LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
                                    MarkerOptions otMarker = new MarkerOptions();
                                    otMarker.position(latLng);
                                    if (realTimeDataBean.personType != null) {
                                        if (realTimeDataBean.personType == 0) {
                                            otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleManagerView(name)));
                                        } else {
                                            otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleView(name)));
                                        }
                                    } else {
                                        otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleView(name)));
                                    }
                                    Marker marker = aMap.addMarker(otMarker);
                                    markerList.add(marker);

                                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
                                    scaleAnimation.setDuration(0);
                                    scaleAnimation.setFillMode(1);
                                    marker.setAnimation(scaleAnimation);
                                }
                            } else {
                                LatLng latLng = new LatLng(latLngBean.latitude, latLngBean.longitude);
                                MarkerOptions otMarker = new MarkerOptions();
                                otMarker.position(latLng);
                                if (realTimeDataBean.personType != null) {
                                    if (realTimeDataBean.personType == 0) {
                                        otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleManagerView(name)));
                                    } else {
                                        otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleView(name)));
                                    }
                                } else {
                                    otMarker.icon(BitmapDescriptorFactory.fromView(getMarkerSingleView(name)));
                                }
                                Marker marker = aMap.addMarker(otMarker);
                                markerList.add(marker);

                                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
                                scaleAnimation.setDuration(0);
                                scaleAnimation.setFillMode(1);
                                marker.setAnimation(scaleAnimation);
                            }
                        }
                    }
                }

            }
            // Requested on every successful reply, even when no positions came back, so the garage
            // view keeps the same polling rhythm.
            mPresenter.getGarageAreaList(128L, SPHelper.getProjectId());
        }
    }

    private int getNameSize(List<RealTimeDataBean> dataBeans) {
        // Counts people, not entries: a comma-separated name counts each part and any other entry,
        // empty names included, counts as one.
        int current = 0;
        for (int i = 0; i < dataBeans.size(); i++) {
            RealTimeDataBean realTimeDataBean = dataBeans.get(i);
            String name = realTimeDataBean.name;
            if (!TextUtils.isEmpty(name) && name.contains(",")) {
                String[] persons = name.split(",");
                int current1 = persons.length;
                current = current + current1;
            } else {
                current++;
            }
        }
        return current;
    }

    private boolean isHasManager(List<RealTimeDataBean> dataBeans) {
        // True as soon as one entry has personType 0; null types are skipped.
        boolean isHasManager = false;
        for (int i = 0; i < dataBeans.size(); i++) {
            RealTimeDataBean realTimeDataBean = dataBeans.get(i);
            if (realTimeDataBean.personType != null) {
                if (realTimeDataBean.personType == 0) {
                    isHasManager = true;
                    break;
                }
            }
        }
        return isHasManager;
    }

    private void cleanAllMarkers() {
        // Removes each marker from the map; the caller clears the list afterwards.
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            marker.remove();
        }
    }

    private void drawTextInBuildingArea(List<LatLng> buildingList, String text) {
        // Places the building's label as a centered marker on the average of its vertices.
        LatLng centrePoint = getCenterPoint(buildingList);
        //显示文字
        MarkerOptions textOptions = new MarkerOptions();
        textOptions.anchor(0.5f, 0.5f);
        textOptions.position(centrePoint);
        textOptions.icon(BitmapDescriptorFactory.fromView(getNameMarker(text)));
        aMap.addMarker(textOptions);
    }

    // 获取建筑物中心点
    public LatLng getCenterPoint(List<LatLng> latLngs) {
        // The caller appends the first vertex again to close the ring, so size - 1 is the number
        // of distinct vertices and the copy is not counted twice. Example: a square gives five
        // points, averaged over the first four. Callers pass at least two vertices, so total is
        // never 0.
        int total = latLngs.size() - 1;
        double X = 0;
        double Y = 0;
        for (int i = 0; i < total; i++) {
            X = X + latLngs.get(i).latitude;
            Y = Y + latLngs.get(i).longitude;
        }
        LatLng centerPoint = new LatLng(X / total, Y / total);
        return centerPoint;
    }

    public View getNameMarker(String name) {
        // Inflated with no parent so it can be turned into a marker bitmap.
        View view = getLayoutInflater().inflate(R.layout.activity_name_marker, null);
        TextView textName = view.findViewById(R.id.textName);
        textName.setText(name);
        return view;
    }


    @Override
    public void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> baseObjectEntity) {

    }

    @Override
    public void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity objBaseObjectEntity) {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> baseObjectEntity) {
        // Stores the projects and marks the current one: the stored project ID if one is set,
        // otherwise the first project, which is also saved to SPHelper. Then it reloads the map
        // and restarts polling.
        if (baseObjectEntity != null) {
            List<ProjectEntity> projectEntities = baseObjectEntity.data;
            if (projectEntities != null && projectEntities.size() > 0) {
                projectList.clear();
                projectList.addAll(projectEntities);
                if (projectList.size() > 0) {
                    String projectId = SPHelper.getProjectId();
                    if (!TextUtils.isEmpty(projectId)) {
                        for (ProjectEntity projectEntity : projectList) {
                            // When the stored ID matches no project, the name label keeps its
                            // previous text and nothing is flagged selected.
                            if (projectEntity.projectId.equals(projectId)) {
                                textProjectName.setText(projectEntity.projectName);
                                projectEntity.isSelected = true;
                                break;
                            }
                        }
                    } else {
                        ProjectEntity projectEntity = projectList.get(0);
                        if (projectEntity != null) {
                            projectEntity.isSelected = true;
                            textProjectName.setText(projectEntity.projectName);
                            SPHelper.setProjectName(projectEntity.projectName);
                            SPHelper.setProjectId(projectEntity.projectId);
                        }
                    }
                    // Clears all overlays, markers and polygons so layers of the previous project
                    // do not remain.
                    aMap.clear();
                    // 获取新的底图数据
                    getMapLayerDetail();
                    // 获取实时信息
                    getRealTimeData();
                } else {
                    Toasty.error(getActivity(), "暂无项目").show();
                }
            }
        }
    }

    @Override
    public void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> baseObjectEntity) {
        // Refills the full list and the garage subset from the reply; outside test mode, names
        // containing "test" are left out while empty names are kept, and in test mode everyone is
        // kept.
        if (baseObjectEntity != null) {
            List<RealTimeDataBean> realTimeDataBeanList = baseObjectEntity.data;

            // A reply with null or empty data still clears both lists, so the panel then shows the
            // no-people view.
            realTimeAllDataList.clear();
            garagePersonDataList.clear();
            if (realTimeDataBeanList != null && realTimeDataBeanList.size() > 0) {
                if (!SPHelper.getIsTestModel()) {
                    for (RealTimeDataBean realTimeDataBean : realTimeDataBeanList) {
                        if (!TextUtils.isEmpty(realTimeDataBean.name)) {
                            if (!realTimeDataBean.name.contains("test")) {
                                realTimeAllDataList.add(realTimeDataBean);
                                if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                                    garagePersonDataList.add(realTimeDataBean);
                                }
                            }
                        } else {
                            realTimeAllDataList.add(realTimeDataBean);
                            if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                                garagePersonDataList.add(realTimeDataBean);
                            }
                        }

                    }
                } else {
                    realTimeAllDataList.addAll(realTimeDataBeanList);
                    for (RealTimeDataBean realTimeDataBean : realTimeDataBeanList) {
                        if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                            garagePersonDataList.add(realTimeDataBean);
                        }
                    }
                }
            }
            // Replaces the visible list, which also drops any row selection made since the last
            // poll.
            showAllWorkerOnMap();

            if (cleanDataList.size() == 0) {
                layoutNoPeople.setVisibility(View.VISIBLE);
            } else {
                layoutNoPeople.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {
        if (baseObjectEntity != null) {
            // Displays the reported count as plain text; a null count shows as "null".
            textOnBoardNumber.setText("" + String.valueOf(baseObjectEntity.data));
        }
    }

    @Override
    public void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> baseObjectEntity) {
        if (baseObjectEntity != null) {
            // Values of 3600 or more show the hour part, and the minute part is hidden when the
            // value is an exact multiple of 3600 or when Utils.getMinute gives 0. Example: 7200
            // shows hours only; 5400 shows hours plus any minutes; 1800 shows minutes only.
            long total = baseObjectEntity.data.workTimes;

            if (total >= 3600) {
                textHour.setVisibility(View.VISIBLE);
                textWorkTotalHour.setVisibility(View.VISIBLE);
                textWorkTotalHour.setText("" + Utils.getHour(total));
                if (total % 3600 == 0) {
                    textMinute.setVisibility(View.GONE);
                    textWorkTotalMinute.setVisibility(View.GONE);
                } else {
                    if (Utils.getMinute(total) != 0) {
                        textMinute.setVisibility(View.VISIBLE);
                        textWorkTotalMinute.setVisibility(View.VISIBLE);
                        textWorkTotalMinute.setText("" + Utils.getMinute(total));
                    } else {
                        textMinute.setVisibility(View.GONE);
                        textWorkTotalMinute.setVisibility(View.GONE);
                    }
                }
            } else {
                textHour.setVisibility(View.GONE);
                textWorkTotalHour.setVisibility(View.GONE);
                textMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setVisibility(View.VISIBLE);
                textWorkTotalMinute.setText("" + Utils.getMinute(total));
            }
        }
    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity objBaseObjectEntity) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> objBaseObjectEntity) {

    }

    @Override
    public void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {

    }

    @Override
    public void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {

    }

    @Override
    public void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean>> baseObjectEntity) {

    }

    @Override
    public void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> baseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {
        // Replaces the garage list, sizes the drawing area to the same 10:7 box as drawGarageArea
        // and draws the kept or first garage; an empty list swaps in the no-data view.
        if (baseObjectEntity != null) {
            List<GarageAreaListBean> garageAreaListBeans = baseObjectEntity.data;
            if (garageAreaListBeans != null) {
                garageNameList.clear();
                garageNameList.addAll(garageAreaListBeans);
                garageNameAdapter.notifyDataSetChanged();

                for (int i = 0; i < garageNameList.size(); i++) {
                    GarageAreaListBean garageAreaListBean = garageNameList.get(i);
                    List<GarageAreaListBean.GarageAreaChildBean> garageAreaChildBeans = garageAreaListBean.childList;
                    if (garageAreaChildBeans != null) {
                        for (int j = 0; j < garageAreaChildBeans.size(); j++) {
                            GarageAreaListBean.GarageAreaChildBean garageAreaChildBean = garageAreaChildBeans.get(j);
                            for (int k = 0; k < garagePersonDataList.size(); k++) {
                                RealTimeDataBean personData = garagePersonDataList.get(k);
                                personData.resourceId.equals(garageAreaChildBean.resourceId);
                            }
                        }
                    }
                }

                // 设置车库图区域大小
                if (garageNameList.size() > 0) {
                    layoutGarage.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                    //10x7的比例
                    int bgMap10x7H = layoutGarage.getMeasuredHeight();
                    int bgMap10x7W = SPHelper.getScreenWidth() - DensityUtils.dip2px(getActivity(), 40);

                    float bgMap10x7WL = (float) bgMap10x7W / bgMap10x7H;
                    float bgMap10x7L = 10f / 7;
                    if (bgMap10x7WL > bgMap10x7L) {
                        bgMap10x7W = (int) (bgMap10x7H * 10 / 7f);
                    } else {
                        bgMap10x7H = (int) (bgMap10x7W * 7 / 10f);
                    }

                    layoutDrawGarage.getLayoutParams().width = bgMap10x7W;
                    layoutDrawGarage.getLayoutParams().height = bgMap10x7H;

                    // Caps the floor image at the box so it cannot overflow before drawGarageArea
                    // sizes it exactly.
                    imageGarage.setMaxWidth(bgMap10x7W);
                    imageGarage.setMaxHeight(bgMap10x7H);

                    // The new list holds fresh objects, so the kept index must be flagged again;
                    // it is reused only while it still fits the new list.
                    if (currentGaragePosition != -1 && currentGaragePosition < garageNameList.size()) {
                        GarageAreaListBean garageAreaListBean = garageNameList.get(currentGaragePosition);
                        garageAreaListBean.isSelected = true;
                        garageNameAdapter.notifyDataSetChanged();
                        drawGarageArea(garageNameList.get(currentGaragePosition));
                    } else {
                        GarageAreaListBean garageAreaListBean = garageNameList.get(0);
                        garageAreaListBean.isSelected = true;
                        garageNameAdapter.notifyDataSetChanged();
                        drawGarageArea(garageNameList.get(0));
                    }
                } else {
                    layoutGarage.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Called once per cached request. Only when every one in the batch has succeeded are the
     * uploaded records removed from the stored cache.
     */
    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity baseObjectEntity) {
        // Successes are counted without telling which request they answer, so the cache is cleared
        // only when the count equals the segment count exactly.
        uploadCacheCount++;
        if (uploadCacheCount == totalCacheCount) {
            // 全部往指纹服务器上传成功，然后移除本地已上传的数据
            SPHelper.removeUploadRequestContent(uploadingCacheContent);
        }
    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {
        // Broadcasts the alert total as a string on the event bus; other screens pick it up to
        // show a badge count.
        if (baseObjectEntity != null) {
            int total = baseObjectEntity.total;
            MessageCountEvent event = new MessageCountEvent(String.valueOf(total));
            EventBusUtils.sendEvent(new Event<>(event));
        }
    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> baseObjectEntity) {
        if (baseObjectEntity != null) {
            HomeDutyInfoEntity homeDutyInfoEntity = baseObjectEntity.data;
            if (homeDutyInfoEntity != null) {
                // Shows the staffing size and the minimum on-duty number as labeled text in 人.
                textFormationNumber.setText("编制人数" + homeDutyInfoEntity.dutyNumber + "人");
                textLowestOnBoardNumber.setText("最低在岗人数" + homeDutyInfoEntity.onDutyMinNumber + "人");
            }
        }
    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> baseObjectEntity) {
        if (baseObjectEntity != null) {
            MapComplexBean mapComplexBean = baseObjectEntity.data;
            if (mapComplexBean != null) {
                // 底图
                List<MapLayerBean> mapLayerBeans = mapComplexBean.communityMapResponses;

                if (mapLayerBeans != null && mapLayerBeans.size() > 0) {
                    MapLayerBean mapLayerBean = mapLayerBeans.get(0);
                    List<MapLayerBean.MapLatLngBean> mapLatLngBeans1 = mapLayerBean.centerPointList;
                    if (mapLatLngBeans1 != null && mapLatLngBeans1.size() > 0) {
                        MapLayerBean.MapLatLngBean mapLatLngBean = mapLatLngBeans1.get(0);
                        double latitude = mapLatLngBean.latitude;
                        double longitude = mapLatLngBean.longitude;

                        // Constants.CENTER_LATLNG, shared with other code, is set 0.00072 degrees
                        // north of the first center point, while the camera moves to 0.0004
                        // degrees south of it at zoom 17.
                        Constants.CENTER_LATLNG = new LatLng(latitude + 0.00072, longitude);
                        aMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(latitude - 0.0004, longitude), 17));
                    }
                    List<MapLayerBean.MapLatLngBean> mapLatLngBeans = mapLayerBean.pointDetailList;
                    // Point 0 and point 1 are both included in the builder, so the bounds cover
                    // both corners whichever order they come in.
                    if (mapLatLngBeans != null && mapLatLngBeans.size() > 1) {
                        MapLayerBean.MapLatLngBean brMapLatLngBean = mapLatLngBeans.get(1);
                        MapLayerBean.MapLatLngBean tlMapLatLngBean = mapLatLngBeans.get(0);
                        LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(brMapLatLngBean.latitude, brMapLatLngBean.longitude)).include(new LatLng(tlMapLatLngBean.latitude, tlMapLatLngBean.longitude)).build();
                        // The overlay is added only once Glide delivers the image, at half
                        // transparency on z-index 0 below the markers; the drawable must be a
                        // BitmapDrawable for the cast to work.
                        Glide.with(this).load(mapLayerBean.imageUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions()
                                                .anchor(0.5f, 0.5f)
                                                .transparency(0.5f)
                                                .zIndex(0)
                                                .image(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) resource).getBitmap()))
                                                .positionFromBounds(bounds);
                                        aMap.addGroundOverlay(groundOverlayOptions);
                                    }
                                });
                    }
                }

                // 建筑物合集
                List<MapLayerBean> buildingLayerBean = mapComplexBean.buildingMapResponses;
                // Each building with at least two points gets a cyan outlined, lightly filled
                // polygon and its remark as a centered label.
                if (buildingLayerBean != null && buildingLayerBean.size() > 0) {
                    for (int i = 0; i < buildingLayerBean.size(); i++) {
                        MapLayerBean mapLayerBean = buildingLayerBean.get(i);
                        List<MapLayerBean.MapLatLngBean> mapLatLngBeans = mapLayerBean.pointDetailList;
                        if (mapLatLngBeans != null && mapLatLngBeans.size() > 1) {
                            List<LatLng> plusList = new ArrayList<>();
                            PolygonOptions polygonOptions = new PolygonOptions();
                            for (int j = 0; j < mapLatLngBeans.size(); j++) {
                                polygonOptions.add(new LatLng(mapLatLngBeans.get(j).latitude, mapLatLngBeans.get(j).longitude));
                                plusList.add(new LatLng(mapLatLngBeans.get(j).latitude, mapLatLngBeans.get(j).longitude));
                            }
                            // Closes the ring by repeating the first vertex, which getCenterPoint
                            // then leaves out of the average.
                            plusList.add(plusList.get(0));

                            polygonOptions.strokeWidth(5)
                                    .strokeColor(Color.parseColor("#2AD9FF"))
                                    .fillColor(Color.parseColor("#1A2EFFFF"));
                            aMap.addPolygon(polygonOptions);
                            drawTextInBuildingArea(plusList, mapLayerBean.remark);
                        }
                    }
                }
            }
        }
    }

    private void showAllWorkerOnMap() {
        // Copies the latest people into the adapter's list, redraws it and scrolls the page back
        // to its top.
        cleanDataList.clear();
        cleanDataList.addAll(realTimeAllDataList);
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();
        scroll_view.scrollTo(0, 0);
    }

    private void recyclerViewSmoothScroll() {
        // Scrolls the list by 5 px and then by 0 px, which gives the list a small scroll after
        // each redraw.
        recyclerCleanData.smoothScrollBy(0, 5);
        recyclerCleanData.smoothScrollBy(0, 0);
    }

    // 选中的marker点缩放动画
    private void setClickedMarkerAnim() {
        // Stores a shrink from 1.4 to 1.0 on the selected marker; it is played when the marker is
        // next deselected.
        if (mCurrentMemMarker != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f);
            scaleAnimation.setDuration(0);
            scaleAnimation.setFillMode(1);
            mCurrentMemMarker.setAnimation(scaleAnimation);
        }
    }

    // 未选中的marker点缩放动画
    private void setNotClickedMarkerAnim() {
        // Stores a grow from 1.0 to 1.4 on the marker; it is played when the marker is next
        // selected.
        if (mCurrentMemMarker != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
            scaleAnimation.setDuration(0);
            scaleAnimation.setFillMode(1);
            mCurrentMemMarker.setAnimation(scaleAnimation);
        }
    }

    /**
     * Moves the people at the clicked marker to the top of the list with their rows flagged, then
     * plays the stored shrink on the previous marker and the stored grow on the clicked one,
     * swapping the stored animation each time.
     */
    private void onMarkerClickOption(Marker marker) {
        // 统计点击事件
        clickAgentCount("2");
        // 先清除所有选中状态
        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean = cleanDataList.get(i);
            realTimeDataBean.isSelected = false;
        }
        List<RealTimeDataBean> realTimeDataBeans = getRealTimeDataByMarkerPosition(marker);

        // A comma-separated name selects each listed person; any other name selects rows with an
        // equal name, so two people with the same name are both selected.
        for (int i = 0; i < realTimeDataBeans.size(); i++) {
            RealTimeDataBean realTimeDataBean = realTimeDataBeans.get(i);
            for (int j = 0; j < cleanDataList.size(); j++) {
                RealTimeDataBean clean = cleanDataList.get(j);
                if (!TextUtils.isEmpty(realTimeDataBean.name) && realTimeDataBean.name.contains(",")) {
                    String[] persons = realTimeDataBean.name.split(",");
                    for (int k = 0; k < persons.length; k++) {
                        if (persons[k].equals(clean.name)) {
                            clean.isSelected = true;
                        }
                    }
                } else {
                    if (TextUtils.equals(clean.name, realTimeDataBean.name)) {
                        clean.isSelected = true;
                    }
                }
            }
        }

        // Stable split: selected rows first, others after, each keeping its order. Example: A, B,
        // C, D with B and D selected becomes B, D, A, C.
        List<RealTimeDataBean> being = new ArrayList<>();
        List<RealTimeDataBean> later = new ArrayList<>();

        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean = cleanDataList.get(i);
            if (realTimeDataBean.isSelected) {
                being.add(realTimeDataBean);
            } else {
                later.add(realTimeDataBean);
            }
        }

        cleanDataList.clear();
        cleanDataList.addAll(being);
        cleanDataList.addAll(later);
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();

        // Clicking the already selected marker plays its shrink and then its grow in turn.
        if (mCurrentMemMarker != null) {
            mCurrentMemMarker.startAnimation();
            setNotClickedMarkerAnim();
        }
        mCurrentMemMarker = marker;
        mCurrentMemMarker.startAnimation();
        setClickedMarkerAnim();
    }

    private List<RealTimeDataBean> getRealTimeDataByMarkerPosition(Marker marker) {
        // Matches the marker's position by exact double equality against the groups, which works
        // because each marker was placed from its group's own coordinates.
        MarkerOptions markerOptions = marker.getOptions();
        LatLng position = markerOptions.getPosition();

        for (RealTimeDataBelongsBean realTimeDataBelongsBean : realTimeDataBelongsBeanList) {
            RealTimeLatLngBean latLngBean = realTimeDataBelongsBean.latLngBean;
            // 找出对应的数据
            if (latLngBean.latitude == position.latitude && latLngBean.longitude == position.longitude) {
                return realTimeDataBelongsBean.dataList;
            }
        }

        // 如果没找到数据
        return new ArrayList<>();
    }


    /**
     * The marker views are inflated with no parent and turned into marker bitmaps; the text shows
     * a count such as "3人" or a name.
     */
    protected View getMarkerMultiView(int current) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_multi, null);
        TextView textCount = view.findViewById(R.id.textCount);
        textCount.setText(current + "人");
        return view;
    }

    protected View getMarkerSingleView(String name) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_single, null);
        TextView textName = view.findViewById(R.id.textName);
        textName.setText(name);
        return view;
    }

    protected View getMarkerMultiManagerView(int current) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_multi_manager, null);
        TextView textCount = view.findViewById(R.id.textCount);
        // The manager variant's count text ends with a comma, for example "3人,".
        textCount.setText(current + "人,");
        return view;
    }

    protected View getMarkerSingleManagerView(String name) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_single_manager, null);
        TextView textName = view.findViewById(R.id.textName);
        textName.setText(name);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment also hides the map, with the delays handled in doMapHidden.
        super.onHiddenChanged(hidden);
        doMapHidden(hidden);
    }

    public void doMapHidden(boolean hidden) {
        // Only acts on the park tab. Showing sets the map visible at once and again after 500 ms;
        // hiding waits 500 ms before making it invisible.
        if (mMapView != null && isParkMap) {
            if (!hidden) {
                mMapView.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.VISIBLE);
                    }
                }, 500);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapView.setVisibility(View.INVISIBLE);
                    }
                }, 500);
            }
        }
    }

    @OnClick({R.id.layoutOnBoardNumber, R.id.layoutWorkTotalTime, R.id.layoutAreaCoverInfo,
            R.id.layoutSelectPark, R.id.layoutSelectGarage, R.id.layoutHandler,
            R.id.layoutSelectProject})
    public void onViewClicked(View view) {
        // Dispatches the bound taps; both the area-cover and the work-time blocks record event "5"
        // and open the same area-cover screen.
        switch (view.getId()) {
            case R.id.layoutHandler://操作行为
                behaviorHandler();
                break;
            case R.id.layoutSelectPark://园区地图
                selectParkMap();
                break;
            case R.id.layoutSelectGarage://车库区
                clickAgentCount("3");
                selectGarageMap();
                break;
            case R.id.layoutAreaCoverInfo://区域覆盖信息
            case R.id.layoutWorkTotalTime://区域覆盖信息
                clickAgentCount("5");
                startActivity(new Intent(getActivity(), AreaCoverInfoActivity.class));
                break;
            case R.id.layoutSelectProject://项目选择
                selectProject();
                break;

        }
    }

    private void selectProject() {
        // The arrow points up while the dialog is open and goes back down on a pick or on
        // dismissal.
        imageProjectArrow.setImageResource(R.mipmap.arrow_home_up_icon);
        new SelectProjectDialog(getActivity())
                .builder()
                .setProjectList(projectList)
                .setOnProjectSelectListener(new SelectProjectDialog.OnProjectSelectListener() {
                    @Override
                    public void onProjectSelect(ProjectEntity projectEntity) {
                        // Sets the shared project-changed flag, saves the new project to SPHelper
                        // and then clears the map, reloads its layers and restarts polling for
                        // that project.
                        ConfigManager.isChangedProject = true;
                        projectEntity.isSelected = true;
                        textProjectName.setText(projectEntity.projectName);
                        SPHelper.setProjectName(projectEntity.projectName);
                        SPHelper.setProjectId(projectEntity.projectId);
                        imageProjectArrow.setImageResource(R.mipmap.arrow_home_down_icon);

                        aMap.clear();
                        // 获取新的底图数据
                        getMapLayerDetail();
                        // 获取实时信息
                        getRealTimeData();
                    }

                    @Override
                    public void onDialogDismiss() {
                        // Restores a transparent status bar with dark icons once the dialog
                        // closes.
                        ImmersionBar.with(getActivity())
                                .transparentStatusBar()
                                .navigationBarDarkIcon(true)
                                .navigationBarColor(R.color.white)
                                .statusBarDarkFont(true)
                                .init();
                        imageProjectArrow.setImageResource(R.mipmap.arrow_home_down_icon);
                    }
                })
                .show();
        // Gives the status bar a white background with dark font while the dialog is open.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void behaviorHandler() {
        // Only expanded and collapsed are toggled; a tap while the panel is dragging or settling
        // does nothing.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void selectParkMap() {
        // Highlights the park tab, hides the garage view and shows the map immediately.
        isParkMap = true;
        textSelectPark.setTextColor(0xFF323233);
        textSelectGarage.setTextColor(0xFF969799);
        viewSelectPark.setVisibility(View.VISIBLE);
        viewSelectGarage.setVisibility(View.GONE);
        layoutGarageParent.setVisibility(View.INVISIBLE);
        mMapView.setVisibility(View.VISIBLE);
    }

    private void selectGarageMap() {
        // Highlights the garage tab and shows the garage view at once, but hides the map only 100
        // ms later.
        isParkMap = false;
        textSelectPark.setTextColor(0xFF969799);
        textSelectGarage.setTextColor(0xFF323233);
        viewSelectPark.setVisibility(View.GONE);
        viewSelectGarage.setVisibility(View.VISIBLE);
        layoutGarageParent.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMapView.setVisibility(View.INVISIBLE);
            }
        }, 100);
    }

    private void onImageClick(View view, RealTimeDataBean realTimeDataBean) {
        // Selects the row whose iotId equals the tapped one and deselects all others; both iotId
        // values must be non-null for equals to work.
        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean clean = cleanDataList.get(i);
            if (clean.iotId.equals(realTimeDataBean.iotId)) {
                clean.isSelected = true;
            } else {
                clean.isSelected = false;
            }
        }
        List<RealTimeDataBean> being = new ArrayList<>();
        List<RealTimeDataBean> later = new ArrayList<>();

        for (int i = 0; i < cleanDataList.size(); i++) {
            RealTimeDataBean realTimeDataBean1 = cleanDataList.get(i);
            if (realTimeDataBean1.isSelected) {
                being.add(realTimeDataBean1);
            } else {
                later.add(realTimeDataBean1);
            }
        }

        cleanDataList.clear();
        cleanDataList.addAll(being);
        cleanDataList.addAll(later);
        adapter.notifyDataSetChanged();
        recyclerViewSmoothScroll();

        // Shrinks the previously enlarged image only when a different one is tapped; the tapped
        // image always plays the enlarge animation.
        if (lastClickImageView != null && lastClickImageView != view) {
            lastClickImageView.startAnimation(smallAnimation);
        }
        lastClickImageView = view;
        lastClickImageView.startAnimation(largeAnimation);
    }

    private void initAnimation() {
        // 100 ms view scale animations between 1.0 and 1.4; fill-after keeps the final size until
        // the other animation runs.
        smallAnimation = new android.view.animation.ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f);
        smallAnimation.setDuration(100);
        smallAnimation.setFillAfter(true);

        largeAnimation = new android.view.animation.ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
        largeAnimation.setDuration(100);
        largeAnimation.setFillAfter(true);
    }
}
