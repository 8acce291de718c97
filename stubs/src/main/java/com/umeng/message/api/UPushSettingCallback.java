// Stand-in for Umeng push's switch callbacks.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errorCode, String errorDesc);
}
