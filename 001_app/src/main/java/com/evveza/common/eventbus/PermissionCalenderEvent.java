package com.evveza.common.eventbus;

public class PermissionCalenderEvent {
    public String content;
    public int count;

    public PermissionCalenderEvent(String content, int count) {
        this.content = content;
        this.count = count;
    }
}
