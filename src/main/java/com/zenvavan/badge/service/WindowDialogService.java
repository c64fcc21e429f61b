/*
 * Each service instance holds at most one dialog, so repeated start commands only return while it
 * exists. The dialog attaches to the top tracked activity when there is one; otherwise it uses the
 * service context as an overlay window. Confirming clears the stored session values, finishes the
 * tracked activities, relaunches the launcher activity in a fresh task and stops the service.
 */
package com.zenvavan.badge.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import com.zenvavan.badge.utils.ActivityStackManager;
import com.zenvavan.badge.utils.SPHelper;

/**
 * Started whenever a request answers 401. Shows one "login expired" prompt however often it is
 * started; confirming clears the session and opens the login through the app's launch intent.
 */
public class WindowDialogService extends Service {

    /**
     * Set on the first start and never reset to null, so it blocks new prompts until the service
     * is destroyed.
     */
    private AlertDialog dialog;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (dialog == null) {
            Activity top = ActivityStackManager.getInstance().getTopActivity();
            Context context = top != null ? top : this;
            dialog = new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("登录已失效，请重新登录")
                    .setCancelable(false)
                    .setPositiveButton("确定", (d, which) -> relogin())
                    .create();
            // A dialog on the service context has no activity window, so it needs its own window
            // type: application overlay from Android O on, phone type before. Either needs the
            // draw-over-other-apps permission.
            if (top == null) {
                dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            }
            dialog.show();
        }
        // Not restarted if the process is killed; the prompt returns only when a new 401 starts
        // the service.
        return START_NOT_STICKY;
    }

    private void relogin() {
        SPHelper.setToken("");
        SPHelper.setPassword("");
        SPHelper.setUserId(0L);
        SPHelper.setTenantId(0);
        SPHelper.setAccountHasPermission(false);
        SPHelper.setProjectId("");
        SPHelper.setProjectName("");
        SPHelper.setIsTestModel(false);
        SPHelper.setNickname("");
        // The launch intent is fetched before the activities are finished. When it is null, the
        // app is only closed.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        ActivityStackManager.getInstance().finishAllActivity();
        if (intent != null) {
            // NEW_TASK is required to start an activity from a service; CLEAR_TASK drops whatever
            // was left of the old task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Stopping leads to onDestroy, which dismisses the dialog if it is still showing.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
