/*
 * Serializable holder pairing one parent name with a list of child names.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;
import java.util.List;

public class CleanerAreaInfoBean implements Serializable {
    public String parentName;
    public List<String> childrenName;
}
