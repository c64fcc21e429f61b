/*
 * One row of the cover list: a resource plus whether its id appears among the reported cover ids.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;

public class BuildingTimeInfoBean implements Serializable {

    public String resourceId;
    public String resourceName;
    public boolean isCovered = false;
}
