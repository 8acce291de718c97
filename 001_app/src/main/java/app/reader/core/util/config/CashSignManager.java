package app.reader.core.util.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import com.evveza.adreader.bean.app.AppBasicInfo;

/**
 * The app's basic info (behaviour switches and the like), as the config server last sent it.
 */
public class CashSignManager {
    private static final String TABLE = "cash_sign";
    private static volatile CashSignManager instance;
    private AppBasicInfo appBasicInfo;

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

    public synchronized AppBasicInfo getAppBasicInfo() {
        if (appBasicInfo == null) {
            String json = MMKV.mmkvWithID(TABLE).decodeString("app_basic_info", null);
            if (!TextUtils.isEmpty(json)) {
                appBasicInfo = new Gson().fromJson(json, AppBasicInfo.class);
            }
        }
        return appBasicInfo;
    }
}
