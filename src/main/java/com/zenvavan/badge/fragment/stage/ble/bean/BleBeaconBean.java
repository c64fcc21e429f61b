/*
 * Serializable record of one beacon device with public string fields. The list adapter reads
 * address, installDate, deviceName, nickName and resourceNamePath from it.
 */
package com.zenvavan.badge.fragment.stage.ble.bean;

import java.io.Serializable;

/** 蓝牙beacon实体类
 */

public class BleBeaconBean implements Serializable {
    public String resourceNamePath;
    public String projectId;
    public String nickName;
    public String iotId;
    public String resourceId;
    public String productKey;
    public String deviceName;
    public String resourceName;
    public String address;
    public String installDate;
}
