// Stand-in for the ByteDance (Pangle) ad SDK's ISplashClickEyeListener: hears a splash ad shrinking to a small window.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
}
