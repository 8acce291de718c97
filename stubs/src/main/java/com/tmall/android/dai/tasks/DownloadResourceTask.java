// Stand-in for com.tmall.android.dai.tasks.DownloadResourceTask.
package com.tmall.android.dai.tasks;

public class DownloadResourceTask {
}
