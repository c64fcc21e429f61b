/*
 * Holds one person's work entry: track name, entry time, duration, count date and an online flag.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;

public class PersonWorkTimeBean implements Serializable {
    public String personId;
    public String projectId;
    public String trackName;
    public long entryTime;
    public long duration;
    public long countDate;
    public boolean isOnline;
}
