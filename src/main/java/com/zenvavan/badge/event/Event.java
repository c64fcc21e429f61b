package com.zenvavan.badge.event;

/**
 * An EventBus message carrying one payload.
 */
public class Event<T> {

    private final T data;

    public Event(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
