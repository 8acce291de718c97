/*
 * Pools style-69 ads and, when a request round ends, hands one of them to the next request waiting
 * in the base class's pools. startLoad builds 160x160 requests for items of style 69 and sends
 * them with requestFullScreenAd. onLoadSuccess adds every result to pendingPool with no price
 * checks. Selection happens only in stopLoad, since loadAd just delegates and no timer is armed.
 * The delivered ad takes the waiting entry's key as its siteId and uses layout 900.
 */
package ad.style.floating;

import android.content.Context;

import com.evveza.common.YYLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ad.base.AdRequestParams;
import app.ad.constants.AbsPoolManager;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import ad.activity.ActivityAware;
import ad.constant.AdErrorCodes;
import ad.manager.AdLoadRequest;
import ad.manager2.AdManager;

public class PersonFloatingManager extends AbsPoolManager<ActivityAware> {

    public final String logTag = "YYPersonFloatingManager";

    /**
     * Delivers the first pooled ad after clearAds, pollBest and fillAds have run, with no image
     * check and no listener readiness check. A missing or preload entry stops it early.
     */
    private void selectBestAd() {
        Map.Entry<Integer, AdLoadRequest<ActivityAware>> entry = pollPool(true);
        if (entry == null || entry.getValue().preLoadAd) {
            return;
        }
        clearAds(pendingPool);
        ActivityAware bestResponse = (ActivityAware) pollBest(pendingPool);
        fillAds(pendingPool, bestResponse);
        // Code 20005 reaches the listener only when isPoolsEmpty reports no other waiting request.
        if (pendingPool.size() <= 0) {
            if (isPoolsEmpty() && entry.getValue() != null) {
                // 返回错误信息
                entry.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_AD_MESSAGE);
            }
            return;
        }
        synchronized (pendingPool) {
            clearAds(pendingPool);
            ActivityAware response = pendingPool.get(0);
            removeResponse(response);
            if(AdManager.getInstance().getConfigManager().isDebug()) {
                YYLog.logD(logTag, "使用广告 cp: " + response.getAdItem().getAdProviderName()
                        + " 是否是竞价广告: "+ response.getAdItem().isBiddingReady()
                        +" 广告Bidding价格: "+ response.getAdItem().getEcpm()
                        +" 广告保价: "+ response.getAdItem().getInsuredEcpm()
                        +" 配置代码位: "+ response.getAdItem().getCodeId()
                        +" 实际请求代码位: "+ response.getAdItem().getPlacementId()
                        +" 时间: "+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getAdItem().getCreateTime())));
            }
            List<ActivityAware> list = new ArrayList<>();
            response.setLayout(900);
            // siteId comes from the waiting entry's key, so the ad carries the requester's
            // position rather than a fixed value.
            response.getAdItem().getExtra().siteId = entry.getKey();
            list.add(response);
            entry.getValue().listener.onAdsLoaded(list);
        }
    }

    /**
     * Removes one ad from pendingPool under its lock and ignores null; the caller already holds
     * that lock, and Java monitors are reentrant.
     */
    private void removeResponse(ActivityAware v) {
        if (v == null) return;
        synchronized (pendingPool) {
            pendingPool.remove(v);
        }
    }

    @Override
    public int getAdSourceType() {
        return pendingPool.size();
    }

    /**
     * Only runs the base load; selection waits for stopLoad.
     */
    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
    }

    /**
     * Ignores siteId and returns the current pool size.
     */
    @Override
    public int getRequestCount(int siteId) {
        return pendingPool.size();
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMessage, AdRequest request) {
        if(AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD(logTag, "广告返回错误 cp: " + request.adContentItem.content.cp + " 错误码: " + errorCode + " 错误信息: " + errorMessage+" placeId: "+request.adContentItem.content.placeId
                    +" 阶数: " + request.adContentItem.content.noEffectTime+" 阶数: " + request.adContentItem.content.noEffectTime +" 是否是Bidding竞价:"+request.adContentItem.isDynamicLevelValid());
        }
    }


    /**
     * After the base handling, passes the error to the next waiting entry's listener, if there is
     * one.
     */
    @Override
    public void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        Map.Entry<Integer, AdLoadRequest<ActivityAware>> entry = pollPool(true);
        if (entry == null) return;
        entry.getValue().listener.onLoadFailed(errorCode, message);
    }

    /**
     * Every returned ad is pooled, including bidding ads below their insured price.
     */
    @Override
    public void onLoadSuccess(List<ActivityAware> sessions) {
        pendingPool.addAll(sessions);
    }

    /**
     * Stale entries are not pruned here before the listener's onInit is called.
     */
    @Override
    public void onConfigLoaded(Context context, boolean force) {
        super.onConfigLoaded(context, force);
        Map.Entry<Integer, AdLoadRequest<ActivityAware>> entry = pollPool(false);
        if (entry == null) return;
        entry.getValue().listener.onInit(context);
    }

    /**
     * Null params end the call early. An adType of 0 defaults to 69 and every other style is
     * skipped.
     */
    @Override
    public void startLoad(Context context, AdRequestParams params) {
        if (params == null) return;
        super.startLoad(context, params);
        List<AdContentItem> items = getAdsByOrigin(siteId);
        List<AdRequest> requests = new ArrayList<>();
        for(AdContentItem item : items) {
            int adStyle = item.content.adType == 0 ? 69 : item.content.adType;
            if(adStyle != 69){
                continue;
            }
            // 加入模板的宽高
            AdRequest request = buildAdRequest(item, params, adStyle,160,160, null).build();
            addRequestId(request.requestId);
            requests.add(request);
            if(AdManager.getInstance().getConfigManager().isDebug()) {
                YYLog.logE(logTag, "开始请求广告 cp: " + item.content.cp + " placeId: " + item.content.placeId+" 数量: "+item.content.reqCount + " 阶数: " + item.content.noEffectTime + " 位置: " + item.content.siteId+" 请求数量："+item.content.reqCount);
            }
        }
        // Dispatch starts only after every request id has been registered.
        for (AdRequest request : requests) {
            requestFullScreenAd(request);
        }
    }

    /**
     * Retries with the current slot params when nothing was pooled and no ad is loaded. Otherwise
     * it selects once and starts no further load.
     */
    @Override
    public void stopLoad() {
        super.stopLoad();
        if (pendingPool.size() <= 0 && !isAdLoaded()) {
            if(AdManager.getInstance().getConfigManager().isDebug()) {
                YYLog.logE(logTag, "当前请求阶中没有返回广告，直接请求下一阶: " + currentAdapter.getClass().getSimpleName());
            }
            startLoad(context, currentPool.slot);
            return;
        }
        if(AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logE(logTag, "当前层请求结束，匹配广告: ");
        }
        selectBestAd();
    }

    /**
     * Only the base release runs, since there is no timer to cancel.
     */
    @Override
    public void release() {
        super.release();
    }
}
