package app.lib.reader.util.cash;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * The reader's VIP offer config, as the config server last sent it.
 */
public class CashSignManager {
    private static final String TABLE = "cash_sign";
    private static volatile CashSignManager instance;
    private Config config;

    public static class Config {
        /** The user VIP types that are offered the reading VIP. */
        public List<Integer> normalReadVipTypes;

        public boolean isNormalReadVip(int vipType) {
            return normalReadVipTypes != null && normalReadVipTypes.contains(vipType);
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
            String json = MMKV.mmkvWithID(TABLE).decodeString("read_vip_config", null);
            if (!TextUtils.isEmpty(json)) {
                config = new Gson().fromJson(json, Config.class);
            }
        }
        return config;
    }
}
