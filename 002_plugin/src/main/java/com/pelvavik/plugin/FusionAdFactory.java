package com.pelvavik.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.IFusionAdSDKListener;
import com.pelvavik.fusionsdk.activity.AdDelegate;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;
import com.pelvavik.fusionsdk.controller.CustomController;
import com.pelvavik.fusionsdk.model.AdCode;
import com.pelvavik.fusionsdk.model.FusionConfig;

public class FusionAdFactory extends AdFactoryBase {
    private static final String TAG = "FusionAdFactory";

    @Keep
    public static void checkUpdate(Context context) {
        try {
            Context applicationContext = context.getApplicationContext();
            PluginUpdater.check(new ContextActionHandler(applicationContext), new ContextTask(applicationContext));
        } catch (Exception ignored) {
        }
    }

    @Keep
    public static void getAd(Object[] args) {
        try {
            Activity activity = (Activity) args[0];
            SdkInitializer.setCurrentActivity(activity);
            NativeAdCache cache = NativeAdCache.INSTANCE;
            boolean delivered;
            try {
                AdCode adCode = (AdCode) args[1];
                CommonListener listener = (CommonListener) args[4];
                // A native ad already cached for this code id is served directly
                if (listener instanceof NativeAdListener && cache.cachedAds.containsKey(adCode.getCodeId())) {
                    delivered = cache.deliver(adCode, (NativeAdListener) listener);
                } else {
                    delivered = false;
                }
            } catch (Throwable ignored) {
                delivered = false;
            }
            if (!delivered) {
                Object[] adFusionConfig = AdFactoryBase.getAdFusionConfig(args);
                boolean started = false;
                if (activity != null && adFusionConfig != null && adFusionConfig.length == 2) {
                    AdSource adSource = (AdSource) adFusionConfig[0];
                    AdRequest adRequest = (AdRequest) adFusionConfig[1];
                    AdConfig.current = null;
                    if (adSource != null && adRequest != null) {
                        started = true;
                        AdDispatcher.dispatch(activity, adSource, adRequest);
                    }
                }
                if (!started) {
                    ((CommonListener) args[4]).onError(0, -1, "");
                }
                RequestTracker.getInstance().onRequest();
                RequestMonitor.getInstance().getClass();
            }
        } catch (Throwable ignored) {
        }
    }

    @Keep
    public static AdDelegate getAdDelegate() {
        return new PrimaryAdDelegate();
    }

    @Keep
    public static AdDelegate getAdDelegate(int type) {
        if (type == 0) {
            return new PrimaryAdDelegate();
        }
        if (type != 1) {
            return null;
        }
        return new SecondaryAdDelegate();
    }

    @Keep
    public static void init(Object[] args) {
        try {
            if (!SdkInitializer.initialized.get()) {
                Application application = (Application) args[0];
                int sids = 0;
                IFusionAdSDKListener listener = null;
                String appId = null;
                String userId = null;
                Object appIdOrConfig = args[1];
                if (appIdOrConfig instanceof String) {
                    appId = (String) args[1];
                    userId = (String) args[2];
                    listener = (IFusionAdSDKListener) args[3];
                    sids = ((Integer) args[4]).intValue();
                } else if (appIdOrConfig instanceof FusionConfig) {
                    FusionConfig fusionConfig = (FusionConfig) args[1];
                    listener = (IFusionAdSDKListener) args[2];
                    appId = fusionConfig.getAppId();
                    userId = fusionConfig.getUserId();
                    sids = fusionConfig.getSids();
                    boolean initialized = SystemInfo.initialized;
                    try {
                        CustomController customController = fusionConfig.getCustomController();
                        if (customController != null && SystemInfo.customController == null) {
                            SystemInfo.customController = customController;
                        }
                        SystemInfo.directDownloadNetworkTypes = fusionConfig.getDirectDownloadNetworkTypes();
                        SystemInfo.channelId = fusionConfig.getChannelId();
                    } catch (Throwable ignored) {
                    }
                }
                SdkInitializer.sids = sids;
                SdkInitializer.init(application, appId, userId, listener);
            }
        } catch (Throwable ignored) {
        }
    }

    @Keep
    public static void setUniqueCode(String uniqueCode) {
        if (!TextUtils.isEmpty(uniqueCode) && PluginUpdater.uniqueCode == null) {
            PluginUpdater.uniqueCode = uniqueCode;
        }
    }

    @Keep
    public static void setUserId(String userId) {
        SystemInfo.userId = userId;
    }

    public static int getPluginVer() {
        return 29240;
    }

    @Keep
    public static void init(Application application, String appId, String userId, IFusionAdSDKListener listener) {
        SdkInitializer.init(application, appId, userId, listener);
    }

    @Keep
    public static void init(Application application, String appId, IFusionAdSDKListener listener) {
        SdkInitializer.init(application, appId, null, listener);
    }
}
