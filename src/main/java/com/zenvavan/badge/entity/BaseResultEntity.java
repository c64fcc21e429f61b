/*
 * Holds a response without a payload: a numeric code, a status and a message, as public
 * serializable fields.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;

public class BaseResultEntity implements Serializable {

    /**
     * code : 0
     * status : 200
     * msg : 请求成功
     */

    public int code;
    public int status;
    public String message;

}
