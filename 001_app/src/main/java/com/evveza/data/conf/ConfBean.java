package com.evveza.data.conf;

public class ConfBean {
}
