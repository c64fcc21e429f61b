/*
 * Serializable holder for one building's round entry (name, ids, unit data, first and second
 * presence and brightness flags, type, round and times), so it can travel in an Intent or Bundle.
 */
package com.zenvavan.badge.fragment.home.cover.round.bean;

import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;

import java.io.Serializable;

public class BuildingRoundBean implements Serializable {
    public boolean isHasFirst = false;
    public boolean isHasSecond = false;
    public String name;
    public String resourceId;
    public AreaCoverDetailBean.UnitDataBean unitDataBean;
    public boolean isFirstBright = false;
    public boolean isSecondBright = false;
    public int type;
    public String projectId;
    public int round;
    public long times;

}
