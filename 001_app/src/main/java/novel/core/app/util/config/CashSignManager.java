package novel.core.app.util.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * The cash sign-in config of the account pages, as the config server last sent it.
 */
public class CashSignManager {
    private static final String TABLE = "cash_sign";
    private static volatile CashSignManager instance;
    private Config config;

    public static class Config {
        /** The page that takes back an account cancellation. */
        public String url;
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
            String json = MMKV.mmkvWithID(TABLE).decodeString("config", null);
            if (!TextUtils.isEmpty(json)) {
                config = new Gson().fromJson(json, Config.class);
            }
        }
        return config;
    }
}
