// Stand-in for com.lrz.multi's map bound to a table and key: every change is written back to the store.
package com.lrz.multi;

import java.util.HashMap;
import java.util.Map;

public class MultiHashMap<V> extends HashMap<String, V> {
    private final String table;
    private final String key;

    public MultiHashMap(String table, String key) {
        this.table = table;
        this.key = key;
    }

    private void save() {
        MultiStore.save(table, key, new HashMap<String, V>(this));
    }

    @Override
    public V put(String k, V value) {
        V old = super.put(k, value);
        save();
        return old;
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> m) {
        super.putAll(m);
        save();
    }

    @Override
    public V remove(Object k) {
        V old = super.remove(k);
        save();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        save();
    }
}
