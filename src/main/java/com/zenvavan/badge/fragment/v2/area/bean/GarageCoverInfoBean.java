/*
 * Describes a garage (park) with its resources and the ids of those already covered. Each resource
 * carries its own identity, path and type code, plus an isCovered flag.
 */
package com.zenvavan.badge.fragment.v2.area.bean;

import java.io.Serializable;
import java.util.List;

public class GarageCoverInfoBean implements Serializable {
    public String parkId;
    public String parkName;
    public List<GarageAreaCoverInfoBean> resources;
    public List<String> coverIds;  //已覆盖的资源ID

    /**
     * Unlike the inner beans elsewhere in this package, this one is static, so it can be created
     * and serialized without an enclosing GarageCoverInfoBean.
     */
    public static class GarageAreaCoverInfoBean implements Serializable {
        public String id;              //资源ID
        public String projectId;       //项目Id
        public String resourceCode;    //资源code值
        public String resourceName;    //资源名称
        public String resourceNamePath;    //资源名称路径
        public String resourcePath;      //资源id路径
        public int resourceType;        //资源类型 1车辆分组，2巡检点（打卡点），3普通点，4公共点，5房屋单元，6特种设备，7消防设备，8摄像头，9空气净化器，10叉车，11电动车
        public int tenantId;            //租户Id
        /**
         * Starts false; nothing in this class sets it from coverIds.
         */
        public boolean isCovered = false;    //是否覆盖
    }
}
