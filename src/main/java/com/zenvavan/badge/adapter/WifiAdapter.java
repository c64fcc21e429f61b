/*
 * Binds raw ScanResult entries to Wi-Fi list rows. Each row shows the network name (a fixed
 * fallback for an empty SSID), the BSSID, the signal level with the channel number taken from the
 * frequency, and a four-step strength icon. It also offers a free-space path-loss distance
 * estimate from level and frequency.
 */
package com.zenvavan.badge.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
    private Context mContext;
    private List<ScanResult> data = new ArrayList<>();

    public WifiAdapter(Context mContext, @Nullable List<ScanResult> data) {
        super(R.layout.item_wifi_info, data);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanResult info) {
        TextView textWifiName = holder.getView(R.id.textWifiName);
        TextView textMacAddress = holder.getView(R.id.textMacAddress);
        TextView textWifiLevel = holder.getView(R.id.textWifiLevel);
        ImageView imageWifiLevel = holder.getView(R.id.imageWifiLevel);
        if (!TextUtils.isEmpty(info.SSID)) {
            textWifiName.setText(info.SSID);
        } else {
            textWifiName.setText("未知来源");
        }
        int currentChannel = NetworkUtils.getChannelByFrequency(info.frequency);
        calculateDistance(info.level, info.frequency);
        // Level and channel share one text view, so the channel lookup must run before this line.
        textWifiLevel.setText(info.level + "dBm  " + "信道：" + currentChannel);
        textMacAddress.setText(info.BSSID);
        //计算wifi信号强度icon
        if (info.level < -77) {
            // Same cut points as the black-list rows: exactly -66 dBm gives level_2, -56 also
            // gives level_2, and -55 gives level_1.
            imageWifiLevel.setImageResource(R.mipmap.level_4);
        } else if (info.level < -66) {
            imageWifiLevel.setImageResource(R.mipmap.level_3);
        } else if (info.level < -55) {
            imageWifiLevel.setImageResource(R.mipmap.level_2);
        } else {
            imageWifiLevel.setImageResource(R.mipmap.level_1);
        }
    }

    //距离计算公式
    public double calculateDistance(double signalLevelInDb, double freqInMHz) {
        // Distance in metres is 10^((27.55 − 20·log10(f) + |level|)/20). For -60 dBm at 2412 MHz,
        // 20·log10(2412) ≈ 67.65, so the exponent is about 0.995, or roughly 9.9 m. The absolute
        // value ignores the level's sign.
        double exp = (27.55 - (20 * Math.log10(freqInMHz)) + Math.abs(signalLevelInDb)) / 20.0;
        return Math.pow(10.0, exp);
    }
}
