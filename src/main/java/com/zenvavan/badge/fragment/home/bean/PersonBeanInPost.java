/*
 * Links a person id and name to a post id and name.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class PersonBeanInPost implements Serializable {
    public String personId;
    public String personName;
    public long postId;
    public String postName;
}
