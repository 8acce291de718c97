// Stand-in for com.galtedor.adsdk.ext.util.PriceUtils.
package com.galtedor.adsdk.ext.util;

public class PriceUtils {
}
