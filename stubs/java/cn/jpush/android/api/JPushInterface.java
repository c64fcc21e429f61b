// Stand-in for the JPush Android client (not served): init registers this install once under a
// random id kept in SharedPreferences; getRegistrationID returns it ("" before init).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String KEY = "registration_id";

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY)) {
            prefs.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
