// Stand-in for com.lrz.multi's collection persistence: writes a table's collection as JSON into MMKV.
package com.lrz.multi;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

final class MultiStore {
    private static final Gson GSON = new Gson();

    private MultiStore() {
    }

    static void save(String table, String key, Object value) {
        if (table == null || key == null || MMKV.getRootDir() == null) {
            return;
        }
        MMKV.mmkvWithID(table).encode(key, GSON.toJson(value));
    }
}
