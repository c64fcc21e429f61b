/*
 * Serializable task record with an isSelected flag that starts false.
 */
package com.zenvavan.badge.fragment.v2.stage.bean;

import java.io.Serializable;

public class TaskBean implements Serializable {

    public String id;
    public String taskName;
    public String projectId;

    public boolean isSelected = false;
}
