/*
 * Decides whether a banner-triggered reward video may be offered, builds its ad slot and request,
 * and grants a timed reward when the video finishes. isReady is the only place that loads config
 * from RewardCache, and it also stores readTime and slotId; createSlot, createLoader, display and
 * the callbacks then read these fields. bindConfig counts an exposure and reports "show", display
 * loads the ad and reports "click", and onReward2 counts a completion and grants the reward. Daily
 * counters live in AdRewardCache as "date_value" strings and are read back through
 * Util.Time.getValueOfCurrentDay.
 */
package app.reward.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.config.AdRewardCache;
import ad.manager2.AdManager;
import app.ad.core.event.reward.RewardEvent;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import app.layout.spec.SlotSpec;
import app.ad.base.AdRequestParams;
import ad.store.AdKvStore;
import app.cache.RewardCache;
import app.ad.util.AdKeyBuilder;
import video.config.VideoBannerCfg;
import ad.site.base.AdSlot2;
import app.ad.screen.base.BaseScreenAd;
import app.cache.CacheManager;
import org.greenrobot.eventbus.EventBus;

/**
 * banner入口
 */
public class BannerRewardVideo extends BaseScreenAd<VideoBannerCfg> {

    public static final String LOG_TAG = "banner_reward_video";

    /**
     * Assigned only in isReady; most callbacks return early while it is still null.
     */
    private VideoBannerCfg config;
    /**
     * reportId is sent for every show or click, firstDayReportId as well when today's exposure
     * count is 1, grantReportId on reward, and failReportId when the ad closes unshown or errors.
     */
    public final String firstDayReportId = "12-65-1";
    public final String reportId = "12-65-2";
    public final String grantReportId = "12-65-3";
    public final String failReportId = "12-65-4";
    /**
     * A fixed-duration gift always uses banner1; an unlimited one picks banner1 or banner2 by the
     * readTime cutoff, and a null config gives an empty string.
     */
    private String getAdText(VideoBannerCfg config) {
        if (config == null) {
            return "";
        }

        if (!config.isGiftDurationUnlimited()) {
            return config.banner1;
        }

        // The same readTime cutoff is repeated in getRewardMinutes and getRewardToast, so they
        // must change together or the banner, toast and granted time will disagree.
        boolean isCrossNight = readTime < Util.Time.getCurrentSpecifyTimeMills(22);
        return isCrossNight ? config.banner1 : config.banner2;
    }

    /**
     * Callers pass the field config, which isReady has set, so there is no null check here.
     */
    private int getRewardMinutes(VideoBannerCfg config) {
        int giftDuration = config.giftDuration;
        if (!config.isGiftDurationUnlimited()) {
            return giftDuration;
        }

        boolean isCrossNight = readTime < Util.Time.getCurrentSpecifyTimeMills(22);
        // After the cutoff an unlimited gift is a fixed 120 minutes, matching the two-hour toast
        // text.
        return isCrossNight ? Util.Time.getLastMinutes() : 2 * 60;
    }

    /**
     * Gift type two words the reward as VIP time, otherwise as ad-free reading; limited durations
     * are formatted by getTimeDesc.
     */
    private String getRewardToast(VideoBannerCfg config) {
        if (config == null) {
            return "";
        }

        String res;
        if (config.isGiftTypeTwo()) {
            if (!config.isGiftDurationUnlimited()) {
                res = String.format("观看成功，获得%svip特权", Util.Time.getTimeDesc(config.giftDuration));
            } else {
                boolean isCrossNight = readTime < Util.Time.getCurrentSpecifyTimeMills(22);
                res = isCrossNight ? "观看成功，获得当天vip特权" : "观看成功，获得2小时vip特权";
            }
        } else {
            if (!config.isGiftDurationUnlimited()) {
                res = String.format("观看成功，%s内阅读页免广告", Util.Time.getTimeDesc(config.giftDuration));
            } else {
                boolean isCrossNight = readTime < Util.Time.getCurrentSpecifyTimeMills(22);
                res = isCrossNight ? "观看成功，当天阅读页免广告" : "观看成功，2小时内阅读页免广告";
            }
        }

        return res;
    }

