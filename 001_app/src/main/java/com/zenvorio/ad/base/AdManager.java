/*
 * Coordinates one ad slot for an activity or fragment, choosing between a pooled reward ad
 * (AD_SITE_REWARD_PLAYLET) and a pooled banner ad (AD_SITE_BANNER) by the site id given at
 * construction. The factory methods attach a tagged, view-less Fragment so that its lifecycle
 * events reach onStateChanged, which ends in onDestroy releasing both pooled ads. The load and
 * show methods each create a fresh AdResultEmitter, hand it to the active ad and return the Task
 * built from it. Reward ads also get a listener that runs the default close handling only when the
 * pool's highest price meets the configured unlock price.
 */
package com.zenvorio.ad.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;

import java.lang.ref.WeakReference;

import app.ad.request.AdRequest;
import sdk.ad.core.manager.AdRequestTask;
import sdk.ad.core.manager.AdResult;
import sdk.ad.core.manager.BaseAdManager;
import sdk.ad.core.manager.option.params.AdParams;
import sdk.ad.core.manager.result.AdResultEmitter;
import sdk.ad.remote.config.UnlockConfig;
import sdk.ad.support.task.impl.emitter.SimpleTaskEmitter;
import sdk.common.service.ServiceRegistry;
import sdk.common.util.PlayerLog;
import sdk.common.util.flow.TaskBuilder;
import sdk.common.util.task.Task;
import sdk.common.util.task.TaskEmitter;
import sdk.mediation.core.ad.base.listener.AdListener;
import sdk.mediation.core.ad.base.reward.RewardAdListener;
import sdk.mediation.core.ad.base.reward.RewardAdListenerDefaults;
import sdk.mediation.core.ad.model.AdResponse;
import sdk.mediation.core.ad.slot.RewardSlot;
import sdk.mediation.core.pool.impl.banner.PoolBannerAd;
import sdk.mediation.core.pool.impl.reward.PoolRewardAd;
import sdk.mediation.core.pool.price.AdPoolManager;

/**
 * Site id, weak host activity and optional lifecycle are fixed per instance; only the ad matching
 * adSite is created, so the other ad field stays null.
 */
public class AdManager extends BaseAdManager implements LifecycleEventObserver {

    /**
     * Shared tag that lets repeated factory calls reuse one lifecycle fragment per fragment
     * manager instead of adding another.
     */
    private static final String adFragmentTag = "ad_fragment";

    private static final int AD_SITE_REWARD_PLAYLET = 202;
    private static final int AD_SITE_BANNER = 204;

    private final int adSite;
    private final WeakReference<Activity> activityRef;
    private Lifecycle lifecycle;
    private final String logTag;
    public PoolRewardAd rewardAd;
    public PoolBannerAd bannerAd;

