package com.evveza.adreader.activity;

import android.app.Application;
import android.content.Context;

import com.evveza.adreader.startup.AppConfigStartUp;
import com.evveza.adreader.startup.EvvezaStartupConfig;
import com.evveza.adreader.startup.MMKvInitStartUp;
import com.evveza.adreader.startup.PhoneInfoStartUp;
import com.evveza.adreader.startup.SyncStartUp;
import com.evveza.adreader.startup.UserInfoStartUp;
import com.rousetime.android_startup.StartupManager;

import app.ad.lifecycle.AdActivityMonitor;
import app.startup.core.model.StartupConfig;
import app.model2.UserInfo;
import app.push.PushManager;
import reader.ad.hook.UnknownEvokeHook;
import zd.data.UserInfoHolder;
import zd.data.UserSession;

/**
 * Runs the startup tasks (stores, Glide, app config, user and phone info), then watches the
 * activities for the hot splash and ad screens. Push starts only once the user has agreed.
 */
public class EvveZaApplication extends Application {
    private static final String TAG = "EvveZaApplication";

    private static EvveZaApplication instance;

    public static String playState = "";
    public static boolean mIsHotSplash;
    public static boolean mSuccessionSignState;
    public static boolean isRaffleDialogShown;
    public static boolean isEditMenuShow;
    public static boolean isWelfareNeedRefresh;

    public int guideStep;

    public static EvveZaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StartupConfig config = new EvvezaStartupConfig().getConfig();
        new StartupManager.Builder()
                .addStartup(new MMKvInitStartUp())
                .addStartup(new SyncStartUp())
                .addStartup(new AppConfigStartUp())
                .addStartup(new UserInfoStartUp())
                .addStartup(new PhoneInfoStartUp())
                .setAwaitTimeout(config.getAwaitTimeout())
                .build(this)
                .start()
                .await();
        UserSession.INSTANCE.attachContext(this);
        registerActivityLifecycleCallbacks(new AdActivityMonitor());
        UnknownEvokeHook.init(this, false);
        if (Boolean.TRUE.equals(UserSession.INSTANCE.getAgreement())) {
            PushManager.getInstance().start();
        }
    }

    public String getSessionToken() {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        return userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken();
    }
}
