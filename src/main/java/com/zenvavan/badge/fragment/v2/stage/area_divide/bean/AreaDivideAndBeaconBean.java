/*
 * Serializable holder for area outlines, each stored in areaRegionMap under a string key as a list
 * of coordinate points, together with a list of named beacon positions.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AreaDivideAndBeaconBean implements Serializable {

    public HashMap<String, List<LatLngBean>> areaRegionMap;

    public class LatLngBean implements Serializable {
        public double latitude;
        public double longitude;
    }

    public List<AreaBeaconBean> areaBeaconList;

    public class AreaBeaconBean implements Serializable {
        public String beaconName;
        public double latitude;
        public double longitude;
    }

}
