/*
 * Holds the detail of one message as public Serializable fields with no logic. Many fields share
 * names with MessageMainBean.MessageMainReasonBean, alongside handling user, handling time, remark
 * and resource id.
 */
package com.zenvavan.badge.fragment.v2.message.bean;

import java.io.Serializable;

public class MessageMainDetailBean implements Serializable {

    public String id;
    public String eventType;
    public int handleStatus;
    public String resourceName;
    public String recordDate;
    public String endTime;
    public String cleanerNames;
    public String reason;
    public String remark;
    public String startTime;
    public String handleTime;
    public String handleUser;
    public int realWorkValue;
    public int leastWorkValue;
    public int leastWorkTime;
    public String title;
    public String resourceId;
}