    /**
     * Type two extends the VIP end time through AdManager; other types store an ad-free end
     * timestamp in AdKvStore.
     */
    private void grantReward(VideoBannerCfg config) {
        //赠送 时长
        int minutes = getRewardMinutes(config);
        if (config.isGiftTypeTwo()) {
            YYLog.logD(LOG_TAG, "赠送vip时长：" + minutes + "分钟");
            Date date = new Date();
            // The long literal keeps the millisecond sum in long; 30 minutes adds 1,800,000 ms.
            date.setTime(System.currentTimeMillis() + (minutes * 60 * 1000L));
            AdManager.setEndTime(date);
        } else {
            YYLog.logD(LOG_TAG, "赠送免广告时长：" + minutes + "分钟");
            AdKvStore.saveRewardVideoViewTime(System.currentTimeMillis() + ((long) minutes * 60 * 1000L));
        }

        if (ad.manager2.AdManager.getInstance().getConfigManager().isDebugMode()) {
            YYLog.logE(LOG_TAG, "获取激励成功，赠送时长截止时间为：" + Util.Time.millis2String(System.currentTimeMillis() + ((long) minutes * 60 * 1000L)));
        }

        // Tells subscribers a reward was granted so they can refresh.
        EventBus.getDefault().post(new RewardEvent(false, true));
    }

    /**
     * Raises today's exposure count, e.g. "<today>_2" becomes "<today>_3".
     */
    private void recordDailyShow() {
        AdRewardCache rewardCache = CacheManager.INSTANCE.get(AdRewardCache.class);
        String dateString = YYUtils.getCurrDate("yyyy-MM-dd");
        int value = Util.Time.getValueOfCurrentDay(rewardCache.getBannerRewardExposedCount());
        rewardCache.setBannerRewardExposedCount(dateString + "_" + (++value));
        //记录最后一次弹出广告时记录的累计阅读时长
        int lastRead = AdManager.getRetryCount();
        rewardCache.setBannerRewardLastExposedTime(dateString + "_" + lastRead);
    }

    /**
     * Sends eventStage with the gift type; with one exposure today it also sends the first-of-day
     * trace.
     */
    private void reportEvent(VideoBannerCfg config, String eventStage) {
        if (config == null) {
            return;
        }
        int value = Util.Time.getValueOfCurrentDay(CacheManager.INSTANCE.get(AdRewardCache.class).getBannerRewardExposedCount());
        HashMap<String, String> paramsP1 = new HashMap<>();
        paramsP1.put("type", String.valueOf(config.giftType));
        AdManager.reportAdTrace(reportId, eventStage, 0, "", paramsP1);
        if (value == 1) {
            //上报当日第一次广告事件
            AdManager.reportAdTrace(firstDayReportId, eventStage, 0, "", paramsP1);
        }
    }

    @Override
    public AdSlot2<VideoBannerCfg> createSlot(int layout) {
        // Also sets readTime again, replacing the value stored by isReady.
        AdSlot2<VideoBannerCfg> slot = super.createSlot(layout);
        slot.setConfig(config);

        slot.slotId = randomId();
        slot.priority = 1;
        slot.loadTimeout = 1;
        slot.retryCount = 20;
        slot.requestStart = 3;
        slot.trackUrls = new ArrayList<>();
        //临时记录一下时间，后面加载相关使用
        readTime = System.currentTimeMillis();

        String url = getAdText(config);
        // The banner text chosen by getAdText is the slot's only trackUrls entry.
        slot.trackUrls.add(url);

        return slot;
    }

    /**
     * The checks run in order: config present, completeCount above zero, at least one banner,
     * today's completions below completeCount, then enough reading since the last exposure.
     */
    @Override
    public boolean isReady() {
        config = RewardCache.getInstance().getTactic1002Cfg();
        YYLog.logE(LOG_TAG, config == null ? "配置为空" : config.toString());
        if (config == null) {
            YYLog.logE(LOG_TAG, "banner激励视频配置为空，不展示");
            return false;
        }

        if (config.completeCount <= 0) {
            YYLog.logE(LOG_TAG, "banner激励视频配置完成次数小于或等于0，不展示");
            return false;
        }

        //没图片地址
        if (TextUtils.isEmpty(config.banner1) && TextUtils.isEmpty(config.banner2)) {
            YYLog.logE(LOG_TAG, "banner图配置为空，不展示");
            return false;
        }

        //当天已完成次数，大于或等于后台配置的完成次数，则不展示
        AdRewardCache rewardCache = CacheManager.INSTANCE.get(AdRewardCache.class);
        int finishCount = Util.Time.getValueOfCurrentDay(rewardCache.getBannerRewardFinishCount());
        YYLog.logD(LOG_TAG, "当天已完成次数：" + finishCount + " 后台配置次数：" + config.completeCount);
        if (finishCount >= config.completeCount) {
            YYLog.logD(LOG_TAG, "当天已完成次数大于或等于后台配置次数，不展示！");
            return false;
        }

        //必须在 展示频率 和 展示间隔 都符合的情况下才加载
        //1.当天广告弹出次数  2.最后一次弹窗距离当前的间隔
        int exposeCount = Util.Time.getValueOfCurrentDay(rewardCache.getBannerRewardExposedCount());
        //到某一时间点时累计的阅读时长
        int time = AdManager.getRetryCount();
        int lastCanExposedTime = Util.Time.getValueOfCurrentDay(rewardCache.getBannerRewardLastExposedTime());
        // The interval comes from config by today's exposure count, so it can differ from one
        // exposure to the next.
        int exposeInterval = config.getExposeSeconds(exposeCount);
        YYLog.logD(LOG_TAG, String.format(Locale.getDefault(), "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒", time, lastCanExposedTime, exposeInterval));
        // Example: time 900, last 600, interval 300 gives diff 300, which is not below 300, so it
        // passes; at 899 it fails.
        int diffTime = time - lastCanExposedTime;
        if (diffTime < exposeInterval) {
            YYLog.logD(LOG_TAG, "当前到上次曝光的时间差为：" + diffTime + "秒 小于后台配置间隔差：" + exposeInterval + "秒");
            return false;
        }

        YYLog.logD(LOG_TAG, "满足banner看视频条件，去展示");
        //临时记录一下时间，后面加载相关使用
        readTime = System.currentTimeMillis();
        // slotId and readTime are kept for display to build the load call.
        slotId = AdManager.getRetryCount();
        return true;
    }

