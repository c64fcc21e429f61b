/*
 * Shows scanned Bluetooth devices in the platform's two-line list item, with the name on the first
 * line and the MAC address on the second.
 */
package com.zenvavan.badge.fragment.stage.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 蓝牙扫描结果列表：一行一个设备，名称和 MAC 地址
 */
public class BleScanAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public BleScanAdapter(Context context, List<BluetoothDevice> data) {
        super(android.R.layout.simple_list_item_2, data);
    }

    /**
     * On Android 12 and later, getName() is permission-checked, so callers must hold the Bluetooth
     * connect permission before rows bind.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        TextView textName = helper.getView(android.R.id.text1);
        TextView textMac = helper.getView(android.R.id.text2);
        // A device that reports no name shows 未知设备.
        textName.setText(item.getName() == null ? "未知设备" : item.getName());
        textMac.setText(item.getAddress());
    }
}
