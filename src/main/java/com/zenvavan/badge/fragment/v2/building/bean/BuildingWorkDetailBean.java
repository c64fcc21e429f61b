/*
 * Serializable record of a unit's project and unit identifiers, with plain string lists of
 * resources, cover ids and resource ids.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;
import java.util.List;

public class BuildingWorkDetailBean implements Serializable {

    public String projectId;
    public String unitId;
    public String unitName;

    public List<String> resources;
    public List<String> coverIds;
    public List<String> resourceIds;
}
