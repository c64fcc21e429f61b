/*
 * Pairs a floor name with a time value and a selection flag that starts false.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class FloorWorkTimeBean implements Serializable {
    public boolean isSelected = false;
    public String floor;
    public long time;
}
