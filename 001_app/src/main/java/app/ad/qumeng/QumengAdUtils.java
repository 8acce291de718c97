/*
 * Static helpers that turn Qumeng SDK ad fields into the app's own values: an expiry time, a
 * material category, an interaction code, a channel name and a button label.
 */
package app.ad.qumeng;

import com.qumeng.advlib.core.IMultiAdObject;

public class QumengAdUtils {

    public static long getAdExpireMillis() {
        // 20 min × 60 s × 1000 ms = 1,200,000 ms; the L suffix makes the multiplication a long.
        return 20 * 60 * 1000L;
    }

    // Material types 1 and 2 map to 1, types 4 and 9 map to 2, anything else to 0
    public static int getMaterialCategory(IMultiAdObject nativeADData) {
        // A null ad counts as category 0, the same as an unknown material type.
        if (nativeADData == null) {
            return 0;
        }
        switch (nativeADData.getMaterialType()) {
            case 1:
            case 2:
                return 1;
            case 4:
            case 9:
                return 2;
            default:
                return 0;
        }
    }

    public static int getInteractionCode(IMultiAdObject response) {
        int interactionType = response.getInteractionType();
        // Only interaction type 2 yields 12; type 1 and every other value yield 10.
        if (interactionType == 2) {
            return 12;
        } else if (interactionType == 1) {
            return 10;
        } else {
            return 10;
        }
    }

    public static String mapChannelName(String source) {
        // Comparing from the literal side sends a null source to "other"; only guangdiantong is
        // renamed, to gdt.
        if ("toutiao".equals(source)) {
            return "toutiao";
        } else if ("baidu".equals(source)) {
            return "baidu";
        } else if ("guangdiantong".equals(source)) {
            return "gdt";
        } else if ("kuaishou".equals(source)) {
            return "kuaishou";
        } else {
            return "other";
        }
    }

    public static String getActionText(IMultiAdObject response) {
        if (response == null) {
            return null;
        }
        int interactionType = response.getInteractionType();
        // Type 1 gets a view-details label and type 2 a click-to-download label; a null response
        // or any other type gives null.
        if (interactionType == 1) {
            return "查看详情";
        }
        if (interactionType == 2) {
            return "点击下载";
        }
        return null;
    }
}
