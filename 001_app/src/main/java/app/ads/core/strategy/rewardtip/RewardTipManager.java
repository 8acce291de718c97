/*
 * Decides whether a text-link click should open a full-screen rewarded video, using a ClickInfo
 * saved in AdKvStore, the tactic config from RewardCache and the top price in AdRewardController's
 * pool. preload and shouldShowFullScreen apply the same gates of daily count, first read time and
 * interval since the last click, but treat price oppositely: preload loads only when the pool's
 * top price is below ecpm, and the show check passes only when it is at or above ecpm. recordClick
 * saves the current read duration and raises the count. The miss counter and both flags are fields
 * of the singleton, so they last only for the process.
 */
package app.ads.core.strategy.rewardtip;

import android.app.Activity;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import app.ads.core.UserStatus;
import app.cache.AdRewardController;
import app.cache.RewardCache;
import ad.store.AdKvStore;
import ad.manager2.AdManager;
import video.config.VideoMisreadCfg;

public class RewardTipManager {
    private static final String TAG = "RewardTipFullScreen";
    private static final RewardTipManager instance = new RewardTipManager();

    /**
     * Counts consecutive show checks that reached the price test and failed; a pass resets it to
     * 0, and earlier early returns leave it untouched.
     */
    public int consecutiveMissCount;
    /**
     * Once set, this class never clears it, so both entry points return early for the rest of the
     * process.
     */
    public boolean disabledForColdStart;
    /**
     * Set when a load starts and cleared by shouldShowFullScreen, so at most one preload runs
     * between two show checks.
     */
    public boolean preloading;

    public static RewardTipManager getInstance() {
        return instance;
    }

    /**
     * Returns the saved info or a fresh zeroed one and stamps today's date on it; the stamp is
     * stored only when saveClickInfo runs.
     */
    private ClickInfo buildClickInfo() {
        ClickInfo info = AdKvStore.getRewardTipTouchInfo();
        if (info == null) {
            info = new ClickInfo();
        }
        info.dateString = YYUtils.getSimpleDate();
        return info;
    }

    /**
     * 预加载激励视频
     */
    public void preload(Activity activity) {
        YYLog.logD("RewardTipFullScreen", "===================开始预加载判断======================");
        // The VIP check exists only here; shouldShowFullScreen does not check VIP status.
        if (UserStatus.isVip()) {
            YYLog.logD("RewardTipFullScreen", "vip期间不进行预加载");
            return;
        }

        if (disabledForColdStart) {
            YYLog.logD("RewardTipFullScreen", "连续n次小于底价，本次冷启不走文字链全屏逻辑");
            return;
        }

        if (preloading) {
            YYLog.logD("RewardTipFullScreen", "本轮加载过");
            return;
        }

        ClickInfo clickInfo = buildClickInfo();
        VideoMisreadCfg zRewardTipCfgBean = RewardCache.getInstance().getTactic1001Cfg();
        if (zRewardTipCfgBean == null) {
            YYLog.logD("RewardTipFullScreen", "isRewardTipFullScreen: 没有文字链配置");
            return;
        } else {
            YYLog.logD("RewardTipFullScreen", "文字链配置 总次数："+zRewardTipCfgBean.misCount + " 首次全屏时间：" +
                    zRewardTipCfgBean.firstMisReadTime + " 非首次全屏时间：" + zRewardTipCfgBean.noFirstMisInterval
                    + " ecpm:" + zRewardTipCfgBean.ecpm + " 连续不满足次数：" + zRewardTipCfgBean.maxMissCount
                    + " 当前连续不满足次数：" + consecutiveMissCount);
        }

        YYLog.logD("RewardTipFullScreen", "配置全屏次数：" + zRewardTipCfgBean.misCount + " 当前全屏次数：" + clickInfo.fullScreenCount);
        // Example: with misCount 3, a stored count of 3 stops here, and a misCount of 0 always
        // stops.
        if (clickInfo.fullScreenCount >= zRewardTipCfgBean.misCount) {
            YYLog.logD("RewardTipFullScreen", "超过全屏次数");
            return;
        }

        int lastClickTime = clickInfo.lastClickTime;
        int readDuration = UserStatus.getTodayReadDuration();
        int interval = readDuration - lastClickTime;

        YYLog.logD("RewardTipFullScreen", "当日阅读时长：" + readDuration + " 首次阅读时长：" + zRewardTipCfgBean.firstMisReadTime * 60);
        // The configured value is multiplied by 60 before comparing with the read duration, so a
        // setting of 10 requires 600.
        if (readDuration < zRewardTipCfgBean.firstMisReadTime * 60) {
            YYLog.logD("RewardTipFullScreen", "不满足首次阅读时长");
            return;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "上次点击时间: " + lastClickTime + " 当日阅读时长: " + readDuration + " 时间间隔: "
                    + interval + " 配置的时间间隔: " + zRewardTipCfgBean.noFirstMisInterval * 60;
        }
        // A lastClickTime of 0 means no click is recorded yet, so only the first read time
        // applies. Example: interval setting 5, last click at 1200, now 1400 gives 200, which is
        // below 300 and blocks.
        if (lastClickTime != 0 && interval < zRewardTipCfgBean.noFirstMisInterval * 60) {
            YYLog.logD("RewardTipFullScreen", "不满足时间间隔");
            return;
        }

        YYLog.logD("RewardTipFullScreen", "当前池子最高价：" + AdRewardController.getInstance().getMaxPrice()
                + " 配置价格：" + zRewardTipCfgBean.ecpm);
        // A load is started only when the current pool's top price is below the configured price.
        if (AdRewardController.getInstance().getMaxPrice() >= zRewardTipCfgBean.ecpm) {
            YYLog.logD("RewardTipFullScreen", "池子最高价大于配置价格，不进行预加载");
            return;
        } else {
            YYLog.logD("RewardTipFullScreen", "满足激励视频预加载,开始预加载");
            preloading = true;
            AdRewardController.getInstance().loadRewardWithCallback(activity, 64,
                    0, 0, RewardTipCallback.instance);
        }
    }

