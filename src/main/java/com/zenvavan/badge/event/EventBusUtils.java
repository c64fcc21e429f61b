/*
 * Wraps the default EventBus. register and unregister check the current registration first, so
 * repeated calls do nothing extra.
 */
package com.zenvavan.badge.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper around the default EventBus.
 */
public class EventBusUtils {

    /**
     * EventBus throws if an already registered subscriber registers again.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
