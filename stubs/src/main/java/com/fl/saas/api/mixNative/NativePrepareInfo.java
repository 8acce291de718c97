// Stand-in for com.fl.saas.api.mixNative.NativePrepareInfo.
package com.fl.saas.api.mixNative;

public class NativePrepareInfo {
}
