/*
 * Holds one draft work order as a plain data object of seventeen fields. Each field has a getter
 * and setter and no other logic, so every value a caller sets is kept as given, null included.
 */
package com.zenvavan.badge.greendao.entity;

/**
 * Desc:   工单新增草稿实体
 */
public class OrderAddEntity {

    /**
     * A boxed Long so it can be null, unlike the primitive spaceType and checkUserId.
     */
    private Long id;

    private String projectId;

    private String positionName;

    private String building;

    private String unit;

    private String floor;

    private String orderDesc;

    private String paths;

    private String resourceId;

    private String recordFilePath;

    private String username;

    /**
     * A primitive int, so it cannot hold null and is 0 after the empty constructor.
     */
    private int spaceType;

    /**
     * These three resource names are independent fields; nothing in this class derives or clears
     * them from spaceType.
     */
    private String garageResourceName;

    private String garageAreaResourceName;

    private String publicResourceName;

    /**
     * checkUsername and checkUserId are stored separately, and nothing here keeps them in step.
     */
    private String checkUsername;

    /**
     * A primitive long, so a check user that was never set reads as 0 rather than null.
     */
    private long checkUserId;

    /**
     * Parameters follow the column order of OrderAddEntityDao, whose readEntity calls this.
     */
    public OrderAddEntity(Long id, String projectId, String positionName, String building, String unit, String floor, String orderDesc, String paths, String resourceId, String recordFilePath, String username, int spaceType, String garageResourceName, String garageAreaResourceName, String publicResourceName, String checkUsername, long checkUserId) {
        // Copies each argument straight into its field with no checks, so nulls pass through
        // unchanged.
        this.id = id;
        this.projectId = projectId;
        this.positionName = positionName;
        this.building = building;
        this.unit = unit;
        this.floor = floor;
        this.orderDesc = orderDesc;
        this.paths = paths;
        this.resourceId = resourceId;
        this.recordFilePath = recordFilePath;
        this.username = username;
        this.spaceType = spaceType;
        this.garageResourceName = garageResourceName;
        this.garageAreaResourceName = garageAreaResourceName;
        this.publicResourceName = publicResourceName;
        this.checkUsername = checkUsername;
        this.checkUserId = checkUserId;
    }

    /**
     * Leaves every reference field null and both numeric fields 0; the setters fill it in
     * afterwards.
     */
    public OrderAddEntity() {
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

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns 0 for a draft whose space type was never set, because the field is primitive.
     */
    public int getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(int spaceType) {
        this.spaceType = spaceType;
    }

    public String getGarageResourceName() {
        return garageResourceName;
    }

    public void setGarageResourceName(String garageResourceName) {
        this.garageResourceName = garageResourceName;
    }

    public String getGarageAreaResourceName() {
        return garageAreaResourceName;
    }

    public void setGarageAreaResourceName(String garageAreaResourceName) {
        this.garageAreaResourceName = garageAreaResourceName;
    }

    public String getPublicResourceName() {
        return publicResourceName;
    }

    public void setPublicResourceName(String publicResourceName) {
        this.publicResourceName = publicResourceName;
    }

    public String getCheckUsername() {
        return checkUsername;
    }

    public void setCheckUsername(String checkUsername) {
        this.checkUsername = checkUsername;
    }

    public long getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(long checkUserId) {
        this.checkUserId = checkUserId;
    }
}
