/*
 * Pairs a cleaner's numeric id with a display name.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.bean;

import java.io.Serializable;

public class TaskCleanerBean implements Serializable {
    public long cleanId;
    public String cleanName;
}
