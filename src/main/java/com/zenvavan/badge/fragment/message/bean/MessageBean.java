/*
 * Serializable holder of one alert message with public fields and no logic; the message adapters
 * read its codes and timestamps to build each row.
 */
package com.zenvavan.badge.fragment.message.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public int id;
    public int positionId;
    public String name;
    public String resourceName;
    /**
     * MessageAdapter reads zero as no reminder time and falls back to msgTime.
     */
    public long remindTime;
    public String message;
    public String jobId;
    public String projectId;
    public int level;       // 级别：0：低级，1：中级，2：高级
    public int positionType;
    public int status;
    //消息状态：0：未阅读，1：已阅读
    public int messageStatus;
    public String personId;
    public String postName;
    public String positionName;
    public int ruleType;
    public long createTime;
    public long startTime;
    public long lastPeriod;
    public long lastResourceTime;
    /**
     * 结束时间
     */
    public long endTime;
    /**
     * msg发布时间
     */
    public long msgTime;


}
