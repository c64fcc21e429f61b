/*
 * Serializable resource id and name holder with a selection flag that defaults to false.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;

public class AreaInfoBean implements Serializable {
    public String resourceId;
    public String resourceName;
    public boolean isSelected = false;
}
