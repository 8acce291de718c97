package com.evveza.common.database;

import com.tencent.mmkv.MMKV;

/**
 * Values kept in the MMKV store of the given id.
 */
public class YYKv {

    private static MMKV kv(String id) {
        return MMKV.mmkvWithID(id);
    }

    public static void putStringValueWithID(String id, String key, String value) {
        kv(id).encode(key, value);
    }

    public static String getStringValueWithID(String id, String key, String defaultValue) {
        return kv(id).decodeString(key, defaultValue);
    }

    public static void encodeStringValueWithID(String id, String key, String value) {
        putStringValueWithID(id, key, value);
    }

    public static String decodeStringValueWithID(String id, String key, String defaultValue) {
        return getStringValueWithID(id, key, defaultValue);
    }

    public static void putIntValueWithID(String id, String key, int value) {
        kv(id).encode(key, value);
    }

    public static int getIntValueWithID(String id, String key, int defaultValue) {
        return kv(id).decodeInt(key, defaultValue);
    }

    public static void putLongValueWithID(String id, String key, long value) {
        kv(id).encode(key, value);
    }

    public static long getLongValueWithID(String id, String key, long defaultValue) {
        return kv(id).decodeLong(key, defaultValue);
    }

    public static void putBoolValueWithID(String id, String key, boolean value) {
        kv(id).encode(key, value);
    }

    public static boolean getBoolValueWithID(String id, String key, boolean defaultValue) {
        return kv(id).decodeBool(key, defaultValue);
    }

    public static float getFloatValueWithID(String id, String key, float defaultValue) {
        return kv(id).decodeFloat(key, defaultValue);
    }
}
