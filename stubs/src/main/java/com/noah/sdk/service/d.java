// Stand-in for Noah's service locator: r() is the instance, b() its settings.
package com.noah.sdk.service;

import java.util.HashMap;
import java.util.Map;

public class d {
    private static final d INSTANCE = new d();
    private final Settings settings = new Settings();

    public static d r() {
        return INSTANCE;
    }

    public Settings b() {
        return settings;
    }

    /** Integer settings by key; a() reads one with a default. */
    public static class Settings {
        private final Map<String, Integer> values = new HashMap<>();

        public synchronized int a(String key, int defaultValue) {
            Integer v = values.get(key);
            return v == null ? defaultValue : v;
        }

        public synchronized void a(String key, Integer value) {
            values.put(key, value);
        }
    }
}
