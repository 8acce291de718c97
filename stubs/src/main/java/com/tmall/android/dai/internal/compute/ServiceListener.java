// Stand-in for com.tmall.android.dai.internal.compute.ServiceListener.
package com.tmall.android.dai.internal.compute;

public interface ServiceListener {
}
