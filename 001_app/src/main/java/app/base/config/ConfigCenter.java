package app.base.config;

import app.config.store.ConfigHolder;

/**
 * The int values of the generated config classes, kept in the app's config storage (ConfigHolder's).
 */
public class ConfigCenter {
    public static final ConfigCenter INSTANCE = new ConfigCenter();
    private final Store store = new Store();

    private ConfigCenter() {
    }

    public Store getStore() {
        return store;
    }

    public static class Store {
        public int getInt(String table, String key, int defValue) {
            Integer value = ConfigHolder.INSTANCE.storage().get(table, key, defValue);
            return value == null ? defValue : value;
        }

        public void putInt(String table, String key, int value) {
            ConfigHolder.INSTANCE.storage().put(table, key, value);
        }
    }
}
