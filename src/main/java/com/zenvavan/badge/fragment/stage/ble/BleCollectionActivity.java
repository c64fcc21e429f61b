/*
 * Drives a screen that scans for nearby Bluetooth LE devices and lets the user pick a garage area
 * inside the project's public space. init attaches the presenter and sets up the title bar, the
 * Bluetooth adapter and the device list. It then asks for location permission and requests the
 * project's building tree. A full grant leads to the Bluetooth-enabled and GPS checks. A scan
 * starts only from the search button: it collects unique devices into bleList for ten seconds,
 * then refreshes the list and stops, while the building-list callback fills garageAreaList for the
 * selection dialog.
 */
package com.zenvavan.badge.fragment.stage.ble;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.SelectGarageAreaDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.adapter.BleScanAdapter;
import com.zenvavan.badge.fragment.stage.wifi.bean.CollectionCheckDetailBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.FloorPositionBean;
import com.zenvavan.badge.fragment.stage.wifi.bean.UsePolicyBean;
import com.zenvavan.badge.mvp.contract.UploadWifiInfoContract;
import com.zenvavan.badge.mvp.presenter.UploadWifiInfoPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, but most contract callbacks are empty; only the loading, error
 * and building-list callbacks change the screen.
 */
public class BleCollectionActivity extends BaseMvpActivity<UploadWifiInfoPresenter> implements UploadWifiInfoContract.View {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.textMap)
    TextView textMap;

    @BindView(R.id.recyclerBle)
    RecyclerView recyclerBle;

    @BindView(R.id.textGarageArea)
    TextView textGarageArea;

    @BindView(R.id.editLayerPosition)
    EditText editLayerPosition;

    /**
     * Set by the garage-area dialog callback and stays null until the user picks an area.
     */
    private String selectGarageAreaId;
    private String garageAreaResourceName;

    /**
     * Request code for the enable-Bluetooth intent, also passed with the runtime Bluetooth
     * permission requests on Android 12 and later.
     */
    public static final int REQUEST_ENABLE_BT = 1000;
    /**
     * Request code for the location-settings screen; on return, onActivityResult runs the GPS
     * check again.
     */
    public static final int REQUEST_GPS = 4;
    private String deviceNameData, deviceNameValue, random4Str, issueNumber;
    private String buildingNumber;//楼幢编号
    private String unitNumber;//单元编号
    private String floorNumber;//楼层
    private String deviceNumber;

    private BluetoothLeScanner mBLEScanner;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private BleScanAdapter adapter;
    /**
     * Scan window of 10 * 1000 = 10000 ms, after which scanRunnable ends the scan.
     */
    private long SCAN_TIME = 10 * 1000;//ms
    /**
     * Created while the activity is constructed, so scanRunnable is posted to that thread's
     * looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Collects each reported device once, keyed by MAC address. The adapter is not notified here,
     * so new devices appear only when scanRunnable refreshes the list at the end of the window.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            // Results that carry no device are skipped.
            if (device != null) {
                if (!isDeviceInList(device)) {
                    bleList.add(device);
                }
            }
        }
    };

    /**
     * BleScanAdapter holds this same list instance, so clearing or adding here changes what it
     * shows after the next notify.
     */
    private List<BluetoothDevice> bleList = new ArrayList<>();

    /**
     * Guards startScan and stopScan, so a second search tap during a running scan is ignored and
     * stopScan does nothing when no scan runs.
     */
    private boolean isScanning = false;

    /**
     * Timed end of a scan: closes the progress dialog, shows the collected devices, then stops the
     * scanner.
     */
    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            dismissProgressDialog();
            adapter.notifyDataSetChanged();
            stopScan();
        }
    };

    // resourceType of the public space
    private int spaceType = 201;
    /**
     * Filled by onGetBuildingListSuccess and starts empty, so the dialog lists nothing until the
     * building list has loaded.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ble_collection;
    }

    /**
     * Order matters here. initBle must run before requestPermission because the grant path reads
     * mBluetoothAdapter, and initRecyclerView creates the adapter that the scan code later
     * notifies.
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
        initTitleBar();

        initBle();

        initRecyclerView(recyclerBle);

        requestPermission();
        getAddressData();
    }

    /**
     * Shows a loading dialog and requests the building tree for the stored project id; the result
     * arrives in onGetBuildingListSuccess.
     */
    private void getAddressData() {
        showProgressDialog("加载中...");
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter wraps bleList itself rather than a copy.
        adapter = new BleScanAdapter(this, bleList);
        recyclerView.setAdapter(adapter);
    }
