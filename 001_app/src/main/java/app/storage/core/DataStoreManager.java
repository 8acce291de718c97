package app.storage.core;

import app.config.store.ConfigHolder;
import reader.cache.manager.storage.ConfigStorage;

/**
 * The key-value tables of the generated *Imp conf classes: the same storage ConfigHolder hands the
 * other conf classes.
 */
public class DataStoreManager {

    public static final DataStoreManager INSTANCE = new DataStoreManager();

    public ConfigStorage getStore() {
        return ConfigHolder.INSTANCE.storage();
    }
}
