/*
 * Lets the user edit a Bluetooth beacon's device name and the floor it belongs to, then saves both
 * through the stage presenter. When started with a "beaconBean" extra, the screen first loads that
 * beacon's detail, fills the name and a dash-joined area path, and then loads the project's
 * building tree. The tree is filtered into three index-aligned name lists for a building, unit and
 * floor wheel picker, and the current path is matched against them to set the picker's starting
 * position. The name can be typed or scanned, and confirming posts the name, iotId, chosen floor
 * id and project id as JSON.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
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
 * Also receives every other StageContract.View callback; those this screen does not request are
 * left empty.
 */
public class BeaconEditActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View {

    /**
     * The right side of the title bar does nothing; only the left button acts, closing the screen.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * Holds the beacon's device name; its text decides whether the scan button or the clear button
     * is shown.
     */
    @BindView(R.id.editDeviceId)
    EditText editDeviceId;
    /**
     * Shows the chosen area: dash-joined when filled from the detail path, and building, unit and
     * floor run together when picked from the wheel.
     */
    @BindView(R.id.textFloor)
    TextView textFloor;
    @BindView(R.id.layoutCleanBadge)
    LinearLayout layoutCleanBadge;
    @BindView(R.id.layoutScan)
    LinearLayout layoutScan;
    /**
     * Names of the last building, unit and floor confirmed in the picker, kept only to build the
     * text in textFloor.
     */
    private String building;
    private String unit;
    private String floor;
    /**
     * Starts at 200 and is reset to 200 when detail arrives; the picker position is restored from
     * textFloor only when it equals Constants.BUILDING_SPACE_TYPE.
     */
    private int spaceType = 200;
    /**
     * Resource id sent as "resourceId" on save; it comes from the beacon detail first and is
     * replaced when a floor is picked.
     */
    private String floorId;
    /**
     * Buildings kept after filtering; index i here is index i in options1Items, options2Items and
     * options3Items, and the picker listener reads units from each building's childrenNew.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Wheel positions applied when the building picker opens, updated on each confirmed pick and
     * when a loaded path matches the lists.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectOptions3 = 0;

    /**
     * Garage-area state for a two-level picker fed by the public space; garageAreaList index i
     * lines up with garageAreaOptions1Items index i.
     */
    private String garageResourceName;
    private String garageAreaResourceName;
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();
    private List<String> garageAreaOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> garageAreaOptions2Items = new ArrayList<>();

    //选中哪个
    private int selectGarageAreaOptions1 = 0;
    private int selectGarageAreaOptions2 = 0;
    /**
     * Set from the beacon detail's resourceId and overwritten when a garage area is picked.
     */
    private String selectGarageAreaId;

    private OptionsPickerView buildingPicker;
    private OptionsPickerView garageAreaPicker;
    /**
     * Beacon passed in by the starting screen; its iotId is used to request detail and, if no
     * detail has arrived, to save.
     */
    private BleBeaconBean beaconBean;

    /**
     * Detail returned by the server; when present its iotId is preferred on save.
     */
    private BleBeaconDetailBean bleBeaconDetailBean;

    @Override
    protected void init() {
        // The presenter is created and attached before any request below, since its callbacks land
        // on this view.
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
        // Without this extra no detail is requested, so the building list is never loaded and the
        // area picker reports its data error.
        beaconBean = (BleBeaconBean) getIntent().getSerializableExtra("beaconBean");
        initEdit();
        if (beaconBean != null) {
            // The detail callback then requests the building list, so detail and tree arrive in
            // that order.
            mPresenter.getBleBeaconDeviceDetail(SPHelper.getProjectId(), beaconBean.iotId);
        }
    }

