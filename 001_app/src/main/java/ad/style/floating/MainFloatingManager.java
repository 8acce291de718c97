/*
 * Pools native floating ads and hands the chosen ad to the next request waiting in the base
 * class's pools. startLoad builds one 160x160 request for each configured item of style 63 and
 * dispatches them. onLoadSuccess checks bidding ads against a price floor and cap before adding
 * them to pendingPool. Selection runs when stopLoad ends a request round, or from a 3-second
 * background timer that loadAd arms; each selection cancels any pending timer first. pendingPool
 * is shared with the load callbacks and is guarded by its own monitor, and removeExpiredEntries
 * guards pools the same way.
 */
package ad.style.floating;

import android.content.Context;
import android.text.TextUtils;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ad.base.AdRequestParams;
import app.ad.constants.AbsPoolManager;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import ad.config.AdConfig;
import ad.constant.AdErrorCodes;
import ad.data.AdItem;
import ad.data.model.NativeAd2;
import ad.manager.AdLoadRequest;
import ad.manager2.AdManager;
import app.config.store.bidding.BidResult;
import app.config.store.bidding.BiddingManager;
import app.async.core.runner.ScheduledTask;
import ad.task.core.runner.TaskRunner;

public class MainFloatingManager extends AbsPoolManager<NativeAd2> {

    public final String logTag = "YYMainFloatingManager";

    /**
     * Pending delayed selectBestAd call armed by loadAd; it is null when none is scheduled and is
     * cleared by cancelRefreshTask.
     */
    private ScheduledTask refreshTask;
    /**
     * Removes one ad from pendingPool under its lock and ignores null. It is also called while
     * that lock is already held, which works because Java monitors are reentrant.
     */
    private void removeResponse(NativeAd2 v) {
        if (v == null) return;
        synchronized (pendingPool) {
            pendingPool.remove(v);
        }
    }

