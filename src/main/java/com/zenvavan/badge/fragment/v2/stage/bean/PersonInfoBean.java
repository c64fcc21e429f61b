/*
 * Serializable holder for one person row: identity, contact, role and badge device state. It also
 * carries two UI flags that start unselected and clickable.
 */
package com.zenvavan.badge.fragment.v2.stage.bean;

import java.io.Serializable;

public class PersonInfoBean implements Serializable {

    public long userId;
    public String name;//姓名
    public String idCard;
    public String phone;
    public String deviceId;
    public String iotId;
    public int roleId;
    public String roleName;
    public int sex;//0.女 1.男
    public int devicePower;
    public String deviceStatus;

    public boolean isSelected = false;
    public boolean isCanClick = true;
}
