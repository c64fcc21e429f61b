package com.zenvavan.badge.entity;

/**
 * @description：楼层内的坐标实体类
 */
public class FloorPositionInfoEntity {
    public String deviceId;//设备Id
    public String floor;   //楼层名称
    /**
     * Coordinate inside the floor, held as text rather than numbers.
     */
    public String floorPosition; //楼层坐标
    public String building; //主单元名
    public String unit;   //子单元名
    public String createTime; //创建时间
    public String communityName;//小区名称
    public String deviceTimestamp;//设备时间戳

}
