/*
 * Keeps loaded ad sessions in two lock-guarded lists, an own pool and a shared pool, and starts
 * loads through a source obtained from createAdSource. Each request method gives that source a
 * listener. On success the listener wraps the loaded session in a list, passes it to the abstract
 * onLoadSuccess and then removes the request id. On a show failure it goes to the abstract
 * onLoadFailed and removes the failed request's id. Pool limits and the interval are copied from
 * currentConfig in onConfigLoaded, and each ad's extra carries a poolType tag so that each remove
 * method acts only on ads tagged for its own pool.
 */
package app.ad.constants;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.sdk.core.CrashReporter;
import ad.core.AdCallback;
import app.ad.item.AdContentItem;
import ad.data.AdCallbacks;
import ad.data.AdItem;
import ad.data.AdSession;
import ad.activity.ActivityAdSetter;
import ad.activity.ActivityAware;
import ad.fullscreen2.FullScreenAdSetter;
import ad.fullscreen2.FullScreenShowable;
import ad.insert.InsertAdSetter;
import ad.insert.InsertShowable;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardAdInterface;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashAd2;
import ad.data.splash.SplashBindable;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.sdk.core.data.template.TemplateBindable;
import ad.manager.BaseAdManager;
import app.layout.spec.LayoutSpec;
import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;
import ad.config.AdConfig;
import ad.config.PoolConfig;
import app.sdk.core.util.AdLabels;
import app.ads.core.strategy.touch.TouchResponseHandler;
import ad.manager2.AdManager;

/**
 * Generic over the session type T so the pools and the outcome callbacks hold the concrete session
 * type; the unchecked casts to List<T> in the listeners assume every loaded session is a T.
 */
public abstract class AbsPoolManager<T extends AdSession> extends BaseAdManager<T> {
    /**
     * Upper and lower pool limits, copied from the pool config's cap and lowerCap in
     * onConfigLoaded; both stay 0 until a config with a pool section arrives.
     */
    public int maxCount;
    public int minCount;
    /**
     * Copied from the config's timeout in onConfigLoaded, whether or not a pool section is
     * present.
     */
    public int interval;
    public final String poolTag = "YYAbsPoolManager";
    /**
     * Holds ads tagged poolType 1; every access in this class synchronizes on the list itself, and
     * the iterating methods copy it under that lock first.
     */
    public final List<T> showPool = new ArrayList<>();
    /**
     * Holds ads tagged poolType 2, guarded by its own lock, so work on one pool never waits on the
     * other pool's lock.
     */
    public final List<T> sharedPool = new ArrayList<>();
    public final List<T> pendingPool = new ArrayList<>();
   
    public TouchResponseHandler helper = new TouchResponseHandler();
    /**
     * Sessions currently set for showing; unlike the pools, the methods here touch it without a
     * lock, and getShowAds hands out this same list.
     */
    public List<AdSession> showAds = new ArrayList<>();

    /**
     * The ad is tagged before it is added, because removeFromPool skips any ad whose tag is not 1;
     * adding the same object twice leaves two entries.
     */
    public void addToPool(T adKey) {
        synchronized (showPool) {
            // 1 marks an ad held in the own pool
            adKey.getAdObject().getExtra().poolType = 1;
            showPool.add(adKey);
        }
    }

    /**
     * Works like addToPool for the shared pool; adding an ad that is already in the own pool
     * retags it to 2, after which removeFromPool no longer removes it from the own pool.
     */
    public void addToSharedPool(T adKey) {
        synchronized (sharedPool) {
            // 2 marks an ad held in the shared pool
            adKey.getAdObject().getExtra().poolType = 2;
            sharedPool.add(adKey);
        }
    }

    /**
     * Empties the list without destroying any of the sessions or resetting their poolType tags.
     */
    public void clearPool() {
        synchronized (showPool) {
            showPool.clear();
        }
    }

    /**
     * Clears only the shared list; the sessions are not destroyed here, so releasing them takes a
     * separate destroyAd call on each.
     */
    public void clearSharedPool() {
        synchronized (sharedPool) {
            sharedPool.clear();
        }
    }

