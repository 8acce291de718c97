// Stand-in for com.tmall.android.dai.internal.datacollector.WADataCollectorPlugin.
package com.tmall.android.dai.internal.datacollector;

public class WADataCollectorPlugin {
}
