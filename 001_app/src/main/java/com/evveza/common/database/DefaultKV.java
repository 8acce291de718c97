package com.evveza.common.database;

import android.content.Context;

import com.evveza.common.util.Util;
import com.tencent.mmkv.MMKV;

/**
 * The app's default MMKV store, the table named after the package that MmkvStore and UserSession
 * read too; a value is read back with the type of its default.
 */
public class DefaultKV {
    private static volatile DefaultKV instance;
    private final MMKV kv;

    private DefaultKV(Context context) {
        kv = MMKV.mmkvWithID((context != null ? context : Util.getApp()).getPackageName(), MMKV.MULTI_PROCESS_MODE);
    }

    public static DefaultKV getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultKV.class) {
                if (instance == null) {
                    instance = new DefaultKV(context);
                }
            }
        }
        return instance;
    }

    public void putValue(String key, Object value) {
        if (value == null) {
            kv.removeValueForKey(key);
        } else if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            kv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            kv.encode(key, (Double) value);
        } else {
            kv.encode(key, value.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        if (!kv.containsKey(key)) {
            return defaultValue;
        }
        Object value;
        if (defaultValue instanceof Boolean) {
            value = kv.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = kv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = kv.decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = kv.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            value = kv.decodeDouble(key, (Double) defaultValue);
        } else {
            value = kv.decodeString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public void remove(String key) {
        kv.removeValueForKey(key);
    }
}
