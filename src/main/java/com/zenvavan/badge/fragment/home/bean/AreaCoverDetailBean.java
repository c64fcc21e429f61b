/*
 * Holds one post's area-coverage detail as plain public fields, with nested static classes for the
 * list elements. Building data nests three levels: a BuildingDataBean lists UnitDataBean entries,
 * and each unit lists FloorDataBean entries with a times count. Map outlines come as MapBean with
 * latitude/longitude points. Outdoor, indoor and special records each carry a project, date,
 * resource and count. Every class implements Serializable, so the whole tree can travel as one
 * object, for example as an Android Intent or Bundle extra.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class AreaCoverDetailBean implements Serializable {

    public int locationType;
    public String unitName;
    public long postId;
    public String postName;
    public List<AreaCoverDurationBean> durationList;
    public List<BuildingDataBean> buildingDataResponses;
    /**
     * Floor entries that sit under no building or unit, unlike the three-level
     * buildingDataResponses.
     */
    public List<FloorDataBean> excludeBuildingDateResponses;
    public List<MapBean> mapResponses;
    public List<OutdoorBean> outdoorRecordResponses;
    public List<IndoorBean> indoorRecordResponses;
    public List<SpecialBean> specialRecordResponses;

    public static class AreaCoverDurationBean implements Serializable {
        /**
         * Defaults to false and nothing here sets it.
         */
        public boolean isMax = false;
        public int floor;
        public int minute;
        public float rate;
    }

    public static class BuildingDataBean implements Serializable {
        public String buildName;
        public List<UnitDataBean> unitList;
    }

    public static class FloorDataBean implements Serializable {
        public String floorName;
        public String resourceId;
        public int times;
    }

    public static class UnitDataBean implements Serializable {
        public String unitName;
        public int times;
        public List<FloorDataBean> floorData;
    }

    public static class MapBean implements Serializable {
        public String projectId;
        public String resourceId;
        public String resourceName;
        public int mapType;
        public String remark;
        public String imageUrl;
        public long id;
        public List<PointDetailBean> pointDetailList;
    }

    public static class PointDetailBean implements Serializable {
        public double latitude;
        public double longitude;
    }

    public static class OutdoorBean implements Serializable {
        public String projectId;
        public String recordDate;
        public String resourceId;
        /**
         * mapId is an int, while MapBean.id is a long.
         */
        public int mapId;
        public int times;
    }

    public static class IndoorBean implements Serializable {
        public String projectId;
        public String recordDate;
        public String resourceId;
        public String resourceName;
        public int times;
    }

    public static class SpecialBean implements Serializable {
        public String projectId;
        public String recordDate;
        public String resourceId;
        public String resourceName;
        public int resourceType;
        public int round;
        public int times;
    }

}
