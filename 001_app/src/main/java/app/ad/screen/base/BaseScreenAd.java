/*
 * Abstract base for reward-video screen ads, generic over the config type each subclass binds.
 * `loadAd` creates a `RewardVideoAd2`, installs a listener and attaches it to the activity. The
 * listener passes errors, rewards and closes to the subclass hooks, each with the `cfg` given to
 * that `loadAd` call, and hands load, exposure and dismiss events to `RewardHelper`.
 * `buildRequest` wraps a mostly fixed `AdConfig` in an `AdContentItem`, and `load` hands
 * preloading to `AdPreloader`.
 */
package app.ad.screen.base;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

import ad.site.base.AdPreloader;
import ad.site.base.AdProvider;
import ad.site.base.AdSlot2;
import app.core.report.reward.RewardReporter;
import ad.fullscreen.RewardEventListener;
import ad.fullscreen.RewardHelper;
import ad.config.AdConfig;
import ad.data.AdSession;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import ad.sdk.RewardVideoAd2;

public abstract class BaseScreenAd<Cfg> implements AdProvider<Cfg> {

    /**
     * Cleared by `destroy` here; subclasses set it, as `ScreenReadTimeAd` does in `isReady` and
     * `bindConfig`.
     */
    public boolean showing;
    public long readTime;
    public int slotId;

    @Override
    public void destroy() {
        showing = false;
    }

    public abstract void onReward2(Context context, AdRequest slot, Cfg cfg);

    public abstract void onAdClosed(boolean rewardGranted, Cfg cfg);

    public abstract void onAdError(int code, String msg, Cfg cfg);

    @Override
    public AdSlot2<Cfg> createSlot(int layout) {
        return new AdSlot2<>(this);
    }

    /**
     * A UUID string has 36 characters including four hyphens, so the result is 32 characters long.
     */
    public String randomId() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * Only the place, site, style and refresh time vary per call; every other field is fixed, and
     * `reqCount` asks for a single ad.
     */
    public AdContentItem buildRequest(int siteId, String placeId, String adStyle, int refreshTime) {
        AdConfig config = new AdConfig();
        config.cp = "local_api_ad";
        config.placeId = placeId;
        config.reqCount = 1;
        config.siteId = siteId;
        config.isMultiLevel = 2;
        config.style = adStyle;
        config.time = refreshTime;
        config.flipSwitchV = 1;
        config.flipSwitch = 1;
        return new AdContentItem(config);
    }

    /**
     * The anonymous listener captures `cfg`, so each hook gets the config of this call rather than
     * a field that a later call could replace.
     */
    public void loadAd(Activity activity, int siteId, int uReadTime, String extra, Cfg cfg) {
        RewardVideoAd2 rewardVideoAd1 = new RewardVideoAd2(siteId, 0, 0, extra, uReadTime);
        rewardVideoAd1.setHandleListener(new RewardEventListener() {
            @Override
            public void onError(int code, String message) {
                BaseScreenAd.this.onAdError(code, message, cfg);
            }

            @Override
            public void onAdLoaded(AdSession requestAd) {
                RewardHelper.handleResponse(this, requestAd);
            }

            @Override
            public void onAdExposed() {
                RewardHelper.onRewardGranted(this);
            }

            @Override
            public void onAdDismiss() {
                RewardHelper.onRewardClosed(this);
            }

            @Override
            public void onReward(Context context, AdRequest slot) {
                // The reward is reported before the subclass hook runs, so the report happens even
                // if the hook does nothing.
                RewardReporter.report();
                BaseScreenAd.this.onReward2(context, slot, cfg);
            }

            @Override
            public void onAdClose(boolean playable, boolean result) {
                // The tip is shown first; then the subclass gets the first flag, `playable`, as
                // its `rewardGranted` argument.
                RewardHelper.showRewardTip(this, playable, result);
                BaseScreenAd.this.onAdClosed(playable, cfg);
            }
        });
        rewardVideoAd1.attachActivity(activity);
    }

    @Override
    public void load() {
        AdPreloader.preload(this);
    }

}
