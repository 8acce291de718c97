// Stand-in for com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener.
package com.bririvan.sdk.platform.interfaces.nativead;

public interface DMLoadNativeAdListener {
}
