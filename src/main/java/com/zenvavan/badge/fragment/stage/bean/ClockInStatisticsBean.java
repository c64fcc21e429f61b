/*
 * Serializable per-person entry pairing on-duty and off-duty times with the person's id, name and
 * post and a string record date.
 */
package com.zenvavan.badge.fragment.stage.bean;

import java.io.Serializable;

public class ClockInStatisticsBean implements Serializable {

    public long onDutyTime;
    public long offDutyTime;
    public String personId;
    public String postName;
    public String personName;
    public String recordDate;
}
