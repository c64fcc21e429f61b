/*
 * Serializable device description with public fields for its identifiers, a power value, the
 * project it belongs to, the assigned user and post, a role type and a status string.
 */
package com.zenvavan.badge.fragment.stage.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {

    public String iotId;
    public String channel;
    public int power;
    public String nickName;
    public String projectId;
    public String projectName;
    public long userId;
    public String userName;
    public int postId;
    public String postName;
    public int roleType;
    public String productKey;
    public String deviceName;
    public String tid;
    public String status;
}
