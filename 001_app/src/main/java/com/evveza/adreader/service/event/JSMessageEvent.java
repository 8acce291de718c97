package com.evveza.adreader.service.event;

public class JSMessageEvent {

    public enum JSEvent {
        UPDATE_NIGHT_MODE
    }
}
