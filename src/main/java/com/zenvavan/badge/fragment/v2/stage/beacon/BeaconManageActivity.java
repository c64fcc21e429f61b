/*
 * Shows the beacons of the current project, optionally filtered by building, and lets the user
 * unbind a beacon or scan a QR code to bind a device to a beacon's slot. init attaches the
 * presenter and builds the title bar, the pull-to-refresh and the list, then getAddressData
 * requests the building tree. onGetBuildingListSuccess fills the building arrays and calls
 * getBeaconList, whose result comes back through onGetBeaconAreaListSuccess, onError or
 * onNetError. Those callbacks refill the shared beaconList and switch between the list and the
 * empty placeholder. Scanning is a two-step chain: the capture screen (request 2000), then
 * BeaconAddActivity (request 1000), whose OK result reloads the list.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;
import com.zenvavan.badge.fragment.v2.stage.adapter.BeaconAdapter;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.presenter.BeaconPresenter;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconManageActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textBuilding)
    TextView textBuilding;
    @BindView(R.id.layoutNoDevice)
    LinearLayout layoutNoDevice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerDevice)
    RecyclerView recyclerDevice;

    private BeaconAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and is
     * never reassigned.
     */
    private List<BeaconBean> beaconList = new ArrayList<>();
    /**
     * Index into both allBuildingNameArr and allBuildingIdArr; 0 is the "全部楼栋" entry seeded in
     * getAddressData, which means no building filter.
     */
    private int selectBuildingPosition = 0;
    /**
     * Parallel arrays where the same index is the same building; they stay null until the building
     * list arrives, and selectBuilding and getBeaconList check for that.
     */
    public String[] allBuildingNameArr;
    public String[] allBuildingIdArr;
    /**
     * Source lists for the arrays; the first entries are added in getAddressData and the buildings
     * are appended after them.
     */
    private List<String> buildingResourceIdList = new ArrayList<>();
    private List<String> buildingResourceNameList = new ArrayList<>();
    /**
     * One-shot flag, set only before the building request, so only that first load shows the
     * progress dialog.
     */
    private boolean isShowProgress = false;
    /**
     * Id of the beacon row whose scan button was tapped, kept across the capture-screen round trip
     * and then passed on to BeaconAddActivity.
     */
    private String clickId;

    @Override
    protected void init() {
        // The presenter must be attached before getAddressData sends the first request, or its
        // callbacks would have no view.
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();
        initRefresh();
        initRecyclerView(recyclerDevice);
        // Runs last because its callbacks use the adapter and refreshLayout, which the lines above
        // set up.
        getAddressData();
    }

    private void initRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //指定为经典Header
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // Pull-to-refresh reloads for the currently selected building; the animation is ended by
        // finishRefresh(0) in the result callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBeaconList();
            }
        });

    }


    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // beaconList is passed by reference, so the click positions below index the same list the
        // adapter shows.
        adapter = new BeaconAdapter(this, beaconList);
        adapter.setOnSubBeaconClickListener(new BeaconAdapter.OnSubBeaconClickListener() {
            @Override
            public void onBeaconClick(int position) {
                BeaconBean beaconBean = beaconList.get(position);
                unbindBeacon(beaconBean);
            }

            @Override
            public void onScanClick(int position) {
                BeaconBean beaconBean = beaconList.get(position);
                // Stored now because the scan result only comes back later in onActivityResult,
                // which needs to know which beacon was tapped.
                clickId = beaconBean.id;
                scan();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only asks for confirmation; the unbind request is sent only if the user presses the confirm
     * button.
     */
    public void unbindBeacon(BeaconBean beaconBean) {
        CommonDialog dialog = new CommonDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                unbindBeaconRequest(beaconBean);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDialogContent("是否将此信标解除关联？");
        dialog.setDialogConfirmText("解除");
        dialog.setDialogConfirmColor(0xffff3d00);
    }

    /**
     * Sends the beacon's id, iotId and projectId as a JSON body; if building the JSON throws, the
     * stack trace is printed and no request is made. Success arrives in onUninstallBeaconSuccess,
     * which reloads the list.
     */
    private void unbindBeaconRequest(BeaconBean beaconBean) {
        try {
            JSONObject param = new JSONObject();
            param.put("id", beaconBean.id);
            param.put("iotId", beaconBean.iotId);
            param.put("projectId", beaconBean.projectId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    param.toString());
            mPresenter.uninstallBeacon(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫一扫
     */
    private void scan() {
        // Requests the camera permission and opens the capture screen only when every requested
        // permission is granted and ClickUtils.isFastClickScan() returns true.
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (ClickUtils.isFastClickScan()) {
                                Intent intent = new Intent(BeaconManageActivity.this, CustomCaptureActivity.class);
                                // Request code 2000 is what onActivityResult checks to pick up the
                                // scanned deviceId.
                                startActivityForResult(intent, 2000);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the permission is permanently denied, so the message
                        // tells the user to grant it manually.
                        if (never) {
                            Toasty.warning(BeaconManageActivity.this, "被永久拒绝授权，请手动授予相机权限").show();
                        } else {
                            Toasty.warning(BeaconManageActivity.this, "获取相机权限失败").show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2000) {
                String deviceId = data.getStringExtra("deviceId");//此ID是二维码上的
                Intent intent = new Intent(BeaconManageActivity.this, BeaconAddActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("id", clickId);//此ID是点击位置的信标的id
                // Request code 1000 makes an OK return from BeaconAddActivity reload the list.
                startActivityForResult(intent, 1000);
            } else if (requestCode == 1000) {
                getBeaconList();
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_beacon_manage;
    }

    /**
     * The binding class wires this method to layoutSelectBuilding through a debouncing click
     * listener.
     */
    @OnClick({R.id.layoutSelectBuilding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectBuilding:
                selectBuilding();
                break;
        }
    }

    /**
     * Shows the building names as a single-choice list with the current position checked. Picking
     * one stores the index, updates the label and reloads the beacons. When no buildings are
     * loaded it shows a warning toast instead.
     */
    private void selectBuilding() {
        if (allBuildingNameArr != null && allBuildingNameArr.length > 0) {
            AlertDialog.Builder listDialog = new AlertDialog.Builder(this, R.style.MyAlertDialog);
            listDialog.setTitle("楼栋筛选");
            listDialog.setSingleChoiceItems(allBuildingNameArr, selectBuildingPosition, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    selectBuildingPosition = which;
                    textBuilding.setText(allBuildingNameArr[selectBuildingPosition]);
                    getBeaconList();
                }
            });
            AlertDialog alertDialog = listDialog.create();
            alertDialog.show();
            ListView listView = alertDialog.getListView();
            if (listView != null) {
                // Caps the list at the screen height minus dip2px(200). A list taller than that
                // gets its layout height set to the cap, which causes another layout pass in which
                // the height no longer exceeds the cap.
                listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        int height = v.getHeight();
                        int maxHeight = SPHelper.getScreenHeight() - DensityUtils.dip2px(BeaconManageActivity.this, 200);
                        if (height > maxHeight){ //设置最大高度
                            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                            layoutParams.height = maxHeight;
                            listView.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
            alertDialog.setCanceledOnTouchOutside(true);
        } else {
            Toasty.warning(BeaconManageActivity.this, "暂无楼栋资源").show();
        }
    }

    //获取信标列表
    private void getBeaconList() {
        try {
            JSONObject param = new JSONObject();
            // The filter is added only when the arrays exist and the selected id is non-empty.
            // Position 0 has the id "", so "all buildings" sends only projectId, and so does a
            // failed building load.
            if (allBuildingIdArr != null && allBuildingIdArr.length > 0 && !TextUtils.isEmpty(allBuildingIdArr[selectBuildingPosition])) {
                param.put("firstResourceId", allBuildingIdArr[selectBuildingPosition]);
            }
            param.put("projectId", SPHelper.getProjectId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    param.toString());
            // The result arrives in onGetBeaconAreaListSuccess, or in onError or onNetError on
            // failure.
            mPresenter.getBeaconAreaList(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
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


    @Override
    public void showLoading() {
        // Clearing the flag means later loads (pull-to-refresh, building changes, reloads) show no
        // dialog, while hideLoading always dismisses it.
        if (isShowProgress) {
            isShowProgress = false;
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        // Keeps whatever list is already shown after a failed reload; the placeholder appears only
        // when there is nothing to show.
        if (beaconList.size() == 0) {
            layoutNoDevice.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoDevice.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onNetError(String msg) {
        // The server message is shown only while connected; otherwise a generic network message
        // replaces it.
        if (Utils.isNetworkConnected(BeaconManageActivity.this)) {
            Toasty.error(BeaconManageActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(BeaconManageActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        if (beaconList.size() == 0) {
            layoutNoDevice.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoDevice.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh(0);
    }

    /**
     * Takes the first building-type space and appends its children after the "all" entry, then
     * rebuilds both arrays. The lists are appended to and never cleared, and getBeaconList runs
     * even when no building was found, so the beacon list still loads.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> data) {
        ProjectBuildingUnitFloorEntity projectBuildingUnitFloorEntity = data.data;
        if (projectBuildingUnitFloorEntity != null) {
            ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity = getBuildingSpace(projectBuildingUnitFloorEntity.children);
            if (spaceEntity != null) {
                if (spaceEntity.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : spaceEntity.children) {
                        buildingResourceNameList.add(buildingEntity.resourceName);
                        buildingResourceIdList.add(buildingEntity.id);
                    }
                    allBuildingNameArr = buildingResourceNameList.toArray(new String[buildingResourceNameList.size()]);
                    allBuildingIdArr = buildingResourceIdList.toArray(new String[buildingResourceIdList.size()]);
                }
            } else {
                Toasty.warning(this, "没有房屋空间").show();
            }
        }
        getBeaconList();
    }

    //获取仅楼栋空间资源类型bean类
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> list) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : list) {
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity data) {
        Toasty.success(this, "解绑成功").show();
        getBeaconList();
    }

    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> data) {
        // A null response changes nothing, not even the refresh animation. Otherwise the list is
        // emptied first, so a null data list shows the empty placeholder.
        if (data != null) {
            List<BeaconBean> dataList = data.data;
            beaconList.clear();
            if (dataList != null) {
                beaconList.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
            if (beaconList.size() == 0) {
                layoutNoDevice.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoDevice.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> data) {

    }

    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> data) {

    }

    //获取初始地址数据
    private void getAddressData() {
        // Seeds index 0 with an empty id so that selecting it means no building filter;
        // selectBuildingPosition starts at 0, so the first load is unfiltered.
        buildingResourceNameList.add("全部楼栋");
        buildingResourceIdList.add("");
        // Set right before the request so that only this load shows the progress dialog.
        isShowProgress = true;
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }


}
