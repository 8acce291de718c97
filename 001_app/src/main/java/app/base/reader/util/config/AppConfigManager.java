package app.base.reader.util.config;

import android.text.TextUtils;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * The reading task and treasure chest settings, as the config server last sent them; null when none was sent.
 */
public class AppConfigManager {
    private static final String TABLE = "app_config";
    private static volatile AppConfigManager instance;
    private final Gson gson = new Gson();
    private ReadTaskConfig readTaskConfig;
    private AppBasicInfo.ChestTaskBean chestTask;

    public static class ReadTaskConfig {
        public boolean readCoinShow;

        public boolean isReadCoinShow() {
            return readCoinShow;
        }
    }

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    public synchronized ReadTaskConfig getReadTaskConfig() {
        if (readTaskConfig == null) {
            readTaskConfig = read("read_task", ReadTaskConfig.class);
        }
        return readTaskConfig;
    }

    public synchronized AppBasicInfo.ChestTaskBean getChestTask() {
        if (chestTask == null) {
            chestTask = read("chest_task", AppBasicInfo.ChestTaskBean.class);
        }
        return chestTask;
    }

    private <T> T read(String key, Class<T> clazz) {
        String json = MMKV.mmkvWithID(TABLE).decodeString(key, null);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, clazz);
    }
}
