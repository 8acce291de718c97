// Stand-in for com.fl.saas.api.mixNative.NativeAdView.
package com.fl.saas.api.mixNative;

public class NativeAdView {
}
