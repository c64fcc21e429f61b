/*
 * Serializable spot-check order detail made of order header fields, two not-complete counters and
 * two lists of OrderSpotBean items (position and standard), with no behavior.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check.bean;

import java.io.Serializable;
import java.util.List;

public class SpotOrderDetailBean implements Serializable {

    public String userName;
    public String taskName;
    public int taskType;
    public String startTime;
    public String endTime;
    public String id;
    public int positionNotCompleteNum;
    public int standardNotCompleteNum;
    public List<OrderSpotBean> positionCheckItemList;
    public List<OrderSpotBean> standardCheckItemList;

}
