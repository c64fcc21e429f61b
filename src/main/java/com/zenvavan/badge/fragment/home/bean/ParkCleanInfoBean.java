/*
 * Pairs a park position with a minute count.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class ParkCleanInfoBean implements Serializable {

    public String parkPosition;
    public int minute;
}
