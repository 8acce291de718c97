// Stand-in for com.lrz.multi's list bound to a table and key: every change is written back to the store.
package com.lrz.multi;

import java.util.ArrayList;
import java.util.Collection;

public class MultiArrayList<E> extends ArrayList<E> {
    private final String table;
    private final String key;

    public MultiArrayList(String table, String key) {
        this.table = table;
        this.key = key;
    }

    private void save() {
        MultiStore.save(table, key, new ArrayList<E>(this));
    }

    @Override
    public boolean add(E e) {
        boolean changed = super.add(e);
        save();
        return changed;
    }

    @Override
    public void add(int index, E e) {
        super.add(index, e);
        save();
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = super.addAll(c);
        save();
        return changed;
    }

    @Override
    public E set(int index, E e) {
        E old = super.set(index, e);
        save();
        return old;
    }

    @Override
    public E remove(int index) {
        E old = super.remove(index);
        save();
        return old;
    }

    @Override
    public boolean remove(Object o) {
        boolean changed = super.remove(o);
        save();
        return changed;
    }

    @Override
    public void clear() {
        super.clear();
        save();
    }
}
