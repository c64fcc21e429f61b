/*
 * Carries six int task counts, each zero until set; nothing here checks how they relate.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends.bean;

import java.io.Serializable;

public class TaskNumberBean implements Serializable {

    public int complete1;
    public int complete2;
    public int num1;
    public int num2;
    public int totalNum;
    public int completeTotalNum;


}
