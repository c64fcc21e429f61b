/*
 * Holds one work area with its list of floors and its selection flags; the nested floor class is
 * Serializable too, so the whole tree can be serialized.
 */
package com.zenvavan.badge.fragment.v2.stage.assign.bean;

import java.io.Serializable;
import java.util.List;

public class WorkAreaBean implements Serializable {
    public String id;
    public String resourceName;
    public boolean isFloorShown = false;
    public boolean isAllSelected = false;
    /**
     * Starts true while the other flags start false, so a new area begins with nothing chosen.
     */
    public boolean isNothingSelected = true;
    public boolean isSelected = false;
    public List<WorkAreaFloorBean> floors;

    public static class WorkAreaFloorBean implements Serializable {
        public boolean isSelected = false;
        public String id;
        public String floorName;
    }
}