    private void initEdit() {
        editDeviceId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty name swaps the scan button for a clear button; an empty one brings
                // the scan button back.
                if (!TextUtils.isEmpty(editDeviceId.getText().toString())) {
                    layoutScan.setVisibility(View.GONE);
                    layoutCleanBadge.setVisibility(View.VISIBLE);
                } else {
                    layoutScan.setVisibility(View.VISIBLE);
                    layoutCleanBadge.setVisibility(View.GONE);
                }
            }
        });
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
     * One handler for the four clickable views; each case hides the keyboard before or after
     * acting.
     */
    @OnClick({R.id.btnConfirm, R.id.layoutCleanBadge, R.id.layoutScan, R.id.layoutSelectBuilding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                doConfirm();
                break;
            case R.id.layoutCleanBadge:
                hideSoftKeyboard();
                editDeviceId.setText("");
                break;
            case R.id.layoutScan:
                scan();
                hideSoftKeyboard();
                break;
            case R.id.layoutSelectBuilding:
                hideSoftKeyboard(this);
                // All three option lists must hold entries, which only happens after the building
                // list has loaded and at least one building survived filtering.
                if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                    selectBuildingUnitFloor();
                } else {
                    Toasty.warning(this, "楼栋数据出错").show();
                }
                break;
        }
    }

    /**
     * Asks for camera permission and opens the scanner only when every requested permission was
     * granted; denial shows a different warning when it is permanent.
     */
    private void scan() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(BeaconEditActivity.this, CustomCaptureActivity.class);
                            // Request code 1000 is the one onActivityResult checks to take the
                            // scanned id.
                            startActivityForResult(intent, 1000);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.warning(BeaconEditActivity.this, "被永久拒绝授权，请手动授予相机权限").show();
                        } else {
                            Toasty.warning(BeaconEditActivity.this, "获取相机权限失败").show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the scanner request is used; the scanned "deviceId" extra
        // replaces the name text, which also updates the scan and clear buttons.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String deviceId = data.getStringExtra("deviceId");
            editDeviceId.setText(deviceId);
        }
    }

    private void hideSoftKeyboard() {
        Utils.hideInput(this, editDeviceId);
    }

    /**
     * Loads the project's space tree; the result arrives in onGetBuildingListSuccess.
     */
    private void getAddressData() {
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }

    /**
     * Checks that the name and the area text are non-empty, each failure showing its own warning
     * and stopping, then sends the update; floorId itself is not checked.
     */
    private void doConfirm() {
        String deviceId = editDeviceId.getText().toString();
        String floorText = textFloor.getText().toString();
        if (TextUtils.isEmpty(deviceId)) {
            Toasty.warning(this, "请输入设备id").show();
            return;
        }
        if (TextUtils.isEmpty(floorText)) {
            Toasty.warning(this, "请选择关联区域").show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceName", deviceId);
            // The detail's iotId wins when detail has loaded; otherwise the iotId of the beacon
            // passed in is used.
            jsonObject.put("iotId", bleBeaconDetailBean != null ? bleBeaconDetailBean.iotId : beaconBean.iotId);
            jsonObject.put("resourceId", floorId);
            jsonObject.put("projectId", SPHelper.getProjectId());
            // The JSON text is wrapped as a UTF-8 JSON request body for the update call; a
            // JSONException is only printed and nothing is sent.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            mPresenter.updateBleBeaconDevice(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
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
    public void onError(String errorMsg) {
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * A network failure shows the given message while the device reports a connection, and a fixed
     * network warning otherwise.
     */
    @Override
    public void onNetError(String error) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Builds a new three-level picker on each call, fills it from the option lists and opens it at
     * the last remembered positions.
     */
    private void selectBuildingUnitFloor() {
        buildingPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The unit is read from childrenNew, which holds only units with floors, so
                // position options2 here names the same unit as options2Items; a null floor list
                // shows a warning and an empty one changes nothing.
                if (buildingList.get(options1).childrenNew.get(options2).children != null) {
                    if (buildingList.get(options1).childrenNew.get(options2).children.size() > 0) {
                        selectOptions1 = options1;
                        selectOptions2 = options2;
                        selectOptions3 = options3;

                        building = buildingList.get(options1).resourceName;
                        unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                        // Picked names update textFloor and floorId, and the positions are kept so
                        // the picker reopens where the user left it.
                        floor = buildingList.get(options1).childrenNew.get(options2).children.get(options3).resourceName;
                        //所选楼层的id
                        floorId = buildingList.get(options1).childrenNew.get(options2).children.get(options3).id;

                        // The three names are joined with no separator, e.g. "B1", "U2" and "F3"
                        // give "B1U2F3".
                        String addrInfo = building + unit + floor;
                        textFloor.setText(addrInfo);
                    }
                } else {
                    Toasty.warning(BeaconEditActivity.this, "数据有误").show();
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
                .setLayoutRes(R.layout.pop_select_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView txt_confirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);
                        txt_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the current wheel positions to the select
                                // listener above before the picker closes; cancel only closes.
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
        // The three lists must stay index-aligned: options2Items index i belongs to building i,
        // and options3Items index i, j to unit j of that building.
        buildingPicker.setPicker(options1Items, options2Items, options3Items);
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2, selectOptions3);
        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> object) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> object) {

    }

    /**
     * Takes the project tree, keeps the buildings that have floors, builds the building picker
     * lists, then does the same for garage areas in the public space and finally sets the picker
     * position from the text already shown.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> object) {
        ProjectBuildingUnitFloorEntity entity = object.data;
        if (entity != null) {
            List<ProjectBuildingUnitFloorEntity.SpaceEntity> data = entity.children;

            //房屋空间
            ProjectBuildingUnitFloorEntity.SpaceEntity buildingSpace = getBuildingSpace(data);
            if (buildingSpace != null) {
                // Buildings are cleared and rebuilt on each load, while the option lists built
                // from them are only appended to.
                buildingList.clear();

                if (buildingSpace.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity t : buildingSpace.children) {
                        //去除没有楼层数据的单元
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> units = new ArrayList<>();
                        if (t.children != null) {
                            for (ProjectBuildingUnitFloorEntity.UnitEntity entity1 : t.children) {
                                List<ProjectBuildingUnitFloorEntity.FloorEntity> floorEntities = new ArrayList<>();
                                if (entity1.children != null) {
                                    for (ProjectBuildingUnitFloorEntity.FloorEntity floorEntity : entity1.children) {
                                        if (floorEntity.resourceType == Constants.BUILDING_FLOOR_TYPE) {
                                            floorEntities.add(floorEntity);
                                        }
                                    }
                                    if (floorEntities.size() > 0) {
                                        units.add(entity1);
                                    }
                                }
                            }
                            //去除空的楼
                            if (units.size() > 0) {
                                buildingList.add(t);
                            }
                        }

                    }
                }

                // Every building here passed the null check above, so t.children is not null in
                // this loop.
                for (ProjectBuildingUnitFloorEntity.BuildingEntity t : buildingList) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> entities = t.children;
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> newUnits = new ArrayList<>();
                    for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : entities) {
                        // childrenNew keeps, in their original order, the units with at least one
                        // child of any type, and gives a blank-named unit a fixed placeholder name
                        // so the picker shows something.
                        if (unitEntity.children != null && unitEntity.children.size() > 0) {
                            if (TextUtils.isEmpty(unitEntity.resourceName)) {
                                unitEntity.resourceName = "未知";
                            }
                            newUnits.add(unitEntity);
                        }
                    }
                    //去除空单元
                    t.childrenNew = newUnits;
                }

                // Each kept building has a unit with children, so getBuildingData adds exactly one
                // entry per building to each of the three lists.
                getBuildingData();
            } else {
                Toasty.warning(this, "没有房屋空间").show();
            }
            //公共空间
            ProjectBuildingUnitFloorEntity.SpaceEntity publicSpace = getPublicSpace(data);
            if (publicSpace != null) {
                garageAreaList.clear();
                if (publicSpace.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity t : publicSpace.children) {
                        // Only children whose resourceType equals Constants.GARAGE_AREA_TYPE and
                        // that have at least one child become garage areas.
                        if (t.resourceType == Constants.GARAGE_AREA_TYPE) {
                            List<ProjectBuildingUnitFloorEntity.UnitEntity> entities = new ArrayList<>();
                            if (t.children != null) {
                                for (ProjectBuildingUnitFloorEntity.UnitEntity unitEntity : t.children) {
                                    entities.add(unitEntity);
                                }
                                if (entities.size() > 0) {
                                    garageAreaList.add(t);
                                }
                            }
                        }
                    }
                }
                getGarageAreaData();
                //按已显示的区域初始化楼栋选择器的位置
                if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                    // The text shown from the detail path is split on dashes; only a three-part
                    // value such as "B1-U2-F3" is used, giving building "B1", unit "U2" and floor
                    // "F3".
                    String[] split = textFloor.getText().toString().split("-");
                    String building = "";
                    String unit = "";
                    String floor = "";
                    if (split.length == 3) {
                        building = split[0];
                        unit = split[1];
                        floor = split[2];
                        // A building name found at index 2 of options1Items sets selectOptions1 to
                        // 2; with no match the previous position stays.
                        for (int i = 0; i < options1Items.size(); i++) {
                            String s = options1Items.get(i);
                            if (s.equals(building)) {
                                selectOptions1 = i;
                            }
                        }
                        // Units and floors are matched by name within the selected building's
                        // lists only, and a later match overwrites an earlier one.
                        if (selectOptions1 < options2Items.size()) {
                            // The guard keeps the unit lookup inside the lists, and the floor list
                            // read below depends on selectOptions2 still being a valid index for
                            // the chosen building.
                            ArrayList<String> strings = options2Items.get(selectOptions1);
                            for (int j = 0; j < strings.size(); j++) {
                                String s = strings.get(j);
                                if (s.equals(unit)) {
                                    selectOptions2 = j;
                                }
                            }
                            ArrayList<String> floors = options3Items.get(selectOptions1).get(selectOptions2);
                            for (int k = 0; k < floors.size(); k++) {
                                String s = floors.get(k);
                                if (s.equals(floor)) {
                                    selectOptions3 = k;
                                }
                            }
                        }
                    }
                }
            } else {
                Toasty.warning(this, "没有公共空间").show();
            }
        }
    }

    //================================房屋空间start
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> data) {
        // Returns the first child whose resourceType equals Constants.BUILDING_SPACE_TYPE, or null
        // when none does.
        for (ProjectBuildingUnitFloorEntity.SpaceEntity t : data) {
            if (t.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return t;
            }
        }
        return null;
    }


    /**
     * matches() needs the whole string to be digits; the star allows zero digits, so an empty
     * string also matches.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    /**
     * Two-level picker over garage areas and their child areas; a confirmed pick stores the
     * positions, names and the child's id in selectGarageAreaId.
     */
    private void selectGarageArea() {
        garageAreaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The children list is read directly here, so an area with a null list would fail,
                // but only areas with non-empty children are added to garageAreaList.
                if (garageAreaList.get(options1).children.size() > 0) {
                    selectGarageAreaOptions1 = options1;
                    selectGarageAreaOptions2 = options2;

                    garageResourceName = garageAreaList.get(options1).resourceName;
                    garageAreaResourceName = garageAreaList.get(options1).children.get(options2).resourceName;
                    selectGarageAreaId = garageAreaList.get(options1).children.get(options2).id;

                    String areaResourceNameStr = garageResourceName;
                    String areaResourceNameStr2 = garageAreaResourceName;
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String id = garageAreaList.get(options1).id;
            }
        }).setDividerColor(getResources().getColor(R.color.line))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true)
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setTextXOffset(1, 1, 1)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_garage_area_new2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView txt_confirm = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView txt_cancel = (TextView) v.findViewById(R.id.txt_cancel);
                        LinearLayout layoutPopParent = (LinearLayout) v.findViewById(R.id.layoutPopParent);
                        txt_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                garageAreaPicker.returnData();
                                garageAreaPicker.dismiss();
                            }
                        });
                        txt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                garageAreaPicker.dismiss();
                            }
                        });
                        layoutPopParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                })
                .build();
        // Areas go on the first wheel and their child names on the second, opening at the last
        // confirmed positions.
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
     * Appends one name per area to the first list and one list of child names per area to the
     * second, skipping null children.
     */
    private void getGarageAreaData() {
        for (int i = 0; i < garageAreaList.size(); i++) {
            garageAreaOptions1Items.add(garageAreaList.get(i).resourceName);
        }
        for (int i = 0; i < garageAreaList.size(); i++) {
            ArrayList<String> options3Items01 = new ArrayList<>();

            if (garageAreaList.get(i).children != null) {
                for (int j = 0; j < garageAreaList.get(i).children.size(); j++) {
                    if (garageAreaList.get(i).children.get(j) != null) {
                        options3Items01.add(garageAreaList.get(i).children.get(j).resourceName);
                    }
                }
            }
            // An area whose children are all null adds no second-level list.
            if (options3Items01.size() > 0) {
                garageAreaOptions2Items.add(options3Items01);
            }
        }
    }

    /**
     * Fills the picker's nested lists. options1Items.get(i) is a building name,
     * options2Items.get(i) holds its unit names, and options3Items.get(i).get(j) holds the floor
     * names of unit j. Units with null or empty children are left out. A building with no such unit
     * adds nothing to the second and third lists.
     */
    private void getBuildingData() {
        //选项
        for (int i = 0; i < buildingList.size(); i++) {
            options1Items.add(buildingList.get(i).resourceName);
        }
        for (int i = 0; i < buildingList.size(); i++) {
            ArrayList<String> options3Items01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items02 = new ArrayList<>();

            // Walks the unit list and keeps units with non-empty children, the same rule and order
            // as childrenNew, so unit positions here match the units the picker listener reads.
            for (int j = 0; j < buildingList.get(i).children.size(); j++) {
                if (buildingList.get(i).children.get(j).children != null && buildingList.get(i).children.get(j).children.size() > 0) {
                    String resourceName = buildingList.get(i).children.get(j).resourceName;
                    if (!TextUtils.isEmpty(resourceName)) {
                        options3Items01.add(resourceName);
                    } else {
                        options3Items01.add("未知");
                    }
                    ArrayList<String> options3Items03 = new ArrayList<>();
                    for (int k = 0; k < buildingList.get(i).children.get(j).children.size(); k++) {
                        // Floor names are taken from every child of the unit, whatever its
                        // resourceType.
                        options3Items03.add(buildingList.get(i).children.get(j).children.get(k).resourceName);
                    }
                    //各楼层items
                    options3Items02.add(options3Items03);
                }
            }
            // An empty unit list adds nothing, but every building kept by the loader has at least
            // one unit with children.
            if (options3Items02.size() > 0) {
                options2Items.add(options3Items01);
                options3Items.add(options3Items02);
            }
        }
    }

    //================================公共楼栋空间start
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> data) {
        // Returns the first child whose resourceType is 17, or null when none matches.
        for (ProjectBuildingUnitFloorEntity.SpaceEntity t : data) {
            if (t.resourceType == 17) {
                return t;
            }
        }
        return null;
    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> object) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> object) {

    }

    /**
     * Fills the form from the loaded beacon, then requests the building list even when the
     * response or its data is null.
     */
    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> object) {
        if (object != null) {
            BleBeaconDetailBean data = object.data;
            if (data != null) {
                bleBeaconDetailBean = data;
                editDeviceId.setText(data.deviceName);

                String resourceId = data.resourceId;
                // The same resourceId is the starting value of both the floor id sent on save and
                // the garage-area id.
                selectGarageAreaId = resourceId;
                floorId = resourceId;

                String resourceNamePath = data.resourceNamePath;
                if (!TextUtils.isEmpty(resourceNamePath)) {
                    // The path is split on slashes and the first two parts are dropped, so
                    // "P/Q/B1/U2/F3" becomes "B1-U2-F3"; a path of two parts or fewer gives empty
                    // text.
                    String[] split = resourceNamePath.split("/");
                    spaceType = 200;
                    StringBuffer stringBuffer = new StringBuffer();
                    //从楼栋开始展示
                    for (int i = 2; i < split.length; i++) {
                        if (i == split.length - 1) {
                            stringBuffer.append(split[i]);
                        } else {
                            stringBuffer.append(split[i] + "-");
                        }
                    }
                    // This dash-joined text is later split again to place the building picker at
                    // the same building, unit and floor.
                    textFloor.setText(stringBuffer.toString());
                } else {
                    spaceType = 200;
                    // With no path the area text is cleared, so saving is blocked until an area is
                    // picked.
                    textFloor.setText("");
                }
            }
        }
        getAddressData();
    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity object) {

    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity object) {
        // After a successful save the screen returns RESULT_OK to the activity that started it and
        // closes.
        Toasty.success(this, "保存成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity object) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> object) {

    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> object) {

    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> object) {

    }

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity object) {

    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity object) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> object) {

    }

    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> object) {

    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> object) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> object) {

    }

    /**
     * Supplies the layout that the bound views above are looked up in.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_beacon_edit;
    }
}
