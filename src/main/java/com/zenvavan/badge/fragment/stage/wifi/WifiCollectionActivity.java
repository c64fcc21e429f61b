/*
 * Records Wi-Fi signal fingerprints at a point the user picks inside a building floor or a garage
 * area, and uploads them through UploadWifiInfoPresenter. On start it asks for permissions,
 * registers GNSS status listeners to count GPS satellites, and loads the building tree and the
 * garage maps. The user picks a map type, a building-unit-floor or garage area, and a point
 * number, then confirms. The activity then loops Wi-Fi scans, appending filtered results each
 * round, until the loading dialog reports its dismissal. At that point the results are averaged
 * per BSSID, sorted, shown and sent as one JSON body. Shared state ties the steps together:
 * scanResultList, macList, isCanAdd, mWifiManager and the picker option lists.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.BlackListActivity;
import com.zenvavan.badge.activity.OptimizeWifiActivity;
import com.zenvavan.badge.adapter.WifiAdapter;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.HomeMoreOptionDialog;
import com.zenvavan.badge.dialog.LoadingDialog;
import com.zenvavan.badge.dialog.LocationConfirmDialog;
import com.zenvavan.badge.dialog.SelectMapDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.entity.WifiResultEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.interfaces.OnProgressDismissListener;
import com.zenvavan.badge.mvp.contract.UploadWifiInfoContract;
import com.zenvavan.badge.mvp.presenter.UploadWifiInfoPresenter;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.LocationUtils;
import com.zenvavan.badge.utils.NetworkUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * wifi采集/点位标定
 */

