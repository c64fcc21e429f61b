/*
 * Worker entry; the fragment sends each userId in the userIds array of the cover request.
 */
package com.zenvavan.badge.fragment.v2.building.bean;

import java.io.Serializable;

public class WorkPersonInfoBean implements Serializable {

    public long userId;
    public String userName;
}
