/*
 * Serializable user id and name, with a selection flag that starts false.
 */
package com.zenvavan.badge.fragment.stage.bean;

import java.io.Serializable;

public class PersonBean implements Serializable {

    public long userId;
    public String userName;
    public boolean isSelected = false;
}
