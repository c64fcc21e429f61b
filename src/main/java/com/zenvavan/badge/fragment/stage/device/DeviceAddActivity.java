/*
 * Registers a badge device. The user types or scans a device ID, enters a name, picks one or more
 * stations and, when ConfigManager.isHasTaskProject is set, one person, then confirms to send a
 * JSON request through StagePresenter. init attaches the presenter and requests both the station
 * and person lists at once. Their success callbacks fill parallel lists and label arrays that the
 * selection dialogs read later. Station choice lives in two boolean arrays: stationCheckedArray
 * holds the committed selection, and stationCheckedArray2 is the working copy the multi-choice
 * dialog edits, copied forward on confirm and restored on every dismiss. A successful add shows a
 * toast, sets RESULT_OK and closes the screen.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.SelectBadgeTypeDialog;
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
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's StageContract.View; only the loading, error, station list, person list
 * and add-badge callbacks do anything here, and the rest are left empty.
 */
public class DeviceAddActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View {
    @BindView(R.id.imageArrow)
    ImageView imageArrow;
    @BindView(R.id.layoutClean)
    RelativeLayout layoutClean;
    @BindView(R.id.textBadgeType)
    TextView textBadgeType;
    @BindView(R.id.editDeviceId)
    EditText editDeviceId;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.textStation)
    TextView textStation;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutSelectStationPerson)
    LinearLayout layoutSelectStationPerson;
    @BindView(R.id.imageArrowPerson)
    ImageView imageArrowPerson;
    @BindView(R.id.layoutCleanPerson)
    RelativeLayout layoutCleanPerson;
    @BindView(R.id.textPerson)
    TextView textPerson;

    // 0: ordinary badge, 1: bluetooth badge
    private int badgeType = 0;
    /**
     * Index i here lines up with stationDataArray[i], stationCheckedArray[i] and
     * stationCheckedArray2[i], and doConfirm reads station ids through those shared indexes.
     */
    private List<StationBean> stationDataList = new ArrayList<>();
    private List<PersonBean> personDataList = new ArrayList<>();
    /**
     * Stays null until a non-empty station list arrives; an empty reply leaves the previous arrays
     * in place.
     */
    private String[] stationDataArray;
    /**
     * Committed selection, read by doConfirm for postIds and by getCheckedStation for the label.
     */
    private boolean[] stationCheckedArray;
    /**
     * Working copy bound to the open multi-choice dialog; it only becomes the selection when the
     * positive button copies it over.
     */
    private boolean[] stationCheckedArray2;
    /**
     * Labels for the single-choice person dialog, indexed like personDataList.
     */
    private String[] personDataArray;
    /**
     * -1 means no person is chosen: the dialog opens with nothing checked, and doConfirm rejects
     * the form when a person is required.
     */
    private int personCheckedPosition = -1;

    @Override
    protected void init() {
        // The presenter must be attached before getStationList runs, because that call issues
        // requests through it.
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

        // The person row is offered only for task projects, matching the check in doConfirm that
        // requires a person only under the same flag.
        if (ConfigManager.isHasTaskProject) {
            layoutSelectStationPerson.setVisibility(View.VISIBLE);
        } else {
            layoutSelectStationPerson.setVisibility(View.GONE);
        }
        initEdit();
        getStationList();
    }

    /**
     * Each watcher swaps the arrow for the clear button while its label holds text. They react to
     * every setText, so the clear handlers' setText("") brings the arrow back.
     */
    private void initEdit() {
        textStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(textStation.getText().toString())) {
                    imageArrow.setVisibility(View.GONE);
                    layoutClean.setVisibility(View.VISIBLE);
                } else {
                    imageArrow.setVisibility(View.VISIBLE);
                    layoutClean.setVisibility(View.GONE);
                }
            }
        });
        textPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(textPerson.getText().toString())) {
                    imageArrowPerson.setVisibility(View.GONE);
                    layoutCleanPerson.setVisibility(View.VISIBLE);
                } else {
                    imageArrowPerson.setVisibility(View.VISIBLE);
                    layoutCleanPerson.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both requests use the stored project id; the matching view callbacks later fill the station
     * and person data the dialogs need.
     */
    private void getStationList() {
        mPresenter.getStationList(SPHelper.getProjectId(), 1, 1000);
        mPresenter.getPersonList(SPHelper.getProjectId());
    }


    /**
     * The left title button closes the screen, and the right one starts a QR/camera scan for the
     * device ID.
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_add;
    }

    /**
     * The capture screen opens only when every requested permission is granted. Request code 1000
     * must match the case in onActivityResult.
     */
    private void scan() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            Intent intent = new Intent(DeviceAddActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(intent, 1000);
                        }
                    }


                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // A permanent denial gets a message asking the user to grant the camera
                        // permission by hand; a one-time denial gets a plain failure warning.
                        if (doNotAskAgain) {
                            Toasty.warning(DeviceAddActivity.this, "被永久拒绝授权，请手动授予相机权限").show();
                        } else {
                            Toasty.warning(DeviceAddActivity.this, "获取相机权限失败").show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1000 is handled. The scanned deviceId extra
        // replaces whatever was typed, and it stays editable and is still checked in doConfirm.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    String deviceId = data.getStringExtra("deviceId");
                    editDeviceId.setText(deviceId);
                    break;
                }
            }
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
        Toasty.error(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetError(String msg) {
        // Falls back to a generic network message when the presenter gives an empty or null text.
        if (!TextUtils.isEmpty(msg)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> dataList) {

    }


    /**
     * Rebuilds the labels from postName and resets both checked arrays to false, so a reload drops
     * any earlier station choice.
     */
    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> dataList) {
        if (dataList != null) {
            List<StationBean> data = dataList.data;
            if (data != null) {
                stationDataList.clear();
                stationDataList.addAll(data);
                if (stationDataList.size() > 0) {
                    stationDataArray = new String[stationDataList.size()];
                    stationCheckedArray = new boolean[stationDataList.size()];
                    stationCheckedArray2 = new boolean[stationDataList.size()];
                    for (int i = 0; i < stationDataList.size(); i++) {
                        stationDataArray[i] = stationDataList.get(i).postName;
                        stationCheckedArray[i] = false;
                        stationCheckedArray2[i] = false;
                    }
                }
            }
        }
    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> entity) {

    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> entity) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> entity) {

    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> entity) {

    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> entity) {

    }

    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity entity) {
        // RESULT_OK lets the caller know a device was added before this screen closes.
        Toasty.success(this, "设备添加成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

    }

    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> entity) {

    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> entity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {

    }

    /**
     * Labels come from userName; personCheckedPosition is not reset here, so it keeps pointing at
     * the same index after a reload.
     */
    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> dataList) {
        if (dataList != null) {
            List<PersonBean> data = dataList.data;
            if (data != null) {
                personDataList.clear();
                personDataList.addAll(data);
                if (personDataList.size() > 0) {
                    personDataArray = new String[personDataList.size()];
                    for (int i = 0; i < personDataList.size(); i++) {
                        personDataArray[i] = personDataList.get(i).userName;
                    }
                }
            }
        }
    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity baseObjectEntity) {

    }

    /**
     * The branches that open a dialog first hide the soft keyboard for both text fields.
     */
    @OnClick({
            R.id.layoutSelectBadgeType,
            R.id.btnConfirm,
            R.id.layoutClean,
            R.id.layoutSelectStation,
            R.id.layoutSelectStationPerson,
            R.id.layoutCleanPerson
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectBadgeType:
                Utils.hideInput(this, editDeviceId);
                Utils.hideInput(this, editName);
                doSelectBadgeType();
                break;
            case R.id.btnConfirm:
                doConfirm();
                break;
            case R.id.layoutClean: {
                // Clearing resets the committed and working flags together, so the next dialog
                // opens unchecked and no station ids would be sent.
                textStation.setText("");
                for (int i = 0; i < stationCheckedArray.length; i++) {
                    stationCheckedArray[i] = false;
                    stationCheckedArray2[i] = false;
                }
                break;
            }
            case R.id.layoutSelectStation: {
                Utils.hideInput(this, editDeviceId);
                Utils.hideInput(this, editName);
                doSelectStation();
                break;
            }
            case R.id.layoutSelectStationPerson: {
                Utils.hideInput(this, editDeviceId);
                Utils.hideInput(this, editName);
                doSelectPerson();
                break;
            }
            case R.id.layoutCleanPerson: {
                // Resetting to -1 keeps the index in step with the now empty label.
                textPerson.setText("");
                personCheckedPosition = -1;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Single-choice list that opens with the current person pre-checked. Tapping a row stores the
     * index, sets the label and closes at once, with no confirm button.
     */
    private void doSelectPerson() {
        if (personDataList.size() == 0) {
            Toasty.normal(this, "无人员可选").show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setTitle("人员列表");
        builder.setSingleChoiceItems(personDataArray, personCheckedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                personCheckedPosition = i;
                textPerson.setText(personDataArray[i]);
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Caps the list height at screen height minus 200dp. For example, with a 2000 px screen
        // and 200dp converting to 600 px, the cap is 1400 px, and any taller list is set to
        // exactly 1400.
        ListView listView = dialog.getListView();
        if (listView != null) {
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    int height = view.getHeight();
                    int maxHeight = SPHelper.getScreenHeight() - DensityUtils.dip2px(DeviceAddActivity.this, 200);
                    if (height > maxHeight) {
                        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                        layoutParams.height = maxHeight;
                        listView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        // Tapping outside closes the dialog and leaves the previous selection unchanged.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Checks the device ID, name, station label and, for task projects, the person in that order,
     * stopping at the first gap with a warning. It then builds the JSON body: nickName,
     * productKey, deviceName, projectId, postIds and an optional userId.
     */
    private void doConfirm() {
        String badgeType = textBadgeType.getText().toString();
        String deviceId = editDeviceId.getText().toString();
        String name = editName.getText().toString();
        String stationStr = textStation.getText().toString();
        String person = textPerson.getText().toString();
        if (TextUtils.isEmpty(deviceId)) {
            Toasty.warning(this, "请输入设备id").show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Toasty.warning(this, "请输入人员姓名").show();
            return;
        }
        if (TextUtils.isEmpty(stationStr)) {
            Toasty.warning(this, "请选择关联区域").show();
            return;
        }
        if (ConfigManager.isHasTaskProject) {
            if (TextUtils.isEmpty(person) || personCheckedPosition == -1) {
                Toasty.warning(this, "请选择关联人员").show();
                return;
            }
        }

        try {
            JSONObject o = new JSONObject();
            o.put("nickName", name);
            // The int field, not the label text read into the local of the same name, picks the
            // product key and the ID rule.
            if (this.badgeType == 0) {
                //普通工牌
                if (!deviceId.startsWith("0")) {
                    // The prefix is added only when missing: "12345" becomes "012345", while
                    // "0123" is sent unchanged. Bluetooth IDs are never altered.
                    deviceId = "0" + deviceId;
                }
                o.put("productKey", "6lSGyp6A");
            } else {
                //蓝牙工牌
                o.put("productKey", "0Qaw8CRT");
            }
            o.put("deviceName", deviceId);
            o.put("projectId", SPHelper.getProjectId());
            // Collects ids of stations whose committed flag is true, in list order. With flags
            // [true, false, true], the ids of entries 0 and 2 are sent.
            JSONArray postIds = new JSONArray();
            for (int i = 0; i < stationDataList.size(); i++) {
                if (stationCheckedArray[i]) {
                    postIds.put(stationDataList.get(i).id);
                }
            }
            o.put("postIds", postIds);
            if (ConfigManager.isHasTaskProject) {
                // Safe to index here because the check above already returned when
                // personCheckedPosition was -1 under the same flag.
                o.put("userId", personDataList.get(personCheckedPosition).userId);
            }
            // The body goes to the presenter as UTF-8 JSON text.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), o.toString());
            mPresenter.addBadgeDevice(body);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * The onBadgeWifiSelect callback maps to type 0 and onBadgeBleSelect to type 1. Each also
     * updates the visible label, which keeps the field and the text in step.
     */
    private void doSelectBadgeType() {
        new SelectBadgeTypeDialog(this)
                .builder()
                .setOnBadgeTypeSelectListener(new SelectBadgeTypeDialog.OnBadgeTypeSelectListener() {
                    @Override
                    public void onBadgeWifiSelect() {
                        badgeType = 0;
                        textBadgeType.setText("普通工牌");
                    }

                    @Override
                    public void onBadgeBleSelect() {
                        badgeType = 1;
                        textBadgeType.setText("蓝牙工牌");
                    }
                }).setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Joins the labels of committed stations with commas and trims the trailing one. Labels A, B,
     * C with flags [true, false, true] give "A,C", and no flags set gives "". textStation shows
     * this result, and doConfirm checks it for emptiness.
     */
    private String getCheckedStation() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < stationDataArray.length; i++) {
            if (stationCheckedArray[i]) {
                buffer.append(stationDataArray[i] + ",");
            }
        }
        String s = buffer.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);            
        }
        return s;
    }

    private void doSelectStation() {
        // Reports no selectable areas when the station list has not arrived or is empty.
        if (stationCheckedArray == null || stationDataArray.length == 0) {
            Toasty.normal(this, "无区域可选").show();
            return;
        }
        //创建对话框构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        //设置对话框的显示内容
        builder.setTitle("区域列表");
        //给对话框设置内容并设置点击事件
        builder.setMultiChoiceItems(stationDataArray, stationCheckedArray2, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // While the dialog is open, ticks change only the working copy.
                stationCheckedArray2[which] = isChecked;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm commits the working copy, refreshes the label through getCheckedStation
                // and closes the dialog.
                if (stationCheckedArray2 != null) {
                    for (int i = 0; i < stationCheckedArray2.length; i++) {
                        stationCheckedArray[i] = stationCheckedArray2[i];
                    }
                    textStation.setText(getCheckedStation());
                    dialog.dismiss();
                }
            }
        });
        // Cancel only dismisses; the dismiss listener below then discards the unconfirmed ticks.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Runs after every close, including confirm, cancel, back and outside taps. It copies the
        // committed flags into the working copy, so ticks not confirmed are dropped; after a
        // confirm the two arrays already match.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (stationCheckedArray != null) {
                    for (int i = 0; i < stationCheckedArray.length; i++) {
                        stationCheckedArray2[i] = stationCheckedArray[i];
                    }
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // Same height cap as the person dialog, so a long station list stays within the screen.
        ListView listView = dialog.getListView();
        if (listView != null) {
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    int height = view.getHeight();
                    int maxHeight = SPHelper.getScreenHeight() - DensityUtils.dip2px(DeviceAddActivity.this, 200);
                    if (height > maxHeight) {
                        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                        layoutParams.height = maxHeight;
                        listView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        dialog.setCanceledOnTouchOutside(true);
    }
}
