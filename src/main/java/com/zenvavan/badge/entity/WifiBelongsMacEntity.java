/*
 * Ties one MAC address to the blocks it belongs to, with two counters and a removal level.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @description：当前位置下的wifi属于的唯一Mac实体类
 */
public class WifiBelongsMacEntity implements Serializable {

    public String mac;
    public int blockIdSize;
    public int lessTenCount;
    /**
     * Starts at 1; the field itself accepts any int.
     */
    public int removeLevel =1;//移除等级   1或2
    public List<WifiBelongsBlockEntity> wifiBelongsBlockEntities;

}
