/*
 * Runs a timed signal check for one badge device while watching that the user stays still. After
 * the activity-recognition permission is granted, it polls the presenter for signal strength every
 * 15 seconds, shows a loading dialog, and registers a step-counter listener if the device has that
 * sensor. When the dialog reports that its progress has ended, it opens SignalInstallActivity and
 * finishes with RESULT_OK. More than 10 steps or any request error shows an error dialog that
 * exits the check. A reading below 13 stops polling and reveals the result panel. resetDialog is
 * the shared teardown that stops polling and the dialog's timer.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.DetectSignalLoadingDialog;
import com.zenvavan.badge.dialog.SignalDetectErrorDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.interfaces.OnProgressDismissListener;
import com.zenvavan.badge.mvp.contract.SignalDeployContract;
import com.zenvavan.badge.mvp.presenter.SignalDeployPresenter;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class SignalDetectActionActivity extends BaseMvpActivity<SignalDeployPresenter> implements SignalDeployContract.View, SensorEventListener {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutDetectResult)
    LinearLayout layoutDetectResult;
    @BindView(R.id.btnBack)
    TextView btnBack;


    /**
     * The only runtime permission requested; it gates step counting and the whole check.
     */
    String permissionArr[] = new String[]{
            Permission.ACTIVITY_RECOGNITION,
    };

    private SensorManager mSensorMgr;
    /**
     * The step count from the first sensor event, used as the baseline that later counts are
     * measured against.
     */
    private int firstStepCount;
    private boolean isFirstGetCount = true;

    /**
     * Bound to the main looper, so each poll and its rescheduling run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String deviceId;
    private SignalInfoBean.SignalInstallBean installBean;

    private DetectSignalLoadingDialog detectSignalLoadingDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_signal_detect_action;
    }

    @Override
    protected void init() {
        mPresenter = new SignalDeployPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true).init();

        // Both values come from the launching Intent: deviceId is used in every strength request,
        // and installBean is passed on to SignalInstallActivity.
        deviceId = getIntent().getStringExtra("deviceId");
        installBean = (SignalInfoBean.SignalInstallBean) getIntent().getSerializableExtra("installBean");

        initTitleBar();

        mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);

        initPermission();
    }

    private void initPermission() {
        XXPermissions.with(this)
                .permission(permissionArr)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Polling and the loading dialog start only when every requested
                        // permission is granted; a partial grant shows a warning and closes the
                        // screen.
                        if (all) {
                            // Posting, rather than calling run directly, sends the first request
                            // on the next loop pass; after that the runnable reschedules itself.
                            handler.post(runnableDetectSignal);

                            //弹出加载Dialog
                            showLoadingProgressDialog();
                            // Without a step-counter sensor no listener is registered, and the
                            // check runs with no movement detection.
                            Sensor sensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                            if (sensor != null) {
                                mSensorMgr.registerListener(SignalDetectActionActivity.this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                            }
                        } else {
                            Toasty.warning(SignalDetectActionActivity.this, "未获取计步权限，无法正常检测信号").show();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is set when the permission is permanently denied, so the message
                        // asks the user to grant it by hand; both branches then finish.
                        if (never) {
                            Toasty.warning(SignalDetectActionActivity.this, "未获取计步权限，无法正常检测信号，请手动授予权限").show();
                        } else {
                            Toasty.warning(SignalDetectActionActivity.this, "未获取计步权限，无法正常检测信号").show();
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops polling, the dialog timer and step events before the activity goes away.
        resetDialog();
        if (mSensorMgr != null) {
            mSensorMgr.unregisterListener(SignalDetectActionActivity.this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // A step counter reports the total steps since the last reboot, so movement is
            // measured as the difference from the first reading. For example, a baseline of 500
            // and a later reading of 511 give 11, which is more than 10 and fails the check; a
            // reading of 510 does not.
            int stepCount = (int) event.values[0];
            if (isFirstGetCount) {
                isFirstGetCount = false;
                firstStepCount = stepCount;
            } else {
                if (stepCount - firstStepCount > 10) {
                    if (mSensorMgr != null) {
                        // Unregistering first means the error dialog is shown once, not again on
                        // every later step event.
                        mSensorMgr.unregisterListener(SignalDetectActionActivity.this);
                    }
                    showBadgeExceptionDialog("信号检测期间禁止走动，请重新检测");
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Each run sends one strength request and schedules the next run 15000 ms (15 seconds) later.
     * The loop ends only when removeCallbacks is called, in resetDialog or in the dialog dismissal
     * handler.
     */
    Runnable runnableDetectSignal = new Runnable() {
        @Override
        public void run() {
            mPresenter.getBadgeSignalStrength("0" + deviceId);
            handler.postDelayed(runnableDetectSignal, 15000);
        }
    };

    @OnClick({R.id.btnBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        }
    }

    private void showLoadingProgressDialog() {
        detectSignalLoadingDialog = new DetectSignalLoadingDialog(this, R.style.loadingDialog);
        detectSignalLoadingDialog.setCancelable(false);

        // The dialog calls this when its progress runs out. The handler stops polling, closes the
        // dialog and treats the timed check as passed.
        detectSignalLoadingDialog.setOnProgressDismissListener(new OnProgressDismissListener() {
            @Override
            public void onProgressDismiss() {
                //检测时长完成
                handler.removeCallbacks(runnableDetectSignal);
                detectSignalLoadingDialog.dismiss();
                detectSuccessOption();

            }
        });

        detectSignalLoadingDialog.show();
    }

    /**
     * Passes the same installBean on to SignalInstallActivity, then returns RESULT_OK to this
     * screen's caller and closes this screen.
     */
    private void detectSuccessOption() {
        Intent intent = new Intent(this, SignalInstallActivity.class);
        intent.putExtra("installBean", installBean);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Stops the polling loop, then cancels the loading dialog's timer before dismissing it.
     */
    private void resetDialog() {
        handler.removeCallbacks(runnableDetectSignal);
        if (detectSignalLoadingDialog != null) {
            detectSignalLoadingDialog.cancelTimer();
            detectSignalLoadingDialog.dismiss();
        }
    }

    private void showBadgeExceptionDialog(String msg) {
        // Polling and the loading dialog are torn down first, so no further request or progress
        // callback runs behind the error dialog.
        resetDialog();
        SignalDetectErrorDialog signalDetectErrorDialog = new SignalDetectErrorDialog(SignalDetectActionActivity.this, R.style.commonDialog);
        signalDetectErrorDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                // The error dialog cannot be cancelled, so confirming it is the only way out, and
                // confirming closes this screen.
                finish();
            }
        });
        signalDetectErrorDialog.setCancelable(false);
        signalDetectErrorDialog.show();
        signalDetectErrorDialog.setDialogContent(msg);
        signalDetectErrorDialog.setDialogConfirmText("退出检测");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // An OK result for request 1000 is passed back to this screen's caller with RESULT_OK.
            if (requestCode == 1000) {
                setResult(RESULT_OK);
                finish();
            }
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
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String s) {
        // Any server error ends the check through the same error dialog as excess walking.
        showBadgeExceptionDialog(s);
    }

    @Override
    public void onNetError(String s) {
        // Shows the server message when a network connection exists, and otherwise a fixed
        // network-error message.
        if (Utils.isNetworkConnected(this)) {
            showBadgeExceptionDialog(s);
        } else {
            showBadgeExceptionDialog("网络异常，请稍后重试");
        }
    }

    @Override
    public void onGetSignalInfoListSuccess(BaseObjectEntity<SignalInfoBean> baseObjectEntity) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity) {

    }

    @Override
    public void onGetBuildingListError(String s) {

    }

    @Override
    public void onInstallSignalDeviceSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetBadgeSignalStrengthSuccess(BaseObjectEntity<String> baseObjectEntity) {
        // Null responses and empty data are ignored, and polling continues.
        if (baseObjectEntity != null) {
            String dbmStr = baseObjectEntity.data;
            if (!TextUtils.isEmpty(dbmStr)) {
                int rssi = Integer.parseInt(dbmStr);
                // Only values below 13 end the check here. For example, "9" stops polling and the
                // step listener and shows the result panel and back button, while "13" or more
                // leaves polling running for the next 15 second cycle.
                if (rssi < 13) {
                    //信号检测成功
                    resetDialog();
                    if (mSensorMgr != null) {
                        mSensorMgr.unregisterListener(SignalDetectActionActivity.this);
                    }
                    layoutDetectResult.setVisibility(View.VISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
