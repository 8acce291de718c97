// Stand-in for Taobao DAI's runtime state.
package com.tmall.android.dai.internal;

import android.content.Context;

import com.tmall.android.dai.DAIConfiguration;
import com.tmall.android.dai.internal.config.ConfigService;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    private final ConfigService configService = new ConfigService();
    private Context context;
    private boolean baseSoLoaded;
    private boolean debugMode;
    private boolean daiDowngrade;
    private boolean initWalleCore;
    private Object apiConfig;
    private DAIConfiguration configuration;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isBaseSoLoaded() {
        return baseSoLoaded;
    }

    public void setBaseSoLoaded(boolean loaded) {
        baseSoLoaded = loaded;
    }

    public void setApiConfig(Object apiConfig) {
        this.apiConfig = apiConfig;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setConfiguration(DAIConfiguration configuration) {
        this.configuration = configuration;
    }

    public DAIConfiguration getConfiguration() {
        return configuration;
    }

    public void setDaiDowngrade(boolean downgrade) {
        daiDowngrade = downgrade;
    }

    public boolean isDaiDowngrade() {
        return daiDowngrade;
    }

    public ConfigService getConfigService() {
        return configService;
    }

    public boolean isInitWalleCore() {
        return initWalleCore;
    }

    public void setInitWalleCore(boolean init) {
        initWalleCore = init;
    }

    public String[] getRegistrableTables() {
        return new String[0];
    }
}
