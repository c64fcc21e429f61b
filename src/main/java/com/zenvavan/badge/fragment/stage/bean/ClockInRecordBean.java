/*
 * Serializable record of one clock-in: its time and date, the person and post, the device type, a
 * success flag and an id.
 */
package com.zenvavan.badge.fragment.stage.bean;

import java.io.Serializable;

public class ClockInRecordBean implements Serializable {

    public String period;
    public long clockInTime;
    public String signalEnum;
    public String personName;
    public long attendanceDate;
    public boolean clockInSuccess;
    public String postName;
    public int clockInDeviceType;
    public int id;
}
