/*
 * Plain serializable holder for one device record: ids, install time, coordinates, status, names
 * and the area and resource path it belongs to. It has no behavior, and every field is read and
 * written directly.
 */
package com.zenvavan.badge.fragment.v2.stage.bean;

import java.io.Serializable;

public class BeaconBean implements Serializable {

    public String id;
    public String projectId;
    public String deviceName;
    public long installDate;
    public String iotId;
    public String productKey;
    public String address;
    public double latitude;
    public double longitude;
    public String nickName;
    public int status;
    public String aliasName;
    public String firstResourceId;
    public String resourceId;
    public String resourceName;
    public String resourceNamePath;
    public String beaconAreaName;
    public int areaType;
}
