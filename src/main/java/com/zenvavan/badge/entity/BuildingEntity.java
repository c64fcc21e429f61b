/*
 * Models a numbered building with its units, and each unit with its numbered floors; the unit and
 * floor classes are inner (non-static), so creating one needs an enclosing BuildingEntity
 * instance.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;
import java.util.List;

public class BuildingEntity implements Serializable {

    public String number;
    public List<UnitEntity> unitEntities;

    public class UnitEntity implements Serializable {

        public String number;
        public List<FloorEntity> floorEntities;

    }

    public class FloorEntity implements Serializable {
        public String number;
    }
}
