/*
 * Serializable calendar cell holding year, month, day and week numbers, three state flags and an
 * optional StationReplaceInfoBean for that date.
 */
package com.zenvavan.badge.fragment.v2.person.bean;

import java.io.Serializable;

public class DateInfoBean implements Serializable {
    public int year;
    public int month;
    public int day;
    public int week;

    public boolean isSelected;
    public boolean isToday;
    public boolean isCanClick;

    public StationReplaceInfoBean replaceInfoBean;

    public DateInfoBean(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }

    public DateInfoBean() {
    }
}
