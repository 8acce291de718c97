package com.evveza.data.conf;

public class ConfStore {
}
