/*
 * Serializable record for one inspection task, read field by field by InspectLeftAdapter and
 * InspectRightAdapter.
 */
package com.zenvavan.badge.fragment.module.inspect.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InspectBean implements Serializable {
    /**
     * 0 and 1 map to the two lower ratings in InspectRightAdapter, and any other value is shown as
     * the top rating.
     */
    public int checkResult;
    public String id;
    public String taskName;
    public String cleanerName;
    public int taskStatus;
    public long workTime;
    public String taskDate;
    public String remark;
    public String completeTime;
    /**
     * Comma-separated image URLs. InspectRightAdapter shows them only when there are one to three.
     */
    public String photoUrl;
    public String checkerName;
    public String checkTime;
    public boolean workIsLowly;
    public List<String> coverAreaList;
    public List<String> uncoverAreaList;
    public List<LocalMedia> selectList;
    public ArrayList<String> imageUrlList;
}
