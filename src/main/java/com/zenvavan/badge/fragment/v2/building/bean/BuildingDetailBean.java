/*
 * Serializable building record with an id and a name that holds a list of units, where each
 * UnitDetailBean keeps its floors and covers as strings rather than numbers.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuildingDetailBean implements Serializable {

    public long id;
    public String name;

    /**
     * Starts as an empty list, so a new instance has no units but a non-null list.
     */
    public List<UnitDetailBean> unitList = new ArrayList<>();

    public static class UnitDetailBean implements Serializable{
        public long id;
        public String name;
        public String floors;
        public String covers;
    }
}
