/*
 * Samples nearby WiFi access points at a chosen point inside a building floor or garage area and
 * uploads the averaged signal levels as JSON. After location and WiFi-state permissions are
 * granted, the presenter loads the project's spaces, and onGetBuildingListSuccess fills the
 * building and garage lists that the pickers read. A search click validates the form and asks for
 * confirmation. startSearch then runs a runnable every 4 s that opens the isCanAdd gate and starts
 * a scan, and WifiReceiver collects one batch per round into scanResultList and macList. After the
 * fifth round, calculateCount keeps BSSIDs seen at least three times and replaces their entries
 * with one trimmed-average result each, then doUpload and uploadWifiInfo send them through the
 * presenter, whose callbacks close the loading dialog and report the outcome.
 */
package com.zenvavan.badge.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.zenvavan.badge.adapter.WifiAdapter;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.AddBlackListConfirmDialog;
import com.zenvavan.badge.dialog.LoadingDialog;
import com.zenvavan.badge.dialog.LocationConfirmDialog;
import com.zenvavan.badge.dialog.SelectGarageAreaDialog;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集界面
 */

public class MainActivity extends BaseMvpActivity<UploadWifiInfoPresenter> implements UploadWifiInfoContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textMap)
    TextView textMap;
    @BindView(R.id.layoutSelectBuilding)
    LinearLayout layoutSelectBuilding;
    @BindView(R.id.textFloor)
    TextView textFloor;

    @BindView(R.id.layoutSelectGarageArea)
    LinearLayout layoutSelectGarageArea;
    @BindView(R.id.editLayerPosition)
    EditText editLayerPosition;
    @BindView(R.id.textGarageArea)
    TextView textGarageArea;

    @BindView(R.id.recyclerWifi)
    RecyclerView recyclerWifi;
    @BindView(R.id.textSearch)
    TextView textSearch;

    /**
     * Holds the very list instance scanResultList, so the in-place clear and refill in
     * calculateCount followed by notifyDataSetChanged updates the screen.
     */
    private WifiAdapter adapter;

    /**
     * Time of the last back press that showed the exit toast; onKeyDown exits only if the next
     * press comes within 2000 ms of it.
     */
    private long mExitTime;
    /**
     * Registered in init and unregistered in onDestroy.
     */
    private WifiReceiver receiver;


    /**
     * A new instance is created for each confirmed scan by showLoadingProgressDialog; doUpload and
     * hideLoading close it.
     */
    private LoadingDialog loadingProgressDialog;
    /**
     * Assigned only inside isWiFiActive; the receiver ignores broadcasts while it is null, and the
     * runnable calls startScan on it.
     */
    private WifiManager mWifiManager;
    /**
     * While scanning, gets every accepted raw result from all rounds; calculateCount then replaces
     * the contents with one averaged result per kept BSSID.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();
    /**
     * Parallel to scanResultList during scanning: one BSSID per accepted result, so
     * Collections.frequency counts how many accepted results each access point produced.
     */
    private List<String> macList = new ArrayList<>();

    /**
     * Building, unit and floor names from the picker, written into every macList entry of the
     * upload.
     */
    private String building;//楼栋
    private String unit;//单元
    private String floor;//楼层

    /**
     * Sent as resourceId when the building map is selected.
     */
    private String floorId;//楼层id
    /**
     * selectMap writes 200 or 201; validation and the upload compare it with
     * Constants.BUILDING_SPACE_TYPE to choose between the floor and garage-area branches.
     */
    private int spaceType = 200;//空间类型 200户内 201公共

    /**
     * Number of scan rounds the receiver has consumed since startSearch; the fifth round ends the
     * sampling.
     */
    private int count = 0;
    private Handler mHandler = new Handler();
    /**
     * Gate that lets at most one scan-results broadcast be used per runnable tick: set true before
     * startScan, cleared by the receiver as soon as it takes a batch.
     */
    private boolean isCanAdd = false;

    /**
     * Each run reopens the gate, starts a scan and reschedules itself 4000 ms later, until
     * removeCallbacks is called on the fifth round or in onDestroy.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isCanAdd = true;
            mWifiManager.startScan(); //开始扫描wifi热点
            mHandler.postDelayed(this, 4000);
        }
    };


    /**
     * Kept in a field so the custom layout's confirm and cancel handlers can call returnData and
     * dismiss on the picker that was built.
     */
    private OptionsPickerView buildingPicker;

    /**
     * Buildings that have at least one unit with a floor of the indoor floor type; picker indices
     * map straight into this list.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();

    /**
     * Three parallel picker levels built by getBuildingData: names of buildings, then units per
     * building, then floors per unit per building.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Garage areas of the public space; shown by SelectGarageAreaDialog.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();
    private String selectGarageAreaId;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // The presenter is attached before initMapPermission because the permission callback calls
        // getBuildingList on it.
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
        initRecyclerView(recyclerWifi);
        registerReceiver();
        initMapPermission();
    }

    /**
     * Requests fine location and WiFi state together. Full grant prompts to enable WiFi if it is
     * off and loads the building list for the stored project id. A partial grant or a denial
     * finishes the activity, with a warning that depends on whether the denial is permanent.
     */
    private void initMapPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_WIFI_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // isWiFiActive also assigns mWifiManager here as a side effect.
                            if (!isWiFiActive(MainActivity.this)) {
                                showOpenWifiDialog();
                            }
                            mPresenter.getBuildingList(SPHelper.getProjectId());
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.warning(MainActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(MainActivity.this, "获取位置失败").show();
                        }
                        finish();
                    }
                });
    }


    /**
     * All three callbacks are empty, so clicks on the title bar have no effect on this screen.
     */
    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }


    private void registerReceiver() {
        receiver = new WifiReceiver();
        //监听wifi扫描结果的广播
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(receiver, filter);
    }

    /**
     * The adapter receives the scanResultList field itself, which is why the rest of the class
     * never reassigns that field and only changes its contents.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true); //固定大小
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WifiAdapter(this, scanResultList);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Shows a confirmation naming the SSID at position; position must be a valid index into
     * scanResultList. Confirming only shows a success toast.
     */
    private void confirmAddBlackList(int position) {
        AddBlackListConfirmDialog dialog = new AddBlackListConfirmDialog(MainActivity.this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                Toasty.success(MainActivity.this, "已加入黑名单").show();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContent("确认将" + scanResultList.get(position).SSID + "加入黑名单?");
    }

    /**
     * Runs after calculateCount. If any averaged results remain, it refreshes the loading dialog
     * and uploads. If none passed the filters, it closes the dialog and reports that no WiFi was
     * found.
     */
    private void doUpload() {
        if (scanResultList.size() > 0) {
            loadingProgressDialog.refreshView();
            uploadWifiInfo();
        } else {
            loadingProgressDialog.dismiss();
            Toasty.info(this, "周边无wifi").show();
        }
    }


    //上传wifi信息
    private void uploadWifiInfo() {
        // The form is read and checked again with the same rules as scanAndUploadClick before the
        // request body is built.
        String map = textMap.getText().toString();
        String position = editLayerPosition.getText().toString();
        String floor = textFloor.getText().toString();
        String garageArea = textGarageArea.getText().toString();


        if (TextUtils.isEmpty(map)) {
            Toasty.warning(this, "请选择地图").show();
            return;
        }

        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(floor)) {
                Toasty.warning(this, "请选择楼栋-单元-楼层").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(garageArea)) {
                Toasty.warning(this, "请选择车库区域").show();
                return;
            }
        }


        if (TextUtils.isEmpty(position)) {
            Toasty.warning(this, "请输入点位名称").show();
            return;
        }


        try {

            // Body shape: projectId, positionName, resourceId, and a macList array with one object
            // per averaged access point.
            JSONObject rootBean = new JSONObject();
            rootBean.put("projectId", SPHelper.getProjectId());
            rootBean.put("positionName", position);

            // resourceId is the picked floor id for the building map and the picked garage-area id
            // for the garage map.
            if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                rootBean.put("resourceId", floorId);

            } else {
                rootBean.put("resourceId", selectGarageAreaId);

            }

            // This local JSONArray shadows the macList field, which is left unchanged here.
            JSONArray macList = new JSONArray();
            for (int i = 0; i < scanResultList.size(); i++) {
                ScanResult result = scanResultList.get(i);

                JSONObject macListBean = new JSONObject();
                macListBean.put("building", building);
                macListBean.put("unit", unit);
                // this.floor is the picker's floor name; the local floor variable holds the
                // combined display text from textFloor.
                macListBean.put("floor", this.floor);
                macListBean.put("floorPosition", position);
                macListBean.put("wifiMacAddress", result.BSSID);
                // After calculateCount this is the trimmed average level, not a single reading.
                macListBean.put("wifiLevel", result.level);
                //判断ssid是否为空
                if (!TextUtils.isEmpty(result.SSID)) {
                    macListBean.put("ssid", result.SSID);
                } else {
                    macListBean.put("ssid", "未知来源");
                }
                macList.put(macListBean);

            }
            rootBean.put("macList", macList);

            // Sends the JSON text as an okhttp3 body with the UTF-8 JSON media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootBean.toString());
            mPresenter.uploadWifiInfo(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.layoutSelectMap, R.id.textSearch, R.id.layoutSelectBuilding, R.id.layoutSelectGarageArea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectMap:
                selectMap();
                break;
            case R.id.layoutSelectBuilding:
                hideSoftKeyboard(MainActivity.this);
                // The picker needs all three levels filled, which happens only after the building
                // list has loaded and getBuildingData has run.
                if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                    selectBuildingUnitFloor();
                } else {
                    Toasty.warning(this, "楼栋数据出错").show();
                    return;
                }
                break;
            case R.id.textSearch:
                scanAndUploadClick();
                break;
            case R.id.layoutSelectGarageArea:
                selectGarageArea();
                break;
        }
    }

    /**
     * Switches between the building and garage forms by setting spaceType, the map label and which
     * selector row is visible. Earlier floor or garage choices are kept.
     */
    private void selectMap() {
        new SelectMapDialog(MainActivity.this).builder().setOnMapSelectListener(new SelectMapDialog.OnMapSelectListener() {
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
     * content is the location text built by scanAndUploadClick. Confirming opens the gate, shows
     * the non-cancelable loading dialog, and clears both lists together so they stay parallel
     * before a new sampling starts.
     */
    public void showLocationConfirmDialog(String content) {

        LocationConfirmDialog dialog = new LocationConfirmDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                isCanAdd = true;
                hideSoftKeyboard(MainActivity.this);
                showLoadingProgressDialog();
                scanResultList.clear();
                macList.clear();
                startSearch();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContent(content);
    }

    /**
     * Checks that WiFi is on, which also sets mWifiManager for the scan runnable, and then
     * validates the map, the floor or garage area, and the point name. It builds the text shown
     * for confirmation: a floor text "1栋1单元3层" with point "A" gives "1栋1单元3层A", and a garage area
     * shown as "B区" with point "12" gives "车库B区12".
     */
    private void scanAndUploadClick() {
        if (!isWiFiActive(MainActivity.this)) {
            Toasty.warning(this, "请先打开wifi").show();
            return;
        }

        String map = textMap.getText().toString();
        String position = editLayerPosition.getText().toString();
        String floor = textFloor.getText().toString();
        String garageArea = textGarageArea.getText().toString();


        if (TextUtils.isEmpty(map)) {
            Toasty.warning(this, "请选择地图").show();
            return;
        }

        String positionLLocation = "";
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(floor)) {
                Toasty.warning(this, "请选择楼栋-单元-楼层").show();
                return;
            }
            positionLLocation = floor + position;
        } else {
            if (TextUtils.isEmpty(garageArea)) {
                Toasty.warning(this, "请选择车库区域").show();
                return;
            }
            positionLLocation = "车库" + garageArea + position;
        }


        if (TextUtils.isEmpty(position)) {
            Toasty.warning(this, "请输入点位名称").show();
            return;
        }

        showLocationConfirmDialog(positionLLocation);
    }


    /**
     * Creates a new non-cancelable dialog for each sampling so the user cannot dismiss it while
     * the rounds run; it is closed by hideLoading or by doUpload when nothing was found.
     */
    private void showLoadingProgressDialog() {
        loadingProgressDialog = new LoadingDialog(this, R.style.loadingDialog);
        loadingProgressDialog.setCancelable(false);
        loadingProgressDialog.setOnProgressDismissListener(new OnProgressDismissListener() {
            @Override
            public void onProgressDismiss() {

            }
        });
        loadingProgressDialog.show();
    }


    /**
     * Resets the round counter and removes any pending runnable so two chains cannot run at once,
     * then posts immediately so the first scan starts without the 4 s delay.
     */
    private void startSearch() {
        count = 0;
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }


    /**
     * First keeps the BSSIDs with at least three accepted results and removes duplicates. For each
     * kept BSSID it gathers all its results, drops one highest and one lowest level, averages the
     * rest and writes that average into the first remaining result, which becomes the only result
     * for that BSSID. Example: levels -50, -60, -55, -70 lose -50 and -70, and (-60 + -55) / 2
     * truncates to -57. The list is then sorted strongest first and the adapter refreshed.
     */
    private void calculateCount() {
        List<String> d = new ArrayList<>();
        for (int i = 0; i < macList.size(); i++) {
            String mac = macList.get(i);
            int count = Collections.frequency(macList, mac);
            if (count >= 3) {
                d.add(mac);
            }
        }

        // The set removes duplicates, so macList ends with one entry per kept BSSID, in hash
        // order; the final sortByLevel sets the displayed order.
        HashSet hashSet = new HashSet(d);
        macList.clear();
        macList.addAll(hashSet);

        List<WifiResultEntity> wifiResultEntityList = new ArrayList<>();
        for (int i = 0; i < macList.size(); i++) {
            String mac = macList.get(i);
            WifiResultEntity wifiResultEntity = new WifiResultEntity();
            // Every list built here has at least three results, because only BSSIDs with frequency
            // of 3 or more survived the filter above.
            List<ScanResult> list = new ArrayList<>();
            for (int j = 0; j < scanResultList.size(); j++) {
                ScanResult result = scanResultList.get(j);
                if (result.BSSID.equals(mac)) {
                    list.add(result);
                }
            }
            wifiResultEntity.scanResultList = list;
            wifiResultEntityList.add(wifiResultEntity);
        }

        List<ScanResult> resultsList = new ArrayList<>();
        for (int i = 0; i < wifiResultEntityList.size(); i++) {
            List<ScanResult> list = wifiResultEntityList.get(i).scanResultList;
            // getValueIndex returns an int, so this removes by index. The maximum always exists in
            // the list, so the index is never -1. With equal levels the first entry is removed
            // twice, once for max and once for min.
            list.remove(getValueIndex(getMax(list), list));
            list.remove(getValueIndex(getMin(list), list));

            int count = getAverage(list);

            // The first remaining result carries the BSSID and SSID of the group, and its level
            // field is overwritten in place.
            ScanResult scanResult = list.get(0);

            scanResult.level = count;

            resultsList.add(scanResult);

        }

        // Refills the same list instance the adapter holds instead of assigning a new list.
        scanResultList.clear();
        scanResultList.addAll(resultsList);

        sortByLevel(scanResultList);
        adapter.notifyDataSetChanged();
    }

    // 返回第一个强度等于value的位置
    private int getValueIndex(int value, List<ScanResult> list) {
        for (int i = 0; i < list.size(); i++) {
            ScanResult result = list.get(i);
            if (value == result.level) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Integer division truncates toward zero; the list must be non-empty, and after trimming at
     * least one result is always left.
     */
    private int getAverage(List<ScanResult> list) {
        int total = 0;
        for (ScanResult result : list) {
            total += result.level;
        }
        return total / list.size();
    }


    /**
     * Collections.max throws on an empty list, and callers only pass lists with at least three
     * results.
     */
    private int getMax(List<ScanResult> list) {
        List<Integer> s = new ArrayList<>();
        for (ScanResult result : list) {
            s.add(result.level);
        }
        return Collections.max(s);
    }

    private int getMin(List<ScanResult> list) {
        List<Integer> s = new ArrayList<>();
        for (ScanResult result : list) {
            s.add(result.level);
        }
        return Collections.min(s);
    }

    /**
     * Removing the runnable stops the 4 s scan loop from keeping the destroyed activity's handler
     * busy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }


    /**
     * Uses one batch per runnable tick. Each result whose absolute level is under 90 and whose
     * channel from NetworkUtils is 1 to 13 is appended to both parallel lists, so -89 is kept and
     * -90 dropped. On the fifth round it stops the loop, aggregates and uploads.
     */
    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction(); //获得广播的标识
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) && mWifiManager != null) {
                List<ScanResult> list = mWifiManager.getScanResults(); //扫描的结果都在这个集合里

                // Closing the gate first means later broadcasts are ignored until the runnable's
                // next tick, whether they come from the same scan or from scans started elsewhere.
                if (isCanAdd) {
                    isCanAdd = false;
                    count++;
                    if (count <= 5) {
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                ScanResult result = list.get(i);
                                int channel = NetworkUtils.getChannelByFrequency(result.frequency);
                                if (Math.abs(result.level) < 90 && channel >= 1 && channel <= 13) { //过滤掉强度太低的信号
                                    scanResultList.add(result);
                                    macList.add(result.BSSID);
                                }
                            }
                        }
                    }

                    // The fifth round's own results are already added before processing starts;
                    // with the runnable removed and the gate closed, no sixth round is taken.
                    if (count == 5) {
                        mHandler.removeCallbacks(runnable);
                        calculateCount();
                        doUpload();
                    }
                }
            }
        }
    }


    /**
     * Assigns mWifiManager as a side effect and reports WiFi as active if it is enabled or the
     * current connection has a non-zero IP address.
     */
    public boolean isWiFiActive(Context context) {
        mWifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        int wifiState = 0;
        if (wifiInfo != null) {
            wifiState = wifiInfo.getIpAddress();
        }
        return mWifiManager.isWifiEnabled() || wifiState != 0;
    }

    // 按信号强度排序。强度大的在前
    private void sortByLevel(List<ScanResult> list) {
        Collections.sort(list, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                return (o2.level - o1.level); // 强度高的在前
            }
        });
    }

    // 提示打开wifi，可跳转到WIFI设置页面
    private void showOpenWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialog);
        builder.setMessage("wifi未打开，请先打开wifi");
        builder.setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        AlertDialog createDialog = builder.create();
        createDialog.setCancelable(false);
        createDialog.show();
    }


    /**
     * Builds a new three-level picker on each open from the option lists. The selected indices are
     * applied directly to buildingList because getBuildingData built the options from the same
     * children lists in the same order.
     */
    private void selectBuildingUnitFloor() {
        buildingPicker = new OptionsPickerBuilder(MainActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (buildingList.get(options1).children.get(options2).children.size() > 0) {
                    building = buildingList.get(options1).resourceName;
                    unit = buildingList.get(options1).children.get(options2).resourceName;
                    floor = buildingList.get(options1).children.get(options2).children.get(options3).resourceName;
                    floorId = buildingList.get(options1).children.get(options2).children.get(options3).id;
                    // This combined text is what scanAndUploadClick validates and prefixes to the
                    // point name.
                    String tx = building + unit + floor;
                    textFloor.setText(tx);
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)  //点击背景取消
                .setItemVisibleCount(4) //设置选项的个数
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2)
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView txt_confirm = v.findViewById(R.id.txt_confirm);
                        TextView txt_cancel = v.findViewById(R.id.txt_cancel);
                        txt_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData delivers the current wheel positions to
                                // onOptionsSelect before the picker closes.
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });
                        txt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        buildingPicker.setPicker(options1Items, options2Items, options3Items);

        buildingPicker.show();
        //添加对话框消失监听器
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
    }

    /**
     * 监听物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toasty.normal(this, "再按一次退出APP").show();
                mExitTime = System.currentTimeMillis();
            } else {//退出程序
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void showLoading() {

    }

    /**
     * Closes the scan loading dialog if one was ever created, as well as the base class progress
     * dialog.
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

    @Override
    public void onNetError(String msg) {
        // Shows the server message when the device has a network, otherwise a generic network
        // error.
        boolean nativeValid = Utils.isNetworkConnected(this);
        if (nativeValid) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onStartDeviceValidSuccess(BaseObjectEntity<String> entity) {

    }

    @Override
    public void onStartDeviceValidError(String msg) {

    }

    @Override
    public void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> entity) {

    }

    @Override
    public void onUploadWifiInfoSuccess(BaseObjectEntity entity) {
        // Only reports success; the averaged results stay listed until the next confirmed scan
        // clears them.
        Toasty.success(this, "点位标定成功").show();
    }

    @Override
    public void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUploadFingerCollectionInfoError(String msg) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    /**
     * Finds the building space among the top-level spaces and keeps each building that has at
     * least one unit containing a floor of the indoor floor type. The filtered unit and floor
     * lists only decide whether to keep a building: the kept entity still carries all its units
     * and floors. Garage areas are collected from the public space independently, and a warning is
     * shown for each space that is missing.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
        ProjectBuildingUnitFloorEntity data = entity.data;
        if (data != null) {
            List<ProjectBuildingUnitFloorEntity.SpaceEntity> children = data.children;
            ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace = getBuildingSpace(children);
            if (buildingSpace != null) {
                buildingList.clear();
                List<ProjectBuildingUnitFloorEntity.BuildingEntity> children1 = buildingSpace.children;
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : children1) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> childUnitList = new ArrayList<>();
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> childrenUnitList = buildingEntity.children;
                    for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : childrenUnitList) {
                        List<ProjectBuildingUnitFloorEntity.FloorEntity> childFloorList = new ArrayList<>();
                        List<ProjectBuildingUnitFloorEntity.FloorEntity> floorEntityList = unitEntity.children;
                        for (ProjectBuildingUnitFloorEntity.FloorEntity floorEntity : floorEntityList) {
                            if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {//户内空间类型
                                childFloorList.add(floorEntity);
                            }
                        }
                        if (childFloorList.size() > 0) {
                            childUnitList.add(unitEntity);
                        }
                    }

                    if (childUnitList.size() > 0) {
                        buildingList.add(buildingEntity);
                    }
                }
                // Builds the picker option levels from the buildings just kept.
                getBuildingData();

            } else {
                Toasty.warning(this, "没有房屋空间").show();
            }

            ProjectBuildingUnitFloorEntity.SpaceEntity publicSpace = getPublicSpace(children);
            if (publicSpace != null) {
                garageAreaList.clear();
                List<ProjectBuildingUnitFloorEntity.BuildingEntity> unitList = publicSpace.children;
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : unitList) {
                    // Only children of the garage-area type become selectable garage areas.
                    if (buildingEntity.resourceType == Constants.GARAGE_AREA_TYPE) {//车库区域空间类型
                        garageAreaList.add(buildingEntity);
                    }
                }
            } else {
                Toasty.warning(this, "没有公共空间").show();
            }

        }
    }

    /**
     * Shows the loaded garage areas. The chosen one is displayed as its name plus "区", and its id
     * is stored for the upload's resourceId.
     */
    private void selectGarageArea() {
        new SelectGarageAreaDialog(this).builder().setDataList(garageAreaList).setOnGarageAreaSelectListener(new SelectGarageAreaDialog.OnGarageAreaSelectListener() {
            @Override
            public void onGarageAreaSelect(ProjectBuildingUnitFloorEntity.BuildingEntity area) {
                textGarageArea.setText(area.resourceName + "区");
                selectGarageAreaId = area.id;
            }
        }).show();
    }

    /**
     * Returns the first space of the public type, or null if there is none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> data) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity temp : data) {
            if (temp.resourceType == Constants.PUBLIC_SPACE_TYPE) {//公有空间类型
                return temp;
            }
        }
        return null;
    }

    /**
     * Returns the first space of the building type, or null if there is none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> data) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity temp : data) {
            if (temp.resourceType == Constants.BUILDING_SPACE_TYPE) {//房屋空间类型
                return temp;
            }
        }
        return null;
    }

    /**
     * Appends three aligned levels. Example: building "1栋" with unit "1单元" holding floors "1" and
     * "2", and unit "2单元" holding floor "1", gives options1 ["1栋"], options2 [["1单元","2单元"]] and
     * options3 [[["1","2"],["1"]]].
     */
    private void getBuildingData() {
        for (int i = 0; i < buildingList.size(); i++) {//遍历楼栋
            options1Items.add(buildingList.get(i).resourceName);
        }

        for (int i = 0; i < buildingList.size(); i++) {//遍历楼栋下的单元
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < buildingList.get(i).children.size(); c++) {//遍历单元
                String AreaName = buildingList.get(i).children.get(c).resourceName;
                CityList.add(AreaName);

                ArrayList<String> city_AreaList = new ArrayList<>();
                for (int d = 0; d < buildingList.get(i).children.get(c).children.size(); d++) {//遍历楼层
                    String AreaList = buildingList.get(i).children.get(c).children.get(d).resourceName;
                    city_AreaList.add(AreaList);
                }
                Province_AreaList.add(city_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }


    @Override
    public void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> entity) {

    }

    @Override
    public void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> entity) {

    }

    @Override
    public void onRemoveBlackListSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> entity) {

    }

}
