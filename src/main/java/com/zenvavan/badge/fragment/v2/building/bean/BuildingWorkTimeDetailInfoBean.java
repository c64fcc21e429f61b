/*
 * Work-time summary of a resource on one work date, holding a workTimes count for the parent. It
 * has one list of per-child entries, each with its own resource, date and workTimes, and one list
 * of full child resource records. The fragment declares a callback that receives this type through
 * BaseObjectEntity.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;
import java.util.List;

public class BuildingWorkTimeDetailInfoBean implements Serializable {

    public String projectId;
    public String resourceName;
    public String workDate;
    public long workTimes;

    public List<TimeChildBean> children;
    public List<TimeChildResourceBean> childrenResources;

    /**
     * Both nested classes are inner, not static, so each instance is tied to an enclosing
     * BuildingWorkTimeDetailInfoBean.
     */
    public class TimeChildBean  implements Serializable{

        public String resourceId;
        public String resourceName;
        public String projectId;
        public String workDate;
        public long workTimes;
    }

    /**
     * Carries the same fields as BuildingWorkDetailInfoBean.ResourceBean, but the two are separate
     * types.
     */
    public class TimeChildResourceBean  implements Serializable{

        public String id;
        public String projectId;
        public int tenantId;
        public String parentResourceId;
        public String resourceName;
        public String resourceNamePath;
        public String resourcePath;
        public int resourceType;
        public int hasEntrance;
        public int visible;
        public int ifChild;
        public int isPublicResource;
        public String creator;
        public int creatorId;
        public int status;
        public String createTime;
        public String updateTime;
    }
}
