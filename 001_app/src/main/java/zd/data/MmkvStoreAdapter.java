/*
 * Implements ConfigStorage by passing each get, put and clearTable call straight to the MmkvStore
 * singleton, so its null, empty-name and default-value rules apply unchanged.
 */
package zd.data;

import reader.cache.manager.storage.ConfigStorage;

/**
 * MmkvStore适配器，将现有的MmkvStore适配到ConfigStorage接口
 */
public class MmkvStoreAdapter implements ConfigStorage {
    @Override
    public <T> T get(String table, String key, T defValue) {
        return MmkvStore.INSTANCE.get(table, key, defValue);
    }
    
    @Override
    public <T> void put(String table, String key, T value) {
        MmkvStore.INSTANCE.put(table, key, value);
    }
    
    @Override
    public void clearTable(String table) {
        MmkvStore.INSTANCE.clearTable(table);
    }
}
