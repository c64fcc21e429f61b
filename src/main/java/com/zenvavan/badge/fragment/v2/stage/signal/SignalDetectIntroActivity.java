/*
 * Shows the instructions for signal-strength detection and runs a two-step flow. Once the camera
 * permission is granted, a scan screen opens. The device id it returns is passed, with the install
 * record received in the launch intent, to the detection screen. Results come back through
 * onActivityResult, keyed by request codes 1000 (scan) and 2000 (detection), and a successful
 * detection closes this screen as well. The presenter is attached in init so the view contract's
 * loading and error callbacks can show dialogs and toasts.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;
import com.zenvavan.badge.mvp.contract.SignalDeployContract;
import com.zenvavan.badge.mvp.presenter.SignalDeployPresenter;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class SignalDetectIntroActivity extends BaseMvpActivity<SignalDeployPresenter> implements SignalDeployContract.View {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textDetectIntro)
    TextView textDetectIntro;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_signal_detect_intro;
    }
    /**
     * Install record read from the launching intent in init; it is only carried forward to the
     * detection screen, so it stays null if the caller put no such extra.
     */
    private SignalInfoBean.SignalInstallBean installBean;
    @Override
    protected void init() {
        mPresenter = new SignalDeployPresenter();
        mPresenter.attachView(this);
        // Status and navigation bars are made white with dark icons, and fitsSystemWindows keeps
        // the layout below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white)
                .statusBarColor(R.color.white).fitsSystemWindows(true).init();
        installBean = (SignalInfoBean.SignalInstallBean) getIntent().getSerializableExtra("installBean");
        initTitleBar();
        initDetectIntro();
    }

    /**
     * Span offsets 9–18 and 20–26 are character indices into the literal below, with the end
     * excluded, so any change to the text must move them too; each range gets red colour, bold and
     * underline.
     */
    private void initDetectIntro() {
        String text = "请携带一块工牌，在到达收发器安装位置后，保持工牌开机，然后扫描工牌二维码进行信号强度检测。";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The colour spans use EXCLUSIVE_INCLUSIVE while bold and underline use
        // INCLUSIVE_INCLUSIVE; the difference only matters if text is later inserted at a span
        // edge, and the builder is not edited after the text is set.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 9, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), 9, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), 20, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new UnderlineSpan(),9, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new UnderlineSpan(),20, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textDetectIntro.setText(style);
    }

    @OnClick({
            R.id.btnScan
    })
    public void onViewClicked(View view) {
        // The generated binding class routes only the scan button to this handler.
        if (view.getId() == R.id.btnScan) {
            scan();
        }
    }


    private void scan() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; since only
                        // the camera is requested, the scan starts then and otherwise nothing
                        // happens.
                        if (all) {
                            Intent intent = new Intent(SignalDetectIntroActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(intent, 1000);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the user chose not to be asked again, so only the system
                        // settings can still grant access; a plain denial gets a generic failure
                        // toast instead.
                        if (never) {
                            Toasty.warning(SignalDetectIntroActivity.this, "被永久拒绝授权，请手动授予相机权限").show();
                        }else {
                            Toasty.warning(SignalDetectIntroActivity.this, "获取相机权限失败").show();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either screen are ignored, and this screen stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    // The capture screen must put the scanned id under "deviceId"; the value is
                    // forwarded unchanged together with installBean.
                    String deviceId = data.getStringExtra("deviceId");
                    Intent intent = new Intent(SignalDetectIntroActivity.this, SignalDetectActionActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("installBean",installBean);
                    // Starting the detection screen for a result lets a successful detection also
                    // close this intro, so the user returns past it.
                    startActivityForResult(intent, 2000);
                    break;
                }
                case 2000:
                    finish();
                    break;
            }
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                // The back arrow on the title bar closes the screen without setting a result.
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            @Override
            public void onRightClick(View titleBar) {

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
    public void onError(String err) {
        Toasty.error(this, err, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String err) {
        // When the device is online, the error text passed in is shown; offline, a fixed network
        // message replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, err, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * The shared contract's data callbacks take no action on this screen.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> data) {

    }

    @Override
    public void onGetSignalInfoListSuccess(BaseObjectEntity<SignalInfoBean> data) {

    }

    @Override
    public void onGetBuildingListError(String err) {

    }

    @Override
    public void onGetBadgeSignalStrengthSuccess(BaseObjectEntity<String> data) {

    }

    @Override
    public void onInstallSignalDeviceSuccess(BaseObjectEntity data) {

    }
}
