/*
 * Tests whether a style code is 4, 5, 7, 9 or 11; any other value returns false.
 */
package ad.style;

public final class AdStyleUtil {
    public static boolean isTargetStyle(int style) {
        return style == AdStyleCodes.AD_STYLE_4 || style == AdStyleCodes.AD_STYLE_5 || style == AdStyleCodes.AD_STYLE_7 || style == AdStyleCodes.AD_STYLE_9 || style == AdStyleCodes.AD_STYLE_11;
    }
}
