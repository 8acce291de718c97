package app.config.store;

import java.util.ArrayList;
import java.util.List;

import ad.config.bean.SiteConfig;
import ad.manager.AdProviderRegistry;
import ad.manager.BaseAdManager;
import ad.banner.assembly.AdPoolManager;

/**
 * 广告配置
 */
public class ConfigHolder {

    public static List<SiteConfig> configBeans = new ArrayList<>();

    public static List<SiteConfig> getConfigBeans() {
        return configBeans;
    }


    /**
     * Defaults to 2, so isMode stays false until setMode(1) is called.
     */
    public static int mode = 2;

    public static void setMode(int mode) {
        ConfigHolder.mode = mode;
    }

    public static boolean isMode() {
        return mode == 1;
    }

    /**
     * 重置配置
     */
    public static void replaceConfigBeans(List<SiteConfig> list) {
        configBeans.clear();
        if (list != null) {
            configBeans.addAll(list);
        }

        // After the list is replaced, provider 666 is cast to AdPoolManager and reloads its
        // mixture config; nothing happens when it is absent.
        BaseAdManager baseAdManager = AdProviderRegistry.getInstance().getProvider(666);
        if (baseAdManager != null) {
            AdPoolManager manager = (AdPoolManager) baseAdManager;
            manager.loadMixtureConfig();
        }

    }
}
