/*
 * Carries one policy entry's id, title, image address and remark.
 */
package com.zenvavan.badge.fragment.stage.wifi.bean;

import java.io.Serializable;

public class UsePolicyBean implements Serializable {
    public int id;
    public String title;
    public String image;
    public String remark;
}
