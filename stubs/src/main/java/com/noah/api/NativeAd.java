// Stand-in for com.noah.api.NativeAd.
package com.noah.api;

public class NativeAd {
}
