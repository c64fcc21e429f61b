/*
 * Serializable pair of a person's name and work area text.
 */
package com.zenvavan.badge.fragment.v2.stage.bean;

import java.io.Serializable;

public class WorkAssignBean implements Serializable {

    public String name;//姓名
    public String workArea;//工作区域
}