    @Override
    public AdRequest createLoader(AdRequestParams slot) {
        // Uses config from isReady for the banner text and refresh time; the layout matches
        // getLayout.
        AdContentItem item = buildRequest(slot.originId, getAdText(config), "lad_banner_reward_20:3", config.refreshTime);

        return new AdRequest.Builder()
                .setBookId(slot.bookId)
                .setSiteId(slot.siteId)
                .setOriginId(slot.originId)
                .setRequestAdType(63)
                .setForbidEventAnalysis(true)
                .setAdContentItem(item)
                .setLocalOption(new SlotSpec.Builder().setLayout(301).build()).build();
    }

    @Override
    public int getLayout() {
        return 301;
    }

    @Override
    public void display(Activity activity, VideoBannerCfg ad) {
        if (ad == null) {
            return;
        }

        int left = 0, top = 0;
        // The location key is built from zero offsets and readTime, the time recorded when the
        // slot was prepared.
        String location = AdKeyBuilder.buildKey(left, top, 21, 13, readTime);
        int group = 65;

        loadAd(activity, group, slotId, location, ad);

        reportEvent(ad, "click");
    }

    @Override
    public void bindConfig(VideoBannerCfg ad) {
        if (ad == null) {
            return;
        }

        // Recording before reporting lets reportEvent's first-of-day check see the new count.
        recordDailyShow();
        reportEvent(ad, "show");
    }

    @Override
    public void onAdClosed(boolean showed, VideoBannerCfg ad) {
        if (config == null) {
            return;
        }

        if (showed) {
            //广告已展示情况下
            String toast = getRewardToast(config);
            YYToast.showToast(AdManager.getContext2(), toast, Toast.LENGTH_SHORT, AdManager.isAdEnabled());
        } else {
            //广告未展示情况下
            HashMap<String, String> paramsP1 = new HashMap<>();
            paramsP1.put("type", String.valueOf(config.giftType));
            AdManager.reportAdTrace(failReportId, "show", 0, "", paramsP1);
        }
    }

    @Override
    public void onAdError(int e, String desc, VideoBannerCfg ad) {
        if (config == null) {
            return;
        }

        //广告未展示情况下
        YYHandler.getInstance().weakHandler.post(() -> YYToast.showToast(AdManager.getContext2(), "休息一下再试", Toast.LENGTH_SHORT, AdManager.isAdEnabled()));

        HashMap<String, String> paramsP1 = new HashMap<>();
        paramsP1.put("type", String.valueOf(config.giftType));
        AdManager.reportAdTrace(failReportId, "show", 0, "", paramsP1);
    }

    @Override
    public void onReward2(Context context, AdRequest item, VideoBannerCfg ad) {
        if (config == null) {
            return;
        }

        //banner激励视频 完成次数
        AdRewardCache rewardCache = CacheManager.INSTANCE.get(AdRewardCache.class);
        // Counting the completion first makes the next isReady enforce the daily limit; with
        // completeCount 2, the second reward sets it to 2 and hides the banner for the rest of the
        // day.
        int value = Util.Time.getValueOfCurrentDay(rewardCache.getBannerRewardFinishCount());
        String dateString = YYUtils.getCurrDate("yyyy-MM-dd");
        rewardCache.setBannerRewardFinishCount(dateString + "_" + (++value));

        //上报奖励类型
        HashMap<String, String> paramsP1 = new HashMap<>();
        paramsP1.put("type", String.valueOf(config.giftType));
        // Reports the same minutes grantReward then applies.
        paramsP1.put("time", String.valueOf(getRewardMinutes(config)));
        AdManager.reportAdTrace(grantReportId, "show", 0, "", paramsP1);
        grantReward(config);
    }
}
