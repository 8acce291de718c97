package app.reader.config;

import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.cache.AdRewardController;

/**
 * The reader's view of the ad settings: whether the user is ad-free now, and the hot-start splash switch.
 */
public class ConfigManager {
    private static volatile ConfigManager instance;
    private final HotSplash hotSplash = new HotSplash();

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ad-free while a rewarded video's free time or the screen-free time has not run out.
     */
    public boolean isAdFree() {
        return AdRewardController.getInstance().isAdFreeActive() || AdKvStore.isKeyTimeInFuture("screen_free_time");
    }

    public HotSplash getHotSplash() {
        return hotSplash;
    }

    public static class HotSplash {
        public boolean isDisabled() {
            return !AdManager.getInstance().getHotSplash().isHotStartEnabled();
        }
    }
}
