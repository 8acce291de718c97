// Stand-in for com.galtedor.adsdk.ext.util.SdkChecker.
package com.galtedor.adsdk.ext.util;

public class SdkChecker {
}
