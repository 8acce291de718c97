// Stand-in for com.tmall.android.dai.internal.database.SQLiteDatabase.
package com.tmall.android.dai.internal.database;

public class SQLiteDatabase {
}
