/*
 * Groups map layers into three lists, customized, building and community, all of type
 * MapLayerBean.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class MapComplexBean implements Serializable {

    public List<MapLayerBean> customizeMapResponses;
    public List<MapLayerBean> buildingMapResponses;
    public List<MapLayerBean> communityMapResponses;
}
