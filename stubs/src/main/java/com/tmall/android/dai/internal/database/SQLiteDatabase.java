// Stand-in for Taobao DAI's native SQLite wrapper.
package com.tmall.android.dai.internal.database;

public class SQLiteDatabase {
}
