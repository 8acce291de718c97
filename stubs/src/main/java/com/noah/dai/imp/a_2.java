// Stand-in for Noah's DAI config holder: a() is the instance, b() the walle config JSON.
package com.noah.dai.imp;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private String config = "{}";

    public static a_2 a() {
        return INSTANCE;
    }

    public String b() {
        return config;
    }

    public void b(String json) {
        config = json == null ? "{}" : json;
    }
}
