/*
 * One GPS fix from a device, with the raw lat/lng and the corrected pair side by side, the
 * timestamp as a string, and gpsNum.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class GpsTrackBean implements Serializable {
    public String deviceId;
    public String iotId;
    public double lat;
    public double lng;
    public double latCorrected;
    public double lngCorrected;
    public String deviceTimestamp;
    public int gpsNum;
}
