/*
 * Edits one badge device passed in through the intent. The screen shows the device's id, nickname
 * and linked stations, and, when ConfigManager.isHasTaskProject is set, its linked person. On
 * start it asks the presenter for the project's station and person lists; the two success
 * callbacks build the arrays that the station multi-choice dialog and the person single-choice
 * dialog read. The station name array and its two checked arrays are parallel: stationCheckedArray
 * holds the committed selection and stationCheckedArray2 is the working copy the dialog edits.
 * Saving and deleting build JSON bodies for the presenter, and either success sets RESULT_OK and
 * closes the screen.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.content.DialogInterface;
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
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.CommonDialog;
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
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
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
 * 编辑工牌设备活动
 */
public class DeviceEditActivity extends BaseMvpActivity<StagePresenter> implements StageContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textDeviceId)
    TextView textDeviceId;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.textStation)
    TextView textStation;
    @BindView(R.id.imageArrow)
    ImageView imageArrow;
    @BindView(R.id.layoutClean)
    RelativeLayout layoutClean;
    @BindView(R.id.textBadgeType)
    TextView textBadgeType;
    @BindView(R.id.layoutSelectStationPerson)
    LinearLayout layoutSelectStationPerson;
    @BindView(R.id.textPerson)
    TextView textPerson;
    @BindView(R.id.imageArrowPerson)
    ImageView imageArrowPerson;
    @BindView(R.id.layoutCleanPerson)
    RelativeLayout layoutCleanPerson;

    /**
     * Device being edited, read from the "deviceBean" intent extra; its iotId identifies the
     * device in both the update and delete requests.
     */
    private DeviceBean deviceBean;
    /**
     * Station list from the server; index i here matches index i in stationDataArray and both
     * checked arrays.
     */
    private List<StationBean> stationDataList = new ArrayList<StationBean>();
    private String[] stationDataArray;            //岗位列表字符串数组
    private List<PersonBean> personDataList = new ArrayList<PersonBean>();
    private String[] personDataArray;            //人员列表字符串数组
    /**
     * Committed station selection. It stays null until a non-empty station list arrives, which is
     * why the clear handler checks for null.
     */
    private boolean[] stationCheckedArray;         //多选框是否选中数组
    /**
     * Working copy bound to the open multi-choice dialog. It is copied into stationCheckedArray
     * only when the user confirms.
     */
    private boolean[] stationCheckedArray2;        //多选框是否选中数组
    /**
     * A value of -1 means no person is chosen: the person dialog then opens with nothing
     * pre-checked, and doConfirm refuses to save in task projects. The default 0 points at the
     * device's current user once onGetPersonListSuccess has put that user first.
     */
    private int personCheckedPosition = 0;         //当前选中人员

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_edit;
    }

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
        //是否绑定人员，走不同的流程
        if (ConfigManager.isHasTaskProject) {
            layoutSelectStationPerson.setVisibility(View.VISIBLE);
        } else {
            layoutSelectStationPerson.setVisibility(View.GONE);
        }
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("deviceBean");
        // The text watchers are attached before the device values are set below, so loading an
        // existing station or person already swaps the arrow for the clear button.
        initEdit();
        if (deviceBean != null) {
            textDeviceId.setText(deviceBean.deviceName);
            editName.setText(deviceBean.nickName);
            textStation.setText(deviceBean.postName);
            textPerson.setText(deviceBean.userName);
            //目前只有普通工牌
            textBadgeType.setText("普通工牌");
        }
        // Both lists are requested here. Until their callbacks run, the station dialog warns that
        // there is no data and the person dialog reports no people.
        getStationList();
    }

    /**
     * 获取岗位列表和人员列表
     */
    private void getStationList() {
        // The station results come back through onGetStationListSuccess and the person results
        // through onGetPersonListSuccess. Each callback fills only its own list.
        mPresenter.getStationList(SPHelper.getProjectId(),1,1000);
        mPresenter.getPersonList(SPHelper.getProjectId());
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
            public void onRightClick(View view) {

            }
        });
    }

    @OnClick({R.id.btnConfirm, R.id.layoutSelectStation, R.id.layoutClean,R.id.layoutSelectStationPerson,
            R.id.layoutCleanPerson,R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                doConfirm();
                break;
            case R.id.layoutSelectStation:
                Utils.hideInput(this, editName);
                doSelectStation();
                break;
            case R.id.layoutSelectStationPerson:
                Utils.hideInput(this, editName);
                doSelectPerson();
                break;
            // Clearing the station resets both checked arrays, so a later dialog opens with
            // nothing ticked and doConfirm sends an empty postIds array if a station is chosen
            // again.
            case R.id.layoutClean:
                textStation.setText("");
                if (stationCheckedArray == null) {
                    break;
                }
                for (int i = 0; i < stationCheckedArray.length; i++) {
                    stationCheckedArray[i]=false;
                    stationCheckedArray2[i]=false;
                }
                break;
            case R.id.layoutCleanPerson:
                textPerson.setText("");
                // Setting -1, not 0, keeps doConfirm from reusing the earlier index after the text
                // has been cleared.
                personCheckedPosition=-1;
                break;
            case R.id.btnDelete:
                deleteDeviceNotice();
                break;
        }
    }

    /**
     *  选择人员
     */
    private void doSelectPerson() {
        // personDataArray is built only when the list is non-empty, so this check keeps the dialog
        // from receiving a null item array.
        if (personDataList.size() == 0) {
            Toasty.normal(this, "无人员可选").show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setTitle("人员列表");
        // Picking a row records its index and writes its name at once. There is no confirm button,
        // so the pick is committed right away and the dialog closes.
        builder.setSingleChoiceItems(personDataArray, personCheckedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                personCheckedPosition = which;
                textPerson.setText(personDataArray[which]);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        ListView listView = dialog.getListView();
        if (listView != null) {
            // Caps the list height after each layout pass at the screen height minus
            // DensityUtils.dip2px of 200. For example, if getScreenHeight returns 2000 and dip2px
            // returns 600, a 2500-pixel list is shrunk to 1400 and scrolls.
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int height = v.getHeight();
                    int maxHeight = SPHelper.getScreenHeight() - DensityUtils.dip2px(DeviceEditActivity.this, 200);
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

    /**
     * 删除工牌弹窗提示
     */
    private void deleteDeviceNotice() {
        CommonDialog deleteDeviceNoticeDialog = new CommonDialog(this, R.style.commonDialog);
        // The delete request is sent only from the confirm button. Dismissing the dialog sends
        // nothing.
        deleteDeviceNoticeDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                deleteDeviceRequest();
            }
        });
        deleteDeviceNoticeDialog.setCanceledOnTouchOutside(true);
        deleteDeviceNoticeDialog.show();
        deleteDeviceNoticeDialog.setDialogContent("确定删除该工牌吗？");
        deleteDeviceNoticeDialog.setDialogConfirmText("删除");
        deleteDeviceNoticeDialog.setDialogConfirmColor(getResources().getColor(R.color.main_red));
    }

    /**
     * 删除工牌
     */
    private void deleteDeviceRequest() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("iotId", deviceBean.iotId);
            jsonObject.put("projectId", SPHelper.getProjectId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.deleteBadgeDevice(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存工牌信息
     */
    private void doConfirm() {
        String editNameStr = editName.getText().toString();
        String stationName = textStation.getText().toString();
        String personName = textPerson.getText().toString();
        if (TextUtils.isEmpty(editNameStr)) {
            Toasty.warning(this, "请输入人员姓名").show();
            return;
        }
        // The check reads the displayed station text, while postIds below is built from
        // stationCheckedArray. These can differ when the device's stored station names match none
        // of the loaded stations.
        if (TextUtils.isEmpty(stationName)) {
            Toasty.warning(this, "请选择关联区域").show();
            return;
        }
        if (ConfigManager.isHasTaskProject) {
            if (TextUtils.isEmpty(personName) || personCheckedPosition == -1) {
                Toasty.warning(this, "请选择关联人员").show();
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nickName", editNameStr);
            jsonObject.put("iotId", deviceBean.iotId);
            jsonObject.put("projectId", SPHelper.getProjectId());
            JSONArray postIds = new JSONArray();
            // Each checked index i adds stationDataList.get(i).id. For example, stations [A, B, C]
            // with A and C checked give postIds [idA, idC]. This relies on stationCheckedArray
            // having the list's length, which onGetStationListSuccess guarantees whenever the list
            // is non-empty.
            for (int i = 0; i < stationDataList.size(); i++) {
                if (stationCheckedArray[i]) {
                    postIds.put(stationDataList.get(i).id);
                }
            }
            jsonObject.put("postIds", postIds);
            if (ConfigManager.isHasTaskProject) {
                // Until the person list has arrived, the device's current user is kept.
                jsonObject.put("userId", personDataList.isEmpty() ? deviceBean.userId : personDataList.get(personCheckedPosition).userId);
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.updateBadgeDevice(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择岗位
     */
    private void doSelectStation() {
        // Also covers the case before the station list has arrived and the case of an empty server
        // list.
        if (stationDataArray == null || stationDataArray.length <= 0) {
            Toasty.warning(this, "暂无区域数据").show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setTitle("区域列表");
        // The dialog binds stationCheckedArray2, so ticks only change the working copy until "确定"
        // is pressed.
        builder.setMultiChoiceItems(stationDataArray, stationCheckedArray2, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                stationCheckedArray2[which] = isChecked;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Commits the working ticks and rebuilds the displayed text from the committed
                // array.
                for (int i=0;i<stationCheckedArray2.length;i++){
                    stationCheckedArray[i]=stationCheckedArray2[i];
                }
                textStation.setText(getCheckedStation());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // This runs after every kind of close, including confirm, cancel and touching outside.
        // Copying the committed array back drops unconfirmed ticks, so the next open starts from
        // the last confirmed state.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (int i=0;i<stationCheckedArray.length;i++){
                    stationCheckedArray2[i]=stationCheckedArray[i];
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        ListView listView = dialog.getListView();
        if (listView != null) {
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int height = v.getHeight();
                    int maxHeight = SPHelper.getScreenHeight() - DensityUtils.dip2px(DeviceEditActivity.this, 200);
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

    /**
     * 获取已勾选的岗位
     *
     * @return 以逗号分隔的已勾选岗位名称
     */
    private String getCheckedStation() {
        // Joins the names of checked stations with commas and strips the last comma. For example,
        // checked "Gate" and "Hall" give "Gate,Hall," and then "Gate,Hall". With nothing checked
        // it returns "", and doConfirm then rejects the save.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < stationDataArray.length; i++) {
            if (stationCheckedArray[i]) {
                stringBuffer.append(stationDataArray[i] + ",");
            }
        }
        String checkedStationStr = stringBuffer.toString();
        if (!TextUtils.isEmpty(checkedStationStr)) {
            checkedStationStr = checkedStationStr.substring(0, checkedStationStr.length() - 1);
        }
        return checkedStationStr;
    }

    private void initEdit() {
        textStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty value hides the arrow and shows the clear button; an empty value
                // does the reverse. The person row below follows the same rule.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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


    @Override
    public void onDeleteBadgeDeviceSuccess(BaseObjectEntity baseObjectEntity) {
        // RESULT_OK followed by finish returns control to the activity that started this screen.
        Toasty.success(this, "删除成功").show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Callbacks of StageContract.View that this screen does not use are left empty.
     */
    @Override
    public void onAddBadgeDeviceSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetMapInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> mapListEntityBaseObjectEntity) {

    }

    @Override
    public void onGetAreaInfoListSuccess(BaseObjectEntity<List<MapInfoBean>> mapListEntityBaseObjectEntity) {

    }

    @Override
    public void onFilterBleBeaconDeviceSuccess(BaseObjectEntity<List<String>> mapListEntityBaseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> mapListEntityBaseObjectEntity) {

    }

    @Override
    public void onAddBleBeaconDeviceSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onUpdateBleBeaconDeviceSuccess(BaseObjectEntity baseObjectEntity) {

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
    public void onError(String error) {
        // Shows presenter-reported errors. The final true argument of Toasty.error adds its icon.
        Toasty.error(this,error, Toast.LENGTH_SHORT,true).show();
    }

    @Override
    public void onNetError(String error) {
        // Falls back to a fixed network-failure message when the presenter gives no text.
        if (!TextUtils.isEmpty(error)) {
            Toasty.error(this, error, Toast.LENGTH_SHORT).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> entity) {

    }

    @Override
    public void onCollectionBluetoothFingerSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    @Override
    public void onGetStationListSuccess(BaseObjectEntity<List<StationBean>> stationListEntity) {
        if (stationListEntity != null) {
            List<StationBean> dataList = stationListEntity.data;
            if (dataList != null) {
                // Each call replaces the whole list and rebuilds all three parallel arrays with
                // the same length. An empty list leaves the earlier arrays untouched.
                stationDataList.clear();
                stationDataList.addAll(dataList);
                if (stationDataList.size() > 0) {
                    stationDataArray = new String[stationDataList.size()];
                    stationCheckedArray = new boolean[stationDataList.size()];
                    stationCheckedArray2 = new boolean[stationDataList.size()];
                    for (int i = 0; i < stationDataList.size(); i++) {
                        stationDataArray[i] = stationDataList.get(i).postName;
                        // Selections start unchecked, then are restored from the device's stored
                        // station names, not from anything the user ticked before this callback.
                        stationCheckedArray[i] = false;
                        stationCheckedArray2[i] = false;
                    }
                    //根据工牌的岗位名称，选中对应岗位
                    if (deviceBean != null) {
                        if (!TextUtils.isEmpty(deviceBean.postName)) {
                            setPostIndex();
                        }
                    }
                }
            }
        }
    }

    /**
     * 编辑工牌，根据工牌的岗位名称，设置对应岗位选中（每个名称只选中第一个匹配项）
     */
    private void setPostIndex() {
        // Splits the stored comma-separated names and ticks the first station with an equal name
        // in both arrays. For example, "Hall,Gate" against stations [Gate, Hall, Hall] ticks
        // indexes 1 and 0, while index 2 stays unchecked. Names with no match are skipped.
        String[] postNameArray=deviceBean.postName.split(",");
        for (int i=0;i<postNameArray.length;i++){
            for (int j=0;j<stationDataArray.length;j++){
                if (postNameArray[i].equals(stationDataArray[j])){
                    stationCheckedArray[j]=true;
                    stationCheckedArray2[j]=true;
                    break;
                }
            }
        }
    }

    @Override
    public void onUpdateBadgeDeviceSuccess(BaseObjectEntity baseObjectEntity) {
        // Same ending as delete: RESULT_OK, then finish.
        Toasty.success(this, "保存成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetDeviceListSuccess(BaseObjectEntity<List<DeviceBean>> deviceListEntity) {

    }

    @Override
    public void onGetClockInRecordListSuccess(BaseObjectEntity<List<ClockInRecordBean>> entity) {

    }

    @Override
    public void onGetClockStatisticsListSuccess(BaseObjectEntity<List<ClockInStatisticsBean>> entity) {

    }

    @Override
    public void onGetBleBeaconDeviceListSuccess(BaseObjectEntity<List<BleBeaconBean>> entity) {

    }

    @Override
    public void onGetBleBeaconDeviceDetailSuccess(BaseObjectEntity<BleBeaconDetailBean> entity) {

    }

    @Override
    public void onGetPersonListSuccess(BaseObjectEntity<List<PersonBean>> personListEntity) {
        if (personListEntity != null) {
            List<PersonBean> dataList = personListEntity.data;
            if (dataList != null) {
                // The list is rebuilt on each call. When the device already has a user with a
                // non-zero id and a name, that user is placed at index 0, which matches the
                // default personCheckedPosition of 0. Otherwise -1 is set so no row is
                // pre-checked.
                personDataList.clear();
                if (deviceBean.userId!=0&&!TextUtils.isEmpty(deviceBean.userName)){
                    PersonBean personBean=new PersonBean();
                    personBean.userId=deviceBean.userId;
                    personBean.userName=deviceBean.userName;
                    personDataList.add(personBean);
                }else {
                    personCheckedPosition=-1;
                }
                // Server entries follow the device's current user, so that user can appear twice.
                // The index chosen in the dialog still maps straight into personDataList for the
                // userId in doConfirm.
                personDataList.addAll(dataList);
                if (personDataList.size() > 0) {
                    // The display array is rebuilt with the same order and length as
                    // personDataList. doSelectPerson depends on this when it maps a clicked index
                    // back to a name.
                    personDataArray = new String[personDataList.size()];
                    for (int i = 0; i < personDataList.size(); i++) {
                        personDataArray[i] = personDataList.get(i).userName;
                    }
                }
            }
        }
    }

}
