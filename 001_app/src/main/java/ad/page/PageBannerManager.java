/*
 * Requests ads at a fixed 690x338 size for one site and hands the first usable response to a
 * waiting listener. startLoad builds one request per configured content item, skipping some ad
 * types, and sends them. onLoadSuccess drops blocked responses and buffers the rest in
 * pendingPool. stopLoad ends a round: with nothing buffered and no ad loaded it starts loading
 * again, otherwise dispatchFirstResponse picks one item, sets its layout and delivers it.
 */
package ad.page;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.store.CommerceAdManager;
import app.filter.AdFilter;
import ad.manager2.AdManager;
import ad.constant.AdErrorCodes;
import app.ad.item.AdContentItem;
import ad.manager.AdLoadRequest;
import app.ad.constants.AbsPoolManager;
import ad.fill.strategy.ChainedFillStrategy;
import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;
import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.util.AdTypeNames;

public class PageBannerManager extends AbsPoolManager<AdItem> {


    public final String tag = "YYPageBannerManager";


    /**
     * Ignores siteId and reports the number of buffered responses in pendingPool.
     */
    @Override
    public int getRequestCount(int siteId) {
        return pendingPool.size();
    }

    /**
     * Only logs in debug mode; neither pendingPool nor any listener is touched, so a failed
     * request simply adds nothing to the round.
     */
    @Override
    public void onLoadFailed(int errorCode, String msg, AdRequest request) {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD(tag, "广告返回错误 cp: " + request.adContentItem.content.cp + " 错误码: " + errorCode
                    + " 错误信息: " + msg + " placeId: " + request.adContentItem.content.placeId
                    + " 阶数: " + request.adContentItem.content.priority
                    + " 阶数: " + request.adContentItem.content.priority + " 是否是Bidding竞价:" + request.adContentItem.isDynamicLevelValid());
        }
    }

    /**
     * @param code 错误码
     * @param msg  错误信息
     */
    @Override
    public void onError(int code, String msg) {
        // Base handling runs first; then the entry from pollPool(true) hears the failure, and with
        // no entry nothing more happens.
        super.onError(code, msg);
        Map.Entry<Integer, AdLoadRequest<AdItem>> entry = pollPool(true);
        if (null == entry) return;
        entry.getValue().listener.onLoadFailed(code, msg);
    }

    @Override
    public void onLoadSuccess(List<AdItem> items) {
        // Blocked responses are dropped before logging, so they never reach pendingPool; the rest
        // keep arrival order.
        for (AdItem item : items) {
            // 简单过滤
            if (AdFilter.isResponseBlocked(item)) {
                continue;
            }
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                AdRequest request = item.getAdObject().getRequest();
                YYLog.logD(
                        tag,
                        "广告返回成功 cp: " + request.adContentItem.content.cp + " 配置代码位: " +
                                item.getAdObject().getConfigPlacement() +
                                " 实际请求代码位: " + item.getAdObject().getRequestPlacement() + " 阶数: " + request.adContentItem.content.priority
                                + " 阶数: " + request.adContentItem.content.priority + " 是否是Bidding竞价:" + request.adContentItem.isDynamicLevelValid()
                );
            }
            pendingPool.add(item);
        }
    }

    @Override
    public void startLoad(Context context, AdRequestParams slot) {
        // With no content items for the site or a null slot, nothing is requested and
        // super.startLoad is not called.
        List<AdContentItem> items = getAdsByOrigin(siteId);
        if (items.size() > 0 && slot != null) {
            super.startLoad(context, slot);
            List<AdRequest> requestAds = new ArrayList<>();
            for (AdContentItem item : items) {
                int requestAdType = item.content.adType;
                // An unset type 0 is sent as 63, which is not in the skip list below, so such
                // items are always requested.
                if (requestAdType == 0) {
                    requestAdType = 63;
                }
                // 这些广告类型不在横幅位置请求
                if (requestAdType == 10 || requestAdType == 11
                        || requestAdType == 12 || requestAdType == 13
                        || requestAdType == 14 || requestAdType == 16
                        || requestAdType == 69
                ) {
                    continue;
                }
                int expectedWidth = 690;
                int expectedHeight = 338;
                // The chained strategy's result is passed only while that strategy is active and
                // the item's cp equals the checked string; otherwise null is passed.
                AdRequest request = buildAdRequest(item, slot, requestAdType, expectedWidth,
                        expectedHeight,
                        currentAdapter instanceof ChainedFillStrategy && "toutiao".equals(item.content.cp)
                                ? ((ChainedFillStrategy) currentAdapter).buildResult(item.content) : null)
                        .setScene(0)
                        .setEnableMatNotify(1)
                        .build();
                // Requests are sent only after this loop, so every id of the round is registered
                // before any request goes out.
                addRequestId(request.requestId);
                requestAds.add(request);
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                    YYLog.logE(tag,
                            " 开始请求广告 cp: " + item.content.cp + " placeId: " + item.content.placeId
                                    + " 数量: " + item.content.reqCount + " 阶数: "
                                    + item.content.priority + " 位置: " + item.content.siteId + " 请求数量："
                                    + item.content.reqCount + " 广告类型："
                                    + AdTypeNames.typeLabel(item.content.adType));
                }

            }
            for (AdRequest request : requestAds) {
                requestByType(request);
            }
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        // Restarting uses currentPool.slot; if getAdsByOrigin then returns nothing, startLoad does
        // nothing and no listener is told.
        if (pendingPool.size() <= 0 && !isAdLoaded()) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                YYLog.logE(tag, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            startLoad(context, currentPool.slot);
        } else {
            dispatchFirstResponse();
        }
    }

    /**
     * Synchronized so dispatches on one instance don't interleave while pendingPool is reshaped. A
     * preLoadAd entry gets nothing, leaving buffered responses in place. After clearAds, pollBest
     * and fillAds, the item at index 0 is delivered and removed so it can't be handed out twice.
     */
    private synchronized void dispatchFirstResponse() {
        Map.Entry<Integer, AdLoadRequest<AdItem>> entry = pollPool(true);
        if (null != entry && !entry.getValue().preLoadAd) {
            clearAds(pendingPool);
            AdItem item = (AdItem) pollBest(pendingPool);
            fillAds(pendingPool, item);
            if (pendingPool.size() > 0) {
                AdItem firstItem = pendingPool.get(0);
                // A NativeAd2 gets 231 when CommerceAdManager finds a blocked word and 230
                // otherwise; a TemplateAd gets 305; any other type keeps its layout.
                if (firstItem instanceof NativeAd2) {
                    NativeAd2 nativeAd2 = (NativeAd2) firstItem;
                    if (CommerceAdManager.containsBlockedWord(nativeAd2)) {
                        firstItem.setLayout(231);
                    } else {
                        firstItem.setLayout(230);
                    }
                } else if (firstItem instanceof TemplateAd) {
                    firstItem.setLayout(305);
                }
                // The content item's configured time is copied into the extra before delivery, as
                // poolLevel is below from the entry key.
                firstItem.getAdObject().getExtra().configTime = firstItem.getAdObject().getRequest().adContentItem.content.time;
                removeResponse(firstItem);
                List<AdItem> items = new ArrayList<>();
                firstItem.getAdObject().getExtra().poolLevel = entry.getKey();
                items.add(firstItem);
                entry.getValue().listener.onAdsLoaded(items);
            } else {
                // With nothing left after filling, code 20005 is reported only if isPoolsEmpty
                // holds; otherwise the listener hears nothing yet.
                if (isPoolsEmpty() && entry.getValue() != null) {
                    entry.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_AD_MESSAGE);
                }
            }
        }
    }

    /**
     * A null item is ignored.
     */
    private void removeResponse(AdItem response) {
        if (null == response) return;
        pendingPool.remove(response);
    }

    @Override
    public int getAdSourceType() {
        return pendingPool.size();
    }

    @Override
    public void release() {
        super.release();
        reset();
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
    }
}
