/*
 * Response payload of the building cover detail request, which the fragment reads through
 * onGetBuildingCoverDetailSuccess. Each ResourceBean in resources becomes one cover row, and a row
 * is marked covered when its id appears in coverIds. ResourceBean is a non-static inner class, so
 * each of its instances belongs to an enclosing BuildingWorkDetailInfoBean.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;
import java.util.List;

public class BuildingWorkDetailInfoBean implements Serializable {

    public String projectId;
    public String unitId;
    public String unitName;

    public List<ResourceBean> resources;
    public List<String> resourceIds;
    /**
     * Matched by exact string equality against ResourceBean.id; a null list leaves every row
     * uncovered.
     */
    public List<String> coverIds;


    public class ResourceBean implements Serializable{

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
