// Stand-in for Taobao DAI's database file-system bridge: keeps the tables it may register.
package com.tmall.android.dai;

public final class DBFSInterface {
    private static String[] registrableTables = new String[0];

    private DBFSInterface() {
    }

    public static void nativeSetRegistrableTables(String[] tables) {
        registrableTables = tables == null ? new String[0] : tables.clone();
    }

    public static String[] getRegistrableTables() {
        return registrableTables.clone();
    }
}
