/*
 * Runs a two-stage elevator Wi-Fi calibration for a chosen building and then asks the server to
 * remove the access points found in both stages from its blacklist. Startup asks for location and
 * Wi-Fi permissions, checks that Wi-Fi and GPS are on, and loads the building list through the
 * presenter. Each press of the collect button confirms the floor, shows a loading dialog and
 * starts a repeating scan loop: startSearch arms a per-stage flag, WifiReceiver consumes it,
 * stores filtered sightings and calls startSearch again. When the loading dialog's dismiss
 * listener fires, calculateCount1 or calculateCount2 merges the sightings per BSSID, averages
 * their levels, sorts them and publishes them. It also flips collectionIndex, which is the state
 * every step reads to pick the stage. After the top-floor stage, doGetBlackData flags the BSSIDs
 * common to both lists, and the title bar's right button sends them for removal.
 */
package com.zenvavan.badge.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.adapter.BlackWifiAdapter;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.AddBlackListConfirmDialog;
import com.zenvavan.badge.dialog.LoadingDialog2;
import com.zenvavan.badge.dialog.LocationConfirmDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.ScanResultEntity;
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
import com.zenvavan.badge.utils.LocationUtils;
import com.zenvavan.badge.utils.NetworkUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class BlackListActivity extends BaseMvpActivity<UploadWifiInfoPresenter> implements UploadWifiInfoContract.View {

    /**
     * Request codes for the location-settings and Wi-Fi-settings screens; onActivityResult uses
     * them to decide which state to re-check on return.
     */
    public static final int REQUEST_GPS = 0X03E9;
    public static final int REQUEST_OPEN_WIFI = 0X03EA;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textBuilding)
    TextView textBuilding;

    @BindView(R.id.textDoCollection)
    TextView textDoCollection;
    @BindView(R.id.recyclerBlackListWifi1)
    RecyclerView recyclerBlackListWifi1;
    @BindView(R.id.recyclerBlackListWifi2)
    RecyclerView recyclerBlackListWifi2;

    @BindView(R.id.textResultTitle1)
    TextView textResultTitle1;
    @BindView(R.id.textResultTitle2)
    TextView textResultTitle2;

    /**
     * Assigned only inside isWiFiActive. startSearch and the receiver use it, and both run only
     * after scanAndCollectClick1 or scanAndCollectClick2 has called isWiFiActive.
     */
    private WifiManager mWifiManager;
    private WifiReceiver receiver;

    /**
     * Raw stage-one sightings, one entry per BSSID per scan. calculateCount1 replaces them with
     * one averaged entry per BSSID.
     */
    private List<ScanResult> blackList1 = new ArrayList<>();
    /**
     * Wrappers shown by adapter1. doGetBlackData sets isBlackData on them, and that is what marks
     * blacklist rows.
     */
    private List<ScanResultEntity> blackEntityList1 = new ArrayList<>();
    /**
     * BSSID of every accepted stage-one sighting, repeated once per scan until calculateCount1
     * removes duplicates.
     */
    private List<String> macList1=new ArrayList<>();

    private BlackWifiAdapter adapter1;

    private List<ScanResult> blackList2 = new ArrayList<>();
    private List<ScanResultEntity> blackEntityList2 = new ArrayList<>();
    private List<String> macList2=new ArrayList<>();
    private BlackWifiAdapter adapter2;

    /**
     * Armed by startSearch and consumed by WifiReceiver, so only scans this screen requested are
     * recorded. The loading dialog's listener clears the flag, which is what ends the scan loop.
     */
    private boolean isCanAdd1 = false;
    private boolean isCanAdd2 = false;

    /**
     * BSSIDs seen in both stages; this is the payload of the removal request and must be non-empty
     * before deletion is offered.
     */
    private List<String> macBlackList=new ArrayList<>();

    // 采集的序号 ,1.一楼电梯内标定，2.顶楼电梯内标定
    private int collectionIndex = 1;

    private String building;
    /**
     * Same order as options1Items, so a picker index selects the matching building entity.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    private OptionsPickerView buildingPicker;

    private List<String> options1Items = new ArrayList<>();

    /**
     * Last picked picker index, reused to preselect that row when the picker is opened again.
     */
    private int selectOptions1 = 0;
    private LoadingDialog2 loadingProgressDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_black_list;
    }


    /**
     * The presenter must be attached before getAddressData uses it. The adapters must exist before
     * any scan result can be published, and the receiver is registered before the permission flow
     * can lead to scanning.
     */
    @Override
    protected void init() {
        mPresenter = new UploadWifiInfoPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true).init();

        initTitleBar();
        initRecyclerView1(recyclerBlackListWifi1);
        initRecyclerView2(recyclerBlackListWifi2);
        registerReceiver();
        getAddressData();
        initPermission();
    }

    /**
     * Only when both permissions are granted does the screen go on to check Wi-Fi and then GPS. A
     * partial grant or a denial closes the activity.
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(android.Manifest.permission.ACCESS_WIFI_STATE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (!isWiFiActive(BlackListActivity.this)) {
                                showOpenWifiDialog();
                            } else {
                                checkLocationStatus();
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.warning(BlackListActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(BlackListActivity.this, "获取位置失败").show();
                        }
                        finish();
                    }
                });
    }


    /**
     * On API 23 and above with GPS off, this only prompts the user; unlike
     * checkLocationStatusAndCollect it never starts a scan.
     */
    private void checkLocationStatus() {
        if ((Build.VERSION.SDK_INT >= 23) && (!LocationUtils.isGpsOpen(this))) {
            showLocationNoticeDialog();
        }
    }

    // 扫描 wifi前检查定位状态
    private void checkLocationStatusAndCollect() {
        if ((Build.VERSION.SDK_INT >= 23) && (!LocationUtils.isGpsOpen(this))) {
            showLocationNoticeDialog();
        } else {
            // collectionIndex picks the stage: 1 is the ground-floor scan, any other value is the
            // top-floor scan.
            if (collectionIndex == 1) {
                scanAndCollectClick1();
            } else {
                scanAndCollectClick2();
            }
        }
    }

    /**
     * Returning from the settings screen arrives with REQUEST_GPS, which re-checks GPS, so the
     * prompt repeats until GPS is on or the user cancels.
     */
    private void showLocationNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("为了更精确的扫描到WIFI,请打开GPS定位");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            // 转到手机设置界面，用户设置GPS
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_GPS); // 设置完成后返回到原来的界面
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Returns true if Wi-Fi is enabled or the current connection reports a non-zero IP. For
     * example, with Wi-Fi disabled and no connection info, ipAddress falls back to 0 and the
     * result is false. The call also caches the WifiManager that scanning relies on.
     */
    public boolean isWiFiActive(Context inContext) {
        mWifiManager = (WifiManager) inContext
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        return mWifiManager.isWifiEnabled() || ipAddress != 0;
    }

    // 提示开启wifi
    private void showOpenWifiDialog() {
        // The dialog cannot be cancelled and its only button opens Wi-Fi settings. On return,
        // REQUEST_OPEN_WIFI re-checks and shows it again while Wi-Fi is still inactive.
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("wifi未打开，请先打开wifi");
        builder.setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, REQUEST_OPEN_WIFI);
            }
        });
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void registerReceiver() {
        receiver = new WifiReceiver();
        IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Listens for scan-result broadcasts for the whole life of the activity; onDestroy
        // unregisters the receiver.
        this.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    /**
     * Arms the flag for the current stage and requests a scan. Because the receiver calls this
     * again after each batch, scans repeat back to back until the loading dialog's listener clears
     * the flag.
     */
    private void startSearch() {
        if (collectionIndex == 1) {
            isCanAdd1 = true;
        } else {
            isCanAdd2 = true;
        }
        mWifiManager.startScan();
    }

    /**
     * Collects results for whichever stage collectionIndex names. Broadcasts that arrive while
     * that stage's flag is not armed are ignored.
     */
    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                if (collectionIndex == 1) {
                    if (isCanAdd1) {
                        // The flag is cleared before the results are read so a single armed scan
                        // is counted at most once.
                        isCanAdd1 = false;
                        List<ScanResult> list = mWifiManager.getScanResults();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                ScanResult wifi = list.get(i);
                                int channel = NetworkUtils.getChannelByFrequency(wifi.frequency);
                                // Keeps sightings whose level magnitude is below 90 and whose
                                // channel from NetworkUtils.getChannelByFrequency is between 1 and
                                // 13. For example, a level of -85 is kept and -92 is dropped.
                                if (Math.abs(wifi.level) < 90 && channel >= 1 && channel <= 13) {
                                    // Repeated sightings of the same BSSID across scans are all
                                    // kept; calculateCount1 later averages them.
                                    blackList1.add(wifi);
                                    macList1.add(wifi.BSSID);
                                }
                            }
                        }
                        // Re-arms the flag and scans again, continuing the loop.
                        startSearch();
                    }
                } else {
                    if (isCanAdd2) {
                        // Same as stage one, but fills the top-floor lists.
                        isCanAdd2 = false;

                        List<ScanResult> list = mWifiManager.getScanResults();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                ScanResult wifi = list.get(i);
                                int channel = NetworkUtils.getChannelByFrequency(wifi.frequency);
                                if (Math.abs(wifi.level) < 90 && channel >= 1 && channel <= 13) {
                                    blackList2.add(wifi);
                                    macList2.add(wifi.BSSID);
                                }
                            }
                        }
                        startSearch();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //noinspection SwitchIntDef
        switch (requestCode) {
            // resultCode is ignored; the current GPS or Wi-Fi state is read again instead.
            case REQUEST_GPS:
                checkLocationStatus();
                break;
            case REQUEST_OPEN_WIFI:
                if (!isWiFiActive(this)) {
                    showOpenWifiDialog();
                } else {
                    checkLocationStatus();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stage one needs Wi-Fi active and a building chosen before the floor confirmation is shown.
     */
    private void scanAndCollectClick1() {
        if (!isWiFiActive(BlackListActivity.this)) {
            Toasty.warning(this, "请先打开wifi").show();
            return;
        }
        if (TextUtils.isEmpty(textBuilding.getText().toString())) {
            Toasty.warning(BlackListActivity.this, "请选择楼栋").show();
            return;
        }

        showLocationConfirmDialog1("确认电梯已到达一层");
    }

    /**
     * On confirm, stage-one raw data is cleared so a repeated calibration does not mix with an
     * earlier one. The loading dialog is shown before scanning starts, because its listener is
     * what ends collection.
     */
    public void showLocationConfirmDialog1(String content) {
        LocationConfirmDialog mDialog = new LocationConfirmDialog(this, R.style.commonDialog);
        mDialog.setOnDialogConfirmClickListener(() -> {
            // 弹出对话框显示进度
            hideSoftKeyboard(BlackListActivity.this);
            showLoadingProgressDialog();
            blackList1.clear();
            macList1.clear();
            startSearch();
        });
        mDialog.setCancelable(false);
        mDialog.show();
        mDialog.setContent(content);
    }

    /**
     * Top-floor counterpart of showLocationConfirmDialog1, clearing only the stage-two raw lists.
     */
    public void showLocationConfirmDialog2(String content) {
        LocationConfirmDialog mDialog = new LocationConfirmDialog(this, R.style.commonDialog);
        mDialog.setOnDialogConfirmClickListener(() -> {
            // 弹出对话框显示进度
            hideSoftKeyboard(BlackListActivity.this);
            showLoadingProgressDialog();
            blackList2.clear();
            macList2.clear();
            startSearch();
        });
        mDialog.setCancelable(false);
        mDialog.show();
        mDialog.setContent(content);
    }

    private void scanAndCollectClick2() {
        if (!isWiFiActive(BlackListActivity.this)) {
            Toasty.warning(this, "请先打开wifi").show();
            return;
        }
        if (TextUtils.isEmpty(textBuilding.getText().toString())) {
            Toasty.warning(BlackListActivity.this, "请选择楼栋").show();
            return;
        }
        showLocationConfirmDialog2("确认电梯已到达顶层");
    }


    /**
     * A new dialog is built on each call. Its listener first disarms the current stage's flag so
     * no further batch is added, then aggregates the stage that collectionIndex names.
     */
    private void showLoadingProgressDialog() {
        loadingProgressDialog = new LoadingDialog2(this, R.style.loadingDialog);
        loadingProgressDialog.setCancelable(false);
        loadingProgressDialog.setOnProgressDismissListener(new OnProgressDismissListener() {
            @Override
            public void onProgressDismiss() {
                // 收集采集的wifi数据
                if (collectionIndex == 1) {
                    isCanAdd1 = false;
                    calculateCount1();
                } else {
                    isCanAdd2 = false;
                    calculateCount2();
                }
            }
        });
        loadingProgressDialog.show();
    }

    /**
     * Aggregates the top-floor sightings, publishes them, returns the screen to stage one and then
     * computes the blacklist from both stages.
     */
    private void calculateCount2() {
        //macList2去重
        HashSet set2 = new HashSet(macList2);
        macList2.clear();
        macList2.addAll(set2);

        List<WifiResultEntity> wifiResultEntityList = new ArrayList<>();
        // Groups the raw sightings by BSSID. Every group has at least one entry, since each BSSID
        // in macList2 came from a sighting in blackList2.
        for (int i = 0; i < macList2.size(); i++) {
            String bssid = macList2.get(i);
            WifiResultEntity wifiResultEntity = new WifiResultEntity();
            List<ScanResult> temList = new ArrayList<>();
            for (int j = 0; j < blackList2.size(); j++) {
                ScanResult scanResult = blackList2.get(j);
                if (scanResult.BSSID.equals(bssid)) {
                    // 把相等的加到 列表中
                    temList.add(scanResult);
                }
            }
            wifiResultEntity.scanResultList = temList;
            wifiResultEntityList.add(wifiResultEntity);
        }

        // 计算平均值
        List<ScanResult> tempScanResultList = new ArrayList<>();
        for (int i = 0; i < wifiResultEntityList.size(); i++) {
            WifiResultEntity wifiResultEntity = wifiResultEntityList.get(i);
            List<ScanResult> scanResultList = wifiResultEntity.scanResultList;
            int average = getAverage(scanResultList);
            // The first sighting of each group stands for the BSSID and its level is overwritten
            // with the group average. For example, -60 and -71 give -131 / 2 = -65, because
            // integer division truncates toward zero.
            ScanResult scanResult = scanResultList.get(0);
            scanResult.level = average;
            tempScanResultList.add(scanResult);
        }


        // 装入到总的列表中
        blackList2.clear();
        blackList2.addAll(tempScanResultList);

        // 根据rssi的大小进行排序
        sortByLevel(blackList2);


        // 设置到适配器中
        blackEntityList2.clear();
        for (ScanResult scanResult : blackList2) {
            ScanResultEntity scanResultEntity = new ScanResultEntity();
            scanResultEntity.scanResult = scanResult;
            blackEntityList2.add(scanResultEntity);
        }
        adapter2.notifyDataSetChanged();

        textResultTitle2.setVisibility(View.VISIBLE);

        // 设置下一步采集
        collectionIndex = 1;
        textDoCollection.setText("一楼电梯内标定");
        textDoCollection.setBackgroundResource(R.drawable.common_button_background);
        loadingProgressDialog.dismiss();

        // 获取黑名单数据
        doGetBlackData();
    }

    /**
     * Aggregates the ground-floor sightings the same way as calculateCount2. It then switches to
     * stage two and discards any earlier top-floor result and blacklist.
     */
    private void calculateCount1() {
        //macList1去重
        HashSet set1 = new HashSet(macList1);
        macList1.clear();
        macList1.addAll(set1);

        List<WifiResultEntity> wifiResultEntityList = new ArrayList<>();
        for (int i = 0; i < macList1.size(); i++) {
            String bssid = macList1.get(i);
            WifiResultEntity wifiResultEntity = new WifiResultEntity();
            List<ScanResult> temList = new ArrayList<>();
            for (int j = 0; j < blackList1.size(); j++) {
                ScanResult scanResult = blackList1.get(j);
                if (scanResult.BSSID.equals(bssid)) {
                    // 把相等的加到 列表中
                    temList.add(scanResult);
                }
            }
            wifiResultEntity.scanResultList = temList;
            wifiResultEntityList.add(wifiResultEntity);
        }

        // 计算平均值
        List<ScanResult> tempScanResultList = new ArrayList<>();
        for (int i = 0; i < wifiResultEntityList.size(); i++) {
            WifiResultEntity wifiResultEntity = wifiResultEntityList.get(i);
            List<ScanResult> scanResultList = wifiResultEntity.scanResultList;
            int average = getAverage(scanResultList);
            ScanResult scanResult = scanResultList.get(0);
            scanResult.level = average;
            tempScanResultList.add(scanResult);
        }


        // 装入到总的列表中
        blackList1.clear();
        blackList1.addAll(tempScanResultList);

        // 根据rssi的大小进行排序
        sortByLevel(blackList1);


        // 设置到适配器中
        blackEntityList1.clear();
        for (ScanResult scanResult : blackList1) {
            ScanResultEntity scanResultEntity = new ScanResultEntity();
            scanResultEntity.scanResult = scanResult;
            blackEntityList1.add(scanResultEntity);
        }
        adapter1.notifyDataSetChanged();

        textResultTitle1.setVisibility(View.VISIBLE);

        // 设置下一步采集
        collectionIndex = 2;
        textDoCollection.setText("顶楼电梯内标定");
        textDoCollection.setBackgroundResource(R.drawable.common_button_background_green);
        loadingProgressDialog.dismiss();

        // A fresh ground-floor calibration invalidates the old intersection, so the top-floor data
        // and blacklist are reset and must be collected again.
        macBlackList.clear();
        textResultTitle2.setVisibility(View.INVISIBLE);
        blackEntityList2.clear();
        blackList2.clear();
        macList2.clear();
        adapter2.notifyDataSetChanged();
    }

    // 获取黑名单数据
    private void doGetBlackData() {
        macBlackList.clear();
        // 两次标定都扫描到的wifi即为黑名单
        for (ScanResultEntity scanResultEntity1 : blackEntityList1) {
            for (ScanResultEntity scanResultEntity2 : blackEntityList2) {
                if (scanResultEntity1.scanResult.BSSID.equals(scanResultEntity2.scanResult.BSSID)) {
                    scanResultEntity1.isBlackData = true;
                    scanResultEntity2.isBlackData = true;
                    macBlackList.add(scanResultEntity1.scanResult.BSSID);
                }
            }
        }

        // Both adapters are refreshed so the isBlackData flags show in the two lists.
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
    }


    /**
     * Sums the levels and divides with integer truncation. Callers pass only the non-empty
     * per-BSSID groups built in calculateCount1 and calculateCount2.
     */
    private int getAverage(List<ScanResult> scanResultList) {
        int sum = 0;
        for (ScanResult scanResult : scanResultList) {
            sum += scanResult.level;
        }
        return sum / scanResultList.size();
    }

    /**
     * Sorts in descending level order, so the strongest signal comes first. For example, comparing
     * -40 with -75 returns -75 - (-40) = -35, which places -40 first.
     */
    private void sortByLevel(List<ScanResult> list) {
        Collections.sort(list, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult n1, ScanResult n2) {
                return n2.level - n1.level;
            }
        });
    }

    /**
     * The left button closes the screen and the right button starts blacklist deletion.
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
                // 删除黑名单
                deleteBlackWifi();
            }
        });
    }


    // 删除黑名单
    private void deleteBlackWifi() {
        // Deletion is offered only after both stages have data and their intersection is
        // non-empty.
        if (blackList1.size() == 0) {
            Toasty.warning(this, "请先在一楼电梯内标定数据").show();
            return;
        }
        if (blackList2.size() == 0) {
            Toasty.warning(this, "请先在顶楼电梯内标定数据").show();
            return;
        }
        if (macBlackList.size() == 0) {
            Toasty.warning(this, "暂无黑名单").show();
            return;
        }
        AddBlackListConfirmDialog mDialog = new AddBlackListConfirmDialog(this, R.style.commonDialog);
        mDialog.setOnDialogConfirmClickListener(() -> {
            removeWifiBlackListRequest();
        });
        mDialog.setCancelable(false);
        mDialog.show();
        mDialog.setContent("确认删除黑名单吗?");
    }

    /**
     * Sends macBlackList as a JSON array of BSSID strings. The reply arrives through
     * onRemoveBlackListSuccess or the presenter's error callbacks.
     */
    private void removeWifiBlackListRequest(){
        JSONArray jsonArray = new JSONArray();
        for (String mac : macBlackList) {
            jsonArray.put(mac);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());
        mPresenter.removeBlackList(body);
    }

    private void initRecyclerView1(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps this list instance, which is why every update clears and refills it in
        // place rather than replacing it.
        adapter1 = new BlackWifiAdapter(this, blackEntityList1);
        recyclerView.setAdapter(adapter1);
    }

    private void initRecyclerView2(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Bound to blackEntityList2 in the same way, so that list must also only be changed in
        // place.
        adapter2 = new BlackWifiAdapter(this, blackEntityList2);
        recyclerView.setAdapter(adapter2);
    }


    @OnClick({R.id.layoutSelectBuilding, R.id.textDoCollection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textDoCollection:
                // Both stages go through checkLocationStatusAndCollect, which reads
                // collectionIndex again to pick the scan.
                if (collectionIndex == 1) {
                    doFirstCollection();
                } else {
                    doHighestCollection();
                }
                break;
            case R.id.layoutSelectBuilding:
                hideSoftKeyboard(this);
                // The picker opens only once building names have been loaded into options1Items.
                if (options1Items.size() > 0) {
                    selectBuilding();
                } else {
                    Toasty.warning(BlackListActivity.this, "楼栋数据出错").show();
                }
                break;
        }
    }

    // 一楼电梯标定
    private void doFirstCollection() {
        checkLocationStatusAndCollect();
    }

    // 顶楼电梯内标定
    private void doHighestCollection() {
        checkLocationStatusAndCollect();
    }

    private void getAddressData() {
        // The reply is delivered to onGetBuildingListSuccess, which fills the picker data.
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }


    /**
     * A fresh picker is built on each call. Its custom confirm button calls returnData, which
     * triggers onOptionsSelect, while cancel dismisses it without changing the selection.
     */
    private void selectBuilding() {
        buildingPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (buildingList.size() > 0) {
                    selectOptions1 = options1;
                    building = buildingList.get(options1).resourceName;
                    String building1 = building;
                    textBuilding.setText(building1);
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_building, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                }).build();

        buildingPicker.setPicker(options1Items);

        buildingPicker.setSelectOptions(selectOptions1);

        buildingPicker.show();

        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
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

    /**
     * With a connection present the server's message is shown; otherwise a generic network error
     * is shown.
     */
    @Override
    public void onNetError(String message) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }


    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
        // Takes the first top-level space whose resourceType is BUILDING_SPACE_TYPE and uses its
        // children as the building list. Nothing is shown when data is null.
        ProjectBuildingUnitFloorEntity data = entity.data;
        if (data != null) {
            // 寻找房屋空间
            ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace = getBuildingSpace(data.children);
            if (buildingSpace != null) {
                buildingList.clear();
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingSpace.children) {
                    buildingList.add(buildingEntity);
                }

                // 组织到选择列表中
                getBuildingData();

            } else {
                Toasty.warning(BlackListActivity.this, "没有房屋空间").show();
            }

        }

    }

    /**
     * This screen does nothing for the remaining callbacks of the shared contract.
     */
    @Override
    public void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> entity) {

    }

    @Override
    public void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> entity) {

    }

    @Override
    public void onUploadWifiInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onStartDeviceValidSuccess(BaseObjectEntity<String> entity) {

    }

    @Override
    public void onStartDeviceValidError(String message) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> entity) {

    }

    @Override
    public void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> entity) {

    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUploadFingerCollectionInfoError(String message) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity entity) {

    }

    /**
     * On success, the blacklist and both stages' data are cleared. collectionIndex is left
     * unchanged, and it is already 1 here because deletion needs the intersection that only
     * calculateCount2 produces.
     */
    @Override
    public void onRemoveBlackListSuccess(BaseObjectEntity entity) {
        // 显示删除成功
        Toasty.success(this,"黑名单已删除").show();
        // 清除黑名单
        macBlackList.clear();
        textResultTitle2.setVisibility(View.INVISIBLE);

        // 刷新页面
        textResultTitle1.setVisibility(View.INVISIBLE);
        // 清除顶层电梯内标定的数据
        blackEntityList2.clear();
        blackList2.clear();
        macList2.clear();
        adapter2.notifyDataSetChanged();

        // 清除一楼电梯内标定的数据
        blackEntityList1.clear();
        blackList1.clear();
        macList1.clear();
        adapter1.notifyDataSetChanged();
    }


    // 获取房屋空间
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceEntityList) {
        // Returns the first space of the building type, or null when none matches.
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : spaceEntityList) {
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    private void getBuildingData() {
        // Appends names in buildingList order, so each picker index matches a building entity.
        for (int i = 0; i < buildingList.size(); i++) {
            options1Items.add(buildingList.get(i).resourceName);
        }
    }
}
