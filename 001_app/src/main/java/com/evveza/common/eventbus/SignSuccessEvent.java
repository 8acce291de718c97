package com.evveza.common.eventbus;

public class SignSuccessEvent {
}
