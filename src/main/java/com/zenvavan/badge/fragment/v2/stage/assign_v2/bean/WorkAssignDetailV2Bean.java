package com.zenvavan.badge.fragment.v2.stage.assign_v2.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * userTaskScheduleList starts as an empty list rather than null, so size() checks on a newly built
 * bean return 0.
 */
public class WorkAssignDetailV2Bean implements Serializable {

    public String projectId;// (string, optional): 项目id,
    public String firstResourceId;// (string, optional): 保洁第一级楼层id,
    public String firstResourceName;// (string, optional): 保洁第一级楼层名字,
    public List<WorkAssignPersonBean> userTaskScheduleList = new ArrayList<>();

    public static class WorkAssignPersonBean implements Serializable {

        public String userId;// (string, optional): 人员id,
        public String userName;// (string, optional): 名字,
        public HashMap<String, List<String>> resourceIdMap;//重要 key是第二级的地点id,value是其下面所有第三级楼层的集合id
        public HashMap<String, List<String>> resourceNameMap;//重要 key是第二级的地名,value是其下面所有第三级楼层的集合名称
        public String showTaskContent;// (string, optional): 返回给前端显示的任务内容,
        public boolean updatedFlag = false; //为true时列表中显示明日任务标记


    }


}
