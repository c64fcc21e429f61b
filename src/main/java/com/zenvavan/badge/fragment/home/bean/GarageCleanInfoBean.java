/*
 * Holds a single minute count for garage cleaning.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class GarageCleanInfoBean implements Serializable {

    public int minute;
}
