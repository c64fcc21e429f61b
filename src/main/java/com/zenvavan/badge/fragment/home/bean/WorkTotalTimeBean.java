/*
 * Holds a single total work time value.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class WorkTotalTimeBean implements Serializable {

    public long workTimes;
}
