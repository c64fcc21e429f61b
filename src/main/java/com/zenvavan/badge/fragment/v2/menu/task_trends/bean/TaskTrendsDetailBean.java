/*
 * Holds the detail of one task: the same cleaner, checker, check and timing fields as
 * TaskTrendsBean, without resourceType or projectId, plus the items and voiceUrl strings.
 * photoUrls starts empty rather than null.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskTrendsDetailBean implements Serializable {

    public String id;
    public String instanceId;
    public String taskId;
    public String taskName;
    public List<String> photoUrls=new ArrayList<>();
    //清洁人员姓名
    public String cleanerName;
    public int cleanerId;
    public Date completeTime;
    public String recordDate;
    //检查人员姓名
    public String checkerName;
    //检查人员ID
    public int checkerId;
    //检查时间
    public String checkTime;
    public int checkResult;
    public int checkStatus;

    public String checkTaskName;
    public String remark;

    public String createdBy;
    public String updatedBy;

    public String taskDate;
    public String startTime;
    public String endTime;
    public int taskStatus;


    public String items;
    public String voiceUrl;
}
