/*
 * Serializable three-level place tree: a resource holds UnitBean entries and each unit holds
 * FloorBean entries, with both childList and children lists at the first two levels. Every node
 * carries isSelected, initially false. Resources and units also start shown, with
 * isNothingSelected true and isAllSelected false until something is picked.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceDetailBean implements Serializable {

    public String id;
    public String resourceId;
    public String resourceName;
    public int resourceType;
    public int status;
    public List<UnitBean> childList;
    public List<UnitBean> children;
    public boolean isSelected = false;
    public boolean isUnitShown = true;
    public boolean isAllSelected = false;
    public boolean isNothingSelected = true;


    public static class UnitBean implements Serializable {

        public String id;
        public String resourceId;
        public String resourceName;
        public String parentResourceId;
        public boolean isSelected = false;
        public boolean isFloorShown = true;
        public boolean isAllSelected = false;
        public boolean isNothingSelected = true;
        public List<FloorBean> childList;
        public List<FloorBean> children;
    }

    public class FloorBean implements Serializable {

        public String id;
        public boolean isSelected = false;
        public String resourceId;
        public String resourceName;
    }


}
