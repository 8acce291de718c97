// Stand-in for com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd.
package com.bririvan.sdk.platform.interfaces.nativead;

public class DMNativeAd {
}
