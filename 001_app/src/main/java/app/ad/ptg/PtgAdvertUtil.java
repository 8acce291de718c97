package app.ad.ptg;

import com.torvalia.adsdk.lib.interf.NativeAdvertData;

public class PtgAdvertUtil {
    /**
     * Null data gives 1. For example, type 3 gives 2 and type 5 gives 1.
     */
    public static int getMaterialType(NativeAdvertData data) {
        // SDK advert types 2 and 3 report material type 2, all others material type 1
        if (data != null && (2 == data.getType() || 3 == data.getType())) {
            return 2;
        }
        return 1;
    }


    /**
     * Examples: action 0 gives 12, action 1 gives 10, and any other action or null data gives 0.
     */
    public static int getInteractionType(NativeAdvertData data) {
        // Missing data falls back to action 100, which maps to interaction type 0
        int action = data != null ? data.getAction() : 100;
        if (action == 0) {
            return 12;
        }
        if (action == 1) {
            return 10;
        }
        return 0;
    }
}
