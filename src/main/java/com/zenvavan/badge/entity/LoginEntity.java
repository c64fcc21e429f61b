/*
 * Holds the result of a login: a token, tenant id, user type, user id and display name, plus a
 * nested tenant record with platform name, code and logo, validity dates, audit fields and an
 * enabled flag.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    public TenantEntity tenant;
    public String token;
    public int tenantId;
    public int userType;
    public long userId;
    public String name;

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing LoginEntity.
     */
    public class TenantEntity implements Serializable {

        public int id;
        public String name;
        public String description;
        public String startDate;
        public String validDate;
        public String platformName;
        public String platformCode;
        public String platformLogo;
        public String createdUser;
        public String createTime;
        public String updatedUser;
        public String updateTime;
        public int enabled;
    }
}
