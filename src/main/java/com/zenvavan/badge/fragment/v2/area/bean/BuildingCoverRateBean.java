/*
 * Holds the covered and total resource counts that AreaBuildingGeneralFragment turns into an
 * overall building coverage percentage.
 */
package com.zenvavan.badge.fragment.v2.area.bean;

import java.io.Serializable;

public class BuildingCoverRateBean implements Serializable {
    public int finishResourceIds;  //实际覆盖资源数量
    public int totalResourceIds; //资源总数
}
