// Stand-in for com.tmall.android.dai.internal.SdkContext.
package com.tmall.android.dai.internal;

public class SdkContext {
}
