package sdk.core.setting;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;

/**
 * The ad SDK's settings as the reader pages and round tracking read them: the ConfigManager that
 * AdManager holds.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }
}
