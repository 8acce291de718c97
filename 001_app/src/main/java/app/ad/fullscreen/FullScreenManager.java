/*
 * Decides whether a full-screen ad may show and records each click. It reads and writes a single
 * ClickInfoBean through AdKvStore. canShowFullScreen tests the configured limits against that
 * record and against the current value of AdSdk.getRetryCount(). recordClick stores that same
 * value as lastClickTime and raises clickCount. setConfig must run first: until a
 * ReadTimeLimitConfig is set, canShowFullScreen always returns false.
 */
package app.ad.fullscreen;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import ad.core2.AdSdk;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import ad.config.bean.ReadTimeLimitConfig;

public class FullScreenManager {

    private static final FullScreenManager instance = new FullScreenManager();
    private ReadTimeLimitConfig config;

    public static FullScreenManager getInstance() {
        return instance;
    }

    /**
     * Loads the saved record, or creates an empty one, and stamps it with today's date from
     * YYUtils.getSimpleDate(). Both counters keep their loaded values.
     */
    private ClickInfoBean getTodayRecord() {
        ClickInfoBean clickInfoBean = AdKvStore.getWabaoTouchInfoNew();
        if (clickInfoBean == null) {
            clickInfoBean = new ClickInfoBean();
        }
        clickInfoBean.date = YYUtils.getSimpleDate();

        return clickInfoBean;
    }

    public void recordClick() {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
        }
        ClickInfoBean clickInfoBean = getTodayRecord();
        // The gap check in canShowFullScreen measures from this stored value, and treats 0 as no
        // earlier click.
        clickInfoBean.lastClickTime = AdSdk.getRetryCount();
        clickInfoBean.clickCount++;
        saveClickInfo(clickInfoBean);
    }

    /**
     * Checks run in this order, and the first one that fails returns false: a config is set,
     * clickCount is below timeLimit, the read value reaches firstReadTime*60, the gap since the
     * last click reaches nonFirstReadTime*60, and ecpm reaches config.ecpm.
     */
    public boolean canShowFullScreen(int ecpm) {
        if (config == null) {
            AdManager.getInstance().getConfigManager().isDebug();
            return false;
        }

        ClickInfoBean clickInfoBean = getTodayRecord();
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "当日次数：" + clickInfoBean.clickCount + " 配置次数：" + config.timeLimit;
        }
        if (!(clickInfoBean.clickCount < config.timeLimit)) {
            YYLog.logD("WaBaoFullScreen", "超过全屏次数");
            return false;
        }
        int lastClickTime = clickInfoBean.lastClickTime;
        int readTime = AdSdk.getRetryCount();
        int duration = readTime - lastClickTime;

        YYLog.logD("WaBaoFullScreen", "当日阅读时长：" + readTime + " 首次阅读时长：" + config.firstReadTime * 60);
        if (readTime < config.firstReadTime * 60) {
            YYLog.logD("WaBaoFullScreen", "不满足首次阅读时长");
            return false;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "上次点击时间: " + lastClickTime + " 当日阅读时长: " + readTime + " 时间间隔: " + duration + " 配置的时间间隔: " + config.nonFirstReadTime * 60;
        }
        // Example: nonFirstReadTime 3 gives 180. With lastClickTime 400 and readTime 500, duration
        // is 100, so this returns false. A lastClickTime of 0 skips the gap test.
        if (!(lastClickTime == 0 || duration >= config.nonFirstReadTime * 60)) {
            YYLog.logD("WaBaoFullScreen", "不满足时间间隔");
            return false;
        }
        // 价格达到配置价格才展示
        if (!(ecpm >= config.ecpm)) {
            return false;
        }
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "排价格大于服务器配置价格，排序价格: " + ecpm + " 配置价格: " + config.ecpm;
        }
        return true;
    }

    public void saveClickInfo(ClickInfoBean clickInfoBean) {
        AdKvStore.saveWabaoTouchInfoNew(clickInfoBean);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "挖包全屏数据保存:" + new Gson().toJson(clickInfoBean);
        }
    }


    /**
     * Passing null here makes every later canShowFullScreen call return false.
     */
    public void setConfig(ReadTimeLimitConfig touchCfg) {
        this.config = touchCfg;
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "获取挖宝全屏配置:" + new Gson().toJson(touchCfg);
        }
    }
}
