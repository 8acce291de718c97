/*
 * Decides when a VIP interstitial screen ad may be shown, and records each exposure. isReady
 * reloads the config from RewardCache on every call and caches it for createSlot. It then checks,
 * in order: the pending-show flag, the daily exposure cap, the minimum reading time, and the
 * spacing since the last exposure. bindConfig runs on exposure: it clears the pending flag, saves
 * the current reading time and today's incremented count in ScreenVipConf, and reports a show
 * trace. createLoader builds the ad request, and the other callbacks do nothing beyond logging.
 */
package app.ad.screen2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.evveza.ad.reader.bean.VipCfg;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import java.util.HashMap;

import app.cache.CacheManager;
import ad.manager2.AdManager;
import app.ad.base.AdRequestParams;
import app.ad.item.AdContentItem;
import app.layout.spec.SlotSpec;
import app.ad.request.AdRequest;
import app.cache.RewardCache;
import app.config.ScreenVipConf;
import ad.site.base.AdSlot2;
import app.ad.screen.base.BaseScreenAd;

public class ScreenVipAd extends BaseScreenAd<VipCfg> {
    public static final String TAG = "screen_vip";

    @Override
    public int getLayout() {
        return 5004;
    }

    /**
     * Holds the config fetched by the most recent isReady call and is passed to every slot in
     * createSlot; it stays null until isReady has run once.
     */
    private VipCfg cfg;

    @Override
    public void bindConfig(VipCfg configObj) {
        // The value from AdManager.getRetryCount() is treated as today's reading time in seconds;
        // storing it makes it the starting point for the interval check in isReady.
        int currentReadTime = AdManager.getRetryCount();
        // Clearing the flag lets isReady approve the next ad; isReady set it when it approved this
        // one.
        showing = false;
        String dateData = YYUtils.getCurrDate("yyyy-MM-dd");
        // Both cached values are stored as today's date in yyyy-MM-dd form, an underscore, and a
        // number.
        CacheManager.INSTANCE.get(ScreenVipConf.class).setVipScreenPageExposedReadTime(dateData + "_" + currentReadTime);
        int exposeCount = Util.Time.getValueOfCurrentDay(CacheManager.INSTANCE.get(ScreenVipConf.class).getVipScreenPageExposedCount());
        // Increments today's exposure count, so a stored 2 becomes 3; once it reaches cfg.showCnt,
        // isReady refuses for the rest of the day.
        CacheManager.INSTANCE.get(ScreenVipConf.class).setVipScreenPageExposedCount(dateData + "_" + (exposeCount+1));
        YYLog.logE(TAG, "【插屏Vip】曝光-----" + " 增加后曝光次数：" + (exposeCount + 1) + " configObj: " + configObj + " this: " + this);
        AdManager.reportAdTrace("12-81-1", "show", 0, "", new HashMap<>());
    }

    @Override
    public void display(Activity activity, VipCfg configObj) {
        YYLog.logE(TAG, "【插屏Vip】点击");
    }

    @Override
    public void onReward2(Context context, AdRequest adRequest, VipCfg configObj) {

    }

    @Override
    public void onAdError(int code, String message, VipCfg configObj) {

    }

    @Override
    public void onAdClosed(boolean reward, VipCfg vipCfg) {
    }

    @Override
    public AdSlot2<VipCfg> createSlot(int layout) {
        // Uses the cfg cached by a preceding isReady call, so calling this first gives the slot a
        // null config.
        AdSlot2<VipCfg> slot = super.createSlot(layout);
        slot.setConfig(cfg);

        // Each slot gets a fresh random id, with fixed priority 1 and load timeout 1.
        slot.slotId = randomId();
        slot.priority = 1;
        slot.loadTimeout = 1;

        return slot;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean isReady() {
        // Reloaded on every check, so a config change in RewardCache takes effect at the next
        // check.
        cfg = RewardCache.getInstance().getVipCfg();
        YYLog.logE(TAG, cfg == null ? "【插屏Vip】配置为空" : cfg.toString());
        if (cfg == null) {
            YYLog.logE(TAG, "【插屏Vip】配置为空，不展示");
            return false;
        }
        // An approved but not yet exposed ad blocks another one only when an interval is
        // configured; with interval 0 or below the flag is ignored.
        if (showing && cfg.interval > 0) {
            YYLog.logE(TAG, "【插屏Vip】已经有等待展示的广告了，不展示");
            return false;
        }
        int exposeCount = Util.Time.getValueOfCurrentDay(CacheManager.INSTANCE.get(ScreenVipConf.class).getVipScreenPageExposedCount());
        YYLog.logD(TAG, String.format("【插屏Vip】当天已曝光次数%d，后台配置曝光次数%d", exposeCount, cfg.showCnt));
        // A showCnt of 0 or below means the ad never passes this check.
        if (exposeCount >= cfg.showCnt) {
            YYLog.logD(TAG, "【插屏Vip】当天已曝光次数大于后台配置曝光次数，不展示");
            return false;
        }

        int currentReadTime = AdManager.getRetryCount();
        int recordReadTime = Util.Time.getValueOfCurrentDay(CacheManager.INSTANCE.get(ScreenVipConf.class).getVipScreenPageExposedReadTime());
        YYLog.logD(TAG, String.format("【插屏Vip】当天已阅读%d秒，后台配置首次曝光时长%d秒", currentReadTime, cfg.readAge * 60));
        // readAge and interval are configured in minutes and multiplied by 60 to compare with
        // seconds; for example, readAge 10 needs at least 600 seconds of reading.
        if (currentReadTime < cfg.readAge * 60) {
            YYLog.logD(TAG, "【插屏Vip】首次曝光阅读时长不满足，不展示");
            return false;
        }
        int readTimeInterval = currentReadTime - recordReadTime;
        YYLog.logD(TAG, "当前阅读时长" + currentReadTime + " 上次满足条件时记录的阅读时长：" + recordReadTime + " 间隔了" + readTimeInterval + "秒，" + "后台配置间隔为" + cfg.interval * 60 + "秒");
        // A recorded value of 0 or below skips the spacing check, so only the readAge gate
        // applies; for example, with interval 5, recorded 700 and current 900, the gap is 200 <
        // 300, so the ad is refused.
        if (recordReadTime > 0 && readTimeInterval < cfg.interval * 60) {
            YYLog.logD(TAG, "【插屏Vip】阅读时长间隔不满足，不展示");
            return false;
        }
        // Stays true until bindConfig records the exposure.
        showing = true;
        YYLog.logE(TAG, "【插屏Vip】满足展示条件，去展示 ------");
        return true;
    }

    @Override
    public AdRequest createLoader(AdRequestParams request) {
        AdContentItem item = buildRequest(request.originId, "", "lad_screen_reward", 0);
        SlotSpec interactionSpec = new SlotSpec.Builder().setLayout(getLayout()).build();
        // Builds a request for the screen reward content item, using this ad's layout and request
        // type 63 with event analysis forbidden.
        return new AdRequest.Builder().setBookId(request.bookId).setSiteId(request.siteId).setOriginId(request.originId).setRequestAdType(63).setForbidEventAnalysis(true).setLocalOption(interactionSpec).setAdContentItem(item).build();
    }

}
