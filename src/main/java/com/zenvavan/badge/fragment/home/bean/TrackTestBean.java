/*
 * One track point with a block name, timestamps as strings, and a GPS message holding coordinates
 * and gpsNum.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class TrackTestBean implements Serializable {
    public String block;
    public GpsMessageDTO gpsMessageDTO;
    public String deviceTimestamp;
    public String deviceEntryTimestamp;

    /**
     * Both nested classes are inner, so each instance keeps a reference to an enclosing
     * TrackTestBean.
     */
    public class GpsMessageDTO implements Serializable {
        public LatLngDTO latLngDTO;
        public int gpsNum;
    }

    public class LatLngDTO implements Serializable {

        public double lat;
        public double lng;
    }
}
