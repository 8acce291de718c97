package app.shared.core.util.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.shared.core.module.config.floating.FloatConfigBean;

/**
 * The floating icons of the main pages, as the config server last sent them; null when none was sent.
 */
public class AdSwitchManager {
    private static final String TABLE = "float_config";
    private static volatile AdSwitchManager instance;

    public volatile FloatConfigBean floatConfig;

    private AdSwitchManager() {
        String json = MMKV.mmkvWithID(TABLE).decodeString("config", null);
        if (!TextUtils.isEmpty(json)) {
            floatConfig = new Gson().fromJson(json, FloatConfigBean.class);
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
