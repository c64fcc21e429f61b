/*
 * Describes a resource tree from a project down to floors. The top node holds its resource fields
 * and a list of spaces, each space lists buildings, each building lists units, and each unit lists
 * floors, which end the tree. Every level repeats the same resource attributes: type, code, name,
 * path, name path, entrance and public flags, tenant, creator, timestamps and status. Each level
 * below the top also records its parent's resource id. All four nested classes are inner
 * (non-static), so creating one requires an enclosing ProjectBuildingUnitFloorEntity instance.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @description：项目-楼-单元-楼层 树结构
 */
public class ProjectBuildingUnitFloorEntity implements Serializable {

    public String id;//资源id
    public String projectId;//项目id
    public int resourceType;//资源类型
    public String resourceCode;//资源编码
    public String resourceName;//资源名称
    public String resourcePath;//资源路径；可对应drawcube资源路径
    public String resourceNamePath;//资源名称路径
    public int hasEntrance;//是否已配置出入口 0代表未配置，1代表已配置
    public int isPublicResource;//是否公共资源 0代表 非公共资源，1代表公共资源
    public int tenantId;
    public int creatorId;
    public String creator;
    public String createTime;
    public String updateTime;
    public int status;//状态
    public List<SpaceEntity> children;

    /**
     * The level directly under the project node; its children use the nested building type
     * declared in this class.
     */
    public class SpaceEntity implements Serializable {

        public String id;
        public String projectId;
        /**
         * The root class has no such field; from this level down, each node stores the resource id
         * of the node that contains it.
         */
        public String parentResourceId;
        public int resourceType;
        public String resourceCode;
        public String resourceName;
        public String resourcePath;
        public String resourceNamePath;
        public int hasEntrance;
        public int isPublicResource;
        public int tenantId;
        public int creatorId;
        public String creator;
        public String createTime;
        public String updateTime;
        public int status;
        /**
         * Inside this file, BuildingEntity means the nested class below, not
         * com.zenvavan.badge.entity.BuildingEntity from the same package.
         */
        public List<BuildingEntity> children;
    }

    /**
     * Shares its name with the package-level BuildingEntity but has resource fields and unit
     * children, so the two types cannot stand in for each other.
     */
    public class BuildingEntity implements Serializable {

        public String id;
        public String projectId;
        public String parentResourceId;
        public int resourceType;
        public String resourceCode;
        public String resourceName;
        public String resourcePath;
        public String resourceNamePath;
        public int hasEntrance;
        public int isPublicResource;
        public int tenantId;
        public int creatorId;
        public String creator;
        public String createTime;
        public String updateTime;
        public int status;
        public List<UnitEntity> children;
        /**
         * A second unit list of the same type as children; the two are separate fields, so filling
         * one leaves the other unchanged.
         */
        public List<UnitEntity> childrenNew;
    }

    public class UnitEntity implements Serializable {

        public String id;
        public String projectId;
        public String parentResourceId;
        public int resourceType;
        public String resourceCode;
        public String resourceName;
        public String resourcePath;
        public String resourceNamePath;
        public int hasEntrance;
        public int isPublicResource;
        public int tenantId;
        public int creatorId;
        public String creator;
        public String createTime;
        public String updateTime;
        public int status;
        public List<FloorEntity> children;
    }

    /**
     * The leaf level: floors have no children list.
     */
    public class FloorEntity implements Serializable {

        public String id;
        public String projectId;
        public String parentResourceId;
        public int resourceType;
        public String resourceCode;
        public String resourceName;
        public String resourcePath;
        public String resourceNamePath;
        public int hasEntrance;
        public int isPublicResource;
        public int tenantId;
        public int creatorId;
        public String creator;
        public String createTime;
        public String updateTime;
        public int status;
    }

}
