/*
 * Maps ad channel names to numeric id strings and converts prices from cents to a decimal string.
 */
package ad.platform.util;

import android.text.TextUtils;

public class AdCpUtils {
    public static String getCpId(String cp) {
        String message = "getCpId: " + cp;
        // Null or empty names get the fallback id "100", the same as unknown names in the default
        // branch.
        if (TextUtils.isEmpty(cp)) {
            return "100";
        }
        switch (cp) {
            case "guangdiantong":
                return "1";
            case "toutiao":
                return "2";
            case "baidu":
                return "3";
            case "kuaishou":
                return "4";
            case "jdsdk":
                return "10";
            case "pdd":
                return "11";
            case "vivo":
                return "7";
            case "oppo":
                return "8";
            case "xiaomi":
                return "9";
            default:
                return "100";
        }
    }

    /**
     * 分转元的方法
     * @param price 分 eg:1->1分 10->1毛
     * @return String
     */
    public static String formatPrice(int price) {
        // Divides as a float, so 150 gives "1.5" and 100 gives "1.0", not "1" or "1.00".
        float res = price / 100f;
        return String.valueOf(res);
    }
}
