/*
 * Loads native ads for one site through the AbsPoolManager machinery and hands one of them to the
 * active request's listener. startLoad builds a request for each content item of the current
 * siteId and dispatches them. onLoadSuccess drops responses that AdFilter blocks and puts the rest
 * into pendingPool. stopLoad then either delivers from that pool through showFromCache or calls
 * startLoad again. pendingPool is the shared state: adding and taking both lock on it.
 */
package app.welfare.signin;

import android.content.Context;

import com.evveza.common.YYLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ad.constant.AdErrorCodes;
import ad.data.model.NativeAd2;
import app.ad.item.AdContentItem;
import ad.manager.AdLoadRequest;
import app.ad.constants.AbsPoolManager;
import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;
import app.filter.AdFilter;
import ad.manager2.AdManager;

public class WelfareSignInManager extends AbsPoolManager<NativeAd2> {

    public static final String TAG13 = "YYWelfareSignInManager";

    @Override
    public int getAdSourceType() {
        // Reports the pending pool's size, the same value getRequestCount returns.
        return pendingPool.size();
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
    }

    @Override
    public int getRequestCount(int adSource) {
        return pendingPool.size();
    }

    @Override
    public void onLoadFailed(int code, String message, AdRequest request) {
        // Logs only, and only in debug builds; listeners are notified by onError, not here.
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD(TAG13, "广告返回错误 cp: " + request.adContentItem.content.cp
                    + " 错误码: " + code + " 错误信息: " + message
                    + " 是否是开屏: " + (request.requestAdType == 11)
                    + " 是否是插屏广告: " + (request.requestAdType == 13)
                    + " placeId: " + request.adContentItem.content.placeId
                    + " 阶数: " + request.adContentItem.content.level
                    + " 阶数: " + request.adContentItem.content.level
                    + " 是否是Bidding竞价:" + request.adContentItem.isDynamicLevelValid());
        }
    }

    @Override
    public void onError(int code, String message) {
        // Base handling runs first; the listener hears of the failure only when an active primary
        // request exists.
        super.onError(code, message);
        Map.Entry<Integer, AdLoadRequest<NativeAd2>> entry = getActivePrimaryAd(true);
        if (entry == null) {
            return;
        }
        entry.getValue().listener.onAdFailed(code, message);
    }

    @Override
    public void onLoadSuccess(List<NativeAd2> ad) {
        // Nothing is delivered here; accepted ads wait in the pool until stopLoad triggers
        // showFromCache.
        for (NativeAd2 t : ad) {
            if (AdFilter.isResponseBlocked(t)) {
                continue;
            }
            addToCache(t);
        }
    }

    @Override
    public void startLoad(Context context, AdRequestParams params) {
        // A null params returns before super.startLoad, so base state is left unchanged.
        if (params == null) {
            return;
        }
        super.startLoad(context, params);
        // siteId is base-class state that selects which content items are requested.
        List<AdContentItem> adItems = getAdsByOrigin(siteId);
        List<AdRequest> requests = new ArrayList<>();
        for (AdContentItem req : adItems) {
            int adType = req.content.adType;
            // An item with type 0 is requested as type 63, so it reaches the default branch.
            if (adType == 0) {
                adType = 63;
            }
            switch (adType) {
                // 这些类型不在此处请求
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 69:
                    break;
                default:
                    // Every requested item uses the same fixed 1080 and 670 arguments; its id is
                    // registered before the request is queued.
                    AdRequest currentRequest = buildAdRequest(req, params, adType, 1080, 670, null).build();
                    addRequestId(currentRequest.requestId);
                    requests.add(currentRequest);
                    if (AdManager.getInstance().getConfigManager().isDebug()) {
                        YYLog.logE(TAG13, "开始请求广告 cp: " + req.content.cp
                                + " placeId: " + req.content.placeId
                                + " 数量: " + req.content.count
                                + " 阶数: " + req.content.level
                                + " 位置: " + req.content.position
                                + " 请求数量：" + req.content.count);
                    }
                    break;
            }
        }
        // Dispatching happens in a second loop, so every request id is registered before the first
        // request starts.
        for (AdRequest request : requests) {
            requestByType(request);
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        // Delivery happens when the pool holds ads or the base class reports a loaded ad;
        // otherwise another round starts.
        if (pendingPool.size() > 0 || isAdLoaded()) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                YYLog.logE(TAG13, "当前层请求结束，匹配广告: ");
            }
            showFromCache();
        } else {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                YYLog.logE(TAG13, "当前请求阶中没有返回广告，直接请求下一阶: "
                        + currentAdapter.getClass().getSimpleName());
            }
            // Restarts with the params stored in currentPool rather than new ones.
            startLoad(context, currentPool.params);
        }
    }

    private void showFromCache() {
        Map.Entry<Integer, AdLoadRequest<NativeAd2>> entry = getActivePrimaryAd(true);
        // A preload request leaves pooled ads untouched for a later call.
        if (entry == null || entry.getValue().preLoadAd) {
            return;
        }
        // Expired ads are purged before the best one is chosen and the pool is filled around it.
        removeExpiredAds(pendingPool);
        NativeAd2 bestAd = pollBest(pendingPool);
        fillAds(pendingPool, bestAd);
        if (pendingPool.size() <= 0) {
            // The 20005 failure goes out only when the other pools are empty too.
            if (isPoolsEmpty() && entry.getValue() != null) {
                entry.getValue().listener.onAdFailed(20005, AdErrorCodes.NO_AD_MESSAGE);
            }
            return;
        }
        // Takes the same lock as addToCache, so an ad cannot be added while one is being taken.
        synchronized (pendingPool) {
            // 分发之前去过期检测
            removeExpiredAds(pendingPool);
            // The pool may have changed since the checks above, so the size is tested again under
            // the lock.
            if (pendingPool.size() <= 0) {
                return;
            }
            NativeAd2 responseFinally = pendingPool.get(0);
            // Removing the head before delivery keeps the same ad from being delivered twice.
            removeFromCache(responseFinally);
            responseFinally.setSceneId(700);
            responseFinally.setIndex(0);

            List<NativeAd2> result = new ArrayList<>();
            // requestKey ties the ad back to the request entry that receives it.
            responseFinally.getAdInfo().getExtra().requestKey = entry.getKey();
            result.add(responseFinally);

            entry.getValue().listener.onAdsLoaded(result);
        }
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * 添加到缓存
     */
    private void addToCache(NativeAd2 ad) {
        // Debug only; the load time is formatted in the China locale.
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD(TAG13, "添加广告到缓存中 cp: " + ad.getAdInfo().getCp()
                    + " 广告Bidding价格: " + ad.getAdInfo().getEcpm()
                    + " 广告保价: " + ad.getAdInfo().getBasePrice()
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getAdInfo().getLoadTime())));
        }
        synchronized (pendingPool) {
            pendingPool.add(ad);
        }
    }


    /**
     * 从缓存队列中移除广告
     */
    private void removeFromCache(NativeAd2 ad) {
        // A null ad is ignored.
        if (ad == null) {
            return;
        }
        pendingPool.remove(ad);
    }
}