    /**
     * Only an AppCompatActivity gets lifecycle tracking; for any other Activity, lifecycle stays
     * null and no observer is registered, so onDestroy is not reached through onStateChanged.
     */
    public static AdManager forActivity(
        Activity activity, int adSite) {
        final AdManager adManager = new AdManager(adSite, activity);
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(adFragmentTag);
            // commitAllowingStateLoss lets the fragment be added even after the host has saved its
            // state, where a plain commit would throw.
            if (fragment == null) {
                fragment = new Fragment();
                fragmentManager.beginTransaction().add(fragment, adFragmentTag).commitAllowingStateLoss();
            }
            // The fragment's lifecycle follows its host, so ON_DESTROY arrives when the activity
            // is destroyed.
            adManager.lifecycle = fragment.getLifecycle();
            adManager.lifecycle.addObserver(adManager);
        }
        return adManager;
    }

    /**
     * Same as forActivity, but the fragment goes into the child fragment manager, so the lifecycle
     * ends with containerFragment rather than the whole activity.
     */
    public static AdManager forFragment(
        Fragment containerFragment, int adSite) {
        final AdManager adManager = new AdManager(adSite, containerFragment.getActivity());
        FragmentManager fragmentManager = containerFragment.getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(adFragmentTag);
        if (fragment == null) {
            fragment = new Fragment();
            fragmentManager.beginTransaction().add(fragment, adFragmentTag).commitAllowingStateLoss();
        }
        adManager.lifecycle = fragment.getLifecycle();
        adManager.lifecycle.addObserver(adManager);
        return adManager;
    }

    /**
     * The activity is held weakly so this manager does not keep it alive; load and show calls
     * check for null before using it. Example: adSite 202 gives logTag "AD_MANAGER_202" and a
     * reward ad, 204 gives a banner, any other value leaves both ads null.
     */
    public AdManager(int adSite, Activity hostActivity) {
        this.adSite = adSite;
        this.activityRef = new WeakReference<>(hostActivity);
        this.logTag = "AD_MANAGER_" + adSite;
        if (adSite == AD_SITE_REWARD_PLAYLET) {
            rewardAd = new PoolRewardAd(70, 0, 0, "");
        } else if (adSite == AD_SITE_BANNER) {
            initBannerAd();
        }
    }

    /**
     * The banner listener ignores every callback and returns no container, so banner results reach
     * callers only through the result emitter set in the load and show methods.
     */
    private void initBannerAd() {
        bannerAd = new PoolBannerAd(0, 0);
        bannerAd.setListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoaded(AdResponse adResponse) {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public ViewGroup getContainer() {
                return null;
            }
        });
    }


    private void releaseView(FrameLayout layout, int releaseCode) {
    }


    private void logLoadError(Throwable throwable) {
        PlayerLog.error(logTag, throwable.getMessage(), throwable);
    }

    private void logShowError(Throwable throwable) {
        PlayerLog.error(logTag, throwable.getMessage(), throwable);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Unregisters from the lifecycle first, so no further events come in, then destroys whichever
     * pooled ads exist; null checks cover the site that never created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Maps each lifecycle event to the matching callback; events outside the six listed ones are
     * ignored.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    /**
     * The task runs on the main dispatcher and always emits defValue at once; when a banner exists
     * it is prefetched first. The adSite argument is not read.
     */
    public Task<Integer> requestAdValue(int adSite, int defValue) {
        TaskEmitter<Integer> taskCompletion = new SimpleTaskEmitter();
        Task task = TaskBuilder.create(taskCompletion).thread(Dispatcher.MAIN);
        if (bannerAd != null) {
            bannerAd.prefetch();
            taskCompletion.emit(defValue);
        } else {
            taskCompletion.emit(defValue);
        }
        return task;
    }

    /**
     * These three checks return false for any site other than the reward site, or when no reward
     * ad exists.
     */
    public boolean hasAd() {
        if (adSite == AD_SITE_REWARD_PLAYLET && rewardAd != null) {
            return rewardAd.hasAd();
        }
        return false;
    }

    public boolean isReady() {
        if (adSite == AD_SITE_REWARD_PLAYLET && rewardAd != null) {
            return rewardAd.isReady();
        }
        return false;
    }

    public boolean isCached() {
        if (adSite == AD_SITE_REWARD_PLAYLET && rewardAd != null) {
            return rewardAd.isCached();
        }
        return false;
    }

    /**
     * The pool's highest price is an int compared against a float floor. Example: highest 50 with
     * a floor of 49.5 passes, while 49 fails. hasAd only chooses which log line is written and
     * does not affect the result.
     */
    public boolean isPriceQualified(float adRuleMinPrice) {
        if (adSite != AD_SITE_REWARD_PLAYLET || rewardAd == null) {
            return false;
        }
        // 判断广告池最高价格是否大于等于配置的最小价格
        int adPoolHighestPrice = AdPoolManager.getInstance().getHighestPrice();
        if (hasAd()) {
            String resultFormat;
            if (adPoolHighestPrice >= adRuleMinPrice) {
                resultFormat = " 满足";
            } else {
                resultFormat = " 不满足";
            }
            YYLog.logD("playlet_unlock", new StringBuilder().append("广告池最高价格：").append(adPoolHighestPrice).append(" 后台配置价格：").append(adRuleMinPrice).append(resultFormat).append("配置价格").toString());
        } else {
            YYLog.logD("playlet_unlock", "当前没有广告：");
        }
        return adPoolHighestPrice >= adRuleMinPrice;
    }

    /**
     * Passing a null frame sends loadAd down the preload path with auto-show, so the returned
     * AdRequestTask wraps a load that shows the ad once it is ready.
     */
    public AdRequestTask createTask(AdRequest request) {
        return new AdRequestTask(loadAd(null, request), this, request);
    }

    public void showInto(FrameLayout adFrame) {
        releaseView(adFrame, 2);
    }

    public Task<AdResult> loadAd(
        FrameLayout adFrame, AdRequest request) {
        return loadAdWithParams(adFrame, request, null);
    }

    /**
     * Result callbacks and error logging both run on the main dispatcher. If the activity has
     * already been collected, nothing is loaded and the task is returned without any result being
     * emitted from here.
     */
    public Task<AdResult> loadAdWithParams(
        FrameLayout adFrame, AdRequest request, AdParams params) {
        AdResultEmitter resultEmitter = new AdResultEmitter();
        Task task = createResultTask(resultEmitter).thread(Dispatcher.MAIN)
            .error(Dispatcher.MAIN,
                (Throwable throwable) -> AdManager.this.logLoadError(throwable));
        WeakReference<FrameLayout> adFrameRef = new WeakReference<>(adFrame);
        String logMsg = "request adSite: " + adSite + " layout: " + adFrame + " activity: " + activityRef.get();
        Activity activity = activityRef.get();
        if (activity != null) {
            if (adSite == AD_SITE_REWARD_PLAYLET && rewardAd != null) {
                // The listener is replaced on every load, so only the latest caller's close
                // handling stays active.
                rewardAd.setListener(new RewardAdListener() {
                    @Override
                    public void onAdLoaded(AdResponse response) {
                        RewardAdListenerDefaults.onAdLoaded(this, response);
                    }

                    @Override
                    public void onReward(Context context, RewardSlot slot) {

                    }

                    @Override
                    public void onAdClose(boolean hasReward, boolean isInsert) {
                        // Default close handling, including the reward path, is skipped unless the
                        // pool's highest price meets the unlock config's price.
                        if (!AdManager.this.isPriceQualified(ServiceRegistry.INSTANCE.get(UnlockConfig.class).getConfigPrice())) {
                            return;
                        }
                        RewardAdListenerDefaults.onAdClose(this, hasReward, isInsert);
                    }

                    @Override
                    public void onAdExposed() {
                        RewardAdListenerDefaults.onAdExposed(this);
                    }

                    @Override
                    public void onAdClicked() {
                        RewardAdListenerDefaults.onAdClicked(this);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
                // The emitter has to be attached before load or preload starts so that the outcome
                // reaches the returned task.
                rewardAd.setResultEmitter(resultEmitter);
                // With no frame, load mode 0 plus auto-show preloads the ad and shows it when
                // ready; with a frame, the ad is only loaded.
                if (adFrame == null) {
                    rewardAd.setLoadMode(0);
                    rewardAd.setAutoShow(true);
                    rewardAd.preload(activity);
                } else {
                    rewardAd.load(activity);
                }
            } else if (adSite == AD_SITE_BANNER) {
                // bannerAd is non-null here because the constructor creates it whenever adSite is
                // the banner site.
                bannerAd.setResultEmitter(resultEmitter);
                bannerAd.load(activity);
            }
        }
        return task;
    }

    public Task<AdResult> showAd(FrameLayout adFrame) {
        return showAdWithParams(adFrame, null);
    }

    /**
     * Unlike loading, this task has no main-thread dispatch for results; only error logging is
     * placed on the main dispatcher.
     */
    public Task<AdResult> showAdWithParams(
        FrameLayout adFrame, AdParams params) {
        AdResultEmitter resultEmitter = new AdResultEmitter();
        Task task = createResultTask(resultEmitter)
            .error(Dispatcher.MAIN,
                (Throwable throwable) -> AdManager.this.logShowError(throwable));
        WeakReference<FrameLayout> adFrameRef = new WeakReference<>(adFrame);
        String logMsg = "showAd adSite: " + adSite + " layout: " + adFrame + " activity: " + activityRef.get();
        if (adSite == AD_SITE_BANNER) {
            // The banner receives the frame and emitter directly; the reward path needs a live
            // activity instead.
            bannerAd.show(adFrame, resultEmitter);
        } else if (adSite == AD_SITE_REWARD_PLAYLET) {
            // Sets up the same price-gated listener as loading, since showing may happen on a
            // reward ad whose listener an earlier call replaced.
            rewardAd.setListener(new RewardAdListener() {
                @Override
                public void onAdLoaded(AdResponse response) {
                    RewardAdListenerDefaults.onAdLoaded(this, response);
                }

                @Override
                public void onReward(Context context, RewardSlot slot) {

                }

                @Override
                public void onAdClose(boolean hasReward, boolean isInsert) {
                    if (!AdManager.this.isPriceQualified(ServiceRegistry.INSTANCE.get(UnlockConfig.class).getConfigPrice())) {
                        return;
                    }
                    RewardAdListenerDefaults.onAdClose(this, hasReward, isInsert);
                }

                @Override
                public void onAdExposed() {
                    RewardAdListenerDefaults.onAdExposed(this);
                }

                @Override
                public void onAdClicked() {
                    RewardAdListenerDefaults.onAdClicked(this);
                }

                @Override
                public void onError(int code, String message) {

                }
            });
            rewardAd.setResultEmitter(resultEmitter);
            Activity activity = activityRef.get();
            // If the activity has been collected the ad is not shown, and the task gets no result
            // from this method.
            if (activity != null) {
                rewardAd.show(activity);
            }
        }
        return task;
    }

}