    /**
     * Builds a request from the content item and params plus the current site config, and returns
     * the builder unbuilt so the caller can still adjust it.
     */
    public AdRequest.Builder buildAdRequest(AdContentItem item, AdRequestParams params, int requestAdType, int width, int height, LayoutSpec ttOption) {
        // Defaults used when no config is loaded: notify off, site config id 1, dislike 0 and an
        // empty extra map.
        boolean notify = false;
        int siteCfgId = 1;
        int showDislike = 0;
        HashMap<String, String> extra2 = new HashMap<>();
        if (currentConfig != null) {
            // Only the exact value 1 enables it: enableMatNotify 1 gives true, while 0 or 2 gives
            // false.
            notify = currentConfig.config.enableMatNotify == 1;
            siteCfgId = currentConfig.config.siteCfgId;
            showDislike = currentConfig.config.showDislike;
            // The config's own map object, not a copy, is what later reaches setExtraMap.
            extra2 = currentConfig.config.extra2;
        }
        // siteId and getAdType come from the base manager: the pool site id is this manager's site
        // and the request mode is its ad type, while requestAdType is the caller's value.
        return new AdRequest.Builder()
                .setRequestAdType(requestAdType)
                .setSessionId(params.signature)
                .setWay(item.getLayoutType())
                .setSize(width, height)
                .setExtra(params.extra)
                .setEnableMatNotify(notify)
                .setSiteCfgId(siteCfgId)
                .setBookId(params.bookId)
                .setChapterId(params.chapterId)
                .setSiteId(params.siteId)
                .setOriginId(params.originId)
                .setPoolSiteId(siteId)
                .setDislike(showDislike)
                .setExtraMap(extra2)
                .setTtOption(ttOption)
                .setRequestMode(getAdType())
                .setAdContentItem(item);
    }

    /**
     * Sum of both pool sizes, e.g. 3 ads in the own pool plus 2 shared gives 5.
     */
    public int getTotalCount() {
        return getPoolSize() + getSharedPoolSize();
    }

    public int getPoolSize() {
        return showPool.size();
    }

    public int getSharedPoolSize() {
        return sharedPool.size();
    }

    /**
     * Returns the live list rather than a copy, so later setShowAds or clearShowAds calls change
     * what holders of this reference see.
     */
    @NonNull
    public List<AdSession> getShowAds() {
        return showAds;
    }

