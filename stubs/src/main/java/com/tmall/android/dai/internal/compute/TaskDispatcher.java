// Stand-in for com.tmall.android.dai.internal.compute.TaskDispatcher.
package com.tmall.android.dai.internal.compute;

public class TaskDispatcher {
}
