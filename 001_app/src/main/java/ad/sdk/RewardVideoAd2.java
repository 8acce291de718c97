/*
 * Loads a rewarded ad for a site, book and chapter, shows it, and decides when the user has earned
 * the reward. The constructor picks a pool manager from AdProviderRegistry by site id and builds
 * the request params. showAd, attachActivity and bindActivity then ask that manager for ads, and
 * results come back through the loader callbacks. onAdsLoaded posts dispatchAd, which takes the
 * first session and routes it by runtime type to one of four show methods; each binds a listener
 * that forwards events to handleListener. The rewarded flag, the one-second reward timer and the
 * extra string are shared by all these paths, and dispatchAd resets rewarded for each new ad.
 */
package ad.sdk;

import android.app.Activity;
import android.content.Context;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.api.AdApi;
import com.evveza.ad.partner.base.activity.SDKInsertActivity;
import com.evveza.common.YYHandler;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ad.data.AdSession;
import ad.data.listener.AdResponseHelper;
import ad.data.model.NativeAd2;
import app.reader.ad.report.AdEventReporter;
import ad.filter.check.RewardCachePool;
import ad.filter.check.RewardInsertPool;
import ad.fullscreen.AdStateCallback;
import ad.fullscreen.RewardAdCallback;
import ad.fullscreen2.FullScreenAdListener;
import ad.fullscreen2.FullScreenShowable;
import ad.insert.InsertAdListener;
import ad.insert.InsertShowable;
import ad.manager.AdProviderRegistry;
import ad.manager.BaseAdManager;
import ad.reward2.RewardAdInterface;
import ad.reward2.RewardListener;
import ad.store.AdKvStore;
import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import app.ad.constants.AbsPoolManager;
import app.ad.reward2.RewardLimitManager;
import app.ad.util.AdKeyBuilder;
import app.cache.BackgroundPauseTimer;
import app.config.store.bidding.BiddingManager;
import app.reward.model.task.EcpmActionParam;
import app.reward.model.task.base.BaseParam;
import app.async.core.runner.ScheduledTask;
import ad.task.core.runner.TaskRunner;
import ad.manager2.AdManager;
import reader.ad.hook.UnknownEvokeHook;

public class RewardVideoAd2 extends AbstractAdLoader<AdSession, RewardAdCallback> {
    /**
     * Told when loading starts and finishes, and also when bindActivity decides not to preload.
     */
    public AdStateCallback adListener;
    /**
     * When 0, every reward path also calls AdApi.notifyVideoReward; any other value skips that
     * call.
     */
    public int notifyTime = 0;
    /**
     * Passed to manager.requestAd and set by bindActivity; onLoadFailed tries the splash fallback
     * only while it is false.
     */
    public boolean preLoad = false;
    /**
     * When true, bindActivity keeps preLoad true even when the manager is a RewardInsertPool.
     */
    public boolean forcePreLoad = false;

    /**
     * Passed unchanged to AdApi.notifyVideoReward.
     */
    private final int readTime;
    /**
     * Request extra; updateRewardExtra may replace it with a key built from the ad's ecpm, and
     * later reward notifications send the replaced value.
     */
    private String extra;
    /**
     * The pending one-second check from scheduleRewardCheck; cancelPendingTask cancels it and sets
     * it to null so the check cannot fire twice.
     */
    private ScheduledTask rewardTimer;
    /**
     * Reset in dispatchAd; grantReward returns early while it is true, so the video path rewards
     * once per dispatched ad.
     */
    private boolean rewarded = false;
    /**
     * Minutes of ad-free time for sites 14 and 78; a reward stores now plus rewardFreeTime * 60000
     * ms, so the default 20 means 1,200,000 ms from now.
     */
    private int rewardFreeTime = 20;
    public int ecpm = 0;
    /**
     * When its cacheFlag is 100, updateRewardExtra casts it to EcpmActionParam to build the new
     * extra.
     */
    public BaseParam rewardExtra;

    public RewardVideoAd2(int siteId, int bookId, int chapterId, String extra) {
        this(siteId, bookId, chapterId, extra, 0);
    }

