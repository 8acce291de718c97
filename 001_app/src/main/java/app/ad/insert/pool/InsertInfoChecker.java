/*
 * Gathers interstitial ad responses for a site into the shared pendingPool and hands one of them
 * to a waiting load request. startLoad builds one request for each configured item whose type
 * resolves to 13, registers every request id and only then sends the requests. onLoadSuccess
 * appends whatever comes back. stopLoad then either delivers an ad through selectAndReport or,
 * when nothing is pooled or loaded, calls startLoad again with the current slot's parameters.
 * selectAndReport polls the waiting request, runs the pool through the base class's clear, pick
 * and fill helpers, and delivers the first entry left.
 */
package app.ad.insert.pool;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.constant.AdErrorCodes;
import ad.insert.InsertShowable;
import ad.manager.AdLoadRequest;
import ad.manager2.AdManager;
import app.ad.base.AdRequestParams;
import app.ad.constants.AbsPoolManager;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;

public class InsertInfoChecker extends AbsPoolManager<InsertShowable> {

    public static final String TAG = "CheckInsertInfo";

    /**
     * Returns the number of pooled responses, not a fixed source type, so it always matches
     * getRequestCount.
     */
    @Override
    public int getAdSourceType() {
        return pendingPool.size();
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            YYLog.logD(TAG, "startLoadAd siteCfgId: " + currentConfig.config.siteCfgId);
        }
    }



    @Override
    public int getRequestCount(int siteId) {
        return pendingPool.size();
    }

    /**
     * A failed request changes nothing here: no listener is called and pendingPool is untouched,
     * so a tier in which every request fails is handled later by stopLoad, which starts another
     * load.
     */
    @Override
    public void onLoadFailed(int code, String message, AdRequest slot) {
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String debugText = "插屏广告返回错误 cp: " + slot.adContentItem.content.cp
                    + " 错误码: " + code
                    + " 错误信息: " + message
                    + " 是否是激励视频: " + (slot.requestAdType == 11)
                    + " 是否是插屏广告: " + (slot.requestAdType == 13)
                    + " placeId: " + slot.adContentItem.content.placeId
                    + " 阶数: " + slot.adContentItem.content.priority
                    + " 阶数: " + slot.adContentItem.content.priority
                    + " 是否是Bidding竞价:" + slot.adContentItem.isBidding();
        }
    }



    /**
     * Responses are added without any price or type filtering; the pool is only trimmed inside
     * selectAndReport.
     */
    @Override
    public void onLoadSuccess(List<InsertShowable> responses) {
        pendingPool.addAll(responses);
    }

    @Override
    public void startLoad(Context context, AdRequestParams mAdRequest) {

        // Nothing happens, not even super.startLoad, when the site has no configured items or the
        // params are null.
        List<AdContentItem> adContentItems = getAdsByOrigin(siteId);

        if (adContentItems.size() > 0 && null != mAdRequest) {

            super.startLoad(context, mAdRequest);

            AdRequest.Builder builder = null;
            List<AdRequest> builders = new ArrayList<>();

            for (AdContentItem adContent : adContentItems) {

                // 13 为插屏广告类型
                int adType = adContent.content.adType == 0 ? 13 : adContent.content.adType;

                if (adType != 13) {
                    continue;
                }

                AdRequest buildRequest = buildAdRequest(adContent, mAdRequest, adType, 690, 338, null)
                        .setScene(0)
                        .setEnableMatNotify(1)
                        .build();
                // The id is registered before any request in this round is sent, because sending
                // starts only in the loop below.
                addRequestId(buildRequest.requestId);
                builders.add(buildRequest);


                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    YYLog.logD(TAG, " 缓存池开始请求广告 cp: " + adContent.content.cp + " placeId: " + adContent.content
                            .placeId
                            + " 数量: " + adContent.content.reqCount
                            + " 阶数: " + adContent.content.priority
                            + " 位置: " + adContent.content.time
                            + " 请求数量：" + adContent.content.reqCount
                    );
                }
            }

            for (AdRequest adRequest : builders) {
                requestTemplateAd(adRequest);
            }
        }
    }

    /**
     * Synchronized because it reads and changes the shared pendingPool and takes the next waiting
     * request from the base pool.
     */
    private synchronized void selectAndReport() {

        Map.Entry<Integer, AdLoadRequest<InsertShowable>> adLoadRequest = pollPool(true);
        // Returns without selecting when nothing is waiting or when the polled request is marked
        // as a preload.
        if (null == adLoadRequest || adLoadRequest.getValue().preLoadAd) {
            return;
        }

        clearAds(pendingPool);

        // The order is fixed: clearAds first, then pollBest chooses an entry, then fillAds is
        // given that entry, and only then is the pool checked for emptiness.
        InsertShowable insertObject = (InsertShowable) pollBest(pendingPool);
        fillAds(pendingPool, insertObject);

        if (pendingPool.size() <= 0) {
            // NO_AD with code 20005 is reported only when the base pools are also empty; otherwise
            // the method returns silently.
            if (isPoolsEmpty() && null != adLoadRequest.getValue()) {
                adLoadRequest.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_AD);
            }
            return;
        }

        InsertShowable adSession = pendingPool.get(0);

        // The chosen ad is removed before delivery so a later selection cannot hand it out a
        // second time.
        removeResponse(adSession);

        List<InsertShowable> list = new ArrayList<>();
        // The ad is tagged with the key of the polled entry, which is stored in its extra data as
        // its level.
        adSession.getAdObject().getExtra().level = adLoadRequest.getKey();
        list.add(adSession);

        adLoadRequest.getValue().listener.onAdsLoaded(list);
    }

    /**
     * A null argument is a no-op; otherwise the first equal element is removed from pendingPool.
     */
    private void removeResponse(InsertShowable adResponse) {
        if (adResponse == null) {
            return;
        }

        pendingPool.remove(adResponse);
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        // A non-empty pool or isAdLoaded() leads to selection; otherwise the same slot is loaded
        // again with startLoad.
        if (pendingPool.size() > 0 || isAdLoaded()) {
            selectAndReport();
        } else {
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            startLoad(context, currentPool.slot);
        }
    }

    @Override
    public void release() {
        super.release();
    }
}
