/*
 * Summarises coverage for one post, with totals and one PersonInfoBean per person in
 * personCoverDetailResponses; WorkInfoCollectionAdapter reads postName and totalDuration.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class AreaCoverInfoBean implements Serializable {

    public int totalCount;
    public long totalDuration;
    public long postId;
    public String postName;
    public int locationType;
    public long duration;
    public float coverRate;
    public int coverCount;
    public List<PersonInfoBean> personCoverDetailResponses;

    public static class PersonInfoBean implements Serializable {
        public String personId;
        public String personName;
        public long duration;
        public int coverCount;
    }
}