    public RewardVideoAd2(int siteId, int bookId, int chapterId, String extra, int readTime) {
        super(siteId, bookId, chapterId);
        this.extra = extra;
        this.readTime = readTime;
        // Site 81 gets a RewardInsertPool registered under 81; every other site gets a
        // RewardCachePool under its own id.
        if (this.siteId == 81) {
            setManager(AdProviderRegistry.getInstance().registerProvider(81, RewardInsertPool.class));
        } else {
            setManager(AdProviderRegistry.getInstance().registerProvider(siteId, RewardCachePool.class));
        }

        // The params keep the original site id even if the checks below swap the manager to
        // provider 667.
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(this.siteId)
                .setBookId(this.bookId)
                .setChapterId(this.chapterId)
                .setOriginId(this.siteId)
                .setExtra(this.extra);
        if (manager.hasValidConfig()) {
            // The free-time minutes come from the config's first refresh time; setRewardFreeTime
            // ignores values of 0 or less.
            if (manager.siteId == 14 || manager.siteId == 78) {
                setRewardFreeTime(manager.currentConfig.getFirstRefreshTime());
            }
            // A closeable config replaces the manager with the RewardInsertPool registered under
            // 667.
            if (manager.currentConfig.isCloseable()) {
                setManager(AdProviderRegistry.getInstance().registerProvider(667, RewardInsertPool.class));
            }
        }
    }

    /**
     * The listener must be set before attachActivity, because attachActivity starts a request at
     * once and every callback reports through handleListener.
     */
    public void showAd(Activity activity, RewardAdCallback callback) {
        setHandleListener(callback);
        attachActivity(activity);
    }

    /**
     * Chainable; the policy is dropped if the builder has not been created.
     */
    public RewardVideoAd2 setAdLoadPolicy(int policy) {
        if (paramsBuilder != null) {
            paramsBuilder.setAdLoadPolicy(policy);
        }
        return this;
    }

    /**
     * 设置强制预加载，默认为不开
     */
    public RewardVideoAd2 setForcePreLoad(boolean preload) {
        forcePreLoad = preload;
        return this;
    }

    public RewardVideoAd2 setLoadListener(AdStateCallback stateListener) {
        adListener = stateListener;
        return this;
    }

    public RewardVideoAd2 setNotifyTime(int time) {
        notifyTime = time;
        return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardType {
        int NONE = 0;
        int FIRST = 1;
    }

    /**
     * Replaces whatever pool the constructor chose, such as an insert pool for 81 or 667, with a
     * RewardCachePool for siteId.
     */
    @Override
    public void onInit(Context context) {
        setManager(AdProviderRegistry.getInstance().registerProvider(siteId, RewardCachePool.class));
    }

    @Override
    public void onShow(Context context, boolean preLoadConfig, boolean onlyRedirect) {
        if (manager.siteId == 14 || manager.siteId == 78) {
            if (manager.currentConfig != null) {
                setRewardFreeTime(manager.currentConfig.getFirstRefreshTime());
            }
        }
        setManager(AdProviderRegistry.getInstance().registerProvider(667, RewardInsertPool.class));
        if (onlyRedirect) {
            return;
        }
        // Without preLoadConfig the normal request uses the current preLoad flag; with it, a
        // redirect request is made with false.
        if (!preLoadConfig) {
            manager.requestAd(context, paramsBuilder.build(), preLoad, this);
        } else {
            manager.requestAdWithRedirect(context, paramsBuilder.build(), false, this);
        }
    }

    public int getRewardFreeTime() {
        return rewardFreeTime;
    }

    @Override
    public void onRefresh() {
        // do nothing
    }

    @Override
    public void onLoadStart() {
        if (adListener != null) {
            adListener.onStateChanged();
        }
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        if (adListener != null) {
            adListener.onStateReset();
        }
        // The loading dialog is hidden 200 ms later on the main dispatcher.
        TaskRunner.postDelayed(Dispatcher.MAIN, this::hideLoadingOnLoaded, 200);
    }

    @Override
    public void onLoadFailed(int code, String message) {
        // Runs even when no handleListener is set, so the dialog is always hidden and site 14
        // still falls back to the splash ad when not preloading.
        TaskRunner.postDelayed(Dispatcher.MAIN, this::hideLoadingOnError, 200);
        if (!preLoad) {
            if (siteId == 14) {
                AdManager.showSplash(activity);
            }
        }
        if (handleListener == null) {
            return;
        }
        // When the network is down, the code is replaced by 30000 and the message is kept.
        if (Util.Network.isConnected()) {
            handleListener.onError(code, message);
        } else {
            handleListener.onError(30000, message);
        }
    }

    @Override
    public void onAdsLoaded(List<AdSession> responses) {
        TaskRunner.postDelayed(Dispatcher.MAIN, this::hideLoadingOnResponse, 200);
        YYHandler.getInstance().weakHandler.post(() -> dispatchAd(responses));
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);

        // The loading dialog is shown on the main dispatcher, and the request starts without
        // waiting for it.
        TaskRunner.post(Dispatcher.MAIN, () -> {
            LoadingDialogUtil.showLoading(activity, LoadingDialogUtil.REWARD_LOADING, AdManager.isAdEnabled());
        });
        // prepareLoader reloads config and calls onDestroy before the new params are built and
        // reported.
        prepareLoader();
        AdRequestParams param = paramsBuilder.build();
        AdEventReporter.report(param.signature, param.siteId);
        manager.requestAd(activity, param, preLoad, this);
    }

