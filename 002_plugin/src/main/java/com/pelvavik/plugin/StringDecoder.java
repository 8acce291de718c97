package com.pelvavik.plugin;

// The plug-in's hidden strings are kept hidden: the value is handed back as it is stored.
public class StringDecoder {
    public static String decode(String value) {
        return value;
    }
}
