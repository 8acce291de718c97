package com.evveza.common.executor;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
