/*
 * One floor's minutes and rate, with an isMax flag that starts false.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class HistoryRecordDataBean implements Serializable {

    public boolean isMax = false;
    public int floor;
    public int minute;
    public float rate;
}
