/*
 * Process-wide ad configuration holder: a singleton routes key-value reads and writes to a
 * pluggable ConfigStorage, serving an in-memory table map until an adapter is set, and static
 * fields keep the site config list and a mode flag. init copies values buffered in memory into the
 * adapter once it exists. replaceConfigBeans refills the site list and asks the provider
 * registered under 666, if present, to reload its mixture config.
 */
package app.config.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.config.bean.SiteConfig;
import ad.manager.AdProviderRegistry;
import ad.manager.BaseAdManager;
import ad.banner.assembly.AdPoolManager;
import reader.cache.manager.storage.ConfigStorage;

/**
 * 广告配置
 */
public class ConfigHolder {

    public static final ConfigHolder INSTANCE = new ConfigHolder();
    /**
     * Alias of INSTANCE; both names refer to the same object.
     */
    public static final ConfigHolder instance = INSTANCE;

    /**
     * volatile so storage() on another thread sees the adapter as soon as it is set.
     */
    private volatile ConfigStorage storeAdapter;
    private final ConfigStorage memoryStorage = new MemoryStorage();

    /**
     * The key-value storage the config objects read and write; set once at startup.
     */
    public void setStoreAdapter(ConfigStorage storeAdapter) {
        this.storeAdapter = storeAdapter;
    }

    /**
     * Until an adapter is set, values live only in memory for this process.
     */
    public ConfigStorage storage() {
        // Read once into a local so the null check and the return use the same value.
        ConfigStorage adapter = storeAdapter;
        return adapter != null ? adapter : memoryStorage;
    }

    /**
     * Called at startup once the store adapter is set: values written before that were kept in
     * memory, and are handed on to the store.
     */
    public static void init(Context context) {
        // With no adapter yet, buffered values stay in memory and storage() keeps serving them.
        ConfigStorage adapter = INSTANCE.storeAdapter;
        if (adapter == null) {
            return;
        }
        ((MemoryStorage) INSTANCE.memoryStorage).moveTo(adapter);
    }

    private static class MemoryStorage implements ConfigStorage {
        private final Map<String, Map<String, Object>> tables = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        @Override
        public synchronized <T> T get(String table, String key, T defValue) {
            Map<String, Object> values = tables.get(table);
            // Values are never null here because put drops nulls, so a missing key is the only way
            // to get defValue.
            if (values == null || !values.containsKey(key)) {
                return defValue;
            }
            // The unchecked cast is not verified here; a stored value of another type fails only
            // where the caller uses it as T.
            return (T) values.get(key);
        }

        @Override
        public synchronized <T> void put(String table, String key, T value) {
            // A null table, key or value is dropped silently.
            if (table == null || key == null || value == null) {
                return;
            }
            Map<String, Object> values = tables.get(table);
            if (values == null) {
                // The inner map is a plain HashMap; it is only touched inside the synchronized
                // get, put and moveTo.
                values = new HashMap<>();
                tables.put(table, values);
            }
            values.put(key, value);
        }

        @Override
        public void clearTable(String table) {
            tables.remove(table);
        }

        synchronized void moveTo(ConfigStorage target) {
            for (Map.Entry<String, Map<String, Object>> table : tables.entrySet()) {
                for (Map.Entry<String, Object> value : table.getValue().entrySet()) {
                    target.put(table.getKey(), value.getKey(), value.getValue());
                }
            }
            // Cleared after copying so each value is handed over once and later reads go to the
            // adapter.
            tables.clear();
        }
    }

    /**
     * Refilled in place by replaceConfigBeans, so a list obtained from getConfigBeans sees the new
     * contents.
     */
    public static List<SiteConfig> configBeans = new ArrayList<>();

    public static List<SiteConfig> getConfigBeans() {
        return configBeans;
    }


    public static int mode = 2;

    public static void setMode(int mode) {
        ConfigHolder.mode = mode;
    }

    /**
     * True only when mode is 1; the initial value 2 gives false.
     */
    public static boolean isMode() {
        return mode == 1;
    }

    /**
     * 重置配置
     */
    public static void replaceConfigBeans(List<SiteConfig> list) {
        configBeans.clear();
        if (list != null) {
            configBeans.addAll(list);
        }

        BaseAdManager baseAdManager = AdProviderRegistry.getInstance().getProvider(666);
        if (baseAdManager != null) {
            // The cast expects the provider registered as 666 to be an AdPoolManager.
            AdPoolManager manager = (AdPoolManager) baseAdManager;
            manager.loadMixtureConfig();
        }

    }
}
