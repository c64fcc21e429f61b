// Stand-in for the JPush Android client (not served): its logger, on android.util.Log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
