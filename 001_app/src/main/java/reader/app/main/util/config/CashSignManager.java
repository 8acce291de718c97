package reader.app.main.util.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * The cash sign-in config of the shelf, as the config server last sent it.
 */
public class CashSignManager {
    private static volatile CashSignManager instance;
    private Config config;

    public static class Config {
        /** Whether the sign-in runs at all. */
        public boolean signOpen;
        /** Whether the shelf shows today's reading time. */
        public boolean readTimeShow;

        public boolean isReadTimeShow() {
            return readTimeShow;
        }
    }

    private CashSignManager() {
    }

    public static CashSignManager getInstance() {
        if (instance == null) {
            synchronized (CashSignManager.class) {
                if (instance == null) {
                    instance = new CashSignManager();
                }
            }
        }
        return instance;
    }

    public synchronized Config getConfig() {
        if (config == null) {
            String json = MMKV.mmkvWithID("cash_sign").decodeString("shelf_config", null);
            if (!TextUtils.isEmpty(json)) {
                config = new Gson().fromJson(json, Config.class);
            }
        }
        return config;
    }

    public boolean isSignEnabled() {
        Config c = getConfig();
        return c != null && c.signOpen;
    }
}
