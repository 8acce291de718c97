// Stand-in for com.noah.api.NativeAdView.
package com.noah.api;

public class NativeAdView {
}
