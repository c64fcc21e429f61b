/*
 * Groups a list of RealTimeDataBean entries under one latLngBean.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class RealTimeDataBelongsBean implements Serializable {
    public RealTimeLatLngBean latLngBean;

    public List<RealTimeDataBean> dataList;
}
