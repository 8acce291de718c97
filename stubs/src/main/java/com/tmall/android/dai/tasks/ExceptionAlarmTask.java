// Stand-in for com.tmall.android.dai.tasks.ExceptionAlarmTask.
package com.tmall.android.dai.tasks;

public class ExceptionAlarmTask {
}
