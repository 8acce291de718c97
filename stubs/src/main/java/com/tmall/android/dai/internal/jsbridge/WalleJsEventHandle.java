// Stand-in for Taobao DAI's JS bridge handlers: none are registered here.
package com.tmall.android.dai.internal.jsbridge;

import java.util.HashMap;
import java.util.Map;

public final class WalleJsEventHandle {
    private static final Map<String, WalleJsToJavaBridgeRegisterCallBack> CALLBACKS = new HashMap<>();

    private WalleJsEventHandle() {
    }

    public static WalleJsToJavaBridgeRegisterCallBack getRegisterCallbackMap(String name) {
        return CALLBACKS.get(name);
    }

    public static void checkAndTryOpenRealTimeDebug() {
    }
}
