// Stand-in for com.tmall.android.dai.tasks.NetTask.
package com.tmall.android.dai.tasks;

public class NetTask {
}
