/*
 * Requests ads for a bookshelf cover slot sized 90x120 dp and hands one cached ad to the waiting
 * listener when a round of requests ends. startLoad turns each item configured for siteId into an
 * AdRequest, skipping several ad types, and dispatches it by request type. Successful results go
 * through onLoadSuccess into pendingPool unless AdFilter blocks them. stopLoad then either
 * delivers from pendingPool via deliverCachedAd or, when nothing came back, calls startLoad again
 * with currentPool.slot. loadAd must run before startLoad, because both cover dimensions stay 0
 * until then.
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
import ad.data.AdSession;
import ad.data.model.NativeAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.item.AdContentItem;
import ad.manager.AdLoadRequest;
import app.ad.constants.AbsPoolManager;
import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;
import app.filter.AdFilter;
import ad.manager2.AdManager;

/**
 * Pool elements are AdSession; pendingPool holds the ads received but not yet handed out, and both
 * adding and delivering synchronize on it.
 */
public class BookShelfCoverManager extends AbsPoolManager<AdSession> {
    public static final String TAG6 = "YYBookShelfCoverManager";
    /**
     * Pixel size passed to every buildAdRequest call, set in loadAd from 90x120 dp.
     */
    public int coverWidth, coverHeight;

    @Override
    public int getAdSourceType() {
        // Returns the current number of cached ads, not a fixed source type.
        return pendingPool.size();
    }


    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        coverWidth = YYUtils.dp2px(90.0F);
        coverHeight = YYUtils.dp2px(120.0F);
    }

    @Override
    public int getRequestCount(int siteId) {
        // The siteId argument is ignored; the count is this manager's cached ad total.
        return pendingPool.size();
    }

    @Override
    public void onLoadFailed(int code, String msg, AdRequest adRequest) {
        // Only logs the failed request; this override notifies no listener.
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) YYLog.logD(TAG6, "广告返回错误 cp: " + adRequest.adContentItem.content.cp +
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
        // The base onError runs first; pollPool(true) then yields the pending request, and when
        // none is waiting the error is dropped.
        Map.Entry<Integer, AdLoadRequest<AdSession>> request = pollPool(true);
        if (request == null) {
            return;
        }

        request.getValue().listener.onLoadFailed(code,
                msg);
    }

    @Override
    public void onLoadSuccess(List<AdSession> adInfos) {
        // Each ad is added on its own so AdFilter can reject single ads; an empty list changes
        // nothing.
        for (AdSession adInfo : adInfos) {
            addToCache(adInfo);
        }
    }

    private void addToCache(AdSession adInfo) {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) YYLog.logD(TAG6,
                "添加广告到缓存中 cp: " + adInfo.getAdObject().getCp() +
                        " 是否是竞价广告: " + adInfo.getAdObject().isBidding() +
                        " 广告Bidding价格: " + adInfo.getAdObject().getEcpm() +
                        " 广告保价: " + adInfo.getAdObject().getGuaranteePrice() +
                        " 配置代码位: " + adInfo.getAdObject().getConfigCode() +
                        " 实际请求代码位: " + adInfo.getAdObject().getRequestCode() +
                        " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA).format(new Date(adInfo.getAdObject().getCreateTime())));
        // The filter check and the add share one lock with deliverCachedAd, so a delivery never
        // reads the pool in the middle of an add.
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
        // Uses pollPool(false), unlike onError and deliverCachedAd, which pass true, and only
        // tells the pending listener that loading finished.
        Map.Entry<Integer, AdLoadRequest<AdSession>> request = pollPool(false);
        if (request == null) {
            return;
        }
        request.getValue().listener.onLoadFinish();
    }

    @Override
    public void startLoad(Context context, AdRequestParams adRequestParams) {
        // A null parameter set returns before the base startLoad runs, so no requests are sent.
        if (adRequestParams == null) {
            return;
        }

        super.startLoad(context, adRequestParams);
        List<AdContentItem> list = getAdsByOrigin(this.siteId);

        List<AdRequest> requests = new ArrayList<>();

        for (AdContentItem item : list) {
            int adType = item.content.adType;
            // Type 0 is treated as 63 before the skip check, so an item with no type is requested
            // as 63 rather than dropped.
            if (adType == 0) {
                adType = 63;
            }
            // ad types not served in the cover slot
            if (adType == 10 || adType == 11 || adType == 12 || adType == 13
                    || adType == 16 || adType == 69) {
                continue;
            }

            AdRequest request = buildAdRequest(item, adRequestParams, adType, coverWidth, coverHeight, null).build();

            addRequestId(request.requestId);
            requests.add(request);
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) YYLog.logE(TAG6, "开始请求广告 cp: " + item.content.cp +
                    " placeId: " + item.content.placeId +
                    " 数量: " + item.content.reqCount +
                    " 阶数: " + item.content.level +
                    " 位置: " + item.content.position +
                    " 请求数量：" + item.content.reqCount);
        }

        // Requests are built first and dispatched afterwards, so every id is registered with
        // addRequestId before the first request goes out; type 14 takes the splash path, 15 the
        // reward path, and all other types go to requestByType.
        for (AdRequest adRequest : requests) {
            if (adRequest.requestAdType == 14) {
                requestSplashAd(adRequest);
            } else if (adRequest.requestAdType == 15) {
                requestRewardAd(adRequest);
            } else {
                requestByType(adRequest);
            }
        }
    }


    @Override
    public void stopLoad() {
        super.stopLoad();
        // isAdLoaded() lets delivery run even when pendingPool is empty, in which case
        // deliverCachedAd may report failure; otherwise the load restarts from currentPool.slot.
        if (pendingPool.size() > 0 || isAdLoaded()) {
            if (AdManager.getInstance().getConfigManager().isLogEnabled())
                YYLog.logE(TAG6, "当前层请求结束，匹配广告: ");
            deliverCachedAd();
        } else {
            if (AdManager.getInstance().getConfigManager().isLogEnabled())
                YYLog.logE(TAG6, "当前请求阶中没有返回广告，直接请求下一阶: " + currentAdapter.getClass().getSimpleName());
            startLoad(context, currentPool.slot);
        }

    }

    private void deliverCachedAd() {
        // Preload requests are still taken by pollPool but get no callback, so their ads stay
        // cached.
        Map.Entry<Integer, AdLoadRequest<AdSession>> request = pollPool(true);
        //not deliver preload
        if (request == null || request.getValue().preLoadAd) {
            return;
        }
        // The ad from pollBest is passed back to fillAds, and the ad finally delivered is read as
        // pendingPool.get(0) after a second clearAds, not taken from ad directly.
        clearAds(pendingPool);
        AdSession ad = pollBest(pendingPool);
        //回收广告
        fillAds(pendingPool, ad);

        if (pendingPool.size() <= 0) {
            // Error 20005 is sent only when isPoolsEmpty() also holds; otherwise the listener gets
            // no callback from this path.
            if (isPoolsEmpty() && request.getValue() != null) {
                request.getValue().listener.onLoadFailed(20005,
                        AdErrorCodes.NO_AD_ERROR_MSG);
            }
            return;
        }

        synchronized (pendingPool) {
            clearAds(pendingPool);
            AdSession retAd = pendingPool.get(0);

            // The ad is removed before the callback, so the same ad cannot be handed out twice.
            removeFromCache(retAd);
            if (AdManager.getInstance().getConfigManager().isLogEnabled())
                YYLog.logD(TAG6, "使用广告 cp: " + retAd.getAdObject().getCp() +
                        " 是否是竞价广告: " + retAd.getAdObject().isBidding() +
                        " 广告Bidding价格: " + retAd.getAdObject().getEcpm() +
                        " 广告保价: " + retAd.getAdObject().getGuaranteePrice() +
                        " 配置代码位: " + retAd.getAdObject().getConfigCode() +
                        " 实际请求代码位: " + retAd.getAdObject().getRequestCode() +
                        " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA).format(new Date(retAd.getAdObject().getCreateTime())));

            // Template ads get layout 201 and plain native ads get 200; any other AdSession is
            // delivered with no layout set.
            if (retAd instanceof TemplateAd) {
                ((TemplateAd) retAd).setLayout(201);
                ((TemplateAd) retAd).setChildrenIndex(0);
            } else if (retAd instanceof NativeAd2){
                ((NativeAd2) retAd).setLayout(200);
                ((NativeAd2) retAd).setChildrenIndex(0);
            }
            List<AdSession> retAds = new ArrayList<>();
            // The request's key from pollPool is written into extra.level before the listener
            // receives the ad.
            retAd.getAdObject().getExtra().level = request.getKey();
            retAds.add(retAd);
            request.getValue().listener.onAdsLoaded(retAds);
        }


    }

    /**
     * Null-safe removal used just before an ad is delivered.
     */
    private void removeFromCache(AdSession adInfo) {
        if (adInfo == null) {
            return;
        }
        pendingPool.remove(adInfo);
    }

    @Override
    public void release() {
        // Only delegates to the base release.
        super.release();
    }

}
