/*
 * Pools loaded ad sessions for one site and hands them to waiting load requests. startLoad builds
 * one request per reward-video (11) or interstitial (13) config found for siteId. onLoadSuccess
 * appends the returned sessions to pendingPool, and stopLoad either delivers through deliverFirst
 * or starts loading again when nothing came back. deliverFirst and onError each poll one waiting
 * request from the base class and answer it through its listener; pendingPool is the state they
 * all share.
 */
package ad.filter.check;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.config.AdConfig;
import ad.constant.AdErrorCodes;
import ad.data.AdSession;
import ad.fill.strategy.ChainedFillStrategy;
import ad.manager.AdLoadRequest;
import ad.manager2.AdManager;
import app.ad.base.AdRequestParams;
import app.ad.constants.AbsPoolManager;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import app.layout.spec.LayoutSpec;

public class RewardCachePool extends AbsPoolManager<AdSession> {
    public static final String TAG12 = "CheckRewardInfo";


    @Override
    public int getAdSourceType() {
        return pendingPool.size();
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
    }

    @Override
    public int getRequestCount(int count) {
        return pendingPool.size();
    }

    /**
     * Only logs, and only when debug is on; the failing request is neither retried nor reported to
     * a listener here.
     */
    @Override
    public void onLoadFailed(int code, String message, AdRequest request) {
        if(AdManager.getInstance().getConfigManager().isDebug()){
            YYLog.logD(TAG12, "广告返回错误 cp: " + request.adContentItem.content.cp  + " 错误码: " + code + " 错误信息: " + message + " 是否是激励视频: " + (request.requestAdType == 11)  +
                    " 是否是插屏广告: " + (request.requestAdType == 13) +
                    " placeId: " + request.adContentItem.content.placeId + " 阶数: " + request.adContentItem.content.priority + " 阶数: " + request.adContentItem.content.priority +
                    " 是否是Bidding竞价:" + request.adContentItem.isDynamicLevelValid());
        }
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        // The polled load request receives the error, and a preload is told onRefresh first.
        Map.Entry<Integer, AdLoadRequest<AdSession>> adLoadRequestEntry = pollPool(true);
        if (adLoadRequestEntry == null) return;
        if (adLoadRequestEntry.getValue().preLoadAd) {
            adLoadRequestEntry.getValue().listener.onRefresh();
        }
        adLoadRequestEntry.getValue().listener.onLoadFailed(code, message);
    }

    /**
     * Sessions are only stored here; a listener receives them later, when deliverFirst runs.
     */
    @Override
    public void onLoadSuccess(List<AdSession> responses) {
        pendingPool.addAll(responses);
    }


    @Override
    public void startLoad(Context context, AdRequestParams requestParams) {
        // Nothing is requested, and super.startLoad is not called, when no configs exist for
        // siteId or requestParams is null.
        List<AdContentItem> validAds = getAdsByOrigin(siteId);
        if (validAds.size() > 0 && requestParams != null) {
            super.startLoad(context, requestParams);

            List<AdRequest> adRequests = new ArrayList<>(); // 封装的模型
            for (AdContentItem adContentItem : validAds) {
                AdConfig adContent = adContentItem.content;

                // 未设置类型时按激励视频(11)处理，只请求激励视频和插屏(13)
                int requestAdType = adContent.adType == 0 ? 11 : adContent.adType;
                if (requestAdType == 11 || requestAdType == 13) {
                    LayoutSpec adTemplateResult = null; // 仅头条广告使用

                    // The template result is built only when the current adapter is a
                    // ChainedFillStrategy; otherwise it stays null, even for the toutiao config.
                    if (currentAdapter instanceof ChainedFillStrategy && "toutiao".equals(adContent.cp)) {
                        adTemplateResult = ((ChainedFillStrategy) currentAdapter).buildResult(adContentItem.content);
                    }

                    AdRequest request = buildAdRequest(adContentItem, requestParams, requestAdType,
                                    690, 338, adTemplateResult)
                            .setScene(0)
                            .setRequestMode(1)
                            .build();
                    // The id is registered before any request is sent, in the same loop that
                    // builds all requests of this round.
                    addRequestId(request.requestId);
                    adRequests.add(request);

                    if(AdManager.getInstance().getConfigManager().isDebug()){
                        YYLog.logE(TAG12, " 缓存池开始请求广告 cp: " + adContentItem.content.cp  + " placeId: " + adContentItem.content.placeId +
                                " 数量: " + adContentItem.content.reqCount + " 阶数: " + adContentItem.content.priority + " 位置: " + adContentItem.content.siteId  + " 请求数量：" + adContentItem.content.reqCount);
                    }
                }
            }

            // 请求广告
            for (AdRequest req : adRequests) {
                // Type 13 configs go to requestTemplateAd; every other request, which here can
                // only be type 11, goes to requestBannerAd.
                if (req.requestAdType == 13) {
                    requestTemplateAd(req);
                } else {
                    requestBannerAd(req);
                }
            }
        }

    }


    /**
     * When pendingPool is empty and isAdLoaded is false, startLoad runs again with
     * currentPool.slot as its parameters; otherwise one waiting request is answered.
     */
    @Override
    public void stopLoad() {
        super.stopLoad();
        if (pendingPool.size() > 0 || isAdLoaded()) {
            deliverFirst();
        } else {
            if(AdManager.getInstance().getConfigManager().isDebug()){
                YYLog.logE(TAG12, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            startLoad(context, currentPool.slot);
        }
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * 投递第一个广告
     */
    private synchronized void deliverFirst() {
        Map.Entry<Integer, AdLoadRequest<AdSession>> adLoadRequestEntry = pollPool(true);
        if (adLoadRequestEntry == null) return;

        // A preload request returns after onRefresh and leaves every session in pendingPool for a
        // later request.
        if (adLoadRequestEntry.getValue().preLoadAd) {
            // 仅仅预加载该广告，不需要展示
            adLoadRequestEntry.getValue().listener.onRefresh();
            return;
        }

        clearAds(pendingPool); // 先清理当前池中的广告
        AdSession pooledAd = pollBest(pendingPool);
        // 取出最优广告后重新放回池子
        fillAds(pendingPool, pooledAd);
        if (pendingPool.size() > 0) {
            // After the refill, the session at index 0 is the one delivered, and it is removed
            // from the pool so it is handed out only once.
            AdSession bannerResponse = pendingPool.get(0);
            // 成功后在池中删除该广告
            removeResponse(bannerResponse);
            List<AdSession> responses = new ArrayList<>();
            // The polled entry's key is copied into the session's extra level before the listener
            // sees it.
            bannerResponse.getAdObject().getExtra().level = adLoadRequestEntry.getKey();
            responses.add(bannerResponse);
            adLoadRequestEntry.getValue().listener.onAdsLoaded(responses);

        } else {
            // 缓存池为空时回调错误
            if (isPoolsEmpty()) {
                // If pendingPool is empty but isPoolsEmpty is false, no callback is made for this
                // request.
                if (adLoadRequestEntry.getValue() != null) {
                    adLoadRequestEntry.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_AD_CACHED);
                }
            }
        }
    }

    /**
     * 删除广告
     *
     * @param banner 待删除的广告
     */
    private void removeResponse(AdSession banner) {
        if (banner == null) return;
        pendingPool.remove(banner);
    }
}
