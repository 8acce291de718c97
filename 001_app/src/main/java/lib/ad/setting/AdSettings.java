package lib.ad.setting;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;

/**
 * The ad settings of the host, kept by the ad manager.
 */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }
}
