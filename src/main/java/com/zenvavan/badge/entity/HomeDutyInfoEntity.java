/*
 * Carries three home-screen head counts: standby, on duty per minute, and cumulative on duty.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;

/**
 * @description：首页待命状态集合信息实体
 */
public class HomeDutyInfoEntity implements Serializable {
    public int dutyNumber;//待命人数
    public int onDutyMinNumber;//分钟在岗人数
    public int onDutyNumber;//累计在岗人数
}
