package com.pelvavik.plugin;

public interface AdKeys {
    String firstAdKey = StringDecoder.decode("");
    String secondAdKey = StringDecoder.decode("");
    String thirdAdKey = StringDecoder.decode("");
    String fourthAdKey = StringDecoder.decode("");
    String fifthAdKey = StringDecoder.decode("");
    String sixthAdKey = StringDecoder.decode("");
    String seventhAdKey = StringDecoder.decode("");
    String eighthAdKey = StringDecoder.decode("");
    String ninthAdKey = StringDecoder.decode("");
    String tenthAdKey = StringDecoder.decode("");
    String eleventhAdKey = StringDecoder.decode("");
    String twelfthAdKey = StringDecoder.decode("");
    String thirteenthAdKey = StringDecoder.decode("");
}
