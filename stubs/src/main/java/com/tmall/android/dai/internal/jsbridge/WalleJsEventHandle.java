// Stand-in for com.tmall.android.dai.internal.jsbridge.WalleJsEventHandle.
package com.tmall.android.dai.internal.jsbridge;

public class WalleJsEventHandle {
}
