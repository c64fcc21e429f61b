/*
 * Holds a generic response: numeric code and status, a message, a total count, a success flag and
 * a payload of type T, all as public fields.
 */
package com.zenvavan.badge.entity;

import java.io.Serializable;

public class BaseObjectEntity<T> implements Serializable {

    /**
     * code : 0
     * status : 200
     * msg : 请求成功
     * total : 0
     * data : null
     * success : true
     */
    public int code;
    public int status;
    public String message;
    public int total;
    public T data;
    public boolean success;

    @Override
    public String toString() {
        // The text shows only code, status, message (under the label msg) and data, and leaves out
        // total and success.
        return "BaseObjectBean{" +
                "code=" + code +
                ", status=" + status +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
