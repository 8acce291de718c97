package app.multi.core;

import app.config.store.ConfigHolder;
import reader.cache.manager.storage.ConfigStorage;

/**
 * The key-value tables of the generated *Imp conf classes: the same storage ConfigHolder hands the
 * other conf classes.
 */
public class MultiDataManager {

    public static final MultiDataManager INSTANCE = new MultiDataManager();

    public ConfigStorage getStore() {
        return ConfigHolder.INSTANCE.storage();
    }
}
