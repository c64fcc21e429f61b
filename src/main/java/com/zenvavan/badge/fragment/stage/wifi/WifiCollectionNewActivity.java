/*
 * Collects indoor positioning fingerprints for survey points in a building unit or a garage area,
 * and posts them to the server. After the permission, Wi-Fi, Bluetooth and GPS checks that init
 * starts, the user picks an area and the presenter loads its points. Tapping a point starts a
 * chain: an optional notice or recalibration dialog, a photo, an image upload, repeated Wi-Fi
 * scans alongside Bluetooth discovery, averaging of signal levels, and a JSON post. The current*
 * index fields, spaceType and the scan lists are shared by every step of that chain, so they must
 * not change between the tap and the end of the post. When a post fails, it is appended to a
 * request string kept by SPHelper, and the point is marked complete anyway.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.helper.Logger;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.BlackListActivity;
import com.zenvavan.badge.activity.OptimizeWifiActivity;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.CollectionNoticeDialog;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.dialog.HomeMoreOptionDialog;
import com.zenvavan.badge.dialog.LoadingDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.entity.WifiResultEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleDevice;
import com.zenvavan.badge.fragment.stage.wifi.adapter.FloorPositionAdapter;
import com.zenvavan.badge.fragment.stage.wifi.adapter.GaragePositionAdapter;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UploadPicBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.interfaces.OnPositionClickListener;
import com.zenvavan.badge.interfaces.OnProgressDismissListener;
import com.zenvavan.badge.mvp.contract.UploadWifiInfoContract;
import com.zenvavan.badge.mvp.presenter.UploadWifiInfoPresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.picture_selector.utils.TakePhotosUtils;
import com.zenvavan.badge.utils.BitmapUtils;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.LocationUtils;
import com.zenvavan.badge.utils.NetworkUtils;
import com.zenvavan.badge.utils.PictureUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view of UploadWifiInfoPresenter. Presenter callbacks fill the picker lists and point
 * lists, while the collection chain is driven by dialogs, onActivityResult, OkHttp callbacks and
 * two broadcast receivers. In every branch below, spaceType decides whether floorPositionList with
 * adapter or garagePositionList with garagePositionAdapter is read and updated.
 */
