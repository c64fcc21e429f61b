/*
 * Pairs a Bluetooth device with a signal reading and a display flag.
 */
package com.zenvavan.badge.fragment.stage.ble.bean;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    public BluetoothDevice device;
    public int rssi;
    public boolean isShown = false;
}
