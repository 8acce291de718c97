// Stand-in for com.umeng.message.api.UPushSettingCallback.
package com.umeng.message.api;

public interface UPushSettingCallback {
}