public class WifiCollectionNewActivity extends BaseMvpActivity<UploadWifiInfoPresenter> implements UploadWifiInfoContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerFloorPosition)
    RecyclerView recyclerFloorPosition;
    @BindView(R.id.textFloor)
    TextView textFloor;
    @BindView(R.id.textGarageArea)
    TextView textGarageArea;
    @BindView(R.id.textSearch)
    TextView textSearch;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.textSatelliteNumber)
    TextView textSatelliteNumber;
    @BindView(R.id.recyclerGaragePosition)
    RecyclerView recyclerGaragePosition;
    @BindView(R.id.textNoData)
    TextView textNoData;
    @BindView(R.id.layoutSelectBuilding)
    LinearLayout layoutSelectBuilding;
    @BindView(R.id.layoutSelectGarageArea)
    LinearLayout layoutSelectGarageArea;
    @BindView(R.id.layoutGarageSelectInfo)
    LinearLayout layoutGarageSelectInfo;
    @BindView(R.id.textGarageAreaName)
    TextView textGarageAreaName;
    @BindView(R.id.imageSelectBuildingMap)
    ImageView imageSelectBuildingMap;
    @BindView(R.id.imageSelectGarageMap)
    ImageView imageSelectGarageMap;
    @BindView(R.id.layoutBuildingShowing)
    LinearLayout layoutBuildingShowing;
    @BindView(R.id.layoutGarageShowing)
    LinearLayout layoutGarageShowing;


    /**
     * Floors of the selected unit, each with its own positionResponseList. A building point is
     * addressed as floorPositionList[currentParentPosition].positionResponseList[currentPosition].
     */
    private List<FloorPositionBean> floorPositionList = new ArrayList<>();
    private FloorPositionAdapter adapter;
    private WifiReceiver receiver;
    /**
     * Message code used by gpsHandler. Removing it and sending it again restarts the three-second
     * timer that clears the coordinates.
     */
    public static final int MESSAGE_WHAT = 10;

    /**
     * Wi-Fi results gathered across the repeated scans of one collection. Results with the same
     * BSSID pile up here until calculateCount collapses them into one averaged entry per access
     * point.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();

    /**
     * Request codes matched in onActivityResult, for the location settings, the Wi-Fi settings and
     * the system Bluetooth enable prompt.
     */
    public static final int REQUEST_GPS = 1001;
    public static final int REQUEST_OPEN_WIFI = 1002;
    public static final int REQUEST_ENABLE_BT = 1003;

    /**
     * Set as a side effect of isWiFiActive. startSearch and WifiReceiver use it, so isWiFiActive
     * must have run before any scan; the permission callback does this before anything else.
     */
    private WifiManager mWifiManager;
    private TakePhotosUtils takePhotoUtils;
    /**
     * Image URL returned by the OSS upload, or empty when that upload failed. It is sent as the
     * images field of the fingerprint post.
     */
    private String uploadImageUrl;
    /**
     * BSSIDs added in step with scanResultList, one per kept scan result. calculateCount
     * deduplicates it, so every MAC left has at least one matching result.
     */
    private List<String> macList = new ArrayList<>();
    private GaragePositionAdapter garagePositionAdapter;
    private LoadingDialog loadingProgressDialog;
    private List<FloorPositionBean> garagePositionList = new ArrayList<>();
    /**
     * Index into garagePositionList of the garage point being collected. It is set just before
     * uploadPic and read by the photo handler, the JSON builder and the completion handlers.
     */
    private int currentGaragePosition;

    private String building;
    private String unit;
    private int currentParentPosition;
    private int currentPosition;
    /**
     * selectGarageAreaId and garageAreaResourceName are set from the tapped garage point. They
     * become resourceId and resourceName in the garage branch of the post.
     */
    private String selectGarageAreaId;
    private String garageAreaResourceName;

    /**
     * Holds the titles joined by commas, for example "A,B". Choosing another area or map resets it
     * to empty, so every notice can show again.
     */
    private String clickName = "";//记录已提示过的采集说明标题
    /**
     * Serialized body of the fingerprint post in progress; empty means no post is pending. The
     * error paths use this to choose between caching the body and the normal error handling.
     */
    private String currentUploadRequestContent = "";

    /**
     * Permission set for releases before Android 12. permissionArr2 adds the Bluetooth scan and
     * connect permissions that discovery and device names need on Android 12 and later.
     */
    String[] permissionArr1 = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    String[] permissionArr2 = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};


    private BluetoothManager bluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private List<BleDevice> bleList = new ArrayList<>();//扫描到的蓝牙设备列表
    private String garageResourceName;

    /**
     * Handles discovery broadcasts. A found device replaces any earlier entry with the same
     * address, so bleList holds one entry per device with its latest RSSI. The discovery-finished
     * action is received but does nothing.
     */
    private final BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                BleDevice bleDevice = new BleDevice();
                bleDevice.device = bluetoothDevice;
                bleDevice.rssi = rssi;
                // Example: devices found in the order X, Y, X give a list of two, with X at index
                // 0 holding its second RSSI.
                int samePosition = getSameDevicePosition(bluetoothDevice);
                if (samePosition != -1) {
                    bleList.set(samePosition, bleDevice);
                } else {
                    bleList.add(bleDevice);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            }
        }
    };

    /**
     * Compared with Constants.BUILDING_SPACE_TYPE everywhere; any other value selects the garage
     * branch. Only the two map buttons change it.
     */
    private int spaceType = 200;//空间类型:房屋200、公共空间201

    /**
     * Gate for WifiReceiver: it is true while a requested scan's results are wanted. It takes the
     * return value of startScan and is cleared when a batch is consumed or when the loading dialog
     * ends the collection.
     */
    private boolean isCanAdd = false;
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();//楼房栋，单元，楼层数据
    /**
     * Picker columns built from buildingList. Index i of options1Items and of options2Items
     * describe the same building, which the two-column picker relies on.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private OptionsPickerView buildingPicker;
    /**
     * The current picker selection and the last selection whose point list loaded. dealNoNet rolls
     * the first pair back to the second when a presenter request fails.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectLastOptions1 = 0;
    private int selectLastOptions2 = 0;

    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();//车库数据
    private List<String> garageAreaOptions1Items = new ArrayList<>();
    private OptionsPickerView garageAreaPicker;
    /**
     * Garage picker selection and the last one that loaded, used the same way as the building
     * pair.
     */
    private int selectGarageAreaOptions1 = 0;
    private int selectLastGarageAreaOptions1 = 0;
    private String unitId;
    /**
     * Makes showLoading display the progress dialog once per point-list request, and not for other
     * presenter calls.
     */
    private boolean isShowProgress = false;
    private List<GarageAreaListBean> garageAreaMapList = new ArrayList<>();
    /**
     * Satellites with non-zero SNR from the legacy GpsStatus path; the size of this list is the
     * satellite count.
     */
    private List<GpsSatellite> numSatelliteList = new ArrayList<GpsSatellite>();
    /**
     * Latest location fix, sent with each fingerprint. gpsHandler resets both values to 0.0 when
     * no fix arrives for three seconds.
     */
    private double longitude;
    private double latitude;


    /**
     * Runs in setup order. The presenter is attached before getAddressData uses it, and the
     * RecyclerViews and Bluetooth adapter exist before the receivers can fire. initPermission
     * starts the Wi-Fi, Bluetooth and location checks, and the building data is requested without
     * waiting for the permission result.
     */
    @Override
    protected void init() {
        mPresenter = new UploadWifiInfoPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        takePhotoUtils = TakePhotosUtils.getInstance(this);

        initTitleBar();
        initRecyclerView(recyclerFloorPosition);
        initGarageRecyclerView(recyclerGaragePosition);
        initBle();
        registerReceiver();
        initPermission();
        getAddressData();
    }

    /**
     * Gets the adapter once. It is null on devices without Bluetooth, which checkBlueStatus
     * reports.
     */
    private void initBle() {
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Second check after Wi-Fi. With Bluetooth off it shows the system prompt, whose result
     * returns through REQUEST_ENABLE_BT; with Bluetooth on it moves on to the location checks.
     * Without an adapter the chain stops at the toast, and the location listeners are never
     * registered.
     */
    private void checkBlueStatus() {
        if (mBluetoothAdapter == null) {
            Toasty.error(this, "该手机不支持蓝牙", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            showBleDisableNoticeDialog();
        } else {
            checkLocationStatus();
        }
    }

    /**
     * Asks the system to turn Bluetooth on. From Android 12 on, without BLUETOOTH_CONNECT the
     * request is not shown.
     */
    private void showBleDisableNoticeDialog() {
        Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);
    }

    /**
     * 获取楼房栋、单元或者楼层联动列表点位数据
     *
     * @param unitId
     */
    private void getFingerPrintPositionList(String unitId) {
        // Setting isShowProgress before the call lets showLoading display the dialog for this
        // request. The second argument is 0 for building space and 1 otherwise. The id is a unit
        // id for buildings and a garage area id for garages.
        isShowProgress = true;
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            mPresenter.getFingerPrintPosition(SPHelper.getProjectId(), 0, unitId);
        } else {
            mPresenter.getFingerPrintPosition(SPHelper.getProjectId(), 1, unitId);
        }
    }

    /**
     * Requests the permission set for the running release. Only a full grant goes on to the Wi-Fi
     * check. A partial grant or any denial closes the activity; on denial a toast first says
     * whether the user blocked the prompt permanently.
     */
    private void initPermission() {
        XXPermissions xxPermissions = XXPermissions.with(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            xxPermissions.permission(permissionArr2);
        } else {
            xxPermissions.permission(permissionArr1);
        }
        xxPermissions.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (!isWiFiActive(WifiCollectionNewActivity.this)) {
                        showOpenWifiDialog();
                    } else {
                        checkBlueStatus();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    Toasty.warning(WifiCollectionNewActivity.this, "被永久拒绝授权，请手动授予权限").show();
                } else {
                    Toasty.warning(WifiCollectionNewActivity.this, "获取位置失败").show();
                }
                finish();
            }
        });
    }

    private void initTitleBar() {
        // The left button closes the screen, and the right button opens the more-options dialog
        // with the Wi-Fi optimisation and blacklist screens.
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            @Override
            public void onRightClick(View titleBar) {
                moreOption();
            }
        });
    }

    /**
     * 设备更多选项
     */
    private void moreOption() {
        new HomeMoreOptionDialog(this).builder().setOnMoreOptionSelectListener(new HomeMoreOptionDialog.OnMoreOptionSelectListener() {
            @Override
            public void onOptimizeWifiSelect() {//移除干扰WIFI信号
                removeDisturbWifi();
            }

            @Override
            public void onBlackListSelect() {//屏蔽bssid黑名单列表
                blackList();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 黑名单
     */
    private void blackList() {
        //跳转到黑名单列表
        Intent intent = new Intent(this, BlackListActivity.class);
        startActivity(intent);
    }

    /**
     * 移除干扰WIFI信号
     */
    private void removeDisturbWifi() {
        //跳转到优化wifi列表
        Intent intent = new Intent(this, OptimizeWifiActivity.class);
        startActivity(intent);
    }

    /**
     * Registers the scan-results receiver, then registers bleReceiver twice, once for each action.
     * The single unregisterReceiver(bleReceiver) in onDestroy removes both, because unregistering
     * a receiver drops all its filters.
     */
    private void registerReceiver() {
        receiver = new WifiReceiver();
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(receiver, filter);

        IntentFilter bleFilter1 = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(bleReceiver, bleFilter1);

        IntentFilter bleFilter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(bleReceiver, bleFilter2);
    }

    /**
     * Clears bleList before each discovery, so the post carries only devices found during this
     * collection. A discovery already running is cancelled so that a fresh one starts. It relies
     * on mBluetoothAdapter being non-null. On Android 12 and later without BLUETOOTH_SCAN it
     * returns after the clear, which leaves the list empty.
     */
    private void startScanBle() {
        if (!mBluetoothAdapter.isEnabled()) {
            showBleDisableNoticeDialog();
            return;
        }
        bleList.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startDiscovery();
    }

    /**
     * Linear search by hardware address. It returns -1 when the device is not yet in the list.
     */
    private int getSameDevicePosition(BluetoothDevice device) {
        for (int i = 0; i < bleList.size(); i++) {
            BluetoothDevice temp = bleList.get(i).device;
            if (temp.getAddress().equals(device.getAddress()))
                return i;
        }
        return -1;
    }

    /**
     * Binds floorPositionList to a vertical list. The adapter reports a floor index and a point
     * index, and these go to doCollectionPositionWifi.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FloorPositionAdapter(this, floorPositionList);
        adapter.setOnPositionClickListener(new OnPositionClickListener() {
            @Override
            public void onPositionClick(int parentPosition, int position) {
                doCollectionPositionWifi(parentPosition, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Two-column grid of garage points. A tap builds the resource name as the garage name, "-",
     * then the point name (for example "G1" and "A01" give "G1-A01"). It also stores the point's
     * resource id, then runs the collection checks.
     */
    private void initGarageRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        garagePositionAdapter = new GaragePositionAdapter(this, garagePositionList);
        garagePositionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                garageAreaResourceName = garageResourceName + "-" + garagePositionList.get(position).resourceName;
                selectGarageAreaId = garagePositionList.get(position).resourceId;
                doCollectionGaragePositionWifi(position);
            }
        });
        recyclerView.setAdapter(garagePositionAdapter);
    }

    /**
     * 采集点位wifi
     *
     * @param position
     */
    private void doCollectionGaragePositionWifi(int position) {
        // Checks in this order: Wi-Fi is on, an area is chosen for the current space type, then
        // the point's completion state. Each failed check shows a toast and stops the collection.
        if (!isWiFiActive(this)) {
            Toasty.warning(this, "请先打开wifi").show();
            return;
        }
        String textFloorName = textFloor.getText().toString();
        String textGarageAreaName = textGarageArea.getText().toString();
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(textFloorName)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(textGarageAreaName)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        }

        // A completed point goes through a confirm dialog. Otherwise a reminder appears only for a
        // non-empty title not yet seen in this area; every other case goes straight to uploadPic.
        // The index is stored first because the photo result and the post read it later.
        if (garagePositionList.get(position).isComplete) {//已采集  重新标定
            collectionGarageAgainNotice(position);
        } else {
            UsePolicyBean positionRemindDTO = garagePositionList.get(position).positionRemindDTO;
            if (positionRemindDTO != null) {
                String title = positionRemindDTO.title;
                if (!TextUtils.isEmpty(title)) {
                    if (isNeedNotice(title)) {
                        addNoticeContent(title);
                        showGarageAreaCollectionDemoDialog(positionRemindDTO, position);
                    } else {
                        currentGaragePosition = position;
                        uploadPic();
                    }
                } else {
                    currentGaragePosition = position;
                    uploadPic();
                }
            } else {
                currentGaragePosition = position;
                uploadPic();
            }
        }
    }

    /**
     * 车库区域点位重新标定
     *
     * @param position
     */
    private void collectionGarageAgainNotice(int position) {
        // Re-collection starts only on confirm, which stores the index. Cancelling or tapping
        // outside leaves the point and the shared indices untouched.
        CommonDialog dialog = new CommonDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                currentGaragePosition = position;
                uploadPic();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDialogContent("点位「" + garagePositionList.get(position).positionName + "」确认要重新标定吗？");
    }

    /**
     * 采集点位wifi
     *
     * @param parentPosition
     * @param position
     */
    private void doCollectionPositionWifi(int parentPosition, int position) {
        // Same checks as the garage path, but a point is addressed by a floor index and a point
        // index.
        if (!isWiFiActive(this)) {
            Toasty.warning(this, "请先打开wifi").show();
            return;
        }
        String textFloorName = textFloor.getText().toString();
        String textGarageAreaName = textGarageArea.getText().toString();
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(textFloorName)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(textGarageAreaName)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        }

        // A completed point needs confirmation. The other branches store both indices before
        // uploadPic, because onActivityResult and uploadWifiInfo read them after the camera
        // returns.
        if (floorPositionList.get(parentPosition).positionResponseList.get(position).isComplete) {//已采集  重新标定
            collectionAgainNotice(parentPosition, position);
        } else {
            UsePolicyBean positionRemindDTO = floorPositionList.get(parentPosition).positionResponseList.get(position).positionRemindDTO;
            if (positionRemindDTO != null) {
                String title = positionRemindDTO.title;
                if (!TextUtils.isEmpty(title)) {
                    if (isNeedNotice(title)) {
                        addNoticeContent(title);
                        showFloorCollectionDemoDialog(positionRemindDTO, parentPosition, position);
                    } else {
                        currentParentPosition = parentPosition;
                        currentPosition = position;
                        uploadPic();
                    }
                } else {
                    currentParentPosition = parentPosition;
                    currentPosition = position;
                    uploadPic();
                }
            } else {
                currentParentPosition = parentPosition;
                currentPosition = position;
                uploadPic();
            }
        }
    }

    /**
     * 添加采集采集点位名称
     *
     * @param clickName
     */
    private void addNoticeContent(String clickName) {
        // Example: starting empty, adding "A" gives "A", and then adding "B" gives "A,B".
        if (!TextUtils.isEmpty(this.clickName)) {
            this.clickName += ("," + clickName);
        } else {
            this.clickName = clickName;
        }
    }

    /**
     * 判断是否需要提示
     *
     * @param clickName
     * @return
     */
    private boolean isNeedNotice(String clickName) {
        // Splits the recorded titles on commas and compares each exactly. When nothing is
        // recorded, every title needs a notice. Example: with "A,B" recorded, "B" returns false
        // and "C" returns true.
        if (!TextUtils.isEmpty(this.clickName)) {
            String[] strings = this.clickName.split(",");
            for (int i = 0; i < strings.length; i++) {
                if (clickName.equals(strings[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 显示点位采集提示
     *
     * @param positionRemindDTO
     * @param parentPosition
     * @param position
     */
    private void showFloorCollectionDemoDialog(UsePolicyBean positionRemindDTO, int parentPosition, int position) {
        // The dialog cannot be cancelled, so the user leaves only through its own buttons. Only
        // confirm stores the indices and starts the photo.
        CollectionNoticeDialog dialog = new CollectionNoticeDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                currentParentPosition = parentPosition;
                currentPosition = position;
                uploadPic();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.setDialogName(positionRemindDTO.title);
        dialog.setDialogDesc(positionRemindDTO.remark);
        dialog.setDialogImagePic(positionRemindDTO.image);
    }

    /**
     * 车库点位采集提示
     *
     * @param positionRemindDTO
     * @param position
     */
    private void showGarageAreaCollectionDemoDialog(UsePolicyBean positionRemindDTO, int position) {
        // Garage version of the reminder. Confirm stores currentGaragePosition and then starts the
        // photo.
        CollectionNoticeDialog dialog = new CollectionNoticeDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                currentGaragePosition = position;
                uploadPic();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.setDialogName(positionRemindDTO.title);
        dialog.setDialogDesc(positionRemindDTO.remark);
        dialog.setDialogImagePic(positionRemindDTO.image);
    }

    /**
     * 房屋区域点位重新标定
     *
     * @param parentPosition
     * @param position
     */
    private void collectionAgainNotice(int parentPosition, int position) {
        CommonDialog dialog = new CommonDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                currentParentPosition = parentPosition;
                currentPosition = position;
                uploadPic();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDialogContent("点位「" + floorPositionList.get(parentPosition).positionResponseList.get(position).positionName + "」确认要重新标定吗？");
    }

    /**
     * Starts the camera through TakePhotosUtils and schedules the progress dialog 500 ms later on
     * the main handler. The camera result returns to onActivityResult, which dismisses that
     * dialog.
     */
    private void uploadPic() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("数据加载中...");
            }
        }, 500);
        takePhotoUtils.tokePhoto(this);//上传图片
    }

    private void doUpload() {
        // Called from the loading dialog's dismiss listener, after calculateCount has reduced the
        // scan lists.
        loadingProgressDialog.refreshView();
        uploadWifiInfo();
    }

    private void uploadWifiFinger(String jsonObject) {
        // Posts the JSON body with 2-second timeouts. On failure the body is cached only if
        // currentUploadRequestContent is still set, and that path marks the point complete anyway.
        // On success the field is cleared and the point at the current indices is marked complete
        // for the active space type.
        OkHttpUtils
                .postString()
                .url(ApiConfig.get_API_URL() + "smartbadge/api/app/fingerprint")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .content(jsonObject)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .connTimeOut(2000L)
                .writeTimeOut(2000L)
                .readTimeOut(2000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(currentUploadRequestContent)) {
                            dealCollectionNoNet();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        currentUploadRequestContent = "";
                        Toasty.success(WifiCollectionNewActivity.this, "扫描完成").show();
                        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                            floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).isComplete = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            garagePositionList.get(currentGaragePosition).isComplete = true;
                            garagePositionAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 上传数据
     */
    private void uploadWifiInfo() {
        // Repeats the area check before building the body. With no area selected nothing is
        // posted, and currentUploadRequestContent keeps its old value.
        String textFloorName = textFloor.getText().toString();
        String textGarageAreaName = textGarageArea.getText().toString();
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(textFloorName)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(textGarageAreaName)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("uploadImmediately", true);
            jsonObject.put("images", uploadImageUrl);
            jsonObject.put("satelliteNumber", satelliteNumber);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            // The building name loses one trailing 栋, the unit a trailing 单元 and the floor a
            // trailing 层. Example: "5栋", "2单元" and "12层" give resourceName "5-2-12". A name
            // without its suffix is kept whole.
            if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                String child0Name = building;
                if (child0Name.endsWith("栋")) {
                    child0Name = child0Name.substring(0, child0Name.length() - 1);
                }
                String child1Name = unit;
                if (child1Name.endsWith("单元")) {
                    child1Name = child1Name.substring(0, child1Name.length() - 2);
                }
                String child2Name = floorPositionList.get(currentParentPosition).floorName;
                if (child2Name.endsWith("层")) {
                    child2Name = child2Name.substring(0, child2Name.length() - 1);
                }
                String resourceName = child0Name + "-" + child1Name + "-" + child2Name;
                jsonObject.put("building", building);
                jsonObject.put("unit", unit);
                jsonObject.put("floor", floorPositionList.get(currentParentPosition).floorName);
                jsonObject.put("resourceId", unitId);
                jsonObject.put("resourceName", resourceName);
                jsonObject.put("positionId", floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).id);
            } else {
                jsonObject.put("resourceId", selectGarageAreaId);//车库区域主键id
                jsonObject.put("resourceName", garageAreaResourceName);//车库名称：XXX小区-25#楼-B3-B区001库
                jsonObject.put("positionId", garagePositionList.get(currentGaragePosition).id);//点位主键id
            }


            // Each averaged access point becomes an object with ssid, mac and rssi, in the
            // strongest-first order set by calculateCount.
            JSONArray array = new JSONArray();
            for (int i = 0; i < scanResultList.size(); i++) {
                ScanResult scanResult = scanResultList.get(i);
                JSONObject object = new JSONObject();
                object.put("ssid", scanResult.SSID);
                object.put("mac", scanResult.BSSID);
                object.put("rssi", scanResult.level);
                array.put(object);
            }
            jsonObject.put("wifiFingerprints", array);

            JSONArray bluetoothArray = new JSONArray();
            // Bluetooth MACs are lowercased. The name and RSSI come from the discovery broadcasts
            // gathered in bleList.
            for (int i = 0; i < bleList.size(); i++) {
                BleDevice bleDevice = bleList.get(i);
                JSONObject object = new JSONObject();
                object.put("mac", bleDevice.device.getAddress().toLowerCase());
                // From Android 12 on, when at least one Bluetooth device was found and
                // BLUETOOTH_CONNECT is not granted, the method returns here and nothing is posted
                // for this collection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                object.put("ssid", bleDevice.device.getName());
                object.put("rssi", bleDevice.rssi);
                bluetoothArray.put(object);
            }
            jsonObject.put("bluetoothFingerprints", bluetoothArray);
            Logger.e("jsonObject", jsonObject.toString());
            // A non-empty currentUploadRequestContent marks a fingerprint post in progress. The
            // error callbacks check it to decide whether to cache the request instead of showing
            // an error. It is cleared by addRequestToCache or when the post succeeds.
            currentUploadRequestContent = jsonObject.toString();
            uploadWifiFinger(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.layoutSelectBuilding, R.id.textSearch, R.id.layoutSelectGarageArea, R.id.textUsePolicy, R.id.layoutSelectBuildingMap, R.id.layoutSelectGarageMap})
    public void onViewClicked(View view) {
        // The building picker opens only when both option lists are filled, and the garage picker
        // only when its one list is filled. The search button starts Wi-Fi and Bluetooth scanning
        // after the GPS check, without taking a photo.
        switch (view.getId()) {
            case R.id.layoutSelectBuilding:
                hideSoftKeyboard(this);
                if (options1Items.size() > 0 && options2Items.size() > 0) {
                    selectBuildingUnitFloor();
                } else {
                    Toasty.warning(this, "楼栋数据出错").show();
                }
                break;
            case R.id.textSearch:
                checkLocationStatusAndUpload();
                break;
            case R.id.layoutSelectGarageArea:
                hideSoftKeyboard(this);
                if (garageAreaOptions1Items.size() > 0) {
                    selectGarageArea();
                } else {
                    Toasty.warning(this, "暂无车库数据").show();
                }

                break;
            case R.id.textUsePolicy:
                skipToUsePolicy();

                break;
            case R.id.layoutSelectBuildingMap:
                selectBuildingMap();
                break;
            case R.id.layoutSelectGarageMap:
                selectGarageMap();
                break;
        }
    }

    /**
     * 跳转到采集使用规范说明
     */
    private void skipToUsePolicy() {
        Intent intent = new Intent(this, CollectionUsePolicyActivity.class);
        startActivity(intent);
    }

    /**
     * 选择楼宇地图
     */
    private void selectBuildingMap() {
        // Switches to building space and hides the garage views. Resetting clickName lets every
        // notice show again. The point lists are not cleared, so each space keeps the points it
        // last loaded.
        imageSelectBuildingMap.setVisibility(View.VISIBLE);
        imageSelectGarageMap.setVisibility(View.GONE);

        spaceType = 200;//选择类型为房屋空间
        layoutSelectBuilding.setVisibility(View.VISIBLE);
        layoutSelectGarageArea.setVisibility(View.GONE);
        layoutBuildingShowing.setVisibility(View.VISIBLE);
        layoutGarageShowing.setVisibility(View.GONE);
        clickName = "";
    }

    /**
     * 选择车库地图
     */
    private void selectGarageMap() {
        // Switches to the garage space. The point lists and selections are kept in the same way as
        // for the building map.
        imageSelectBuildingMap.setVisibility(View.GONE);
        imageSelectGarageMap.setVisibility(View.VISIBLE);

        spaceType = 201;//选择类型为公共空间
        layoutSelectBuilding.setVisibility(View.GONE);
        layoutSelectGarageArea.setVisibility(View.VISIBLE);
        layoutBuildingShowing.setVisibility(View.GONE);
        layoutGarageShowing.setVisibility(View.VISIBLE);
        clickName = "";
    }


    /**
     * 检查位置信息开关状态
     */
    private void checkLocationStatus() {
        // On API 23 and later, a disabled location switch stops the method here and sends the user
        // to settings, and REQUEST_GPS runs this check again on return. The listeners must be
        // created before initLocationManager registers them.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!LocationUtils.isGpsOpen(this)) {//检查是否打开gps
                showLocationNoticeDialog();//显示提示打开gps
                return;
            }
        }
        initLocationListener();
        initLocationManager();
    }

    private void checkLocationStatusAndUpload() {
        // Same GPS switch check, but then it goes straight to scanning and skips the listener
        // setup.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!LocationUtils.isGpsOpen(this)) {//检查是否打开gps
                showLocationNoticeDialog();//显示提示打开gps
                return;
            }
        }
        scanAndUploadClick();
    }

    /**
     * 显示位置信息提示点击按钮弹框
     */
    private void showLocationNoticeDialog() {
        // Cancel only closes the dialog, so the location listeners stay unregistered until the
        // check runs again.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了更精确的扫描到WIFI,请打开GPS定位")
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_GPS);
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void getAddressData() {
        // Shows the progress dialog first; hideLoading, called by the presenter, dismisses it.
        showProgressDialog("加载中...");
        mPresenter.getBuildingList(SPHelper.getProjectId());

    }

    /**
     * Handles each returned result. A refused Bluetooth prompt closes the screen, a return from
     * the Bluetooth prompt or GPS settings runs the location check again, and the Wi-Fi settings
     * loop until Wi-Fi is on. The 188 branch handles the photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            Toasty.warning(WifiCollectionNewActivity.this, "请打开蓝牙").show();
            finish();
        } else if (requestCode == REQUEST_ENABLE_BT) {
            checkLocationStatus();
        } else if (requestCode == REQUEST_GPS) {
            checkLocationStatus();
        } else if (requestCode == REQUEST_OPEN_WIFI) {
            if (!isWiFiActive(this)) {
                showOpenWifiDialog();
            } else {
                checkBlueStatus();

                // Reloads the building data only if the earlier load left a picker list empty.
                if (options1Items.size() == 0 || options2Items.size() == 0) {
                    getAddressData();
                }
            }
        } else if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                // Swaps the progress dialog shown by uploadPic for the loading dialog, whose
                // dismissal later triggers the post.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showLoadingProgressDialog();
                    }
                });
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                if (result.size() > 0) {
                    String path = "";
                    // Picks the path: a cut, uncompressed image uses the cut path; any other
                    // uncompressed image uses the real path; a compressed image uses the
                    // compressed path. Example: with isCut true and isCompressed true,
                    // getCompressPath is used.
                    if (result.get(0).isCut() && !result.get(0).isCompressed()) {
                        //裁剪过,未压缩
                        path = result.get(0).getCutPath();
                    } else if (!result.get(0).isCompressed() && (!result.get(0).isCut() || !result.get(0).isCompressed())) {
                        //未压缩
                        path = result.get(0).getRealPath();
                    } else {
                        //压缩过
                        path = result.get(0).getCompressPath();
                    }
                    // The image is scaled and saved as a PNG under PictureUtils.PHOTO_DIR. The
                    // name joins the building, unit, floor and point names, for example
                    // image_5栋2单元12层A01.png, so collecting the same point again reuses that file
                    // name.
                    Bitmap scaleBitmap = BitmapUtils.compressScale(path);
                    if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("image_");
                        builder.append(building);
                        builder.append(unit);
                        builder.append(floorPositionList.get(currentParentPosition).floorName);
                        builder.append(floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).positionName);
                        File file = new File(PictureUtils.PHOTO_DIR, builder.toString() + ".png");
                        PictureUtils.saveMyBitmap(scaleBitmap, file);

                        uploadPicRequest(file);
                    } else {
                        // A garage name joins the garage name and the point name with an
                        // underscore, for example image_G1_A01.png.
                        StringBuilder builder = new StringBuilder();
                        builder.append("image_");
                        builder.append(garageResourceName);
                        builder.append("_");
                        builder.append(garagePositionList.get(currentGaragePosition).positionName);
                        File file = new File(PictureUtils.PHOTO_DIR, builder.toString() + ".png");
                        PictureUtils.saveMyBitmap(scaleBitmap, file);

                        uploadPicRequest(file);
                    }
                }
            } else {
                // The photo was cancelled: only the progress dialog is closed, and nothing is
                // scanned or posted.
                dismissProgressDialog();
            }
        }
    }

    /**
     * Uploads the photo as the multipart field "file", with 5-second timeouts. Both outcomes go on
     * to scanning, so a failed image upload still produces a fingerprint with an empty images
     * value.
     */
    private void uploadPicRequest(File file) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(ApiConfig.get_OSS_API_URL());
        builder.addFile("file", file.getName(), file);
        builder.addHeader("Content-Type", "multipart/form-data;")
                .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                .addHeader("PROJECT_ID", SPHelper.getProjectId())
                .addHeader("REQUEST_SOURCE", "app")
                .build()
                .connTimeOut(5000L)
                .writeTimeOut(5000L)
                .readTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploadImageUrl = "";//图片上传失败置空

                        scanAndUploadClick();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A body that Gson turns into null, or one without data, counts as a
                        // failed upload.
                        UploadPicBean uploadPicBean = new Gson().fromJson(response, new TypeToken<UploadPicBean>() {
                        }.getType());
                        if (uploadPicBean != null && uploadPicBean.data != null) {
                            uploadImageUrl = uploadPicBean.data.url;
                        } else {
                            uploadImageUrl = "";//图片未上传成功置空
                        }
                        scanAndUploadClick();
                    }
                });
    }

    /**
     * 扫描并上传
     */
    private void scanAndUploadClick() {
        // Clears both Wi-Fi lists so the averages cover only this collection, then starts Wi-Fi
        // scanning and Bluetooth discovery together. Results build up until the loading dialog is
        // dismissed.
        hideSoftKeyboard(this);
        scanResultList.clear();
        macList.clear();
        startSearch();
        startScanBle();
    }


    /**
     * Creates a new non-cancellable dialog for each collection. Its dismiss listener clears
     * isCanAdd before averaging, so no late scan batch changes the lists while the JSON is built.
     * It then posts.
     */
    private void showLoadingProgressDialog() {
        loadingProgressDialog = new LoadingDialog(this, R.style.loadingDialog);
        loadingProgressDialog.setCancelable(false);
        loadingProgressDialog.setOnProgressDismissListener(new OnProgressDismissListener() {
            @Override
            public void onProgressDismiss() {
                isCanAdd = false;
                calculateCount();//结束次数,计算平均值上报数据
                doUpload();
            }
        });
        loadingProgressDialog.show();
    }

    private void startSearch() {
        // Stores whether the scan request was accepted. A refused request leaves isCanAdd false,
        // so WifiReceiver ignores the results and the scan loop stops.
        isCanAdd = mWifiManager.startScan();
    }

    /**
     * Collapses repeated results for each BSSID into one averaged result. The MAC list is
     * deduplicated through a HashSet, so the order of access points before sorting is not fixed.
     * The first result in each group is reused with its level replaced by the average, then the
     * list is sorted strongest first. Example: levels -50, -60 and -71 for one BSSID sum to -181,
     * and integer division by 3 gives -60.
     */
    private void calculateCount() {
        HashSet<String> set = new HashSet<String>(macList);
        macList.clear();
        macList.addAll(set);

        List<WifiResultEntity> temp = new ArrayList<>();
        for (int i = 0; i < macList.size(); i++) {
            String mac = macList.get(i);
            WifiResultEntity wifiResultEntity = new WifiResultEntity();
            List<ScanResult> scanListTemp = new ArrayList<>();
            for (int j = 0; j < scanResultList.size(); j++) {
                ScanResult scanResult = scanResultList.get(j);
                if (scanResult.BSSID.equals(mac)) {
                    scanListTemp.add(scanResult);
                }
            }
            wifiResultEntity.scanResultList = scanListTemp;
            temp.add(wifiResultEntity);
        }

        List<ScanResult> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            List<ScanResult> scanResultList = temp.get(i).scanResultList;
            int average = getAverage(scanResultList);
            // Each group has at least one result, because every MAC came from a result that was
            // kept.
            ScanResult scanResult = scanResultList.get(0);
            scanResult.level = average;
            list.add(scanResult);
        }
        this.scanResultList.clear();
        this.scanResultList.addAll(list);
        sortByLevel(this.scanResultList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Integer average, truncated toward zero. The list must not be empty, which calculateCount
     * guarantees.
     */
    private int getAverage(List<ScanResult> list) {
        int sum = 0;
        for (ScanResult result : list) {
            sum += result.level;
        }
        return sum / list.size();
    }

    /**
     * Returns the strongest level. Collections.max throws NoSuchElementException on an empty list.
     */
    private int getMax(List<ScanResult> list) {
        List<Integer> temp = new ArrayList<>();
        for (ScanResult result : list) {
            temp.add(result.level);
        }
        return Collections.max(temp);
    }

    /**
     * 判断手机wifi开关是否开启
     *
     * @param context
     * @return
     */
    public boolean isWiFiActive(Context context) {

        // Also refreshes mWifiManager for the scan code. Wi-Fi counts as active when it is enabled
        // or when the connection info has a non-zero IP address; a null info counts as address 0.
        mWifiManager = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));

        WifiInfo info = mWifiManager.getConnectionInfo();

        int ipAddress = info == null ? 0 : info.getIpAddress();

        return mWifiManager.isWifiEnabled() || ipAddress != 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wifi_collection_new;
    }

    /**
     * Location cleanup runs only if initLocationManager got as far as creating locationManager. It
     * removes the status listener that matches the release, mirroring how it was registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        unregisterReceiver(bleReceiver);

        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.unregisterGnssStatusCallback(gnssStatusListener);
            } else {
                locationManager.removeGpsStatusListener(statusListener);
            }
        }
    }

    /**
     * Shows the dialog only for requests that set isShowProgress, then clears the flag so later
     * presenter calls do not show it.
     */
    @Override
    public void showLoading() {
        if (isShowProgress) {
            isShowProgress = false;
            showProgressDialog("加载中...");
        }
    }

    /**
     * Dismisses both dialogs, because a presenter request can finish while either one is showing.
     */
    @Override
    public void hideLoading() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
        dismissProgressDialog();
    }

    /**
     * A pending fingerprint body means the failure belongs to a collection, so the body is cached
     * instead of reported. Otherwise the area selection is rolled back and the message is shown.
     */
    @Override
    public void onError(String message) {
        if (!TextUtils.isEmpty(currentUploadRequestContent)) {
            dealCollectionNoNet();
        } else {
            dealNoNet();
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Same split as onError, but with a generic network toast when the device has no connection.
     */
    @Override
    public void onNetError(String message) {
        if (!TextUtils.isEmpty(currentUploadRequestContent)) {
            dealCollectionNoNet();
        } else {
            dealNoNet();
            if (Utils.isNetworkConnected(this)) {
                Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
            } else {
                Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
            }
        }
    }

    /**
     * 处理采集点位无网络场景
     */
    private void dealCollectionNoNet() {
        // Caches first, which clears currentUploadRequestContent, then marks the point complete so
        // the user sees it as collected.
        addRequestToCache();

        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).isComplete = true;
            adapter.notifyDataSetChanged();
        } else {
            garagePositionList.get(currentGaragePosition).isComplete = true;
            garagePositionAdapter.notifyDataSetChanged();
        }

        Toasty.success(this, "扫描完成，当前无网络，稍后补传", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * 处理无网络场景
     */
    private void dealNoNet() {
        // Restores the selection that last loaded points and rewrites the label from it, so the
        // label matches the list on screen. Example: indices 2,1 loaded, then 3,0 failed; the
        // indices go back to 2,1 and the text becomes that building's name plus that unit's name.
        // Nothing happens unless a label is already set.
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (!TextUtils.isEmpty(textFloor.getText())) {
                selectOptions1 = selectLastOptions1;
                selectOptions2 = selectLastOptions2;
                building = buildingList.get(selectOptions1).resourceName;
                unit = buildingList.get(selectOptions1).childrenNew.get(selectOptions2).resourceName;
                unitId = buildingList.get(selectOptions1).childrenNew.get(selectOptions2).id;
                String floor = building + unit;
                textFloor.setText(floor);
            }
        } else {
            if (!TextUtils.isEmpty(textGarageAreaName.getText())) {
                selectGarageAreaOptions1 = selectLastGarageAreaOptions1;
                garageResourceName = garageAreaList.get(selectGarageAreaOptions1).resourceName;
                String temp = garageResourceName;
                layoutGarageSelectInfo.setVisibility(View.VISIBLE);
                textGarageArea.setText(temp);
                textGarageAreaName.setText(temp);
            }
        }
    }

    /**
     * 添加请求信息到缓存
     */
    private void addRequestToCache() {
        // Cached requests are joined with "&". Example: a stored "A" plus the current "B" gives
        // "A&B"; with nothing stored, only "B" is saved.
        String uploadRequestContent = SPHelper.getUploadRequestContent();
        if (!TextUtils.isEmpty(uploadRequestContent)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(uploadRequestContent).append("&").append(currentUploadRequestContent);
            SPHelper.setUploadRequestContent(buffer.toString());
        } else {
            SPHelper.setUploadRequestContent(currentUploadRequestContent);
        }
        currentUploadRequestContent = "";
    }

    /**
     * 对数据进行排序
     *
     * @param spaceEntity
     */
    private void sortList(ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity) {
        // Sorts buildings by the number before their last character, and units by the number
        // before their last two characters. Names that do not fit give -1 and sort first. Example:
        // "10栋" sorts after "2栋", and "1单元" before "3单元".
        List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = spaceEntity.children;
        if (spaceEntity.children != null) {
            Collections.sort(buildingList, new Comparator<ProjectBuildingUnitFloorEntity.BuildingEntity>() {
                @Override
                public int compare(ProjectBuildingUnitFloorEntity.BuildingEntity o1, ProjectBuildingUnitFloorEntity.BuildingEntity o2) {
                    return getNumber1(o1.resourceName) - getNumber1(o2.resourceName);
                }
            });

            spaceEntity.children = buildingList;

            //单元
            for (ProjectBuildingUnitFloorEntity.BuildingEntity building : spaceEntity.children) {
                List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = building.children;
                if (unitList != null) {
                    Collections.sort(unitList, new Comparator<ProjectBuildingUnitFloorEntity.UnitEntity>() {
                        @Override
                        public int compare(ProjectBuildingUnitFloorEntity.UnitEntity o1, ProjectBuildingUnitFloorEntity.UnitEntity o2) {
                            return getNumber2(o1.resourceName) - getNumber2(o2.resourceName);
                        }
                    });
                    building.children = unitList;
                }
            }
        }
    }

    /**
     * Keeps only buildings with at least one unit, so every picker column has entries and
     * options2Items stays index-aligned with options1Items. Garage areas are public-space children
     * of the garage type that have children. A null payload changes nothing.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
        ProjectBuildingUnitFloorEntity projectBuildingUnitFloorEntity = entity.data;
        if (projectBuildingUnitFloorEntity != null) {
            List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceEntityList = projectBuildingUnitFloorEntity.children;
            //楼房栋、单元、楼层
            ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace = getBuildingSpace(spaceEntityList);
            if (buildingSpace != null) {
                buildingList.clear();
                if (buildingSpace.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingSpace.children) {
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> unitList = new ArrayList<>();
                        if (buildingEntity.children != null) {
                            for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                                unitList.add(unitEntity);
                            }
                            if (unitList.size() > 0) {
                                buildingList.add(buildingEntity);
                            }
                        }
                    }
                }

                // childrenNew mirrors children, with blank unit names replaced by 未知. The picker
                // callback and dealNoNet read childrenNew.
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingList) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitListTemp = buildingEntity.children;
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitListNew = new ArrayList<>();
                    for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : unitListTemp) {
                        if (TextUtils.isEmpty(unitEntity.resourceName)) {
                            unitEntity.resourceName = "未知";
                        }
                        unitListNew.add(unitEntity);
                    }
                    buildingEntity.childrenNew = unitListNew;

                }

                getBuildingData();
            } else {
                Toasty.warning(this, "没有房屋空间").show();
            }

            //车库
            ProjectBuildingUnitFloorEntity.SpaceEntity publicSpace = getPublicSpace(spaceEntityList);
            if (publicSpace != null) {
                garageAreaList.clear();
                if (publicSpace.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : publicSpace.children) {
                        if (buildingEntity.resourceType == Constants.GARAGE_AREA_TYPE) {//车库
                            List<ProjectBuildingUnitFloorEntity.UnitEntity> array = new ArrayList<>();
                            if (buildingEntity.children != null) {
                                for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                                    array.add(unitEntity);
                                }
                                if (array.size() > 0) {
                                    garageAreaList.add(buildingEntity);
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

    /**
     * Replaces the garage map list only when the response carries data.
     */
    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {
        if (entity != null) {
            List<GarageAreaListBean> data = entity.data;
            if (data != null) {
                garageAreaMapList.clear();
                garageAreaMapList.addAll(data);
            }

        }
    }

    /**
     * A successful load saves the current picker indices as the last good selection used by
     * dealNoNet. The list replaces the one for the current space type and switches its empty view.
     * A null list leaves the screen unchanged.
     */
    @Override
    public void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> entity) {
        if (entity != null) {
            selectLastOptions1 = selectOptions1;
            selectLastOptions2 = selectOptions2;
            selectLastGarageAreaOptions1 = selectGarageAreaOptions1;
            List<FloorPositionBean> list = entity.data;
            if (list != null) {
                if (spaceType == Constants.BUILDING_SPACE_TYPE) {//房屋空间
                    floorPositionList.clear();
                    floorPositionList.addAll(list);
                    adapter.notifyDataSetChanged();

                    if (floorPositionList.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        recyclerFloorPosition.setVisibility(View.GONE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                        recyclerFloorPosition.setVisibility(View.VISIBLE);
                    }


                } else {//公共空间
                    garagePositionList.clear();
                    garagePositionList.addAll(list);
                    garagePositionAdapter.notifyDataSetChanged();

                    if (garagePositionList.size() == 0) {
                        textNoData.setVisibility(View.VISIBLE);
                        recyclerGaragePosition.setVisibility(View.GONE);
                    } else {
                        textNoData.setVisibility(View.GONE);
                        recyclerGaragePosition.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> entity) {

    }

    @Override
    public void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> entity) {

    }

    @Override
    public void onRemoveBlackListSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUploadWifiInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity entity) {

    }

    /**
     * Presenter path for a fingerprint upload. It marks the point at the current indices complete
     * for the active space type.
     */
    @Override
    public void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity entity) {
        Toasty.success(this, "扫描完成").show();

        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).isComplete = true;
            adapter.notifyDataSetChanged();
        } else {
            garagePositionList.get(currentGaragePosition).isComplete = true;
            garagePositionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStartDeviceValidSuccess(BaseObjectEntity<String> entity) {

    }

    @Override
    public void onStartDeviceValidError(String message) {

    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUploadFingerCollectionInfoError(String message) {

    }

    @Override
    public void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> entity) {

    }


    /**
     * Accepts one batch per requested scan. A batch counts only if isCanAdd is set and the
     * broadcast says results were updated, and isCanAdd is cleared before reading so a repeated
     * broadcast is ignored. Levels with an absolute value of 90 or more are dropped (-85 kept, -90
     * dropped), as are channels outside 1 to 13. A new scan is requested at once, so scanning
     * repeats until the loading dialog ends it.
     */
    public class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                boolean bl = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                if (isCanAdd && bl) {
                    isCanAdd = false;
                    List<ScanResult> list = mWifiManager.getScanResults();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            ScanResult scanResult = list.get(i);
                            int channel = NetworkUtils.getChannelByFrequency(scanResult.frequency);
                            if (Math.abs(scanResult.level) < 90) {
                                if (channel >= 1 && channel <= 13) {
                                    scanResultList.add(scanResult);
                                    macList.add(scanResult.BSSID);
                                }
                            }
                        }
                    }

                    startSearch();
                }
            }
        }
    }

    /**
     * Sorts by level, strongest first. Comparing -40 with -70 returns -30, which places -40 first.
     */
    private void sortByLevel(List<ScanResult> list) {
        Collections.sort(list, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult result1, ScanResult result2) {
                return result2.level - result1.level;
            }
        });
    }

    /**
     * Has only the settings button and cannot be dismissed, so the screen waits for Wi-Fi. The
     * REQUEST_OPEN_WIFI result shows the dialog again while Wi-Fi stays off.
     */
    private void showOpenWifiDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setMessage("wifi未打开，请先打开wifi");
        builder.setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, REQUEST_OPEN_WIFI);
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 选择楼宇
     */
    private void selectBuildingUnitFloor() {
        // Confirm calls returnData, which passes the wheel positions to the select listener;
        // cancel only dismisses. The picker opens at the current selection. A choice stores the
        // indices and names, resets clickName and loads the unit's points.
        buildingPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Checks for a non-empty unit list; buildingList already excludes buildings
                // without units.
                if (buildingList.get(options1).childrenNew.size() > 0) {
                    clickName = "";
                    selectOptions1 = options1;
                    selectOptions2 = options2;
                    building = buildingList.get(options1).resourceName;
                    unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                    unitId = buildingList.get(options1).childrenNew.get(options2).id;

                    String floor = building + unit;
                    textFloor.setText(floor);
                    getFingerPrintPositionList(unitId);
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项文字颜色
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2)
                .setLayoutRes(R.layout.pop_select_area_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView txt_confirm = (TextView) v.findViewById(R.id.txt_confirm);
                        TextView txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);

                        txt_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

                })
                .build();
        // setPicker takes parallel lists, so options2Items must have one entry for every building.
        buildingPicker.setPicker(options1Items, options2Items);
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2);
        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
    }

    /**
     * 选择车库
     */
    private void selectGarageArea() {
        // One-column picker over garageAreaOptions1Items. Confirming shows the garage info block,
        // puts the area name in both text views and loads the points by area id.
        garageAreaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (garageAreaList.size() > 0) {
                    clickName = "";
                    selectGarageAreaOptions1 = options1;
                    garageResourceName = garageAreaList.get(options1).resourceName;
                    String temp = garageResourceName;
                    layoutGarageSelectInfo.setVisibility(View.VISIBLE);
                    textGarageArea.setText(temp);
                    textGarageAreaName.setText(temp);

                    getFingerPrintPositionList(garageAreaList.get(options1).id);
                }

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {

            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项文字颜色
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2)
                .setLayoutRes(R.layout.pop_select_garage_area_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView txt_confirm = (TextView) v.findViewById(R.id.txt_confirm);
                        TextView txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);
                        LinearLayout layoutPopParent = (LinearLayout) v.findViewById(R.id.layoutPopParent);

                        //布局点击不消失
                        layoutPopParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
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
                    }

                })
                .build();
        garageAreaPicker.setPicker(garageAreaOptions1Items);
        garageAreaPicker.setSelectOptions(selectGarageAreaOptions1);
        garageAreaPicker.show();
        garageAreaPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
    }

    /**
     * Returns the first space whose resourceType is 17 or Constants.PUBLIC_SPACE_TYPE, or null
     * when none matches.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceEntityList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceEntityList) {
            if (spaceEntity.resourceType == 17) {//公共空间
                return spaceEntity;
            }

            if (spaceEntity.resourceType == Constants.PUBLIC_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * Returns the first space of the building type, or null when there is none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceEntityList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceEntityList) {
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {//房屋空间
                return spaceEntity;
            }
        }
        return null;
    }


    /**
     * The pattern also matches the empty string, which is why the callers check for emptiness
     * first.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Drops the last character and parses the rest. "12栋" gives 12, while "栋" or "A栋" gives -1.
     */
    private int getNumber1(String str) {
        if (!TextUtils.isEmpty(str) && str.length() > 1) {
            String temp = str.substring(0, str.length() - 1);
            if (!TextUtils.isEmpty(temp) && isNumeric(temp)) {
                return Integer.parseInt(temp);
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Drops the last two characters and parses the rest. "3单元" gives 3, while "单元" gives -1.
     */
    private int getNumber2(String str) {
        if (!TextUtils.isEmpty(str) && str.length() > 2) {
            String temp = str.substring(0, str.length() - 2);
            if (!TextUtils.isEmpty(temp) && isNumeric(temp)) {
                return Integer.parseInt(temp);
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * 加载楼栋、单元、楼层三级联动数据
     */
    private void getBuildingData() {
        // 选项1
        for (int i = 0; i < buildingList.size(); i++) {// 栋
            // Appends to the existing lists. options1Items gets one entry per building, in
            // buildingList order.
            options1Items.add(buildingList.get(i).resourceName);
        }

        // 选项2
        for (int i = 0; i < buildingList.size(); i++) {// 遍历栋
            // Blank unit names become 未知, matching childrenNew, so the picker text and the stored
            // names agree. Every building in buildingList has units, so one list is added per
            // building.
            ArrayList<String> options2Items_01 = new ArrayList<String>();
            for (int j = 0; j < buildingList.get(i).children.size(); j++) {// 遍历单元
                String areaName = buildingList.get(i).children.get(j).resourceName;
                if (!TextUtils.isEmpty(areaName)) {
                    options2Items_01.add(areaName);
                } else {
                    options2Items_01.add("未知");
                }
            }
            if (options2Items_01.size() > 0) {
                options2Items.add(options2Items_01);
            }
        }
    }

    /**
     * 加载车库选项卡数据
     */
    private void getGarageAreaData() {
        // 选项1
        for (int i = 0; i < garageAreaList.size(); i++) {// 车库
            // One name per garage area, in garageAreaList order, so a picker index is also an
            // index into garageAreaList.
            garageAreaOptions1Items.add(garageAreaList.get(i).resourceName);
        }
        // 选项2
        for (int i = 0; i < garageAreaList.size(); i++) {// 遍历车库
            ArrayList<String> options2Items_01 = new ArrayList<String>();
            if (garageAreaList.get(i).children != null) {
                for (int j = 0; j < garageAreaList.get(i).children.size(); j++) {// 遍历
                    if (garageAreaList.get(i).children.get(j) != null) {
                        String areaName = garageAreaList.get(i).children.get(j).resourceName;
                        options2Items_01.add(areaName);
                    }
                }
            }
        }
    }


    /**
     * Created by initLocationManager and checked in onDestroy before the listeners are removed.
     */
    private LocationManager locationManager;
    /**
     * GPS satellite count from whichever status callback is running, sent as satelliteNumber in
     * the post.
     */
    private int satelliteNumber = 0;

    /**
     * Legacy path. On satellite-status events it counts satellites with non-zero SNR, stopping
     * after maxSatellites entries. The count is stored for the post and shown on screen.
     */
    private void updateGpsStatus(int event, GpsStatus status) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = status.getMaxSatellites();
            Iterator<GpsSatellite> iters = status.getSatellites().iterator();
            numSatelliteList.clear();
            int count = 0;
            while (iters.hasNext() && count <= maxSatellites) {
                GpsSatellite s = iters.next();
                if (s.getSnr() != 0) {
                    numSatelliteList.add(s);
                }
                count++;
            }
            satelliteNumber = numSatelliteList.size();
            textSatelliteNumber.setText("卫星数：" + numSatelliteList.size());
        }
    }

    public GnssStatus.Callback gnssStatusListener;
    private GpsStatus.Listener statusListener;

    /**
     * Creates the callback type that matches the release. initLocationManager registers the same
     * one, and onDestroy removes it.
     */
    private void initLocationListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssStatusListener = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    super.onSatelliteStatusChanged(status);
                    int satellitesNum = status.getSatelliteCount();
                    makeGnssStatus(status, satellitesNum);
                }

                @Override
                public void onStarted() {
                    super.onStarted();
                }

                @Override
                public void onStopped() {
                    super.onStopped();
                }
            };
        } else {
            statusListener = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int event) {
                    // getGpsStatus needs the fine-location permission, so the status update is
                    // skipped without it.
                    if (ActivityCompat.checkSelfPermission(WifiCollectionNewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    GpsStatus status = locationManager.getGpsStatus(null);
                    updateGpsStatus(event, status);
                }
            };
        }
    }

    /**
     * Counts GPS-constellation satellites with a carrier-to-noise density above zero; other
     * constellations are ignored. Example: 12 satellites reported, 7 of them GPS and 5 of those
     * with CN0 above 0, gives 5.
     */
    private void makeGnssStatus(GnssStatus status, int satellitesNum) {
        int temp = 0;
        if (satellitesNum > 0) {
            for (int i = 0; i < satellitesNum; i++) {
                int satelliteType;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    satelliteType = status.getConstellationType(i);
                } else {
                    satelliteType = GnssStatus.CONSTELLATION_UNKNOWN;
                }
                float CN0 = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    CN0 = status.getCn0DbHz(i);
                }
                if (GnssStatus.CONSTELLATION_GPS == satelliteType && CN0 > 0) {
                    temp++;
                }
            }
        }
        satelliteNumber = temp;
        if (textSatelliteNumber != null) {
            textSatelliteNumber.setText("卫星数：" + temp);
        }
    }


    /**
     * 设置定位类型
     */
    private void initLocationManager() {
        // Picks GPS if it is enabled, otherwise network. With neither, nothing is registered and
        // the coordinates stay 0.0.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        System.out.println(providers);
        String locationProvider = null;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }

        // Either fine or coarse location is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.registerGnssStatusCallback(gnssStatusListener);
        } else {
            locationManager.addGpsStatusListener(statusListener);
        }
        // 每2秒更新一次，不限移动距离
        locationManager.requestLocationUpdates(locationProvider, 2000, 0, listener);
    }

    /**
     * Each fix stores the coordinates and restarts the three-second clearing timer. Updates are
     * requested every two seconds, so the values stay set while fixes keep arriving.
     */
    LocationListener listener = new LocationListener() {
        // 在位置提供器状态发生变化时被触发，例如从可用变成不可用
        public void onStatusChanged(String provider, int status, Bundle extras) {
            System.out.println("状态改变");
        }

        @Override
        public void onProviderEnabled(String provider) {
            System.out.println("提供器启动");
        }

        @Override
        public void onProviderDisabled(String provider) {
            System.out.println("提供器关闭");
        }

        @Override
        public void onLocationChanged(Location location) {
            // 更新当前经纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            gpsHandler.removeMessages(MESSAGE_WHAT);
            gpsHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, 3000);
        }

    };

    // 3秒内无新位置则清空经纬度
    Handler gpsHandler = new Handler() {
        // Example: fixes at 0 s and 2 s keep pushing the timer back. If the next fix is missed,
        // the message at 5 s zeroes both values, and a post made then sends 0.0.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT) {
                latitude = 0.0;
                longitude = 0.0;
            }
        }
    };

    /**
     * 获取用户点击的车库区域图
     *
     * @param garageAreaId
     * @return
     */
    private GarageAreaListBean getSelectedGarageBean(String garageAreaId) {
        // Linear search by resourceId in the map list loaded by onGetGarageAreaListSuccess.
        // Returns null when no entry matches.
        for (GarageAreaListBean bean : garageAreaMapList) {
            if (bean.resourceId.equals(garageAreaId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Handler on the thread that created the activity. It runs the delayed progress dialog and the
     * dialog swap after the photo.
     */
    private Handler handler = new Handler();

    /**
     * Draws nothing when the id has no entry in the map list.
     */
    private void drawGarageAreaMap(String garageAreaId) {
        GarageAreaListBean bean = getSelectedGarageBean(garageAreaId);
        if (bean != null) {
            drawGarageArea(bean);
        }
    }

    private void drawGarageArea(GarageAreaListBean bean) {
        // Glide loads the image as a bitmap, and its size is read 100 ms later on the main
        // handler.
        Glide.with(this).asBitmap().load(bean.imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int width = resource.getWidth();
                        int length = resource.getHeight();
                    }
                }, 100);
            }
        });
    }

    /**
     * 添加车库区域数据到屏幕
     *
     * @param bean
     */
    private void addGarageAreaToLayout(GarageAreaListBean.GarageAreaChildBean bean, List<GarageAreaListBean.GarageAreaChildDtoBean> dto, int scaleX, int scaleY) {
        // Builds a dashed label sized from the first dto entry, scaled by the factors. Example:
        // width 40 and length 20 with scales 3 and 2 give a 120 by 40 pixel view. An x of 80 and a
        // y of 30 give a left margin of 240 minus 100 dp and a top margin of 60.
        TextView textView = new TextView(this);
        textView.setText(bean.remark);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.LEFT);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setBackgroundResource(R.drawable.bg_dash_blue);
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((int) (dto.get(0).width * scaleX), (int) (dto.get(0).length * scaleY));
        RelativeLayout relativeLayout = new RelativeLayout(this);
        textView.setPadding(DensityUtils.dip2px(this, 2), DensityUtils.dip2px(this, 2), 0, 0);
        textView.setLayoutParams(params0);
        relativeLayout.addView(textView);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (dto.get(0).width * scaleX), (int) (dto.get(0).length * scaleY));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = (int) (dto.get(0).x * scaleX) - DensityUtils.dip2px(this, 100);
        params.topMargin = (int) (dto.get(0).y * scaleY);
        relativeLayout.setLayoutParams(params);
    }
}
