/*
 * Groups check tasks under a building name. taskInstanceCheckList starts empty rather than null,
 * and the isSelected and isHasFailureData flags start false.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskTrendsBuildingBean implements Serializable {
    public String building;
    public List<TaskTrendsBuildingSubBean> taskInstanceCheckList=new ArrayList<>();
    public boolean isSelected=false;
    public boolean isHasFailureData=false;
    /**
     * Represents one check task row. uploadStatus picks the button style in both no-check sub
     * adapters: 1 is uploading, 2 is failed, and other values show the default check state. type 1
     * shows the extra marker in the deal sub adapter.
     */
    public static class TaskTrendsBuildingSubBean implements Serializable{
        public int uploadStatus;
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
        public String resourceId;
        /**
         * resourceType defaults to 15 here, unlike the 0 in TaskTrendsBean, and checkFlag defaults
         * to 0.
         */
        public int resourceType=15;
        public int checkFlag=0;
        public String remark;

        public String createdBy;
        public String updatedBy;

        public String taskDate;
        public String startTime;
        public String endTime;
        public int taskStatus;

        public String projectId;
        public int type;
    }
}
