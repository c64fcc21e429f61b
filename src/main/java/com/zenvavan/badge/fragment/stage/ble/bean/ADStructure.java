package com.zenvavan.badge.fragment.stage.ble.bean;

import java.io.Serializable;

/**
 * One AD structure of a BLE advertisement: its length byte, "0x" + type byte and "0x" + data
 * bytes, as BluetoothUtils.parseBleADData cuts them.
 */
public class ADStructure implements Serializable {
    public int length;
    public String type;
    public String data;

    public ADStructure(int length, String type, String data) {
        this.length = length;
        this.type = type;
        this.data = data;
    }
}
