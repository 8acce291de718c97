// Stand-in for com.fl.saas.api.mixNative.NativeEventListener.
package com.fl.saas.api.mixNative;

public interface NativeEventListener {
}
