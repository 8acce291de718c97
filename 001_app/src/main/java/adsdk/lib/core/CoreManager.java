package adsdk.lib.core;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;

/**
 * Entry to the ad SDK's settings; the settings themselves are the ones AdManager holds.
 */
public class CoreManager {
    private static final CoreManager instance = new CoreManager();

    public static CoreManager getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }
}
