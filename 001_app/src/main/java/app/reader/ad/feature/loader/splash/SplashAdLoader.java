/*
 * Requests and shows a splash ad for site 1 through a SplashAdPool provider and routes each ad
 * event to the SplashViewListener held in handleListener. activityType picks the path in
 * attachActivity: 1 marks a cold start and requests directly, while 2 requests directly only when
 * hot start is enabled and otherwise joins the pool's listeners and asks it for its best ad.
 * Responses from the manager are posted to handleResponse, which dispatches on the session type.
 * Pool loads arrive separately through onSplashLoaded. release clears handleListener, which is why
 * almost every callback tests it for null first.
 */
package app.reader.ad.feature.loader.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;

import java.util.List;

import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.manager.AdProviderRegistry;
import ad.data.AdItem;
import ad.data.AdSession;
import ad.data.listener.AdObjectListener;
import ad.data.listener.AdResponseHelper;
import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import ad.data.splash.SplashAdListener;
import ad.insert.InsertAdListener;
import ad.insert.InsertShowable;
import ad.splash.SplashViewListener;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.splash.view.SplashAdInterface;
import ads.splash.cache.SplashAdPool;
import app.config.store.bidding.BiddingManager;
import reader.ad.hook.UnknownEvokeHook;
import app.ad.cache.AdConfigCache;
import ad.config.AdSiteConfig;
import ad.manager2.AdManager;

public class SplashAdLoader extends AbstractAdLoader<AdSession, SplashViewListener> {

    /**
     * Used only for the debug logs, which are written only when the config manager reports debug
     * mode.
     */
    public static final String LOG_TAG = "CheckSplashInfo";
    /**
     * Reset to false at the start of each handleResponse and set to true only when the handled
     * session is an InsertShowable.
     */
    public boolean isInsertAd;
    /**
     * Site config read by loadAdConfig; bindActivity makes its preload request only while this is
     * non-null.
     */
    public AdSiteConfig cachedAd;
    /**
     * In attachActivity, 1 takes the direct request path and 2 takes the hot-start path; any other
     * value sends no request there.
     */
    public int activityType;
    /**
     * Ad object of the latest response, set by onSplashLoaded and onAdsLoaded. getChannel and
     * getSplashDuration read it without a null check, so they throw if no ad has arrived yet.
     */
    private AdItem adInfo;
    /**
     * Built once in the constructor and reused by attachActivity and bindActivity; setActivity is
     * the only caller that builds fresh parameters from paramsBuilder.
     */
    public AdRequestParams adConfig;

    /**
     * Site id is fixed at 1, with book and chapter ids 0. The casts below rely on the registry
     * returning a SplashAdPool for that class.
     */
    public SplashAdLoader(int activityEnum) {
        super(1, 0, 0);
        this.activityType = activityEnum;
        setManager(AdProviderRegistry.getInstance().registerProvider(1, SplashAdPool.class));
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(siteId).setBookId(bookId).setChapterId(chapterId)
                .setOriginId(siteId).setExtra("");

        adConfig = paramsBuilder.build();
        ((SplashAdPool) manager).setColdStart(activityEnum == 1);
        ((SplashAdPool) manager).setLoadListener(splashResponse -> onSplashLoaded(splashResponse));
    }

