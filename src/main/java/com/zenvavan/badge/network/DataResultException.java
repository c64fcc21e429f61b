package com.zenvavan.badge.network;

import java.io.IOException;

/**
 * A reply whose payload could not be read. Its text is in getMsg().
 */
public class DataResultException extends IOException {

    private final String msg;
    private final int code;

    public DataResultException(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
