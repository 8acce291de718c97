// Stand-in for com.lrz.multi's contracts that the generated *Imp key-value classes implement.
package com.lrz.multi;

public final class Interface {

    private Interface() {
    }

    public interface IMultiData {
        boolean isLazy();

        void loadMulti(boolean reload);

        void saveMulti();

        String tableName();
    }

    public interface IMultiClassData<T> {
        void saveByObj(T origin);
    }
}
