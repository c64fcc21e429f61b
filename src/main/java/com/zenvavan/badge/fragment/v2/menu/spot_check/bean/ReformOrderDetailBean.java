/*
 * Serializable plain record of one reform order's fields, including a photo URL and its
 * description, with no behavior.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check.bean;

import java.io.Serializable;

public class ReformOrderDetailBean implements Serializable {

    public String id;
    public String photoUrl;
    public String photoDescribe;
    public String taskName;
    public int taskType;
    public String userName;
    public String startTime;
    public String endTime;
}
