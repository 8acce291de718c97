/*
 * Reader ad scene (type 3) that fetches the reading ad config for a book and hands each part of it
 * to its own manager or store. observeLifecycle, loadData and startLoad all go through loadAd,
 * which requests the config via AdRequestHelper. On success it dispatches each sub-config, records
 * the dynamic request config and read mode, and then notifies configCallback. bookId and
 * configCallback should be set before any load, because the success path calls configCallback
 * directly. detachLifecycle clears the CPC percent state and resets bookId to 0.
 */
package com.evveza.scene.reader;

import android.app.Activity;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.scene.base.AdVirtualScene;

import java.util.List;

import app.config.model.AdConfig;
import ad.config.bean.AdChapter;
import ad.config.bean.AdChapterConfig;
import ad.config.bean.SlideConfig;
import ad.config.bean.StepConfig;
import ad.request.callback.AdRequestApi;
import ad.request.callback.AdRequestHelper;
import ad.request.callback.ConfigCallback;
import app.config.store.CommerceAdManager;
import app.config.store.ConfigDispatcher;
import app.config.store.ConfigHolder;
import app.config.store.download.DownloadDialogConfig;
import ad.manager2.AdManager;
import app.cache.AppListManager;
import app.cache.RewardCache;
import app.ad.chapter.ExitPopAd;
import ad.page.InterstitialAdManager;
import ad.manager.AdProviderRegistry;
import ad.manager.BaseAdManager;
import ad.store.AdKvStore;
import ad.fullscreen3.CpcConfigManager;
import ad.fullscreen3.FullScreenStrategy;
import app.ad.fullscreen.FullScreenManager;
import zd.data.ClearAdConfigStore;
import app.ad.adx.clipboard.ClipboardController;
import ad.site.AdSiteManager;

public class YYAdRead extends AdVirtualScene implements AdRequestApi {

    /**
     * Static, so every instance shares one read mode; it is taken from isShowCancelAdsBtn in each
     * successful config.
     */
    public static int readMode;
    public boolean freeAdEnabled = false;
    public int bookId;
    public ConfigCallback configCallback;
    public StepConfig adConfig;
    /**
     * Stored only by setLevel; nothing shown here reads it.
     */
    public int level;

    public YYAdRead() {
        super(3);
    }

    @Override
    public void observeLifecycle(Activity activity) {
        super.observeLifecycle(activity);
        // Passing true makes a successful load also call CpcConfigManager.onLoadReady; loadData
        // passes false and skips that step.
        loadAd(bookId, configCallback, true);
        // Starts AdRequestHelper.loadAdInit for the same book right after the config request has
        // been issued.
        cancelRequest(bookId);
        ClipboardController clipboardController = new ClipboardController();
        // The clipboard copy request needs the activity that is being observed.
        clipboardController.requestCopyCommand(activity);
    }

    @Override
    public void detachLifecycle() {
        super.detachLifecycle();
        CpcConfigManager.getInstance().clearPercentState();
        // Resets the book to 0, so any later load without a new setBookId requests book 0.
        setBookId(0);
    }

    @Override
    public void loadData() {
        super.loadData();
        loadAd(bookId, configCallback, false);
        cancelRequest(bookId);
    }


