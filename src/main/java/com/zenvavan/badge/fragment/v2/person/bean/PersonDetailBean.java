/*
 * Serializable person detail with identity, work figures, a last-location record and a list of
 * task entries. Both nested types are inner (non-static) classes, so in Java each instance of them
 * belongs to an enclosing PersonDetailBean.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;
import java.util.List;

public class PersonDetailBean implements Serializable {
    public String userName;
    public int workType;
    public String phone;
    public String floorCoverRate;
    public long workTimes;
    public long userId;
    public LastLocationBean lastLocationResponse;
    public List<TaskInstanceBean> taskInstanceResponses;

    public class LastLocationBean implements Serializable {
        public String block;
        public String deviceEntryTimestamp;
    }

    public class TaskInstanceBean implements Serializable {
        public String taskName;
    }
}
