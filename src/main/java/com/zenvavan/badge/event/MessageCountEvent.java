/*
 * Carries a message count, held as a string, in an event object; the setter can replace the count
 * after construction.
 */
package com.zenvavan.badge.event;

public class MessageCountEvent {

    private String messageCount;

    public MessageCountEvent(String msg) {
        this.messageCount = msg;
    }


    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }
}
