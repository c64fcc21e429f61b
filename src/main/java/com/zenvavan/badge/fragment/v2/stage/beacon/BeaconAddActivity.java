/*
 * Screen that registers a beacon device for one area. The caller passes the area's "id" and
 * "beaconAreaName" extras, the user scans a code to get the device id, and confirming sends it
 * through BeaconPresenter.installBeacon. Control runs from scan() to CustomCaptureActivity to
 * onActivityResult, which fills deviceId, then from doConfirm() through the presenter to
 * onInstallBeaconSuccess, which returns RESULT_OK and closes. The list, area-divide and uninstall
 * callbacks of BeaconContract.View are left empty here.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.presenter.BeaconPresenter;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconAddActivity extends BaseMvpActivity<BeaconPresenter>
        implements BeaconContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textDeviceId)
    TextView textDeviceId;
    @BindView(R.id.layoutScan)
    LinearLayout layoutScan;

    /**
     * id and beaconAreaName come from the launching intent in init. deviceId stays null until a
     * scan returns, and doConfirm sends nothing while it is empty.
     */
    private String id, beaconAreaName, deviceId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_beacon_add;
    }

    @Override
    protected void init() {
        // doConfirm calls mPresenter, so the presenter must be created and attached here.
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // Either extra may be missing, which leaves the title or id null; id is put into the
        // request as it is.
        id = getIntent().getStringExtra("id");
        beaconAreaName = getIntent().getStringExtra("beaconAreaName");

        initTitleBar();
    }

    private void initTitleBar() {
        //初始化Titlebar
        mTitleBar.setTitle(beaconAreaName);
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

    @OnClick({R.id.layoutScan,R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutScan:
                scan();
                break;
            case R.id.btnConfirm:
                doConfirm();
                break;
        }
    }

    /**
     * Camera permission is requested through XXPermissions on every tap. The scanner starts only
     * when all requested permissions are granted and ClickUtils.isFastClickScan() returns true.
     */
    private void scan() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (ClickUtils.isFastClickScan()) {
                                Intent intent = new Intent(BeaconAddActivity.this,
                                        CustomCaptureActivity.class);
                                // Request code 2000 ties this launch to the matching check in
                                // onActivityResult.
                                startActivityForResult(intent, 2000);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true after a permanent denial, so the message asks the user to
                        // grant camera permission manually; otherwise it only reports that the
                        // request failed.
                        if (never) {
                            Toasty.warning(BeaconAddActivity.this,
                                            "被永久拒绝授权，请手动授予相机权限")
                                    .show();
                        } else {
                            Toasty.warning(BeaconAddActivity.this,
                                            "获取相机权限失败")
                                    .show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2000 updates deviceId, so a cancelled scan
        // keeps any earlier value. A result without a "deviceId" extra sets it to null and blanks
        // the text.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2000) {
                deviceId = data.getStringExtra("deviceId");
                textDeviceId.setText(deviceId);
            }
        }
    }

    private void doConfirm() {
        // A null or empty deviceId shows a warning and returns without a request.
        if(TextUtils.isEmpty(deviceId)){
            Toasty.warning(this, "请扫码添加信标设备Id").show();
            return;
        }
        try {
            // id is the area id from the intent, deviceName carries the scanned code, productKey
            // is the fixed Constants value and projectId comes from SPHelper.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            jsonObject.put("deviceName",deviceId);
            jsonObject.put("productKey",Constants.DEFAULT_BEACON_PRODUCT_KEY);
            jsonObject.put("projectId", SPHelper.getProjectId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.installBeacon(requestBody);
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
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // While the device is online the given message is shown; offline, a fixed network-error
        // message replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetBuildingListSuccess(
            BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetAreaDivideListSuccess(
            BaseObjectEntity<List<AreaDivideBean>> entity) {

    }

    @Override
    public void onGetBeaconAreaListSuccess(
            BaseObjectEntity<List<BeaconBean>> entity) {

    }

    /**
     * RESULT_OK is set before finish so the launching screen learns that the install succeeded.
     */
    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity entity) {
        Toasty.success(this, "添加成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(
            BaseObjectEntity<AreaDivideAndBeaconBean> entity) {

    }
}
