package com.evveza.adreader.activity;

import android.app.Application;
import android.content.Context;

import com.evveza.adreader.R;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.common.YYLog;
import com.evveza.adreader.startup.AppConfigStartUp;
import com.evveza.adreader.startup.EvvezaStartupConfig;
import com.evveza.adreader.startup.MMKvInitStartUp;
import com.evveza.adreader.startup.PhoneInfoStartUp;
import com.evveza.adreader.startup.SyncStartUp;
import com.evveza.adreader.startup.UserInfoStartUp;
import com.rousetime.android_startup.StartupManager;

import ad.AdFlags;
import ad.core2.AdConfig;
import ad.core2.AdSdk;
import ad.manager2.AdManager;
import app.startup.core.model.StartupConfig;
import app.model2.UserInfo;
import app.push.PushHelper;
import app.push.PushManager;
import app.reader.core.util.manager.DspReporter;
import reader.ad.hook.UnknownEvokeHook;
import zd.data.UserInfoHolder;
import zd.data.MmkvStore;
import zd.data.UserSession;

/**
 * Runs the startup tasks (stores, Glide, app config, user and phone info), sets up the ad layer and
 * watches the activities for the hot splash and ad screens. The ad SDKs and push start only once
 * the user has agreed.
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
        AdSdk.init(this, this, new AdConfig.Builder().setAppName(getString(R.string.app_name)).build());
        registerActivityLifecycleCallbacks(AdManager.getLifecycleCallbacks());
        UnknownEvokeHook.init(this, false);
        // The ad SDKs and push start only once the user has agreed.
        if (Boolean.TRUE.equals(UserSession.INSTANCE.getAgreement())) {
            startAgreedServices();
        }
    }

    /**
     * The user agreed to the user agreement and the privacy policy (the launcher asks on first start):
     * kept under the keys the startup tasks read, which then run as a start with the agreement kept runs them (the
     * phone info, the user and the app config), before the ad SDKs and push start.
     */
    public void agree() {
        MmkvStore.INSTANCE.put(getPackageName(), "user_agreement", true);
        MmkvStore.INSTANCE.put(getPackageName(), "user_privacy_next", true);
        UserSession.INSTANCE.setAgreement(true);
        new PhoneInfoStartUp().create(this);
        new UserInfoStartUp().create(this);
        new AppConfigStartUp().create(this);
        startAgreedServices();
    }

    private void startAgreedServices() {
        // The requests below carry the device's ids: collected here unless the phone info task has done it.
        DspReporter.getInstance(this).uploadPhoneInfo(this);
        AdFlags.setNotifyOn(true);
        AdManager.getInstance().init(adConfig -> YYLog.logD(TAG, "ad config loaded"));
        AppApi.instance().fetchAppCfg();
        PushManager.getInstance().start();
        PushHelper.getInstance().restorePush(this);
    }

    public String getSessionToken() {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        return userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken();
    }
}
