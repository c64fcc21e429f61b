/*
 * A row of CLEANER_ORDER_COMMIT_ENTITY as a plain object. It has five nullable fields with getters
 * and setters, which CleanerOrderCommitEntityDao reads when binding a statement and fills when
 * reading a cursor.
 */
package com.zenvavan.badge.greendao.entity;

/**
 * Desc:   一线工单待上传照片实体
 */
public class CleanerOrderCommitEntity {

    /**
     * Row key. It is null before insert and then set by the DAO from the new row id; the DAO's
     * hasKey tests this for null.
     */
    private Long id;

    private String projectId;

    private String username;

    private String orderId;

    /**
     * One string holds all the photos: for example "a.jpg,b.jpg" for two.
     */
    private String paths;

    /**
     * Parameters follow the column order of CleanerOrderCommitEntityDao. paths joins the photo
     * paths with ",".
     */
    public CleanerOrderCommitEntity(Long id, String projectId, String username, String orderId, String paths) {
        this.id = id;
        this.projectId = projectId;
        this.username = username;
        this.orderId = orderId;
        this.paths = paths;
    }

    /**
     * No-argument constructor for code that fills the fields through setters.
     */
    public CleanerOrderCommitEntity() {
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }
}
