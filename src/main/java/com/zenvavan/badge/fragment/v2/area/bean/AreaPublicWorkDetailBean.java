/*
 * Holds one resource's id and name together with its actual and required cover frequencies.
 */
package com.zenvavan.badge.fragment.v2.area.bean;

import java.io.Serializable;

public class AreaPublicWorkDetailBean implements Serializable {
    public String resourceId;          //资源ID
    public String resourceName;        //资源名称
    public int coverFrequency;         //实际覆盖频率
    public int mustCoverFrequency;     //应覆盖频率
}
