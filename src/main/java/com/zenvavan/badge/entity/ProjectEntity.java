/*
 * Holds one project's identity, location, area figures, status and owning organisation, plus a
 * selection flag for the UI. The static nested OrgEntity groups projects under one organisation
 * and adds an expansion flag for a collapsible list.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @description：项目实体类
 */
public class ProjectEntity implements Serializable {

    public String projectId;
    public String oauthKey;
    public String oauthSecret;
    public String areaName;//区名称
    public String cityName;//市名称
    public String createTime;//创建时间
    public String creator;//创建人
    public String groundArea; //占地面积
    public String projectCode; //项目编码
    public String externalId;
    public String buildingArea;//建筑面积
    public String detailAddress; //详细地址
    public String cityCode; //市编码
    public String projectName; //项目名称
    /**
     * The room count is a long, while the ground and building areas are kept as strings.
     */
    public long houseQuantity;  //入住房间数
    public String updateTime; //更新时间
    public String areaId; //区版本
    public String provinceCode; //省份code
    public String provinceName;//省份名称
    public int status;//项目状态（0正常，1暂停，2被删除）
    public int tenantId; //组织id
    public boolean serviceExpireFlag; //服务过期标志（true过期，false未过期）
    public String orgCode;//组织tenantId
    public String orgName;//组织名称
    public boolean isSelected = false;

    /**
     * Static nested, so an organisation entry can be built without a ProjectEntity; each one owns
     * its own projectList.
     */
    public static class OrgEntity implements Serializable{
        /**
         * 伸缩视图列表使用
         */
        public int tenantId;//组织id
        public String tenantName;//组织名称
        public List<ProjectEntity> projectList;
        public boolean isExpanded = false;
    }
}
