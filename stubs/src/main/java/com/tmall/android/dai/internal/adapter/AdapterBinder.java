// Stand-in for Taobao DAI's adapter registry.
package com.tmall.android.dai.internal.adapter;

public final class AdapterBinder {
    private static Object userAdapter;

    private AdapterBinder() {
    }

    public static void registerUserAdapter(Class<?> adapterClass) {
        try {
            userAdapter = adapterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create adapter " + adapterClass, e);
        }
    }

    public static void registerUserAdapter(Object adapter) {
        userAdapter = adapter;
    }

    public static Object getUserAdapter() {
        return userAdapter;
    }
}
