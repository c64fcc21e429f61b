/*
 * Describes one person's position with a type and a device status, plus a trackList of timed
 * points.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class InCredibleTrackBean implements Serializable {
    public String personId;

    public String personName;

    public String resourceId;

    public String resourceName;

    public double latitude;

    public double longitude;

    public long startDate;

    public int type;

    public int deviceStatus;

    public List<TrackBean> trackList;

    /**
     * Inner class; deviceTimestamp here is a long, unlike the String in GpsTrackBean.
     */
    public class TrackBean implements Serializable {
        public double latitude;

        public double longitude;

        public long deviceTimestamp;

    }
}
