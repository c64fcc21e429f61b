/*
 * Selectable entry with an id and a name; its isSelected flag starts false.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;

public class BuildingTitleBean implements Serializable {

    public long id;
    public String name;
    public boolean isSelected = false;
}
