/*
 * Lets a user edit one Bluetooth beacon's name, address and placement, which is either a building
 * floor or a garage area, and saves it through StagePresenter. init reads the beacon passed in the
 * intent and requests its detail. The detail callback fills the form, infers building or garage
 * mode from the resource path, and only then requests the project space tree.
 * onGetBuildingListSuccess turns that tree into the nested name lists behind two linked pickers
 * and restores the picker positions from the text already shown. doConfirm validates the form and
 * posts a JSON body, and a successful update returns RESULT_OK and closes the screen.
 */
package com.zenvavan.badge.fragment.stage.ble;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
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
import com.zenvavan.badge.mvp.contract.StageContract;
import com.zenvavan.badge.mvp.presenter.StagePresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙标签编辑界面
 */
public class BleBeaconEditActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textDeviceId)
    TextView textDeviceId;
    @BindView(R.id.textFloor)
    TextView textFloor;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editLocation)
    EditText editLocation;
    @BindView(R.id.textMap)
    TextView textMap;
    @BindView(R.id.layoutSelectBuilding)
    LinearLayout layoutSelectBuilding;
    @BindView(R.id.layoutSelectGarageArea)
    LinearLayout layoutSelectGarageArea;
    @BindView(R.id.textGarageArea)
    TextView textGarageArea;
    /**
     * Detail returned by the server. doConfirm refuses to save while this is null, because its
     * iotId goes into the request.
     */
    private BleBeaconDetailBean bleBeaconDetailBean;
    /**
     * Beacon passed in the intent under "beaconBean". Only its iotId is used, to request the
     * detail.
     */
    private BleBeaconBean beaconBean;

    /**
     * 200 selects building mode and 201 garage mode. The map dialog and the detail callback set
     * it, and doConfirm and the building-list callback compare it with
     * Constants.BUILDING_SPACE_TYPE to decide whose text and id count.
     */
    private int spaceType = 200;
    /**
     * Buildings that have at least one unit holding a child of the floor type. Wheel position
     * options1 indexes this list directly, so its order must match options1Items.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    /**
     * Linked picker data: options2Items.get(i) holds the unit names of building i, and
     * options3Items.get(i).get(j) holds the floor names of unit j, in the same order as
     * buildingList and each building's childrenNew.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Wheel positions remembered between picker openings and restored from the shown floor text
     * after the space tree loads. They start at 0.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectOptions3 = 0;
    private OptionsPickerView buildingPicker;

    /**
     * Garages from the public space whose type is GARAGE_AREA_TYPE and that have at least one area
     * child.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();
    /**
     * Garage names, and for each garage the names of its non-null areas. The garage picker shows
     * these as two linked wheels.
     */
    private List<String> garageAreaOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> garageAreaOptions2Items = new ArrayList<>();
    private OptionsPickerView garageAreaPicker;
    private int selectGarageAreaOptions1 = 0;
    private int selectGarageAreaOptions2 = 0;


    private String building;
    private String unit;
    private String floor;
    /**
     * Id of the floor last picked in the building picker. It is sent as resourceId in building
     * mode.
     */
    private String floorId;
    /**
     * Starts as the detail's resourceId and is replaced by the area chosen in the garage picker.
     * It is sent as resourceId in garage mode, so an unchanged garage placement keeps the stored
     * id.
     */
    private String selectGarageAreaId;
    private String garageResourceName;
    private String garageAreaResourceName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ble_beacon_edit;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void init() {
        // The presenter must be attached before the detail request so that its callbacks reach
        // this view. The space tree is fetched only from the detail callback, so without a beacon
        // extra both pickers stay empty.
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

        // getSerializableExtra gives null when the extra is absent, and the check below then skips
        // the detail request.
        beaconBean = (BleBeaconBean) getIntent().getSerializableExtra("beaconBean");
        if (beaconBean != null) {
            //查询标签详情
            mPresenter.getBleBeaconDeviceDetail(SPHelper.getProjectId(), beaconBean.iotId);
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * The pickers open only when their option lists are filled, which happens after the space tree
     * has loaded. Before that, the row shows a warning instead. The keyboard is hidden first so it
     * does not cover the picker.
     */
    @OnClick({R.id.layoutSelectMap, R.id.layoutSelectBuilding, R.id.layoutSelectGarageArea, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                doConfirm();
                break;
            case R.id.layoutSelectMap:
                //选择地图
                selectMap();
                break;

            case R.id.layoutSelectBuilding:
                //选择楼栋单元和楼层
                hideSoftKeyboard(BleBeaconEditActivity.this);
                if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                    selectBuildingUnitFloor();
                } else {
                    Toasty.warning(BleBeaconEditActivity.this, "楼栋数据出错").show();
                }
                break;
            case R.id.layoutSelectGarageArea:
                //选择车库和区域
                hideSoftKeyboard(BleBeaconEditActivity.this);
                if (garageAreaOptions1Items.size() > 0 && garageAreaOptions2Items.size() > 0) {
                    selectGarageArea();
                } else {
                    Toasty.warning(BleBeaconEditActivity.this, "暂无车库数据").show();
                }
                break;
        }
    }

    /**
     * 选择地图
     */
    private void selectMap() {
        // Switching mode changes spaceType and which selection row is visible. It leaves the other
        // row's text and id as they were.
        new SelectMapDialog(BleBeaconEditActivity.this)
                .builder()
                .setOnMapSelectListener(new SelectMapDialog.OnMapSelectListener() {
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
                }).setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Requests the project space tree. The answer arrives in onGetBuildingListSuccess.
     */
    private void getAddressData() {
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }

    /**
     * Checks run in this order: name, then map text, then the floor text in building mode or the
     * garage text otherwise. Each check stops at its failure with a warning. The detail is checked
     * only after these, inside the JSON block.
     */
    private void doConfirm() {
        String name = editName.getText().toString();
        String location = editLocation.getText().toString();

        String mapText = textMap.getText().toString();
        String floorText = textFloor.getText().toString();
        String garageAreaText = textGarageArea.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toasty.warning(BleBeaconEditActivity.this, "请输入设备名称").show();
            return;
        }
        if (TextUtils.isEmpty(mapText)) {
            Toasty.warning(BleBeaconEditActivity.this, "请选择车库空间").show();
            return;
        } else {
            if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                if (TextUtils.isEmpty(floorText)) {
                    Toasty.warning(BleBeaconEditActivity.this, "请选择区域").show();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(garageAreaText)) {
                    Toasty.warning(BleBeaconEditActivity.this, "请选择区域").show();
                    return;
                }
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("address", location);
            jsonObject.put("nickName", name);
            if (bleBeaconDetailBean == null) {
                Toasty.warning(BleBeaconEditActivity.this, "设备详情获取失败").show();
                return;
            }
            jsonObject.put("iotId", bleBeaconDetailBean.iotId);
            // resourceId follows spaceType: floorId in building mode, selectGarageAreaId in garage
            // mode.
            if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                jsonObject.put("resourceId", floorId);
            } else {
                jsonObject.put("resourceId", selectGarageAreaId);
            }
            jsonObject.put("projectId", SPHelper.getProjectId());

            // The body is sent as UTF-8 JSON. The outcome comes back in
            // onUpdateBleBeaconDeviceSuccess or in the error callbacks.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            //保存标签详情
            mPresenter.updateBleBeaconDevice(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /***************************** MVP网络监听 *************************************/

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    /**
     * Splits the tree into the building space and the public space. getBuildingData and
     * getGarageAreaData then fill the picker lists. Finally the selection text shown by the detail
     * callback is mapped back to wheel positions.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {
        ProjectBuildingUnitFloorEntity data = entity.data;
        if (data != null) {
            List<ProjectBuildingUnitFloorEntity.SpaceEntity> list = data.children;
            //房屋空间
            ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace = getBuildingSpace(list);
            if (buildingSpace != null) {
                buildingList.clear();
                if (buildingSpace.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingSpace.children) {
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntityList = new ArrayList<>();
                        if (buildingEntity.children != null) {
                            for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                                List<ProjectBuildingUnitFloorEntity.FloorEntity> floorEntityList = new ArrayList<>();
                                if (unitEntity.children != null) {
                                    for (ProjectBuildingUnitFloorEntity.FloorEntity floorEntity : unitEntity.children) {
                                        // floorEntityList serves only as a count. A unit qualifies
                                        // if it has a child of the floor type, and a building
                                        // qualifies if it has one such unit. The building is then
                                        // added unchanged, with all its children.
                                        if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                            floorEntityList.add(floorEntity);
                                        }
                                    }
                                    if (floorEntityList.size() > 0) {
                                        unitEntityList.add(unitEntity);
                                    }
                                }
                            }
                            if (unitEntityList.size() > 0) {
                                buildingList.add(buildingEntity);
                            }
                        }
                    }
                }

                // Every building here has a non-null children list, because only such buildings
                // were added above.
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : buildingList) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> list1 = buildingEntity.children;
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> newList = new ArrayList<>();
                    for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : list1) {
                        // A building with units U1 (3 floors), U2 (empty) and U3 (null) gets
                        // childrenNew = [U1]. The picker callback indexes childrenNew, and
                        // getBuildingData drops the same units, so the positions line up.
                        if (unitEntity.children != null && unitEntity.children.size() > 0) {
                            //此单元下非空
                            //判断单元名称是否非空
                            if (TextUtils.isEmpty(unitEntity.resourceName)) {
                                //空 设置成 未知的
                                unitEntity.resourceName = "未知";
                            }
                            newList.add(unitEntity);
                        }
                    }
                    buildingEntity.childrenNew = newList;
                }

                getBuildingData();

            } else {
                Toasty.warning(BleBeaconEditActivity.this, "没有房屋空间").show();

            }
            // The public space is looked up even when no building space exists, so garage data can
            // still load.
            ProjectBuildingUnitFloorEntity.SpaceEntity publicSpace = getPublicSpace(list);
            if (publicSpace != null) {
                garageAreaList.clear();
                if (publicSpace.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingEntity : publicSpace.children) {
                        // Only garages with at least one area child are kept. Areas themselves are
                        // not filtered by type.
                        if (buildingEntity.resourceType == Constants.GARAGE_AREA_TYPE) {
                            List<ProjectBuildingUnitFloorEntity.UnitEntity> unitEntityList = new ArrayList<>();
                            if (buildingEntity.children != null) {
                                for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : buildingEntity.children) {
                                    unitEntityList.add(unitEntity);
                                }
                                if (unitEntityList.size() > 0) {
                                    garageAreaList.add(buildingEntity);
                                }
                            }
                        }
                    }
                }
                getGarageAreaData();

                // Restores wheel positions from the text set by the detail callback, which joins
                // path parts with "-". In building mode "A-B-C" selects building A, then unit B
                // and floor C within that building's lists. A part with no match keeps its
                // previous index, and when several entries match, the last one wins.
                if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                    String currentFloorText = textFloor.getText().toString();
                    String[] currentFloorArray = currentFloorText.split("-");
                    if (currentFloorArray.length == 3) {
                        String currentBuilding = currentFloorArray[0];
                        String currentUnit = currentFloorArray[1];
                        String currentFloor = currentFloorArray[2];
                        for (int a = 0; a < options1Items.size(); a++) {
                            if (options1Items.get(a).equals(currentBuilding)) {
                                selectOptions1 = a;
                            }
                        }

                        // Units and floors are matched within the selected building's lists only.
                        if (selectOptions1 < options2Items.size()) {
                            ArrayList<String> unitNameList = options2Items.get(selectOptions1);
                            for (int b = 0; b < unitNameList.size(); b++) {
                                String unitName = unitNameList.get(b);
                                if (unitName.equals(currentUnit)) {
                                    selectOptions2 = b;
                                }
                            }
                            ArrayList<String> array3 = options3Items.get(selectOptions1).get(selectOptions2);
                            for (int c = 0; c < array3.size(); c++) {
                                String name = array3.get(c);
                                if (name.equals(currentFloor)) {
                                    selectOptions3 = c;
                                }
                            }
                        }
                    }
                } else {
                    // In garage mode "G-Z" selects garage G. Area Z, however, is searched in the
                    // area lists of every garage, so the index of the last match found anywhere is
                    // kept.
                    String currentFloorText = textGarageArea.getText().toString();
                    String[] currentFloorArray = currentFloorText.split("-");
                    if (currentFloorArray.length == 2) {
                        String currentBuilding = currentFloorArray[0];
                        String currentUnit = currentFloorArray[1];
                        for (int a = 0; a < garageAreaOptions1Items.size(); a++) {
                            if (garageAreaOptions1Items.get(a).equals(currentBuilding)) {
                                selectGarageAreaOptions1 = a;
                            }
                        }

                        for (int a = 0; a < garageAreaOptions2Items.size(); a++) {
                            ArrayList<String> unitNameList = garageAreaOptions2Items.get(a);
                            for (int b = 0; b < unitNameList.size(); b++) {
                                String unitName = unitNameList.get(b);
                                if (unitName.equals(currentUnit)) {
                                    selectGarageAreaOptions2 = b;
                                }
                            }
                        }
                    }
                }
            } else {
                Toasty.warning(BleBeaconEditActivity.this, "没有公共空间").show();
            }
        }
    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {

    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> data) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> entity) {

    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity entity) {

    }

    /**
     * RESULT_OK tells the calling screen that the beacon was saved.
     */
    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity entity) {
        Toasty.success(BleBeaconEditActivity.this, "保存成功").show();
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> entity) {

    }
    /**
     * Fills the form and infers the mode from resourceNamePath. A path of five "/"-separated parts
     * means building mode; any other non-empty path means garage mode. Parts from the third onward
     * are joined with "-". For example, "P/S/B1/U2/F3" shows "B1-U2-F3" as the floor text, and
     * "P/S/G1/Z2" shows "G1-Z2" as the garage text.
     */
    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> entity) {
        if (entity != null) {
            BleBeaconDetailBean deviceBean = entity.data;
            if (deviceBean != null) {
                this.bleBeaconDetailBean = deviceBean;
                textDeviceId.setText(deviceBean.deviceName);
                editName.setText(deviceBean.nickName);
                selectGarageAreaId = deviceBean.resourceId;
                editLocation.setText(deviceBean.address);
                String resourceNamePath = deviceBean.resourceNamePath;
                if (!TextUtils.isEmpty(resourceNamePath)) {
                    String[] ss = resourceNamePath.split("/");
                    if (ss.length == 5) {
                        spaceType = 200;
                        textMap.setText("楼栋");
                        layoutSelectBuilding.setVisibility(View.VISIBLE);
                        layoutSelectGarageArea.setVisibility(View.GONE);

                    } else {
                        spaceType = 201;
                        textMap.setText("车库");
                        layoutSelectBuilding.setVisibility(View.GONE);
                        layoutSelectGarageArea.setVisibility(View.VISIBLE);
                    }

                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 2; i < ss.length; i++) {
                        if (i == ss.length - 1) {
                            stringBuffer.append(ss[i]);
                        } else {
                            stringBuffer.append(ss[i] + "-");
                        }
                    }

                    if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                        textFloor.setText(stringBuffer.toString());
                    } else {
                        textGarageArea.setText(stringBuffer.toString());
                    }
                } else {
                    // An empty path falls back to building mode with no floor shown.
                    spaceType = 200;
                    textMap.setText("楼栋");
                    layoutSelectBuilding.setVisibility(View.VISIBLE);
                    layoutSelectGarageArea.setVisibility(View.GONE);
                    textFloor.setText("");
                }
            }
        }
        // The space tree is requested after the form is filled, so the restore step in
        // onGetBuildingListSuccess can read the shown text. The request is made even when the
        // entity or its data is null.
        getAddressData();
    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> baseObjectEntity) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> data) {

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
        Toasty.error(BleBeaconEditActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * When the device is online, the server message is shown. Otherwise a generic network-error
     * text replaces it.
     */
    @Override
    public void onNetError(String msg) {
        if (Utils.isNetworkConnected(BleBeaconEditActivity.this)) {
            Toasty.error(BleBeaconEditActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(BleBeaconEditActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> baseObjectEntity) {

    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> baseObjectEntity) {

    }

    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> entity) {

    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> entity) {

    }


    /**
     * 获取房屋空间
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> list) {
        // Returns the first space of the building space type, or null when none matches. The
        // caller reports null with a warning.
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : list) {
            //200是房屋空间
            if (spaceEntity.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return spaceEntity;
            }
        }
        return null;
    }

    /**
     * matches() requires the whole string to be digits. Because the pattern allows zero
     * characters, an empty string also returns true.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    /**
     * 选择楼栋-单元-楼层
     */
    private void selectBuildingUnitFloor() {
        // The select listener indexes buildingList and childrenNew with the wheel positions. This
        // works because options1Items, options2Items and options3Items were built in the same
        // order from those lists.
        buildingPicker = new OptionsPickerBuilder(BleBeaconEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                List<ProjectBuildingUnitFloorEntity.UnitEntity> list = buildingList.get(options1).childrenNew;
                ProjectBuildingUnitFloorEntity.UnitEntity unitEntity = list.get(options2);
                if (unitEntity.children != null) {
                    if (unitEntity.children.size() > 0) {
                        selectOptions1 = options1;
                        selectOptions2 = options2;
                        selectOptions3 = options3;
                        building = buildingList.get(options1).resourceName;
                        unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                        floor = buildingList.get(options1).childrenNew.get(options2).children.get(options3).resourceName;
                        floorId = buildingList.get(options1).childrenNew.get(options2).children.get(options3).id;
                        // Names are joined without a separator: building "1", unit "2" and floor
                        // "3" show as "123".
                        String text = building + unit + floor;
                        textFloor.setText(text);
                    }
                } else {
                    Toasty.warning(BleBeaconEditActivity.this, "数据有误").show();
                }
            }
        })
                .setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black)) //设置选中项文字颜色
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)//设置可见数量
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView confirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView cancel = (TextView) v.findViewById(R.id.txt_cancel);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to the select
                                // listener above. Cancel only dismisses, so nothing changes.
                                buildingPicker.returnData();
                                buildingPicker.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildingPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Three linked lists: the second and third wheels follow the building chosen on the first.
        buildingPicker.setPicker(options1Items, options2Items, options3Items);
        // Reopens at the last confirmed or restored positions.
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2, selectOptions3);
        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }
    /**
     * 遍历空间下的公共空间
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> list) {
        // Returns the first space of type 17, or null when none matches. The caller reports null
        // with a warning.
        for (ProjectBuildingUnitFloorEntity.SpaceEntity spaceEntity : list) {
            //17是公共空间
            if (spaceEntity.resourceType == 17) {
                return spaceEntity;
            }
        }
        return null;
    }


    /**
     * 选择车库-区域
     */
    private void selectGarageArea() {
        // Two-wheel version of the building picker. The select listener reads garageAreaList and
        // its children at the wheel positions, then stores the positions, the names and the area
        // id. It shows the garage and area names joined without a separator.
        garageAreaPicker = new OptionsPickerBuilder(BleBeaconEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是车库和区域的选中位置
                List<ProjectBuildingUnitFloorEntity.UnitEntity> list = garageAreaList.get(options1).children;
                if (list.size() > 0) {
                    selectGarageAreaOptions1 = options1;
                    selectGarageAreaOptions2 = options2;
                    garageResourceName = garageAreaList.get(options1).resourceName;
                    garageAreaResourceName = garageAreaList.get(options1).children.get(options2).resourceName;
                    selectGarageAreaId = garageAreaList.get(options1).children.get(options2).id;
                    String text = garageResourceName + garageAreaResourceName;
                    textGarageArea.setText(text);
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

                String id = "";
                id = garageAreaList.get(options1).id;
            }
        })
                .setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black)) //设置选中项文字颜色
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)//设置可见数量
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_garage_area_new2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView confirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView cancel = (TextView) v.findViewById(R.id.txt_cancel);
                        final LinearLayout layoutPopParent = v.findViewById(R.id.layoutPopParent);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel positions to the select listener, and
                                // dismiss then closes the picker.
                                garageAreaPicker.returnData();
                                garageAreaPicker.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.dismiss();
                            }
                        });
                        // Setting a listener makes the panel clickable, so taps on the panel are
                        // consumed by the panel itself.
                        layoutPopParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                })
                .build();
        // Two linked lists: the area wheel shows garageAreaOptions2Items.get(i) for garage i.
        garageAreaPicker.setPicker(garageAreaOptions1Items, garageAreaOptions2Items);
        garageAreaPicker.setSelectOptions(selectGarageAreaOptions1, selectGarageAreaOptions2);
        garageAreaPicker.show();
        garageAreaPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    /**
     * Appends to the garage option lists in garageAreaList order and skips null area entries.
     */
    private void getGarageAreaData() {
        for (int a = 0; a < garageAreaList.size(); a++) {
            garageAreaOptions1Items.add(garageAreaList.get(a).resourceName);
        }
        for (int a = 0; a < garageAreaList.size(); a++) {
            ArrayList<String> options2Items_01 = new ArrayList<String>();
            if (garageAreaList.get(a).children != null) {
                for (int b = 0; b < garageAreaList.get(a).children.size(); b++) {
                    if (garageAreaList.get(a).children.get(b) != null) {
                        options2Items_01.add(garageAreaList.get(a).children.get(b).resourceName);
                    }
                }
            }
            if (options2Items_01.size() > 0){
                //由于有些车库没有区域
                //添加到集合中
                garageAreaOptions2Items.add(options2Items_01);
            }
        }
    }


    /**
     * 解析楼栋-单元-楼层
     */
    private void getBuildingData() {
        // Appends a name for each building, then one unit-name list and one list of floor-name
        // lists per building.
        for (int a = 0; a < buildingList.size(); a++) {
            options1Items.add(buildingList.get(a).resourceName);
        }
        //遍历单元
        for (int a = 0; a < buildingList.size(); a++) {
            ArrayList<String> options2Items_01 = new ArrayList<String>();
            ArrayList<ArrayList<String>> options3Items_02 = new ArrayList<ArrayList<String>>();
            // Units and floors here are read from children, not childrenNew. A unit with null or
            // empty children is left out, so the entries match childrenNew.
            for (int b = 0; b < buildingList.get(a).children.size(); b++) {
                // Every child of a kept unit is listed as a floor, in order. This matches the
                // children list that the picker callback indexes.
                if (buildingList.get(a).children.get(b).children != null && buildingList.get(a).children.get(b).children.size() > 0) {
                    String resourceName = buildingList.get(a).children.get(b).resourceName;
                    if (!TextUtils.isEmpty(resourceName)) {
                        options2Items_01.add(resourceName);
                    } else {
                        options2Items_01.add("未知");
                    }
                    ArrayList<String> options3Items_03 = new ArrayList<String>();
                    for (int c = 0; c < buildingList.get(a).children.get(b).children.size(); c++) {
                        options3Items_03.add(buildingList.get(a).children.get(b).children.get(c).resourceName);
                    }
                    options3Items_02.add(options3Items_03);
                }
            }
            // Each building in buildingList has a unit with children, so this holds for every
            // building, and options2Items keeps the same length as options1Items.
            if (options3Items_02.size() > 0) {
                //添加到集合中
                options2Items.add(options2Items_01);
                options3Items.add(options3Items_02);
            }


        }
    }

}
