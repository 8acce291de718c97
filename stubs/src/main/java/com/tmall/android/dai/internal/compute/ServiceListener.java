// Stand-in for Taobao DAI's compute-service listener.
package com.tmall.android.dai.internal.compute;

public class ServiceListener {
}
