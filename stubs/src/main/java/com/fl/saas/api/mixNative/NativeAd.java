// Stand-in for com.fl.saas.api.mixNative.NativeAd.
package com.fl.saas.api.mixNative;

public class NativeAd {
}