public class WifiCollectionActivity extends BaseMvpActivity<UploadWifiInfoPresenter> implements UploadWifiInfoContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerWifi)
    RecyclerView recyclerWifi;
    @BindView(R.id.layoutSelectBuilding)
    LinearLayout layoutSelectBuilding;
    @BindView(R.id.layoutSelectGarageArea)
    LinearLayout layoutSelectGarageArea;
    @BindView(R.id.textMap)
    TextView textMap;
    @BindView(R.id.textFloor)
    TextView textFloor;
    @BindView(R.id.textGarageArea)
    TextView textGarageArea;
    /**
     * Holds the point number as text. pointLocationAdd and pointLocationReduce parse it as an int,
     * so it must always hold an integer string such as "1" or "-1".
     */
    @BindView(R.id.editLayerPosition)
    TextView editLayerPosition;
    @BindView(R.id.textSearch)
    TextView textSearch;



    /**
     * Written by whichever GNSS path is active, the GnssStatus callback on API 24 and above or the
     * GpsStatus listener below that.
     */
    @BindView(R.id.textSatelliteNumber)
    TextView textSatelliteNumber;


    /**
     * Built in initRecyclerView over scanResultList. calculateCount refreshes it with
     * notifyDataSetChanged after replacing that list's contents.
     */
    private WifiAdapter adapter;
    /**
     * During a collection run this list gathers every accepted ScanResult from every scan round,
     * so one BSSID can appear many times. calculateCount then collapses it to one averaged entry
     * per BSSID, and uploadWifiInfo serialises that final form.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();
    /**
     * Assigned only inside isWiFiActive. startSearch and the receiver dereference it, so
     * isWiFiActive must run before any scan; scanAndUploadClick and the permission callback both
     * call it first.
     */
    private WifiManager mWifiManager;
    /**
     * Created fresh for each collection run in showLoadingProgressDialog and null before the first
     * run, which is why hideLoading checks it.
     */
    private LoadingDialog loadingProgressDialog;
    /**
     * The BSSID of each accepted result, added in step with scanResultList and so holding
     * duplicates across rounds. calculateCount reduces it to the distinct set and uses it as the
     * grouping key.
     */
    private List<String> macList = new ArrayList<>();

    /**
     * Choices offered by selectPointLocation. There is no "0", which matches pointLocationAdd and
     * pointLocationReduce jumping straight between -1 and 1.
     */
    public static final  String[] NUMBER_ARR = {"-1", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Registered in init through registerReceiver() and unregistered in onDestroy.
     */
    private WifiReceiver receiver;
    private LocationManager locationManager;

    /**
     * Index into NUMBER_ARR that the point dialog preselects. The default of 1 is the entry "1",
     * and only the dialog's own click handler changes it.
     */
    private int selectBadgeIndex = 1;
    private int spaceType = 200; //200表示楼栋  201表示车库  选择的是哪种地图

    /**
     * Gate between scan requests and broadcasts. It becomes true only when startScan accepts a
     * request, and the receiver uses up one result batch per true value. The loading dialog's
     * dismiss listener forces it false, so broadcasts arriving after a run ends are ignored.
     */
    private boolean isCanAdd = false;
    /**
     * Request codes used to tell apart returns from the location and Wi-Fi settings screens in
     * onActivityResult.
     */
    public static final int REQUEST_GPS = 1001;
    public static final int REQUEST_OPEN_WIFI = 1002;

    /**
     * Created during activity construction on the main thread, so it posts to the main looper.
     * drawGarageArea uses it to touch views.
     */
    private Handler handler = new Handler();

    /**
     * Only buildings that have at least one unit with floor entries, sorted by sortList. Index i
     * here matches options1Items, options2Items and options3Items at index i.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();

    //选择楼栋 楼栋-单元-楼层 start
    private OptionsPickerView buildingPicker;
    /**
     * Parallel lists for the three-level picker. options2Items.get(i) holds the unit names of
     * buildingList.get(i).childrenNew, and options3Items.get(i).get(j) holds the floor names of
     * that unit, so picker indexes can be used directly on buildingList.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * The last confirmed picker indexes, passed back to setSelectOptions so the wheels reopen on
     * the previous choice.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectOptions3 = 0;

    //选择的楼栋
    private String building;
    //选择的单元
    private String unit;
    //选择的楼层
    private String floor;
    //选择的楼层Id
    private String floorId;
    //end------------------------

    //选择车库  start-------------
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();
    /**
     * Two-level picker over garageAreaList. The first level holds garage names and the second
     * holds area names of each garage's children.
     */
    private OptionsPickerView garageAreaPicker;
    private List<String> garageAreaOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> garageAreaOptions2Items = new ArrayList<>();
    /**
     * The last confirmed garage picker indexes. selectGarageAreaOptions1 also chooses which map
     * customLayout draws first.
     */
    private int selectGarageAreaOptions1 = 0;
    private int selectGarageAreaOptions2 = 0;
    //选择的车库
    private String garageResourceName;
    //选择的车库编号
    private String garageAreaResourceName;
    /**
     * Sent as resourceId when spaceType is the garage type, together with garageAreaResourceName
     * as resourceName.
     */
    private String selectGarageAreaId;

    /**
     * Map data from getGarageAreaList: image URL, remark and area rectangles.
     * getSelectedGarageBean matches its resourceId against a garage's id from garageAreaList.
     */
    private List<GarageAreaListBean> garageAreaMapList = new ArrayList<>();
    //车库图
    private RelativeLayout layoutDrawGarage;
    /**
     * These views are assigned in the garage picker's customLayout and stay null until that picker
     * is first shown. drawGarageAreaMap is only called from inside that picker, after they are
     * set.
     */
    private ImageView imageGarage;
    private TextView textGarageName;


    //end-----------------
    @Override
    protected int setLayoutId() {
        return R.layout.activity_wifi_collection;
    }

    /**
     * The presenter is attached before getAddressData calls it, and the receiver is registered
     * before any scan can start, so the first scan broadcast is never missed.
     */
    @Override
    protected void init() {
        mPresenter = new UploadWifiInfoPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).navigationBarColor(R.color.white).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        initTitleBar();
        initRecyclerView(recyclerWifi);
        registerReceiver();
        initPermission();
        getAddressData();
    }

    /**
     * All four permissions must be granted. A partial grant or any denial finishes the activity,
     * so every later step may assume fine location access.
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_WIFI_STATE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // initLocationListener must run first, because initLocationManager
                            // registers the callback objects it creates; the other order would
                            // register a null listener.
                            initLocationListener();
                            initLocationManager();
                            // The Wi-Fi check also assigns mWifiManager, which the scan loop needs
                            // later.
                            if (!isWiFiActive(WifiCollectionActivity.this)) {
                                //未打开wifi
                                showOpenWifiDialog();
                            } else {
                                //已打开wifi
                                checkLocationStatus();
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.warning(WifiCollectionActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
                            finish();
                        } else {
                            Toasty.warning(WifiCollectionActivity.this, "获取位置失败").show();
                            finish();
                        }
                    }
                });
    }


    /**
     * Left finishes the screen, right opens the options dialog, and title taps do nothing.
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
                moreOption();
            }
        });
    }


    /**
     * Both options only open another screen; nothing from them returns to this activity.
     */
    private void moreOption() {
        new HomeMoreOptionDialog(this).builder().setOnMoreOptionSelectListener(new HomeMoreOptionDialog.OnMoreOptionSelectListener() {
            @Override
            public void onOptimizeWifiSelect() {
                removeDisturbWifi();
            }

            @Override
            public void onBlackListSelect() {
                blackList();
            }
        }).setCanceledOnTouchOutside(true).show();

    }

    private void blackList() {
        Intent intent = new Intent(this, BlackListActivity.class);
        startActivity(intent);
    }

    private void removeDisturbWifi() {
        Intent intent = new Intent(this, OptimizeWifiActivity.class);
        startActivity(intent);
    }


    //注册wifi监听广播
    private void registerReceiver() {
        receiver = new WifiReceiver();
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // The two-argument call resolves to Context.registerReceiver, not to this no-argument
        // helper, so there is no recursion.
        registerReceiver(receiver, filter);
    }

    /**
     * Receives each SCAN_RESULTS_AVAILABLE broadcast. It acts only while a scan requested by
     * startSearch is pending and the extra reports the results as freshly updated. A false extra
     * means the system returned older cached results, which are skipped.
     */
    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                boolean success = intent.getBooleanExtra(
                        WifiManager.EXTRA_RESULTS_UPDATED, false);
                // isCanAdd is cleared before reading, so a duplicate broadcast cannot append the
                // same batch again before the next scan request is accepted.
                if (isCanAdd&&success) {//重新添加到列表中
                    isCanAdd = false;
                    List<ScanResult> scanWifiList = mWifiManager.getScanResults();
                    if (scanWifiList != null && scanWifiList.size() > 0) {
                        for (int i = 0; i < scanWifiList.size(); i++) {
                            ScanResult scanResult = scanWifiList.get(i);
                            //wifi频率转换为wifi信道数
                            int channelByFrequency = NetworkUtils.getChannelByFrequency(scanResult.frequency);

                            //只保留信号较强的2.4G信道(1-13)wifi
                            if (Math.abs(scanResult.level) < 90 && channelByFrequency >= 1 && channelByFrequency <= 13) {
                                scanResultList.add(scanResult);
                                macList.add(scanResult.BSSID);
                            }
                        }
                    }
                    // Requests the next round straight away, which makes the loop. It ends when
                    // startScan refuses a request or the dismiss listener clears isCanAdd, and
                    // scanResultList keeps whatever was gathered by then.
                    startSearch();
                }
            }
        }
    }


    /**
     * The adapter is handed scanResultList, which calculateCount later refills in place before
     * calling notifyDataSetChanged.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WifiAdapter(this, scanResultList);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 执行上传wifi信息
     */
    private void doUpload() {

        // Runs after calculateCount, so the list holds one averaged entry per BSSID. If no result
        // passed the filter in any round, nothing is sent and the user is told.
        if (scanResultList.size() > 0) {
            loadingProgressDialog.refreshView();
            uploadWifiInfo();
        } else {
            loadingProgressDialog.dismiss();
            Toasty.info(this, "周边无可用wifi信号").show();
        }
    }


    /**
     * 上传wifi信息
     */
    private void uploadWifiInfo() {
        // Repeats the checks of scanAndUploadClick; any failing check shows a warning and returns
        // without building a request.
        String selectMap = textMap.getText().toString();
        String floorPosition = editLayerPosition.getText().toString();
        // This local shadows the building field, which is why the field is written as
        // this.building below.
        String building = textFloor.getText().toString();
        String garageArea = textGarageArea.getText().toString();

        if (TextUtils.isEmpty(selectMap)) {
            Toasty.warning(this, "请选择地图").show();
            return;
        }
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(building)) {
                Toasty.warning(this, "请选择楼栋-单元-楼层").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(garageArea)) {
                Toasty.warning(this, "请选择车库区域").show();
                return;
            }
        }

        if (TextUtils.isEmpty(floorPosition)) {
            Toasty.warning(this, "请输入点位名称").show();
            return;
        }

        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("projectId",SPHelper.getProjectId());
            mainObject.put("positionName",floorPosition);
            // satelliteNumber is only set by makeGnssStatus on API 24 and above. On the older
            // GpsStatus path only the label changes, so 0 is sent there.
            mainObject.put("gpsNum",satelliteNumber);

            String building1;
            String unit1;
            String floor1;

            String resourceName;
            // Strips one trailing character from the building and floor names and two from the
            // unit name, the same suffix lengths getNumber1 and getNumber2 drop. Example: "7x",
            // "2yz" and "15w" give "7-2-15". A name shorter than its suffix makes substring throw
            // StringIndexOutOfBoundsException.
            if(spaceType == Constants.BUILDING_SPACE_TYPE){
                building1 = this.building.substring(0,this.building.length() - 1);
                unit1 = unit.substring(0,unit.length() - 2);
                floor1 = floor.substring(0,floor.length() - 1);

                resourceName = building1 + "-" + unit1 + "-" + floor1;

                mainObject.put("resourceId", floorId);
                mainObject.put("resourceName", resourceName);
            }else {
                // Garage mode sends the area id and area name stored by selectGarageArea instead
                // of the building fields.
                mainObject.put("resourceId", selectGarageAreaId);
                mainObject.put("resourceName", garageAreaResourceName);
            }

            // One object per averaged result. Each repeats the building, unit and floor fields,
            // which in garage mode hold the last building selection or null if none was made.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < scanResultList.size(); i++) {
                ScanResult scanResult = scanResultList.get(i);

                JSONObject object2 = new JSONObject();
                object2.put("building", this.building);
                object2.put("unit", unit);
                object2.put("floor", floor);
                object2.put("floorPosition", floorPosition);

                object2.put("wifiMacAddress", scanResult.BSSID);
                object2.put("wifiLevel", scanResult.level);
                // Hidden networks report an empty SSID, so a fixed placeholder label is sent
                // instead of an empty string.
                if (!TextUtils.isEmpty(scanResult.SSID)) {
                    object2.put("ssid", scanResult.SSID);
                } else {
                    object2.put("ssid", "未知来源");
                }
                jsonArray.put(object2);
            }

            mainObject.put("macList",jsonArray);

            // Uses OkHttp 3's create(MediaType, String) to wrap the JSON text as a UTF-8 JSON body
            // for the presenter.
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), mainObject.toString());
            mPresenter.uploadWifiInfo(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * ButterKnife routes clicks on all seven listed views to this method, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.layoutSelectMap, R.id.layoutSelectBuilding, R.id.editLayerPosition,
            R.id.textSearch, R.id.layoutReduce, R.id.layoutAdd,R.id.layoutSelectGarageArea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectMap:
                //选择地图
                selectMap();
                break;
            case R.id.layoutSelectBuilding:
                //选择楼栋 楼栋-单元-楼层
                hideSoftKeyboard(this);
                // The options lists are filled by getBuildingData only after the building list
                // response arrives, so before that, or when no building survives filtering, the
                // picker is not opened.
                if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                    selectBuildingUnitFloor();
                } else {
                    Toasty.warning(this,"楼栋数据出错").show();
                }
                break;
            case R.id.layoutSelectGarageArea:
                //选择车库区域
                hideSoftKeyboard(this);
                // garageAreaOptions2Items gains an entry only for garages with named areas, so an
                // empty list means there is nothing to choose.
                if (garageAreaOptions1Items.size() > 0 && garageAreaOptions2Items.size() > 0) {
                    selectGarageArea();
                } else {
                    Toasty.warning(this,"暂无车库数据").show();
                }
                break;
            case R.id.editLayerPosition:
                //点位选择
                selectPointLocation();
                break;
            case R.id.layoutReduce:
                //点位递减
                pointLocationReduce();
                break;
            case R.id.layoutAdd:
                //点位递增
                pointLocationAdd();
                break;
            case R.id.textSearch:
                //扫描与上传
                checkLocationStatusAndUpload();
                break;
            default:
                break;
        }
    }

    /**
     * 选择点位
     */
    private void selectPointLocation() {
        // Choosing an entry writes NUMBER_ARR[which] into the point field and remembers the index
        // for next time. The list closes on the first tap because it has no confirm button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("点位选择列表");
        builder.setSingleChoiceItems(NUMBER_ARR, selectBadgeIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectBadgeIndex = which;
                editLayerPosition.setText(NUMBER_ARR[which]);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 位置递减
     */
    private void pointLocationReduce() {
        // Steps down while skipping 0: 3 gives 2, 1 gives -1, and -1 gives -2. Integer.parseInt
        // throws NumberFormatException if the field does not hold an integer.
        int positionNumber = Integer.parseInt(editLayerPosition.getText().toString());
        if (positionNumber == 1) {
            editLayerPosition.setText(String.valueOf(positionNumber - 2));
        } else {
            editLayerPosition.setText(String.valueOf(positionNumber - 1));
        }
    }

    /**
     * 位置递增
     */
    private void pointLocationAdd() {
        // Mirror of pointLocationReduce: -2 gives -1, -1 gives 1, and 1 gives 2. It is also called
        // after a successful upload so the next point is ready.
        int positionNumber = Integer.parseInt(editLayerPosition.getText().toString());
        if (positionNumber == -1) {
            editLayerPosition.setText(String.valueOf(positionNumber + 2));
        } else {
            editLayerPosition.setText(String.valueOf(positionNumber + 1));
        }
    }

    /**
     * 选择地图
     */
    private void selectMap() {
        // Sets spaceType to 200 or 201 and shows only the matching selector. A selection already
        // made in the other mode stays in its fields and text view.
        new SelectMapDialog(this).builder().setOnMapSelectListener(new SelectMapDialog.OnMapSelectListener() {
            @Override
            public void onBuildingSelect() {
                spaceType = 200;
                textMap.setText("楼栋地图");
                layoutSelectBuilding.setVisibility(View.VISIBLE);
                layoutSelectGarageArea.setVisibility(View.GONE);
            }

            @Override
            public void onGarageSelect() {
                spaceType = 201;
                textMap.setText("车库地图");
                layoutSelectBuilding.setVisibility(View.GONE);
                layoutSelectGarageArea.setVisibility(View.VISIBLE);
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 定位确认弹窗
     */
    public void showLocationConfirmDialog(String locationText) {
        // Confirming starts one collection run. The loading dialog goes up first, because its
        // dismiss listener is what ends the run. Both lists are then emptied so earlier runs do
        // not leak in, and the first scan is requested.
        LocationConfirmDialog dialogConfirm = new LocationConfirmDialog(
                this, R.style.commonDialog);
        dialogConfirm
                .setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
                    public void onDialogConfirmClick() {
                        hideSoftKeyboard(WifiCollectionActivity.this);
                        showLoadingProgressDialog();
                        scanResultList.clear();
                        macList.clear();
                        startSearch();
                    }
                });
        dialogConfirm.setCancelable(false);
        dialogConfirm.show();
        dialogConfirm.setContent(locationText);
    }

    /**
     * Only prompts when GPS is off on API 23 and above; it never blocks the screen, and older
     * versions are not checked.
     */
    private void checkLocationStatus() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            //定位权限判断
            //获取GPS状态
            if (!LocationUtils.isGpsOpen(this)) {
                showLocationNoticeDialog();
            }
        }
    }


    /**
     * Unlike checkLocationStatus, this gates the run: on API 23 and above with GPS off the user
     * gets the settings prompt and no scan starts.
     */
    private void checkLocationStatusAndUpload() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            //定位权限判断
            //获取GPS状态
            if (!LocationUtils.isGpsOpen(this)) {
                showLocationNoticeDialog();
            } else {
                scanAndUploadClick();
            }
        } else {
            scanAndUploadClick();
        }
    }

    /**
     * The positive button opens location settings, and the return arrives in onActivityResult with
     * REQUEST_GPS, which checks again and prompts again if GPS is still off.
     */
    private void showLocationNoticeDialog() {
        new android.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了更精确的扫描到WIFI,请打开GPS定位")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_GPS);
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * 获取地址数据
     */
    private void getAddressData() {
        // The progress dialog shown here is closed by dismissProgressDialog in hideLoading. The
        // building response fills the pickers, and the garage response fills garageAreaMapList for
        // the map drawing.
        showProgressDialog("加载中...");
        mPresenter.getBuildingList(SPHelper.getProjectId());
        mPresenter.getGarageAreaList(128L,SPHelper.getProjectId());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not used; after either settings screen the real GPS or Wi-Fi state is
        // read again instead.
        if (requestCode == REQUEST_GPS) {
            checkLocationStatus();
        } else if (requestCode == REQUEST_OPEN_WIFI) {
            //打开wifi的返回
            //在wifi界面打开wifi
            if (!isWiFiActive(this)) {
                showOpenWifiDialog();
            } else {
                checkLocationStatus();
                // Loads the address data again when the building picker lists are still empty
                // after Wi-Fi was turned on.
                if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
                    getAddressData();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates the inputs and builds the text shown for confirmation: building text plus point,
     * for example "B1U2F3" + "4", or a fixed garage prefix plus the area text plus the point.
     * isWiFiActive runs first, which also guarantees mWifiManager for startSearch.
     */
    private void scanAndUploadClick() {

        if (!isWiFiActive(this)) {
            Toasty.warning(this, "请先打开wifi").show();
            return;
        }

        //选择的地图
        String selectMap = textMap.getText().toString();
        //位置
        String floorPosition = editLayerPosition.getText().toString();
        //所属楼栋加楼层
        String building = textFloor.getText().toString();
        String garageArea = textGarageArea.getText().toString();

        if (TextUtils.isEmpty(selectMap)) {
            Toasty.warning(this, "请选择地图").show();
            return;
        }
        String floorLocation;
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(building)) {
                Toasty.warning(this, "请选择楼栋-单元-楼层").show();
                return;
            } else {
                floorLocation = building + floorPosition;
            }
        } else {
            if (TextUtils.isEmpty(garageArea)) {
                Toasty.warning(this, "请选择车库区域").show();
                return;
            } else {
                floorLocation = "车库" + garageArea + floorPosition;
            }
        }
        // The point check comes after the map branch, so an empty point with a missing building or
        // area reports the building or area first.
        if (TextUtils.isEmpty(floorPosition)) {
            Toasty.warning(this, "请输入点位名称").show();
            return;
        }

        showLocationConfirmDialog(floorLocation);

    }

    /**
     * loading---
     */
    private void showLoadingProgressDialog() {
        // Non-cancelable so the user cannot end the run by a back press. When LoadingDialog
        // reports its dismissal, the listener stops the loop, averages the results and uploads
        // them.
        loadingProgressDialog = new LoadingDialog(this, R.style.loadingDialog);
        loadingProgressDialog.setCancelable(false);
        loadingProgressDialog.setOnProgressDismissListener(new OnProgressDismissListener() {
            @Override
            public void onProgressDismiss() {
                isCanAdd = false;
                //计算每个wifi的平均信号
                calculateCount();
                //全部扫描完成 执行上传
                doUpload();
            }
        });
        loadingProgressDialog.show();

    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        // startScan returns false when the system rejects the request, for example when scans are
        // throttled. isCanAdd then stays false and the receiver ignores any later broadcast, so
        // the run keeps only the rounds gathered so far.
        isCanAdd = mWifiManager.startScan();
    }


    /**
     * 按mac分组，取每个wifi的平均信号强度
     */
    private void calculateCount() {
        // Removes duplicate BSSIDs, then groups scanResultList by BSSID. Example: three rounds
        // giving one network -60, -65 and -70 produce one entry at -65. Each group has at least
        // one member because every key came from scanResultList.
        HashSet h = new HashSet(macList);   //去掉重复的项
        macList.clear();
        macList.addAll(h);

        List<WifiResultEntity> averageList = new ArrayList<>();
        for (int i = 0; i < macList.size(); i++) {
            String macText = macList.get(i);
            WifiResultEntity scanEntity = new WifiResultEntity();

            List<ScanResult> averageScanResultList = new ArrayList<>();

            //循环，把重复的放进去
            for (int j = 0; j < scanResultList.size(); j++) {
                ScanResult futureCoverScan = scanResultList.get(j);

                if (futureCoverScan.BSSID.equals(macText)) {
                    averageScanResultList.add(futureCoverScan);
                }
            }
            scanEntity.scanResultList = averageScanResultList;
            averageList.add(scanEntity);
        }

        List<ScanResult> realCountList = new ArrayList<>();

        for (int i = 0; i < averageList.size(); i++) {
            List<ScanResult> singleScanList = averageList.get(i).scanResultList;
            int count = getAverage(singleScanList);

            // Reuses the first ScanResult of the group, overwriting its level with the average;
            // the other results of that BSSID are dropped.
            ScanResult scanResult = singleScanList.get(0);
            scanResult.level = count;
            realCountList.add(scanResult);
        }


        scanResultList.clear();
        scanResultList.addAll(realCountList);

        //对列表进行排序
        sortByLevel(scanResultList);
        adapter.notifyDataSetChanged();

    }

    /**
     * Integer division truncates toward zero, so -60 and -61 average to -121 / 2 = -60, not -61.
     * The list must be non-empty; calculateCount always passes a group with at least one entry.
     */
    private int getAverage(List<ScanResult> scanResultList) {
        int sum = 0;
        for (ScanResult scanResult : scanResultList) {
            sum += scanResult.level;
        }
        return sum / scanResultList.size();
    }


    /**
     * Collects the levels and returns the largest, that is the strongest signal. Collections.max
     * throws NoSuchElementException on an empty list.
     */
    private int getMax(List<ScanResult> scanResultList) {
        List<Integer> levelList = new ArrayList<>();
        for (ScanResult scanResult : scanResultList) {
            levelList.add(scanResult.level);
        }
        return Collections.max(levelList);
    }


    /**
     * 判断wifi是否开启
     */
    public boolean isWiFiActive(Context inContext) {
        // Also caches the WifiManager in mWifiManager as a side effect. Wi-Fi counts as active
        // when it is enabled, or when the connection info reports a non-zero IP address.
        mWifiManager = (WifiManager) inContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        return mWifiManager.isWifiEnabled() || ipAddress != 0;
    }

    /**
     * s2 minus s1 orders strongest first: -50 sorts before -70 because -70 - (-50) is negative.
     * Levels are small, so the subtraction cannot overflow.
     */
    private void sortByLevel(List<ScanResult> list) {
        Collections.sort(list, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult s1, ScanResult s2) {
                return (s2.level - s1.level);
            }
        });
    }

    /**
     * 显示打开wifi弹窗
     */
    private void showOpenWifiDialog() {
        // Non-cancelable, so the only way on is the settings screen. Its return arrives with
        // REQUEST_OPEN_WIFI and the dialog reappears while Wi-Fi is still off.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("wifi未打开，请先打开wifi");
        builder.setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, REQUEST_OPEN_WIFI);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * 选择楼栋-单元-楼层
     */
    private void selectBuildingUnitFloor() {
        // The wheels are fed from options1Items to options3Items, and the confirm handler reads
        // the same indexes from buildingList.childrenNew. This only works because getBuildingData
        // and onGetBuildingListSuccess apply the same unit filter.
        buildingPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // On confirm the building, unit and floor names and the floor id are stored for
                // uploadWifiInfo, the combined text goes into textFloor, and the point number
                // restarts at "1".
                if (buildingList.get(options1).childrenNew.get(options2).children != null) {
                    if (buildingList.get(options1).childrenNew.get(options2).children.size() > 0) {
                        selectOptions1 = options1;
                        selectOptions2 = options2;
                        selectOptions3 = options3;

                        building = buildingList.get(options1).resourceName;
                        unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                        floor = buildingList.get(options1).childrenNew.get(options2).children.get(options3).resourceName;
                        floorId = buildingList.get(options1).childrenNew.get(options2).children.get(options3).id;

                        String floorText = building + unit + floor;

                        textFloor.setText(floorText);

                        editLayerPosition.setText("1");
                    }
                } else {
                    Toasty.warning(WifiCollectionActivity.this,"数据有误").show();
                }
            }
        })
                .setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView txt_confirm = v.findViewById(R.id.txt_confirm);
                        final TextView txt_cancel = v.findViewById(R.id.txt_cancel);
                        txt_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call the OnOptionsSelectListener
                                // above with the current wheel indexes; dismiss alone only closes
                                // it.
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });
                        txt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                }).build();
        buildingPicker.setPicker(options1Items, options2Items, options3Items);
        // Restores the last confirmed selection, so the first opening starts at 0, 0, 0.
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2, selectOptions3); //设置默认选中的三级项目

        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    /**
     * 选择车库区域
     */
    private void selectGarageArea() {
        // Two-level picker over garageAreaList that also shows the map of the garage under the
        // first wheel. On confirm it stores the garage and area names and the area id, shows
        // "garage/area" and restarts the point at "1".
        garageAreaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (garageAreaList.get(options1).children.size() > 0) {
                    selectGarageAreaOptions1 = options1;
                    selectGarageAreaOptions2 = options2;
                    garageResourceName = garageAreaList.get(options1).resourceName;
                    garageAreaResourceName = garageAreaList.get(options1).children.get(options2).resourceName;
                    selectGarageAreaId = garageAreaList.get(options1).children.get(options2).id;

                    String garageText = garageResourceName + "/" + garageAreaResourceName;
                    textGarageArea.setText(garageText);
                    editLayerPosition.setText("1");
                }
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Redraws the map each time the first-level wheel moves, using that
                        // garage's id to find its map in garageAreaMapList.
                        String selectId = garageAreaList.get(options1).id;
                        drawGarageAreaMap(selectId);
                    }
                })
                .setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)

                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_garage_area_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView txt_confirm = v.findViewById(R.id.txt_confirm);
                        final TextView txt_cancel = v.findViewById(R.id.txt_cancel);
                        LinearLayout layoutPopParent = v.findViewById(R.id.layoutPopParent);


                        imageGarage = v.findViewById(R.id.imageGarage);
                        textGarageName = v.findViewById(R.id.textGarageName);
                        layoutDrawGarage = v.findViewById(R.id.layoutDrawGarage);


                        // The map box spans the screen width minus 40 dp, with a height of 0.7
                        // times that width. Example: 1080 px minus 120 px is 960, so the height is
                        // 672. drawGarageArea and addGarageAreaToLayout scale against these two
                        // numbers.
                        maxGarageWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(WifiCollectionActivity.this, 40);
                        maxGarageHeight = (int) (maxGarageWidth * 0.7);


                        layoutDrawGarage.getLayoutParams().height = maxGarageHeight;


                        // Draws the map for the remembered garage as soon as the layout exists,
                        // before the user moves any wheel.
                        String selectId = garageAreaList.get(selectGarageAreaOptions1).id;
                        drawGarageAreaMap(selectId);

                        txt_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.returnData();
                                garageAreaPicker.dismiss();
                            }
                        });
                        txt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.dismiss();
                            }
                        });

                        // setOutSideCancelable(true) closes the picker on taps outside its
                        // content. Handling taps on the content's root keeps taps on the map from
                        // doing the same.
                        layoutPopParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //拦截点击，不关闭弹窗
                            }
                        });
                    }
                }).build();
        garageAreaPicker.setPicker(garageAreaOptions1Items, garageAreaOptions2Items);
        garageAreaPicker.setSelectOptions(selectGarageAreaOptions1, selectGarageAreaOptions2); //设置默认选中的二级项目

        garageAreaPicker.show();
        garageAreaPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }


    @Override
    public void showLoading() {

    }

    /**
     * Closes the collection loading dialog, if one was ever made, and the address progress dialog;
     * both kinds of presenter request end here.
     */
    @Override
    public void hideLoading() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Shows the presenter's message while the device has a network connection, and a generic
     * network message when it does not.
     */
    @Override
    public void onNetError(String errorMsg) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Advances the point number so the next calibration needs one tap less.
     */
    @Override
    public void onUploadWifiInfoSuccess(BaseObjectEntity uploadWifiInfoEntity) {
        Toasty.success(this, "点位标定成功").show();
        pointLocationAdd();

    }

    /**
     * Callbacks of UploadWifiInfoContract.View that this screen does not use are left empty.
     */
    @Override
    public void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> baseObjectEntity) {

    }

    @Override
    public void onStartDeviceValidSuccess(BaseObjectEntity<String> startDeviceValidEntity) {

    }

    @Override
    public void onStartDeviceValidError(String errorMsg) {

    }

    @Override
    public void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> collectionCheckDetailEntity) {

    }

    @Override
    public void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> usePolicyListEntity) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity uploadFingerPrintInfoEntity) {
    }


    @Override
    public void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> fingerPrintEntity) {

    }

    /**
     * Builds the building tree in several steps. It takes the building space, sorts it, and keeps
     * only buildings with at least one unit that has floor-type entries. It then sets childrenNew
     * to the units with any children and fills the picker lists. The garage areas are then taken
     * from the public space in the same response.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> buildingBaseObjectEntity) {
        //楼栋地址选择器 start--------------------
        ProjectBuildingUnitFloorEntity projectBuildingUnitFloorEntity = buildingBaseObjectEntity.data;
        if (projectBuildingUnitFloorEntity != null) {
            List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList = projectBuildingUnitFloorEntity.children;
            ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace = getBuildingSpace(spaceList);
            if (buildingSpace != null) {
                sortList(buildingSpace);
                buildingList.clear();
                if (buildingSpace.children != null) {
                    for (int i = 0; i < buildingSpace.children.size(); i++) {

                        //单元列表
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = new ArrayList<>();
                        //判断楼栋是否有单元 以及单元是否楼层
                        if (buildingSpace.children.get(i).children != null) {
                            for (int j = 0; j < buildingSpace.children.get(i).children.size(); j++) {
                                //楼层列表
                                List<ProjectBuildingUnitFloorEntity.FloorEntity> floorList = new ArrayList<>();
                                if (buildingSpace.children.get(i).children.get(j).children != null) {
                                    for (int k = 0; k < buildingSpace.children.get(i).children.get(j).children.size(); k++) {
                                        // Only entries of the floor type count toward keeping a
                                        // unit. The picker lists and childrenNew are built later
                                        // from all of the unit's children.
                                        if (buildingSpace.children.get(i).children.get(j).children.get(k).resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                            floorList.add(buildingSpace.children.get(i).children.get(j).children.get(k));
                                        }
                                    }
                                    //楼栋下的单元中的楼层个数>0
                                    if (floorList.size() > 0) {
                                        unitList.add(buildingSpace.children.get(i).children.get(j));
                                    }
                                }//end 判断单元有没有楼层
                            }//end 遍历单元
                            //楼栋中有单元
                            if (unitList.size() > 0) {
                                buildingList.add(buildingSpace.children.get(i));
                            }
                        }//end 判断楼栋下是否有单元

                    }//end 遍历楼栋
                }

                // childrenNew is what the picker confirm handler indexes. Units with no children
                // are dropped, and empty unit names get a fixed placeholder so they line up with
                // the labels in getBuildingData.
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingList) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitNeedRemoveList = buildingEntity.children;
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> afterRemoveUnitList = new ArrayList<>();
                    for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : unitNeedRemoveList) {
                        if (unitEntity.children != null && unitEntity.children.size() > 0) {
                            if (TextUtils.isEmpty(unitEntity.resourceName)) {
                                unitEntity.resourceName = "未知";
                            }
                            afterRemoveUnitList.add(unitEntity);
                        }
                    }
                    buildingEntity.childrenNew = afterRemoveUnitList;
                }
                getBuildingData();
            } else {
                Toasty.warning(this, "没有房屋空间").show();
            }

            //车库区域 start-------------------------
            ProjectBuildingUnitFloorEntity.SpaceEntity publicSpace = getPublicSpace(spaceList);
            if (publicSpace != null) {
                garageAreaList.clear();
                if (publicSpace.children != null) {
                    for (int i = 0; i < publicSpace.children.size(); i++) {
                        if (publicSpace.children.get(i).resourceType == Constants.GARAGE_AREA_TYPE) {
                            List<ProjectBuildingUnitFloorEntity.UnitEntity> garageList = new ArrayList<>();
                            if (publicSpace.children.get(i).children != null) {
                                for (int j = 0; j < publicSpace.children.get(i).children.size(); j++) {
                                    garageList.add(publicSpace.children.get(i).children.get(j));
                                }
                                if (garageList.size() > 0) {
                                    garageAreaList.add(publicSpace.children.get(i));
                                }

                            }
                        }
                    }
                }
                getGarageAreaData();
            } else {
                Toasty.warning(this, "没有公共空间").show();
            }
        }
    }

    @Override
    public void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity uploadFingerPrintInfoEntity) {

    }

    @Override
    public void onUploadFingerCollectionInfoError(String msg) {

    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity uploadFingerPrintInfoEntity) {

    }

    /**
     * Replaces the stored maps only when the response carries data; a null payload leaves the
     * previous list in place.
     */
    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> garageAreaListEntity) {
        if (garageAreaListEntity != null) {
            List<GarageAreaListBean> garageAreaListData = garageAreaListEntity.data;
            if (garageAreaListData != null) {
                garageAreaMapList.clear();
                garageAreaMapList.addAll(garageAreaListData);
            }
        }
    }


    @Override
    public void onRemoveBlackListSuccess(BaseObjectEntity removeBlackListEntity) {

    }


    /**
     * Returns the first entry of the public-space type, or null when there is none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceList) {
            if (spaceEntity.resourceType == Constants.PUBLIC_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * Returns the first entry of the building-space type, or null when there is none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceList) {
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * Sorts buildings and floors by getNumber1 and units by getNumber2. Names without a numeric
     * prefix map to -1 and so come first. The lists are sorted in place and assigned back to the
     * same fields.
     */
    private void sortList(ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace) {
        List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = buildingSpace.children;

        if (buildingSpace.children != null) {
            //楼栋排列
            Collections.sort(buildingList, new Comparator<ProjectBuildingUnitFloorEntity.BuildingEntity>() {
                @Override
                public int compare(ProjectBuildingUnitFloorEntity.BuildingEntity o1, ProjectBuildingUnitFloorEntity.BuildingEntity o2) {
                    return getNumber1(o1.resourceName) - getNumber1(o2.resourceName);
                }
            });

            buildingSpace.children = buildingList;

            //单元排列
            for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingSpace.children) {
                List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = buildingEntity.children;
                if (unitList != null) {
                    Collections.sort(unitList, new Comparator<ProjectBuildingUnitFloorEntity.UnitEntity>() {
                        @Override
                        public int compare(ProjectBuildingUnitFloorEntity.UnitEntity o1, ProjectBuildingUnitFloorEntity.UnitEntity o2) {
                            return getNumber2(o1.resourceName) - getNumber2(o2.resourceName);
                        }
                    });
                    buildingEntity.children = unitList;
                }
            }

            //楼层排列
            for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingSpace.children) {
                List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = buildingEntity.children;
                if (unitList != null) {
                    for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : unitList) {
                        List<ProjectBuildingUnitFloorEntity.FloorEntity> floorList = unitEntity.children;
                        if (floorList != null) {
                            Collections.sort(floorList, new Comparator<ProjectBuildingUnitFloorEntity.FloorEntity>() {
                                @Override
                                public int compare(ProjectBuildingUnitFloorEntity.FloorEntity o1, ProjectBuildingUnitFloorEntity.FloorEntity o2) {
                                    return getNumber1(o1.resourceName) - getNumber1(o2.resourceName);
                                }
                            });
                            unitEntity.children = floorList;
                        }
                    }
                }
            }
        }
    }

    /**
     * The pattern also matches an empty string, which is why both callers check for emptiness
     * first.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Drops the last character and parses the rest. Example: "12x" gives 12, while "x", "ab" or
     * null give -1. A digit run too long for an int makes parseInt throw NumberFormatException.
     */
    private int getNumber1(String number) {
        int returnInt = -1;
        if (!TextUtils.isEmpty(number) && number.length() > 1) {
            String sub = number.substring(0, number.length() - 1);
            if (!TextUtils.isEmpty(sub) && isNumeric(sub)) {
                returnInt = Integer.parseInt(sub);
            }
        }
        return returnInt;
    }

    /**
     * Same as getNumber1 but drops two trailing characters: "3ab" gives 3, and "ab" gives -1
     * because it has no more than two characters.
     */
    private int getNumber2(String number) {
        int returnInt = -1;
        if (!TextUtils.isEmpty(number) && number.length() > 2) {
            String sub = number.substring(0, number.length() - 2);
            if (!TextUtils.isEmpty(sub) && isNumeric(sub)) {
                returnInt = Integer.parseInt(sub);
            }
        }
        return returnInt;
    }

    /**
     * Rebuilds the garage picker lists from scratch: garage names at the first level, then one
     * list of non-null area names per garage, kept only when non-empty.
     */
    private void getGarageAreaData() {
        garageAreaOptions1Items.clear();
        garageAreaOptions2Items.clear();
        //选项1
        for (int i = 0; i < garageAreaList.size(); i++) {
            garageAreaOptions1Items.add(garageAreaList.get(i).resourceName);
        }
        //选项2
        for (int i = 0; i < garageAreaList.size(); i++) {//遍历第一级
            ArrayList<String> options2Items_01 = new ArrayList<>();
            if (garageAreaList.get(i).children != null) {
                for (int c = 0; c < garageAreaList.get(i).children.size(); c++) {//遍历第二级
                    if (garageAreaList.get(i).children.get(c) != null) {
                        options2Items_01.add(garageAreaList.get(i).children.get(c).resourceName);
                    }
                }//遍历第二级结束
            }
            if (options2Items_01.size() > 0) {
                garageAreaOptions2Items.add(options2Items_01);
            }
        }
    }

    /**
     * Appends building names and, per building, the unit names and per-unit floor names of units
     * that have children. A building's unit and floor lists are added only when it has at least
     * one such unit.
     */
    private void getBuildingData() {
        //选项1
        for (int i = 0; i < buildingList.size(); i++) {//遍历楼栋
            options1Items.add(buildingList.get(i).resourceName);
        }

        //选项2
        for (int i = 0; i < buildingList.size(); i++) {//遍历楼栋
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int y = 0; y < buildingList.get(i).children.size(); y++) {//遍历单元
                if (buildingList.get(i).children.get(y).children != null && buildingList.get(i).children.get(y).children.size() > 0) {
                    String unit = buildingList.get(i).children.get(y).resourceName;//单元
                    if (!TextUtils.isEmpty(unit)) {
                        options2Items_01.add(unit);
                    } else {
                        options2Items_01.add("未知");
                    }
                    //遍历第三级
                    ArrayList<String> options3Items_02 = new ArrayList<>();
                    for (int c = 0; c < buildingList.get(i).children.get(y).children.size(); c++) {
                        options3Items_02.add(buildingList.get(i).children.get(y).children.get(c).resourceName);
                    }//遍历第三级结束
                    options3Items_01.add(options3Items_02);
                }
            }
            if (options3Items_01.size() > 0) {
                options2Items.add(options2Items_01);
                options3Items.add(options3Items_01);
            }
        }
    }

    /**
     * 获取gps卫星数量
     */
    private int satelliteNumber = 0;
    /**
     * Pre-API-24 path. It counts satellites whose signal-to-noise ratio is non-zero, bounded by
     * getMaxSatellites, and shows the count. Only the label changes here, not satelliteNumber.
     */
    private void updateGpsStatus(int event, GpsStatus gpsStatus) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = gpsStatus.getMaxSatellites();
            //已经搜索到的所有卫星的信息
            Iterator<GpsSatellite> iterators = gpsStatus.getSatellites().iterator();
            numSatelliteList.clear();
            int count = 0;
            while (iterators.hasNext() && count <= maxSatellites) {
                GpsSatellite next = iterators.next();
                float snr = next.getSnr();
                if (snr != 0) {
                    numSatelliteList.add(next);
                }
                count++;
            }
            textSatelliteNumber.setText("卫星数：" + numSatelliteList.size());
        }
    }

    /**
     * Scratch list for updateGpsStatus, cleared at each satellite status event.
     */
    private List<GpsSatellite> numSatelliteList = new ArrayList<>();

    /**
     * Used on API 24 and above, registered in initLocationManager and unregistered in onDestroy.
     */
    public GnssStatus.Callback gnssStatusListener;

    /**
     * Used below API 24, with the same registration and removal as the GNSS callback.
     */
    private GpsStatus.Listener statusListener;

    /**
     * Builds only the listener that fits the running API level. The other field stays null, and
     * initLocationManager and onDestroy choose by the same version test.
     */
    private void initLocationListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上
            gnssStatusListener = new GnssStatus.Callback() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onStopped() {

                }

                @RequiresApi(api = 24)
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    super.onSatelliteStatusChanged(status);
                    int satelliteCount = status.getSatelliteCount();
                    makeGnssStatus(status, satelliteCount);
                }
            };
        } else {
            statusListener = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int event) {
                    // getGpsStatus requires fine location, so each event checks the permission
                    // again before reading the status.
                    if (ActivityCompat.checkSelfPermission(WifiCollectionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                    updateGpsStatus(event, gpsStatus);
                }
            };
        }
    }

    /**
     * Counts only GPS-constellation satellites with a positive carrier-to-noise density. Example:
     * 10 satellites, 6 of them GPS with signal and 4 of other systems, give 6. The count is stored
     * in satelliteNumber for the upload.
     */
    @RequiresApi(api = 24)
    private void makeGnssStatus(GnssStatus status, int satelliteCount) {
        if (satelliteCount > 0) {
            int satellitUsedCount = 0;
            for (int i = 0; i < satelliteCount; i++) {
                //Gps
                int constellationType = status.getConstellationType(i);
                float cn0DbHz = status.getCn0DbHz(i);
                if (GnssStatus.CONSTELLATION_GPS == constellationType && cn0DbHz > 0) {
                    satellitUsedCount++;
                }
            }

            satelliteNumber = satellitUsedCount;
            if (textSatelliteNumber != null) {
                textSatelliteNumber.setText("卫星数：" + satellitUsedCount);
            }

        } else {
            satelliteNumber = 0;
            if (textSatelliteNumber != null) {
                textSatelliteNumber.setText("卫星数：" + 0);
            }

        }
    }





    /**
     * Returns early without fine location; initPermission only calls it after a full grant.
     */
    private void initLocationManager() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.registerGnssStatusCallback(gnssStatusListener);
        } else {
            locationManager.addGpsStatusListener(statusListener);
        }

        gpsLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {

            }
        };
        // Requests GPS fixes every 1000 ms or 1 m and ignores them. This keeps the GPS provider
        // active, which the satellite status callbacks rely on.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, gpsLocationListener);
    }

    private LocationListener gpsLocationListener;


    /**
     * Releases what init and initLocationManager registered, choosing the GNSS or GpsStatus
     * removal by the same version test used when registering.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (locationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.unregisterGnssStatusCallback(gnssStatusListener);
            } else {
                locationManager.removeGpsStatusListener(statusListener);
            }
            if (gpsLocationListener != null) {
                locationManager.removeUpdates(gpsLocationListener);
            }
        }
    }




    //车库显示

    private int maxGarageHeight;
    /**
     * maxGarageWidth and maxGarageHeight are 0 until the garage picker's customLayout computes
     * them from the screen width.
     */
    private int maxGarageWidth;

    /**
     * Linear search by resourceId; returns null when the garage has no map, and drawGarageAreaMap
     * then leaves the view as it was.
     */
    private GarageAreaListBean getSelectedGarageBean(String selectGarageId) {
        for (GarageAreaListBean garageAreaListEntity : garageAreaMapList) {
            if (garageAreaListEntity.resourceId.equals(selectGarageId)) {
                return garageAreaListEntity;
            }
        }
        return null;
    }

    private void drawGarageAreaMap(String selectGarageId) {

        GarageAreaListBean selectedGarageBean = getSelectedGarageBean(selectGarageId);
        if (selectedGarageBean != null) {
            textGarageName.setText(selectedGarageBean.remark + "区域图");
            imageGarage.setMaxWidth(maxGarageWidth);
            imageGarage.setMaxHeight(maxGarageHeight);
            drawGarageArea(selectedGarageBean);
        }
    }




    /**
     * Glide loads the map image as a Bitmap. After a 100 ms post on the main handler it is fitted
     * by width, then capped by height. Example: 2000x1000 in a 960x672 box gives 960x480, while
     * 1000x1000 caps at 672 high and is then 672 wide.
     */
    private void drawGarageArea(GarageAreaListBean selectedGarageBean) {
        Glide.with(this)
                .asBitmap()
                .load(selectedGarageBean.imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int bitmapWidth = resource.getWidth();
                                int bitmapHeight = resource.getHeight();

                                //根据宽度计算高度
                                float bitmapRatio = bitmapWidth / (float) bitmapHeight;


                                int garageAreaWidth = maxGarageWidth;
                                float heightScale = bitmapHeight / (float) bitmapWidth;
                                int garageAreaHeight = (int) (garageAreaWidth * heightScale);

                                if (garageAreaHeight > maxGarageHeight) {
                                    garageAreaHeight = maxGarageHeight;
                                    garageAreaWidth = (int) (garageAreaHeight * bitmapRatio);
                                }


                                imageGarage.getLayoutParams().width = garageAreaWidth;
                                imageGarage.getLayoutParams().height = garageAreaHeight;

                                imageGarage.setImageBitmap(resource);
                                imageGarage.requestLayout();


                                // Clears the previous garage's rectangles before adding this
                                // garage's, so switching garages does not stack overlays.
                                layoutDrawGarage.removeAllViews();

                                List<GarageAreaListBean.GarageAreaChildBean> childList = selectedGarageBean.childList;
                                if (childList != null) {
                                    for (int i = 0; i < childList.size(); i++) {
                                        GarageAreaListBean.GarageAreaChildBean garageChildEntity = childList.get(i);
                                        List<GarageAreaListBean.GarageAreaChildDtoBean> areaDTOS = garageChildEntity.areaDTOS;

                                        // Rectangles are placed against the full maxGarageWidth by
                                        // maxGarageHeight box, not against the fitted image size
                                        // computed above.
                                        addGarageAreaToLayout(garageChildEntity, areaDTOS, maxGarageWidth, maxGarageHeight);
                                    }
                                }
                            }
                        }, 100);

                    }
                });
    }

    /**
     * 添加车库的每一个区域
     */
    private void addGarageAreaToLayout(GarageAreaListBean.GarageAreaChildBean garageChildEntity, List<GarageAreaListBean.GarageAreaChildDtoBean> areaDTOS, int maxWidth, int maxHeight) {
        // Adds one labelled rectangle for a garage area, wrapped in its own RelativeLayout
        // positioned by margins from the top-left of layoutDrawGarage.
        TextView textView = new TextView(this);
        textView.setText(garageChildEntity.remark);
        textView.setTextColor(Color.BLACK);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 12 sp.
        textView.setTextSize(2, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        textView.setBackgroundResource(R.drawable.bg_dash_blue);

        // Only the first DTO is used, and its width, length, x and y are treated as fractions of
        // the box. Example: in a 960x672 box, width 0.25 and x 0.5 give a 240 px wide rectangle at
        // a 480 px left margin. An empty areaDTOS list makes get(0) throw.
        float childWidthScale = areaDTOS.get(0).width;
        float childHeightScale = areaDTOS.get(0).length;

        RelativeLayout.LayoutParams layoutParamsChild = new RelativeLayout.LayoutParams((int) (maxWidth * childWidthScale), (int) (maxHeight * childHeightScale));

        RelativeLayout layout = new RelativeLayout(this);
        textView.setPadding(DensityUtils.dip2px(this, 2), DensityUtils.dip2px(this, 2), 0, 0);

        textView.setLayoutParams(layoutParamsChild);


        layout.addView(textView);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) (maxWidth * childWidthScale), (int) (maxHeight * childHeightScale));

        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layoutParams1.leftMargin = (int) (maxWidth * areaDTOS.get(0).x);
        layoutParams1.topMargin = (int) (maxHeight * areaDTOS.get(0).y);

        layout.setLayoutParams(layoutParams1);

        layoutDrawGarage.addView(layout);

    }

}
