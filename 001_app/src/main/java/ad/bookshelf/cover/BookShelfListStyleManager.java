/*
 * Requests list-style native ads sized 60x80 dp for the bookshelf and hands one cached NativeAd2
 * to the waiting listener when a round of requests ends. It follows the same path as the cover
 * manager. startLoad builds and dispatches the requests, onLoadSuccess caches results in
 * pendingPool unless AdFilter blocks them, and stopLoad either delivers through deliverCachedAd or
 * restarts startLoad with currentPool.slot when nothing came back. Unlike the cover slot, only six
 * ad types are requested, all of them through requestByType, and every delivered ad gets layout
 * 202.
 */
package ad.bookshelf.cover;

import android.content.Context;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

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

/**
 * Pool elements are NativeAd2, so delivery needs no type checks; pendingPool is locked on itself
 * for adds and for delivery.
 */
public class BookShelfListStyleManager extends AbsPoolManager<NativeAd2> {

    public static final String TAG7 = "YYBookShelfListStyle";
    /**
     * Set in loadAd from 60x80 dp and used as the size of every request; both are 0 before loadAd
     * runs.
     */
    public int coverWidth, coverHeight;

    @Override
    public int getAdSourceType() {
        return pendingPool.size();
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        coverWidth = YYUtils.dp2px(60.0F);
        coverHeight = YYUtils.dp2px(80.0F);
    }

    @Override
    public int getRequestCount(int siteId) {
        // siteId is ignored; returns the cached ad count.
        return pendingPool.size();
    }

    @Override
    public void onLoadFailed(int code, String msg, AdRequest adRequest) {
        // Only logs the failure; no listener is told here.
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) YYLog.logD(TAG7, "开屏广告返回错误 cp: " + adRequest.adContentItem.content.cp +
                " 错误码: " + code +
                " 错误信息: " + msg +
                " 是否是开屏: " + (adRequest.requestAdType == 11) +
                " 是否是插屏广告: " + (adRequest.requestAdType == 13) +
                " placeId: " + adRequest.adContentItem.content.placeId +
                " 阶数: " + adRequest.adContentItem.content.level +
                " 阶数: " + adRequest.adContentItem.content.level +
                " 是否是Bidding竞价:" + adRequest.adContentItem.isDynamicLevelValid());
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // The base handling runs first; with no pending request from pollPool(true), the error
        // reaches no listener.
        Map.Entry<Integer, AdLoadRequest<NativeAd2>> request = pollPool(true);
        if (request == null) {
            return;
        }

