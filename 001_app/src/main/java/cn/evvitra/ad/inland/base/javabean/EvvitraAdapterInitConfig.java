package cn.evvitra.ad.inland.base.javabean;

/**
 * What an adapter needs to initialize its network's SDK.
 */
public class EvvitraAdapterInitConfig {
    private final String platformName;
    private final String appId;
    private final String appKey;

    public EvvitraAdapterInitConfig(String platformName, String appId, String appKey) {
        this.platformName = platformName;
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
