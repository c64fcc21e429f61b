/*
 * Groups a position name with its list of per-floor history rows.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryRecordBean implements Serializable {
    public String positionName;
    public List<HistoryRecordDataBean> dataList;
}
