// Stand-in for com.tmall.android.dai.internal.database.DAIDatabase.
package com.tmall.android.dai.internal.database;

public class DAIDatabase {
}
