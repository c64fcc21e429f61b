/*
 * Serializable record of one map entry, with its ids, map type, image URL, remark and parent map
 * id.
 */
package com.zenvavan.badge.fragment.stage.ble.bean;

import java.io.Serializable;

public class MapInfoBean implements Serializable {
    public String projectId;
    public int id;
    public String resourceId;
    public int mapType;
    public String imageUrl;
    public String remark;
    public String parentMapId;
}
