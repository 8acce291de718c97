package com.evveza.common.eventbus;

public class RefreshPersonalEvent {
}
