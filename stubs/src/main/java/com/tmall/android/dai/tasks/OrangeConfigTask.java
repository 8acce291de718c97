// Stand-in for com.tmall.android.dai.tasks.OrangeConfigTask.
package com.tmall.android.dai.tasks;

public class OrangeConfigTask {
}
