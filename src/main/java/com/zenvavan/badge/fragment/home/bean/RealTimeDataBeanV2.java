/*
 * Wraps real-time location records with counts of credible and incredible ones and the ids of the
 * incredible persons.
 */
package com.zenvavan.badge.fragment.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealTimeDataBeanV2 implements Serializable {
    public List<RealTimeDataBean> realTimeLocationResponses;

    public int credibleCount;

    public int incredibleCount;

    /**
     * Declared as the concrete ArrayList type.
     */
    public ArrayList<String> incrediblePersonIdList;
}
