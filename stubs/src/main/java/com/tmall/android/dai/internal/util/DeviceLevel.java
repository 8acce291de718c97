// Stand-in for com.tmall.android.dai.internal.util.DeviceLevel.
package com.tmall.android.dai.internal.util;

public class DeviceLevel {
}
