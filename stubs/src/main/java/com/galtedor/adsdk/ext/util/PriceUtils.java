// Stand-in for Galtedor ext's price ratios.
package com.galtedor.adsdk.ext.util;

public final class PriceUtils {
    private static final float WIN_RATIO = 1.0f;

    private PriceUtils() {
    }

    /** The share of the effective price reported as the winning price. */
    public static float getWinRatio() {
        return WIN_RATIO;
    }

    /** The discount configured as a ratio between 0 and 1 ("0.2" takes 20% off); anything else is no discount. */
    public static float getDiscountRatio(String config) {
        if (config == null) {
            return 0f;
        }
        try {
            float ratio = Float.parseFloat(config.trim());
            return ratio >= 0f && ratio <= 1f ? ratio : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
