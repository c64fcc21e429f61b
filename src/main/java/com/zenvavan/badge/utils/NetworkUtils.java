/*
 * Two stateless helpers: one reports whether the phone's current data network type is 5G NR, and
 * the other maps a Wi-Fi centre frequency in MHz to its channel number.
 */
package com.zenvavan.badge.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

public class NetworkUtils {
    /**
     * 判断手机网络是否5G打开
     */
    public static boolean isOpen5gNetwork(Context context) {
        // Without READ_PHONE_STATE the method answers false and never calls getNetworkType, which
        // needs that permission.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if(telephonyManager.getNetworkType()== TelephonyManager.NETWORK_TYPE_NR){
               return  true;
            }
        }
        return false;
    }

    /**
     * Covers 2.4 GHz channels 1 to 14 and the 5 GHz channels 149 to 165. For 2412 to 2472 the
     * channel is (f - 2407) / 5, so 2437 gives 6. For the 5 GHz entries it is (f - 5000) / 5, so
     * 5745 gives 149. Any other value, such as 5180, returns -1.
     */
    public static int getChannelByFrequency(int frequency) {
        switch (frequency) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
            // 5 GHz bands
            case 5745:
                return 149;
            case 5765:
                return 153;
            case 5785:
                return 157;
            case 5805:
                return 161;
            case 5825:
                return 165;

            default:
                return -1; // 未知频率或不支持的信道
        }
    }
}
