/*
 * Shows the app version and opens the user agreement or privacy policy in WebActivity. init()
 * styles the bars white with dark icons and makes the title bar's back button finish the screen.
 * It then writes the version and wires each rule link to skipToWeb with its index and URL.
 */
package com.zenvavan.badge.fragment.stage.about;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;
import com.zenvavan.badge.fragment.v2.rule.WebActivity;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.utils.Utils;

/**
 * 关于我们: the app's version and the user agreement and privacy policy pages.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        // The title bar is found directly rather than through a bound field.
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        TextView textVersion = findViewById(R.id.textVersion);
        // The version name gets a V prefix, so a version name of 2.1 shows as V2.1.
        textVersion.setText("V" + Utils.getVersionName(this));
        // 索引 0用户协议 1隐私政策, as on the login screen
        findViewById(R.id.textRule1).setOnClickListener(v -> skipToWeb(0, ApiConfig.USER_AGREEMENT_URL));
        findViewById(R.id.textRule2).setOnClickListener(v -> skipToWeb(1, ApiConfig.PRIVACY_POLICY_URL));
    }

    /**
     * Passes the page index and URL to WebActivity as the index and loadUrl extras.
     */
    private void skipToWeb(int index, String loadUrl) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("loadUrl", loadUrl);
        startActivity(intent);
    }
}
