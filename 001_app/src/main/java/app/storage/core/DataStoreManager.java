package app.storage.core;

import app.multi.core.MultiDataManager;

/**
 * The conf classes of this package share the tables of MultiDataManager's store.
 */
public class DataStoreManager {

    public static final DataStoreManager INSTANCE = new DataStoreManager();

    public MultiDataManager.Store getStore() {
        return MultiDataManager.INSTANCE.getStore();
    }
}
