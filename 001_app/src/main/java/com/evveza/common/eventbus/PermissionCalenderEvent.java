package com.evveza.common.eventbus;

/**
 * The page asks to turn the sign-in reminder on (state true) or off, with its title and count.
 */
public class PermissionCalenderEvent {
    public boolean state;
    public String content;
    public int count;

    public PermissionCalenderEvent(boolean state, String content, int count) {
        this.state = state;
        this.content = content;
        this.count = count;
    }
}
