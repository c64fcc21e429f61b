/*
 * Describes a garage map and its child areas; each child holds rectangles and the real-time data
 * points placed in it. GarageAreaChildBelongsBean groups child areas under one resourceId. The
 * bitmap field lets a decoded image travel with the map data, and isSelected starts false.
 */
package com.zenvavan.badge.fragment.home.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class GarageAreaListBean implements Serializable {
    public boolean isSelected = false;
    public String projectId;
    public String resourceId;
    public String resourceName;
    public String imageUrl;
    public int mapType;
    public String remark;
    public long id;
    public Bitmap bitmap;
    public List<GarageAreaChildBean> childList;

    /**
     * Static holder that pairs one resourceId with its child areas.
     */
    public static class GarageAreaChildBelongsBean implements Serializable {
        public String resourceId;
        public List<GarageAreaChildBean> childList;
    }

    /**
     * Inner rather than static, so each child instance holds a hidden reference to its enclosing
     * GarageAreaListBean.
     */
    public class GarageAreaChildBean implements Serializable {
        public long id;
        public String projectId;
        public String resourceId;
        public String resourceName;
        public String imageUrl;
        public int mapType;
        public String remark;
        public List<GarageAreaChildDtoBean> areaDTOS;
        public List<RealTimeDataBean> realTimeDataBeanList;
    }

    /**
     * One rectangle given by x, y, length and width as floats.
     */
    public class GarageAreaChildDtoBean implements Serializable {
        public float length;
        public float width;
        public float x;
        public float y;
    }
}