    /**
     * Loads one template ad through the source's onAdLoadSuccess entry point with a
     * TemplateBindable listener.
     */
    public void requestFeedAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        // When createAdSource yields no source, the request ends here: no listener fires and no
        // request id is removed.
        if (callback == null) {
            return;
        }
        callback.onAdLoadSuccess(context, resp, new TemplateBindable() {
            @Override
            public void bindAd(TemplateAd response) {
                // Wraps the single session in a list because onLoadSuccess takes batches; the cast
                // is unchecked and relies on the session being a T.
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                // The id is removed only after onLoadSuccess returns, and it is read from the slot
                // stored on the loaded ad.
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                // Qualified with the outer class because the listener declares its own
                // onLoadFailed with the same signature; an unqualified call would reach that one,
                // which only passes the error to AdCallbacks.
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                // Uses the failed request's own id, since there is no loaded ad whose slot could
                // supply it.
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                // Failures reported here go only to AdCallbacks.logAdEvent, with the listener as
                // the source; the manager's onLoadFailed is not called and the request id is not
                // removed.
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                // Passes the ready session to AdCallbacks.logAdShow; the session is not added to
                // any pool on this path.
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Same flow as requestFeedAd, but the source is driven through its onAdLoadStart entry point.
     */
    public void requestSplashAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.onAdLoadStart(context, resp, new TemplateBindable() {
            @Override
            public void bindAd(TemplateAd response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Same TemplateBindable flow, started through the source's onAdLoadFail entry point; success
     * still goes to onLoadSuccess.
     */
    public void requestRewardAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.onAdLoadFail(context, resp, new TemplateBindable() {
            @Override
            public void bindAd(TemplateAd response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Uses a FullScreenAdSetter listener started through onAdReport; the delivered
     * FullScreenShowable is pooled through onLoadSuccess in the same way as the template ads.
     */
    public void requestNativeAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.onAdReport(context, resp, new FullScreenAdSetter() {
            @Override
            public void setFullScreenAd(FullScreenShowable response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Started through onAdError with an InsertAdSetter; success delivers an InsertShowable through
     * setInsertAd.
     */
    public void requestTemplateAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.onAdError(context, resp, new InsertAdSetter() {
            @Override
            public void setInsertAd(InsertShowable response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Unlike the calls above, canAdShow takes no context, only the request and a TemplateBindable.
     */
    public void requestInterstitialAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.canAdShow(resp, new TemplateBindable() {
            @Override
            public void bindAd(TemplateAd response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Same as requestInterstitialAd, but through canAdLoad, again without a context.
     */
    public void requestDrawAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.canAdLoad(resp, new TemplateBindable() {
            @Override
            public void bindAd(TemplateAd response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Builds one NativeAdLoadListener and hands it to the source method picked by requestAdType;
     * here a single callback can deliver a batch of native ads.
     */
    public void requestByType(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }

        // The listener is built before dispatch so all eight branches share it; a requestAdType
        // outside the eight listed codes calls nothing, so the listener never fires.
        NativeAdLoadListener listener = new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull List<NativeAd2> ads) {
                List<AdSession> result = new ArrayList<>();
                // Every ad in the batch goes to onLoadSuccess in one list, e.g. three NativeAd2
                // sessions give one call with three entries.
                result.addAll(ads);
                onLoadSuccess((List<T>) result);
                // Only one request id is removed, read from the first ad's slot, so the whole
                // batch is treated as the result of a single request.
                removeRequestId(ads.get(0).getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        };

        // dispatch on the requested ad type code
        if (resp.requestAdType == 62) {
            callback.onAdClick2(context, resp, listener);
        } else if (resp.requestAdType == 63) {
            callback.onAdPreload(context, resp, listener);
        } else if (resp.requestAdType == 66) {
            callback.onAdClose2(context, resp, listener);
        } else if (resp.requestAdType == 61) {
            callback.onAdDownload(context, resp, listener);
        } else if (resp.requestAdType == 60) {
            callback.onAdShow(context, resp, listener);
        } else if (resp.requestAdType == 67) {
            callback.onAdRequest(context, resp, listener);
        } else if (resp.requestAdType == 68) {
            callback.onAdReady(context, resp, listener);
        } else if (resp.requestAdType == 70) {
            callback.onAdFinish(context, resp, listener);
        }
    }

    /**
     * Started through onAdEvent with an ActivityAdSetter; the delivered ActivityAware session is
     * pooled in the same way as the others.
     */
    public void requestFullScreenAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.onAdEvent(context, resp, new ActivityAdSetter() {
            @Override
            public void setActivityAd(ActivityAware response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Started through onAdBidding with a RewardListenerSetter, whose setRewardAd delivers the
     * loaded session.
     */
    public void requestBannerAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.onAdBidding(context, resp, new RewardListenerSetter() {
            @Override
            public void setRewardAd(RewardAdInterface response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Uses a SplashBindable started through onAdPlayback; this listener has a second success-like
     * callback, onAdShow, besides onAdLoad.
     */
    public void requestRewardVideoAd(AdRequest resp) {
        AdCallback callback = createAdSource(resp);
        if (callback == null) {
            return;
        }
        callback.onAdPlayback(context, resp, new SplashBindable() {
            @Override
            public void onAdLoad(SplashAd2 response) {
                List<AdSession> result = new ArrayList<>();
                result.add(response);
                onLoadSuccess((List<T>) result);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            // Forwards the session to onAdLoaded, which does nothing unless a subclass overrides
            // it; nothing is pooled and no request id is removed on this path.
            @Override
            public void onAdShow(SplashAd2 response) {
                AbsPoolManager.this.onAdLoaded((T) response);
            }

            @Override
            public void onShowFailed(int errorCode, String errorMessage, AdRequest response) {
                AbsPoolManager.this.onLoadFailed(errorCode, errorMessage, response);
                removeRequestId(response.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    /**
     * Subclasses decide how many ads to request for the given ad type.
     */
    public abstract int getRequestCount(int adType);

    /**
     * Receives each successful load as a list, with one entry for most request types and a whole
     * batch for requestByType; the request id is removed only after this returns.
     */
    public abstract void onLoadSuccess(List<T> resp);

    /**
     * Called from every listener's onShowFailed with the failed request, before that request's id
     * is removed.
     */
    public abstract void onLoadFailed(int code, String msg, AdRequest resp);

    /**
     * Hook reached only from the splash listener's onAdShow path.
     */
    public void onAdLoaded(T ad) {}

    /**
     * Defaults to false; subclasses can override it to allow reuse.
     */
    public boolean canReuse(T ad) {
        return false;
    }

    /**
     * Acts only when a config is present; without a pool section the counts keep their previous
     * values, but interval is still updated.
     */
    @Override
    public void onConfigLoaded(Context context, boolean init) {
        if (currentConfig != null) {
            PoolConfig limit = currentConfig.config.poolConfig;
            if (limit != null) {
                maxCount = limit.cap;
                minCount = limit.lowerCap;
                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    String message = "拉取广告配置成功 " +
                    "上限: " + maxCount + " " +
                    "下限: " + minCount + " " +
                    "广告位: " + siteId;
                }
            }
            // Set outside the pool-config check, so a config without pool limits still changes the
            // interval.
            interval = currentConfig.config.timeout;
        }
    }

    /**
     * Errors are ignored here, so the limits stay as they were last loaded.
     */
    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Destroys only the first argument; optimalAd is left alone, and neither ad is removed from a
     * pool here.
     */
    public void onInvalidAd(T nativeAd, T optimalAd) {
        destroyAd(nativeAd);
    }

    /**
     * Null is skipped, and any Throwable from destroy is printed and sent to CrashReporter instead
     * of reaching the caller.
     */
    public void destroyAd(AdSession resp) {
        if (resp != null) {
            try {
                resp.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
                CrashReporter.report(e);
            }
        }
    }

    /**
     * Copies the pool under its lock and then walks the copy, so the per-ad work runs without
     * holding the lock and is not disturbed by adds or removes made through this class.
     */
    public void logPoolAds(String tag) {
        List<T> snapshot;
        synchronized (showPool) {
            snapshot = new ArrayList<>(showPool);
        }
        for (AdSession ad2 : snapshot) {
            // Reads each ad's slot content config for priority, request type and style; the size
            // text depends on isCountingDown.
            AdItem item = ad2.getAdObject();
            AdConfig adConfig = item.getAdSlot().adContentItem.content;
            // new Date treats the creation time as epoch milliseconds, and a fresh
            // SimpleDateFormat is made for each ad rather than sharing that non-thread-safe class.
            String message = "竞价 " +
            "缓存池广告: " + item.getAdProviderName() + " " +
            "类型: " + item.getAdStyle() + " " +
            "配置代码位: " + item.getCodeId() + " " +
            "实际请求代码位: " + item.getPlacementId() + " " +
            "阶数: " + adConfig.priority + " " +
            "广告竞价价格: " + item.getEcpm() + " " +
            "广告价格权重: " + item.getEcpmRatio() + " " +
            "广告排序价格: " + item.getSortEcpm() + " " +
            "广告保价: " + item.getInsuredEcpm() + " " +
            "广告尺寸: " + (ad2.isCountingDown() ? "竖版" : "横版") + " " +
            "广告请求类型：" + AdLabels.typeLabel(adConfig.adType) + " " +
            "广告展示样式：" + AdLabels.styleLabel(adConfig.style) + " " +
            "" +
            "时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(item.getCreateTime()));
        }
    }

    /**
     * Same snapshot walk as logPoolAds, over the shared pool and with the shared label at the
     * front.
     */
    public void logSharedPoolAds(String tag) {
        List<T> snapshot;
        synchronized (sharedPool) {
            snapshot = new ArrayList<>(sharedPool);
        }
        for (AdSession ad2 : snapshot) {
            AdItem item = ad2.getAdObject();
            AdConfig adConfig = item.getAdSlot().adContentItem.content;
            String message = "共用 " +
            "缓存池广告: " + item.getAdProviderName() + " " +
            "类型: " + item.getAdStyle() + " " +
            "配置代码位: " + item.getCodeId() + " " +
            "实际请求代码位: " + item.getPlacementId() + " " +
            "阶数: " + adConfig.priority + " " +
            "广告竞价价格: " + item.getEcpm() + " " +
            "广告价格权重: " + item.getEcpmRatio() + " " +
            "广告排序价格: " + item.getSortEcpm() + " " +
            "广告保价: " + item.getInsuredEcpm() + " " +
            "广告尺寸: " + (ad2.isCountingDown() ? "竖版" : "横版") + " " +
            "广告请求类型：" + AdLabels.typeLabel(adConfig.adType) + " " +
            "广告展示样式：" + AdLabels.styleLabel(adConfig.style) + " " +
            "" +
            "时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(item.getCreateTime()));
        }
    }

    /**
     * Returns at once unless the ad carries tag 1, so an ad tagged for the shared pool is left
     * alone even if the same object also sits in this list.
     */
    public void removeFromPool(T ad) {
        if (ad.getAdObject().getExtra().poolType != 1) return;

        synchronized (showPool) {
            for (int i = 0; i < showPool.size(); i++) {
                // Compares by reference rather than equals and stops after the first match, so a
                // second entry of the same object remains.
                if (showPool.get(i) == ad) {
                    showPool.remove(i);
                    break;
                }
            }
        }
    }

    public void removeFromSharedPool(T ad) {
        // Mirror of removeFromPool for tag 2 and the shared list.
        if (ad.getAdObject().getExtra().poolType != 2) return;

        synchronized (sharedPool) {
            for (int i = 0; i < sharedPool.size(); i++) {
                if (sharedPool.get(i) == ad) {
                    sharedPool.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Runs fillAds on the own pool while holding its lock, so no add or remove made through this
     * class can interleave with it.
     */
    public void discardFromPool(T opt) {
        synchronized (showPool) {
            fillAds(showPool, opt);
        }
    }

    /**
     * Same as discardFromPool, for the shared pool under its own lock.
     */
    public void discardFromSharedPool(T opt) {
        synchronized (sharedPool) {
            fillAds(sharedPool, opt);
        }
    }

    /**
     * No lock is taken; this clears the same list that getShowAds returned.
     */
    public void clearShowAds() {
        showAds.clear();
    }

    /**
     * Clears and refills in place rather than replacing the field, so references from getShowAds
     * stay current; passing getShowAds' own list would empty it before the copy.
     */
    public void setShowAds(@NonNull List<AdSession> ads) {
        showAds.clear();
        showAds.addAll(ads);
    }
}
