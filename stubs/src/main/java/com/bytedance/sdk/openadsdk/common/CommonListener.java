// Stand-in for the ByteDance (Pangle) ad SDK's CommonListener: the error callback every load listener shares.
package com.bytedance.sdk.openadsdk.common;

public interface CommonListener {
    void onError(int code, String message);
}
