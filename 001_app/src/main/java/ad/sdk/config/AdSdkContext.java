package ad.sdk.config;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;

/**
 * Entry to the SDK's shared settings; the config manager is the one AdManager keeps.
 */
public class AdSdkContext {
    private static final AdSdkContext INSTANCE = new AdSdkContext();

    public static AdSdkContext getInstance() {
        return INSTANCE;
    }

    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }
}