    private void loadAd(int bookId, ConfigCallback configCallback, boolean isReloadCache) {
        requestReadInit(bookId, new NewApiListener<AdConfig>() {
            @Override
            public void onSuccess(AdConfig adConfig) {
                // A null config skips every store update and the callback, leaving the previous
                // settings in place; onFailure likewise changes nothing.
                if (adConfig == null) {
                    return;
                }
                FullScreenStrategy.getInstance().setTouchConfig(adConfig.touchCfg);
                if (isReloadCache) {
                    CpcConfigManager.getInstance().onLoadReady();
                }
                ConfigDispatcher.dispatchConfigs(adConfig.secondOrderList);
                ClearAdConfigStore.saveClearNotTodayAd(adConfig.clearAdGdtCfg);
                ConfigHolder.replaceConfigBeans(adConfig.multiCfg);
                ConfigHolder.setMode(adConfig.cmifs);
                CommerceAdManager.setCommerceConfig(adConfig.commerceAdCfg);
                setAdConfig(adConfig.dynamicReqCfg);
                setReadMode(adConfig.isShowCancelAdsBtn);

                // The providers registered under ids 75 and 80 each get a different hover config,
                // and only when they are InterstitialAdManager instances; a missing provider or
                // one of another type is skipped.
                BaseAdManager manager75 = AdProviderRegistry.getInstance().getProvider(75);
                if (manager75 instanceof InterstitialAdManager) {
                    ((InterstitialAdManager) manager75).setHoverConfig(adConfig.chapterHoverCfg);
                }
                BaseAdManager manager80 = AdProviderRegistry.getInstance().getProvider(80);
                if (manager80 instanceof InterstitialAdManager) {
                    ((InterstitialAdManager) manager80).setHoverConfig(adConfig.readChapterPopCfg);
                }

                RewardCache.getInstance().setReadAdCfg(adConfig);
                AppListManager.getInstance().setAppListConfig(adConfig.appListCfg);
                DownloadDialogConfig.setIntervalFromConfig(adConfig.buckaCfg);
                applyConfig(adConfig.pdfcCfg);
                FullScreenManager.getInstance().setConfig(adConfig.treasureBoxCfg);

                // The chapter list is wrapped in an AdChapterConfig before it is persisted; a null
                // list is stored as that wrapper's field.
                List<AdChapter> list = adConfig.adChapter;
                AdChapterConfig config = new AdChapterConfig();
                config.adChapters = list;
                AdKvStore.saveReadRewardConfig(config);

                // The exit pop config is applied only while notifications are on; otherwise the
                // previous pop config stays.
                if (AdManager.isNotifyOn()) {
                    ExitPopAd.getInstance().setPopAdConfig(adConfig.popCfg);
                }

                DownloadDialogConfig.setDownloadFlag(adConfig.isAdClosed);
                // Runs last, after every store is updated, so the callback sees the new state;
                // configCallback must be non-null at this point.
                configCallback.onConfigLoaded(adConfig);
            }

            @Override
            public void onFailure(int errCode, String message) {

            }
        });

    }



    public StepConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Alias of getAdConfig, returning the dynamic request config from the last successful load, or
     * null before one.
     */
    public StepConfig getStepConfig() {
        return getAdConfig();
    }

    /**
     * The ad level the reader's native ads are requested at (0 is the base level).
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Loads the read config again, refreshing the CPC config with it.
     */
    public void startLoad(int source) {
        // Always reloads with isReloadCache true, like observeLifecycle, using the current bookId
        // and configCallback.
        loadAd(bookId, configCallback, true);
    }

    public boolean isFreeAdEnabled() {
        return freeAdEnabled;
    }

    public boolean isNormalMode() {
        // Only read mode 1 counts as normal; 0 or any other value returns false.
        return readMode == 1;
    }

    public void prepareAd() {
        AdSiteManager.preloadDefault();
    }

    public void onReaderReady() {
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setReadMode(int mode) {
        readMode = mode;
    }

    public void setConfigCallback(ConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    public void setAdConfig(StepConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void applyConfig(SlideConfig config) {
        if (config == null) {
            return;
        }
        // Only slideSwitch 2 enables free-ad; for example, 1 gives false. A null config returns
        // early and keeps the previous flag.
        freeAdEnabled = config.slideSwitch == 2;
    }

    @Override
    public void cancelRequest(int bookId) {
        // Delegates to AdRequestHelper.loadAdInit with this scene and the given book.
        AdRequestHelper.loadAdInit(this, bookId);
    }

    @Override
    public void requestReadInit(int bookId, NewApiListener listener) {
        AdRequestHelper.requestReadInit(this, bookId, listener);
    }
}
