/*
 * Runs a timed load round for interstitial ads. loadAd starts the base loading and posts a timer
 * of getTimeoutDelay() ms. When the timer fires, the adapter is marked finished and stopLoad
 * selects one ad. onLoadSuccess puts responses into pendingPool; bidding responses get in only
 * when their price passes the floor and upper-limit checks. selectBestAd gives the first pooled
 * entry to the waiting load request, destroys the others and empties the pool, or, when the pool
 * is empty, starts another load or reports NO_AD, while onError fails a waiting request straight
 * away.
 */
package app.ad.insert.pool;

import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.constant.AdErrorCodes;
import ad.data.AdSession;
import ad.fill.strategy.ChainedFillStrategy;
import ad.manager.AdLoadRequest;
import ad.manager2.AdManager;
import app.ad.base.AdRequestParams;
import ad.config.AdConfig;
import app.ad.constants.AbsPoolManager;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;
import app.config.store.bidding.BiddingManager;

public class InsertScreenPoolManager extends AbsPoolManager<AdSession> {

    public static final String TAG = "YYInsertScreenManager";

    /**
     * Returns the pool size; selectBestAd treats a value of 0 or less as "no responses yet".
     */
    @Override
    public int getAdSourceType() {
        return pendingPool.size();
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        // A delayed callback of getTimeoutDelay() ms is posted below; when it fires, loading stops
        // and selection runs. For example, 5000 ms shows as "5秒" in the debug text.
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String debugText = (getTimeoutDelay() / 1000) + "秒计时开始 -----";
        }
        // 计时器
        YYHandler.getInstance().weakHandler.postDelayed(this::onCountdownFinished, getTimeoutDelay());
    }

    /**
     * Falls back to the base delay until a current pool exists; after that the slot's reqTimeLimit
     * is used as the timer length in milliseconds.
     */
    @Override
    public int getTimeoutDelay() {
        if (null == currentPool) {
            return super.getTimeoutDelay();
        }
        return currentPool.slot.reqTimeLimit;
    }

    @Override
    public int getRequestCount(int siteId) {
        return pendingPool.size();
    }

    /**
     * A failed request changes nothing here: no listener is called and pendingPool is untouched,
     * so an empty round is dealt with when the timer ends.
     */
    @Override
    public void onLoadFailed(int code, String message, AdRequest slot) {
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String debugText = "插屏广告返回错误 cp: " + slot.adContentItem.content.cp
                    + " 错误码: " + code
                    + " 错误信息: " + message
                    + " placeId: " + slot.adContentItem.content.placeId
                    + " 阶数: " + slot.adContentItem.content.priority
                    + " 阶数: " + slot.adContentItem.content.priority
                    + " 是否是Bidding竞价:" + slot.adContentItem.isBidding();
        }
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);

        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String debugText = "拉取广告配置失败--- " + message;
        }

        // After the base handling, one waiting request is polled and failed with the same code and
        // message; if none is waiting, nothing more happens.
        Map.Entry<Integer, AdLoadRequest<AdSession>> adLoadRequest = pollPool(true);

        if (adLoadRequest != null) {
            adLoadRequest.getValue().listener.onLoadFailed(code, message);
        }

    }

    @Override
    public void onLoadSuccess(List<AdSession> responses) {

        for (AdSession response : responses) {
            // Non-bidding responses are always pooled; bidding ones only when isPriceAcceptable
            // passes, so a bid at eCPM 80 against a floor of 100 is left out.
            if (!response.getAdObject().getAdSlot().adContentItem.isBidding() || isPriceAcceptable(response)) {

                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    String debugText = "addAd 添加广告到共用列表 cp: " + response.getAdObject().getCp()
                            + " 配置代码位: " + response.getAdObject().getCodeId()
                            + " 实际请求代码位: " + response.getAdObject().getPlacementId()
                            + " 阶数: " + response.getAdObject().getAdSlot().adContentItem.content.priority
                            + " 广告实际价格:" + response.getAdObject().getEcpm()
                            + " 广告保价:" + response.getAdObject().getFloorPrice();
                }

                pendingPool.add(response);
            }
        }
    }

    @Override
    public void onConfigLoaded(Context context, boolean init) {
        super.onConfigLoaded(context, init);
        AdManager.getInstance().getConfigManager().isDebugEnabled();
    }


    /**
     * 是否允许加入缓存池
     */
    private boolean isPriceAcceptable(AdSession response) {
        // Below the floor, the bid result is resolved and sent through reportEvent before the
        // response is rejected; with eCPM 80 and floor 100 this branch runs.
        if (response.getAdObject().getEcpm() < response.getAdObject().getFloorPrice()) {
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                String debugText = "广告价格小于保价，不放入池子中 cp: " + response.getAdObject().getCp()
                        + " 广告实际价格:" + response.getAdObject().getEcpm()
                        + " 广告保价:" + response.getAdObject().getFloorPrice();
            }
            String cp = response.getAdObject().getCp();
            // The same cp value is passed in both cp positions of resolveBidding.
            BidResult bidResult = BiddingManager.resolveBidding(response.getAdObject().getEcpm(), cp, response.getAdObject().getFloorPrice(), cp, response.getAdObject().isBidding());
            response.reportEvent(bidResult.price, 0, bidResult.winAd, bidResult);
            return false;
        }

        // When isEcpmAboveFloor is true the ad is dropped with only a debug log and no bid report;
        // the log shows the configured content.biddingUpper.
        if (response.getAdObject().getAdSlot().adContentItem.isEcpmAboveFloor(response.getAdObject().getEcpm())) {
            YYLog.logD(TAG, "广告限高，不进池子，直接丢弃"
                    + ", 配置限高价格: " + response.getAdObject().getAdSlot().adContentItem.content.biddingUpper
                    + " 代码位: " + response.getAdObject().getAdSlot().adContentItem.content.placeId
                    + " 广告竞价价格: " + response.getAdObject().getEcpm()
            );
            return false;
        }

        return true;
    }

    @Override
    public void startLoad(Context context, AdRequestParams mAdRequest) {

        List<AdContentItem> adContentItemList = getAdsByOrigin(siteId);

        // As in the other pool, nothing starts unless there are configured items and the params
        // are not null.
        if (adContentItemList.size() > 0 && null != mAdRequest) {

            // When the first item reports isLevelBelowTen, getAdsByOrigin(siteId) is called a
            // second time and its items are appended, so each occurrence in the combined list gets
            // its own request.
            if (adContentItemList.get(0).isLevelBelowTen()) {
                List<AdContentItem> list = getAdsByOrigin(siteId);
                if (list != null) {
                    adContentItemList.addAll(list);
                }
            }

            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                String debugText = "loadTierAd: 并发请求数量：" + adContentItemList.size();
            }

            super.startLoad(context, mAdRequest);

            AdRequest.Builder builder = null;
            List<AdRequest> builders = new ArrayList<>();

            for (AdContentItem adContent : adContentItemList) {

                AdConfig config = adContent.content;

                // 13 为插屏广告类型
                int adType = config.adType == 0 ? 13 : config.adType;

                if (adType != 13) {
                    continue;
                }

                // Only toutiao items under a ChainedFillStrategy adapter get an extra argument,
                // built from the item's config by that strategy; every other item passes null.
                if (currentAdapter instanceof ChainedFillStrategy && "toutiao".equals(config.cp)) {
                    ChainedFillStrategy strategy = (ChainedFillStrategy) currentAdapter;

                    builder = buildAdRequest(adContent, mAdRequest, adType, 690, 338, strategy.buildResult(adContent.content))
                            .setScene(0);
                } else {

                    builder = buildAdRequest(adContent, mAdRequest, adType, 690, 338, null)
                            .setScene(0);
                }
                AdRequest adRequest = builder.build();
                // Every id is registered before the first request of the round is sent.
                addRequestId(adRequest.requestId);

                builders.add(adRequest);
                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    String debugText = (adContent.isBidding() ? "loadBidding ad " : "loading ad ")
                            + " 缓存池开始请求广告 cp: " + adContent.content.cp + " placeId: " + adContent.content
                            .placeId
                            + " 数量: " + adContent.content.reqCount
                            + " 阶数: " + adContent.content.priority
                            + " 位置: " + adContent.content.time
                            + " 请求数量：" + adContent.content.reqCount;
                }
            }

            for (AdRequest adRequest : builders) {
                requestTemplateAd(adRequest);
            }
        }
    }

    /**
     * With no pending load requests the method returns without touching pendingPool.
     */
    private void selectBestAd() {
        if (isPoolsEmpty()) {
            return;
        }

        if (getAdSourceType() <= 0) {
            // An empty pool starts a new load with the current slot when nothing has loaded yet;
            // otherwise the waiting request is failed with 20005 and NO_AD.
            if (!isAdLoaded()) {
                startLoad(context, currentPool.slot);
            } else {
                Map.Entry<Integer, AdLoadRequest<AdSession>> adLoadRequest = pollPool(true);

                if (adLoadRequest != null) {
                    adLoadRequest.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_AD);
                }
            }
            return;
        }

        clearAds(pendingPool);

        AdSession adSession = pendingPool.get(0);

        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String debugText = "获取最优广告 cp: " + adSession.getAdObject().getCp()
                    + " 配置代码位: " + adSession.getAdObject().getCodeId()
                    + " 实际请求代码位: " + adSession.getAdObject().getPlacementId()
                    + " 阶数: " + adSession.getAdObject().getAdSlot().adContentItem.content.priority
                    + " 阶数: " + adSession.getAdObject().getAdSlot().adContentItem.content.priority
                    + " 是否是Bidding竞价:" + adSession.getAdObject().isBidding()
                    + " 广告实际价格:" + adSession.getAdObject().getEcpm()
                    + " 广告保价:" + adSession.getAdObject().getFloorPrice();
        }

        Map.Entry<Integer, AdLoadRequest<AdSession>> adLoadRequest = pollPool(true);
        // If no request can be polled, the pool is left as it is for a later selection.
        if (null == adLoadRequest) {
            return;
        }

        List<AdSession> list = new ArrayList<>();
        // The ad is tagged with the key of the polled entry, stored in its extra data as its
        // level.
        adSession.getAdObject().getExtra().level = adLoadRequest.getKey();
        list.add(adSession);
        adLoadRequest.getValue().listener.onAdsLoaded(list);

        // Every other pooled ad is compared by identity and destroyed, and then the pool is
        // cleared, so each round delivers exactly one ad and keeps nothing.
        for (AdSession adObject : pendingPool) {
            if (adObject != adSession) {
                destroyAd(adObject);
            }
        }

        pendingPool.clear();
    }

    /**
     * Runs when the posted timer fires; the adapter, if any, is marked finished before stopLoad
     * runs the selection.
     */
    private void onCountdownFinished() {
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String debugText = (getTimeoutDelay() / 1000) + "秒计时已到 -----";
        }
        if (currentAdapter != null) {
            currentAdapter.setFinished(true);
        }
        stopLoad();
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        // Any exception from selection is printed and not rethrown, so stopLoad, including the
        // call from the timer callback, returns normally.
        try {
            selectBestAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
