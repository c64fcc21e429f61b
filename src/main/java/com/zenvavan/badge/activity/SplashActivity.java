/*
 * Entry screen that slides its content up, then after a further delay routes the user to the
 * login, point or main screen. It forwards five launch extras (jobId, isHistory, toTrends,
 * handleOrder, messageId) to whichever screen it opens. onCreate reads these extras (onNewIntent
 * refreshes them) and calls init, which stores screen sizes, starts the animation and fetches the
 * Huawei push ID and token. When the animation ends without being canceled, jumpToMain posts
 * skipToMain after one more second. onPause cancels both the animation and that post, and onResume
 * starts the animation again, so navigation only happens while the screen stays visible.
 */
package com.zenvavan.badge.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.zenvavan.badge.R;
import com.zenvavan.badge.alive.AppStatusManager;
import com.zenvavan.badge.fragment.module.point.PointActivity;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.ScreenUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private boolean handleOrder;
    private String messageId;
    private ObjectAnimator alphaAnimIn;
    private String jobId;
    /**
     * Used both as the slide length and as the extra wait in jumpToMain: 1000 ms of animation plus
     * 1000 ms of delay, about 2 s before the next screen opens.
     */
    private final int ANIMATOR_DURATION = 1000;
    private LinearLayout splash_view;
    private final String ANIMATOR_STYLE = "translationY";
    /**
     * translationY runs from 110 px below its place to 0, so the view slides up into position.
     */
    private final float ANIMATOR_VALUE_START = 110f;
    private final float ANIMATOR_VALUE_END = 0f;
    private boolean isHistory = true;
    private boolean toTrends;
    /**
     * Tied to the main looper, so skipToMain runs on the UI thread, and
     * removeCallbacksAndMessages(null) in onPause can drop a pending jump.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private boolean animCanceled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A MAIN/LAUNCHER intent reaching a splash that is not the task root means the app's task
        // already exists. Finishing here brings that task forward instead of running the splash
        // and login flow again.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        jobId = getIntent().getStringExtra("jobId");
        // isHistory defaults to true and the other boolean flags to false when the extra is
        // absent.
        isHistory = getIntent().getBooleanExtra("isHistory", true);
        toTrends = getIntent().getBooleanExtra("toTrends", false);
        handleOrder = getIntent().getBooleanExtra("handleOrder", false);
        messageId = getIntent().getStringExtra("messageId");
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the refreshed extras, not the ones
        // from the first launch, are the values skipToMain forwards.
        setIntent(intent);
        jobId = getIntent().getStringExtra("jobId");
        isHistory = getIntent().getBooleanExtra("isHistory", true);
        toTrends = getIntent().getBooleanExtra("toTrends", false);
        handleOrder = getIntent().getBooleanExtra("handleOrder", false);
        messageId = getIntent().getStringExtra("messageId");
    }

    protected void init() {
        // Screen sizes are saved to SPHelper first, before anything else in init, for other
        // screens to read.
        SPHelper.setScreenWidth(ScreenUtils.getScreenWidth(this));
        SPHelper.setScreenHeight(ScreenUtils.getScreenHeight(this));
        SPHelper.setScreenHeightMax(ScreenUtils.getScreenHeightMax(this));

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
        splash_view = findViewById(R.id.splash_view);
        alphaAnimIn = ObjectAnimator.ofFloat(splash_view, ANIMATOR_STYLE, new float[]{ANIMATOR_VALUE_START, ANIMATOR_VALUE_END});
        alphaAnimIn.setDuration(ANIMATOR_DURATION);
        alphaAnimIn.start();
        alphaAnimIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The flag is cleared on each restart so an earlier cancel does not block the next
                // onAnimationEnd.
                animCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!animCanceled) {
                    jumpToMain();
                }
            }
        });

        getHuaweiPushAaid();
        getHuaweiPushToken();
    }

    private void getHuaweiPushAaid() {
        try {
            HmsInstanceId.getInstance(this).getId();
        } catch (Exception e) {
        }
    }

    private void getHuaweiPushToken() {
        // getToken blocks while it contacts the push service, so the token fetch and topic
        // subscription run on a separate thread, off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(SplashActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(SplashActivity.this).getToken(appId, "HCM");
                    // The token is only persisted to SPHelper; nothing in this screen reads it
                    // back.
                    SPHelper.setHuaweiPushToken(token);
                    /**订阅主题*/
                    HmsMessaging hms = HmsMessaging.getInstance(getApplicationContext());
                    Task<Void> task = hms.subscribe("PUSH_REMOTE_CONFIG");
                    task.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                        }
                    });
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause the animator has been canceled, so isStarted is false and the slide starts
        // again. Its end then calls jumpToMain, which re-posts the jump removed in onPause.
        if (alphaAnimIn != null && !alphaAnimIn.isStarted()) {
            alphaAnimIn.start();
        }
    }

    private void checkAndRequestPermission() {

        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_WIFI_STATE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            jumpToMain();
                        } else {
                            Toasty.info(SplashActivity.this, "被永久拒绝授权，请手动授予相机，文件读写权限", Toasty.LENGTH_SHORT, true).show();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toasty.info(SplashActivity.this, "被永久拒绝授权，请手动授予相机，文件读写权限", Toasty.LENGTH_SHORT, true).show();
                        } else {
                            Toasty.info(SplashActivity.this, "获取相机，文件读写权限失败", Toasty.LENGTH_SHORT, true).show();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancel() on a running animator also fires onAnimationEnd, but the cancel flag keeps it
        // from calling jumpToMain; onResume starts the animation again.
        if (alphaAnimIn != null) {
            alphaAnimIn.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (alphaAnimIn != null) {
            alphaAnimIn.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splash_view != null) {
            splash_view.clearAnimation();
        }

        if (alphaAnimIn != null) {
            alphaAnimIn.cancel();
            // Listeners are removed after cancel, so the cancel/end callbacks of this last cancel
            // can still run, but no later callback can call jumpToMain on a destroyed activity.
            alphaAnimIn.removeAllListeners();
            alphaAnimIn = null;
        }
    }


    public void jumpToMain() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipToMain();
            }
        }, ANIMATOR_DURATION);
    }

    private void skipToMain() {
        Intent intent = null;
        // An empty stored token or a missing account permission sends the user to
        // LoginWebActivity. Otherwise user type 2 opens PointActivity and any other type opens
        // MainNewActivity.
        if (TextUtils.isEmpty(SPHelper.getToken()) || !SPHelper.getAccountHasPermission()) {
            intent = new Intent(this, LoginWebActivity.class);
        } else {
            if(SPHelper.getUserType()==2){
                intent = new Intent(this, PointActivity.class);
            } else {
                intent = new Intent(this, MainNewActivity.class);
            }
        }
        intent.putExtra("jobId", jobId);
        intent.putExtra("isHistory", isHistory);
        intent.putExtra("toTrends", toTrends);
        intent.putExtra("handleOrder", handleOrder);
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        // The app status is set to 1 in AppStatusManager just before this screen closes itself.
        AppStatusManager.getInstance().setAppStatus(1);
        finish();
    }

}
