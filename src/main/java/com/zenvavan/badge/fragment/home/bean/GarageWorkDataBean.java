/*
 * Pairs a name with a post name and a selection flag that starts false.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class GarageWorkDataBean implements Serializable {
    public boolean isSelected = false;
    public String name;
    public String postName;
}
