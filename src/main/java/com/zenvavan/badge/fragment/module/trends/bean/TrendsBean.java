/*
 * Carries one trends record as public serializable fields that TrendsAdapter reads directly when
 * it binds a row.
 */
package com.zenvavan.badge.fragment.module.trends.bean;

import java.io.Serializable;

public class TrendsBean implements Serializable {

    public long id;
    public String clickResourceTime;
    public String clickResourcePath;
    public String taskContent;
    public String clickResourceId;
    public String clickTime;
}
