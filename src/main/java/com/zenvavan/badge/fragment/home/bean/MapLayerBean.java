/*
 * Describes one map layer with its image, creation and change times as strings, and two point
 * lists.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class MapLayerBean implements Serializable {

    public String projectId;
    public String resourceId;
    public int mapType;
    public String remark;
    public String imageUrl;
    public String gmtCreate;
    public String gmtModified;
    public int id;
    public int parentMapId;
    /**
     * centerPointList and pointDetailList share the inner MapLatLngBean type.
     */
    public List<MapLatLngBean> centerPointList;
    public List<MapLatLngBean> pointDetailList;

    public class MapLatLngBean implements Serializable {
        public double latitude;
        public double longitude;
    }
}
