/*
 * One option of the duration dialog; the fragment moves isSelected to the chosen entry.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;

public class WorkDurationBean implements Serializable {

    public String duration;

    public boolean isSelected = false;
}
