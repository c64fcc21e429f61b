// Stand-in for the Xiaomi MiPush client (not served): a pushed message and its content.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
