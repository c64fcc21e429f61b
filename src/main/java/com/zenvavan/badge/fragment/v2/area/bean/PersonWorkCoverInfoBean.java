/*
 * Describes one person's check-in coverage at a resource. The taskCoverList holds one entry per
 * task, and each entry lists its executors and its time ranges.
 * PublicPersonWorkCoverDurationDetailAdapter shows the RangeTimeCoverBean entries one per row,
 * using workTime, startTime, endTime and coverStatus.
 */
package com.zenvavan.badge.fragment.v2.area.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 打卡人员覆盖详情
 */
public class PersonWorkCoverInfoBean implements Serializable {
    public String resourceId;            //资源ID
    public String resourceName;          //资源名称
    public String name;                  //打卡人员名字
    public List<CoverDetailBean> taskCoverList; //任务情况

    public class CoverDetailBean implements Serializable {
        public String taskName; //当前所属的任务名称
        public List<String> cleanerName;
        public List<RangeTimeCoverBean> rangeTimeCoverList; //当前任务时间段的覆盖情况
    }

    public class RangeTimeCoverBean implements Serializable {
        public String startTime;
        public String endTime;
        public boolean coverStatus = false;  //是否覆盖
        public long workTime;          //开始打卡的时间戳
        public long leastWorkTIme;           //完成打卡的时间戳
    }
}
