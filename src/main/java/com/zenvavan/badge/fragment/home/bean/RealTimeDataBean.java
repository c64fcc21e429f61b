/*
 * One real-time location record for a person and device, with position, signal, credibility and
 * selection state.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class RealTimeDataBean implements Serializable {
    public String resourceId;
    public String resourceName;
    public int resourceType;
    public String iotId;
    public String deviceId;
    public int isRegion;
    public String name;
    public String positionName;
    public String postName;
    public int positionId;
    public int positionType;
    public double latitude;
    public double longitude;
    public long createTime;
    /**
     * status defaults to the string "1" when it is not set.
     */
    public String status = "1";
    public long deviceTimestamp;
    public int signal;
    public int signalType;
    /**
     * A boxed Integer, so it can be null when absent, unlike the int fields that default to 0;
     * unboxing a null throws.
     */
    public Integer personType;

    public int isCredible;

    public boolean isSelected = false;
}
