/*
 * Serializable role record; PersonAddActivity shows each name and sends id as roleId.
 */
package com.zenvavan.badge.fragment.v2.stage.bean;

import java.io.Serializable;

public class RoleBean implements Serializable {

    public long id;
    public String name;
    public int tenantId;
    public String type;
    public int tenantType;
}
