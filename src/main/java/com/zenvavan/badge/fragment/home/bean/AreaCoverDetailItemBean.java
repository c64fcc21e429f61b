/*
 * Carries the coverage data for one map resource: its image, its unit name, the garage child maps
 * and per-floor duration rows.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class AreaCoverDetailItemBean implements Serializable {

    public String resourceId;
    public String imageUrl;
    public String unitName;
    /**
     * Typed with MapInPostBean's inner child class.
     */
    public List<MapInPostBean.MapInPostChildBean> garageList;
    public List<AreaCoverDetailItemDurationBean> durationList;

    public static class AreaCoverDetailItemDurationBean implements Serializable {
        public boolean isMax = false;
        public String floor;
        public String resourceId;
        public String resourceName;
        public long mapId;
        public String mapName;
        public int minute;
        public float rate;
        public int times;
        /**
         * realTimes is a long beside the int times, so it can hold values beyond int range.
         */
        public long realTimes;
    }
}
