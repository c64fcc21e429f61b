/*
 * Serializable user profile returned by the phone lookup; PersonAddActivity copies name, idCard
 * and sex from it into its form.
 */
package com.zenvavan.badge.fragment.v2.stage.bean;

import java.io.Serializable;

public class UserDetailBean implements Serializable {

    public long id;
    public String name;//姓名
    public String phone;//电话
    public int roleId;
    public String roleName;
    public int sex;//0：女、1：男
    public String idCard;//身份证号码
    public String deviceId;//设备ID
}
