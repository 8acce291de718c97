// Stand-in for com.tmall.android.dai.DBFSInterface.
package com.tmall.android.dai;

public class DBFSInterface {
}
