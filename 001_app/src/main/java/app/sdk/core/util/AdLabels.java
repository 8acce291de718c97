package app.sdk.core.util;

import android.text.TextUtils;

/**
 * Readable forms of an ad config's request type and display style for the debug log.
 */
public class AdLabels {

    public static String typeLabel(int adType) {
        return adType == 0 ? "默认" : String.valueOf(adType);
    }

    public static String styleLabel(String style) {
        return TextUtils.isEmpty(style) ? "默认" : style;
    }
}
