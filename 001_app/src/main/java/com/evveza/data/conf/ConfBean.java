package com.evveza.data.conf;

public class ConfBean {

    public static class SignRecord {
    }
}
