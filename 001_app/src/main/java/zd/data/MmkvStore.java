/*
 * Wraps MMKV as a store addressed by table and key. Each table name opens its own MMKV file in
 * multi-process mode, and that handle is kept in a concurrent cache after first use. put picks the
 * encoding from the value's runtime type: strings and boxed numbers or booleans are written
 * natively, and anything else as Gson JSON. get reverses this using the type of the default it is
 * given, which serves both as the type to decode and as the fallback when nothing usable is
 * stored.
 */
package zd.data;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.evveza.common.util.Util;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvStore {
    public static final MmkvStore INSTANCE = new MmkvStore();

    /**
     * One MMKV handle per table name, filled lazily by getMmkv and never evicted.
     */
    private final ConcurrentHashMap<String, MMKV> mmkvCache = new ConcurrentHashMap<>();
    private MmkvStore(){}

    /**
     * Removes every key in the table; unlike put and get, it does not check the name for emptiness
     * before opening the table.
     */
    public void clearTable(String tableName) {
        MMKV gaTableNameData = getMmkv(tableName);
        gaTableNameData.clear();
    }

    public void put(String tableName, String keyName, Object obValue) {
        // A null value or an empty key or table name writes nothing and returns silently.
        if (null == obValue || TextUtils.isEmpty(keyName) || TextUtils.isEmpty(tableName)) {
            return;
        }
        MMKV gaTableNameData = getMmkv(tableName);
        if (obValue instanceof String) {
            gaTableNameData.encode(keyName, (String) obValue);
        } else if (obValue instanceof Integer) {
            gaTableNameData.encode(keyName, (Integer) obValue);
        } else if (obValue instanceof Boolean) {
            gaTableNameData.encode(keyName, (Boolean) obValue);
        } else if (obValue instanceof Float) {
            gaTableNameData.encode(keyName, (Float) obValue);
        } else if (obValue instanceof Long) {
            gaTableNameData.encode(keyName, (Long) obValue);
        } else if (obValue instanceof Double) {
            gaTableNameData.encode(keyName, (Double) obValue);
        } else {
            // Other objects, including collections, are stored as a JSON string, which get decodes
            // in its Map, List, Set or fallback branch.
            gaTableNameData.encode(keyName, Util.Gson.toJson(obValue));
        }
    }

    /**
     * The default must be non-null, since its runtime class picks the decoder; for example get(t,
     * k, 0L) reads a long and returns 0L when the key is absent, while a value written as an
     * Integer has to be read with an Integer default.
     */
    public <V> V get(String tableName, String key, V value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tableName)) {
            return value;
        }
        V result;
        MMKV gaTableNameData = getMmkv(tableName);
        if (value instanceof Integer) {
            result = (V) Integer.valueOf(gaTableNameData.getInt(key, (Integer) value));
        } else if (value instanceof String) {
            result = (V) gaTableNameData.getString(key, (String) value);
        } else if (value instanceof Float) {
            result = (V) Float.valueOf(gaTableNameData.getFloat(key, (Float) value));
        } else if (value instanceof Long) {
            result = (V) Long.valueOf(gaTableNameData.getLong(key, (Long) value));
        } else if (value instanceof Boolean) {
            result = (V) Boolean.valueOf(gaTableNameData.getBoolean(key, (Boolean) value));
        } else if (value instanceof Double) {
            result = (V) Double.valueOf(gaTableNameData.decodeDouble(key, (Double) value));
        } else if (value instanceof Map) {
            result = (V) this.decodeMap(tableName, key, (Map) value);
        } else if (value instanceof List) {
            result = (V) this.decodeList(tableName, key, (List) value);
        } else if (value instanceof Set) {
            result = (V) this.decodeSet(tableName, key, (Set) value);
        } else {
            // With no stored string, Gson receives "" and yields null, so the check below returns
            // the default.
            result = (V) Util.Gson.fromJson(getMmkv(tableName).getString(key, ""), value.getClass());
        }
        if (result != null) {
            return result;
        }
        return value;
    }

    private <K, V> Map<K, V> decodeMap(String tableName, String key, Map<K, V> defaultValue) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tableName)) {
            return defaultValue;
        }
        Map<K, V> result = Util.Gson.fromJson(getMmkv(tableName).getString(key, ""), defaultValue.getClass().getGenericSuperclass());
        if (result != null) {
            return result;
        }
        return defaultValue;
    }

    private <K> List<K> decodeList(String tableName, String key, List<K> defaultValue) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tableName)) {
            return defaultValue;
        }
        List<K> result = Util.Gson.fromJson(getMmkv(tableName).getString(key, ""), defaultValue.getClass().getGenericSuperclass());
        if (result != null) {
            return result;
        }
        return defaultValue;
    }

    private <K> Set<K> decodeSet(String tableName, String key, Set<K> defaultValue) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tableName)) {
            return defaultValue;
        }
        Set<K> result = Util.Gson.fromJson(getMmkv(tableName).getString(key, ""), defaultValue.getClass().getGenericSuperclass());
        if (result != null) {
            return result;
        }
        return defaultValue;
    }

    private MMKV getMmkv(String tableName) {
        MMKV mmkv = mmkvCache.get(tableName);
        if (mmkv == null) {
            // Multi-process mode lets other processes of the app open the same table file.
            mmkv = MMKV.mmkvWithID(tableName, MMKV.MULTI_PROCESS_MODE);
            mmkvCache.put(tableName, mmkv);
        }
        return mmkv;
    }



}
