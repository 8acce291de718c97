// Stand-in for com.torvalia.adsdk.lib.interf.NativeAdvertData.
package com.torvalia.adsdk.lib.interf;

public class NativeAdvertData {
}
