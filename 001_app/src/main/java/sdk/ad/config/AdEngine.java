package sdk.ad.config;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;

/**
 * The ad layer's settings as the SDK hooks read them: the ConfigManager that AdManager holds.
 */
public class AdEngine {
    private static final AdEngine INSTANCE = new AdEngine();

    private AdEngine() {
    }

    public static AdEngine getInstance() {
        return INSTANCE;
    }

    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }
}
