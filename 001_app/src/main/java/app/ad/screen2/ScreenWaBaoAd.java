/*
 * Gates an interstitial screen ad on a per-user times budget, reading time and the best available
 * reward-ad price, and starts a reward-ad preload ahead of it. isReady and load both refresh cfg
 * from RewardCache and apply the same reading-time gates, which are configured in seconds. isReady
 * additionally requires no pending show and a current maximum price of at least cfg's ecpm. load
 * starts one preload per round, tracked by the preloaded flag. bindConfig, destroy and the preload
 * callbacks reset that flag. When a finished preload still falls below the price, the callback
 * rewrites the recorded reading time, which pushes the next attempt back by a full interval.
 */
package app.ad.screen2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.evveza.ad.reader.bean.WaBaoCfg;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import app.cache.CacheManager;
import ad.manager2.AdManager;
import app.ad.base.AdRequestParams;
import ad.fullscreen.AdStateCallback;
import app.ad.item.AdContentItem;
import app.layout.spec.SlotSpec;
import app.ad.request.AdRequest;
import app.cache.AdRewardController;
import app.cache.RewardCache;
import zd.data.UserSession;
import app.config.ScreenWaBaoConf;
import ad.site.base.AdSlot2;
import app.ad.screen.base.BaseScreenAd;

public class ScreenWaBaoAd extends BaseScreenAd<WaBaoCfg> {
    public static final String TAG = "screen_wabao";


    /**
     * Set by both isReady and load; createSlot hands it to the slot, and cfgOf exposes it to the
     * preload callback.
     */
    private WaBaoCfg cfg;

    @Override
    public int getLayout() {
        return 5005;
    }

    /**
     * True from the moment load starts a preload until that preload's callback, bindConfig or
     * destroy clears it; while true, load starts no new preload.
     */
    public boolean preloaded = false;

    // Accessor for the current config, used from the preload callback.
    public static WaBaoCfg cfgOf(ScreenWaBaoAd ad) {
        return ad.cfg;
    }

    @Override
    public void bindConfig(WaBaoCfg configObj) {
        //插屏挖宝 成功展示的时候置为false
        preloaded = false;
        int currentReadTime = AdManager.getRetryCount();
        showing = false;
        // 记录当前曝光时的阅读时长，下次做判断
        String dateData = YYUtils.getCurrDate("yyyy-MM-dd");
        // Stored as today's date, an underscore and the current reading time in seconds, which
        // becomes the start point for the interval checks in isReady and load.
        CacheManager.INSTANCE.get(ScreenWaBaoConf.class).setWabaoScreenPageExposedReadTime(dateData + "_" + currentReadTime);
    }

    @Override
    public void display(Activity activity, WaBaoCfg configObj) {
        YYLog.logE(TAG, "【插屏挖宝】点击");
    }

    @Override
    public void onReward2(Context context, AdRequest adRequest, WaBaoCfg configObj) {

    }

    @Override
    public void onAdError(int code, String message, WaBaoCfg configObj) {

    }

    @Override
    public void onAdClosed(boolean reward, WaBaoCfg vipCfg) {
    }

