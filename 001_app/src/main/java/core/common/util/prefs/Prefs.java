package core.common.util.prefs;

import com.tencent.mmkv.MMKV;

/**
 * The app's plain key-value settings.
 */
public class Prefs {

    public static void saveString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
