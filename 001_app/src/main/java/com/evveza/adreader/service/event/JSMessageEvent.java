package com.evveza.adreader.service.event;

public class JSMessageEvent {
}
