// Stand-in for com.fl.saas.api.mixNative.NativeCustomizeVideo.
package com.fl.saas.api.mixNative;

public class NativeCustomizeVideo {
}
