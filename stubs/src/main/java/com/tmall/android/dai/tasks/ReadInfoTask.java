// Stand-in for com.tmall.android.dai.tasks.ReadInfoTask.
package com.tmall.android.dai.tasks;

public class ReadInfoTask {
}
