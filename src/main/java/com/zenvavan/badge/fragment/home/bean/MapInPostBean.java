/*
 * Describes a map that belongs to a post, with child maps that each list rectangular areas by x,
 * y, length and width. Both nested classes are inner, not static, so their instances hold a hidden
 * reference to an enclosing MapInPostBean. AreaCoverDetailItemBean.garageList uses
 * MapInPostChildBean.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class MapInPostBean implements Serializable {

    public String projectId;
    public String parentMapId;
    public String resourceId;
    public String resourceName;
    public int mapType;
    public String remark;
    public String imageUrl;
    public long id;
    public List<MapInPostChildBean> childList;

    public class MapInPostChildBean implements Serializable {
        public String projectId;
        public String parentMapId;
        public String resourceId;
        public String resourceName;
        public int mapType;
        public String remark;
        public String imageUrl;
        public long id;
        public List<AreaDetailBean> areaDetailList;
    }

    public class AreaDetailBean implements Serializable {
        public float length;
        public float x;
        public float width;
        public float y;
    }
}
