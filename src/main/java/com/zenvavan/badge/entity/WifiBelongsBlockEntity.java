/*
 * Groups the Wi-Fi records that belong to one block id.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @description：wifi属于的小区实体类
 */
public class WifiBelongsBlockEntity implements Serializable {

    public String blockId;
    public List<WifiInfoEntity> wifiInfoEntities ;
}