        request.getValue().listener.onLoadFailed(code,
                msg);
    }

    @Override
    public void onLoadSuccess(List<NativeAd2> adInfos) {
        // Each ad goes through the filter on its own; an empty list leaves the pool unchanged.
        for (NativeAd2 adInfo : adInfos) {
            addToCache(adInfo);
        }
    }

    private void addToCache(NativeAd2 adInfo) {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) YYLog.logD(TAG7,
                "添加广告到缓存中 cp: " + adInfo.getAdObject().getCp() +
                        " 是否是竞价广告: " + adInfo.getAdObject().isBidding() +
                        " 广告Bidding价格: " + adInfo.getAdObject().getEcpm() +
                        " 广告保价: " + adInfo.getAdObject().getGuaranteePrice() +
                        " 配置代码位: " + adInfo.getAdObject().getConfigCode() +
                        " 实际请求代码位: " + adInfo.getAdObject().getRequestCode() +
                        " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA).format(new Date(adInfo.getAdObject().getCreateTime())));
        // Shares the pendingPool lock with deliverCachedAd, so the check and the add happen as one
        // step.
        synchronized (pendingPool) {//缓存广告
            if (AdFilter.isResponseBlocked(adInfo)) {
                return;
            }
            pendingPool.add(adInfo);
        }

    }

    @Override
    public void onConfigLoaded(Context context, boolean requestAd) {
        super.onConfigLoaded(context, requestAd);
        // pollPool(false) here, unlike the true passed on error and delivery, and the listener
        // only hears onLoadFinish.
        Map.Entry<Integer, AdLoadRequest<NativeAd2>> request = pollPool(false);
        if (request == null) {
            return;
        }
        request.getValue().listener.onLoadFinish();
    }

    @Override
    public void startLoad(Context context, AdRequestParams adRequestParams) {
        // A null parameter set returns before the base startLoad, so nothing is requested.
        if (adRequestParams == null) {
            return;
        }

        super.startLoad(context, adRequestParams);
        List<AdContentItem> list = getAdsByOrigin(this.siteId);
        List<AdRequest> requests = new ArrayList<>();

        for (AdContentItem item : list) {
            int adType = item.content.adType;
            // Type 0 becomes 63, which is in the allowed set, so items with no type are still
            // requested.
            if (adType == 0) {
                adType = 63;
            }
            // only list-style ad types are requested here
            if (adType == 60 || adType == 61 || adType == 62
                    || adType == 63 || adType == 66 || adType == 67) {
                AdRequest request = buildAdRequest(item, adRequestParams, adType, coverWidth, coverHeight, null).build();

                addRequestId(request.requestId);
                requests.add(request);
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) YYLog.logE(TAG7, "开始请求广告 cp: " + item.content.cp +
                        " placeId: " + item.content.placeId +
                        " 数量: " + item.content.reqCount +
                        " 阶数: " + item.content.level +
                        " 位置: " + item.content.position +
                        " 请求数量：" + item.content.reqCount);
            }
        }
        // Every request goes through requestByType, with no splash or reward branch, and all ids
        // are registered before the first dispatch.
        for (AdRequest adRequest : requests) {
            requestByType(adRequest);
        }
    }


    @Override
    public void stopLoad() {
        super.stopLoad();
        // Delivery also runs when isAdLoaded() is true with an empty pool; otherwise the load
        // restarts from currentPool.slot.
        if (pendingPool.size() > 0 || isAdLoaded()) {
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) YYLog.logE(TAG7,
                    "当前层请求结束，匹配广告: ");
            deliverCachedAd();
        } else {
            if (AdManager.getInstance().getConfigManager().isLogEnabled())
                YYLog.logE(TAG7, "当前请求阶中没有返回广告，直接请求下一阶: "
                        + currentAdapter.getClass().getSimpleName());
            startLoad(context, currentPool.slot);
        }

    }

    private void deliverCachedAd() {
        // A preload request is consumed without a callback, so its ads stay cached.
        Map.Entry<Integer, AdLoadRequest<NativeAd2>> request = pollPool(true);
        //not deliver preload
        if (request == null || request.getValue().preLoadAd) {
            return;
        }
        clearAds(pendingPool);
        // The cast assumes pollBest returns a NativeAd2 for this pool; that ad is passed back to
        // fillAds before the size check.
        NativeAd2 ad = (NativeAd2) pollBest(pendingPool);
        //回收广告
        fillAds(pendingPool, ad);

        // Error 20005 is reported only when isPoolsEmpty() also holds.
        if (pendingPool.size() <= 0) {
            if (isPoolsEmpty() && request.getValue() != null) {
                request.getValue().listener.onLoadFailed(20005,
                        AdErrorCodes.NO_AD_ERROR_MSG);
            }
            return;
        }

        synchronized (pendingPool) {

            clearAds(pendingPool);
            NativeAd2 retAd = pendingPool.get(0);

            // Removed before the listener call, so no ad is delivered twice.
            removeFromCache(retAd);
            if (AdManager.getInstance().getConfigManager().isLogEnabled())
                YYLog.logD(TAG7, "使用广告 cp: " + retAd.getAdObject().getCp() +
                        " 是否是竞价广告: " + retAd.getAdObject().isBidding() +
                        " 广告Bidding价格: " + retAd.getAdObject().getEcpm() +
                        " 广告保价: " + retAd.getAdObject().getGuaranteePrice() +
                        " 配置代码位: " + retAd.getAdObject().getConfigCode() +
                        " 实际请求代码位: " + retAd.getAdObject().getRequestCode() +
                        " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA).format(new Date(retAd.getAdObject().getCreateTime())));

            // Every delivered ad gets layout 202 and child index 0.
            retAd.setLayout(202);
            retAd.setChildrenIndex(0);
            List<NativeAd2> retAds = new ArrayList<>();
            // The key from pollPool is written into extra.level before delivery.
            retAd.getAdObject().getExtra().level = request.getKey();
            retAds.add(retAd);
            request.getValue().listener.onAdsLoaded(retAds);
        }


    }

    /**
     * Null-safe removal used just before an ad is handed out.
     */
    private void removeFromCache(NativeAd2 adInfo) {
        if (adInfo == null) {
            return;
        }
        pendingPool.remove(adInfo);
    }
}
