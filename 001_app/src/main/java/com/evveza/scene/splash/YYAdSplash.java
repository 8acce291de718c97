/*
 * Splash ad scene (type 1) that fetches the app-init ad config and applies it to the download
 * dialog, bidding, reward-limit, app-list and other stores. After applying a response it saves the
 * whole config as JSON to a file on the IO dispatcher. loadLocalConfig reads that file back on IO
 * and reapplies part of it, so settings from an earlier run can take effect without a network
 * response. The loaded flag is changed only by callers through setLoaded.
 */
package com.evveza.scene.splash;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;
import com.evveza.scene.base.AdVirtualScene;

import ad.request.app.AppInitApi;
import ad.request.app.AppInitRequester;
import app.config.model.AdConfigLite;
import ad.config.bean.WordsConfig;
import app.config.store.ConfigDispatcher;
import app.config.store.bidding.BiddingManager;
import app.config.store.download.DownloadDialogConfig;
import ad.manager2.AdManager;
import app.cache.AppListManager;
import app.ad.chapter.EnterPopAd;
import ad.store.AdKvStore;
import app.ad.reward2.RewardLimitManager;
import zd.data.ClearAdConfigStore;
import lib.ad.setting.AdSettings;
import ad.core2.AdSdk;
import app.async.core.runner.TaskRunner;

public class YYAdSplash extends AdVirtualScene implements AppInitApi {

    public boolean loaded = false;
    public WordsConfig splashConfig;

    public YYAdSplash() {
        super(1);
    }

    @Override
    public void loadData() {
        super.loadData();
        requestAppInit(new NewApiListener<AdConfigLite>() {

            @Override
            public void onSuccess(AdConfigLite adConfigLite) {
                // A null response skips every update and the save, so the file keeps the last
                // config that was stored.
                if (adConfigLite == null) {
                    return;
                }
                // Kept for getWordsConfig; it stays null until a non-null response arrives.
                splashConfig = adConfigLite.blockedWordsCfg;
                BiddingManager.setBiddingConfigs(adConfigLite.aaReportListCfg);
                AdSdk.setOpenBrowser(adConfigLite.pddAdSwitch);
                // The same switch is applied to the SDK and also persisted in the key-value store.
                AdKvStore.saveAdPddSwitch(adConfigLite.pddAdSwitch);
                ConfigDispatcher.dispatchConfigs(adConfigLite.secondOrderList);
                DownloadDialogConfig.setIntervalFromConfig(adConfigLite.buckaCfg);
                DownloadDialogConfig.setDialogConfig(adConfigLite.isShowDLPopup, adConfigLite.touTiaoShowDlPopup);
                AdKvStore.saveHookAutoStart(adConfigLite.hookAutoOpen);
                // A null ivcTouchCfg keeps the reward-limit config that is already set, instead of
                // clearing it.
                if (adConfigLite.ivcTouchCfg != null) {
                    RewardLimitManager.getInstance().setConfig(adConfigLite.ivcTouchCfg);
                }
                AppListManager.getInstance().setAppListConfig(adConfigLite.appListCfg);
                EnterPopAd.getInstance().setActiveTagRange(adConfigLite.activeTagList);
                DownloadDialogConfig.setDownloadFlag(adConfigLite.isAdClosed);
                DownloadDialogConfig.setSpecialCfg(adConfigLite.specialCfg);
                AdKvStore.saveFilterFast(adConfigLite.isFilterFast);
                ClearAdConfigStore.saveClearNotTodayAd(adConfigLite.clearAdGdtCfg);
                // The file is written only after all settings above are applied, and it holds the
                // full response object.
                applyResponse(YYAdSplash.this, adConfigLite);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Static helper that only forwards to the instance's saveConfigToFile.
     */
    private static void applyResponse(YYAdSplash yyAdSplash, AdConfigLite adConfigLite) {
        yyAdSplash.saveConfigToFile(adConfigLite);
    }


    public void loadLocalConfig() {
        // Runs on the IO dispatcher, so callers return at once and the settings change later, off
        // the calling thread.
        TaskRunner.execute(Dispatcher.IO, () -> {
            try {
                String result = FileManager.getYYAdInitConfig(AdManager.getContext2());
                if (AdSettings.getInstance().getConfigManager().isDebug()) {
                    String message = "YYAd初始化，获取本地配置: " + result;
                }
                // A missing or empty file applies nothing. Otherwise only four settings are
                // reapplied: the dialog config, the reward limit, the app list and the download
                // flag.
                if (!TextUtils.isEmpty(result)) {
                    AdConfigLite adConfigLite = Util.Gson.fromJson(result, AdConfigLite.class);
                    DownloadDialogConfig.setDialogConfig(adConfigLite.isShowDLPopup, adConfigLite.touTiaoShowDlPopup);
                    if (adConfigLite.ivcTouchCfg != null) {
                        RewardLimitManager.getInstance().setConfig(adConfigLite.ivcTouchCfg);
                    }
                    AppListManager.getInstance().setAppListConfig(adConfigLite.appListCfg);
                    DownloadDialogConfig.setDownloadFlag(adConfigLite.isAdClosed);
                }
            } catch (Exception e) {
                // A read or JSON parse failure is only printed, and the current settings are kept.
                e.printStackTrace();
            }
        });
    }

    private void saveConfigToFile(@NonNull AdConfigLite adConfigLite) {
        TaskRunner.execute(Dispatcher.IO, () -> {
            try {
                // Serialization happens when the IO task runs, not when saveConfigToFile is
                // called.
                String result = Util.Gson.toJson(adConfigLite);
                FileManager.saveYYAdInitConfig(AdManager.getContext2(), result);
                if (AdSettings.getInstance().getConfigManager().isDebug()) {
                    String message = "YYAd初始化，保存配置: " + result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Blocked-words config from the last non-null network response; loadLocalConfig does not
     * restore it.
     */
    public WordsConfig getWordsConfig() {
        return splashConfig;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void requestAppInit(NewApiListener listener) {
        AppInitRequester.requestAppInit(this, listener);
    }
}
