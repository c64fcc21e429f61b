/*
 * Describes high-frequency check-in coverage for buildings. The overall rate arrives as text, and
 * AreaBuildingGeneralFragment shows it unchanged. The details nest from unit to check-in point,
 * then to each executor's task, and finally to the time ranges that were or were not covered.
 */
package com.zenvavan.badge.fragment.v2.area.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼栋高频打卡点覆盖率
 */
public class BuildingHighFrequencyWorkDetailBean implements Serializable {
    public String coverRate;    //高频打卡点覆盖率
    public List<UnitCoverBean> unitCoverList; //单元覆盖详情

    /**
     * Each nested bean is a non-static inner class, so every instance holds a reference to its
     * enclosing BuildingHighFrequencyWorkDetailBean, and Java serialization writes that instance
     * along with it.
     */
    public class UnitCoverBean implements Serializable {
        public String unitId;       //单元ID
        public String unitName;     //单元名称
        public List<PointCoverBean> pointCoverList; //打卡点覆盖详情
        /**
         * Not among the commented server fields; it starts false for every unit.
         */
        public boolean isShowAllData = false;
    }

    public class PointCoverBean implements Serializable {
        public String resourceId;               //资源ID
        public String resourceName;             //资源名称
        public int mustCoverFrequency;        //应覆盖频率
        public int coverFrequency;            //实际覆盖频率
        public List<CoverDetailBean> userPointCoverList; //万能点打卡人员
    }

    public class CoverDetailBean implements Serializable {
        public String taskName;        //打卡任务名称
        public String cleanerName;     //执行人
        public List<RangeTimeCoverBean> rangeTimeCoverList; //时间段覆盖
    }

    public class RangeTimeCoverBean implements Serializable {
        public String startTime;
        public String endTime;
        public boolean coverStatus = false;  //是否覆盖
        public long workTime;          //开始打卡的时间戳
        public long leastWorkTIme;           //完成打卡的时间戳
    }
}