    @Override
    public void bindActivity(Activity activity) {
        super.bindActivity(activity);
        // preLoad starts as true. For an insert pool that is not forced, it stays true only when
        // getAdSourceType() is 0 or less.
        preLoad = true;
        if (manager instanceof RewardInsertPool && !forcePreLoad) {
            preLoad = manager.getAdSourceType() <= 0;
        }
        // When not preloading, nothing is requested and only adListener is notified.
        if (!preLoad) {
            if (adListener != null) {
                adListener.onStateChanged();
            }
            return;
        }
        // onDestroy runs here and again inside prepareLoader before the request.
        onDestroy(activity);
        AdRequestParams param = paramsBuilder.build();
        AdEventReporter.report(param.signature, param.siteId);
        prepareLoader();
        manager.requestAd(activity, param, preLoad, this);
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // The redirect flag is true for every manager except a RewardInsertPool.
        manager.requestAdWithRedirect(activity, paramsBuilder.build(), !(manager instanceof RewardInsertPool), this);
    }

    private void dispatchAd(List<AdSession> responses) {
        // 重置一下，清除上一轮的奖励状态
        rewarded = false;
        boolean showChapterLimit = false;
        UnknownEvokeHook.setHoldInReadActivity(false);
        // 直接取第一个广告
        final AdSession response = responses.get(0);
        // Ads that the price check flags get showType 4. For an insert ad, the flag also makes
        // onAdHide run before the ad is shown.
        if (RewardLimitManager.getInstance().shouldShowByPrice(response)) {
            ad.manager2.AdManager.getInstance().getConfigManager().isDebugEnabled();
            showChapterLimit = true;
            response.getAdObject().getExtra().showType = 4;
        }

        // Must run before showing, so that any reward notification sends the extra rebuilt from
        // this ad's ecpm.
        updateRewardExtra(response);
        ecpm = response.getAdObject().getEcpm();

        // The caller's onAdDismiss fires before the new ad is shown.
        if (handleListener != null) {
            handleListener.onAdDismiss();
        }
        AdManager.getLifecycleCallbacks().setShowAdSiteId(response.getAdObject().getAdSlot().siteId);
        // The order of the checks decides the path: a session that implements more than one of
        // these types takes the first branch that matches. For a rewarded video, the bid is
        // recorded under 81 or 667 before playback.
        if (response instanceof RewardAdInterface) {
            if (this.siteId == 81) {
                BiddingManager.recordSiteBid(81, response.getAdObject().getPrice(),
                        response.getAdObject().getCpName());
            } else {
                BiddingManager.recordSiteBid(667, response.getAdObject().getPrice(),
                        response.getAdObject().getCpName());
            }
            showRewardVideo((RewardAdInterface) response);
        } else if (response instanceof InsertShowable) {
            if (showChapterLimit) {
                ((InsertShowable) response).onAdHide();
            }
            showFullScreenAd((InsertShowable) response);
        } else if (response instanceof FullScreenShowable) {
            showSplashAd((FullScreenShowable) response);
        } else if (response instanceof NativeAd2) {
            showInsertAd((NativeAd2) response);
        }
    }

    // 1秒后检查一次观看时长（扣除退到后台的时间），达标则下发奖励
    private void scheduleRewardCheck(RewardAdInterface response) {
        if (response == null) {
            return;
        }
        // Cancelling first leaves at most one check pending, and the start time is captured when
        // playback starts.
        cancelPendingTask();
        final long displayTime = System.currentTimeMillis();
        rewardTimer = TaskRunner.schedule(Dispatcher.MAIN, () -> checkRewardTime(response, displayTime), 1000L);
    }

