/*
 * Runs badge-assisted Wi-Fi fingerprint collection: the user binds a badge by scanning its code,
 * picks a building unit or garage area, then taps a position to collect it. Each tap passes
 * optional notice dialogs, takes a photo, compresses it and sends it to the OSS endpoint while a
 * loading dialog waits. When that dialog fires its dismiss listener, the step-counter change
 * decides whether the JSON record is posted. Records that cannot be posted are cached in SPHelper
 * and replayed after the next successful post. The space type, the indexes of the position being
 * collected and the pending request string are shared across these asynchronous callbacks.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.BlackListActivity;
import com.zenvavan.badge.activity.OptimizeWifiActivity;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.dialog.BadgeLoadingDialog;
import com.zenvavan.badge.dialog.BindBadgeErrorDialog;
import com.zenvavan.badge.dialog.CollectionCheckNoticeDialog;
import com.zenvavan.badge.dialog.CollectionNoticeDialog;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.dialog.HomeMoreOptionDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.entity.WifiInfoEntity;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;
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
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.picture_selector.utils.TakePhotosUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the presenter's view for every UploadWifiInfoContract callback and as the step-counter
 * listener; it registers itself with the SensorManager only after permissions are granted and
 * unregisters in onDestroy.
 */
public class WifiCollectionByBadgeActivity extends BaseMvpActivity<UploadWifiInfoPresenter> implements UploadWifiInfoContract.View, SensorEventListener {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.titleBarTop)
    TitleBar mTitleBarTop;
    @BindView(R.id.recyclerFloorPosition)
    RecyclerView recyclerFloorPosition;
    /**
     * Backs the building position list; its click listener reports a floor index and a position
     * index inside that floor's positionResponseList.
     */
    private FloorPositionAdapter adapter;
    /**
     * Filled only by onGetFingerPrintPositionSuccess while the building space type is active; the
     * collection indexes below point into this list and must stay valid until the upload finishes.
     */
    private List<FloorPositionBean> floorPositionList = new ArrayList<>();

    /**
     * Scanned badge id with a leading "0" added in doBindingBadgeOption; sent to the presenter for
     * validation.
     */
    private String bindingBadgeDeviceId;
    /**
     * Set from the validation response; it is written into every building upload record and, when
     * non-empty, triggers the duration call in onDestroy.
     */
    private String bindingBadgeIotId;
    /**
     * Index of the floor whose position is being collected; set just before uploadPic and read
     * later by uploadWifiInfo, the upload callbacks and dealCollectionNoNet, so it must not change
     * while a collection is in flight.
     */
    private int currentParentPosition;
    private int currentPosition;
    /**
     * Index into garagePositionList of the garage position being collected, with the same lifetime
     * rule as currentParentPosition.
     */
    private int currentGaragePosition;
    /**
     * JSON of the record most recently built by uploadWifiInfo. It is non-empty only between
     * building the record and either a successful post or caching it, and the error callbacks use
     * that emptiness to decide whether a failure belongs to a collection.
     */
    private String currentUploadRequestContent;

    @BindView(R.id.layoutNoticePage)
    RelativeLayout layoutNoticePage;
    @BindView(R.id.textFloor)
    TextView textFloor;
    @BindView(R.id.layoutSelectBuilding)
    LinearLayout layoutSelectBuilding;
    @BindView(R.id.layoutGarageSelectInfo)
    LinearLayout layoutGarageSelectInfo;
    @BindView(R.id.textGarageArea)
    TextView textGarageArea;
    @BindView(R.id.layoutBuildingShowing)
    LinearLayout layoutBuildingShowing;
    @BindView(R.id.layoutGarageShowing)
    LinearLayout layoutGarageShowing;
    @BindView(R.id.imageSelectBuildingMap)
    ImageView imageSelectBuildingMap;
    @BindView(R.id.layoutSelectGarageArea)
    LinearLayout layoutSelectGarageArea;
    @BindView(R.id.imageSelectGarageMap)
    ImageView imageSelectGarageMap;
    @BindView(R.id.textGarageAreaName)
    TextView textGarageAreaName;
    @BindView(R.id.recyclerGaragePosition)
    RecyclerView recyclerGaragePosition;
    @BindView(R.id.textNoData)
    TextView textNoData;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    private GaragePositionAdapter garagePositionAdapter;

    private List<FloorPositionBean> garagePositionList = new ArrayList<>();
    private String clickName = "";
    /**
     * The whole array is requested at once; onGranted only registers the step sensor when all of
     * it is granted, otherwise the screen closes.
     */
    String[] permissionArr = new String[]{"android.permission.CAMERA", "android.permission.ACTIVITY_RECOGNITION"};

    private TakePhotosUtils takePhotoUtils;
    private String uploadImageUrl;

    /**
     * Start of the 15-minute window checked in doCollectionPositionWifi: 900000 ms is 15 × 60 ×
     * 1000. It is reset after each successful post and each time a record is cached offline.
     */
    private long uploadTimestamp = System.currentTimeMillis();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_wifi_collection_by_badge;
    }

    /**
     * Selected space: selectBuildingMap writes 200 and selectGarageMap writes 201. Every branch
     * compares it with Constants.BUILDING_SPACE_TYPE and treats any other value as the garage
     * side.
     */
    private int spaceType = 200;

    private SensorManager mSensorMgr;
    /**
     * Latest cumulative step count from the sensor; it stays 0 if no step counter exists, which
     * makes the movement check always pass.
     */
    private int mStepCount;
    /**
     * Snapshot taken when the compressed photo is ready; afterStepCount is taken when the loading
     * dialog ends, and their difference is the movement test.
     */
    private int beforeStepCount;
    private int afterStepCount;

    @Override
    protected void init() {
        mPresenter = new UploadWifiInfoPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .fitsSystemWindows(false).init();
        takePhotoUtils = TakePhotosUtils.getInstance(this);
        initTitleBar();
        initRecyclerView(recyclerFloorPosition);
        initGarageRecyclerView(recyclerGaragePosition);
        getAddressData();
        mSensorMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        initPermission();
    }

    /**
     * Wall-clock bounds of one collection: the start is stamped when the loading dialog opens and
     * the end when it dismisses; both go into the uploaded record.
     */
    private long startCollectionTime = 0;
    private long endCollectionTime = 0;

    /**
     * Name and id of the building and unit confirmed in the picker; dealNoNet reloads them from
     * the last successfully loaded selection.
     */
    private String building;
    private String buildingId;
    private String unit;
    private String unitId;

    /**
     * Area plus position label shown in the "phone moved" failure dialog for building collections.
     */
    private String buildingResourceNameNotice;
    private String garageAreaResourceNameNotice;
    /**
     * Garage area name and position name joined with "-", sent as resourceName; for example "B1"
     * and "A01" give "B1-A01", while the notice variant above gives "B1A01".
     */
    private String garageAreaResourceName;
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> buildingList = new ArrayList<>();
    /**
     * Picker columns built by getBuildingData: one building name per entry, and for each building
     * the list of its unit names, kept at the same index.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Picker positions currently chosen; the selectLast pair holds the positions whose position
     * list last loaded successfully and is what dealNoNet falls back to.
     */
    private int selectOptions1 = 0;
    private int selectOptions2 = 0;
    private int selectLastOptions1 = 0;
    private int selectLastOptions2 = 0;
    private OptionsPickerView buildingPicker;
    /**
     * Garage areas that have at least one child; garageAreaOptions1Items holds their names at
     * matching indexes for the single-column picker.
     */
    private List<ProjectBuildingUnitFloorEntity.BuildingEntity> garageAreaList = new ArrayList<>();
    private List<String> garageAreaOptions1Items = new ArrayList<>();
    private int selectGarageAreaOptions1 = 0;
    private int selectLastGarageAreaOptions1 = 0;
    private OptionsPickerView garageAreaPicker;
    private String garageResourceName;

    /**
     * One-shot flag: requests started here set it so the next showLoading shows a progress dialog,
     * and showLoading clears it so other presenter calls run without one.
     */
    private boolean isShowProgress = false;

    /**
     * Created anew for each collection in showLoadingProgressDialog; the upload callbacks dismiss
     * whichever instance is current.
     */
    private BadgeLoadingDialog loadingProgressDialog;
    private List<GarageAreaListBean> garageAreaMapList = new ArrayList<>();

    /**
     * Loads the positions of a unit or garage area; the presenter receives 0 for the building
     * space type and 1 otherwise, and the answer arrives in onGetFingerPrintPositionSuccess.
     */
    private void getFingerPrintPositionList(String resourceId) {
        isShowProgress = true;
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            mPresenter.getFingerPrintPosition(SPHelper.getProjectId(), 0, resourceId);
        } else {
            mPresenter.getFingerPrintPosition(SPHelper.getProjectId(), 1, resourceId);
        }
    }

    /**
     * Runs after the sensor manager is fetched in init, because the grant callback uses it to
     * register this activity for step-counter events.
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission(permissionArr)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant reports allGranted as false and closes the screen the
                        // same way as a denial.
                        if (!allGranted) {
                            Toasty.warning(WifiCollectionByBadgeActivity.this, "未获取相机权限，无法绑定工牌").show();
                            finish();
                        } else {
                            // Step counting is optional: with no step counter the listener is
                            // never registered and mStepCount stays 0.
                            Sensor stepCountSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                            if (stepCountSensor != null) {
                                mSensorMgr.registerListener(WifiCollectionByBadgeActivity.this, stepCountSensor, SensorManager.SENSOR_DELAY_NORMAL);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the system will no longer show the prompt, so only
                        // the message text differs; both paths finish the activity.
                        if (never) {
                            Toasty.warning(WifiCollectionByBadgeActivity.this, "被永久拒绝相机权限，无法绑定工牌，请手动授予权限").show();
                        } else {
                            Toasty.warning(WifiCollectionByBadgeActivity.this, "未获取相机权限，无法绑定工牌").show();
                        }
                        finish();
                    }
                });
    }

    /**
     * Two title bars share the same back behaviour; only mTitleBar opens the extra options menu
     * from its right button.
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
                moreOption();
            }
        });

        mTitleBarTop.setOnTitleBarListener(new OnTitleBarListener() {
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
     * Offers two follow-up screens, Wi-Fi optimisation and the blacklist, each opened as a
     * separate activity.
     */
    private void moreOption() {
        new HomeMoreOptionDialog(this).builder()
                .setOnMoreOptionSelectListener(new HomeMoreOptionDialog.OnMoreOptionSelectListener() {
                    @Override
                    public void onOptimizeWifiSelect() {
                        removeDisturbWifi();
                    }

                    @Override
                    public void onBlackListSelect() {
                        blackList();
                    }
                })
                .setCanceledOnTouchOutside(true).show();
    }

    private void blackList() {
        startActivity(new Intent(this, BlackListActivity.class));
    }

    private void removeDisturbWifi() {
        startActivity(new Intent(this, OptimizeWifiActivity.class));
    }

    /**
     * Uses a vertical list with nested scrolling off. A click first builds the notice label from
     * the area text, floor name and position name, then starts the collection checks.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FloorPositionAdapter(this, floorPositionList);
        adapter.setOnPositionClickListener(new OnPositionClickListener() {
            @Override
            public void onPositionClick(int parentPosition, int position) {
                // For example, area text "1栋1单元", floor "3F" and position "A" give "1栋1单元3FA",
                // which appears later if movement is detected.
                buildingResourceNameNotice = textFloor.getText().toString() + floorPositionList.get(parentPosition).floorName + floorPositionList.get(parentPosition).positionResponseList.get(position).positionName;
                doCollectionPositionWifi(parentPosition, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Garage positions are laid out two per row; a click records the position's names and
     * resourceId before starting the collection checks.
     */
    private void initGarageRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        garagePositionAdapter = new GaragePositionAdapter(this, garagePositionList);
        garagePositionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // garageResourceName comes from the garage picker, so this label is only
                // meaningful after an area has been chosen.
                garageAreaResourceName = garageResourceName + "-" + garagePositionList.get(position).resourceName;
                garageAreaResourceNameNotice = garageResourceName + garagePositionList.get(position).resourceName;
                selectGarageAreaId = garagePositionList.get(position).resourceId;
                doCollectionGaragePositionWifi(position);
            }
        });
        recyclerView.setAdapter(garagePositionAdapter);
    }

    /**
     * Collection entry point for a garage position: require a selected area, confirm again if
     * already complete, otherwise show the position's notice at most once per area before taking
     * the photo.
     */
    private void doCollectionGaragePositionWifi(int position) {
        String floor = textFloor.getText().toString();
        String garageArea = textGarageArea.getText().toString();
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(floor)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(garageArea)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        }


        // A completed position only needs a confirmation; a first collection goes through the
        // notice logic below.
        if (garagePositionList.get(position).isComplete) {
            collectionGarageAgainNotice(position);
        } else {
            // Three cases go straight to the photo: no remind data, an empty title, or a title
            // already shown since the area was chosen.
            UsePolicyBean model = garagePositionList.get(position).positionRemindDTO;
            if (model != null) {
                String title = model.title;
                if (!TextUtils.isEmpty(title)) {
                    if (isNeedNotice(title)) {
                        //进来了  需要弹出注释弹窗
                        addNoticeContent(title);
                        showGarageAreaCollectionDemoDialog(model, position);
                    } else {
                        //不需要注意事项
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
     * The index is stored only when the user confirms, so cancelling leaves the previous
     * collection state untouched.
     */
    private void collectionGarageAgainNotice(int position) {
        CommonDialog builder = new CommonDialog(this, R.style.commonDialog);
        builder.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                currentGaragePosition = position;
                uploadPic();
            }
        });
        builder.setCanceledOnTouchOutside(true);
        builder.show();
        builder.setDialogContent("点位「" + garagePositionList.get(position).positionName + "」确认要重新标定吗？");
    }

    /**
     * 是否是第一次采集
     *
     * @param parentPosition
     * @param position
     */
    private void doCollectionPositionWifi(int parentPosition, int position) {
        // Building counterpart of doCollectionGaragePositionWifi; it also checks the 15-minute
        // window since uploadTimestamp before anything else.
        String floor = textFloor.getText().toString();
        String garageArea = textGarageArea.getText().toString();
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if (TextUtils.isEmpty(floor)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(garageArea)) {
                Toasty.warning(this, "请选择区域").show();
                return;
            }
        }

        if (System.currentTimeMillis() - uploadTimestamp > 900000L) {
            //超时了
            showCollectWifiOutTimeDialog();
        } else {
            //标定采集
            if (floorPositionList.get(parentPosition).positionResponseList.get(position).isComplete) {
                //已采集 是否要再次确认
                collectionAgainNotice(parentPosition, position);
            } else {
                //第一次采集
                UsePolicyBean model = floorPositionList.get(parentPosition).positionResponseList.get(position).positionRemindDTO;
                // Same three shortcuts to the photo as on the garage side; only a new, non-empty
                // title opens the notice dialog.
                if (model != null) {
                    String title = model.title;
                    if (!TextUtils.isEmpty(title)) {
                        if (isNeedNotice(title)) {
                            //进来了  需要弹出注释弹窗
                            addNoticeContent(title);
                            showFloorCollectionDemoDialog(model, parentPosition, position);
                        } else {
                            //不需要注意事项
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
    }

    /**
     * Non-cancelable; its only button finishes the activity, so a timed-out session must be
     * reopened.
     */
    private void showCollectWifiOutTimeDialog() {
        BindBadgeErrorDialog builder = new BindBadgeErrorDialog(WifiCollectionByBadgeActivity.this, R.style.commonDialog);
        builder.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
        builder.setDialogContent("超过15分钟未采集，\n请重新进入");
        builder.setDialogConfirmText("退出标定");
    }

    /**
     * Returns false when the title is one of the comma-separated names already in clickName. For
     * example, with clickName "A,B", title "B" returns false and "C" returns true.
     */
    private boolean isNeedNotice(String title) {
        if (!TextUtils.isEmpty(clickName)) {
            String[] name = clickName.split(",");
            for (int i = 0; i < name.length; i++) {
                if (title.equals(name[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Appends with a comma so isNeedNotice can split it again; "A" plus "B" becomes "A,B".
     */
    private void addNoticeContent(String title) {
        if (!TextUtils.isEmpty(clickName)) {
            clickName = clickName + "," + title;
        } else {
            clickName = title;
        }
    }

    /**
     * Non-cancelable notice showing the remind title, remark and image; confirming stores the
     * indexes and starts the photo, and there is no other way out of the dialog.
     */
    private void showFloorCollectionDemoDialog(UsePolicyBean model, int parentPosition, int position) {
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
        dialog.setDialogName(model.title);
        dialog.setDialogDesc(model.remark);
        dialog.setDialogImagePic(model.image);

    }

    /**
     * Garage counterpart of showFloorCollectionDemoDialog, storing only the garage index on
     * confirm.
     */
    private void showGarageAreaCollectionDemoDialog(UsePolicyBean model, int position) {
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
        dialog.setDialogName(model.title);
        dialog.setDialogDesc(model.remark);
        dialog.setDialogImagePic(model.image);
    }

    /**
     * Touching outside cancels without storing indexes or taking a photo.
     */
    private void collectionAgainNotice(int parentPosition, int position) {
        CommonDialog builder = new CommonDialog(this, R.style.commonDialog);
        builder.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                currentParentPosition = parentPosition;
                currentPosition = position;
                uploadPic();
            }
        });
        builder.setCanceledOnTouchOutside(true);
        builder.show();
        builder.setDialogContent("点位「" + floorPositionList.get(parentPosition).positionResponseList.get(position).positionName + "」确认要重新标定吗？");

    }

    /**
     * The progress dialog is posted 500 ms later so it opens after the photo screen has started.
     * The picture comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void uploadPic() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("上传图片中...");
            }
        }, 500);
        takePhotoUtils.tokePhoto(this);
    }

    /**
     * Posts one collection record with its own OkHttp client, a 6-second limit on each phase and
     * no automatic retry. Callbacks run on OkHttp's thread, so every UI change is routed through
     * myRunOnUiThread.
     */
    private void uploadWifiFinger(String json) {
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(6, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(6, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(6, TimeUnit.SECONDS)//设置写入超时时间
                    .callTimeout(6, TimeUnit.SECONDS)//设置整个请求完成的超时时间
                    .retryOnConnectionFailure(false)//失败后不自动重连
                    .build();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, json);
            Request request = new Request.Builder()
                    .url(ApiConfig.get_API_URL() + "smartbadge/api/app/fingerprint/upload/floor/collect/record")
                    .addHeader("Authorization", "Bearer " + SPHelper.getToken())
                    .addHeader("PROJECT_ID", SPHelper.getProjectId())
                    .addHeader("REQUEST_SOURCE", "app")
                    .post(body)
                    .build();
            // enqueue is already asynchronous, so the surrounding thread only builds the request
            // and returns.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure is handled like the offline case: if a record is pending
                    // it is cached and the position marked complete.
                    call.cancel();
                    myRunOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingProgressDialog.dismiss();
                            dismissProgressDialog();
                            // Caching also restarts the 15-minute window, so an offline collection
                            // counts as activity.
                            if (!TextUtils.isEmpty(currentUploadRequestContent)) {
                                uploadTimestamp = System.currentTimeMillis();
                                dealCollectionNoNet();
                            }

                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the network thread before switching threads; reading it
                    // later on the main thread would block the UI.
                    String result = response.body().string();
                    myRunOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // HTTP success with success=false in the body is a rejection and opens
                            // a dialog that ends the session, while a non-2xx status is treated
                            // like no network.
                            if (response.isSuccessful()) {
                                loadingProgressDialog.dismiss();
                                dismissProgressDialog();
                                BaseObjectEntity mEntity = new Gson().fromJson(result, new TypeToken<BaseObjectEntity>() {
                                }.getType());
                                // On success the pending record is cleared before uploadCacheData
                                // runs, so the replay never re-sends the record that was just
                                // posted.
                                if (mEntity != null && mEntity.success) {
                                    //标定成功
                                    uploadTimestamp = System.currentTimeMillis();
                                    currentUploadRequestContent = "";
                                    Toasty.success(WifiCollectionByBadgeActivity.this, "扫描完成").show();
                                    // Marks the position at the stored indexes as done; the
                                    // indexes must still match the list shown when the collection
                                    // began.
                                    if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                                        floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).isComplete = true;
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        garagePositionList.get(currentGaragePosition).isComplete = true;
                                        garagePositionAdapter.notifyDataSetChanged();
                                    }

                                    uploadCacheData();
                                } else {
                                    //标定失败
                                    showCollectWifiErrorDialog(mEntity != null ? mEntity.message : "标定失败");
                                }
                            } else {
                                loadingProgressDialog.dismiss();
                                dismissProgressDialog();
                                if (!TextUtils.isEmpty(currentUploadRequestContent)) {
                                    uploadTimestamp = System.currentTimeMillis();
                                    dealCollectionNoNet();
                                }
                            }
                        }
                    });
                }
            });
        }).start();

    }

    /**
     * Shows the server's message, or a generic failure text when the body did not parse;
     * confirming finishes the activity.
     */
    private void showCollectWifiErrorDialog(String message) {
        BindBadgeErrorDialog builder = new BindBadgeErrorDialog(WifiCollectionByBadgeActivity.this, R.style.commonDialog);
        builder.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
        builder.setDialogContent(message);
        builder.setDialogConfirmText("退出标定");
    }


    /**
     * Builds the collection record after the movement check. It fails only when no area is
     * selected, and it sends the record by calling uploadWifiFinger.
     */
    private void uploadWifiInfo() {
        String floor = textFloor.getText().toString();
        String garageArea = textGarageArea.getText().toString();

        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            if(TextUtils.isEmpty(floor)){
                Toasty.warning(this,"请选择区域").show();
                return;
            }
        } else {
            if(TextUtils.isEmpty(garageArea)){
                Toasty.warning(this,"请选择区域").show();
                return;
            }
        }
        // A JSONException only prints its trace, leaving currentUploadRequestContent unchanged and
        // nothing posted.
        try {
            JSONObject object = new JSONObject();
            object.put("projectId", SPHelper.getProjectId());
            object.put("phoneId", Utils.getAndroidId(this));
            object.put("uploadImmediately", true);
            // Holds whatever uploadPicRequest has produced by now: it is reset to "" when
            // compression finishes and filled only when the OSS response arrives.
            object.put("images", uploadImageUrl);
            object.put("startTimestamp", startCollectionTime);
            object.put("endTimestamp", endCollectionTime);
            // Building records carry the badge iotId and the full building, unit, floor and
            // position fields; garage records carry only the area resourceId, the joined name and
            // the position id.
            if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                String floorName = floorPositionList.get(currentParentPosition).floorName;
                int floorNum = floorPositionList.get(currentParentPosition).floorNum;
                object.put("iotId", bindingBadgeIotId);
                object.put("buildingId", buildingId);
                object.put("unitId", unitId);
                object.put("buildingName", building);
                object.put("unitName", unit);
                object.put("floorPosition", floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).positionName);
                object.put("floorName", floorName);
                object.put("floorNum", floorNum);
                object.put("floorId", floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).resourceId);
                object.put("positionId", floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).id);
            } else {
                // selectGarageAreaId is the resourceId of the clicked garage position, stored by
                // the garage list click listener.
                object.put("resourceId", selectGarageAreaId);
                object.put("resourceName", garageAreaResourceName);
                object.put("positionId", garagePositionList.get(currentGaragePosition).id);
            }
            // Kept before posting so that any failure path can find and cache the exact same JSON.
            currentUploadRequestContent = object.toString();
            uploadWifiFinger(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String selectGarageAreaId;

    /**
     * All taps on the screen's action views arrive here and are dispatched by view id.
     */
    @OnClick({R.id.layoutConfirm, R.id.layoutSelectBuilding, R.id.layoutSelectGarageArea, R.id.layoutSelectBuildingMap
            , R.id.layoutSelectGarageMap, R.id.textUsePolicy, R.id.layoutCollectionCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCollectionCheck:
                //验证是否已采集完成
                doCollectionCheck();
                break;
            // Request code 2000 marks the badge scan; its result is handled in onActivityResult,
            // where a cancelled scan closes this screen.
            case R.id.layoutConfirm:
                Intent captureIntent = new Intent(this, CustomCaptureActivity.class);
                captureIntent.putExtra("isShowNotice", true);
                startActivityForResult(captureIntent, 2000);
                // The notice page is hidden 500 ms after the scanner is launched.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutNoticePage.setVisibility(View.GONE);
                    }
                }, 500);


                break;
            case R.id.textUsePolicy:
                //使用须知
                skipToUsePolicy();
                break;
            case R.id.layoutSelectBuildingMap:
                //选择楼栋地图
                selectBuildingMap();
                break;
            case R.id.layoutSelectGarageMap:
                selectGarageMap();
                break;
            case R.id.layoutSelectBuilding:
                hideSoftKeyboard(this);
                // Both picker columns must be non-empty; getBuildingData fills them when the
                // building list loads.
                if (options1Items.size() > 0 && options2Items.size() > 0) {
                    selectBuildingUnitFloor();
                } else {
                    Toasty.warning(this, "楼栋数据出错").show();
                }
                break;
            case R.id.layoutSelectGarageArea:
                hideSoftKeyboard(this);
                // garageAreaOptions1Items stays empty until the building list response contains a
                // public space with garage areas.
                if (garageAreaOptions1Items.size() > 0) {
                    selectGarageArea();

                } else {
                    Toasty.warning(this, "暂无车库数据").show();
                }
                break;
        }
    }

    /**
     * The result arrives in onDoCollectionCheckSuccess; isShowProgress lets showLoading display a
     * dialog for it.
     */
    private void doCollectionCheck() {
        isShowProgress = true;
        mPresenter.doCollectionCheck(SPHelper.getProjectId());
    }

    private void skipToUsePolicy() {
        startActivity(new Intent(this, CollectionUsePolicyActivity.class));
    }

    /**
     * Switching the map changes which list and picker are shown. It resets clickName so notices
     * are shown again, but keeps any earlier area selection text.
     */
    private void selectBuildingMap() {
        imageSelectBuildingMap.setVisibility(View.VISIBLE);
        imageSelectGarageMap.setVisibility(View.GONE);

        spaceType = 200;
        layoutSelectBuilding.setVisibility(View.VISIBLE);
        layoutSelectGarageArea.setVisibility(View.GONE);
        layoutBuildingShowing.setVisibility(View.VISIBLE);
        layoutGarageShowing.setVisibility(View.GONE);
        clickName = "";
    }

    private void selectGarageMap() {
        imageSelectBuildingMap.setVisibility(View.GONE);
        imageSelectGarageMap.setVisibility(View.VISIBLE);
        spaceType = 201;
        layoutSelectBuilding.setVisibility(View.GONE);
        layoutSelectGarageArea.setVisibility(View.VISIBLE);
        layoutBuildingShowing.setVisibility(View.GONE);
        layoutGarageShowing.setVisibility(View.VISIBLE);
        clickName = "";
    }


    /**
     * Loads the space tree once from init; the response builds both the building and garage
     * pickers.
     */
    private void getAddressData() {
        showProgressDialog("加载中...");
        mPresenter.getBuildingList(SPHelper.getProjectId());
    }


    /**
     * Handles two flows: the picture chosen for a collection, and the badge scan started with
     * request code 2000.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // -1 is Activity.RESULT_OK; any other result only closes the pending progress dialog.
            if (resultCode == -1) {
                //返回多张图片路径
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Only the first selected image is used.
                if (selectList.size() > 0) {
                    String picPath;
                    // Prefers the picker's compressed copy and falls back to the original file
                    // when none was produced.
                    if (!TextUtils.isEmpty(selectList.get(0).getCompressPath())) {
                        //压缩图处理 如果图片大过于压缩,选中后 会返回原图 getCompressPath 为 null
                        picPath = selectList.get(0).getCompressPath();
                    } else {
                        //原图
                        picPath = selectList.get(0).getRealPath();
                    }
                    List<String> path = new ArrayList<>();
                    path.add(picPath);


                    // Compresses again with Luban: ignoreBy(100) sets the size threshold in KB
                    // below which it skips compression, and the filter excludes empty paths and
                    // GIF files.
                    Luban.with(this).load(path).ignoreBy(100).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    }).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(int index, File compressFile) {
                            // The step baseline is captured here, right before the waiting dialog
                            // opens, so the movement check covers the dialog's whole duration.
                            beforeStepCount = mStepCount;
                            dismissProgressDialog();
                            // Cleared before the OSS upload starts so an earlier collection's
                            // picture URL is not reused.
                            uploadImageUrl = "";
                            uploadPicRequest(compressFile);
                            showWaitingBadgeUploadWifiData();

                        }

                        @Override
                        public void onError(int index, Throwable e) {
                            // A compression failure stops the collection here; no loading dialog
                            // or upload is started.
                            dismissProgressDialog();
                            Toasty.error(WifiCollectionByBadgeActivity.this, "图片压缩失败").show();
                        }
                    }).launch();


                }
            } else {
                dismissProgressDialog();
            }
        } else if (requestCode == 2000) {
            // Any result other than OK from the scanner ends the session, since collection needs a
            // bound badge.
            if (resultCode == RESULT_OK) {
                String deviceId = data.getStringExtra("deviceId");
                doBindingBadgeOption(deviceId);
            } else {
                Toasty.warning(this, "未绑定工牌，无法标定").show();
                finish();
            }
        }

    }

    /**
     * Validation result comes back through onStartDeviceValidSuccess or onStartDeviceValidError.
     */
    private void doBindingBadgeOption(String deviceId) {
        // For example, a scanned "12345" becomes "012345"; the prefix is added before the
        // emptiness check, which tests the raw value.
        bindingBadgeDeviceId = "0" + deviceId;
        String androidId = Utils.getAndroidId(WifiCollectionByBadgeActivity.this);
        if (!TextUtils.isEmpty(deviceId)) {
            isShowProgress = true;
            mPresenter.startDeviceValid(SPHelper.getProjectId(), androidId, bindingBadgeDeviceId);
        } else {
            Toasty.warning(this, "二维码有误，请重新扫一扫").show();
        }
    }


    /**
     * ConfigManager.IS_ENTER_WIFI_COLLECTION is a shared flag that is true only while this screen
     * is resumed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ConfigManager.IS_ENTER_WIFI_COLLECTION = false;
    }

    /**
     * Created with the no-argument constructor during activity construction on the main thread, so
     * posted runnables run on the main looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        ConfigManager.IS_ENTER_WIFI_COLLECTION = true;

    }

    /**
     * Runs the action at once when already on the main looper; otherwise it queues it on handler.
     */
    public void myRunOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    /**
     * Uploads the compressed photo as a multipart "file" part to the OSS URL with the same
     * timeouts and no retry. Only uploadImageUrl is changed by the result.
     */
    private void uploadPicRequest(File compressFile) {
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(6, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(6, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(6, TimeUnit.SECONDS)//设置写入超时时间
                    .callTimeout(6, TimeUnit.SECONDS)//设置整个请求完成的超时时间
                    .retryOnConnectionFailure(false)//失败后不自动重连
                    .build();

            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", compressFile.getName(), RequestBody.
                            create(MediaType.parse("multipart/form-data"), compressFile))
                    .build();
            Request request = new Request.Builder().url(ApiConfig.get_OSS_API_URL())
                    .post(requestBody)
                    .build();

            // Failures and unparsable responses both leave uploadImageUrl empty; neither shows an
            // error nor stops the collection.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    myRunOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImageUrl = "";
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Read on the network thread before switching; the JSON is parsed on the main
                    // thread.
                    String result = response.body().string();
                    myRunOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadPicBean uploadPicModel = new Gson().fromJson(result, new TypeToken<UploadPicBean>() {
                            }.getType());
                            // The URL is taken from data.url only when both the parsed object and
                            // its data are present.
                            if (uploadPicModel != null && uploadPicModel.data != null) {
                                uploadImageUrl = uploadPicModel.data.url;
                            } else {
                                uploadImageUrl = "";
                            }
                        }
                    });
                }
            });
        }).start();
    }


    /**
     * Validation failure shows the message in a non-cancelable dialog whose button ends the
     * session.
     */
    @Override
    public void onStartDeviceValidError(String errorMsg) {
        BindBadgeErrorDialog deviceInvalidDialog = new BindBadgeErrorDialog(this, R.style.commonDialog);
        deviceInvalidDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                finish();
            }
        });
        deviceInvalidDialog.setCancelable(false);
        deviceInvalidDialog.show();
        deviceInvalidDialog.setDialogContent(errorMsg);
        deviceInvalidDialog.setDialogConfirmText("退出标定");
    }

    /**
     * A null response leaves the badge unbound without any message; otherwise the returned iotId
     * is stored and a dialog whose button only closes it confirms the binding.
     */
    @Override
    public void onStartDeviceValidSuccess(BaseObjectEntity<String> data) {
        if (data != null) {
            bindingBadgeIotId = data.data;
            BindBadgeErrorDialog deviceInvalidDialog = new BindBadgeErrorDialog(this, R.style.commonDialog);
            deviceInvalidDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
                @Override
                public void onDialogConfirmClick() {
                }
            });
            deviceInvalidDialog.setCancelable(false);
            deviceInvalidDialog.show();
            deviceInvalidDialog.setDialogContent("工牌绑定成功！");
            deviceInvalidDialog.setDialogConfirmText("开始标定");
        }

    }

    /**
     * The start time is stamped before the dialog appears; endCollectionTime is stamped when it
     * dismisses.
     */
    private void showWaitingBadgeUploadWifiData() {
        startCollectionTime = System.currentTimeMillis();
        //显示加载动画
        showLoadingProgressDialog();
    }

    /**
     * The dismiss listener drives the rest of a collection, because it either triggers
     * uploadWifiInfo or reports movement.
     */
    private void showLoadingProgressDialog() {
        loadingProgressDialog = new BadgeLoadingDialog(WifiCollectionByBadgeActivity.this, R.style.loadingDialog);
        loadingProgressDialog.setCancelable(false);
        loadingProgressDialog.setOnProgressDismissListener(new OnProgressDismissListener() {
            @Override
            public void onProgressDismiss() {
                endCollectionTime = System.currentTimeMillis();
                afterStepCount = mStepCount;
                // More than 10 steps during the wait fails the collection. For example, 5230
                // before and 5238 after is 8 and uploads, while 5245 after is 15 and fails.
                if (afterStepCount - beforeStepCount <= 10) {
                    //步数正常
                    loadingProgressDialog.refreshView();
                    //上传wifi
                    uploadWifiInfo();
                } else {
                    // On movement both dialogs are closed and nothing is uploaded; the position
                    // keeps its previous state and can be collected again.
                    loadingProgressDialog.dismiss();
                    dismissProgressDialog();
                    BindBadgeErrorDialog builder = new BindBadgeErrorDialog(WifiCollectionByBadgeActivity.this, R.style.commonDialog);
                    builder.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
                        @Override
                        public void onDialogConfirmClick() {

                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    // The message names the area and position from the notice label of the current
                    // space type.
                    if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                        builder.setDialogContent("检测到手机移动！！\n标定失败！！\n请对" + buildingResourceNameNotice + "重新标定");
                    } else {
                        builder.setDialogContent("检测到手机移动！！\n标定失败！！\n请对" + garageAreaResourceNameNotice + "重新标定");
                    }

                    builder.setDialogConfirmText("知道了");
                }

            }
        });
        loadingProgressDialog.show();
    }

    /**
     * Builds a two-column picker from options1Items and options2Items, restoring the previous
     * selection; confirming loads the chosen unit's positions.
     */
    private void selectBuildingUnitFloor() {
        buildingPicker = new OptionsPickerBuilder(WifiCollectionByBadgeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Buildings without units are skipped, so the confirm does nothing for them and
                // the old area stays selected.
                if (buildingList.get(options1).childrenNew.size() > 0) {
                    // A new unit resets shown notices so every notice appears once for the new
                    // area.
                    clickName = "";
                    selectOptions1 = options1;
                    selectOptions2 = options2;
                    building = buildingList.get(options1).resourceName;
                    buildingId = buildingList.get(options1).id;
                    unit = buildingList.get(options1).childrenNew.get(options2).resourceName;
                    unitId = buildingList.get(options1).childrenNew.get(options2).id;
                    // textFloor is the area check used by the collection and upload methods, so
                    // setting it enables collection.
                    String floor = building + unit;
                    textFloor.setText(floor);
                    //获取楼栋子节点
                    getFingerPrintPositionList(unitId);
                }

            }
        }).setDividerColor(getResources().getColor(R.color.line)).setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true).setItemVisibleCount(4).setContentTextSize(16).setTextXOffset(1, 1, 1).setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_area_new, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel positions to
                                // onOptionsSelect before the picker closes.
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
        // Indexes into options2Items follow options1Items because getBuildingData adds exactly one
        // unit list per building.
        buildingPicker.setPicker(options1Items, options2Items);
        buildingPicker.setSelectOptions(selectOptions1, selectOptions2);
        buildingPicker.show();
        buildingPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
    }

    //车库选择
    private void selectGarageArea() {
        // Single-column garage picker; confirming sets the area texts, resets shown notices and
        // loads that area's positions.
        garageAreaPicker = new OptionsPickerBuilder(WifiCollectionByBadgeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (garageAreaList.size() > 0) {
                    clickName = "";
                    selectGarageAreaOptions1 = options1;
                    // garageResourceName is later used as the prefix of every garage position
                    // name.
                    garageResourceName = garageAreaList.get(options1).resourceName;
                    String garageArea = garageResourceName;
                    layoutGarageSelectInfo.setVisibility(View.VISIBLE);
                    textGarageArea.setText(garageArea);
                    textGarageAreaName.setText(garageArea);
                    //获取车库点位
                    getFingerPrintPositionList(garageAreaList.get(options1).id);
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setDividerColor(getResources().getColor(R.color.line)).setTextColorCenter(getResources().getColor(R.color.black))
                .isAlphaGradient(true)
                .setOutSideCancelable(true).setItemVisibleCount(4).setContentTextSize(16).setTextXOffset(1, 1, 1).setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pop_select_garage_area_new, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.txt_confirm);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.txt_cancel);
                        LinearLayout layoutPopParent = v.findViewById(R.id.layoutPopParent);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.returnData();
                                garageAreaPicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                garageAreaPicker.dismiss();
                            }
                        });
                        // The click listener on the popup's parent only absorbs taps so they do
                        // not close the picker.
                        layoutPopParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //不消失
                            }
                        });

                    }
                }).build();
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
     * Only the first call after a flagged request shows a dialog, because the flag is cleared
     * here.
     */
    @Override
    public void showLoading() {
        if (isShowProgress) {
            isShowProgress = false;
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * A pending collection record means the failure came during collection, so it is cached rather
     * than reported; otherwise the area selection is reverted and the message shown.
     */
    @Override
    public void onError(String msg) {
        if (!TextUtils.isEmpty(currentUploadRequestContent)) {
            dealCollectionNoNet();
        } else {
            dealNoNet();
            Toasty.error(this, msg, Toasty.LENGTH_SHORT, true).show();

        }
    }

    /**
     * Same split as onError; the toast uses the presenter's text when connected and a fixed
     * network message when offline.
     */
    @Override
    public void onNetError(String msg) {

        if (!TextUtils.isEmpty(currentUploadRequestContent)) {
            dealCollectionNoNet();
        } else {
            dealNoNet();
            if (Utils.isNetworkConnected(this)) {
                Toasty.error(this, msg, Toasty.LENGTH_SHORT, true).show();
            } else {
                Toasty.error(this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
            }
        }

    }

    /**
     * Caches the pending record, marks the position complete and reports success, so offline
     * collections still advance the list.
     */
    private void dealCollectionNoNet() {
        // addRequestToCache clears currentUploadRequestContent, so a second failure report for the
        // same record does not cache it twice.
        addRequestToCache();
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).isComplete = true;
            adapter.notifyDataSetChanged();
        } else {
            garagePositionList.get(currentGaragePosition).isComplete = true;
            garagePositionAdapter.notifyDataSetChanged();
        }

        Toasty.success(this, "扫描完成，当前无网络，稍后补传", Toasty.LENGTH_SHORT, true).show();
    }

    /**
     * Restores the last selection whose positions loaded, because onGetFingerPrintPositionSuccess
     * updates the selectLast fields only on success; a failed load therefore reverts the label to
     * the area already shown.
     */
    private void dealNoNet() {
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            // Nothing is restored if no area has been shown yet.
            if (!TextUtils.isEmpty(textFloor.getText())) {
                selectOptions1 = selectLastOptions1;
                selectOptions2 = selectLastOptions2;
                building = buildingList.get(selectOptions1).resourceName;
                buildingId = buildingList.get(selectOptions1).id;
                unit = buildingList.get(selectOptions1).childrenNew.get(selectOptions2).resourceName;
                unitId = buildingList.get(selectOptions1).childrenNew.get(selectOptions2).id;
                String floor = building + unit;
                textFloor.setText(floor);
            }
        } else {
            if (!TextUtils.isEmpty(textGarageAreaName.getText())) {
                selectGarageAreaOptions1 = selectLastGarageAreaOptions1;
                String garageArea = garageAreaList.get(selectGarageAreaOptions1).resourceName;
                garageResourceName = garageArea;
                layoutGarageSelectInfo.setVisibility(View.VISIBLE);
                textGarageArea.setText(garageArea);
                textGarageAreaName.setText(garageArea);
            }
        }
    }


    @Override
    public void onGetUsePolicyListSuccess(BaseObjectEntity<List<UsePolicyBean>> result) {

    }

    /**
     * The cache is one string in SPHelper with records joined by "&"; for example "{...}" plus a
     * new record becomes "{...}&{...}".
     */
    private void addRequestToCache() {
        String uploadRequestContent = SPHelper.getUploadRequestContent();
        if (!TextUtils.isEmpty(uploadRequestContent)) {
            SPHelper.setUploadRequestContent(uploadRequestContent + "&" + currentUploadRequestContent);
        } else {
            SPHelper.setUploadRequestContent(currentUploadRequestContent);
        }
        // Clearing marks the record as handled so later error callbacks are not treated as
        // collection failures.
        currentUploadRequestContent = "";
    }

    /**
     * Splits the project space tree into the building picker data and the garage area picker data.
     * Each half reports its own missing-space warning.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> data) {
        if (data.data != null) {
            List<ProjectBuildingUnitFloorEntity.SpaceEntity> resultList = data.data.children;
            //楼栋空间数据
            ProjectBuildingUnitFloorEntity.SpaceEntity buildingParentModel = getBuildingSpace(resultList);
            // buildingList is cleared before refilling, and only buildings with a non-null,
            // non-empty unit list are kept.
            if (buildingParentModel != null) {
                buildingList.clear();
                if (buildingParentModel.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingChildModel : buildingParentModel.children) {
                        List<ProjectBuildingUnitFloorEntity.UnitEntity> list = new ArrayList<>();
                        if (buildingChildModel.children != null) {
                            for (ProjectBuildingUnitFloorEntity.UnitEntity childrenBean : buildingChildModel.children) {
                                //单元 图层信息
                                list.add(childrenBean);
                            }
                            if (list.size() > 0) {
                                buildingList.add(buildingChildModel);
                            }
                        }
                    }
                }
                // childrenNew copies the units and replaces an empty unit name with "未知", so the
                // picker never shows a blank entry.
                for (ProjectBuildingUnitFloorEntity.BuildingEntity buildingModel : buildingList) {
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> childrenList = buildingModel.children;
                    List<ProjectBuildingUnitFloorEntity.UnitEntity> temp = new ArrayList<>();
                    for (ProjectBuildingUnitFloorEntity.UnitEntity unitModel : childrenList) {
                        if (TextUtils.isEmpty(unitModel.resourceName)) {
                            unitModel.resourceName = "未知";
                        }
                        temp.add(unitModel);
                    }
                    buildingModel.childrenNew = temp;
                }
                // Fills the picker columns from the filtered buildingList.
                getBuildingData();
            } else {
                Toasty.warning(this, "没有房屋空间").show();
            }

            //车库数据
            ProjectBuildingUnitFloorEntity.SpaceEntity garageParentModel = getPublicSpace(resultList);
            if (garageParentModel != null) {
                garageAreaList.clear();
                if (garageParentModel.children != null) {
                    for (ProjectBuildingUnitFloorEntity.BuildingEntity garageAreaChildModel : garageParentModel.children) {
                        // Only children with Constants.GARAGE_AREA_TYPE and at least one child of
                        // their own become selectable garage areas.
                        if (garageAreaChildModel.resourceType == Constants.GARAGE_AREA_TYPE) {
                            List<ProjectBuildingUnitFloorEntity.UnitEntity> list = new ArrayList<>();
                            if (garageAreaChildModel.children != null) {
                                for (ProjectBuildingUnitFloorEntity.UnitEntity childrenBean : garageAreaChildModel.children) {
                                    //单元 图层信息
                                    list.add(childrenBean);
                                }
                                if (list.size() > 0) {
                                    garageAreaList.add(garageAreaChildModel);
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
     * Replaces garageAreaMapList with the returned list; a null response or list keeps the
     * previous contents.
     */
    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> data) {
        if (data != null) {
            List<GarageAreaListBean> list = data.data;
            if (list != null) {
                garageAreaMapList.clear();
                garageAreaMapList.addAll(list);
            }
        }
    }

    @Override
    public void onGetWifiListSuccess(BaseObjectEntity<List<WifiInfoEntity>> data) {

    }

    /**
     * Commits the current picker positions as the last good selection, then fills the list of the
     * active space type and toggles its empty view.
     */
    @Override
    public void onGetFingerPrintPositionSuccess(BaseObjectEntity<List<FloorPositionBean>> data) {
        if (data != null) {
            // Copied before the null-list check, so any non-null response counts as a successful
            // load for dealNoNet.
            selectLastOptions1 = selectOptions1;
            selectLastOptions2 = selectOptions2;
            selectLastGarageAreaOptions1 = selectGarageAreaOptions1;
            List<FloorPositionBean> list = data.data;
            if (list != null) {
                if (spaceType == Constants.BUILDING_SPACE_TYPE) {
                    floorPositionList.clear();
                    floorPositionList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // An empty result hides the list and shows layoutNoData; the garage side uses
                    // textNoData instead.
                    if (floorPositionList.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        recyclerFloorPosition.setVisibility(View.GONE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                        recyclerFloorPosition.setVisibility(View.VISIBLE);
                    }
                } else {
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
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity custom) {

    }

    @Override
    public void onRemoveBlackListSuccess(BaseObjectEntity custom) {
    }

    @Override
    public void onUploadWifiInfoSuccess(BaseObjectEntity custom) {
    }

    /**
     * Marks the current position complete using the shared indexes, like the success branch of
     * uploadWifiFinger.
     */
    @Override
    public void onUploadFingerPrintInfoNewSuccess(BaseObjectEntity data) {
        Toasty.success(this, "扫描完成").show();
        if (spaceType == Constants.BUILDING_SPACE_TYPE) {
            floorPositionList.get(currentParentPosition).positionResponseList.get(currentPosition).isComplete = true;
            adapter.notifyDataSetChanged();
        } else {
            garagePositionList.get(currentGaragePosition).isComplete = true;
            garagePositionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counters for one replay batch: total is the number of split records, and each success or
     * error callback adds one to the count.
     */
    private int uploadCacheCount = 0;
    private int totalCacheCount = 0;
    private String uploadingCacheContent = "";

    /**
     * Replays cached records through the presenter. It runs only after a successful post, and
     * uploadingCacheContent keeps the exact string that was split so the same batch can be removed
     * afterwards.
     */
    public void uploadCacheData() {
        String uploadRequestContent = SPHelper.getUploadRequestContent();
        if (!TextUtils.isEmpty(uploadRequestContent)) {
            uploadingCacheContent = uploadRequestContent;
            // Splits only on an "&" between a closing and an opening brace. For example,
            // "{\"a\":1}&{\"b\":2}" gives two records, and an "&" inside a value without that
            // pattern stays in its record.
            String[] records = uploadRequestContent.split("(?<=\\})&(?=\\{)");
            if (records != null) {
                // Every record triggers one presenter call, or counts as done at once if it is
                // empty or unparsable. The cache is cleared once the success and error callbacks
                // together reach this total.
                totalCacheCount = records.length;
                for (int i = 0; i < totalCacheCount; i++) {
                    String record = records[i];
                    if (!TextUtils.isEmpty(record)) {
                        try {
                            JSONObject object = new JSONObject(record);
                            // Replayed records are marked not immediate, unlike the true set when
                            // the record was first built.
                            object.put("uploadImmediately", false);
                            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                            RequestBody body = RequestBody.create(mediaType, object.toString());
                            mPresenter.uploadFingerCollectionInfo(body);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onUploadFingerCollectionInfoError("");
                        }

                    } else {
                        onUploadFingerCollectionInfoError("");
                    }
                }
            }
        }
    }

    @Override
    public void onUploadFingerCollectionInfoSuccess(BaseObjectEntity data) {
        // Errors count toward the total as well, so the batch is cleared after the last response
        // whether each replay succeeded or not. For example, with 3 records, the third callback of
        // either kind clears it.
        if (++uploadCacheCount == totalCacheCount) {
            SPHelper.removeUploadRequestContent(uploadingCacheContent);
            uploadCacheCount = 0;
            totalCacheCount = 0;
        }
    }

    /**
     * Also called directly from uploadCacheData with an empty message; the message is not used.
     */
    @Override
    public void onUploadFingerCollectionInfoError(String msg) {
        if (++uploadCacheCount == totalCacheCount) {
            SPHelper.removeUploadRequestContent(uploadingCacheContent);
            uploadCacheCount = 0;
            totalCacheCount = 0;
        }
    }

    /**
     * Shows either a dialog that ends the session when everything is collected, or a list of the
     * missing positions that can be closed to continue.
     */
    @Override
    public void onDoCollectionCheckSuccess(BaseObjectEntity<CollectionCheckDetailBean> data) {
        if (data != null && data.data != null) {
            CollectionCheckDetailBean body = data.data;
            if (body.completeFlag) {
                //已采集完成
                CollectionCheckNoticeDialog builder = new CollectionCheckNoticeDialog(WifiCollectionByBadgeActivity.this, R.style.commonDialog);
                builder.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        finish();
                    }
                });
                builder.setCancelable(false);
                builder.show();
                builder.setDialogContent("已全部采集完成！");
                builder.setDialogConfirmText("退出标定");
                builder.setDialogDescTextGone();
            } else {
                //未采集完成
                String position = "";
                // Names are joined with "、". For 3 names this gives "a、b、c"; for 25 names only the
                // first 20 are joined, then "..." is added.
                List<String> list = body.positionList;
                if (list != null) {
                    int count = list.size();
                    StringBuffer buffer = new StringBuffer();
                    if (count > 20) {
                        for (int i = 0; i < 20; i++) {
                            String s = list.get(i);
                            // Index 19 is the twentieth name, so it gets no separator before the
                            // ellipsis.
                            if (i == 19) {
                                buffer.append(s);
                            } else {
                                buffer.append(s + "、");
                            }
                        }
                        buffer.append("...");
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            String s = list.get(i);
                            if (i == list.size() - 1) {
                                buffer.append(s);
                            } else {
                                buffer.append(s + "、");
                            }
                        }
                    }


                    position = buffer.toString();
                }
                CollectionCheckNoticeDialog builder = new CollectionCheckNoticeDialog(WifiCollectionByBadgeActivity.this, R.style.commonDialog);
                builder.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        builder.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.show();
                builder.setDialogContent("存在未采集点位，请继续采集。");
                builder.setDialogConfirmText("继续采集");
                builder.setDialogDescText("未完成采集区域位如下：" + position);
            }
        }

    }

    /**
     * Returns the first space whose resourceType is 17 or Constants.PUBLIC_SPACE_TYPE; null if
     * none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getPublicSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity item : spaceList) {
            if (item.resourceType == 17) {
                return item;
            } else if (item.resourceType == Constants.PUBLIC_SPACE_TYPE) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the first space whose resourceType equals Constants.BUILDING_SPACE_TYPE; null if
     * none.
     */
    private ProjectBuildingUnitFloorEntity.SpaceEntity getBuildingSpace(List<ProjectBuildingUnitFloorEntity.SpaceEntity> spaceList) {
        for (ProjectBuildingUnitFloorEntity.SpaceEntity item : spaceList) {
            if (item.resourceType == Constants.BUILDING_SPACE_TYPE) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches strings made only of ASCII digits; the callers check for emptiness before using it.
     */
    public static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Drops the last character and parses the rest if it is all digits, otherwise returns -1. For
     * example, "12F" gives 12, while "F" and "1AF" give -1.
     */
    private int getNumber1(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        } else {
            if (str.length() <= 1) {
                return -1;
            } else {
                // A digit run too large for an int makes Integer.parseInt throw
                // NumberFormatException.
                String substring = str.substring(0, str.length() - 1);
                if (!TextUtils.isEmpty(substring)) {
                    boolean isnum = isNumeric(substring);
                    if (isnum) {
                        return Integer.parseInt(substring);
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            }
        }
    }

    /**
     * Same as getNumber1 but drops two trailing characters; for example, "3单元" gives 3.
     */
    private int getNumber2(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        } else {
            if (str.length() <= 2) {
                return -1;
            } else {
                String substring = str.substring(0, str.length() - 2);
                if (!TextUtils.isEmpty(substring)) {
                    boolean isnum = isNumeric(substring);
                    if (isnum) {
                        return Integer.parseInt(substring);
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            }
        }
    }

    /**
     * Appends one picker entry per garage area in garageAreaList order, so picker index i selects
     * garageAreaList item i.
     */
    private void getGarageAreaData() {
        //添加一级
        for (int i = 0; i < garageAreaList.size(); i++) {
            garageAreaOptions1Items.add(garageAreaList.get(i).resourceName);
        }


        // 添加二级
        for (int i = 0; i < garageAreaList.size(); i++) {
            ArrayList<String> options2Item = new ArrayList<>();
            if (garageAreaList.get(i).children != null) {
                for (int j = 0; j < garageAreaList.get(i).children.size(); j++) {
                    if (garageAreaList.get(i).children.get(j) != null) {
                        options2Item.add(garageAreaList.get(i).children.get(j).resourceName);
                    }
                }
            }
        }

    }

    /**
     * Appends to the picker lists: one name per building and one list of unit names per building,
     * with "未知" for blank names.
     */
    private void getBuildingData() {

        //添加一级
        for (int i = 0; i < buildingList.size(); i++) {
            options1Items.add(buildingList.get(i).resourceName);
        }


        // 添加二级
        for (int i = 0; i < buildingList.size(); i++) {
            ArrayList<String> options2Item = new ArrayList<>();
            // buildingList holds only buildings with a non-empty children list, so every building
            // adds one entry here and the two columns stay aligned.
            for (int j = 0; j < buildingList.get(i).children.size(); j++) {
                String unit = buildingList.get(i).children.get(j).resourceName;
                if (!TextUtils.isEmpty(unit)) {
                    options2Item.add(unit);
                } else {
                    options2Item.add("未知");
                }

            }
            if (options2Item.size() > 0) {
                options2Items.add(options2Item);
            }
        }

    }

    /**
     * Stops step updates and, if a badge was bound, reports the collection duration for that badge
     * and this device before the base class tears down the activity.
     */
    @Override
    protected void onDestroy() {
        if (mSensorMgr != null) {
            mSensorMgr.unregisterListener(this);
        }
        if (mPresenter != null) {
            if (!TextUtils.isEmpty(bindingBadgeIotId)) {
                String androidId = Utils.getAndroidId(this);
                mPresenter.changeBadgeCollectionDuration(bindingBadgeIotId, androidId);
            }

        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only step-counter events change mStepCount; the value is a running total, so the
        // movement check compares differences.
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            mStepCount = (int) event.values[0];//获取手机自开机后遍历的步数
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
