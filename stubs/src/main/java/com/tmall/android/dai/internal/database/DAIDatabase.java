// Stand-in for Taobao DAI's database.
package com.tmall.android.dai.internal.database;

public class DAIDatabase {
    private static final DAIDatabase INSTANCE = new DAIDatabase();

    public static DAIDatabase getInstance() {
        return INSTANCE;
    }
}
