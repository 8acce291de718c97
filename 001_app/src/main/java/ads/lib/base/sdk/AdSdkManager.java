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
    private volatile boolean mainActivityCreated;
    private volatile long lastAppPauseTime;

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * The app's main screen has been created.
     */
    public void onMainActivityCreated() {
        mainActivityCreated = true;
    }

    /**
     * One of the app's own activities has paused; the moment is kept.
     */
    public void onAppActivityPaused() {
        lastAppPauseTime = System.currentTimeMillis();
    }
}
