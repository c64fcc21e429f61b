/*
 * Holds one public area's step count, walking area and executors; PublicPersonWorkInfoAdapter
 * shows each of these in a list row.
 */
package com.zenvavan.badge.fragment.v2.area.bean;

import java.io.Serializable;
import java.util.List;

public class PublicPersonWorkInfoBean implements Serializable {
    public String resourceId;          //资源ID
    public String resourceName;        //资源名称
    public int workStepNum;       //步数
    public List<String> cleanerName; //执行人
    public int workAreaNum;        //面积
}
