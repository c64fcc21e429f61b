/*
 * Serializable track record: one long timestamp with a list of PersonWorkTimeDetailBean entries.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;
import java.util.List;

public class PersonTrackBean implements Serializable {
    public long timestamp;
    public List<PersonWorkTimeDetailBean> data;
}
