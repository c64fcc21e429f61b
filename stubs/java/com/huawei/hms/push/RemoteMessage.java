// Stand-in for Huawei HMS push (not served): a data message; getData is its payload (JSON text).
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
