/*
 * Serializable work-assignment tree: one project and first resource hold a list of persons, and
 * each person holds a list of task rows that repeat the person, project and resource ids. Both
 * lists start empty rather than null, so callers can iterate them without null checks. The
 * person's updatedFlag starts false.
 */
package com.zenvavan.badge.fragment.v2.stage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkAssignDetailBean implements Serializable {

    public String projectId;
    public String firstResourceId;
    public String firstResourceName;
    public List<WorkAssignPersonBean> personList = new ArrayList<>();

    public static class WorkAssignPersonBean implements Serializable {

        public String userId;
        public String userName;
        public String showTaskContent;
        public List<WorkAssignTaskBean> taskList = new ArrayList<>();

        public boolean updatedFlag = false;
    }

    public static class WorkAssignTaskBean implements Serializable {

        public String userId;
        public String userName;
        public String projectId;
        public String firstResourceId;
        public String firstResourceName;
        public String taskId;
        public String taskName;
    }
}
