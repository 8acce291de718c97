package sdk.core.base;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;

/**
 * Entry to the ad SDK's settings; the settings themselves are the ones AdManager holds.
 */
public class SdkEnv {
    private static final SdkEnv instance = new SdkEnv();

    public static SdkEnv getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }
}
