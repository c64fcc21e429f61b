/*
 * Serializable holder for the full detail of one alert, carrying most of MessageBean's fields plus
 * handling info, device status and a list of track points.
 */
package com.zenvavan.badge.fragment.message.bean;

import java.io.Serializable;
import java.util.List;

public class MessageDetailBean implements Serializable {

    public String message;
    public String jobId;
    public int level;       // 级别：0：低级，1：中级，2：高级
    public int status;      // 预警触发时消息状态,0-未处理，1-已处理，2-暂时忽略
    public long remindTime;
    public int messageStatus;//0：未阅读，1：已阅读

    public long lastPeriod;
    public long startTime;//触发预警时间
    public long endTime;//结束时间
    public long msgTime;

    public long createTime;
    public int ruleType;
    public String personId;
    public String name;
    public String postName;
    public String positionName;
    public String projectId;
    public String resourceName;
    /**
     * For Java serialization the list object itself must be serializable; its TrackInfoBean
     * elements already are.
     */
    public List<TrackInfoBean> trackPropertyResponses;
    /**
     * Boxed Integer, unlike the int fields, can hold null when no device status is given.
     */
    public Integer deviceStatus;
    public long handleTime;
    public String handleUser;
    public int positionType;
    public int positionId;

    public static class TrackInfoBean implements Serializable {

        public String resourceName;
        public double longitude;
        public double latitude;
        public String resourceId;
        public int resourceType;
        public long deviceTimestamp;
    }

}
