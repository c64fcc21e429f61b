/*
 * Runs the home dashboard. It shows an AMap view of where on-duty people stand, a strip of garage
 * thumbnails that switches the centre panel between the park map and a scaled floor image of one
 * garage, duty and work-time figures, and a list of realtime events. A Handler runnable polls the
 * BoardDataPresenter every 30 seconds, and the presenter answers through the
 * BoardDataContract.View callbacks below. The realtime-location callback rebuilds the map markers
 * and refills garagePersonDataList, then requests the garage list. That callback attaches those
 * people to garage areas and redraws the selected garage. Shared state lives in the marker and
 * list fields and in currentGaragePosition, where index 0 is the synthetic park entry.
 */
package com.zenvavan.badge.fragment.home.board;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.HomeRealtimePersonDialog;
import com.zenvavan.badge.dialog.HomeRealtimePersonNewDialog;
import com.zenvavan.badge.dialog.NoLocationListDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.home.adapter.HomeGarageMapAdapter;
import com.zenvavan.badge.fragment.home.adapter.RealtimeEventAdapter;
import com.zenvavan.badge.fragment.home.bean.BoardDataRateBean;
import com.zenvavan.badge.fragment.home.bean.FlowBean;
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
import com.zenvavan.badge.fragment.message.EventDetailActivity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.stage.clock.ClockInStatisticsActivity;
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.mvp.presenter.BoardDataPresenter;
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.BitmapUtils;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.LocationUtils;
import com.zenvavan.badge.utils.MapUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zenvavan.badge.widget.CenterLayoutManager;
import com.zenvavan.badge.widget.MapContainer;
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

import static com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap;
import static com.amap.api.maps.model.BitmapDescriptorFactory.fromView;

/**
 * mPresenter is created and attached in init, so no presenter call can run before init. Every
 * result arrives through one of the BoardDataContract.View callbacks this class implements.
 */
public class HomeMainFragmentNew extends BaseMvpFragment<BoardDataPresenter> implements BoardDataContract.View {
    @BindView(R.id.textFormationNumber)
    TextView textFormationNumber;
    @BindView(R.id.textLowestOnBoardNumber)
    TextView textLowestOnBoardNumber;

    /**
     * Public and nullable. mapDestroy sets it to null, which is why onResume, onPause,
     * onSaveInstanceState and doMapHidden all check it before forwarding.
     */
    @BindView(R.id.mapView)
    public MapView mMapView;
    @BindView(R.id.textOnBoardNumber)
    TextView textOnBoardNumber;
    @BindView(R.id.textWorkTotalHour)
    TextView textWorkTotalHour;
    @BindView(R.id.textWorkTotalMinute)
    TextView textWorkTotalMinute;
    @BindView(R.id.textOnlinePerson)
    TextView textOnlinePerson;
    @BindView(R.id.textOfflinePerson)
    TextView textOfflinePerson;
    @BindView(R.id.textAreaCoverInfo)
    TextView textAreaCoverInfo;

    @BindView(R.id.imageTotalWorkTime)
    ImageView imageTotalWorkTime;

    @BindView(R.id.recyclerGarageName)
    RecyclerView recyclerGarageName;
    @BindView(R.id.recyclerRealtimeEvent)
    RecyclerView recyclerRealtimeEvent;

