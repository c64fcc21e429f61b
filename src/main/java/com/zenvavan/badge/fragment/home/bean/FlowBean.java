/*
 * Records one person's name, resource name, person type and timestamp.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class FlowBean implements Serializable {
    public String name;
    public String resourceName;
    public int personType;
    public long timestamp;
}
