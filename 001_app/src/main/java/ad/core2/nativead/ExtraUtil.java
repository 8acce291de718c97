package ad.core2.nativead;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide extra values of the H5 native ads (e.g. "picUrl"), put by the code that receives
 * them and read by the ads.
 */
public final class ExtraUtil {
    private static final Map<String, String> EXTRAS = new ConcurrentHashMap<>();

    private ExtraUtil() {
    }

    public static void putString(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            EXTRAS.remove(key);
        } else {
            EXTRAS.put(key, value);
        }
    }

    public static String getString(String key) {
        if (key == null) {
            return "";
        }
        String value = EXTRAS.get(key);
        return value == null ? "" : value;
    }
}
