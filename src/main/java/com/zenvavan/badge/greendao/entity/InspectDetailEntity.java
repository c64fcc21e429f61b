/*
 * Holds one draft inspection record as a plain object that InspectDetailEntityDao binds into, and
 * reads from, its seven-column table, one field per column.
 */
package com.zenvavan.badge.greendao.entity;

/**
 * Desc:   巡检详情草稿实体
 */
public class InspectDetailEntity {

    /**
     * Row key: null until the first insert, when SQLite assigns it and the DAO writes it back.
     */
    private Long id;

    private String projectId;

    private String inspectId;

    private String date;

    /**
     * A primitive, so it is never null; its column is NOT NULL, and a draft with no result set
     * stores 0.
     */
    private int checkResult;

    private String remark;

    private String paths;

    /**
     * Parameters follow the column order of InspectDetailEntityDao. date is yyyy-MM-dd and paths
     * joins the photo paths with ",".
     */
    public InspectDetailEntity(Long id, String projectId, String inspectId, String date, int checkResult, String remark, String paths) {
        this.id = id;
        this.projectId = projectId;
        this.inspectId = inspectId;
        this.date = date;
        this.checkResult = checkResult;
        this.remark = remark;
        this.paths = paths;
    }

    /**
     * Leaves every reference null and checkResult 0; setters or the DAO's three-argument
     * readEntity fill it afterwards.
     */
    public InspectDetailEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getInspectId() {
        return inspectId;
    }

    public void setInspectId(String inspectId) {
        this.inspectId = inspectId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }
}
