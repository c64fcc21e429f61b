/*
 * Serializable row model for one area-divide resource, whose completion flag starts out false.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide.bean;

import java.io.Serializable;

public class AreaDivideBean implements Serializable {
    public int resourceType;
    public String id;
    public String resourceName;
    public boolean isHasDone = false;
}
