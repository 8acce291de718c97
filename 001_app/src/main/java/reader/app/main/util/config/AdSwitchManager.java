package reader.app.main.util.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import reader.app.main.ui.sign.config.SignConfig;

/**
 * The switches of the shelf page, as the config server last sent them: the sign-in entry shown
 * on the shelf.
 */
public class AdSwitchManager {
    private static volatile AdSwitchManager instance;
    public SignConfig shelfConfig;

    private AdSwitchManager() {
        String json = MMKV.mmkvWithID("shelf_switch").decodeString("shelf_config", null);
        if (!TextUtils.isEmpty(json)) {
            shelfConfig = new Gson().fromJson(json, SignConfig.class);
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
