/*
 * Holds a point-task response, which has separate base and reward lists built from the same
 * SubTaskBean shape.
 */
package com.zenvavan.badge.fragment.module.point.bean;

import java.io.Serializable;
import java.util.List;

public class PointTaskBean implements Serializable {
    public List<SubTaskBean> baseTaskList;
    public List<SubTaskBean> rewardTaskList;

    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * PointTaskBean, and serializing it also serializes that outer object.
     */
    public class SubTaskBean implements Serializable {
        public String taskName;
        public float workValue;
        public int taskStatus; //1 执行中
        public boolean isBaseAllFinished = false;
        public String id;
    }
}
