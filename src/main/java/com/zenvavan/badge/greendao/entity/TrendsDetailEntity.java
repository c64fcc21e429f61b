/*
 * Holds one upload record as plain fields with getters and setters; the class has no persistence
 * or validation logic. The id is a boxed Long that can be null, while checkResult, uploadStatus
 * and checkUserId are primitives. The no-argument constructor therefore leaves id, questionItems
 * and the other string fields null and those three numbers at 0. The all-fields constructor takes
 * questionItems last, after checkUserId, even though the field is declared before checkUsername.
 */
package com.zenvavan.badge.greendao.entity;

/**
 * Desc:   趋势检测上传实体
 */
public class TrendsDetailEntity {


    /**
     * Boxed so that "no id yet" can be represented as null.
     */
    private Long id;


    private int checkResult;


    private String projectId;

    private String trendsId;

    private String remark;

    private String paths;

    private String checkTaskName;

    private String recordFilePath;

    private String username;

    /**
     * Primitive int, so an entity created with the no-argument constructor reports 0 until
     * setUploadStatus is called.
     */
    private int uploadStatus;

    private String questionItems;

    private String checkUsername;

    private long checkUserId;

    /**
     * Parameter order is not field order: checkUsername and checkUserId come before questionItems.
     * Positional callers must follow this signature, not the declaration order above.
     */
    public TrendsDetailEntity(Long id, int checkResult, String projectId,
            String trendsId, String remark, String paths, String checkTaskName,
            String recordFilePath, String username, int uploadStatus,
            String checkUsername, long checkUserId, String questionItems) {
        this.id = id;
        this.checkResult = checkResult;
        this.projectId = projectId;
        this.trendsId = trendsId;
        this.remark = remark;
        this.paths = paths;
        this.checkTaskName = checkTaskName;
        this.recordFilePath = recordFilePath;
        this.username = username;
        this.uploadStatus = uploadStatus;
        this.checkUsername = checkUsername;
        this.checkUserId = checkUserId;
        this.questionItems = questionItems;
    }

    /**
     * Leaves every field at its Java default (null references, 0 numbers) for callers that fill
     * the object through setters.
     */
    public TrendsDetailEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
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

    public String getCheckTaskName() {
        return checkTaskName;
    }

    public void setCheckTaskName(String checkTaskName) {
        this.checkTaskName = checkTaskName;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    @Override
    public String toString() {
        // Includes only the first eight fields, id through recordFilePath. username, uploadStatus,
        // questionItems, checkUsername and checkUserId do not appear in the output, so logs built
        // from it won't show them.
        return "TrendsDetailEntity{" +
                "id=" + id +
                ", checkResult=" + checkResult +
                ", projectId='" + projectId + '\'' +
                ", trendsId='" + trendsId + '\'' +
                ", remark='" + remark + '\'' +
                ", paths='" + paths + '\'' +
                ", checkTaskName='" + checkTaskName + '\'' +
                ", recordFilePath='" + recordFilePath + '\'' +
                '}';
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUploadStatus() {
        return this.uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getQuestionItems() {
        return this.questionItems;
    }

    public void setQuestionItems(String questionItems) {
        this.questionItems = questionItems;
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