    /**
     * The check runs once and is not rescheduled. If the watched time falls short, only the close
     * handling in showRewardVideo can still grant the reward.
     */
    private void checkRewardTime(RewardAdInterface response, long displayTime) {
        if (handleListener == null) {
            return;
        }
        // No reward while no listener is set, after a reward has been granted, or while the
        // readiness flags checked here are set.
        if (rewarded || AdManager.isVideoReady() || ("baidu".equals(response.getAdObject().getCpName()) && AdManager.isRewardReady())) {
            return;
        }
        long pausedTime = BackgroundPauseTimer.getInstance().getPauseTime();
        // Watched time is wall time minus background time. Example: shown at t, checked at t+35000
        // with 3000 ms paused gives 32000, which beats the default 30000 and grants the reward.
        long intervalTime = System.currentTimeMillis() - displayTime - pausedTime;
        long rewardDurationTime = getRewardDurationMs();
        if (ad.manager2.AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String msg = "退到后台时长: " + pausedTime + " intervalTime: " + intervalTime + " 下发奖励需观看视频时长：" + rewardDurationTime + "毫秒";
        }
        if (intervalTime > rewardDurationTime) {
            grantReward(response);
            cancelPendingTask();
            ad.manager2.AdManager.getInstance().getConfigManager().isDebugEnabled();
        }
    }

    /**
     * getRetryInterval is read as seconds: 15 gives 15000 ms, and 0 or a negative value falls back
     * to 30000 ms.
     */
    private long getRewardDurationMs() {
        int durationSeconds = manager.getRetryInterval();
        return durationSeconds > 0 ? durationSeconds * 1000L : 30000L;
    }

    /**
     * Called by both the timer check and the SDK's onReward; the flag makes the second caller
     * return.
     */
    private void grantReward(RewardAdInterface response) {
        if (rewarded) {
            return;
        }
        rewarded = true;

        if (notifyTime == 0) {
            requestAdReward(response.getAdObject().getCpName(), extra);
        }
        // Sites 14 and 78 store an ad-free deadline; every other site calls AdManager.logout()
        // instead.
        if (siteId == 14 || siteId == 78) {
            AdKvStore.saveRewardVideoViewTime(rewardFreeTime * 60000L + System.currentTimeMillis());
        } else {
            AdManager.logout();
        }
        // The view count is kept under the ad slot's site id, which can differ from this.siteId.
        AdKvStore.incrementRewardVideoViewTimes(response.getAdObject().getAdSlot().siteId);
        if (handleListener != null) {
            handleListener.onReward(activity, response.getAdObject().getAdSlot());
        }
        cancelPendingTask();
    }

    private void cancelPendingTask() {
        if (null != rewardTimer) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
    }

    private void updateRewardExtra(AdSession response) {
        if (rewardExtra == null) {
            return;
        }
        // A flag of 100 requires rewardExtra to be an EcpmActionParam for the cast to succeed. The
        // built key is written both to this.extra and to the slot's extra.
        if (this.rewardExtra.cacheFlag == 100) {
            this.extra = AdKeyBuilder.buildKey((EcpmActionParam) this.rewardExtra, response.getAdObject().getEcpm());
            response.getAdObject().getAdSlot().extra = extra;
        }
    }

    private void requestAdReward(String cpName, String extra) {
        AdApi.notifyVideoReward(siteId, cpName, extra, readTime);
    }

    public void setRewardExtra(BaseParam rewardExtra) {
        this.rewardExtra = rewardExtra;
    }

    public void setRewardFreeTime(int minutes) {
        // Zero or negative minutes leave the previous value in place, which is 20 by default.
        if (minutes <= 0) {
            return;
        }
        rewardFreeTime = minutes;
    }

    private void stopVideoPlayback() {
        // Only pool managers that extend AbsPoolManager have shown ads to clear.
        if (manager instanceof AbsPoolManager) {
            ((AbsPoolManager) manager).clearShowAds();
        }
    }

