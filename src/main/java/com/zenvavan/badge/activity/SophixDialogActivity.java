/*
 * Dialog-style screen that shows the activity_sophix layout. Its init does nothing. The single
 * bound click handler, for the restart text, only closes the screen.
 */
package com.zenvavan.badge.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;

public class SophixDialogActivity extends BaseActivity {

    @Override
    protected void init() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sophix;
    }

    @OnClick(R.id.textRestartApp)
    public void onViewClicked(View view) {
        // The switch maps the one id bound by @OnClick; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.textRestartApp:
                finish();
                break;
        }
    }

    private void doRestartApp() {
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
