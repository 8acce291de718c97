// Stand-in for com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener.
package com.bririvan.sdk.platform.interfaces.ad;

public interface DMSplashAdListener {
}
