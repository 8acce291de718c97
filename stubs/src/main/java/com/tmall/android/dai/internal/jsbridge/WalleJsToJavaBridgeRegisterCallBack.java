// Stand-in for Taobao DAI's JS bridge registration hook.
package com.tmall.android.dai.internal.jsbridge;

public interface WalleJsToJavaBridgeRegisterCallBack {
    void register();
}
