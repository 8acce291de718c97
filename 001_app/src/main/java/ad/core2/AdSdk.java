/*
 * Static entry point for the ad layer. init stores the Context and AdConfig, sets
 * DebugConfig.enabled and registers an activity lifecycle tracker on the Application. Until init
 * runs, context, config and lifecycleTracker stay null. The remaining getters hand back these
 * fields or delegate to AdManager, and the open-browser choice falls back to AdKvStore until
 * setOpenBrowser is called.
 */
package ad.core2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.evveza.thirdparty.api.partener.ApiManager;

import ad.manager2.AdManager;
import ad.manager2.ConfigManager;
import ad.store.AdKvStore;
import ad.core.sdk.base.lifecycle.ActivityLifecycleTracker;

public class AdSdk {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static AdConfig config;
    public static boolean openBrowser;
    public static boolean openBrowserSet;

    /**
     * Created when the class loads, so it is available even before init.
     */
    public static ApiManager apiManager = new ApiManager();

    /**
     * Whether the ad layer's debug output is on; init takes it from the config's debug flag.
     */
    public static class DebugConfig {
        public static boolean enabled;
    }
    public static ActivityLifecycleTracker lifecycleTracker;

    public static ApiManager getApiManager() {
        return apiManager;
    }

    // An explicitly set value takes precedence over the stored switch
    public static boolean isOpenBrowser() {
        if (openBrowserSet) {
            return openBrowser;
        }
        return  AdKvStore.isAdPddSwitchOn();
    }

    /**
     * Today's reading time in seconds.
     */
    public static int getRetryCount() {
        // Delegates to AdManager and adds no logic of its own.
        return AdManager.getRetryCount();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Holds no state. getConfigManager is the only instance method, and the rest are static.
     */
    private static final AdSdk INSTANCE = new AdSdk();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The ad layer's settings: the ConfigManager that AdManager holds.
     */
    public ConfigManager getConfigManager() {
        return AdManager.getInstance().getConfigManager();
    }

    /**
     * Returns the same field as getContext.
     */
    public static Context getContext2() {
        return context;
    }

    public static String getUserKey() {
        return AdManager.getUserKey();
    }

    /**
     * application must be non-null, since a method is called on it. A null config is accepted and
     * leaves debug off. Each call registers a new tracker and replaces lifecycleTracker, but any
     * tracker registered earlier stays registered.
     */
    public static void init(Context context, Application application, AdConfig config) {
        AdSdk.config = config;
        AdSdk.context = context;
        DebugConfig.enabled = config != null && config.debug;
        application.registerActivityLifecycleCallbacks(lifecycleTracker = new ActivityLifecycleTracker());
    }

    public static void setOpenBrowser(boolean openBrowser) {
        // Nothing ever resets this flag, so after the first call isOpenBrowser no longer consults
        // AdKvStore.
        AdSdk.openBrowserSet = true;
        AdSdk.openBrowser = openBrowser;
    }
}
