// Stand-in for com.fl.saas.api.mixNative.NativeLoadListener.
package com.fl.saas.api.mixNative;

public interface NativeLoadListener {
}
