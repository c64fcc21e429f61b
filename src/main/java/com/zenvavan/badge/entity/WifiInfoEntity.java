/*
 * Records one Wi-Fi sighting: a location id, the access point's MAC address, signal level, SSID,
 * block name and id, and a creation time.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;

public class WifiInfoEntity implements Serializable {

    public long locationId;
    public String wifiMacAddress;
    public int wifiLevel;
    public String ssid;
    public String block;
    public String blockId;
    public String createTime;

    @Override
    public String toString() {
        // Leaves out block and blockId, so records from different blocks with the other fields
        // equal print the same.
        return "WifiInfoEntity{" +
                "locationId=" + locationId +
                ", wifiMacAddress='" + wifiMacAddress + '\'' +
                ", wifiLevel=" + wifiLevel +
                ", ssid='" + ssid + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
