/*
 * Serializable order record that can be put into an Intent as an extra, as the order list screen
 * does when it opens the photo upload. The constructor starts both photo URL lists empty, so a
 * freshly built bean gives the photo grid an empty list rather than null.
 */
package com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBean implements Serializable {

    public String id;
    public String tenantId;
    public int type;
    public String positionName;
    public String problemItems;
    /**
     * The value 1 is treated as "in progress" both by the row button and by the list query that
     * requests status 1.
     */
    public int orderStatus;
    public int resourceType;
    public String resourceId;
    public String resourceName;
    public String projectId;
    public String orderDesc;
    public String produceTime;
    public String consumeTime;
    public String completeTime;
    public String updatedBy;
    public String updatedTime;
    public int orderProducerId;
    public String orderProducerName;
    public int orderConsumerId;
    public String orderConsumerName;
    public ArrayList<String> producerPhotoUrls;
    public ArrayList<String> consumerPhotoUrls;
    public String voiceUrl;
    public OrderBean() {
        producerPhotoUrls = new ArrayList<>();
        consumerPhotoUrls = new ArrayList<>();
    }
}