    /**
     * Chooses one ad for the next waiting request and delivers it. Any armed refresh timer is
     * cancelled first, so a scheduled call cannot follow this one. Nothing is delivered when no
     * entry is waiting, when the entry is a preload, or when its listener reports it is not ready.
     */
    private void selectBestAd() {
        cancelRefreshTask();
        Map.Entry<Integer, AdLoadRequest<NativeAd2>> entry = pollPool(true);
        if (entry == null || entry.getValue().preLoadAd) {
            return;
        }
        if(AdManager.getInstance().getConfigManager().isDebug()){
            String[] tabPos = new String[]{"书架","书城","福利","排行","我的"};
            int index = (entry.getKey()-72)/10 -1;
            if(index<=0){
                index = 0;
            }
            if(index>=tabPos.length){
                index = 4;
            }
            String pos = tabPos[index];
            String tips = "开始执行匹配广告，位置: "+pos;
        }

        // 悬浮窗如果展示位置不可见，不执行匹配
        if(entry.getValue() != null && !entry.getValue().listener.isLoadReady()){
            if(AdManager.getInstance().getConfigManager().isDebug()){
                String[] tabPos = new String[]{"书架","书城","福利","排行","我的"};
                int index = (entry.getKey()-72)/10 -1;
                if(index<=0){
                    index = 0;
                }
                if(index>=tabPos.length){
                    index = 4;
                }
                String pos = tabPos[index];
                String tips = "广告需要展现的位置不可见，不执行匹配广告，位置: "+pos;
            }
            return;
        }


        // clearAds, pollBest and fillAds run under the pendingPool lock, so onLoadSuccess cannot
        // add ads between these steps.
        synchronized (pendingPool) {
            logPoolAds();
            clearAds(pendingPool);
            NativeAd2 bestResponse = (NativeAd2) pollBest(pendingPool);
            fillAds(pendingPool, bestResponse);
        }
        // With the pool empty, the failure code 20005 is sent only if isPoolsEmpty reports no
        // other waiting request; otherwise the method returns with no callback.
        if (pendingPool.size() <= 0) {
            if (isPoolsEmpty() && entry.getValue() != null) {
                // 返回错误信息
                entry.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_AD_MESSAGE);
            }
            return;
        }
        synchronized (pendingPool) {
            clearAds(pendingPool);
            NativeAd2 response = null;
            // Takes the first ad in pool order that has an image: its icon URL, or failing that
            // the first entry of its image list. Example: an empty icon with images [a, b] gives
            // a, so that ad is chosen. An empty icon with an empty or null image list skips the
            // ad.
            for (NativeAd2 r : pendingPool) {
                String iconUrl = r.getIconUrl();
                if (TextUtils.isEmpty(iconUrl)) {
                    if (r.getImageUrls() != null) {
                        if (r.getImageUrls().size() > 0) {
                            iconUrl = r.getImageUrls().get(0);
                        }
                    }
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    response = r;
                    break;
                }
            }
            // If no pooled ad has any image, nothing is removed or delivered and the listener gets
            // no callback in this pass.
            if (response != null) {
                removeResponse(response);
            }
            if (response != null) {
                if(AdManager.getInstance().getConfigManager().isDebug()) {
                    YYLog.logD(logTag, "使用广告 cp: " + response.getAdItem().getAdProviderName()
                            + " 是否是竞价广告: "+ response.getAdItem().isBiddingReady()
                            +" 广告Bidding价格: "+ response.getAdItem().getEcpm()
                            +" 广告保价: "+ response.getAdItem().getInsuredEcpm()
                            +" 配置代码位: "+ response.getAdItem().getCodeId()
                            +" 实际请求代码位: "+ response.getAdItem().getPlacementId()
                            +" 时间: "+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getAdItem().getCreateTime())));
                }
                // The chosen ad is tagged with layout 901 and siteId 72 whatever key the waiting
                // entry had, then sent to the listener as a one-item list.
                List<NativeAd2> list = new ArrayList<>();
                response.setLayout(901);
                response.getAdItem().getExtra().siteId = 72;
                list.add(response);
                entry.getValue().listener.onAdsLoaded(list);
            }
        }
    }

    private void logPoolAds(){
        if(!AdManager.getInstance().getConfigManager().isDebug()) return;
        for(NativeAd2 session : pendingPool){
            AdItem adItem = session.getAdItem();
            AdConfig config = adItem.getAdSlot().adContentItem.content;
            String orientation = session.isCountingDown() ?"竖版" : "横版";
            String t = "缓存池广告: "+adItem.getAdProviderName()
                    +" 类型: " + adItem.getAdStyle()
                    +" 配置代码位: "+ adItem.getCodeId()
                    +" 实际请求代码位: "+ adItem.getPlacementId()
                    +" 阶数: " + config.noEffectTime
                    +" 广告竞价价格: "+ adItem.getEcpm()
                    +" 广告价格权重: "+ adItem.getEcpmRatio()
                    +" 广告排序价格: "+ adItem.getSortEcpm()
                    +" 广告保价: "+ adItem.getInsuredEcpm()
                    +" 广告尺寸: "+ orientation
                    +" 时间: "+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adItem.getCreateTime()));
        }
    }

    @Override
    public int getAdSourceType() {
        return pendingPool.size();
    }

    /**
     * After the base load runs, re-arms the 3-second background selection unless there is no
     * current pool or that pool is a preload. The old timer is cancelled first, so at most one
     * timer is pending.
     */
    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        cancelRefreshTask();
        if (currentPool == null) return;
        if (currentPool.preLoadAd) return;
        refreshTask = TaskRunner.postDelayed(Dispatcher.BACKGROUND, () -> selectBestAd(), 3000L);
    }

    /**
     * Ignores siteId and returns how many ads are pooled at the moment.
     */
    @Override
    public int getRequestCount(int siteId) {
        return pendingPool.size();
    }

    /**
     * Only logs, and only in debug builds; it leaves pendingPool and pools unchanged.
     */
    @Override
    public void onLoadFailed(int errorCode, String errorMessage, AdRequest request) {
        if(AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD(logTag, "广告返回错误 cp: " + request.adContentItem.content.cp + " 错误码: " + errorCode + " 错误信息: " + errorMessage+" placeId: "+request.adContentItem.content.placeId
                    +" 阶数: " + request.adContentItem.content.noEffectTime+" 阶数: " + request.adContentItem.content.noEffectTime +" 是否是Bidding竞价:"+request.adContentItem.isDynamicLevelValid());
        }
    }

    /**
     * After the base handling, fetches the next waiting entry and passes the error to its
     * listener; with no entry waiting, nothing is reported.
     */
    @Override
    public void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        Map.Entry<Integer, AdLoadRequest<NativeAd2>> entry = pollPool(true);
        if (entry == null) return;
        entry.getValue().listener.onLoadFailed(errorCode, message);
    }

    /**
     * Adds each returned ad to pendingPool unless it is a bidding ad that fails a price check. Ads
     * that are not bidding-ready skip both checks.
     */
    @Override
    public void onLoadSuccess(List<NativeAd2> sessions) {
        for (NativeAd2 session : sessions) {
            AdItem adItem = session.getAdItem();
            if(adItem.isBiddingReady()) {
                // An ad below its insured price is dropped, but its bid outcome is still resolved
                // and reported. Example: ecpm 80 against an insured price of 100 goes through
                // resolveBidding and reportEvent and is never pooled.
                if(adItem.getEcpm() < adItem.getInsuredEcpm()){
                    if(AdManager.getInstance().getConfigManager().isDebug()) {
                        String tips = "广告价格小于保价，不放入池子中 cp: "+
                                adItem.getAdProviderName()+" 配置代码位: "+ adItem.getCodeId()+" 实际请求代码位: "+ adItem.getPlacementId()+" 广告类型type: "+adItem.getAdStyle()
                                    +" 广告竞价价格: "+ adItem.getEcpm()
                                    +" 广告价格权重: "+ adItem.getEcpmRatio()
                                    +" 广告排序价格: "+ adItem.getSortEcpm()
                                    +" 广告保价: "+ adItem.getInsuredEcpm();
                    }
                    String cp = session.getAdItem().getAdProviderName();
                    BidResult bidResult = BiddingManager.resolveBidding(
                            session.getAdItem().getEcpm(),
                            cp,
                            session.getAdItem().getInsuredEcpm(),
                            cp, session.getAdItem().isBiddingReady());
                    session.reportEvent(bidResult.price, 0, bidResult.winAd, bidResult);
                    continue;
                }
                // A bidding ad for which the slot's isEcpmAboveFloor check returns true is dropped
                // with no report.
                if (adItem.getAdSlot().adContentItem.isEcpmAboveFloor(adItem.getEcpm())) {
                    // 广告限高，不进池子，直接丢弃
                    YYLog.logD(logTag, "广告限高，不进池子，直接丢弃, 配置限高价格: " + adItem.getAdSlot().adContentItem.content.biddingUpper
                            + " 代码位: " + adItem.getAdSlot().adContentItem.content.placeId
                            + " 广告竞价价格: " + adItem.getEcpm());
                    continue;
                }
            }
            if(AdManager.getInstance().getConfigManager().isDebug()) {
                for (NativeAd2 s : sessions){
                    AdRequest request = s.getAdItem().getAdSlot();
                    YYLog.logD(logTag, "广告进入到池子 cp: " + request.adContentItem.content.cp + " 配置代码位: "+ s.getAdItem().getCodeId()+" 实际请求代码位: "+ s.getAdItem().getPlacementId() + " 阶数: " + request.adContentItem.content.noEffectTime+" 阶数: " + request.adContentItem.content.noEffectTime +" 是否是Bidding竞价:"+request.adContentItem.isDynamicLevelValid());
                }
            }
            // Added under the same lock that selectBestAd holds, so a selection never sees a
            // partly updated pool.
            synchronized (pendingPool) {
                pendingPool.add(session);
            }
        }
    }

    /**
     * Once config is loaded, a stale first waiting entry is dropped before the next entry's
     * listener gets onInit, so an entry whose tab is no longer configured is not initialized.
     */
    @Override
    public void onConfigLoaded(Context context, boolean force) {
        super.onConfigLoaded(context, force);
        removeExpiredEntries();
        Map.Entry<Integer, AdLoadRequest<NativeAd2>> entry = pollPool(false);
        if (entry == null) return;
        entry.getValue().listener.onInit(context);
    }

    @Override
    public void startLoad(Context context, AdRequestParams params) {
        if (params == null) return;
        super.startLoad(context, params);
        List<AdContentItem> items = getAdsByOrigin(siteId);
        List<AdRequest> requests = new ArrayList<>();
        for(AdContentItem item : items) {
            int adStyle = item.content.adType == 0 ? 63 : item.content.adType;
            if(adStyle != 63){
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
        // Requests are sent only after all of them are built and every id is registered with
        // addRequestId.
        for (AdRequest request : requests) {
            requestByType(request);
        }
    }

    /**
     * Ends a request round. If no ad was pooled and none is loaded, it starts another load with
     * the current slot params instead of selecting. Otherwise it selects an ad and, while requests
     * still wait in pools, calls loadAd to arm another timed selection.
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
        if (!isPoolsEmpty()) {
            loadAd(context);
        }
    }

    /**
     * Also cancels the timer, so no delayed selectBestAd runs after release.
     */
    @Override
    public void release() {
        super.release();
        cancelRefreshTask();
    }
    /**
     * Cancels and clears any pending timer; with no timer pending it does nothing.
     */
    public void cancelRefreshTask(){
        if(refreshTask != null){
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    // 若第一个等待中的位置所在 tab 已不在配置中，将其移除
    public void removeExpiredEntries(){
        // The tab is (key - 72) / 10 with integer division: key 92 gives 2 and key 75 gives 0.
        // With currentConfig null nothing is removed, and empty pools return before the lock is
        // taken.
        if (pools.size()<=0) return;
        synchronized (pools){
            Iterator<Map.Entry<Integer, AdLoadRequest<NativeAd2>>> iterator = pools.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<Integer, AdLoadRequest<NativeAd2>> entry = iterator.next();
                int tab = (entry.getKey()-72)/10;
                if(currentConfig != null && !currentConfig.containsTab(tab)){
                    iterator.remove();
                }
                // 只取第一个
                break;
            }
        }
    }
}
