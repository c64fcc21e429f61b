/*
 * Serializable per-user location list. Each FloorLocationBean entry carries floor, block and unit
 * identifiers, two timestamp strings, a step count, an iotId and a long duration.
 * FloorLocationBean is a non-static inner class, so each entry belongs to an enclosing instance.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;
import java.util.List;

public class PersonWorkTimeDetailBean implements Serializable {

    public long userId;
    public int type;
    public String projectId;
    public List<FloorLocationBean> deviceLocations;

    public class FloorLocationBean implements Serializable {
        public int floor;
        public String block;
        public String blockId;
        public String unit;
        public String deviceTimestamp;
        public int stepNum;
        public String deviceEntryTimestamp;
        public String iotId;
        public long duration;
    }
}
