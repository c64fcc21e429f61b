/*
 * Serializable person record that combines identity, device readings, work area, work type, roles
 * and a task list. RoleInfoBean is a non-static inner class, so each role instance belongs to an
 * enclosing PersonWorkAreaTimeBean.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;
import java.util.List;

public class PersonWorkAreaTimeBean implements Serializable {
    public String name;
    public String idCard;
    public int sex;
    public String phone;
    public String deviceId;
    public String iotId;
    public int devicePower;
    public int deviceStatus;
    public boolean isBJLB;
    public boolean isYXBJ;
    public String workArea;
    public long userId;
    public int workType;
    public List<RoleInfoBean> roleResponseList;

    /**
     * Starts true, unlike the other boolean fields here, which default to false.
     */
    public boolean floorTask = true;
    public List<String> taskList;

    public class RoleInfoBean implements Serializable {
        public long id;
        public long tenantId;
        public String name;
        public String type;
        public int tenantType;
    }
}
