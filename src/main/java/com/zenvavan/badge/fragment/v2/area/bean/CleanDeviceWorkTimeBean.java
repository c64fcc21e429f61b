/*
 * Holds one cleaning device's name, id and project id, together with its working time in seconds.
 */
package com.zenvavan.badge.fragment.v2.area.bean;

import java.io.Serializable;

public class CleanDeviceWorkTimeBean implements Serializable {
    public long times;             //工作时间，单位秒
    public String iotName;         //设备名称
    public String iotId;           //设备Id
    public String projectId;       //项目id
}
