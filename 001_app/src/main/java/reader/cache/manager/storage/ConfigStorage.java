package reader.cache.manager.storage;

/**
 * Key-value tables behind the config objects; get returns defValue when the key is not stored.
 */
public interface ConfigStorage {
    <T> T get(String table, String key, T defValue);

    <T> void put(String table, String key, T value);

    void clearTable(String table);
}
