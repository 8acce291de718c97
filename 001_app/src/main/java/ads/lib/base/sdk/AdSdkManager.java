package ads.lib.base.sdk;

/**
 * Process-wide values the host hands to the ad layer.
 */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    /**
     * The host's id of the current session, for the ad layer's reports.
     */
    private volatile String transId;

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
