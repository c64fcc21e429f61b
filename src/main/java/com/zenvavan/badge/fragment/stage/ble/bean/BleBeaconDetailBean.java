/*
 * Serializable record of one beacon's details, with the same fields as BleBeaconBean except the
 * install date.
 */
package com.zenvavan.badge.fragment.stage.ble.bean;

import java.io.Serializable;

public class BleBeaconDetailBean implements Serializable {
    public String resourceNamePath;
    public String projectId;
    public String nickName;
    public String iotId;
    public String resourceId;
    public String productKey;
    public String deviceName;
    public String resourceName;
    public String address;
}
