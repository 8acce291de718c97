package com.evveza.common.eventbus;

public class BusStringEvent {
    public int code;
    public String event;

    public BusStringEvent(int code, String event) {
        this.code = code;
        this.event = event;
    }
}
