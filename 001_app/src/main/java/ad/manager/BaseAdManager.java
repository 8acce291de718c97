/*
 * Runs ad loading for one ad site. Callers queue requests by site id in insertion-ordered maps.
 * requestAd either starts a round at once from the current config or first fetches the config
 * through AdApi, caches it, and then loads or hands the first request to onShow when the config
 * asks for a redirect. loadAd peeks the oldest queued request, builds a fill strategy chosen by
 * the config mode if none exists, and runs beforeLoad and startLoad on a background task;
 * startLoad arms a main-looper timeout that, like removing the last request id, ends the round
 * through stopLoad. Refreshed configs are staged in newConfig by reloadConfig or scheduleLoad and
 * take effect only through loadNewConfig.
 */
package ad.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.api.AdApi;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import ad.manager2.AdManager;
import app.ad.base.AdRequestParams;
import app.ad.cache.AdConfigCache;
import ad.config.AdSiteConfig;
import ad.config.PoolConfig;
import app.ad.item.AdContentGroup;
import app.ad.item.AdContentItem;
import ad.fill.strategy.AdFillStrategy;
import ad.fill.strategy.ChainedFillStrategy;
import ad.fill.strategy.DefaultFillStrategy;
import ad.fill.strategy.OptimizeFillStrategy;
import ad.fill.strategy.PriorityFillStrategy;
import ad.fill.strategy.SequentialFillStrategy;
import app.ad.request.AdRequest;
import app.ad.request.delegate.AdLoaderBinder;
import app.ad.request.loader.BannerAdLoader;
import app.ad.request.loader.CacheAdLoader;
import app.ad.request.loader.ContentAdLoader;
import app.ad.request.loader.CustomAdLoader;
import app.ad.request.loader.DownloadAdLoader;
import app.ad.request.loader.DrawAdLoader;
import app.ad.request.loader.ExpressAdLoader;
import app.ad.request.loader.FeedAdLoader;
import app.ad.request.loader.FullScreenAdLoader;
import app.ad.request.loader.InterstitialAdLoader;
import app.ad.request.loader.NativeAdLoader2;
import app.ad.request.loader.OfflineAdLoader;
import app.ad.request.loader.PreloadAdLoader;
import app.ad.request.loader.RewardAdLoader;
import app.ad.request.loader.SplashAdLoader;
import app.ad.request.loader.VideoAdLoader;
import ad.data.AdSession;
import app.interval.IntervalController;
import app.cache.bean.ListenChapterBean;
import ad.store.AdKvStore;
import app.ad.util.AdUtils;
import app.ad.util.NoopLog;
import ad.core2.AdSdk;
import app.async.core.runner.TaskRunner;

/**
 * 基础管理类
 */
