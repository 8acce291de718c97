package com.evveza.data.conf;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign records by key, kept in the app's preferences. prepare loads a key's record into memory,
 * get hands it out (a new one when there is none) and save writes it back.
 */
public class ConfStore {
    private static final String PREFS = "conf_store";
    private static final Map<String, ConfBean.SignRecord> RECORDS = new HashMap<>();
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized void prepare(String key) {
        if (RECORDS.containsKey(key)) {
            return;
        }
        String json = prefs().getString(key, null);
        ConfBean.SignRecord record = null;
        if (json != null) {
            try {
                record = GSON.fromJson(json, ConfBean.SignRecord.class);
            } catch (Exception e) {
                record = null;
            }
        }
        RECORDS.put(key, record == null ? new ConfBean.SignRecord() : record);
    }

    public static synchronized ConfBean.SignRecord get(String key) {
        prepare(key);
        return RECORDS.get(key);
    }

    public static synchronized void save(String key, ConfBean.SignRecord record) {
        record.time = System.currentTimeMillis();
        RECORDS.put(key, record);
        prefs().edit().putString(key, GSON.toJson(record)).apply();
    }
}