    public boolean shouldShowFullScreen() {
        YYLog.logD("RewardTipFullScreen", "===================开始全屏判断======================");
        if (disabledForColdStart) {
            YYLog.logD("RewardTipFullScreen", "连续n次小于底价，本次冷启不走文字链全屏逻辑");
            return false;
        }
        // Cleared even when a later check fails, so a new preload can start afterwards.
        preloading = false;

        ClickInfo clickInfo = buildClickInfo();
        VideoMisreadCfg zRewardTipCfgBean = RewardCache.getInstance().getTactic1001Cfg();
        if (zRewardTipCfgBean == null) {
            YYLog.logD("RewardTipFullScreen", "isRewardTipFull      Screen: 没有文字链配置");
            return false;
        } else {
            YYLog.logD("RewardTipFullScreen", "文字链配置 总次数："+zRewardTipCfgBean.misCount + " 首次全屏时间：" +
                    zRewardTipCfgBean.firstMisReadTime + " 非首次全屏时间：" + zRewardTipCfgBean.noFirstMisInterval
                    + " ecpm:" + zRewardTipCfgBean.ecpm + " 连续不满足次数：" + zRewardTipCfgBean.maxMissCount
                    + " 当前连续不满足次数：" + consecutiveMissCount);
        }

        YYLog.logD("RewardTipFullScreen", "配置全屏次数：" + zRewardTipCfgBean.misCount + " 当前全屏次数：" + clickInfo.fullScreenCount);
        if (clickInfo.fullScreenCount >= zRewardTipCfgBean.misCount) {
            YYLog.logD("RewardTipFullScreen", "超过全屏次数");
            return false;
        }

        int lastClickTime = clickInfo.lastClickTime;
        int readDuration = UserStatus.getTodayReadDuration();
        int interval = readDuration - lastClickTime;

        YYLog.logD("RewardTipFullScreen", "当日阅读时长：" + readDuration + " 首次阅读时长：" + zRewardTipCfgBean.firstMisReadTime * 60);
        if (readDuration < zRewardTipCfgBean.firstMisReadTime * 60) {
            YYLog.logD("RewardTipFullScreen", "不满足首次阅读时长");
            return false;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "上次点击时间: " + lastClickTime + " 当日阅读时长: " + readDuration + " 时间间隔: "
                    + interval + " 配置的时间间隔: " + zRewardTipCfgBean.noFirstMisInterval * 60;
        }
        if (lastClickTime != 0 && interval < zRewardTipCfgBean.noFirstMisInterval * 60) {
            YYLog.logD("RewardTipFullScreen", "不满足时间间隔");
            return false;
        }

        YYLog.logD("RewardTipFullScreen", "当前池子最高价：" + AdRewardController.getInstance().getMaxPrice()
                + " 配置价格：" + zRewardTipCfgBean.ecpm);
        if (AdRewardController.getInstance().getMaxPrice() < zRewardTipCfgBean.ecpm) {
            consecutiveMissCount++;
            YYLog.logD("RewardTipFullScreen", "池子最高价小于配置价格，当前连续不满足次数" + consecutiveMissCount);
            // Example: with maxMissCount 3, the third miss in a row sets disabledForColdStart; a
            // maxMissCount of 0 or less never disables.
            if (zRewardTipCfgBean.maxMissCount > 0 && consecutiveMissCount >= zRewardTipCfgBean.maxMissCount) {
                YYLog.logD("RewardTipFullScreen", "连续n次小于底价，本次冷启不走文字链全屏逻辑");
                disabledForColdStart = true;
            }
            return false;
        } else {
            YYLog.logD("RewardTipFullScreen", "满足全屏");
            consecutiveMissCount = 0;
            return true;
        }
    }

    public void recordClick() {
        boolean debug = AdManager.getInstance().getConfigManager().isDebug();
        ClickInfo clickInfo = buildClickInfo();
        // Stores today's read duration as the click mark that the interval check later subtracts
        // from.
        clickInfo.lastClickTime = UserStatus.getTodayReadDuration();
        clickInfo.fullScreenCount++;

        saveClickInfo(clickInfo);
    }

    /**
     * Public so other callers can persist a ClickInfo they changed themselves.
     */
    public void saveClickInfo(ClickInfo clickInfoBean) {
        AdKvStore.saveRewardTipTouchInfo(clickInfoBean);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "看视频文字链全屏数据保存:" + new Gson().toJson(clickInfoBean);
        }
    }

    /**
     * Empty body; RewardTipCallback.onStateReset calls it.
     */
    public static void warmUp() { }
}
