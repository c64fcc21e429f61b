/*
 * Serializable replacement record keyed by project, date string and user, listing the replacing
 * users. UserBean is a static nested class, so it can be created without a StationReplaceInfoBean.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;
import java.util.List;

public class StationReplaceInfoBean implements Serializable {
    public String projectId;
    public String recordDate;
    public long userId;
    public List<UserBean> replaceUserList;

    public static class UserBean implements Serializable {
        public String userName;
        public long userId;
        public List<String> resourceIds;
        public List<String> replaceAreaList;
        public String areaInfo;
    }
}
