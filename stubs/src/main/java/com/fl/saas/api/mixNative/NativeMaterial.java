// Stand-in for com.fl.saas.api.mixNative.NativeMaterial.
package com.fl.saas.api.mixNative;

public class NativeMaterial {
}
