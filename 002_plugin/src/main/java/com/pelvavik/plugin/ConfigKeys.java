package com.pelvavik.plugin;

public interface ConfigKeys {
    String firstConfigKey = StringDecoder.decode("");
    String secondConfigKey = StringDecoder.decode("");
    String thirdConfigKey = StringDecoder.decode("");
    String widthKey = StringDecoder.decode("");
    String heightKey = StringDecoder.decode("");
    String sixthConfigKey = StringDecoder.decode("");
    String seventhConfigKey = StringDecoder.decode("");
    String eighthConfigKey = StringDecoder.decode("");
    String ninthConfigKey = StringDecoder.decode("");
    String tenthConfigKey = StringDecoder.decode("");
    String eleventhConfigKey = StringDecoder.decode("");
    String twelfthConfigKey = buildTwelfthConfigKey();

    static String buildTwelfthConfigKey() {
        // The first decoded value is discarded
        StringDecoder.decode("");
        return StringDecoder.decode("");
    }
}