    /**
     * Binds insert-ad events to the activity, then calls attachView with null.
     */
    private void showInsertAd(InsertShowable insertAdResponse) {
        insertAdResponse.bindListener(activity, new InsertAdListener() {
            @Override
            public void onAdError(int code, String msg) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onError(code, msg);
            }

            @Override
            public void onAdClicked(AdSession adObject) {
                // The clicked session is destroyed even when handleListener has already been
                // cleared; only the listener call is skipped.
                adObject.destroy();
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdClose();
            }

            @Override
            public void onAdClosed(AdSession adSession) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdExposed();
            }

            @Override
            public void onAdSkipped(AdSession adSession) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdLoaded(adSession);
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdShown(AdSession adSession) {
                AdResponseHelper.notifyResponse(this, adSession);
            }
        });
        insertAdResponse.attachView(null);
    }


    private void handleNativeResponse(NativeAd2 nativeResponse) {
        nativeResponse.render(activity, nativeAdInterface -> bindNativeView(nativeAdInterface));
    }

    private void handleSplashResponse(SplashAd2 splashResponse) {
        splashResponse.requestAd(activity, splashAdInterface -> bindSplashView(splashAdInterface));
    }

    /**
     * adInfo is stored before the null check, so getChannel still works after release. When a
     * listener is present, onAdDismiss is sent before show2 is called with a null first argument.
     */
    private void onSplashLoaded(SplashAd2 response) {
        adInfo = response.getAdObject();
        if (handleListener == null) {
            return;
        }
        handleListener.onAdDismiss();

        response.show2(null, new SplashAdListener() {
            @Override
            public void onAdError(int code, String message) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onError(code, message);
            }

            @Override
            public void onAdClicked(AdSession adSession) {
                adSession.destroy();
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdClose();
            }

            @Override
            public void onAdClosed(AdSession adSession) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdExposed();
            }

            @Override
            public void onAdSkipped(AdSession adSession) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdLoaded(adSession);
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdShown(AdSession adSession) {
                AdResponseHelper.notifyResponse(this, adSession);
            }

        });
    }

    /**
     * Dispatch goes by runtime type. If a session matched several types, SplashAd2 would win, then
     * NativeAd2. A session matching none of them is ignored and isInsertAd stays false.
     */
    private void handleResponse(AdSession adSession) {
        isInsertAd = false;
        if (adSession instanceof SplashAd2) {
            // Only splash sessions record a bid, taking the site id plus the ad object's sort eCPM
            // and provider name.
            BiddingManager.recordSiteBid(siteId, adSession.getAdObject().getSortEcpm(), adSession.getAdObject().getAdProviderName());
            handleSplashResponse((SplashAd2) adSession);
        } else if (adSession instanceof NativeAd2) {
            handleNativeResponse((NativeAd2) adSession);
        } else if (adSession instanceof InsertShowable) {
            isInsertAd = true;
            showInsertAd((InsertShowable) adSession);
        }
    }

    /**
     * Returns without binding if the loader has been released. The container and render listener
     * are set before register is called.
     */
    private void bindNativeView(NativeAdInterface nativeResponse) {
        if (handleListener == null) {
            return;
        }
        nativeResponse.setContainer(handleListener.getContainer());
        nativeResponse.setRenderListener(new AdObjectListener() {
            @Override
            public void onAdError(int code, String msg) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onError(code, msg);
            }

            @Override
            public void onAdClicked(AdSession adObject) {
                adObject.destroy();
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdClose();
            }

            @Override
            public void onAdClosed(AdSession adSession) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdExposed();
            }

            @Override
            public void onAdSkipped(AdSession adSession) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdLoaded(adSession);
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdShown(AdSession adSession) {
                AdResponseHelper.notifyResponse(this, adSession);
            }
        });
        nativeResponse.register();
    }

    /**
     * Follows the same guard and order as bindNativeView: set the container, pass the listener to
     * loadSplashAd with true, then register.
     */
    private void bindSplashView(SplashAdInterface splashResponse) {
        if (handleListener == null) {
            return;
        }
        splashResponse.setContainer(handleListener.getContainer());
        splashResponse.loadSplashAd(true, new SplashAdListener() {
            @Override
            public void onAdError(int code, String message) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onError(code, message);
            }

            @Override
            public void onAdClicked(AdSession adSession) {
                adSession.destroy();
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdClose();
            }

            @Override
            public void onAdClosed(AdSession adSession) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdExposed();
            }

            @Override
            public void onAdSkipped(AdSession adSession) {
                if (handleListener == null) {
                    return;
                }
                handleListener.onAdLoaded(adSession);
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdShown(AdSession adSession) {
                AdResponseHelper.notifyResponse(this, adSession);
            }

        });
        splashResponse.register();
    }

    public void onNewIntent(Activity activity, Intent intent) {
        ((SplashAdPool) manager).launchShownAd(activity, intent);
    }

    public void loadAdConfig() {
        // Reads through the activity field. In this class it is called from bindActivity after
        // super.bindActivity has run.
        cachedAd = AdConfigCache.getInstance().getSiteContent(activity, siteId);
    }

    @Override
    public void onAdsLoaded(List<AdSession> response) {
        // Only the first session is used, and an empty list throws here. adInfo is set before the
        // provider check, so even sessions that stop at the check below update it.
        final AdSession adResponse = response.get(0);
        adInfo = adResponse.getAdObject();
        // A session from the provider named by this literal ends here, so handleResponse never
        // runs for it and the hold flag is left unchanged.
        if ("huawei".equals(adResponse.getAdObject().getAdProviderName())) {
            return;
        }
        // The hold flag is cleared before the response is posted, not when it is later handled.
        UnknownEvokeHook.setHoldInSplashActivity(false);
        YYHandler.getInstance().weakHandler.post(() -> handleResponse(adResponse));
    }


    /**
     * resumeAd2 forwards to manager.release and pauseAd2 forwards to manager.refreshAdapter; only
     * pauseAd2 returns early when manager is null.
     */
    public void resumeAd2() {
        manager.release();
    }

    public void pauseAd2() {
        if (manager == null) {
            return;
        }
        manager.refreshAdapter();
    }

    @Override
    public void onLoadFailed(int code, String message) {
        // The code and message are logged only in debug mode; the error is forwarded whether or
        // not logging happens.
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD(LOG_TAG, "noAdLoad" + " code: " + code + " message: " + message);
        }
        if (handleListener == null) {
            return;
        }
        handleListener.onError(code, message);
    }

    /**
     * With a cached site config, the config is pushed into the manager and onConfigLoaded runs
     * before any request, and cyclic makes setActivity issue a second request at the end. For
     * example, activityType 1 with a cached config calls requestAd and then requestAdWithRedirect;
     * without a cached config only requestAd runs.
     */
    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        boolean cyclic = false;
        AdSiteConfig contentBean = AdConfigCache.getInstance().getSiteContent(activity, siteId);
        if (contentBean != null) {
            manager.setContentBean(contentBean);
            manager.onConfigLoaded(activity, false);
            cyclic = true;
        }
        if (activityType == 1) {
            manager.requestAd(activity, adConfig, false, this);
        } else if (activityType == 2) {
            if (AdManager.getInstance().getHotSplash().isHotStartEnabled()) {
                manager.requestAd(activity, adConfig, false, this);
            } else {
                // With hot start disabled, the loader registers as a pool listener using the
                // prebuilt adConfig, and the pool is asked to show its best ad with true.
                manager.addPoolListener(siteId, this, adConfig);
                ((SplashAdPool) manager).showBestAd(true);
            }
        }
        if (cyclic) {
            setActivity(activity);
        }
    }

    @Override
    public void release() {
        super.release();
        // Cleared after super.release, so callbacks that arrive later fall into the null checks
        // and are dropped.
        handleListener = null;
    }

    /**
     * If a hot splash has executed, the config is loaded when missing and the execute flag is
     * reset, so a later call skips that branch. A request with true as its third argument is made
     * only when cachedAd is non-null.
     */
    @Override
    public void bindActivity(Activity activity) {
        super.bindActivity(activity);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD(LOG_TAG, "预加载开屏，获取广告配置: " + cachedAd + " 是否执行过热启开屏: " + AdManager.getInstance().getHotSplash().isExecute());
        }
        if (AdManager.getInstance().getHotSplash().isExecute()) {
            if (cachedAd == null) {
                loadAdConfig();
            }
            AdManager.getInstance().getHotSplash().setExecute(false);
        }
        if (cachedAd != null) {
            manager.requestAd(activity, adConfig, true, this);
        }
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // Builds fresh parameters from paramsBuilder rather than reusing adConfig, and passes true
        // as the third argument.
        manager.requestAdWithRedirect(activity, paramsBuilder.build(), true, this);
    }

    public int getAdStatus() {
        return manager.getAdSourceType();
    }

    public String getChannel() {
        return adInfo.getAdProviderName();
    }

    public int getSplashDuration() {
        // Reads showCountdown from the content of the stored ad's slot.
        return adInfo.getAdSlot().adContentItem.content.showCountdown;
    }

    public boolean isReady() {
        // Asks the pool whether it holds a valid ad.
        return ((SplashAdPool) manager).hasValidAd();
    }

    /**
     * onInit, onShow and onRefresh are left empty in this class.
     */
    @Override
    public void onInit(Context context) {}

    @Override
    public void onShow(Context context, boolean requestImmediately, boolean downloadImmediately) {}

    @Override
    public void onRefresh() {}
}
