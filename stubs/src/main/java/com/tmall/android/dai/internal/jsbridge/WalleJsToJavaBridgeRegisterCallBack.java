// Stand-in for com.tmall.android.dai.internal.jsbridge.WalleJsToJavaBridgeRegisterCallBack.
package com.tmall.android.dai.internal.jsbridge;

public class WalleJsToJavaBridgeRegisterCallBack {
}
