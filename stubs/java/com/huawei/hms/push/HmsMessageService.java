// Stand-in for Huawei HMS push (not served): the service apps subclass. Started with EXTRA_DATA it
// delivers a RemoteMessage to onMessageReceived, with EXTRA_TOKEN a new token to onNewToken.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String EXTRA_DATA = "com.huawei.push.msg.data";
    public static final String EXTRA_TOKEN = "com.huawei.push.token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_TOKEN)) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN), intent.getExtras());
        }
        if (intent != null && intent.hasExtra(EXTRA_DATA)) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra(EXTRA_DATA)));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
        onNewToken(token);
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