public abstract class BaseAdManager<T extends AdSession>
        implements AdSwitchManager<T> {

    /**
     * Log tag for the debug output of this manager.
     */
    public static final String TAG = "BaseManager";
    public Context context;
    /**
     * Requests added by requestAdWithRedirect, keyed by site id, which wait for a preload config
     * fetch; putting an existing key again replaces the request but keeps its original position.
     */
    public final LinkedHashMap<Integer, AdLoadRequest<T>> pendingPools =
            new LinkedHashMap<>();
    /**
     * Main request queue keyed by site id; pollPool reads the oldest entry first, and re-adding an
     * existing site id keeps that entry's place in the order.
     */
    public final LinkedHashMap<Integer, AdLoadRequest<T>> pools =
            new LinkedHashMap<>();
    // 新配置、老的配置、配置适配器
    public AdContentGroup newConfig;
    /**
     * Config that loadAd and the strategy work from; requestConfig, setContentBean, setContentJson
     * and loadNewConfig replace it, and reset clears it.
     */
    public AdContentGroup currentConfig;
    /**
     * Fill strategy built from a config; createAdapterIfNeeded only fills it when it is null,
     * while loadAdapter and refreshAdapter replace it.
     */
    public AdFillStrategy currentAdapter;
    public String adapterName;
    public int siteId;
    public final int maxRetryCount = 5;
    /**
     * Overwritten with slot.adLoadPolicy on every requestAd.
     */
    public int requestStrategy = 3;
    /**
     * Receives the active config in loadNewConfig, and only for site 666.
     */
    public IntervalController statsReporter = new IntervalController();
    /**
     * Ids of requests still in flight, guarded by its own monitor; removing the last one through
     * removeRequestId stops loading.
     */
    public final List<String> requestIds = new ArrayList<>();
    /**
     * Request picked by loadAd; loadAfterInit passes its slot to startLoad on the background task.
     */
    public AdLoadRequest<T> currentPool;
    /**
     * Main-looper handler whose only handled message, what 5, is the load timeout.
     */
    public Handler handler;
    /**
     * Set by suspend, which startLoad calls, and cleared by resume.
     */
    public boolean suspended = false;
    /**
     * 广告是否正在加载中
     */
    public boolean loadingAd = false;
    /**
     * 配置是否已更新
     */
    public boolean configReady;
    /**
     * 重新请求配置的等级
     * -1 初始
     * -2 拉取配置失败
     */
    private int level = -1;
    /**
     * 更新配置失败，需再请求更新配置
     */
    private boolean retryPending;
    /**
     * 更新配置失败的次数
     */
    private int configRetryCount;
    /**
     * 是否还需要更新配置
     */
    private boolean configRequestAllowed;
    /**
     * 是否正在匹配广告，为true时不加载广告
     */
    public boolean matchingAd;
    /**
     * 当前是否正在加载配置
     */
    private boolean loadingConfig;
    /**
     * While this is true, loadAd returns without touching the strategy or the queue.
     */
    public void setMatchingAd(boolean matchingAd) {
        this.matchingAd = matchingAd;
    }
    
    // ===== 抽象方法（子类必须实现） =====
    public abstract int getAdSourceType();
    /**
     * Called with 20000 when a config request fails and 20011 when it returns no config.
     */
    public abstract void onError(int code, String msg);
    /**
     * success is true after a fresh fetch in requestConfig and false when loadNewConfig promotes a
     * staged config.
     */
    public abstract void onConfigLoaded(Context context, boolean success);
    
    // ===== 可选钩子 =====
    /** 默认返回null，子类可覆盖 */
    public AdSession getDefaultAd() { return null; }

    /** 超时时间（毫秒），子类可覆盖 */
    public int getTimeoutDelay() { return 5000; }

    /** 在广告加载开始前执行 */
    public void beforeLoad() {}

    /** 在广告池添加后执行 */
    public void onSlotAdded(AdRequestParams slot) {}

    // ===== 构造函数 =====
    public BaseAdManager() {
        // The handler is built in the constructor, so scheduleTimeout and cancelTimeout can rely
        // on it being non-null.
        initHandler();
    }

    /**
     * The anonymous Handler subclass keeps a reference to this manager for as long as a timeout
     * message is queued.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Message 5 is the timeout posted by scheduleTimeout; it ends the round even while
                // request ids are still outstanding.
                if (msg.what == 5) {
                    onAllRequestsDone();
                }
            }
        };
    }

    /**
     * 给广告位添加加载器/请求/顺序等信息
     */
    public void addPoolListener(
            int siteId,
            AdLoaderListener<T> listener,
            AdRequestParams slot
    ) {
        // Requests added this way are never marked as preload.
        addPool(siteId, listener, slot, false);
    }

    /**
     * A staged config from reloadConfig or requestConfigWithRetry wins over the current one.
     */
    public AdContentGroup getActiveConfig() {
        if (newConfig != null) {
            return newConfig;
        }
        return currentConfig;
    }

    public int getRetryInterval() {
        if (currentConfig == null) {
            return 0;
        }
        // The current config's timeout value; 0 when no config is loaded.
        return currentConfig.config.timeout;
    }

    public boolean hasValidConfig() {
        // Checks only the current config; requestAd uses it to choose between loading at once and
        // fetching a config first.
        return currentConfig != null && currentConfig.hasFirstList();
    }

    public boolean hasAnyValidConfig() {
        if (newConfig != null && newConfig.hasFirstList()) {
            return true;
        }
        return currentConfig != null && currentConfig.hasFirstList();
    }
    /**
     * 设置层级Level
     */
    public void setLevel(int level) {
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            String msg = "处理广告池666分层逻辑匹配上，初始化层级Level设置阅读层级: " + level;
        }
        // scheduleLoad ignores a call whose level equals this value, so setting it here suppresses
        // a refetch for that level until another level arrives.
        this.level = level;
    }

    public boolean isAdLoaded() {
        // True only when a strategy exists and reports itself finished.
        return currentAdapter != null && currentAdapter.getFinished();
    }

    public boolean needsRedirect() {
        if (currentConfig == null) {
            return false;
        }
        // A closeable config makes requestConfig hand the first request to the listener's onShow
        // instead of loading ads.
        return currentConfig.isCloseable();
    }

    public boolean isSingleOrder() {
        if (currentConfig == null) {
            return false;
        }
        // Reads adPosition 1 as single order; false when there is no config.
        return currentConfig.config.adPosition == 1;
    }

    /**
     * 根据广告类型，创建Adapter适配器
     *
     * @param bean 广告配置
     */
    private void createAdapterIfNeeded(AdContentGroup bean) {
        // Keeps an existing strategy even if bean is a newer config; loadAdapter is the path that
        // replaces one.
        if (currentAdapter == null && bean != null) {
            currentAdapter = createAdapter(bean);
            updateAdapterName();
        }
    }

    /**
     * 延迟
     */
    private void scheduleTimeout() {
        // Clearing first leaves at most one timeout queued, so each startLoad restarts the
        // countdown of getTimeoutDelay, 5000 ms by default.
        cancelTimeout();
        Message msg = Message.obtain();
        msg.what = 5;
        handler.sendMessageDelayed(msg, getTimeoutDelay());
    }

    private AdFillStrategy createAdapter(
            AdContentGroup bean) {
        // Only site 1 can use the default strategy, and only while isFirstSplashLoad holds; the
        // splash load counter is bumped each time that check passes.
        boolean showTopAd = false;
        // 广告位1首次加载时检查是否使用默认策略
        if (siteId == 1) {
            if (AdKvStore.isFirstSplashLoad()) {
                showTopAd = bean.hasSpecialItem();
                AdKvStore.incrementLoadSplashAdTime();
            }
        }

        // The default strategy keeps the special items; every other path strips them with
        // removeSpecialItems before the strategy is built, so that call must stay ahead of the
        // mode switch.
        if (showTopAd) {
            return new DefaultFillStrategy(siteId,
                    bean.config.adContentList,
                    bean.config.defaultAdContentList);
        }
        bean.removeSpecialItems();
        // Mode 4 builds OptimizeFillStrategy, 3 ChainedFillStrategy, 2 SequentialFillStrategy, and
        // any other value, including 0 or 1, PriorityFillStrategy.
        int mode = bean.config.mode;
        if (mode == 4) {
            PoolConfig poolConfig =
                    bean.config.poolConfig;
            // overBiddingTimes is floored to 1: a missing pool config, 0 or -3 all give 1, while 3
            // stays 3.
            int times = 1;
            if (poolConfig != null) {
                times = poolConfig.overBiddingTimes;
            }
            if (times <= 0) {
                times = 1;
            }
            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                YYLog.logD(TAG, "降请求'6666'模式 广告位: " + siteId);
            }
            return new OptimizeFillStrategy(siteId,
                    bean.config.adContentList,
                    bean.config.defaultAdContentList, times);
        } else if (mode == 3) {
            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                YYLog.logD(TAG, "并发模式 广告位: " + siteId);
            }
            return new ChainedFillStrategy(siteId,
                    bean.config.adContentList,
                    bean.config.defaultAdContentList);
        } else if (mode == 2) {
            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                YYLog.logD(TAG, "优先级模式 广告位: " + siteId);
            }
            return new SequentialFillStrategy(siteId,
                    bean.config.adContentList,
                    bean.config.defaultAdContentList);
        } else {
            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                YYLog.logD(TAG, "轮播模式 广告位: " + siteId);
            }
            return new PriorityFillStrategy(siteId,
                    bean.config.adContentList,
                    bean.config.defaultAdContentList);
        }
    }

    /**
     * Appends the item count and an array holding one cp and dynamicLevel pair per item; it
     * returns an empty string when the list is null and is only used in reloadConfig's debug
     * message.
     */
    private String buildCpInfo(AdSiteConfig response) {
            StringBuilder stringBuilder = new StringBuilder();
            if (response.adContentList != null) {
                stringBuilder.append(" 广告位数量：").append(response.adContentList.size());
                String[] cpArr = new String[response.adContentList.size()];
                for (int i = 0; i < response.adContentList.size(); i++) {
                    cpArr[i] = response.adContentList.get(i).cp + "："
                            + response.adContentList.get(i).dynamicLevel;
                }
                stringBuilder.append(" 广告厂商列表：").append(Arrays.toString(cpArr));
            }
            return stringBuilder.toString();
    }

    /**
     * Fetches are gated by configRequestAllowed, which scheduleLoad opens. Trace: the first
     * failure or null response makes the count 1, sets level to -2 and retryPending, so the next
     * scheduleLoad keeps that count; a second failure makes it 2 and closes the gate until a
     * scheduleLoad that follows no failure.
     */
    private void requestConfigWithRetry(AdRequestParams slot) {
        if (!configRequestAllowed) {
            return;
        }
        AdApi.getAdList(siteId, slot.bookId, slot.chapterId, slot.originId,
                new NewApiListener<AdSiteConfig>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                            String info = "阅读分层，拉取广告配置: 服务器返回配置错误 广告位: " + siteId
                                    + "onFailure: " + code + " msg: " + msg;
                        }
                        configRetryCount++;
                        if (configRetryCount >= 2) {
                            configRequestAllowed = false;
                        } else {
                            level = -2;
                            retryPending = true;
                        }
                        onError(20000, "重新拉取广告配置: " + "代码位: " +
                                siteId + "onFailure: " +
                                code + " msg: " + msg);
                    }

                    @Override
                    public void onSuccess(AdSiteConfig response) {
                        if (response == null) {
                            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                                String info = "阅读分层，拉取广告配置: 服务器返回配置NULL 广告位: " + siteId;
                            }
                            configRetryCount++;
                            if (configRetryCount >= 2) {
                                configRequestAllowed = false;
                            } else {
                                level = -2;
                                retryPending = true;
                            }
                            onError(20011,
                                    "重新拉取广告配置: " + "配置为Null: " +
                                            siteId);
                            return;
                        }
                        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                            String info = "阅读分层，拉取广告配置: 服务器返回配置 广告位: " + siteId
                                    + " 使用配置ID: " + response.siteCfgId;
                        }
                        // Success closes the gate too, and the new config is only staged;
                        // loadNewConfig has to promote it.
                        configRequestAllowed = false;
                        newConfig = new AdContentGroup(response);
                    }
                });
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Each round restarts the strategy and peeks the oldest request without removing it; nothing
     * happens without a context or a queued request.
     */
    public void loadAd(Context context) {
        if (matchingAd) {
            return;
        }
        if (currentAdapter != null) {
            currentAdapter.reset();
        }
        Map.Entry<Integer, AdLoadRequest<T>> entry = pollPool(false);
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            String msg = "开始加载广告（一轮） entry: " + entry;
            NoopLog.logVerbose(new String[]{TAG, getAdapterName()}, msg);
        }
        if (context == null || entry == null) {
            return;
        }
        // When the config has no usable items, the same head entry is now removed and failed with
        // code 20012, so one call discards one request.
        if (currentConfig.isAllEmpty()) {
            Map.Entry<Integer, AdLoadRequest<T>> poolListener =
                    pollPool(true);
            poolListener.getValue().listener.onLoadFailed(20012,
                    "ad config invalid");
            return;
        }
        // currentPool has to be set before the task runs, because loadAfterInit reads its slot.
        currentPool = entry.getValue();
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            NoopLog.logVerbose(new String[]{TAG
                            , getAdapterName()},
                    "开始加载广告（一轮） siteId: " + currentPool.slot.siteId +
                            " 配置id: " + currentConfig.config.siteCfgId
            );
        }
        // The beforeLoad hook and startLoad run on the BACKGROUND dispatcher, not the caller's
        // thread.
        TaskRunner.execute(Dispatcher.BACKGROUND, () -> {
            loadAfterInit(context);
        });
    }

    /**
     * An exception from the hook or from startLoad is printed and reported and does not reach
     * TaskRunner.
     */
    private void loadAfterInit(Context context) {
        try {
            beforeLoad();
            startLoad(context, currentPool.slot);
        } catch (Exception exception) {
            exception.printStackTrace();
            AdManager.reportError(exception);
        }
    }


    /**
     * @param contentBean 广告内容表
     */
    public void setContentBean(AdSiteConfig contentBean) {
        try {
            // If building the group throws, currentConfig keeps its old value; an existing
            // strategy is not rebuilt for the new config.
            currentConfig = new AdContentGroup(contentBean);
            createAdapterIfNeeded(currentConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param contentList 广告内容表
     */
    public void setContentJson(String contentList) {
        try {
            // Parses the JSON with Gson into AdSiteConfig; parse errors are printed and leave
            // currentConfig as it was.
            currentConfig = new AdContentGroup(Util.Gson.fromJson(contentList, AdSiteConfig.class));
            createAdapterIfNeeded(currentConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加广告池
     */
    public void addPool(
            int siteId, AdLoaderListener<T> listener,
            AdRequestParams slot,
            boolean preLoad) {
        // A second request for the same site id replaces listener and slot but keeps the first
        // request's place in the queue.
        synchronized (pools) {
            pools.put(siteId, new AdLoadRequest<>(listener, slot,
                    preLoad));
        }
    }

    /**
     * 添加具体请求的requestId
     */
    public void addRequestId(String requestId) {
        synchronized (requestIds) {
            requestIds.add(requestId);
        }
    }

    public void addPendingPool(
            int siteId,
            AdLoaderListener<T> listener,
            AdRequestParams slot
    ) {
        synchronized (pendingPools) {
            // Pending requests are never marked as preload.
            AdLoadRequest<T> value = new AdLoadRequest<>(listener, slot,
                    false);
            pendingPools.put(siteId, value);
        }
    }

    /**
     * Same peek-or-remove rule as pollPool, applied to the redirect queue: null when empty,
     * otherwise the oldest entry.
     */
    public Map.Entry<Integer, AdLoadRequest<T>> pollPendingPool(boolean remove) {
        if (pendingPools.size() <= 0) {
            return null;
        }
        synchronized (pendingPools) {
            Iterator<Map.Entry<Integer, AdLoadRequest<T>>> it =
                    pendingPools.entrySet()
                            .iterator();
            if (it.hasNext()) {
                Map.Entry<Integer, AdLoadRequest<T>> entry = it.next();
                if (remove) {
                    it.remove();
                }
                return entry;
            }
        }
        return null;
    }

    public void clearPendingPools() {
        pendingPools.clear();
    }

    /**
     * Unlike createAdapterIfNeeded, this always replaces the strategy and restarts it; null input
     * leaves everything unchanged.
     */
    public void loadAdapter(AdContentGroup contentListBean) {
        if (contentListBean == null) {
            return;
        }
        currentAdapter =
                createAdapter(contentListBean);
        updateAdapterName();
        currentAdapter.reset();
    }

    public List<AdContentItem> getAdsByOrigin(int originId) {
        if (currentAdapter != null) {
            // The strategy's fill result is copied into a new list; with no strategy an empty list
            // is returned, never null.
            return new ArrayList<>(currentAdapter.fill(originId, siteId));
        }
        return new ArrayList<>();
    }

    /**
     * 获取待加载广告池
     */
    public AdLoadRequest<T> getPool(int siteId) {
        // Returns null when the queue is empty or the site id has no request.
        if (pools.size() <= 0) {
            return null;
        }
        synchronized (pools) {
            return pools.get(siteId);
        }
    }

    public boolean containsPool(@NonNull Integer siteId) {
        return pools.containsKey(siteId);
    }

    /**
     * Returns the oldest entry in insertion order and removes it only when remove is true; null
     * when the queue is empty.
     */
    public Map.Entry<Integer, AdLoadRequest<T>> pollPool(boolean remove) {
        if (pools.size() <= 0) {
            return null;
        }
        synchronized (pools) {
            Iterator<Map.Entry<Integer, AdLoadRequest<T>>> it =
                    pools.entrySet()
                            .iterator();
            if (it.hasNext()) {
                Map.Entry<Integer, AdLoadRequest<T>> entry = it.next();
                if (remove) {
                    it.remove();
                }
                return entry;
            }
        }
        return null;
    }

    public boolean isPoolsEmpty() {
        return pools.size() <= 0;
    }

    public String getAdapterName() {
        return adapterName;
    }

    /**
     * With no strategy the name falls back to a fixed placeholder, otherwise it is the strategy's
     * simple class name.
     */
    public void updateAdapterName() {
        if (currentAdapter == null) {
            adapterName = "AdapterName";
            return;
        }
        adapterName = currentAdapter.getClass().getSimpleName();
    }

    /**
     * Schedules a delayed config refetch for a new level. Nothing happens without a config, with a
     * refreshable config, or when newLevel equals the stored level.
     */
    public void scheduleLoad(AdRequestParams slot,
                             int newLevel,
                             int delay) {
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            if (currentConfig != null) {
                String msg = "处理广告池666分层逻辑匹配上，是否支持分层逻辑 " +
                        "isUnSupportRtl: " + currentConfig.isRefreshable() +
                        " rtlSwitch: " +  currentConfig.config.rtlSwitch;
            }
        }
        if (currentConfig == null
                || currentConfig.isRefreshable()
                || level == newLevel
        ) {
            return;
        }
        level = newLevel;
        // The retry budget is reset only when the last fetch did not fail; after a failure the
        // earlier count carries over.
        if (!retryPending) {
            configRetryCount = 0;
            configRequestAllowed = true;
        }
        // delay is in minutes and the wait is random in milliseconds: delay 2 gives
        // nextInt(120000) plus 1, so 1 to 120000 ms, and delay 0 uses a 3 minute range; a negative
        // delay gives a negative bound, and nextInt throws IllegalArgumentException.
        long time = 0;
        if (delay != 0) {
            time = new Random().nextInt(delay * 60 * 1000);
        } else {
            time = new Random().nextInt(3 * 60 * 1000);
        }
        time += 1;
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            String msg = "处理广告池666分层逻辑匹配上，" +
                    "延迟时间 time: " +  time + "毫秒" +
                    " 是否失败重新加载配置: " +
                    retryPending;
        }
        // retryPending is cleared before posting, so only the fetch's own outcome can set it
        // again.
        retryPending = false;
        YYHandler.getInstance().weakHandler.postDelayed(() -> requestConfigFromSlot(slot),
                time);
    }

    /**
     * 仅在使用默认策略时，按当前配置重新创建策略
     */
    public void refreshAdapter() {
        // Only a default-strategy manager is rebuilt, which lets a first-splash config move to its
        // mode-based strategy.
        if (!(currentAdapter instanceof DefaultFillStrategy)) {
            return;
        }
        if (currentConfig == null) {
            return;
        }
        currentAdapter = createAdapter(currentConfig);
        updateAdapterName();
        currentAdapter.reset();
    }

    /**
     * Drops both configs and the strategy; the queues, request ids and flags stay as they are.
     */
    public void reset() {
        currentConfig = null;
        newConfig = null;
        currentAdapter = null;
        updateAdapterName();
    }

    public void loadChapterAd(int bookId, int incrChapterNo) {
        // The slot's origin is this manager's own site id, and the config request it triggers has
        // no in-flight guard.
        AdRequestParams slot = new AdRequestParams.Builder()
                .setBookId(bookId)
                .setChapterId(incrChapterNo)
                .setOriginId(siteId)
                .build();
        reloadConfig(slot);
    }

    /**
     * 章节开关控制
     */
    public boolean canShowChapterAd(boolean isVipChapter,
                                    int chapterNo,
                                    ListenChapterBean chapterAdsCfg) {
        // Without a config, ads show when there is no chapter config or the toggle status is 1;
        // otherwise the threshold is the lower of chapterNo and recomChapterNo. Example: chapterNo
        // 10 and recom 5 give threshold 5, so chapter 4 is false and chapter 5 is true.
        if (currentConfig == null) {
            if (chapterAdsCfg == null || chapterAdsCfg.getToggleStatus() == 1) {
                return true;
            }
            int recomChapterNo = chapterAdsCfg.getChapterNo();
            if (chapterAdsCfg.getRecomChapterNo() < chapterAdsCfg.getChapterNo()) {
                recomChapterNo = chapterAdsCfg.getRecomChapterNo();
            }
            if (chapterNo >= recomChapterNo) {
                return true;
            }
            return false;
        }
        int displayFlag = currentConfig.config.displayFlag;
        // Bit 1 of displayFlag allows non-VIP chapters under the same threshold rule, and bit 2
        // allows VIP chapters unconditionally; with flag 1, a VIP chapter returns false.
        if ((displayFlag & 1)
                != 0 && !isVipChapter) {
            if (chapterAdsCfg == null || chapterAdsCfg.getToggleStatus() == 1) {
                return true;
            }
            int recomChapterNo = chapterAdsCfg.getChapterNo();
            if (chapterAdsCfg.getRecomChapterNo() < chapterAdsCfg.getChapterNo()) {
                recomChapterNo = chapterAdsCfg.getRecomChapterNo();
            }
            if (chapterNo >= recomChapterNo) {
                return true;
            }
            return false;
        }
        if ((displayFlag & 2)
                != 0 && isVipChapter) {
            return true;
        }
        return false;
    }

    /**
     * 广告请求过程中允许外面置入请求回调进行监听
     */
    public void requestAd(Context context, AdRequestParams slot,
                          boolean preLoadAdConfig,
                          AdLoaderListener<T> listener) {
        // The context is kept for later callbacks such as onConfigLoaded in loadNewConfig, and
        // release clears it.
        this.context = context;
        requestStrategy = slot.adLoadPolicy;
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            String msg = "在等待队列中添加广告位: " + slot.siteId +
                    " 请求策略: " + requestStrategy +
                    " 是否正在加载广告: " + loadingAd +
                    " 是否正在加载配置: " + loadingConfig +
                    " manager: " + BaseAdManager.this;
        }
        // The request is queued before the busy check, so while a round or fetch is running it
        // stays queued and only gets onLoadStart.
        addPool(slot.siteId, listener, slot, preLoadAdConfig);
        onSlotAdded(slot);
        if (loadingAd || loadingConfig) {
            if (listener != null) {
                listener.onLoadStart();
            }
            return;
        }
        // A valid current config skips the fetch; otherwise requestConfig both fetches and, for
        // non-preload requests, starts the load.
        if (hasValidConfig()) {
            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {

            }
            createAdapterIfNeeded(currentConfig);
            loadAd(context);
        } else {
            requestConfig(context, slot, false);
        }
    }

    /**
     * loadingConfig allows one fetch at a time and is cleared on every outcome, so a second call
     * during a fetch is dropped.
     */
    public void requestConfig(Context context, AdRequestParams slot,
                              boolean preLoad) {
        if (loadingConfig) {
            return;
        }
        loadingConfig = true;
        AdApi.getAdList(siteId, slot.bookId, slot.chapterId, slot.originId,
                new NewApiListener<AdSiteConfig>() {
                    @Override
                    public void onSuccess(AdSiteConfig response) {
                        if (response == null) {
                            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                                String msg = "服务器返回配置为空" + " 广告位: " +  siteId;
                            }
                            loadingConfig = false;
                            // For site 1, a null response also deletes the cached config.
                            if (siteId == 1) {
                                AdConfigCache.getInstance().deleteConfigAsync(context, siteId);
                            }
                            if (preLoad) {
                                clearPendingPools();
                            } else {
                                onError(20011, "配置为Null" + ": " +
                                        siteId);
                            }
                            return;
                        }
                        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                            String msg = "服务器返回配置" + " 广告位: " +
                                     siteId + " 使用配置: " +
                                    response.siteCfgId;
                        }

                        // The config is stored and cached before onConfigLoaded, so the subclass
                        // sees it as currentConfig.
                        currentConfig = new AdContentGroup(response);
                        AdConfigCache.getInstance().putSiteContent(context, siteId, response);

                        onConfigLoaded(context, true);
                        if (!needsRedirect()) {
                            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                                String msg = "服务器返回配置" + " 不需要重定向的情况下 " +
                                        "preLoadAdConfig: " + preLoad;
                            }
                            // A preload fetch only warms the config and cache: pending requests
                            // are dropped and no round starts.
                            if (!preLoad) {
                                createAdapterIfNeeded(currentConfig);
                                loadAd(context);
                            } else {
                                clearPendingPools();
                            }
                        } else {
                            if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                                String msg = "服务器返回配置" + " 需要重定向的情况下 " +
                                        "广告位: " + siteId;
                            }
                            // On redirect, preload removes the oldest pending request, while a
                            // normal fetch peeks the oldest queued one and leaves it queued;
                            // either gets onShow(context, preLoad, false).
                            Map.Entry<Integer, AdLoadRequest<T>> poolListener;
                            if (preLoad) {
                                poolListener = pollPendingPool(true);
                            } else {
                                poolListener = pollPool(false);
                            }
                            if (poolListener != null) {
                                AdLoadRequest<T> value = poolListener.getValue();
                                value.listener.onShow(context, preLoad, false);
                            }
                        }
                        // Cleared only after the load call has returned, so a requestAd made in
                        // between sees a fetch in progress.
                        loadingConfig = false;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed preload drops the waiting redirect requests, because no later
                        // fetch delivers them.
                        if (preLoad) {
                            clearPendingPools();
                        }
                        loadingConfig = false;
                        onError(20000, "代码位: " + siteId + "onFailure: "
                                + code + " msg: " + msg);
                    }
                });
    }

    /**
     * Marks a round as running, arms the timeout and suspends; stopLoad, the timeout or the last
     * removeRequestId ends it.
     */
    public void startLoad(Context context, AdRequestParams slot) {
        loadingAd = true;
        scheduleTimeout();
        suspend();
    }

    /**
     * Cancelling the timeout here also removes every other message on the handler.
     */
    public void stopLoad() {
        loadingAd = false;
        cancelTimeout();
    }

    /**
     * Ends any round, empties both queues and the request ids, and drops the context; configs and
     * strategy are kept.
     */
    public void release() {
        resetState();
        clearRequestIds();
        context = null;
    }

    private void requestConfigFromSlot(AdRequestParams slot) {
            requestConfigWithRetry(slot);
    }

    /**
     * The config is always fetched in preload mode, so no ad round starts here; only with redirect
     * support does the listener wait in pendingPools for onShow.
     */
    public void requestAdWithRedirect(
            Context context, AdRequestParams slot,
            boolean isSupportRedirect,
            AdLoaderListener<T> listener) {
        if (isSupportRedirect) {
            addPendingPool(slot.siteId, listener, slot);
        }
        requestConfig(context, slot, true);
    }

    /**
     * Run on the background dispatcher from onAllRequestsDone; a failure in stopLoad is reported,
     * not thrown.
     */
    private void resetSafely() {
        try {
            stopLoad();
        } catch (Exception exception) {
            exception.printStackTrace();
            AdManager.reportError(exception);
        }
    }

    /**
     * Same work as resetSafely, used by removeRequestId when the last id is removed on the main
     * thread.
     */
    private void resetSafelyAsync() {
        try {
            stopLoad();
        } catch (Exception exception) {
            exception.printStackTrace();
            AdManager.reportError(exception);
        }
    }

    /**
     * Fetches without any in-flight guard or retry budget; a success only stages newConfig and
     * sets configReady, and it is promoted at once only when no config is current.
     */
    public void reloadConfig(AdRequestParams slot) {
        AdApi.getAdList(siteId, slot.bookId,
                slot.chapterId, slot.originId,
                new NewApiListener<AdSiteConfig>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        onError(20000, "重新拉取广告配置: " + "代码位: " +
                                siteId + "onFailure: " +
                                code + " msg: " + msg);
                    }

                    @Override
                    public void onSuccess(AdSiteConfig response) {
                        if (response == null) {
                            onError(20011, "重新拉取广告配置: " + "配置为Null" + ": " +
                                    siteId
                            );
                            return;
                        }
                        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
                            String msg = "重新拉取广告配置: " + "服务器返回配置" + " 广告位: " +
                                     siteId + " 使用配置: " +
                                    response.siteCfgId
                                    + " siteId: " + siteId
                                    + " poolSwitch: " + response.poolSwitch
                                    + " \n"
                                    + "adCpInfo: " + buildCpInfo(response);
                        }
                        newConfig = new AdContentGroup(response);
                        configReady = true;
                        if (currentConfig == null) {
                            loadNewConfig();
                        }
                    }
                });
    }

    /**
     * Promotes the staged config: notifies the subclass, rebuilds and restarts the strategy
     * through loadAdapter, then clears the stage; with nothing staged it does nothing.
     */
    public void loadNewConfig() {
        if (newConfig == null) {
            return;
        }
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            String msg = "开始加载一轮广告，检测阅读分层配置是否有值 adContentListNew: " +
                    newConfig.config;
        }
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            String msg = "开始加载一轮广告，使用新版广告配置" + " 广告位: " +
                    siteId + " 广告配置ID: " +
                    newConfig.config.siteCfgId;
        }
        currentConfig = newConfig;
        onConfigLoaded(context, false);
        loadAdapter(currentConfig);
        // Clearing after loadAdapter means a later getActiveConfig returns the promoted config.
        newConfig = null;
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {
            String msg = "开始加载一轮广告 使用广告配置: " +
                    currentConfig.config.siteCfgId + " 广告位: " + siteId;
        }
        if (siteId == 666) {
            statsReporter.applyContentList(currentConfig);
        }
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /**
     * 根据广告位配置的adType,创建广告源
     *
     * @param slot 广告位
     */
    public AdLoaderBinder createAdSource(AdRequest slot) {
        // Maps requestAdType codes 10 to 16 and 60 to 70 to loader types; any other code, 64 and
        // 65 included, returns null and no SDK is attached.
        AdLoaderBinder source;
        switch (slot.requestAdType) {
            case 10:
                source = new DrawAdLoader();
                break;
            case 11:
                source = new NativeAdLoader2();
                break;
            case 12:
                source = new DownloadAdLoader();
                break;
            case 13:
                source = new VideoAdLoader();
                break;
            case 14:
                source = new PreloadAdLoader();
                break;
            case 15:
                source = new CacheAdLoader();
                break;
            case 16:
                source = new ExpressAdLoader();
                break;
            case 60:
                source = new SplashAdLoader();
                break;
            case 61:
                source = new InterstitialAdLoader();
                break;
            case 62:
                source = new BannerAdLoader();
                break;
            case 63:
                source = new FullScreenAdLoader();
                break;
            case 66:
                source = new ContentAdLoader();
                break;
            case 67:
                source = new RewardAdLoader();
                break;
            case 68:
                source = new CustomAdLoader();
                break;
            case 69:
                source = new OfflineAdLoader();
                break;
            case 70:
                source = new FeedAdLoader();
                break;
            default:
                source = null;
        }
        if (source != null) {
            // The binder is bound to the SDK that the controller resolves from the item's content.
            source.setAdLoader(AdManager.getSdkController().getSdk(slot.adContentItem.content));
        }
        return source;
    }

    /**
     * Reports the mode the strategy was built for, 101 for the default strategy and 0 when none
     * exists; a Priority strategy reports 1 even when it was built for a mode other than 1.
     */
    public int getAdType() {
        if (currentAdapter == null) {
            return 0;
        }
        if (currentAdapter instanceof DefaultFillStrategy) {
            return 101;
        } else if (currentAdapter instanceof OptimizeFillStrategy) {
            return 4;
        } else if (currentAdapter instanceof ChainedFillStrategy) {
            return 3;
        }
        if (currentAdapter instanceof PriorityFillStrategy) {
            return 1;
        } else if (currentAdapter instanceof SequentialFillStrategy) {
            return 2;
        }
        return 0;
    }

    private void cancelTimeout() {
        // A null token removes all messages and callbacks on this handler, not only the timeout.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears the timeout, both queues, the level and the retry flag, and marks no ad loading;
     * request ids and configs are left alone.
     */
    public void resetState() {
        cancelTimeout();
        clearPendingPools();
        clearPools();
        level = -1;
        retryPending = false;
        loadingAd = false;
    }

    /**
     * Unknown ids are ignored; removing the last id ends the round, on a background task when
     * called on the main thread and directly otherwise.
     */
    public void removeRequestId(String requestId) {
        synchronized (requestIds) {
            if (!requestIds.contains(requestId)) {
                return;
            }
            requestIds.remove(requestId);
            if (requestIds.size() <= 0) {
                if (AdUtils.isMainThread()) {
                    TaskRunner.execute(Dispatcher.BACKGROUND,
                            this::resetSafelyAsync);
                } else {
                    stopLoad();
                }
            }
        }
    }

    /**
     * Timeout path: drops every outstanding id and stops loading, moving to the background when
     * called on the main thread.
     */
    public void onAllRequestsDone() {
        if (AdSdk.getInstance().getConfigManager().isDebugLogEnabled()) {

        }
        synchronized (requestIds) {
            requestIds.clear();
            if (AdUtils.isMainThread()) {
                TaskRunner.execute(Dispatcher.BACKGROUND,
                        this::resetSafely);
            } else {
                stopLoad();
            }
        }
    }

    public void clearRequestIds() {
        synchronized (requestIds) {
            requestIds.clear();
        }
    }

    public void clearPools() {
        pools.clear();
    }

    @Override
    public AdSession pollBest(List pending) {
        // Delegates to AdSortUtils.findFirstValid with this manager and the pending list.
        return AdSortUtils.findFirstValid(this, pending);
    }

    @Override
    public void fillAds(List pending,
                        AdSession displayed) {
        // Delegates to AdSortUtils.removeInvalid with the pending list and the displayed session.
        AdSortUtils.removeInvalid(this, pending, displayed);
    }

    @Override
    public void sortAds(List pending) {
        // Delegates to AdSortUtils.sortByPriorityDesc.
        AdSortUtils.sortByPriorityDesc(this, pending);
    }

    @Override
    public void clearAds(List pending) {
        // Delegates to AdSortUtils.sortByPriority.
        AdSortUtils.sortByPriority(this, pending);
    }
}