    @Override
    public AdSlot2<WaBaoCfg> createSlot(int layout) {
        AdSlot2<WaBaoCfg> slot = super.createSlot(layout);
        // Uses the cfg from the last isReady or load call.
        slot.setConfig(cfg);

        slot.slotId = randomId();
        slot.priority = 1;
        slot.loadTimeout = 1;

        return slot;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the flag after teardown lets a later load start a fresh preload.
        preloaded = false;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean isReady() {
        cfg = RewardCache.getInstance().getWaBaoCfg();
        YYLog.logE(TAG, cfg == null ? "【插屏挖宝】配置为空" : cfg.toString());
        // Blacklisted users are refused before the config is even examined.
        if (UserSession.INSTANCE.isBlacklisted()) {
            YYLog.logE(TAG, "用户在黑名单，不展示挖宝");
            return false;
        }
        if (cfg == null || cfg.getConfig() == null) {
            YYLog.logE(TAG, "【插屏挖宝】配置为空，不展示");
            return false;
        }
        // Refuses once the remaining times count reaches 0.
        if (cfg.getTimes() <= 0) {
            YYLog.logE(TAG, "【插屏挖宝】次数消耗完了，不展示");
            return false;
        }
        // Unlike the VIP variant, any pending approved ad blocks a new one, regardless of
        // interval.
        if (showing) {
            YYLog.logE(TAG, "【插屏挖宝】不展示 isAlreadyNeedShow");
            return false;
        }

        int currentReadTime = AdManager.getRetryCount();
        int recordReadTime = Util.Time.getValueOfCurrentDay(CacheManager.INSTANCE.get(ScreenWaBaoConf.class).getWabaoScreenPageExposedReadTime());
        YYLog.logD(TAG, String.format("【插屏挖宝】当天已阅读%d秒，后台配置首次曝光时长%d秒", currentReadTime, cfg.getConfig().readAge));
        // readAge and interval are used directly as seconds here, with no scaling.
        if (currentReadTime < cfg.getConfig().readAge) {
            YYLog.logD(TAG, "【插屏挖宝】首次曝光阅读时长不满足，不展示");
            return false;
        }
        int readTimeInterval = currentReadTime - recordReadTime;
        YYLog.logD(TAG, "当前阅读时长" + currentReadTime + " 上次满足条件时记录的阅读时长：" + recordReadTime + " 间隔了" + readTimeInterval + "秒，" + "后台配置间隔为" + cfg.getConfig().interval + "秒" + " 本轮是否执行了预加载: " + preloaded);
        // A recorded value of 0 or below skips the spacing check; for example, with interval 120,
        // recorded 500 and current 580, the gap is 80 < 120, so the ad is refused.
        if (recordReadTime > 0 && readTimeInterval < cfg.getConfig().interval) {
            YYLog.logD(TAG, "【插屏挖宝】阅读时长间隔不满足，不展示");
            return false;
        }

        // Requires the best price currently held by AdRewardController to reach the configured
        // ecpm; with ecpm 300 and a max price of 250, the ad is refused.
        int curEcpm = AdRewardController.getInstance().getMaxPrice();
        YYLog.logE(TAG, "【插屏挖宝】: 当前最高ecpm -- " + curEcpm);
        if (curEcpm < cfg.getConfig().ecpm) {
            YYLog.logE(TAG, "【插屏挖宝】价格低于配置，不展示：" + "当前最高：" + AdRewardController.getInstance().getMaxPrice() + " 配置：" + cfg.getConfig().ecpm);
            return false;
        }

        // Stores the price that passed the gate on the shared config object.
        cfg.curEcpm = curEcpm;
        showing = true;
        YYLog.logE(TAG, "【插屏挖宝】满足展示条件，去展示 ------" + "剩余展示次数"+cfg.getTimes());
        return true;
    }

    @Override
    public AdRequest createLoader(AdRequestParams request) {
        AdContentItem item = buildRequest(request.originId, "", "lad_screen_reward", 0);
        SlotSpec interactionSpec = new SlotSpec.Builder().setLayout(getLayout()).build();
        return new AdRequest.Builder().setBookId(request.bookId).setSiteId(request.siteId).setOriginId(request.originId).setRequestAdType(63).setForbidEventAnalysis(true).setLocalOption(interactionSpec).setAdContentItem(item).build();
    }

    @Override
    public void load() {

        // When this returns true, no preload is attempted at all.
        if (AdManager.isPrivacyAgreed()) {
            YYLog.logE(TAG, "vip用户不做判断");
            return;
        }
        if (UserSession.INSTANCE.isBlacklisted()) {
            YYLog.logE(TAG, "黑名单用户，不进行预加载");
            return;
        }

        cfg = RewardCache.getInstance().getWaBaoCfg();
        if (cfg == null || cfg.getConfig() == null || cfg.getTimes() <= 0) {
            // The ternary handles a null cfg before calling its getters, so this log line itself
            // cannot fail on a missing config.
            YYLog.logE(TAG, "翻页激励视频预加载检测，配置是否为空: " + (cfg == null ? "true" : "false 内层配置是否为空: " + (cfg.getConfig() == null) + " 剩余次数: " + cfg.getTimes()));
            return;
        }

        int currentReadTime = AdManager.getRetryCount();
        int recordReadTime = Util.Time.getValueOfCurrentDay(CacheManager.INSTANCE.get(ScreenWaBaoConf.class).getWabaoScreenPageExposedReadTime());
        int readTimeInterval = currentReadTime - recordReadTime;
        YYLog.logD(TAG, "翻页激励视频预加载检测，当前阅读时长: " + currentReadTime + " 上次满足条件时记录的阅读时长: " + recordReadTime + " 阅读时长间隔: " + readTimeInterval + " 是否满足首次阅读时长配置: " + (currentReadTime >= cfg.getConfig().readAge) + " 是否满足阅读时长间隔配置: " + (recordReadTime <= 0 || readTimeInterval >= cfg.getConfig().interval) + " 本轮是否执行了预加载: " + preloaded);

        // These are the same two reading-time gates as in isReady; the showing, ecpm and
        // times-left checks are not repeated here, apart from times left above.
        if (currentReadTime < cfg.getConfig().readAge) {
            return;
        }
        if (recordReadTime > 0 && readTimeInterval < cfg.getConfig().interval) {
            return;
        }
        // Setting the flag before the asynchronous load ensures that repeated load calls in the
        // same round start only one preload.
        if (!preloaded) {
            preloaded = true;
            YYLog.logE(TAG, "翻页激励视频预加载检测，执行预加载激励视频，广告位79：");
            AdRewardController.getInstance().loadRewardWithCallback(AdManager.getLifecycleCallbacks().getTopActivity(), 79, 0, 0, new AdStateCallback() {
                @Override
                public void onStateChanged() {
                    // Clearing the flag here allows the next load call to preload again.
                    preloaded = false;
                }

                @Override
                public void onStateReset() {
                    YYLog.logE(TAG, "翻页激励视频预加载检测，预加载结束，广告位79：");
                    YYLog.logE(TAG, "onPreloadEnd: " + "curecpm -- " + AdRewardController.getInstance().getMaxPrice());
                    // Reads cfg as it is when the callback fires, which may be a newer object than
                    // the one present when the preload began.
                    WaBaoCfg latestCfg = cfgOf(ScreenWaBaoAd.this);
                    // If the preload still leaves the max price below the configured ecpm, the
                    // round is closed and the reading time is recorded now; for example, with
                    // interval 120 and a current reading time of 500, load and isReady both wait
                    // until 620.
                    if (latestCfg != null && latestCfg.getConfig() != null && AdRewardController.getInstance().getMaxPrice() < latestCfg.getConfig().ecpm) {
                        preloaded = false;
                        YYLog.logE(TAG, "翻页激励视频预加载检测，首次加载激励视频获取的最高价小于配置价格，认为本轮加载已经结束：");
                        int currentReadTime = AdManager.getRetryCount();
                        String dateData = YYUtils.getCurrDate("yyyy-MM-dd");
                        CacheManager.INSTANCE.get(ScreenWaBaoConf.class).setWabaoScreenPageExposedReadTime(dateData + "_" + currentReadTime);
                    }
                }
            });
        }
    }

}
