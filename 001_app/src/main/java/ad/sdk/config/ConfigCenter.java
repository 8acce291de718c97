package ad.sdk.config;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;

/**
 * The ad layer's settings: the ConfigManager that AdManager holds.
 */
public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }
}