    /**
     * MapContainer is handed scroll_view in init, so the map area and the surrounding
     * NestedScrollView are linked.
     */
    @BindView(R.id.layoutMap)
    MapContainer layoutMap;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.layoutCenter)
    RelativeLayout layoutCenter;
    @BindView(R.id.layoutRealtimeInfo)
    LinearLayout layoutRealtimeInfo;
    @BindView(R.id.layoutGarageInfo)
    LinearLayout layoutGarageInfo;
    @BindView(R.id.layoutGarageLarge)
    RelativeLayout layoutGarageLarge;
    @BindView(R.id.layoutDrawGarageLarge)
    RelativeLayout layoutDrawGarageLarge;
    @BindView(R.id.imageGarageLarge)
    ImageView imageGarageLarge;
    @BindView(R.id.layoutNoLocation)
    LinearLayout layoutNoLocation;
    @BindView(R.id.viewBottom)
    View viewBottom;
    @BindView(R.id.cardViewToCenter)
    CardView cardViewToCenter;
    @BindView(R.id.imageHasClockIn)
    ImageView imageHasClockIn;


    @BindView(R.id.textMinute)
    TextView textMinute;
    @BindView(R.id.textHour)
    TextView textHour;

    /**
     * Stays null until initMap runs. initMap runs only after the location permission is granted
     * and the GPS check passes, so callbacks that draw on the map guard against null.
     */
    private AMap aMap;
    /**
     * MapUtils fills these style options in initMap, and the result is then applied with
     * setCustomMapStyle.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    /**
     * RealtimeEventAdapter is built with this exact list instance. The list must therefore be
     * changed in place (clear, add, addAll) and never reassigned, or the adapter would keep
     * showing the old object.
     */
    private List<MessageBean> realtimeEventList = new ArrayList<>();
    private RealtimeEventAdapter realtimeEventAdapter;
    /**
     * Backs HomeGarageMapAdapter and is shared with it the same way. Index 0 is the synthetic park
     * entry inserted by onGetGarageAreaListSuccess; the rest are server garages in response order.
     */
    private List<GarageAreaListBean> garageNameList = new ArrayList<>();
    private HomeGarageMapAdapter garageNameAdapter;

    /**
     * Index into garageNameList of the selected thumbnail; 0 selects the park map. The screenshot
     * callbacks and setBitmapMini read it when they fire, not when they are scheduled. refreshView
     * resets it to 0.
     */
    private int currentGaragePosition = 0;
    /**
     * initMap clamps zoom to 16.5–20. The map detail callback and the recenter button use 17. The
     * name-display threshold is MAP_ZOOM_MIN + 1.3 = 17.8.
     */
    public static final float MAP_ZOOM_DEFAULT = 17f;
    public static final float MAP_ZOOM_MIN = 16.5f;
    public static final float MAP_ZOOM_MAX = 20f;
    public static final int MAP_TYPE = 1;//普通地图
    public static final int MAP_TYPE_BUILDING = 6;
    /**
     * Title set on the multi-person markers built by the V2 callback. showMarkerName compares
     * titles with this value so those markers keep their large, labelled form at every zoom.
     */
    public static final String MARKER_TITLE = "多人";

    /**
     * Single handler used for the polling runnable and for every delayed UI step (garage redraw,
     * thumbnail capture, map visibility). It is bound to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Gates only the network requests, not the polling itself. onResume and onHiddenChanged(false)
     * set it true; onPause sets it false.
     */
    public boolean isNeedRequest = true;
    /**
     * Each run reposts itself after 30 000 ms whether or not it sent requests. The chain keeps
     * ticking while paused but idles, and only removeCallbacks in getRealTimeData or onDestroy
     * ends it.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Requests go out only when polling is enabled and both the project id and token are
            // stored. The device's current date from BasisTimesUtils keys the duty, work-time and
            // alert queries.
            if (isNeedRequest && !TextUtils.isEmpty(SPHelper.getProjectId()) && !TextUtils.isEmpty(SPHelper.getToken())) {
                // The map layer detail is re-requested on each cycle until
                // onGetMapComplexDetailSuccess sets the flag. initMap clears the flag, so overlays
                // are fetched again for a freshly created map.
                if (!getMapComplexDetailSuccess) {
                    getMapLayerDetail();
                }
                mPresenter.getDutyConfigInfo("application/json", SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD());

                mPresenter.getTotalWorkTime(SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD());
                mPresenter.getTabAlertList(SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD(), "0", true, 1, 1000);
                // The V2 realtime response drives the online counts, the map markers and the
                // garage people. Through onGetV2RealTimeDataListSuccess it also triggers the
                // garage list request.
                mPresenter.getV2RealTimeDataList(SPHelper.getProjectId());

            }
            handler.postDelayed(this, 30 * 1000);
        }
    };
    /**
     * Marker that setClickedMarkerAnim and setNotClickedMarkerAnim rescale; both do nothing while
     * it is null.
     */
    private Marker mCurrentMemMarker;
    private Animation smallAnimation;
    private Animation largeAnimation;
    private View lastClickImageView;
    private LayoutInflater inflater;
    /**
     * Filled from each V2 realtime response and forwarded to the no-location screen. It is null
     * until the first such response arrives.
     */
    private ArrayList<String> incrediblePersonIdList;
    /**
     * Lets showLoading raise the progress dialog only the first time it is called for this
     * fragment instance.
     */
    private boolean isNeedShowProgress = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_main_new;
    }

    @Override
    protected void init() {
        // The presenter is set up first because the polling runnable and every view callback
        // depend on it. MapView.onCreate must run before initMap calls getMap. It takes the saved
        // state from the hosting activity, so this fragment only works inside MainNewActivity.
        mPresenter = new BoardDataPresenter();
        mPresenter.attachView(this);
        inflater = LayoutInflater.from(getActivity());
        mMapView.onCreate(((MainNewActivity) getActivity()).savedInstanceState);
        layoutMap.setScrollView(scroll_view);

        // The garage panel height is 70% of the screen width; for example, a 1080 px screen gives
        // 756 px.
        int width = SPHelper.getScreenWidth();
        layoutGarageInfo.getLayoutParams().height = (int) (width * 0.7);
        // One-shot global layout listener. It waits until viewBottom is measured so its height can
        // size layoutCenter, then removes itself so later layout passes don't resize the panel
        // again.
        ViewTreeObserver observer = viewBottom.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                if (realtimeEventList.size() == 0) {
                    layoutRealtimeInfo.setVisibility(View.GONE);
                    // With no events the centre panel takes viewBottom's measured height.
                    // Otherwise it is 1.1 × screen width, for example 1080 → 1188 px.
                    // onGetTabAlertListSuccess applies the same rule whenever alerts arrive.
                    layoutCenter.getLayoutParams().height = viewBottom.getMeasuredHeight();
                } else {
                    layoutRealtimeInfo.setVisibility(View.VISIBLE);
                    int screenWidth = SPHelper.getScreenWidth();
                    layoutCenter.getLayoutParams().height = (int) (screenWidth * 1.1);
                }
                layoutCenter.requestFocus();

                viewBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }

        });

        // The arrow hint only appears when clock-in statistics permission is stored. The same
        // check guards the tap in onViewClicked.
        if (SPHelper.getClockInStatisticHasPermission()) {
            imageHasClockIn.setVisibility(View.VISIBLE);
        } else {
            imageHasClockIn.setVisibility(View.GONE);
        }

        initAnimation();
        initFont();
        // Starts the asynchronous chain permission → GPS check → initMap. The map may therefore
        // not exist when this method returns.
        initPermission();

        initRecyclerView(recyclerRealtimeEvent);
        initGarageNameRecyclerView(recyclerGarageName);


    }


    /**
     * Request code for the system location settings screen opened by showLocationNoticeDialog and
     * handled in onActivityResult.
     */
    public static final int REQUEST_GPS = 1001;

    /**
     * Coming back from location settings always initialises the map, whatever resultCode is and
     * whether GPS was actually switched on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GPS:
                initMap();
                break;
            default:
                break;
        }
    }

    /**
     * The positive button opens the system location settings for a result. The negative button
     * only dismisses, so aMap stays null until something else calls initMap.
     */
    private void showLocationNoticeDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("为了更精确的定位,请打开GPS定位")
                .setPositiveButton("确定", (dialog, which) -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS))
                .setNegativeButton("取消", null)
                .create()
                .show();

    }

    private void checkLocationStatus() {
        // On Android M and later the GPS state is checked through LocationUtils first. Older
        // versions go straight to initMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!LocationUtils.isGpsOpen(getActivity())) {
                showLocationNoticeDialog();
            } else {
                initMap();
            }
        } else {
            initMap();
        }
    }


    private void initPermission() {
        // Asks for fine location through XXPermissions. Only a full grant (all == true) continues
        // to the GPS check. A partial grant shows a warning and leaves the map uninitialised.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            checkLocationStatus();
                        } else {
                            Toasty.warning(getActivity(), "获取位置权限失败").show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial (never == true) gets a message asking the user to
                        // grant the permission manually; other denials get the generic warning.
                        if (never) {
                            Toasty.warning(getActivity(), "被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(getActivity(), "获取位置权限失败").show();
                        }
                    }
                });
    }

    /**
     * garage name recyclerview
     *
     * @param recycler_view
     */
    private void initGarageNameRecyclerView(RecyclerView recycler_view) {
        // Horizontal strip of garage thumbnails. Nested scrolling is disabled so the strip's
        // scrolling is not handed to the outer NestedScrollView. A tap first updates the selection
        // and the centre panel, then scrolls the strip to the tapped position.
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(getActivity());//指定方向
        linearLayoutManager.setOrientation(CenterLayoutManager.HORIZONTAL);
        recycler_view.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize 将提高性能
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setNestedScrollingEnabled(false);
        garageNameAdapter = new HomeGarageMapAdapter(getActivity(), garageNameList);
        garageNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGarageName(position);
                linearLayoutManager.smoothScrollToPosition(recycler_view, new RecyclerView.State(), position);
            }
        });
        recycler_view.setAdapter(garageNameAdapter);
    }

    /**
     * 更改字体
     */
    private void initFont() {
        // Applies the bundled number font to the numeric TextViews. Typeface.createFromAsset
        // throws a RuntimeException if the asset path does not exist.
        AssetManager mgr = getActivity().getAssets();
        Typeface typeface = Typeface.createFromAsset(mgr, "fonts/number_font.ttf");
        textOnBoardNumber.setTypeface(typeface);

        textWorkTotalHour.setTypeface(typeface);
        textWorkTotalMinute.setTypeface(typeface);

        textAreaCoverInfo.setTypeface(typeface);
        textOnlinePerson.setTypeface(typeface);
        textOfflinePerson.setTypeface(typeface);


    }

    /**
     * 点击停车场
     *
     * @param position
     */
    private void selectGarageName(int position) {
        // Marks exactly one bean as selected, then switches the panel. Position 0 shows the map
        // and hides the garage panel with INVISIBLE, so it keeps its measured size for later
        // drawing. It also takes a map screenshot as the park thumbnail. Any other position hides
        // the map and draws that garage's floor image.
        currentGaragePosition = position;
        for (int i = 0; i < garageNameList.size(); i++) {
            GarageAreaListBean bean = garageNameList.get(i);
            if (i == position) {
                bean.isSelected = true;
            } else {
                bean.isSelected = false;
            }
        }

        garageNameAdapter.notifyDataSetChanged();

        if (currentGaragePosition == 0) {
            //点击园区
            clickAgentCount("12");
            cardViewToCenter.setVisibility(View.VISIBLE);
            layoutMap.setVisibility(View.VISIBLE);
            layoutGarageInfo.setVisibility(View.INVISIBLE);

            if (aMap != null) {
                // Only the two-argument overload does work. A null bitmap or a status of 0 stores
                // the bundled default park icon instead of the screenshot; the adapter is then
                // refreshed.
                aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {

                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        if (bitmap == null) {
                            garageNameList.get(currentGaragePosition).bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.park_default_icon);
                        } else {
                            if (status == 0) {
                                garageNameList.get(currentGaragePosition).bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.park_default_icon);
                            } else {
                                garageNameList.get(currentGaragePosition).bitmap = bitmap;
                            }
                        }
                        garageNameAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // Logs a different analytics event id than the park branch. The map becomes INVISIBLE
            // rather than GONE, so it keeps its size.
            clickAgentCount("3");
            layoutMap.setVisibility(View.INVISIBLE);
            cardViewToCenter.setVisibility(View.GONE);
            layoutGarageInfo.setVisibility(View.VISIBLE);
            drawGarageAreaLarge(garageNameList.get(currentGaragePosition));

        }

    }

    private void drawGarageAreaLarge(GarageAreaListBean bean) {
        // Glide loads the garage floor image as a Bitmap. The drawing is then posted with a 100 ms
        // delay so layoutGarageLarge, just made visible, has been measured before its size is
        // read.
        Glide.with(getActivity()).asBitmap().load(bean.imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        float bitmap = (float) width / height;
                        int imageLargeHeight = layoutGarageLarge.getMeasuredHeight();
                        int imageLargeWidth = layoutGarageLarge.getMeasuredWidth();

                        // Fits a 10:7 box into the container. For example, 1000×500 (ratio 2 >
                        // 1.43) becomes 714×500, and 700×700 becomes 700×490.
                        if (((float) imageLargeWidth / imageLargeHeight) > ((float) 10 / 7)) {
                            imageLargeWidth = (int) (imageLargeHeight * 10 / 7f);
                        } else {
                            imageLargeHeight = (int) (imageLargeWidth * 7 / 10f);
                        }

                        // Scales the image to the box width, then falls back to the box height if
                        // it would overflow. With an 800×600 image in a 714×500 box, dynamicHeight
                        // is 535 > 500, giving 666×500. An 800×400 image gives 714×357.
                        int dynamicHeight = (int) (height / (float) width * imageLargeWidth);

                        if (dynamicHeight > imageLargeHeight) {
                            int dynamicWidth = (int) (bitmap * imageLargeHeight);
                            imageGarageLarge.getLayoutParams().width = dynamicWidth;
                            imageGarageLarge.getLayoutParams().height = imageLargeHeight;
                        } else {
                            imageGarageLarge.getLayoutParams().width = imageLargeWidth;
                            imageGarageLarge.getLayoutParams().height = dynamicHeight;
                        }
                        imageGarageLarge.setImageBitmap(resource);
                        imageGarageLarge.requestLayout();
                        // Clears the previous garage's area views; without this, overlays from
                        // earlier selections would pile up in the same layout.
                        layoutDrawGarageLarge.removeAllViews();

                        // Each child area is positioned against the full 10:7 box, not the fitted
                        // image size. The box matches the size onGetGarageAreaListSuccess gave
                        // layoutDrawGarageLarge.
                        List<GarageAreaListBean.GarageAreaChildBean> childList = bean.childList;
                        if (childList != null) {
                            for (int i = 0; i < childList.size(); i++) {
                                GarageAreaListBean.GarageAreaChildBean garageAreaChildBean = childList.get(i);
                                List<GarageAreaListBean.GarageAreaChildDtoBean> areaDTOS = garageAreaChildBean.areaDTOS;
                                addGarageAreaToLayoutLarge(garageAreaChildBean, areaDTOS, imageLargeWidth, imageLargeHeight);
                            }
                        }
                        setBitmapMini();
                    }
                }, 100);

            }
        });
    }

    private void setBitmapMini() {
        // The 200 ms delay lets the new image and area views lay out before BitmapUtils captures
        // layoutGarageInfo as this garage's thumbnail. The park entry is skipped because its
        // thumbnail comes from the map screenshot.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentGaragePosition != 0) {
                    garageNameList.get(currentGaragePosition).isSelected = true;
                    garageNameList.get(currentGaragePosition).bitmap = BitmapUtils.getViewBitmap(layoutGarageInfo);
                    garageNameAdapter.notifyDataSetChanged();
                }
            }
        }, 200);

    }

    /**
     * Builds one RelativeLayout per area, sized and offset by the first areaDTOS element's width,
     * length, x and y multiplied by the box size. For example, width 0.25 × 714 = 178 px and x 0.1
     * × 714 = 71 px left margin. areaDTOS must be non-null and non-empty, or get(0) throws.
     */
    private void addGarageAreaToLayoutLarge(GarageAreaListBean.GarageAreaChildBean bean, List<GarageAreaListBean.GarageAreaChildDtoBean> areaDTOS, int imageWidth, int imageHeight) {
        TextView textView = new TextView(getActivity());
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.LEFT);
        // The view is drawn in a software layer, with the dashed transparent background applied on
        // the next line.
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackgroundResource(R.drawable.bg_dash_transparent);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (areaDTOS.get(0).width * imageWidth), (int) (areaDTOS.get(0).length * imageHeight));
        RelativeLayout rl2 = new RelativeLayout(getActivity());
        textView.setPadding(5, 5, 0, 0);
        textView.setLayoutParams(rl);
        rl2.addView(textView);

        final List<RealTimeDataBean> realTimeDataBeanList = bean.realTimeDataBeanList;
        // Only areas holding at least one person get a marker view, centred in the area. Several
        // people get one label of joined names; one person gets just that name. Tapping it opens
        // the person dialog through onImageClick.
        if (realTimeDataBeanList != null && realTimeDataBeanList.size() > 0) {
            View markerView = null;
            if (realTimeDataBeanList.size() > 1) {
                if (isHasManager(realTimeDataBeanList)) {
                    markerView = getGarageMarkerMulti(realTimeDataBeanList);
                } else {
                    markerView = getGarageMarkerMulti(realTimeDataBeanList);
                }

            } else {//一个人
                if (isHasManager(realTimeDataBeanList)) {
                    markerView = getGarageMarkerSingle(realTimeDataBeanList.get(0).name);
                } else {
                    markerView = getGarageMarkerSingle(realTimeDataBeanList.get(0).name);
                }

            }

            markerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(realTimeDataBeanList);
                }
            });

            RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl3.addRule(RelativeLayout.CENTER_IN_PARENT);
            markerView.setLayoutParams(rl3);

            rl2.addView(markerView);

        }

        // Uses the same size as the text view; the margins place the area relative to the top-left
        // corner of layoutDrawGarageLarge.
        RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams((int) (areaDTOS.get(0).width * imageWidth), (int) (areaDTOS.get(0).length * imageHeight));

        rl4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rl4.leftMargin = (int) (areaDTOS.get(0).x * imageWidth);
        rl4.topMargin = (int) (areaDTOS.get(0).y * imageHeight);

        rl2.setLayoutParams(rl4);
        layoutDrawGarageLarge.addView(rl2);
    }


    /**
     * 实时事件recyclerview
     *
     * @param recycler_view
     */
    private void initRecyclerView(RecyclerView recycler_view) {
        // Vertical list of realtime events. Nested scrolling is disabled so the outer
        // NestedScrollView handles scrolling.
        recycler_view.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize 将提高性能
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setNestedScrollingEnabled(false);
        realtimeEventAdapter = new RealtimeEventAdapter(getActivity(), realtimeEventList);
        realtimeEventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with ruleType 7 open nothing. Any other item logs an analytics event and
                // opens EventDetailActivity with its jobId, marked as not history.
                MessageBean data = realtimeEventList.get(position);
                if (data.ruleType != 7) {
                    clickAgentCount("7");
                    Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                    intent.putExtra("jobId", data.jobId);
                    intent.putExtra("isHistory", false);
                    startActivity(intent);
                }

            }
        });

        // The item's close action posts a handled-alert request through ignoreSosEvent. The bean
        // is read from realtimeEventList at the moment of the click.
        realtimeEventAdapter.setOnSosEventCloseListener(new RealtimeEventAdapter.OnSosEventCloseListener() {
            @Override
            public void onSosEventClose(int currentPosition) {
                MessageBean data = realtimeEventList.get(currentPosition);
                ignoreSosEvent(data);
            }
        });
        recycler_view.setAdapter(realtimeEventAdapter);
    }

    private void ignoreSosEvent(MessageBean messageBean) {
        try {
            // JSON body with the job id, a sign value of 1 and the stored nickname as the handler.
            // If building it throws a JSONException, the trace is printed and no request is sent.
            JSONObject bodyObject = new JSONObject();
            bodyObject.put("jobId", messageBean.jobId);
            bodyObject.put("sign", 1);
            bodyObject.put("handleUser", SPHelper.getNickname());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyObject.toString());
            mPresenter.dealAlertInfo(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取实时数据
     */
    public void getRealTimeData() {
        // Removes any pending run before posting, so repeated calls (resume, show, alert handled)
        // restart the 30-second cycle at once instead of starting a second polling chain.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    private void getMapLayerDetail() {
        mPresenter.getMapComplexDetail(SPHelper.getProjectId());
    }

    private void initMap() {
        // Takes the map from the MapView and clears getMapComplexDetailSuccess. The next poll then
        // fetches the community image, building polygons and labels for this map.
        aMap = mMapView.getMap();
        getMapComplexDetailSuccess = false;

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//是否显示缩放按钮
        uiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        uiSettings.setLogoBottomMargin(-150);//隐藏logo

        // Zoom is limited to 16.5–20. Traffic is off, buildings are shown and base-map text is
        // hidden, so the custom labels from drawTextInBuildingArea stand alone.
        aMap.setMaxZoomLevel(MAP_ZOOM_MAX);//最大zoom
        aMap.setMinZoomLevel(MAP_ZOOM_MIN);//最小zoom
        aMap.setTrafficEnabled(false);//关闭路况
        aMap.showBuildings(true);//展示建筑物
        aMap.showMapText(false);//关闭文字显示

        // 定制自定义地图样式，如果没有调用如下方法，则为默认效果。
        MapUtils.setMapCustomStyleFile(getActivity(), mapStyleOptions);
        // Both MapUtils calls fill mapStyleOptions, which must be done before setCustomMapStyle
        // applies them.
        MapUtils.setMapCustomStyleExtraFile(getActivity(), mapStyleOptions);
        aMap.setCustomMapStyle(mapStyleOptions);


        // Returning true consumes the click, so the SDK's default marker click behaviour does not
        // run after onMarkerClickOption.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onMarkerClickOption(marker);
                return true;
            }
        });
        // On every camera change the zoom is compared with 17.8. At zoom 18 the labelled large
        // markers are shown; at zoom 17 the compact ones are.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                float zoom = cameraPosition.zoom;
                if (zoom >= (MAP_ZOOM_MIN + 1.3f)) {
                    showMarkerName(true);
                } else {
                    showMarkerName(false);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
    }

    /**
     * isShow true hides every compact marker and shows every large one. isShow false shows compact
     * markers and hides large ones, except markers titled MARKER_TITLE, which swap back so
     * multi-person groups always show the large, labelled form.
     */
    private void showMarkerName(boolean isShow) {
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            if (isShow) {
                marker.setVisible(false);
            } else {
                marker.setVisible(true);
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    if (marker.getTitle().equals(MARKER_TITLE)) {
                        marker.setVisible(false);
                    }
                }
            }
        }


        for (int i = 0; i < markerLargeList.size(); i++) {
            Marker marker = markerLargeList.get(i);
            if (isShow) {
                marker.setVisible(true);
            } else {
                marker.setVisible(false);
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    if (marker.getTitle().equals(MARKER_TITLE)) {
                        marker.setVisible(true);
                    }
                }
            }
        }

    }

    /**
     * Sends an analytics event with one attribute joining the project name and the lowercased
     * username.
     */
    public void clickAgentCount(String eventId) {
        Map map = new HashMap();
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), eventId, map);
    }

    /**
     * After this the MapView reference is null, so later lifecycle forwarding and doMapHidden skip
     * the map.
     */
    public void mapDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isNeedRequest = true;
        if (((MainNewActivity) getActivity()).isProjectSelected) {
            getRealTimeData();
        }

        if (mMapView != null) {
            mMapView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        isNeedRequest = false;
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
        // The flag is cleared before showing, so only the first loading request in the fragment's
        // life raises the dialog; later polls load silently.
        if (isNeedShowProgress) {
            isNeedShowProgress = false;
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }

    }

    /**
     * Dismisses on every call, including calls where showLoading showed nothing.
     */
    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    /**
     * Shows the server message as an error toast. Network errors in onNetError are ignored without
     * any message.
     */
    @Override
    public void onError(String message) {
        Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String message) {

    }

    /**
     * The following empty callbacks exist to satisfy BoardDataContract.View; this screen takes no
     * action on them.
     */
    @Override
    public void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> entity) {
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> entity) {

    }

    @Override
    public void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> entity) {
        if (entity != null) {
            BoardDataRateBean data = entity.data;
        }
    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> entity) {

    }

    /**
     * Older realtime callback. It groups people by location like the V2 version, but adds one
     * marker per location with manager or regular icons and no large counterpart. It then requests
     * the garage list.
     */
    @Override
    public void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> entity) {
        if (entity != null) {
            List<RealTimeDataBean> data = entity.data;
            //清空所有数据,防止重复添加
            realTimeDataBelongsBeanList.clear();
            // Previous markers are removed from the map before being forgotten, so each response
            // redraws the map from scratch instead of adding to it.
            cleanAllMarkers();
            markerList.clear();
            if (data != null && data.size() > 0) {

                List<RealTimeLatLngBean> tempList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    RealTimeDataBean realTimeDataBean = data.get(i);
                    RealTimeLatLngBean realTimeLatLngBean = new RealTimeLatLngBean(realTimeDataBean.latitude, realTimeDataBean.longitude);
                    tempList.add(realTimeLatLngBean);
                }

                // Collapses repeated coordinates into distinct locations, as far as
                // RealTimeLatLngBean's equality allows. For example, three people at A, A and B
                // give two groups. The set does not keep response order.
                HashSet h = new HashSet(tempList);//利用set不重复的原理去即获取经纬度数组
                tempList.clear();
                tempList.addAll(h);

                for (int i = 0; i < tempList.size(); i++) {
                    RealTimeLatLngBean realTimeLatLngBean = tempList.get(i);

                    RealTimeDataBelongsBean realTimeDataBelongsBean = new RealTimeDataBelongsBean();
                    realTimeDataBelongsBean.latLngBean = realTimeLatLngBean;

                    List<RealTimeDataBean> childTempList = new ArrayList<>();

                    // Scans all people for each location and compares coordinates with exact
                    // double equality. Only credible people are kept, and names containing "test"
                    // are dropped unless test mode is on. A group can end up empty, and then no
                    // marker is drawn for it.
                    for (int j = 0; j < data.size(); j++) {
                        RealTimeDataBean realTimeDataBean = data.get(j);
                        if (realTimeDataBean.latitude == realTimeLatLngBean.latitude && realTimeDataBean.longitude == realTimeLatLngBean.longitude) {
                            //可信轨迹
                            if (realTimeDataBean.isCredible == 1) {
                                if (!SPHelper.getIsTestModel()) {
                                    if (!TextUtils.isEmpty(realTimeDataBean.name)) {
                                        if (!realTimeDataBean.name.contains("test")) {
                                            childTempList.add(realTimeDataBean);
                                        }
                                    } else {
                                        childTempList.add(realTimeDataBean);
                                    }
                                } else {
                                    childTempList.add(realTimeDataBean);
                                }
                            }

                        }
                    }

                    realTimeDataBelongsBean.dataList = childTempList;

                    realTimeDataBelongsBeanList.add(realTimeDataBelongsBean);

                }

                for (int i = 0; i < realTimeDataBelongsBeanList.size(); i++) {
                    RealTimeDataBelongsBean realTimeDataBelongsBean = realTimeDataBelongsBeanList.get(i);
                    RealTimeLatLngBean realTimeLatLngBean = realTimeDataBelongsBean.latLngBean;
                    List<RealTimeDataBean> dataList = realTimeDataBelongsBean.dataList;

                    Marker marker;

                    if (dataList.size() > 1) {//多个人
                        //判断当前名字是几个
                        int nameSize = getNameSize(dataList);
                        // Any person with personType 0 switches the whole group to the
                        // manager-style count icon.
                        boolean hasManager = isHasManager(dataList);

                        LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                        final MarkerOptions multiOption = new MarkerOptions();
                        multiOption.position(latLng);
                        if (hasManager) {
                            multiOption.icon(fromView(getMarkerMultiManagerView(nameSize)));
                        } else {
                            multiOption.icon(fromView(getMarkerMultiView(nameSize)));
                        }
                        marker = aMap.addMarker(multiOption);
                        markerList.add(marker);
                        //创建Animation对象
                        com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
                        // A zero-duration scale from 1 to 1.4 makes the marker show at 1.4 times
                        // its icon size right away rather than animating.
                        scaleAnimation.setDuration(0);//设置动画持续时间
                        scaleAnimation.setFillMode(1);
                        marker.setAnimation(scaleAnimation);
                    } else if (dataList.size() == 1) {//一个人
                        RealTimeDataBean realTimeDataBean = dataList.get(0);
                        // A single person with signal 0 is drawn only when isRegion is 1. A
                        // non-zero signal draws the marker regardless of region.
                        if (realTimeDataBean.signal == 0) {
                            LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                            if (realTimeDataBean.isRegion == 1) {
                                final MarkerOptions singleOption = new MarkerOptions();
                                singleOption.position(latLng);
                                if (realTimeDataBean.personType != null) {
                                    if (realTimeDataBean.personType == 0) {
                                        singleOption.icon(fromView(getMarkerSingleManagerView(realTimeDataBean.name)));
                                    } else {
                                        singleOption.icon(fromView(getMarkerSingleView(realTimeDataBean.name)));
                                    }
                                } else {
                                    singleOption.icon(fromView(getMarkerSingleView(realTimeDataBean.name)));
                                }

                                marker = aMap.addMarker(singleOption);
                                markerList.add(marker);
                                //创建Animation对象
                                com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
                                scaleAnimation.setDuration(0);//设置动画持续时间
                                scaleAnimation.setFillMode(1);
                                marker.setAnimation(scaleAnimation);
                            }
                        } else {//添加文本框

                            if (!TextUtils.isEmpty(realTimeDataBean.name)) {
                                if (realTimeDataBean.name.contains(",")) {
                                    //多个名字
                                    String[] nameArrays = realTimeDataBean.name.split(",");
                                    // A comma in one name field stands for several people at this
                                    // point, so a count marker is drawn with the number of
                                    // comma-separated parts.
                                    int nameSize = nameArrays.length;
                                    LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                                    final MarkerOptions multiOption = new MarkerOptions();
                                    multiOption.position(latLng);

                                    if (realTimeDataBean.personType != null) {
                                        if (realTimeDataBean.personType == 0) {
                                            multiOption.icon(fromView(getMarkerMultiManagerView(nameSize)));
                                        } else {
                                            multiOption.icon(fromView(getMarkerMultiView(nameSize)));
                                        }
                                    } else {
                                        multiOption.icon(fromView(getMarkerMultiView(nameSize)));
                                    }

                                    marker = aMap.addMarker(multiOption);


                                } else {
                                    //单个名字
                                    LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                                    final MarkerOptions singleOption = new MarkerOptions();
                                    singleOption.position(latLng);

                                    if (realTimeDataBean.personType != null) {
                                        if (realTimeDataBean.personType == 0) {
                                            singleOption.icon(fromView(getMarkerSingleManagerView(realTimeDataBean.name)));
                                        } else {
                                            singleOption.icon(fromView(getMarkerSingleView(realTimeDataBean.name)));
                                        }
                                    } else {
                                        singleOption.icon(fromView(getMarkerSingleView(realTimeDataBean.name)));
                                    }
                                    marker = aMap.addMarker(singleOption);
                                }
                            } else {
                                //单个名字
                                LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                                final MarkerOptions singleOption = new MarkerOptions();
                                singleOption.position(latLng);
                                if (realTimeDataBean.personType != null) {
                                    if (realTimeDataBean.personType == 0) {
                                        singleOption.icon(fromView(getMarkerSingleManagerView(realTimeDataBean.name)));
                                    } else {
                                        singleOption.icon(fromView(getMarkerSingleView(realTimeDataBean.name)));
                                    }
                                } else {
                                    singleOption.icon(fromView(getMarkerSingleView(realTimeDataBean.name)));
                                }
                                marker = aMap.addMarker(singleOption);
                            }


                            markerList.add(marker);

                            //创建Animation对象
                            com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
                            scaleAnimation.setDuration(0);//设置动画持续时间
                            scaleAnimation.setFillMode(1);
                            marker.setAnimation(scaleAnimation);

                        }
                    }

                }
            }

            // The garage list is requested only after the realtime data is handled, so its
            // callback can match garage areas against people already stored here.
            mPresenter.getGarageAreaList(128L, SPHelper.getProjectId());
        }
    }


    /**
     * 统计有几个人
     *
     * @param list
     * @return
     */
    private int getNameSize(List<RealTimeDataBean> list) {
        // Counts people, treating comma-separated names as several people. For example, names
        // "A,B" and "C" give 2 + 1 = 3. An empty or null name counts as one.
        int nameSize = 0;
        for (int i = 0; i < list.size(); i++) {
            RealTimeDataBean realTimeDataBean = list.get(i);
            String name = realTimeDataBean.name;
            if (!TextUtils.isEmpty(name) && name.contains(",")) {
                String[] nameArrays = name.split(",");
                int nameSizeTemp = nameArrays.length;
                nameSize = nameSize + nameSizeTemp;
            } else {
                nameSize = nameSize + 1;
            }
        }

        return nameSize;
    }

    /**
     * Returns true as soon as any person has personType 0. A null personType is skipped rather
     * than treated as 0.
     */
    private boolean isHasManager(List<RealTimeDataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            RealTimeDataBean realTimeDataBean = list.get(i);
            Integer personType = realTimeDataBean.personType;
            if (personType != null && personType == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes markers from the map but leaves both lists untouched; callers clear the lists
     * themselves. The building label markers are not in either list, so this leaves them on the
     * map.
     */
    private void cleanAllMarkers() {
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            marker.remove();
        }

        for (int i = 0; i < markerLargeList.size(); i++) {
            Marker marker = markerLargeList.get(i);
            marker.remove();
        }
    }

    /**
     * One entry per distinct location with the people drawn there. Marker clicks look up their
     * people here by position, so it must match the markers currently on the map.
     */
    private List<RealTimeDataBelongsBean> realTimeDataBelongsBeanList = new ArrayList<>();

    /**
     * Compact markers, one per drawn location. They are visible when zoomed out, except
     * multi-person ones.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Large labelled markers added in step with markerList by the V2 callback. They are visible
     * when zoomed in, and multi-person ones stay visible at every zoom.
     */
    private List<Marker> markerLargeList = new ArrayList<>();

    /**
     * Refills garagePersonDataList with people whose resourceType is the garage area type. Unlike
     * the V2 path it does not require isCredible == 1. Names containing "test" are dropped unless
     * test mode is on.
     */
    @Override
    public void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> entity) {
        if (entity != null) {
            List<RealTimeDataBean> data = entity.data;
            garagePersonDataList.clear();
            if (data != null) {
                if (data.size() > 0) {
                    if (!SPHelper.getIsTestModel()) {
                        for (int i = 0; i < data.size(); i++) {
                            RealTimeDataBean realTimeDataBean = data.get(i);
                            if (!TextUtils.isEmpty(realTimeDataBean.name)) {
                                if (!realTimeDataBean.name.contains("test")) {
                                    if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                                        garagePersonDataList.add(realTimeDataBean);
                                    }
                                }
                            } else {
                                if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                                    garagePersonDataList.add(realTimeDataBean);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            RealTimeDataBean realTimeDataBean = data.get(i);
                            if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE) {
                                garagePersonDataList.add(realTimeDataBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * People currently inside garage areas. onGetGarageAreaListSuccess hands them out to child
     * areas by resourceId.
     */
    private List<RealTimeDataBean> garagePersonDataList = new ArrayList<>();

    /**
     * workTimes is in seconds. Below 3600 only minutes are shown. An exact multiple of 3600 shows
     * only hours, so 7200 shows hours and no minutes. Otherwise hours and minutes are both shown,
     * unless getMinuteNew yields 0, which hides minutes, or 60.
     */
    @Override
    public void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> entity) {
        if (entity != null) {
            WorkTotalTimeBean data = entity.data;
            long totalSeconds = data.workTimes;
            if (totalSeconds >= 3600) {
                textHour.setVisibility(View.VISIBLE);
                textWorkTotalHour.setVisibility(View.VISIBLE);
                textWorkTotalHour.setText(Utils.getHour(totalSeconds) + "");
                if (totalSeconds % 3600 == 0) {
                    textMinute.setVisibility(View.GONE);
                    textWorkTotalMinute.setVisibility(View.GONE);
                    //整点
                } else {
                    long min = Utils.getMinuteNew(totalSeconds);
                    if (min != 0) {
                        textMinute.setVisibility(View.VISIBLE);
                        textWorkTotalMinute.setVisibility(View.VISIBLE);
                        textWorkTotalMinute.setText(Utils.getMinuteNew(totalSeconds) + "");
                        // When the minutes come out as 60, the hour value is raised by one and the
                        // minute fields are hidden, so a full 60 minutes never shows.
                        if (Utils.getMinuteNew(totalSeconds) == 60) {
                            textWorkTotalHour.setText((Utils.getHour(totalSeconds) + 1) + "");
                            textHour.setVisibility(View.VISIBLE);
                            textWorkTotalHour.setVisibility(View.VISIBLE);
                            textMinute.setVisibility(View.GONE);
                            textWorkTotalMinute.setVisibility(View.GONE);
                        }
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
                textWorkTotalMinute.setText(Utils.getMinuteNew(totalSeconds) + "");
            }
        }
    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {
        if (entity != null) {
            List<GarageAreaListBean> list = entity.data;
            if (list != null) {
                // On the first load a new park entry is prepended and marked selected. On later
                // loads the existing entry 0, with its map screenshot, is kept. Bitmaps are copied
                // to new beans with a matching id so thumbnails don't go blank while they are
                // redrawn.
                if (garageNameList.size() == 0) {
                    garageNameList.clear();
                    garageNameList.addAll(list);

                    GarageAreaListBean baseBean = new GarageAreaListBean();
                    baseBean.resourceName = "园区";
                    baseBean.isSelected = true;
                    garageNameList.add(0, baseBean);
                    garageNameAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        GarageAreaListBean newBean = list.get(i);
                        for (int j = 0; j < garageNameList.size(); j++) {
                            GarageAreaListBean oldBean = garageNameList.get(j);
                            if (newBean.id == oldBean.id) {
                                newBean.bitmap = oldBean.bitmap;
                            }
                        }
                    }
                    GarageAreaListBean tempBean = garageNameList.get(0);
                    garageNameList.clear();
                    garageNameList.addAll(list);
                    garageNameList.add(0, tempBean);
                    garageNameAdapter.notifyDataSetChanged();
                }

                // Each child area of each garage gets a fresh list of the people whose resourceId
                // equals the area's resourceId. Entries without a childList, such as the park
                // entry, are skipped.
                for (int i = 0; i < garageNameList.size(); i++) {
                    List<GarageAreaListBean.GarageAreaChildBean> childList = garageNameList.get(i).childList;
                    if (childList != null) {
                        for (int j = 0; j < childList.size(); j++) {
                            GarageAreaListBean.GarageAreaChildBean child = childList.get(j);
                            List<RealTimeDataBean> tempList = new ArrayList<>();
                            for (int k = 0; k < garagePersonDataList.size(); k++) {
                                RealTimeDataBean realTimeDataBean = garagePersonDataList.get(k);
                                if (realTimeDataBean.resourceId.equals(child.resourceId)) {
                                    tempList.add(realTimeDataBean);
                                }
                            }
                            child.realTimeDataBeanList = tempList;

                        }
                    }
                }

                if (garageNameList.size() > 0) {

                    // The same 10:7 fit as drawGarageAreaLarge. Here it sizes
                    // layoutDrawGarageLarge and caps the image, so area fractions and the image
                    // share one frame.
                    int imageLargeHeight = layoutGarageLarge.getMeasuredHeight();
                    int imageLargeWidth = layoutGarageLarge.getMeasuredWidth();

                    if (((float) imageLargeWidth / imageLargeHeight) > ((float) 10 / 7)) {
                        imageLargeWidth = (int) (imageLargeHeight * 10 / 7f);
                    } else {
                        imageLargeHeight = (int) (imageLargeWidth * 7 / 10f);
                    }

                    layoutDrawGarageLarge.getLayoutParams().width = imageLargeWidth;
                    layoutDrawGarageLarge.getLayoutParams().height = imageLargeHeight;
                    imageGarageLarge.setMaxWidth(imageLargeWidth);
                    imageGarageLarge.setMaxHeight(imageLargeHeight);

                    // A selected garage is redrawn with its freshly matched people, so markers
                    // inside garage areas stay in step with the polling.
                    if (currentGaragePosition != 0) {
                        cardViewToCenter.setVisibility(View.GONE);
                        layoutMap.setVisibility(View.INVISIBLE);
                        layoutGarageInfo.setVisibility(View.VISIBLE);
                        drawGarageAreaLarge(garageNameList.get(currentGaragePosition));
                    }

                }

                // With the park selected the map is shown and a new screenshot replaces the park
                // thumbnail. A null bitmap or a status of 0 falls back to the default icon.
                if (currentGaragePosition == 0) {
                    layoutMap.setVisibility(View.VISIBLE);
                    cardViewToCenter.setVisibility(View.VISIBLE);
                    layoutGarageInfo.setVisibility(View.INVISIBLE);
                    garageNameList.get(0).isSelected = true;
                    garageNameAdapter.notifyDataSetChanged();

                    if (aMap != null) {
                        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {

                            }

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int status) {
                                if (bitmap == null) {
                                    garageNameList.get(currentGaragePosition).bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.park_default_icon);
                                } else {
                                    if (status == 0) {
                                        garageNameList.get(currentGaragePosition).bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.park_default_icon);
                                    } else {
                                        garageNameList.get(currentGaragePosition).bitmap = bitmap;
                                    }
                                }
                                garageNameAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Rebuilds the event list from the response, dropping names containing "test" unless test mode
     * is on, then notifies the adapter.
     */
    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {
        if (entity != null) {
            List<MessageBean> data = entity.data;
            realtimeEventList.clear();
            if (data != null) {
                if (!SPHelper.getIsTestModel()) {
                    for (int i = 0; i < data.size(); i++) {
                        MessageBean messageBean = data.get(i);
                        if (!TextUtils.isEmpty(messageBean.name)) {
                            if (!messageBean.name.contains("test")) {
                                realtimeEventList.add(messageBean);
                            }
                        } else {
                            realtimeEventList.add(messageBean);
                        }
                    }
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        MessageBean messageBean = data.get(i);
                        realtimeEventList.add(messageBean);
                    }
                }
            }
            realtimeEventAdapter.notifyDataSetChanged();


            // Splits the events by ruleType and keeps only the events that are not type 7 in the
            // shown list; the type 7 events are set aside.
            List<MessageBean> sosTempList = new ArrayList<>();
            List<MessageBean> tempList = new ArrayList<>();
            for (int i = 0; i < realtimeEventList.size(); i++) {
                MessageBean messageBean = realtimeEventList.get(i);
                if (messageBean.ruleType == 7) {
                    sosTempList.add(messageBean);
                } else {
                    tempList.add(messageBean);
                }
            }

            realtimeEventList.clear();
            realtimeEventList.addAll(tempList);

            // Applies the same height rule as the first layout pass in init. requestFocus on
            // layoutCenter follows each resize.
            if (realtimeEventList.size() == 0) {
                layoutRealtimeInfo.setVisibility(View.GONE);
                layoutCenter.getLayoutParams().height = viewBottom.getMeasuredHeight();
                layoutCenter.requestFocus();
            } else {
                layoutRealtimeInfo.setVisibility(View.VISIBLE);
                int screenWidth = SPHelper.getScreenWidth();
                layoutCenter.getLayoutParams().height = (int) (screenWidth * 1.1);
                layoutCenter.requestFocus();
            }
        }

    }

    /**
     * A handled alert restarts polling at once, so the event list and map refresh without waiting
     * up to 30 seconds.
     */
    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity entity) {
        //刷新实时数据
        getRealTimeData();
    }

    /**
     * Fills the staffing figures; a null data object leaves the previous values on screen.
     */
    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {
        if (entity != null) {
            HomeDutyInfoEntity data = entity.data;
            if (data != null) {
                textFormationNumber.setText("编制人数" + data.dutyNumber + "人");
                textLowestOnBoardNumber.setText("最低在岗人数" + data.onDutyMinNumber + "人");
                textOnBoardNumber.setText(data.onDutyNumber + "");
            }
        }
    }

    /**
     * Set by a successful map detail response and cleared in initMap. While it is false, each poll
     * requests the map detail again.
     */
    private boolean getMapComplexDetailSuccess = false;

    /**
     * Any non-null response marks the map detail as loaded, even if its data is null or empty, so
     * the polling stops re-requesting it.
     */
    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {
        if (entity != null) {
            getMapComplexDetailSuccess = true;
            MapComplexBean data = entity.data;
            if (data != null) {
                List<MapLayerBean> communityMapResponses = data.communityMapResponses;
                if (communityMapResponses != null && communityMapResponses.size() > 0) {
                    // Only the first community layer is used: its first centre point and its first
                    // two outline points.
                    MapLayerBean communityMapResponse = communityMapResponses.get(0);
                    List<MapLayerBean.MapLatLngBean> communityCenterPointList = communityMapResponse.centerPointList;
                    if (communityCenterPointList != null && communityCenterPointList.size() > 0) {
                        MapLayerBean.MapLatLngBean mapLatLngBean = communityCenterPointList.get(0);
                        // The centre point sets two shared values in Constants. CENTER_LATLNG is
                        // shifted 0.00072 degrees of latitude north; CENTER_LATLNG_NO_LOCATION is
                        // unshifted and is what the recenter button moves to.
                        double latitude = mapLatLngBean.latitude;
                        double longitude = mapLatLngBean.longitude;
                        //保安打卡中心点
                        Constants.CENTER_LATLNG = new LatLng(latitude + 0.00072d, longitude);
                        //正常地图中心点
                        Constants.CENTER_LATLNG_NO_LOCATION = new LatLng(latitude, longitude);
                        if (aMap != null) {
                            // Moves to the community centre at MAP_ZOOM_DEFAULT (17), tilt 20.
                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), MAP_ZOOM_DEFAULT, 20, 0)));
                        }
                    }
                    List<MapLayerBean.MapLatLngBean> communityPointList = communityMapResponse.pointDetailList;

                    LatLng southwestLatLng;
                    LatLng northeastLatLng;

                    MapLayerBean.MapLatLngBean southwestLatLngBean;
                    MapLayerBean.MapLatLngBean northeastLatLngBean;

                    // Needs at least two points: index 0 is read as the north-east corner and
                    // index 1 as the south-west. The Builder's include calls accept either order.
                    if (communityPointList != null && communityPointList.size() > 1) {
                        southwestLatLngBean = communityPointList.get(1);
                        northeastLatLngBean = communityPointList.get(0);
                        southwestLatLng = new LatLng(southwestLatLngBean.latitude, southwestLatLngBean.longitude);
                        northeastLatLng = new LatLng(northeastLatLngBean.latitude, northeastLatLngBean.longitude);
                        final LatLngBounds latlngBounds = new LatLngBounds.Builder()
                                .include(southwestLatLng)
                                .include(northeastLatLng)
                                .build();

                        String imageUrl = communityMapResponse.imageUrl;
                        // Glide loads the community image asynchronously. When it is ready it is
                        // laid over the bounds as a ground overlay at half transparency under
                        // other overlays. aMap is checked again because the map may be gone by
                        // then.
                        Glide.with(this).load(imageUrl).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (aMap != null) {
                                    aMap.addGroundOverlay(new GroundOverlayOptions()
                                            .anchor(0.5f, 0.5f)
                                            .transparency(0.5f)
                                            .zIndex(0)
                                            .image(fromBitmap((((BitmapDrawable) resource).getBitmap())))
                                            .positionFromBounds(latlngBounds));
                                }
                            }
                        });
                    }
                }

                // Each building layer with at least two points becomes an outlined, lightly filled
                // polygon with a label. The point list is closed by repeating the first point,
                // which getCenterPoint leaves out.
                List<MapLayerBean> buildingMapResponses = data.buildingMapResponses;
                if (buildingMapResponses != null && buildingMapResponses.size() > 0) {
                    for (int i = 0; i < buildingMapResponses.size(); i++) {
                        MapLayerBean buildingMapResponse = buildingMapResponses.get(i);
                        List<MapLayerBean.MapLatLngBean> pointList = buildingMapResponse.pointDetailList;
                        if (pointList != null && pointList.size() > 1) {

                            List<LatLng> points = new ArrayList<>();
                            PolygonOptions polygonOptions = new PolygonOptions();
                            for (int j = 0; j < pointList.size(); j++) {
                                polygonOptions.add(new LatLng(pointList.get(j).latitude, pointList.get(j).longitude));
                                points.add(new LatLng(pointList.get(j).latitude, pointList.get(j).longitude));
                            }
                            points.add(points.get(0));
                            polygonOptions.strokeWidth(5f)
                                    .strokeColor(0xFF2AD9FF)
                                    .fillColor(0x1A2EFFFF);
                            if (aMap != null) {
                                aMap.addPolygon(polygonOptions);
                            }

                            drawTextInBuildingArea(points, buildingMapResponse.remark);
                        }

                    }
                }

                // Custom layers are drawn exactly like buildings: same stroke, same fill and a
                // centre label.
                List<MapLayerBean> customizeMapResponses = data.customizeMapResponses;
                if (customizeMapResponses != null && customizeMapResponses.size() > 0) {
                    for (int k = 0; k < customizeMapResponses.size(); k++) {
                        MapLayerBean customizeMapResponse = customizeMapResponses.get(k);
                        List<MapLayerBean.MapLatLngBean> pointList = customizeMapResponse.pointDetailList;
                        if (pointList != null && pointList.size() > 1) {

                            List<LatLng> points = new ArrayList<>();
                            PolygonOptions polygonOptions = new PolygonOptions();
                            for (int m = 0; m < pointList.size(); m++) {
                                polygonOptions.add(new LatLng(pointList.get(m).latitude, pointList.get(m).longitude));
                                points.add(new LatLng(pointList.get(m).latitude, pointList.get(m).longitude));
                            }
                            points.add(points.get(0));
                            polygonOptions.strokeWidth(5f)
                                    .strokeColor(0xFF2AD9FF)
                                    .fillColor(0x1A2EFFFF);
                            if (aMap != null) {
                                aMap.addPolygon(polygonOptions);
                            }

                            drawTextInBuildingArea(points, customizeMapResponse.remark);
                        }
                    }
                }

            }
        }

    }

    /**
     * Adds a non-clickable label marker at the polygon's vertex average. It is not kept in
     * markerList or markerLargeList, so only aMap.clear in refreshView removes it.
     */
    private void drawTextInBuildingArea(List<LatLng> points, String name) {
        LatLng latLng = getCenterPoint(points);
        final MarkerOptions nameOption = new MarkerOptions();
        //设置Marker的锚点，即Marker的位置依赖Bitmap的哪个位置
        nameOption.anchor(0.5f, 0.5f);
        // The icon is centred on the point because the anchor is set to the middle of the icon
        // bitmap.
        nameOption.position(latLng);
        nameOption.icon(fromView(getNameMarker(name)));
        if (aMap != null) {
            Marker markerName = aMap.addMarker(nameOption);
            markerName.setClickable(false);
        }
    }

    public LatLng getCenterPoint(List<LatLng> points) {
        double NumX = 0, NumY = 0;
        //最后一个点与首点重复，不参与计算
        int pointsNum = points.size() - 1;
        // Averages every vertex except the repeated closing one. For example, (0,0), (0,2), (3,1)
        // plus the closing (0,0) sums to latitude 3 and longitude 3 over 3 points, giving (1,1).
        // NumX holds latitude and NumY holds longitude.
        for (int i = 0; i < pointsNum; i++) {
            NumX += points.get(i).latitude;
            NumY += points.get(i).longitude;
        }
        LatLng newPoint = null;
        newPoint = new LatLng(NumX / pointsNum, NumY / pointsNum);
        return newPoint;
    }

    public View getNameMarker(String name) {
        View view = getLayoutInflater().inflate(R.layout.activity_name_marker, null);
        ((TextView) view.findViewById(R.id.textName)).setText(name);
        return view;
    }

    /**
     * Large marker view with its text shown. It is paired with getMarkerMultiViewLatest, which
     * hides the same text, so zoom switches between labelled and compact forms.
     */
    protected View getMarkerMultiViewLatestLarge(String name) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_latest, null);
        TextView textView = view.findViewById(R.id.textContent);
        textView.setText(name);
        textView.setVisibility(View.VISIBLE);
        return view;
    }

    protected View getMarkerMultiViewLatest(String name) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_latest, null);
        TextView textView = view.findViewById(R.id.textContent);
        textView.setText(name);
        textView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Count icon for the older realtime path: the number of people followed by a suffix.
     */
    protected View getMarkerMultiView(int size) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_multi, null);
        TextView textView = view.findViewById(R.id.textCount);
        String showMulti = size + "人";
        textView.setText(showMulti);
        return view;
    }

    protected View getMarkerSingleView(String name) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_single, null);
        TextView textView = view.findViewById(R.id.textName);

        textView.setText(name);
        return view;
    }

    protected View getMarkerMultiManagerView(int size) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_multi_manager, null);
        TextView textView = view.findViewById(R.id.textCount);
        String showName = size + "人,";
        textView.setText(showName);
        return view;
    }

    protected View getMarkerSingleManagerView( String name) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_single_manager, null);
        TextView textView = view.findViewById(R.id.textName);
        textView.setText(name);
        return view;
    }

    /**
     * Joins all names in the area with an ideographic enumeration comma, with no separator after
     * the last name.
     */
    protected View getGarageMarkerMulti(List<RealTimeDataBean> beanList) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_latest_new, null);
        TextView textView = view.findViewById(R.id.textContent);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < beanList.size(); i++) {
            RealTimeDataBean realTimeDataBean = beanList.get(i);

            if (i == beanList.size() - 1) {
                buffer.append(realTimeDataBean.name);
            } else {
                buffer.append(realTimeDataBean.name + "、");
            }

        }
        textView.setText(buffer.toString());
        return view;
    }

    protected View getGarageMarkerSingle(String name) {
        View view = getLayoutInflater().inflate(R.layout.marker_view_latest, null);
        TextView textView = view.findViewById(R.id.textContent);
        textView.setText(name);
        return view;
    }

    /**
     * fragment显示或隐藏时调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown, a changed project forces a full refreshView; otherwise polling just
        // restarts. When hidden, ClickUtils.lastClickTime2 is reset to 0. The map visibility
        // follows in both cases.
        super.onHiddenChanged(hidden);

        if (!hidden) {//fragment显示时，请求保安实时数据
            isNeedRequest = true;
            if (ConfigManager.isChangedProjectHomePage) {
                ConfigManager.isChangedProjectHomePage = false;
                refreshView();
            } else {
                getRealTimeData();
            }

        } else {
            ClickUtils.lastClickTime2 = 0;
        }

        doMapHidden(hidden);

    }

    /**
     * Clears the garage list so the next garage response takes the first-load branch and rebuilds
     * the park entry. aMap.clear removes every overlay, including labels and the ground image,
     * before the map detail and realtime data are requested again.
     */
    @Override
    public void refreshView() {
        ConfigManager.isChangedProjectHomePage = false;
        currentGaragePosition = 0;
        realtimeEventList.clear();
        garageNameList.clear();
        if (aMap != null) {
            aMap.clear();
        }
        getMapLayerDetail();
        getRealTimeData();
    }

    /**
     * Showing sets the map visible at once and again after 500 ms. Hiding waits 500 ms before
     * making it INVISIBLE, so it keeps its size.
     */
    public void doMapHidden(boolean isHidden) {
        if (mMapView != null) {
            if (!isHidden) {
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

    @OnClick({R.id.layoutOnBoardNumber, R.id.layoutWorkTotalTime, R.id.layoutAreaCoverInfo, R.id.layoutNoLocation, R.id.layoutToCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAreaCoverInfo:
            case R.id.layoutWorkTotalTime:
                // The area-cover screen opens only for projects without tasks. setArrowGone hides
                // the hint arrow under the same condition.
                if (!ConfigManager.isHasTaskProject) {
                    clickAgentCount("5");
                    startActivity(new Intent(getActivity(), AreaCoverInfoActivity.class));
                }
                break;
            case R.id.layoutNoLocation:
                noLocationInfoRequest();
                break;
            case R.id.layoutOnBoardNumber:
                if (SPHelper.getClockInStatisticHasPermission()) {
                    clickAgentCount("26");
                    startActivity(new Intent(getActivity(), ClockInStatisticsActivity.class));
                } else {
                    Toasty.warning(getActivity(), "您暂无考勤统计权限，无法查看").show();
                }
                break;
            // Recentres on the unshifted community centre at zoom 17 without animation.
            case R.id.layoutToCenter:
                clickAgentCount("13");
                if (aMap != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.CENTER_LATLNG_NO_LOCATION, MAP_ZOOM_DEFAULT));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the work-time arrow only when the area-cover screen can be opened, mirroring the check
     * in onViewClicked.
     */
    public void setArrowGone() {
        if (!ConfigManager.isHasTaskProject) {
            imageTotalWorkTime.setVisibility(View.VISIBLE);
        } else {
            imageTotalWorkTime.setVisibility(View.GONE);
        }
    }

    private void noLocationInfoRequest() {
        clickAgentCount("11");
        // Passes the latest incredible person ids from the V2 response, which are null until that
        // response has arrived.
        Intent intent = new Intent(getActivity(), NoLocationListActivity.class);
        intent.putExtra("incrediblePersonIdList", incrediblePersonIdList);
        startActivity(intent);
    }

    /**
     * View scale animations over 100 ms between 1.0 and 1.4 in each direction. fillAfter keeps the
     * end scale after they finish.
     */
    private void initAnimation() {
        smallAnimation = new android.view.animation.ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f);
        smallAnimation.setDuration(100);
        smallAnimation.setFillAfter(true);
        largeAnimation = new android.view.animation.ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f);
        largeAnimation.setDuration(100);
        largeAnimation.setFillAfter(true);
    }

    ///////////////////////////////////////////////////////////////////////////
// 地图操作
///////////////////////////////////////////////////////////////////////////
    private void setClickedMarkerAnim() {
        // Shrinks the current marker from 1.4 back to 1.0 at once. setNotClickedMarkerAnim below
        // does the reverse, matching the 1.4 scale markers get when they are created.
        if (mCurrentMemMarker != null) {
            com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f);
            scaleAnimation.setDuration(0);//设置动画持续时间
            scaleAnimation.setFillMode(1);
            mCurrentMemMarker.setAnimation(scaleAnimation);
        }
    }

    private void setNotClickedMarkerAnim() {
        if (mCurrentMemMarker != null) {
            com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
            scaleAnimation.setDuration(0);//设置动画持续时间
            scaleAnimation.setFillMode(1);
            mCurrentMemMarker.setAnimation(scaleAnimation);
        }
    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity data) {
    }

    @Override
    public void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> entity) {

    }

    @Override
    public void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> entity) {

    }

    /**
     * Incredible track results open the no-location dialog, which gets the activity's saved state
     * for its own map.
     */
    @Override
    public void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> entity) {
        if (entity != null) {
            List<InCredibleTrackBean> data = entity.data;
            if (data != null) {
                showNoLocationDetail(data);
            }
        }
    }

    private void showNoLocationDetail(List<InCredibleTrackBean> list) {
        final NoLocationListDialog noLocationListDialog = new NoLocationListDialog(getActivity(), R.style.mapDialog, inflater, list, ((MainNewActivity) getActivity()).savedInstanceState);
        noLocationListDialog.setCanceledOnTouchOutside(false);
        noLocationListDialog.show();
    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean>> entity) {

    }

    /**
     * Main realtime callback. It updates the online and offline counts, refills
     * garagePersonDataList, rebuilds the markers as compact/large pairs and finally requests the
     * garage list.
     */
    @Override
    public void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> entity) {
        if (entity != null) {
            RealTimeDataBeanV2 data = entity.data;
            int credibleCount = data.credibleCount;
            int incredibleCount = data.incredibleCount;
            incrediblePersonIdList = data.incrediblePersonIdList;
            textOnlinePerson.setText("X " + credibleCount);
            textOfflinePerson.setText("X " + incredibleCount);
            // The no-location entry only appears when at least one person is counted as
            // incredible.
            if (incredibleCount == 0) {
                layoutNoLocation.setVisibility(View.GONE);
            } else {
                layoutNoLocation.setVisibility(View.VISIBLE);
            }
            List<RealTimeDataBean> realTimeLocationResponses = data.realTimeLocationResponses;
            // Only credible people in garage areas are kept, with test names filtered as
            // elsewhere. These are the people later placed inside garage drawings.
            garagePersonDataList.clear();
            if (realTimeLocationResponses != null) {
                if (realTimeLocationResponses.size() > 0) {
                    if (!SPHelper.getIsTestModel()) {
                        for (int i = 0; i < realTimeLocationResponses.size(); i++) {
                            RealTimeDataBean realTimeDataBean = realTimeLocationResponses.get(i);
                            if (!TextUtils.isEmpty(realTimeDataBean.name)) {
                                if (!realTimeDataBean.name.contains("test")) {
                                    if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE && realTimeDataBean.isCredible == 1) {
                                        garagePersonDataList.add(realTimeDataBean);
                                    }
                                }
                            } else {
                                if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE && realTimeDataBean.isCredible == 1) {
                                    garagePersonDataList.add(realTimeDataBean);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < realTimeLocationResponses.size(); i++) {
                            RealTimeDataBean realTimeDataBean = realTimeLocationResponses.get(i);
                            if (realTimeDataBean.resourceType == Constants.GARAGE_AREA_TYPE && realTimeDataBean.isCredible == 1) {
                                garagePersonDataList.add(realTimeDataBean);
                            }
                        }
                    }

                }
            }


            //清空所有数据,防止重复添加
            realTimeDataBelongsBeanList.clear();
            cleanAllMarkers();
            markerList.clear();
            // Both marker lists are emptied after their markers leave the map, so showMarkerName
            // and marker clicks only see the new set.
            markerLargeList.clear();
            if (realTimeLocationResponses != null && realTimeLocationResponses.size() > 0) {

                List<RealTimeLatLngBean> tempList = new ArrayList<>();
                for (int i = 0; i < realTimeLocationResponses.size(); i++) {
                    RealTimeDataBean realTimeDataBean = realTimeLocationResponses.get(i);
                    RealTimeLatLngBean realTimeLatLngBean = new RealTimeLatLngBean(realTimeDataBean.latitude, realTimeDataBean.longitude);
                    tempList.add(realTimeLatLngBean);
                }

                HashSet h = new HashSet(tempList);//利用set不重复的原理去即获取经纬度数组
                tempList.clear();
                tempList.addAll(h);

                for (int i = 0; i < tempList.size(); i++) {
                    RealTimeLatLngBean realTimeLatLngBean = tempList.get(i);

                    RealTimeDataBelongsBean realTimeDataBelongsBean = new RealTimeDataBelongsBean();
                    realTimeDataBelongsBean.latLngBean = realTimeLatLngBean;

                    List<RealTimeDataBean> childTempList = new ArrayList<>();

                    for (int j = 0; j < realTimeLocationResponses.size(); j++) {
                        RealTimeDataBean realTimeDataBean = realTimeLocationResponses.get(j);
                        if (realTimeDataBean.latitude == realTimeLatLngBean.latitude && realTimeDataBean.longitude == realTimeLatLngBean.longitude) {
                            //可信轨迹
                            if (realTimeDataBean.isCredible == 1) {
                                if (!SPHelper.getIsTestModel()) {
                                    if (!TextUtils.isEmpty(realTimeDataBean.name)) {
                                        if (!realTimeDataBean.name.contains("test")) {
                                            childTempList.add(realTimeDataBean);
                                        }
                                    } else {
                                        childTempList.add(realTimeDataBean);
                                    }
                                } else {
                                    childTempList.add(realTimeDataBean);
                                }
                            }

                        }
                    }

                    realTimeDataBelongsBean.dataList = childTempList;

                    realTimeDataBelongsBeanList.add(realTimeDataBelongsBean);

                }

                for (int i = 0; i < realTimeDataBelongsBeanList.size(); i++) {
                    RealTimeDataBelongsBean realTimeDataBelongsBean = realTimeDataBelongsBeanList.get(i);
                    RealTimeLatLngBean realTimeLatLngBean = realTimeDataBelongsBean.latLngBean;
                    List<RealTimeDataBean> dataList = realTimeDataBelongsBean.dataList;

                    Marker marker = null;
                    Marker markerLarge = null;

                    if (dataList.size() > 1) {//多个人
                        //判断当前名字是几个
                        int nameSize = getNameSize(dataList);

                        // Each multi-person group gets a compact and a large marker at the same
                        // spot, both titled MARKER_TITLE and labelled with the person count. The
                        // anchor (0, 0.5) puts the icon's left edge, at mid-height, on the
                        // position.
                        LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                        final MarkerOptions multiOption = new MarkerOptions();
                        multiOption.position(latLng);
                        multiOption.anchor(0, 0.5f);
                        String personName = nameSize + "人";
                        multiOption.icon(fromView(getMarkerMultiViewLatest(personName)));
                        if (aMap != null) {
                            marker = aMap.addMarker(multiOption);
                            marker.setTitle(MARKER_TITLE);
                            markerList.add(marker);

                            MarkerOptions multiOption2 = new MarkerOptions();
                            multiOption2.position(latLng);
                            multiOption2.anchor(0, 0.5f);
                            multiOption2.icon(fromView(getMarkerMultiViewLatestLarge(personName)));
                            markerLarge = aMap.addMarker(multiOption2);
                            markerLarge.setVisible(false);
                            markerLarge.setTitle(MARKER_TITLE);
                            markerLargeList.add(markerLarge);


                            //创建Animation对象
                            com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
                            scaleAnimation.setDuration(0);//设置动画持续时间
                            scaleAnimation.setFillMode(1);
                            marker.setAnimation(scaleAnimation);
                        }
                    } else if (dataList.size() == 1) {//一个人
                        RealTimeDataBean realTimeDataBean = dataList.get(0);

                        // A single person with signal 0 is drawn only if isRegion is 1. Managers
                        // (personType 0) get a fixed prefix before their name on both the compact
                        // and large views.
                        if (realTimeDataBean.signal == 0) {
                            LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                            if (realTimeDataBean.isRegion == 1) {
                                final MarkerOptions singleOption = new MarkerOptions();
                                singleOption.position(latLng);
                                singleOption.anchor(0, 0.5f);

                                final MarkerOptions singleOption2 = new MarkerOptions();
                                singleOption2.position(latLng);
                                singleOption2.anchor(0, 0.5f);

                                View singleOptionView;
                                View singleOptionViewLarge;
                                if (realTimeDataBean.personType != null) {
                                    if (realTimeDataBean.personType == 0) {
                                        String name = "主-" + realTimeDataBean.name;
                                        singleOptionView = getMarkerMultiViewLatest(name);
                                        singleOptionViewLarge = getMarkerMultiViewLatestLarge(name);
                                    } else {
                                        singleOptionView = getMarkerMultiViewLatest(realTimeDataBean.name);
                                        singleOptionViewLarge = getMarkerMultiViewLatestLarge(realTimeDataBean.name);
                                    }
                                } else {
                                    singleOptionView = getMarkerMultiViewLatest(realTimeDataBean.name);
                                    singleOptionViewLarge = getMarkerMultiViewLatestLarge(realTimeDataBean.name);
                                }

                                if (aMap != null) {
                                    singleOption.icon(fromView(singleOptionView));
                                    marker = aMap.addMarker(singleOption);
                                    markerList.add(marker);

                                    singleOption2.icon(fromView(singleOptionViewLarge));
                                    markerLarge = aMap.addMarker(singleOption2);
                                    markerLarge.setVisible(false);
                                    markerLargeList.add(markerLarge);
                                    //创建Animation对象
                                    com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
                                    scaleAnimation.setDuration(0);//设置动画持续时间
                                    scaleAnimation.setFillMode(1);
                                    marker.setAnimation(scaleAnimation);
                                }

                            }
                        } else {//添加文本框

                            // With a non-zero signal, a comma-separated name gives a titled count
                            // pair. Otherwise the person's name labels the pair, with the manager
                            // prefix when personType is 0. The resulting markers are added to the
                            // lists after the branches, with null checks since aMap may be null.
                            if (!TextUtils.isEmpty(realTimeDataBean.name)) {
                                if (realTimeDataBean.name.contains(",")) {
                                    //多个名字
                                    String[] nameArrays = realTimeDataBean.name.split(",");
                                    int nameSize = nameArrays.length;
                                    LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                                    final MarkerOptions multiOption = new MarkerOptions();
                                    multiOption.position(latLng);
                                    multiOption.anchor(0, 0.5f);

                                    final MarkerOptions multiOption2 = new MarkerOptions();
                                    multiOption2.position(latLng);
                                    multiOption2.anchor(0, 0.5f);

                                    if (aMap != null) {
                                        String name = nameSize + "人";
                                        multiOption.icon(fromView(getMarkerMultiViewLatest(name)));
                                        marker = aMap.addMarker(multiOption);
                                        marker.setTitle(MARKER_TITLE);

                                        multiOption2.icon(fromView(getMarkerMultiViewLatestLarge(name)));
                                        markerLarge = aMap.addMarker(multiOption2);
                                        markerLarge.setTitle(MARKER_TITLE);
                                    }


                                } else {
                                    //单个名字
                                    LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                                    final MarkerOptions singleOption = new MarkerOptions();
                                    singleOption.position(latLng);
                                    singleOption.anchor(0, 0.5f);

                                    final MarkerOptions singleOption2 = new MarkerOptions();
                                    singleOption2.position(latLng);
                                    singleOption2.anchor(0, 0.5f);

                                    View singleOptionView;
                                    View singleOptionViewLarge;
                                    if (realTimeDataBean.personType != null) {

                                        if (realTimeDataBean.personType == 0) {
                                            String name = "主-" + realTimeDataBean.name;
                                            singleOptionView = getMarkerMultiViewLatest(name);
                                            singleOptionViewLarge = getMarkerMultiViewLatestLarge(name);
                                        } else {
                                            singleOptionView = getMarkerMultiViewLatest(realTimeDataBean.name);
                                            singleOptionViewLarge = getMarkerMultiViewLatestLarge(realTimeDataBean.name);
                                        }
                                    } else {
                                        singleOptionView = getMarkerMultiViewLatest(realTimeDataBean.name);
                                        singleOptionViewLarge = getMarkerMultiViewLatestLarge(realTimeDataBean.name);
                                    }

                                    if (aMap != null) {
                                        singleOption.icon(fromView(singleOptionView));
                                        marker = aMap.addMarker(singleOption);

                                        singleOption2.icon(fromView(singleOptionViewLarge));
                                        markerLarge = aMap.addMarker(singleOption2);
                                    }

                                }
                            } else {
                                //单个名字
                                LatLng latLng = new LatLng(realTimeLatLngBean.latitude, realTimeLatLngBean.longitude);
                                final MarkerOptions singleOption = new MarkerOptions();
                                singleOption.position(latLng);
                                singleOption.anchor(0, 0.5f);

                                final MarkerOptions singleOption2 = new MarkerOptions();
                                singleOption2.position(latLng);
                                singleOption2.anchor(0, 0.5f);

                                View singleOptionView;
                                View singleOptionViewLarge;
                                if (realTimeDataBean.personType != null) {

                                    if (realTimeDataBean.personType == 0) {
                                        String name = "主-" + realTimeDataBean.name;
                                        singleOptionView = getMarkerMultiViewLatest(name);
                                        singleOptionViewLarge = getMarkerMultiViewLatestLarge(name);
                                    } else {
                                        singleOptionView = getMarkerMultiViewLatest(realTimeDataBean.name);
                                        singleOptionViewLarge = getMarkerMultiViewLatestLarge(realTimeDataBean.name);
                                    }
                                } else {
                                    singleOptionView = getMarkerMultiViewLatest(realTimeDataBean.name);
                                    singleOptionViewLarge = getMarkerMultiViewLatestLarge(realTimeDataBean.name);
                                }

                                if (aMap != null) {
                                    singleOption.icon(fromView(singleOptionView));
                                    marker = aMap.addMarker(singleOption);

                                    singleOption2.icon(fromView(singleOptionViewLarge));
                                    markerLarge = aMap.addMarker(singleOption2);
                                }
                            }


                            if (marker != null) {
                                markerList.add(marker);
                            }
                            if (markerLarge != null) {
                                markerLarge.setVisible(false);
                                markerLargeList.add(markerLarge);
                            }

                            if (marker != null) {
                                //创建Animation对象
                                com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
                                scaleAnimation.setDuration(0);//设置动画持续时间
                                scaleAnimation.setFillMode(1);
                                marker.setAnimation(scaleAnimation);
                            }

                        }
                    }

                }

                // Applies the current zoom to the new markers at once; otherwise the freshly added
                // large markers would stay hidden until the camera next moved.
                if (aMap != null) {
                    float zoom = aMap.getCameraPosition().zoom;
                    if (zoom >= (MAP_ZOOM_MIN + 1.3f)) {
                        showMarkerName(true);
                    } else {
                        showMarkerName(false);
                    }
                }


            }
            mPresenter.getGarageAreaList(128L, SPHelper.getProjectId());
        }
    }


    private void onMarkerClickOption(Marker marker) {
        clickAgentCount("2");
        // Looks up the people for the tapped marker's position. Comma-separated names are split so
        // each person gets a row with the shared resource name and timestamp, and a null
        // personType counts as 0. The local list shadows the field of the same name.
        List<RealTimeDataBean> realTimeDataBelongsBeanList = getRealTimeDataByMarkerPosition(marker);
        if (realTimeDataBelongsBeanList != null && realTimeDataBelongsBeanList.size() > 0) {

            List<String> nameList = new ArrayList<>();
            List<Integer> personTypeList = new ArrayList<>();
            List<String> resourceNameList = new ArrayList<>();
            List<Long> timestampList = new ArrayList<>();

            for (int i = 0; i < realTimeDataBelongsBeanList.size(); i++) {
                RealTimeDataBean realTimeDataBean = realTimeDataBelongsBeanList.get(i);
                String name = realTimeDataBean.name;
                if (!TextUtils.isEmpty(name) && name.contains(",")) {
                    String[] split = name.split(",");
                    String resourceName = realTimeDataBean.resourceName;
                    long timestamp = realTimeDataBean.deviceTimestamp;
                    Integer personIconType = realTimeDataBean.personType;
                    if (personIconType == null) {
                        personIconType = 0;
                    }

                    for (int a = 0; a < split.length; a++) {
                        nameList.add(split[a]);
                        resourceNameList.add(resourceName);
                        timestampList.add(timestamp);
                        personTypeList.add(personIconType);
                    }
                } else {
                    nameList.add(realTimeDataBean.name);
                    resourceNameList.add(realTimeDataBean.resourceName);
                    timestampList.add(realTimeDataBean.deviceTimestamp);
                    Integer personIconType = realTimeDataBean.personType;
                    if (personIconType == null) {
                        personIconType = 0;
                    }

                    personTypeList.add(personIconType);
                }
            }

            List<FlowBean> flowBeanList = new ArrayList<>();
            for (int i = 0; i < nameList.size(); i++) {
                FlowBean flowBean = new FlowBean();
                flowBean.name = nameList.get(i);
                flowBean.personType = personTypeList.get(i);
                flowBean.resourceName = resourceNameList.get(i);
                flowBean.timestamp = timestampList.get(i);
                flowBeanList.add(flowBean);
            }

            HomeRealtimePersonDialog realtimePersonDialog = new HomeRealtimePersonDialog(getActivity(), inflater).builder();
            realtimePersonDialog.show();
            realtimePersonDialog.initFlowList(flowBeanList);
        }
    }

    /**
     * Matches the marker position to a stored group by exact double equality and returns the first
     * match. With no match it returns an empty list, which leaves onMarkerClickOption doing
     * nothing.
     */
    private List<RealTimeDataBean> getRealTimeDataByMarkerPosition(Marker marker) {
        LatLng latLng = marker.getOptions().getPosition();
        for (int i = 0; i < realTimeDataBelongsBeanList.size(); i++) {
            RealTimeDataBelongsBean realTimeDataBelongsBean = realTimeDataBelongsBeanList.get(i);
            RealTimeLatLngBean realTimeLatLngBean = realTimeDataBelongsBean.latLngBean;
            if (realTimeLatLngBean.latitude == latLng.latitude && realTimeLatLngBean.longitude == latLng.longitude) {
                return realTimeDataBelongsBean.dataList;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Builds one dialog row per person in a garage area, without splitting names. personType is
     * passed through as is, including null.
     */
    private void onImageClick(List<RealTimeDataBean> list) {
        List<String> nameList = new ArrayList<>();
        List<String> resourceNameList = new ArrayList<>();
        List<Long> timestampList = new ArrayList<>();
        List<Integer> personTypeList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            RealTimeDataBean realTimeDataBean = list.get(i);
            nameList.add(realTimeDataBean.name);
            resourceNameList.add(realTimeDataBean.resourceName);
            timestampList.add(realTimeDataBean.deviceTimestamp);
            personTypeList.add(realTimeDataBean.personType);
        }

        List<FlowBean> flowBeanList = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            FlowBean flowBean = new FlowBean();
            flowBean.name = nameList.get(i);
            flowBean.resourceName = resourceNameList.get(i);
            flowBean.timestamp = timestampList.get(i);
            flowBean.personType = personTypeList.get(i);
            flowBeanList.add(flowBean);
        }

        HomeRealtimePersonNewDialog realtimePersonDialog = new HomeRealtimePersonNewDialog(getActivity(), inflater).builder();
        realtimePersonDialog.show();
        realtimePersonDialog.initFlowList(flowBeanList);
    }

}
