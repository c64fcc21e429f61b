/*
 * Holds one person's statistics row, serializable so the fragments can receive it through Bundle
 * arguments.
 */
package com.zenvavan.badge.fragment.statistics.bean;

import java.io.Serializable;

public class PersonStatisticsBean implements Serializable {

    public long avgRealtime;    //平均巡查用时
    public int alertNum;        //告警次数
    public int markStatus;      //是否标记（关心人）    0：未关心    1：已经关心
    public int checkExceptionNum;      //异常打卡次数
    public String userName;     //人员姓名
    public long userId;
}
