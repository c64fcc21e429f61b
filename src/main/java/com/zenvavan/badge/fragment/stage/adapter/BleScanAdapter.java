package com.zenvavan.badge.fragment.stage.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;

import java.util.List;

/**
 * The Bluetooth devices found by a scan: name and MAC address.
 */
public class BleScanAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public BleScanAdapter(Context context, @Nullable List<BluetoothDevice> data) {
        super(R.layout.item_ble_scan, data);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void convert(BaseViewHolder holder, BluetoothDevice device) {
        TextView textBleName = holder.getView(R.id.textBleName);
        TextView textBleAddress = holder.getView(R.id.textBleAddress);
        textBleName.setText(device.getName());
        textBleAddress.setText(device.getAddress());
    }
}
