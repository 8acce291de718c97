package adsdk.core.debug;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;

/**
 * Entry to the ad SDK's settings; the settings themselves are the ones AdManager holds.
 */
public class AdDebugManager {
    private static final AdDebugManager instance = new AdDebugManager();

    public static AdDebugManager getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }
}
