package com.pelvavik.plugin;

public interface EventKeys {
    String firstEventKey = StringDecoder.decode("");
    String secondEventKey = StringDecoder.decode("");
    String thirdEventKey = StringDecoder.decode("");
    String fourthEventKey = StringDecoder.decode("");
    String fifthEventKey = buildFifthEventKey();

    static String buildFifthEventKey() {
        // The first decoded value is discarded
        StringDecoder.decode("");
        return StringDecoder.decode("");
    }

    String sixthEventKey = StringDecoder.decode("");
    String seventhEventKey = StringDecoder.decode("");
    String eighthEventKey = StringDecoder.decode("");
    String ninthEventKey = StringDecoder.decode("");
    String tenthEventKey = StringDecoder.decode("");
}