//=============================BLE=========================

    private void initBle() {
        // With no Bluetooth adapter, mBLEScanner stays null and checkBlueStatus later reports this
        // and finishes; startScan calls this method again while the scanner is null.
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            return;
        }
        mBLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
        initScanSettings();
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
     * Asks for coarse and fine location. Only a full grant continues to the Bluetooth check; a
     * partial grant or a denial ends the screen.
     */
    public void requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the permissions were granted, and that
                        // case also finishes the activity.
                        if (all) {
                            checkBlueStatus();
                        } else {
                            Toasty.info(BleCollectionActivity.this, "被永久拒绝授权，请手动授予定位权限", Toast.LENGTH_SHORT, true).show();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.info(BleCollectionActivity.this, "被永久拒绝授权，请手动授予定位权限", Toast.LENGTH_SHORT, true).show();
                        } else {
                            Toasty.info(BleCollectionActivity.this, "获取定位权限失败", Toast.LENGTH_SHORT, true).show();
                        }
                        finish();
                    }
                });
    }


    /**
     * First step after permission. With no adapter the screen ends, a disabled adapter makes the
     * user turn it on, and otherwise the GPS check follows.
     */
    private void checkBlueStatus() {
        if (mBluetoothAdapter == null) {
            Toasty.error(this, "该手机不支持蓝牙", Toast.LENGTH_SHORT, true).show();
            finish();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {//如果蓝牙还未打开弹出提示框
            showBleDisableNoticeDialog();
        } else {
            checkGpsStatus();
        }
    }

    /**
     * On Android 12 and later the enable request needs BLUETOOTH_CONNECT. Without that permission
     * it is requested instead, and this call shows no enable prompt.
     */
    private void showBleDisableNoticeDialog() {
        Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_ENABLE_BT);
            return;
        }
        startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Prompts only on Android 6 and later when GPS is off. The positive button opens location
     * settings, and returning from there runs this check again, so the prompt repeats while GPS
     * stays off; Cancel just dismisses it.
     */
    private void checkGpsStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Utils.isGpsOpen(this)) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("为了更精确的扫描到蓝牙设备,请打开GPS定位").setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_GPS);
                }).setNegativeButton("取消", null).create().show();
            }
        }
    }

    /**
     * A cancelled Bluetooth enable only shows a warning and starts nothing; a successful enable
     * moves on to the GPS check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            Toasty.warning(this, "请打开蓝牙").show();
        } else if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            checkGpsStatus();
        } else if (requestCode == REQUEST_GPS) {
            checkGpsStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compares MAC addresses one by one, so each scan result costs one pass over the list.
     */
    private boolean isDeviceInList(BluetoothDevice device) {
        for (int i = 0; i < bleList.size(); i++) {
            if (bleList.get(i).getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds low-power settings, adds all-matches callbacks and sticky matching on Android 6 and
     * later, and sets zero report delay when offloaded batching is supported. It reads
     * mBluetoothAdapter, which initBle has already checked for null.
     */
    private void initScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER); // 低功耗模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        }
        if (mBluetoothAdapter.isOffloadedScanBatchingSupported()) {
            builder.setReportDelay(0L);
        }
        ScanSettings mScanSettings = builder.build();
    }

    /**
     * Sets isScanning first, so repeated taps do nothing. On Android 12 and later without
     * BLUETOOTH_SCAN, the flag is reset and the permission is requested, so the next tap tries
     * again.
     */
    private void startScan() {
        if (!isScanning) {
            isScanning = true;
            // A scanner missing at startup is looked up again before scanning.
            if (mBLEScanner == null) {
                initBle();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                isScanning = false;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, REQUEST_ENABLE_BT);
                return;
            }
            showProgressDialog("正在扫描...");
            mBLEScanner.startScan(scanCallback);
            // Schedules the end of the scan 10000 ms later.
            mHandler.postDelayed(scanRunnable, SCAN_TIME);
        }
    }

    /**
     * Clears isScanning before the permission check, so a later startScan can begin even when the
     * scanner call is skipped here.
     */
    private void stopScan() {
        if (isScanning) {
            isScanning = false;
            if (IsBluetoothAvailable()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mBLEScanner.stopScan(scanCallback);
            }
        }
    }

    /**
     * Requires both the scanner and the adapter, and an enabled adapter in STATE_ON, before
     * stopScan calls into the scanner.
     */
    private boolean IsBluetoothAvailable() {
        if (mBLEScanner == null || mBluetoothAdapter == null) return false;
        return mBluetoothAdapter.isEnabled() && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    /**
     * Removing the pending runnable stops it from touching the adapter and dialog after
     * destruction; stopScan then ends any running scan.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null && scanRunnable != null) {
            mHandler.removeCallbacks(scanRunnable);
        }
        stopScan();
    }

    /**
     * Routes the three bound clicks, whose listeners the binding class installs.
     */
    @OnClick({R.id.textSearch, R.id.layoutSelectMap, R.id.layoutSelectGarageArea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textSearch:
                startScanBleClick();
                break;
            case R.id.layoutSelectMap:
                selectMap();
                break;
            case R.id.layoutSelectGarageArea:
                selectGarageArea();
                break;
        }
    }

    /**
     * If Bluetooth is off, this reopens the enable prompt instead of scanning. Otherwise it
     * empties the list and refreshes the adapter before scanning, so devices from the previous
     * search disappear at once.
     */
    private void startScanBleClick() {
        if (!mBluetoothAdapter.isEnabled()) {
            showBleDisableNoticeDialog();
            return;
        }
        bleList.clear();
        adapter.notifyDataSetChanged();
        startScan();
    }

    /**
     * The dialog lists garageAreaList. Picking an area stores its id and name and shows the name
     * with the 区 suffix; for example, resourceName "B1" shows "B1区".
     */
    private void selectGarageArea() {
        SelectGarageAreaDialog dialog = new SelectGarageAreaDialog(this).builder()
                .setDataList(garageAreaList)
                .setOnGarageAreaSelectListener(buildingEntity -> {
                    textGarageArea.setText(buildingEntity.resourceName + "区");
                    selectGarageAreaId = buildingEntity.id;
                    garageAreaResourceName = buildingEntity.resourceName;
                });
        dialog.show();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Closes whichever progress dialog is open, such as the one getAddressData shows.
     */
    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Shows the server's message while the network is connected, and a generic network-error
     * message otherwise.
     */
    @Override
    public void onNetError(String msg) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onUploadFingerCollectionInfoError(String message) {

    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onUploadWifiInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> baseObjectEntity) {

    }

    @Override
    public void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> baseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {

    }

    @Override
    public void onStartDeviceValidSuccess(BaseObjectEntity<String> responseInfoBaseObjectEntity) {

    }

    @Override
    public void onStartDeviceValidError(String msg) {

    }

    @Override
    public void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> baseObjectEntity) {

    }

    @Override
    public void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> baseObjectEntity) {

    }

    /**
     * Keeps only the public space's children whose resourceType equals Constants.GARAGE_AREA_TYPE.
     * The list is cleared only when a public space is found. A null data object leaves the list
     * unchanged, and a missing public space shows a warning.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity) {
        ProjectBuildingUnitFloorEntity entity = baseObjectEntity.data;
        if (entity != null) {
            ProjectBuildingUnitFloorEntity.SpaceEntity publicSpace = getPublicSpace(entity.children);
            if (publicSpace != null) {
                garageAreaList.clear();
                if (publicSpace.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : publicSpace.children) {
                        // resourceType 128: garage area
                        if (buildingEntity.resourceType == Constants.GARAGE_AREA_TYPE) {
                            garageAreaList.add(buildingEntity);
                        }
                    }
                }
            } else {
                Toasty.warning(this, "没有公共空间").show();
            }
        }
    }

    @Override
    public void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity baseObjectEntity) {

    }

    /**
     * Returns the first match, or null when there is none. A null list also returns null.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> list) {
        if (list == null) {
            return null;
        }
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : list) {
            // Matches on spaceType, so when several spaces share that type, the earliest one in
            // the list is used.
            if (spaceEntity.resourceType == spaceType) {
                return spaceEntity;
            }
        }
        return null;
    }

    @Override
    public void onRemoveBlackListSuccess(BaseObjectEntity baseObjectEntity) {

    }

    private void selectMap() {
    }
}
