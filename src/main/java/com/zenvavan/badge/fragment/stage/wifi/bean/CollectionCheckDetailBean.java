/*
 * Holds a completion flag and a list of position names, and is serializable so it can travel in an
 * Intent or Bundle.
 */
package com.zenvavan.badge.fragment.stage.wifi.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionCheckDetailBean implements Serializable {

    /**
     * completeFlag : true
     * positionList : ["设备间","设备间"]
     */

    public boolean completeFlag;
    public List<String> positionList;
    
}
