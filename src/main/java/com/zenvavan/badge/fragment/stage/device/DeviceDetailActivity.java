/*
 * Shows a read-only summary of one device, passed in the launching intent under the key
 * deviceBean. It fills three labels and closes when the title bar's left button is tapped. The
 * bound text views must be set before init runs, because init writes to them directly.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;
import com.zenvavan.badge.fragment.stage.bean.DeviceBean;

public class DeviceDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.textDeviceId)
    TextView textDeviceId;
    @BindView(R.id.textStation)
    TextView textStation;
    @BindView(R.id.textName)
    TextView textName;

    private DeviceBean deviceBean;

    @Override
    protected void init() {
        //设置沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();
        // A missing extra yields null and leaves every label at its layout default. An extra of
        // another type would make the cast throw.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("deviceBean");
        if (deviceBean != null) {
            textDeviceId.setText(deviceBean.deviceName);
            // The name and station fall back to a fixed placeholder when null or empty, while the
            // device id is shown as it is, with no fallback.
            if (!TextUtils.isEmpty(deviceBean.nickName)){
                textName.setText(deviceBean.nickName);
            }else {
                textName.setText("未填写");
            }
            if (!TextUtils.isEmpty(deviceBean.postName)){
                textStation.setText(deviceBean.postName);
            }else {
                textStation.setText("未填写");
            }
        }

    }

    private void initTitleBar() {
        // Only the left button does anything, and clicks on the title and the right button are
        // ignored.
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_detail;
    }
}
