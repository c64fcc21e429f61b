/*
 * Registers a Bluetooth beacon device. The user chooses a map kind (building or garage) and a
 * location from a cascading picker, enters a device id (typed or scanned with the camera) and a
 * name, and the screen posts a JSON body through the presenter. init attaches the StagePresenter
 * and requests the project's space tree. onGetBuildingListSuccess filters that tree into
 * buildingList and garageAreaList, and getBuildingData and getGarageAreaData flatten those into
 * the parallel string lists the pickers display. The picker callbacks store the chosen ids in
 * floorId or selectGarageAreaId, and doConfirm sends one of them as resourceId according to
 * spaceType.
 */
package com.zenvavan.badge.fragment.stage.ble;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.SelectMapDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInRecordBean;
import com.zenvavan.badge.fragment.stage.bean.ClockInStatisticsBean;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;
import com.zenvavan.badge.fragment.stage.bean.PersonBean;
import com.zenvavan.badge.fragment.stage.bean.StationBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconBean;
import com.zenvavan.badge.fragment.stage.ble.bean.BleBeaconDetailBean;
import com.zenvavan.badge.fragment.stage.ble.bean.MapInfoBean;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;
import com.zenvavan.badge.mvp.contract.StageContract;
import com.zenvavan.badge.mvp.presenter.StagePresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the StageContract.View of a presenter shared with other screens, so most callbacks
 * have empty bodies. Only the loading and error callbacks, onGetBuildingListSuccess and
 * onAddBleBeaconDeviceSuccess do work here.
 */
