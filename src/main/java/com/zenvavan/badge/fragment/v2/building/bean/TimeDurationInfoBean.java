/*
 * One chip of recent custom durations; the fragment splits duration on '-' and trims each half
 * into startDuration and endDuration.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;

public class TimeDurationInfoBean implements Serializable {

    public String duration;         //8:00-9:00
    public String startDuration;    //8:00
    public String endDuration;      //9:00

    public boolean isSelected = false;
}
