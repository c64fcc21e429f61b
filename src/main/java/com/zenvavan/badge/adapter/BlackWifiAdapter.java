/*
 * Binds Wi-Fi scan entries to list rows through BaseQuickAdapter, which calls convert once per
 * visible row with its ScanResultEntity. Each row shows the network name (a fixed fallback when
 * the SSID is empty), the BSSID, the signal level in dBm and a four-step strength icon. Entries
 * flagged as black data draw their name and MAC in a highlight colour instead of the usual greys.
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
import com.zenvavan.badge.entity.ScanResultEntity;
import com.zenvavan.badge.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BlackWifiAdapter extends BaseQuickAdapter<ScanResultEntity, BaseViewHolder> {
    private Context mContext;
    private List<ScanResultEntity> data = new ArrayList<>();

    public BlackWifiAdapter(Context context, @Nullable List<ScanResultEntity> data) {
        super(R.layout.item_wifi_black, data);
        this.data = data;
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, ScanResultEntity resultEntity) {
        TextView textWifiName = holder.getView(R.id.textWifiName);
        TextView textMacAddress = holder.getView(R.id.textMacAddress);
        TextView textWifiLevel = holder.getView(R.id.textWifiLevel);
        ImageView imageWifiLevel = holder.getView(R.id.imageWifiLevel);
        // The scan result is read without a check, so every entity in the list must carry one.
        ScanResult info = resultEntity.scanResult;
        if (!TextUtils.isEmpty(info.SSID)) {
            textWifiName.setText(info.SSID);
        } else {
            textWifiName.setText("未知来源");
        }
        int currentChannel = NetworkUtils.getChannelByFrequency(info.frequency);
        textWifiLevel.setText(info.level + "dBm");
        textMacAddress.setText(info.BSSID);
        //计算wifi信号强度icon
        if (info.level < -77) {
            // The checks are strict less-than, from weakest to strongest: -80 dBm gives level_4,
            // exactly -77 drops to level_3, -60 gives level_2, and -55 or stronger gives level_1.
            imageWifiLevel.setImageResource(R.mipmap.level_4);
        } else if (info.level < -66) {
            imageWifiLevel.setImageResource(R.mipmap.level_3);
        } else if (info.level < -55) {
            imageWifiLevel.setImageResource(R.mipmap.level_2);
        } else {
            imageWifiLevel.setImageResource(R.mipmap.level_1);
        }
        // Both colours are set in each branch because row views are recycled, and a reused row
        // would otherwise keep the previous item's highlight.
        if (resultEntity.isBlackData) {
            textWifiName.setTextColor(0xffC3272B);
            textMacAddress.setTextColor(0xffC3272B);
        } else {
            textWifiName.setTextColor(0xff333333);
            textMacAddress.setTextColor(0xff666666);
        }
    }
}