    private void showSplashAd(FullScreenShowable splashable) {
        if (ad.manager2.AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String msg = "显示插屏广告: " + splashable.getAdObject().getCpName();
        }

        // onAdClicked here resets state, clears shown ads, destroys the session and reports
        // onAdClose(rewarded, true). onAdClosed grants the reward directly.
        splashable.bindListener(activity, new FullScreenAdListener() {
            @Override
            public void onAdShown(AdSession response) {
                AdResponseHelper.notifyResponse(this, response);
            }

            @Override
            public void onAdClicked(AdSession response) {
                AdManager.resetState();
                stopVideoPlayback();
                response.destroy();
                if (handleListener != null) {
                    handleListener.onAdClose(rewarded, true);
                }
            }

            @Override
            public void onAdError(int code, String reason) {
                if (handleListener != null) {
                    handleListener.onError(code, reason);
                }
            }

            @Override
            public void playCompletion() {

            }

            @Override
            public void onAdSkipped(AdSession response) {
                if (handleListener != null) {
                    handleListener.onAdLoaded(response);
                }
            }

            @Override
            public void onAdClosed(AdSession response) {
                // Unlike grantReward, this path does not check rewarded first, and it reports
                // onAdExposed before onReward.
                rewarded = true;
                if (notifyTime == 0) {
                    requestAdReward(response.getAdObject().getCpName(), extra);
                }
                if (siteId == 14 || siteId == 78) {
                    AdKvStore.saveRewardVideoViewTime(rewardFreeTime * 60000L + System.currentTimeMillis());
                } else {
                    AdManager.logout();
                }
                AdKvStore.incrementRewardVideoViewTimes(response.getAdObject().getAdSlot().siteId);
                if (handleListener != null) {
                    handleListener.onAdExposed();
                    handleListener.onReward(activity, response.getAdObject().getAdSlot());
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        // The listener is bound before attachView, so no event can arrive before it is in place.
        splashable.attachView(null);
    }

    private void showFullScreenAd(InsertShowable insertable) {
        if (ad.manager2.AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String msg = "显示插屏广告: " + insertable.getAdObject().getCpName();
        }

        // Same event handling as the splash path, plus counting custom-rendered shows on skip.
        insertable.bindListener(activity, new InsertAdListener() {
            @Override
            public void onAdShown(AdSession response) {
                AdResponseHelper.notifyResponse(this, response);
            }

            @Override
            public void onAdClicked(AdSession response) {
                AdManager.resetState();
                stopVideoPlayback();
                response.destroy();
                if (handleListener != null) {
                    handleListener.onAdClose(rewarded, true);
                }
            }

            @Override
            public void onAdError(int code, String reason) {
                if (handleListener != null) {
                    handleListener.onError(code, reason);
                }
            }

            @Override
            public void onAdSkipped(AdSession response) {
                if (handleListener != null) {
                    handleListener.onAdLoaded(response);
                }

                // The cast assumes the session passed in is an InsertShowable, which holds for the
                // session this listener was bound to.
                if (((InsertShowable) response).isCustomRender()) {
                    RewardLimitManager.getInstance().recordShow(response.getAdObject().getCpName());
                }
            }

            @Override
            public void onAdClosed(AdSession response) {
                rewarded = true;
                if (notifyTime == 0) {
                    requestAdReward(response.getAdObject().getCpName(), extra);
                }
                if (siteId == 14 || siteId == 78) {
                    AdKvStore.saveRewardVideoViewTime(rewardFreeTime * 60000L + System.currentTimeMillis());
                } else {
                    AdManager.logout();
                }
                AdKvStore.incrementRewardVideoViewTimes(response.getAdObject().getAdSlot().siteId);
                if (handleListener != null) {
                    handleListener.onAdExposed();
                    handleListener.onReward(activity, response.getAdObject().getAdSlot());
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }
        });
        insertable.attachView(null);
    }

    /**
     * 展示激励视频，关闭时按扣除后台时长后的观看时长补发奖励
     *
     * @param rewardResponse 展示的广告实体
     */
    private void showRewardVideo(RewardAdInterface rewardResponse) {
        // A one-element array lets the anonymous listener move the start time. The pause timer is
        // reset so background time from earlier ads is not subtracted.
        final long[] displayTime = new long[]{System.currentTimeMillis()};
        BackgroundPauseTimer.getInstance().reset();
        rewardResponse.loadReward(activity, new RewardListener() {
            @Override
            public void onAdShown(AdSession response) {
                AdResponseHelper.notifyResponse(this, response);
            }

            @Override
            public void onAdClicked(AdSession response) {
                AdManager.resetState();
                stopVideoPlayback();
                response.destroy();
                if (handleListener != null) {
                    // If the timer has not rewarded yet, the watched time is measured here the
                    // same way as in checkRewardTime, and the reward is granted only if it beats
                    // the required duration.
                    if (!rewarded) {
                        long pausedTime = BackgroundPauseTimer.getInstance().getPauseTime();
                        long intervalTime = System.currentTimeMillis() - displayTime[0] - pausedTime;
                        long rewardDurationTime = getRewardDurationMs();
                        if (ad.manager2.AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                            String msg = "intervalTime: " + intervalTime + " 下发奖励需观看视频时长：" + rewardDurationTime + "毫秒";
                        }
                        if (intervalTime > rewardDurationTime) {
                            onReward();
                        }
                    }
                    // The pause timer is reset only after onAdClose reports the final rewarded
                    // state.
                    handleListener.onAdClose(rewarded, false);
                    BackgroundPauseTimer.getInstance().reset();
                }
                cancelPendingTask();
            }

            @Override
            public void onAdError(int code, String reason) {
                if (handleListener != null) {
                    handleListener.onError(code, reason);
                }
                cancelPendingTask();
            }

            @Override
            public void onVideoError(int code, String reason) {
                if (handleListener != null) {
                    handleListener.onError(code, reason);
                }
                cancelPendingTask();
            }

            @Override
            public void onAdSkipped(AdSession response) {
                if (handleListener != null) {
                    handleListener.onAdLoaded(response);
                }
            }

            @Override
            public void onReward() {
                ad.manager2.AdManager.getInstance().getConfigManager().isDebugEnabled();
                grantReward(rewardResponse);
            }

            @Override
            public void onPlayStart() {
                // Schedules the one-second watched-time check from the moment playback starts.
                scheduleRewardCheck(rewardResponse);
            }

            @Override
            public void onAdClosed(AdSession response) {
                if (handleListener != null) {
                    handleListener.onAdExposed();
                    // Restarts the clock at this moment and marks the pause timer as playing, so
                    // later measurements count from here.
                    displayTime[0] = System.currentTimeMillis();
                    BackgroundPauseTimer.getInstance().setPlaying(true);
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }
        });
        rewardResponse.attachView(null);
    }

    private void showInsertAd(NativeAd2 insertResponse) {
        // The native ad is shown in SDKInsertActivity, and reward handling matches the splash
        // path.
        SDKInsertActivity.launch(activity, insertResponse, new InsertAdListener() {
            @Override
            public void onAdShown(AdSession response) {
                AdResponseHelper.notifyResponse(this, response);
            }

            @Override
            public void onAdClicked(AdSession response) {
                AdManager.resetState();
                stopVideoPlayback();
                response.destroy();
                if (handleListener != null) {
                    handleListener.onAdClose(rewarded, true);
                }
            }

            @Override
            public void onAdError(int code, String reason) {
                if (handleListener != null) {
                    handleListener.onError(code, reason);
                }
            }

            @Override
            public void onAdSkipped(AdSession response) {
                if (handleListener != null) {
                    handleListener.onAdLoaded(response);
                }
            }

            @Override
            public void onAdClosed(AdSession response) {
                rewarded = true;
                if (notifyTime == 0) {
                    requestAdReward(response.getAdObject().getCpName(), extra);
                }
                if (siteId == 14 || siteId == 78) {
                    AdKvStore.saveRewardVideoViewTime(rewardFreeTime * 60000L + System.currentTimeMillis());
                } else {
                    AdManager.logout();
                }
                AdKvStore.incrementRewardVideoViewTimes(response.getAdObject().getAdSlot().siteId);
                if (handleListener != null) {
                    handleListener.onAdExposed();
                    handleListener.onReward(activity, response.getAdObject().getAdSlot());
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }
        });
        insertResponse.attachView(null);
    }

    /**
     * The three hide helpers are identical; each is posted by a different load callback.
     */
    private void hideLoadingOnLoaded() {
        LoadingDialogUtil.hideLoading(activity, LoadingDialogUtil.REWARD_LOADING);
    }

    private void hideLoadingOnResponse() {
        LoadingDialogUtil.hideLoading(activity, LoadingDialogUtil.REWARD_LOADING);
    }

    private void hideLoadingOnError() {
        LoadingDialogUtil.hideLoading(activity, LoadingDialogUtil.REWARD_LOADING);
    }

    private void prepareLoader() {
        // The provider registered for siteId can differ from the current manager, for example
        // after a switch to 667. In that case it reloads its config too, before the current
        // manager reloads and onDestroy clears the previous load.
        BaseAdManager manager2 = AdProviderRegistry.getInstance().getProvider(siteId);
        if (this.manager.siteId != manager2.siteId) {
            manager2.loadNewConfig();
        }
        manager.loadNewConfig();
        onDestroy(activity);
    }
}
