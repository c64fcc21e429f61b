/*
 * Serializable holder of a name and a checked flag that starts false.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check.bean;

import java.io.Serializable;

public class QuestionItemBean implements Serializable {

    public String name;
    public boolean isChecked = false;
}