public class BleBeaconAddActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.editDeviceId)
    EditText editDeviceId;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editLocation)
    EditText editLocation;
    @BindView(R.id.textMap)
    TextView textMap;
    @BindView(R.id.textFloor)
    TextView textFloor;
    @BindView(R.id.layoutSelectBuilding)
    LinearLayout layoutSelectBuilding;
    @BindView(R.id.textGarageArea)
    TextView textGarageArea;
    @BindView(R.id.layoutSelectGarageArea)
    LinearLayout layoutSelectGarageArea;
    /**
     * Set only in selectMap and read by doConfirm. doConfirm compares it with
     * Constants.BUILDING_SPACE_TYPE to decide which area text must be filled and which id goes out
     * as resourceId. It starts at 200, the same value onBuildingSelect assigns.
     */
    private int spaceType = 200; //200：楼栋  201：车库

    /**
     * Names from the building picker. They are joined in selection order into textFloor, for
     * example "A" + "U1" + "F2" gives "AU1F2".
     */
    private String building;
    private String unit;
    private String floor;
    /**
     * Id of the chosen floor. It becomes resourceId in doConfirm when spaceType is the building
     * type, and stays null until a floor is picked.
     */
    private String floorId;

    /**
     * Buildings kept by onGetBuildingListSuccess. Index i here matches index i of options1Items,
     * and index j of a building's childrenNew matches index j of its unit column.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    private OptionsPickerView buildingPicker;
    private List<String> options1Items = new ArrayList<>();
    /**
     * options2Items holds one list of unit names per building. options3Items holds, per building,
     * one list of floor names per unit. Both are filled by getBuildingData and passed unchanged to
     * the three-level picker.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Wheel positions from the last confirmed building choice, so reopening the picker starts on
     * that choice instead of the first entry.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectOptions3 = 0;


    /**
     * Garage-area entries taken from the public space. Each kept entry has at least one child, and
     * the entry's children feed the second picker column.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();
    private OptionsPickerView garageAreaPicker;
    private List<String> garageAreaOptions1Items = new ArrayList<>();
    /**
     * One list of child area names per garage, built by getGarageAreaData. Entries that are null
     * are skipped.
     */
    private ArrayList<ArrayList<String>> garageAreaOptions2Items = new ArrayList<>();
    private String garageResourceName;
    private String garageAreaResourceName;
    /**
     * Id of the chosen garage child area, sent as resourceId on the garage branch of doConfirm.
     */
    private String selectGarageAreaId;
    private int selectGarageAreaOptions1 = 0;
    private int selectGarageAreaOptions2 = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ble_beacon_add;
    }

    /**
     * Single handler for the confirm button and the three selector rows. The keyboard is hidden
     * first so it is closed before a bottom picker appears.
     */
    @OnClick({R.id.btnConfirm, R.id.layoutSelectBuilding, R.id.layoutSelectGarageArea, R.id.layoutSelectMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                doConfirm();
                break;
            case R.id.layoutSelectBuilding:
                hideSoftKeyboard(this);
                // The building picker opens only after the space-tree response has filled all
                // three column lists. Before that, or when no building survives filtering, a
                // warning toast is shown instead.
                if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                    selectBuildingUnitFloor();
                } else {
                    Toasty.warning(this, "楼栋数据出错").show();
                }
                break;
            case R.id.layoutSelectGarageArea:
                hideSoftKeyboard(this);
                // Same guard for the garage picker, which needs only its two column lists to be
                // non-empty.
                if (garageAreaOptions1Items.size() > 0 && garageAreaOptions2Items.size() > 0) {
                    selectGarageArea();
                } else {
                    Toasty.warning(this, "暂无车库数据").show();
                }
                break;
            case R.id.layoutSelectMap:
                selectMap();
                break;
        }
    }

    /**
     * Each dialog choice sets spaceType, writes a non-empty label into textMap and shows one
     * location row while hiding the other. doConfirm's first check relies on that label being
     * non-empty.
     */
    private void selectMap() {
        new SelectMapDialog(this).builder().setOnMapSelectListener(new SelectMapDialog.OnMapSelectListener() {
            @Override
            public void onBuildingSelect() {
                spaceType = 200;
                textMap.setText("楼栋");
                layoutSelectBuilding.setVisibility(View.VISIBLE);
                layoutSelectGarageArea.setVisibility(View.GONE);
            }

            @Override
            public void onGarageSelect() {
                spaceType = 201;
                textMap.setText("车库");
                layoutSelectBuilding.setVisibility(View.GONE);
                layoutSelectGarageArea.setVisibility(View.VISIBLE);
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Validates in a fixed order (map label, device id, name, then the area for the current
     * spaceType) and stops at the first empty field with a warning toast. Location is not checked,
     * so an empty address is sent as an empty string.
     */
    private void doConfirm() {
        String deviceId = editDeviceId.getText().toString();
        String name = editName.getText().toString();
        String location = editLocation.getText().toString();
        String space = textMap.getText().toString();
        String buildingStr = textFloor.getText().toString();
        String garageAreaStr = textGarageArea.getText().toString();

        if (TextUtils.isEmpty(space)) {
            Toasty.warning(this, "请选择地图").show();
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            Toasty.warning(this, "请输入设备id").show();
            return;
        }

        if (TextUtils.isEmpty(name)) {
            Toasty.warning(this, "请输入设备名称").show();
            return;
        }

        // The area check follows spaceType rather than visibility. After switching from garage to
        // building, a previously chosen garage text does not satisfy the building branch.
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(buildingStr)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(garageAreaStr)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        }

        // Field mapping: the scanned or typed id goes under deviceName, the user's name under
        // nickName, and productKey is a fixed constant. resourceId is floorId for buildings and
        // selectGarageAreaId otherwise. The project id comes from SPHelper.
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("nickName", name);
            jsonObj.put("address", location);
            jsonObj.put("deviceName", deviceId);
            jsonObj.put("productKey", Constants.DEFAULT_BEACON_PRODUCT_KEY);
            if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                jsonObj.put("resourceId", floorId);
            } else {
                jsonObj.put("resourceId", selectGarageAreaId);
            }
            jsonObj.put("projectId", SPHelper.getProjectId());

            // Sent as a JSON request body. The result comes back through
            // onAddBleBeaconDeviceSuccess or the error callbacks.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
            mPresenter.addBleBeaconDevice(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter must be created and attached before getAddressData, because getAddressData
     * calls it at once to load the space tree.
     */
    @Override
    protected void init() {
        mPresenter = new StagePresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();
        getAddressData();
    }

    /**
     * Shows a progress dialog and asks for the project's building list. onGetBuildingListSuccess
     * fills the picker data from the reply.
     */
    private void getAddressData() {
        showProgressDialog("加载中...");
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }

    /**
     * Left title button closes the screen; right title button starts the camera scan that fills
     * the device id.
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
                scan();
            }
        });
    }

    /**
     * The capture screen opens only when every requested permission is granted. It is started with
     * request code 1000, which onActivityResult checks. A permanent denial gets a separate toast
     * asking the user to grant camera access by hand.
     */
    private void scan() {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(BleBeaconAddActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(intent, 1000);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.warning(BleBeaconAddActivity.this, "被永久拒绝授权，请手动授予相机权限").show();
                        } else {
                            Toasty.warning(BleBeaconAddActivity.this, "获取相机权限失败").show();
                        }
                    }
                });
    }

    /**
     * Only a successful result for request code 1000 is handled. The "deviceId" extra replaces
     * whatever is in the id field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String deviceId = data.getStringExtra("deviceId");
            editDeviceId.setText(deviceId);
        }
    }


    @Override
    public void showLoading() {
        showProgressDialog("请求中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toasty.LENGTH_SHORT, true).show();
    }

    /**
     * When the device is online the server-side message is shown as is. Otherwise a generic
     * network-error text replaces it.
     */
    @Override
    public void onNetError(String msg) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toasty.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> entity) {

    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> entity) {

    }

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> entity) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> entity) {

    }

    /**
     * RESULT_OK is set before finishing, so the screen that started this one learns that a beacon
     * was added.
     */
    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity entity) {
        Toasty.success(this, "添加成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> entity) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> entity) {

    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> entity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {

    }

    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> entity) {

    }

    /**
     * Builds a new picker on each call. It is fed the three parallel lists and positioned on the
     * last confirmed selection, then shown.
     */
    private void selectBuildingUnitFloor() {
        buildingPicker = new OptionsPickerBuilder(BleBeaconAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (buildingList.get(options1).childrenNew.get(options2).children != null) {
                    if (buildingList.get(options1).childrenNew.get(options2).children.size() > 0) {
                        selectOptions1 = options1;
                        selectOptions2 = options2;
                        selectOptions3 = options3;
                        building = buildingList.get(options1).resourceName;
                        unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                        floor = buildingList.get(options1).childrenNew.get(options2).children.get(options3).resourceName;
                        floorId = buildingList.get(options1).childrenNew.get(options2).children.get(options3).id;

                        String space = building + unit + floor;
                        textFloor.setText(space);
                    }
                } else {
                    Toasty.warning(BleBeaconAddActivity.this, "数据有误").show();
                }
            }
        }).setDividerColor(getResources().getColor(R.color.line)).setTextColorCenter(getResources().getColor(R.color.black)).isAlphaGradient(true).setOutSideCancelable(true).setItemVisibleCount(4).setContentTextSize(16).setTextXOffset(1, 1, 1).setLineSpacingMultiplier(2f).setLayoutRes(R.layout.pop_select_area, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView txt_confirm = (TextView) v.findViewById(R.id.txt_confirm);
                final TextView txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);

                txt_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel positions to the
                        // OnOptionsSelectListener above, which records the selection. Cancel only
                        // dismisses, so earlier values stay as they were.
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
        // The three lists must be set before setSelectOptions, since the positions index into
        // them.
        buildingPicker.setPicker(options1Items, options2Items, options3Items);//三级选择器
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2, selectOptions3);
        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    /**
     * Splits the project tree into the building space and the public space. Each space fills its
     * own picker data independently, and a missing one only shows a warning.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
        ProjectBuildingUnitFloorEntity projectBuildingUnitFloorEntity = entity.data;
        if (projectBuildingUnitFloorEntity != null) {
            List<ProjectBuildingUnitFloorEntity.SpaceEntity> childrenList = projectBuildingUnitFloorEntity.children;

            //房屋空间
            ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpaceEntity = getBuildingSpace(childrenList);
            if (buildingSpaceEntity != null) {
                buildingList.clear();
                if (buildingSpaceEntity.children != null) {
                    // A building is kept if at least one of its units has a child whose
                    // resourceType is Constants.BUILDING_FLOOR_TYPE. The kept building keeps all
                    // of its units and children; myUnitList and myFloorList serve only as these
                    // counts.
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingSpaceEntity.children) {
                        //楼栋
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> myUnitList = new ArrayList<>();
                        if (buildingEntity.children != null) {
                            for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                                //单元
                                List<ProjectBuildingUnitFloorEntity.FloorEntity> myFloorList = new ArrayList<>();
                                if (unitEntity.children != null) {
                                    for (ProjectBuildingUnitFloorEntity.FloorEntity floorEntity : unitEntity.children) {
                                        if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                            myFloorList.add(floorEntity);
                                        }
                                    }

                                    if (myFloorList.size() > 0) {
                                        myUnitList.add(unitEntity);
                                    }
                                }
                            }

                            if (myUnitList.size() > 0) {
                                buildingList.add(buildingEntity);
                            }
                        }
                    }
                }

                // For each kept building, childrenNew is built from the units that have any
                // children, regardless of type. Empty unit names are replaced with the same
                // placeholder getBuildingData shows, so the picker label and the name written into
                // textFloor match.
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingList) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntities = buildingEntity.children;
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> newUnitEntities = new ArrayList<>();
                    for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : unitEntities) {
                        if (unitEntity.children != null && unitEntity.children.size() > 0) {
                            if (TextUtils.isEmpty(unitEntity.resourceName)) {
                                unitEntity.resourceName = "未知";
                            }
                            newUnitEntities.add(unitEntity);
                        }
                    }
                    buildingEntity.childrenNew = newUnitEntities;
                }
                getBuildingData();
            } else {
                Toasty.warning(this, "没有房屋空间").show();
            }

            //公共空间
            ProjectBuildingUnitFloorEntity.SpaceEntity publicSpaceEntity = getPublicSpace(childrenList);
            if (publicSpaceEntity != null) {
                garageAreaList.clear();
                if (publicSpaceEntity.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : publicSpaceEntity.children) {
                        //公共区域
                        if (buildingEntity.resourceType == Constants.GARAGE_AREA_TYPE) {
                            List<ProjectBuildingUnitFloorEntity.UnitEntity> myChildList = new ArrayList<>();
                            if (buildingEntity.children != null) {
                                for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                                    myChildList.add(unitEntity);
                                }
                                if (myChildList.size() > 0) {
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
     * Returns the first top-level space whose resourceType is Constants.BUILDING_SPACE_TYPE, or
     * null when none matches.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> childrenList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : childrenList) {
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * The pattern allows zero or more digits, so an empty string counts as numeric, and any sign,
     * space or decimal point makes the result false.
     */
    public static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Linear search like getBuildingSpace, but matching resourceType 17. The first match wins.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> childrenList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : childrenList) {
            if (spaceEntity.resourceType == 17) {
                return spaceEntity;
            }
        }
        return null;
    }


    /**
     * Two-level picker over garageAreaList: the first column holds garages and the second holds
     * that garage's child areas. It is rebuilt on each call and reopened on the last confirmed
     * positions.
     */
    private void selectGarageArea() {

        garageAreaPicker = new OptionsPickerBuilder(BleBeaconAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是各级别的选中位置
                if (garageAreaList.get(options1).children.size() > 0) {
                    selectGarageAreaOptions1 = options1;
                    selectGarageAreaOptions2 = options2;
                    garageResourceName = garageAreaList.get(options1).resourceName;
                    garageAreaResourceName = garageAreaList.get(options1).children.get(options2).resourceName;
                    selectGarageAreaId = garageAreaList.get(options1).children.get(options2).id;
                    String garageAreaName = garageResourceName + garageAreaResourceName;
                    textGarageArea.setText(garageAreaName);
                }

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String id = garageAreaList.get(options1).id;
            }
        })
                .setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2f)
                .setLayoutRes(R.layout.pop_select_garage_area_new2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView txt_confirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);
                        LinearLayout layoutPopParent = (LinearLayout) v.findViewById(R.id.layoutPopParent);

                        txt_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm pushes the wheel positions into the select listener
                                // before closing; cancel closes without changing the stored
                                // selection.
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

                        // 吞掉弹窗内容区域的点击
                        layoutPopParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                })
                .build();

        // The two-column form of setPicker is used, so the callback's options3 is not read.
        garageAreaPicker.setPicker(garageAreaOptions1Items, garageAreaOptions2Items);//二级选择器
        garageAreaPicker.setSelectOptions(selectGarageAreaOptions1, selectGarageAreaOptions2);
        garageAreaPicker.show();
        garageAreaPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    /**
     * Appends one garage name per entry to the first column, then one list of non-null child names
     * per garage to the second. For example, garages G1 (areas B1, B2) and G2 (area C1) give [G1,
     * G2] and [[B1, B2], [C1]]. The lists are appended to, not replaced.
     */
    private void getGarageAreaData() {
        //选项1
        for (int i = 0; i < garageAreaList.size(); i++) {
            garageAreaOptions1Items.add(garageAreaList.get(i).resourceName);
        }
        //选项2
        for (int i = 0; i < garageAreaList.size(); i++) {//遍历车库
            ArrayList<String> cityList = new ArrayList<>();//该车库的区域列表（第二级）
            if (garageAreaList.get(i).children != null) {
                for (int j = 0; j < garageAreaList.get(i).children.size(); j++) {//遍历该车库的所有区域
                    if (garageAreaList.get(i).children.get(j) != null) {
                        cityList.add(garageAreaList.get(i).children.get(j).resourceName);//添加区域
                    }
                }
            }

            //添加区域数据
            if (cityList.size() > 0) {
                garageAreaOptions2Items.add(cityList);
            }
        }
    }

    /**
     * Flattens buildingList into the picker's three columns. For example, building A with units U1
     * (F1, F2) and U2 (F3) gives options1Items [A], options2Items [[U1, U2]] and options3Items
     * [[[F1, F2], [F3]]].
     */
    private void getBuildingData() {
        //选项1
        for (int i = 0; i < buildingList.size(); i++) {
            options1Items.add(buildingList.get(i).resourceName);
        }
        //选项2、选项3
        for (int i = 0; i < buildingList.size(); i++) {//遍历楼栋
            ArrayList<String> cityList = new ArrayList<>();//该楼栋的单元列表（第二级）
            // Position j of provinceAreaList must line up with position j of cityList. Both are
            // appended only for units whose children are non-null and non-empty, so the two lists
            // always grow together. The floor column lists every child of the unit, not only children
            // with resourceType 15.
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该楼栋的所有楼层列表（第三级）
            // Walks the building's full children list, skipping units without children. This is
            // the same rule that built childrenNew, so column positions match childrenNew
            // positions.
            for (int j = 0; j < buildingList.get(i).children.size(); j++) {//遍历该楼栋的所有单元
                if (buildingList.get(i).children.get(j).children != null && buildingList.get(i).children.get(j).children.size() > 0) {
                    String cityName = buildingList.get(i).children.get(j).resourceName;
                    ArrayList<String> cityAreaList = new ArrayList<>();//该单元的所有楼层列表
                    if (!TextUtils.isEmpty(cityName)) {
                        cityList.add(cityName);//添加单元
                    } else {
                        cityList.add("未知");
                    }

                    // Floor names are taken in the order the unit's children arrive, and that
                    // order is the third column's order.
                    for (int k = 0; k < buildingList.get(i).children.get(j).children.size(); k++) {//遍历该单元的所有楼层
                        cityAreaList.add(buildingList.get(i).children.get(j).children.get(k).resourceName);//添加该单元所有楼层数据
                    }
                    provinceAreaList.add(cityAreaList);
                }

            }

            //添加单元数据
            if (provinceAreaList.size() > 0) {
                options2Items.add(cityList);

                //添加楼层数据
                options3Items.add(provinceAreaList);
            }
        }

    }
}
