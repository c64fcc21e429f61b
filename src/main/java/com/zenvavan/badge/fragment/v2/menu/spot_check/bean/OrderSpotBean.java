/*
 * Serializable plain record of one spot-check item with public fields and no behavior.
 * SpotOrderDetailBean holds two lists of it: one for position checks and one for standard checks.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check.bean;

import java.io.Serializable;
import java.util.List;

public class OrderSpotBean implements Serializable {

    public String id;
    public String itemId;
    public String itemName;
    public int positionType;
    public String taskName;
    public String standardDescribe;
    public int bizType;
    public String startTime;
    public String endTime;
    public List<String> standardPhotoList;
    public int itemStatus;
    public int taskType;
    public String userName;
    public int photosNum;
    public long endSecond;

}
