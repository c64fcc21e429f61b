/*
 * Summarises one person's alert counts at a post, with per-rule counts listed in
 * alertCountDetailResponses.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class ExceptionInfoBean implements Serializable {

    public String personId;
    public String personName;
    public int postId;
    public String postName;
    public int coincideCount;
    public int longStayCount;
    public int offlineCount;
    public int outRangeCount;
    public List<ExceptionDataBean> alertCountDetailResponses;

    /**
     * An inner class, not a static one: each instance keeps a hidden reference to an
     * ExceptionInfoBean, and Java serialization writes that reference along with it.
     */
    public class ExceptionDataBean implements Serializable{
        public int ruleType;
        public String alertName;
        public int count;
    }
}
