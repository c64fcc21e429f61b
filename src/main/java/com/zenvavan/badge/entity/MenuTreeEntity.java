package com.zenvavan.badge.entity;

import java.io.Serializable;

/**
 * Menu node keyed by a string code instead of a numeric id.
 */
public class MenuTreeEntity implements Serializable {

    /**
     * code : entranceguard
     * parentCode : 0
     * name : 门禁
     * description : 门禁
     * orders : 13
     * url : /smsserver/entranceguard
     * icon : iconzk
     * status : 1
     * terminalType : 0
     */

    public String code;
    /**
     * The sample shows parentCode 0 for a top-level entry.
     */
    public String parentCode;
    public String name;
    public String description;
    public int orders;
    public String url;
    public String icon;
    public int status;
    public int terminalType;
    public String createdUser;
    public String createTime;
    public String updatedUser;
    public String updateTime;
}
