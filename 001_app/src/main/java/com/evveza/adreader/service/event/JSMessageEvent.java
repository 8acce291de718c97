package com.evveza.adreader.service.event;

/**
 * Tells the web pages that something they show has changed on the app's side.
 */
public class JSMessageEvent {

    public enum JSEvent {
        UPDATE_NIGHT_MODE
    }

    public final JSEvent event;

    public JSMessageEvent(JSEvent event) {
        this.event = event;
    }
}
