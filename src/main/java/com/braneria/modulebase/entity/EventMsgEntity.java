package com.braneria.modulebase.entity;

/**
 * EventBus message: a code that says what happened, and an optional payload (null when the
 * message is built with the code only).
 */
public class EventMsgEntity<T> {

    private final int code;
    private final T data;

    public EventMsgEntity(int code) {
        this(code, null);
    }

    public EventMsgEntity(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
