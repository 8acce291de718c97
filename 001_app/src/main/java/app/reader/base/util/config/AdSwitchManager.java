package app.reader.base.util.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * The classify page's floating icon, as the config server last sent it; null when none was sent.
 */
public class AdSwitchManager {
    private static final String TABLE = "float_config";
    private static volatile AdSwitchManager instance;

    public volatile Config config;

    public static class Config {
        public Item item;
    }

    public static class Item {
        /**
         * 1 only shows the icon; any other value also opens jumpUrl on a click.
         */
        public int type;
        public String imageUrl;
        public String jumpUrl;
    }

    private AdSwitchManager() {
        String json = MMKV.mmkvWithID(TABLE).decodeString("classify", null);
        if (!TextUtils.isEmpty(json)) {
            config = new Gson().fromJson(json, Config.class);
        }
    }

    public static AdSwitchManager getInstance() {
        if (instance == null) {
            synchronized (AdSwitchManager.class) {
                if (instance == null) {
                    instance = new AdSwitchManager();
                }
            }
        }
        return instance;
    }
}
