/*
 * Decides when the reading page shows the reward-video tip text, builds its wording, and works out
 * the ad-free minutes granted, all from the config returned by RewardCache.getTactic1001Cfg.
 * shouldShowRewardTip applies these gates in order: config validity, the daily count limit, a
 * first reading-time threshold, pages already shown in this chapter, and the interval since the
 * last exposure. checkRewardTip and shouldShowRewardTip both use isDayChanged and recordShow,
 * which share lastDate, so each day's show is recorded once. refreshHour must be called to update
 * the hour used by getAdFreeMinutes.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import reader.ad.core.AdEngine;
import app.reward.model.UserPromptRecord;
import ad.store.AdKvStore;
import ad.manager2.AdManager;
import app.config.AdRewardCache;
import video.config.VideoMisreadCfg;
import app.cache.CacheManager;

public class RewardTip {
    public static RewardTip instance = new RewardTip();
    @SuppressLint("UseSparseArrays")
    public SparseArray<Boolean> shownPositions = new SparseArray<>();
    private int chapterId;

    /**
     * Date of the last recorded show in this process; isDayChanged uses it to skip the store
     * lookup.
     */
    private String lastDate;

    /**
     * Set only by refreshHour; it stays 0 until then, so getAdFreeMinutes treats the -1 case as
     * before 22:00.
     */
    private int hour;

    private RewardTip() {

    }

    public static RewardTip getInstance() {
        return instance;
    }

    /**
     * 获取免广告时长文字
     */
    private String getFreeTimeText() {
        String descriptionText = null;

        int freeTime = getConfigFreeMinutes();
        // Below 60 the value stays in minutes; otherwise "#.0" gives hours, e.g. 90 becomes "1.5"
        // and 120 becomes "2.0".
        if (freeTime < 60) {
            descriptionText = freeTime + "分钟";
        } else {
            float hour = ((float) freeTime) / 60;
            DecimalFormat df = new DecimalFormat("#.0");
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String message = "getFreeTime: " + df.format(hour);
            }
            descriptionText = df.format(hour) + "小时";
        }

        return descriptionText;
    }


    /**
     * 检查是否显示阅读时长弹窗
     */
    public void checkRewardTip() {
        // A true result means today's show is already recorded, so nothing is recorded again.
        if (isDayChanged()) {
            return;
        }
        VideoMisreadCfg video_misread_cfg = RewardCache.getInstance().getTactic1001Cfg();
        if (video_misread_cfg == null) {
            YYLog.logD("RewardTip", "配置为空: ");
            return;
        }
        int firstDuration = video_misread_cfg.firstExposeDuration * 60;

        //首次触发时长
        YYLog.logD("RewardTip", "首次触发阅读时长: " + firstDuration + "秒 当天阅读时长：" + AdEngine.getRetryCount() + "秒");

        // Thresholds are seconds, e.g. firstExposeDuration 5 gives 300, so 200 waits and 300
        // records; a threshold of 0 records at once.
        boolean isFirstOpen = (firstDuration != 0 && AdEngine.getRetryCount() < firstDuration);
        if (!isFirstOpen) {
            //满足首次开屏条件
            YYLog.logD("RewardTip", "checkRewardTip：首次满足");
            recordShow();
        } else {
            YYLog.logD("RewardTip", "checkRewardTip：当前未满足");
        }
    }

    /**
     * 获取距明天凌晨的分钟数
     */
    public int minutesUntilMidnight() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // Measures to 23:59:59 today, truncates to whole minutes and adds one, e.g. at 10:00:00
        // this is 839 plus 1, giving 840.
        return (int) ((cal.getTimeInMillis() - System.currentTimeMillis()) / (1000 * 60)) + 1;
    }

    /**
     * 实际计算免广告时长
     * -1代表：免广告到当天0点，22点及之后为2小时
     */
    public int getAdFreeMinutes() {
        int freeTime = getConfigFreeMinutes();

        // A config value of -1 means ad-free until midnight, but from 22:00 on it is a flat 120
        // minutes.
        if (freeTime == -1) {

            if (hour < 22) {
                freeTime = minutesUntilMidnight();
            } else {
                freeTime = 120;
            }
        }

        return freeTime;
    }

    /**
     * 获取配置的免广告时长
     * -1代表：免广告到当天0点
     */
    public int getConfigFreeMinutes() {

        VideoMisreadCfg video_misread_cfg = RewardCache.getInstance().getTactic1001Cfg();
        // A missing config yields 0 minutes, which shouldShowRewardTip treats as not configured.
        if (video_misread_cfg == null) {
            AdManager.getInstance().getConfigManager().isDebug();
            return 0;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "获取免广告时长 " + video_misread_cfg.giftDuration + "分钟";
        }
        return video_misread_cfg.giftDuration;
    }

    public String getRewardTipText() {
        VideoMisreadCfg video_misread_cfg = RewardCache.getInstance().getTactic1001Cfg();
        if (video_misread_cfg == null) {
            AdManager.getInstance().getConfigManager().isDebug();
            return "";
        }
        String rewardTip = video_misread_cfg.copyWriting;
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "getRewardTip rewardTip: " + rewardTip;
        }
        int freeMinutes = getConfigFreeMinutes();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Uses the live hour rather than the field, and from 22:00 the -1 case shows the fixed
        // 2-hour text even when copyWriting is set.
        boolean isMoreThanZero = freeMinutes == -1 && hour >= 22;
        if (isMoreThanZero) {
            if (isVip()) {
                return "看视频送2小时vip会员";
            }
            return "看视频免2小时广告";
        }

        if (TextUtils.isEmpty(rewardTip)) {
            if (freeMinutes == -1) {
                if (isVip()) {
                    return "看视频送当天vip会员";
                }
                return "看视频当天免广告";
            }
            // Calls getConfigFreeMinutes again, so the minutes come straight from giftDuration
            // with no hour conversion.
            return "看视频免" + getConfigFreeMinutes() + "分钟广告";
        } else {
            return rewardTip;
        }
    }

    public String getWatchSuccessTip() {
        int configFreeMinutes = getConfigFreeMinutes();

        // Chooses VIP or ad-free wording from isVip, with the same 22:00 switch as
        // getAdFreeMinutes.
        if (configFreeMinutes == -1) {

            //过了晚上22点就是2小时免广，否则就是截止今日0点免广
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            if (hour >= 22) {
                if (isVip()) {
                    return "观看成功，获得2小时vip特权";
                }
                return "观看成功，2小时内阅读页免广告";
            } else {
                if (isVip()) {
                    return "观看成功，获得当天vip特权";
                }
                return "观看成功，当天阅读页免广告";
            }
        } else {
            String text = getFreeTimeText();
            if (isVip()) {
                return "观看成功，获得" + text + "vip特权";
            }
            return "观看成功，" + text + "内阅读页免广告";
        }
    }


    public String getTipType() {
        if (RewardTip.getInstance().isVip()) {
            return "2";
        }

        return "1";
    }

    /**
     * 判断今天是否已记录过展示
     */
    public boolean isDayChanged() {
        String date = YYUtils.getSimpleDate();
        // Returns false only when the date is new to this process and the store has no show for
        // today; otherwise true. A positive store result is cached in lastDate.
        if (!TextUtils.isEmpty(date) && !date.equals(lastDate)) {
            boolean showed = AdKvStore.isReadPageScreenTipToday();
            if (showed) {
                lastDate = date;
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 判断阅读页是否能展示后台下发免广告时间文字链
     * 首次触发时长
     * 首次展示间隔（每次触发）-减去前一次阅读时长后的间隔
     */
    public boolean shouldShowRewardTip(int chapterId, int currPagePosition) {
        //章节换了，清空展示数据
        if (chapterId != this.chapterId) {
            shownPositions.clear();
        }

        this.chapterId = chapterId;

        VideoMisreadCfg videoMisreadCfg = RewardCache.getInstance().getTactic1001Cfg();
        if (videoMisreadCfg == null) {
            YYLog.logD("RewardTip", "获取文字链是否满足条件,配置为空,不展示");
            return false;
        }
        int giftDuration = videoMisreadCfg.giftDuration;
        // && binds tighter than ||, so this rejects a giftDuration of 0 or a negative value other
        // than -1, and any completeCount of 0 or less.
        if (giftDuration != -1 && giftDuration <= 0 || videoMisreadCfg.completeCount <= 0) {
            YYLog.logD("RewardTip", "未配置广告时长或者每日次数，广告时长：" + videoMisreadCfg.giftDuration + " 每日次数：" + videoMisreadCfg.completeCount);
            return false;
        }


        int firstDuration = videoMisreadCfg.firstExposeDuration * 60;
        UserPromptRecord userRecordTimes = AdKvStore.getRewardVideoViewTimes(64);
        int readTime = AdEngine.getRetryCount();

        YYLog.logD("RewardTip", "首次触发阅读时长: " + firstDuration + " 当天阅读时长：" + readTime + " 总次数：" + videoMisreadCfg.completeCount + " 当日次数：" + userRecordTimes.getTimes());

        boolean isLimitTimesToday = userRecordTimes.getTimes() >= videoMisreadCfg.completeCount;

        if (isLimitTimesToday) {
            YYLog.logD("RewardTip", "超过每日次数限制，总次数：" + videoMisreadCfg.completeCount + " 当日次数：" + userRecordTimes.getTimes());
            return false;
        }

        if ((firstDuration > 0 && readTime < firstDuration)) {
            YYLog.logD("RewardTip", "当日阅读时长小于配置的首次曝光时长，不展示");
            return false;
        }

        //之前该页面展示过
        if ((shownPositions.get(currPagePosition) != null && shownPositions.get(currPagePosition))) {
            return true;
        }

        String currSimpleDate = YYUtils.getCurrDate("yyyy-MM-dd");
        boolean firstShowFlag = CacheManager.INSTANCE.get(AdRewardCache.class).isReadScreenTextRewardFirstShowFlag();
        // The very first exposure ever sets the flag and skips the interval check.
        if (!firstShowFlag) {
            CacheManager.INSTANCE.get(AdRewardCache.class).setReadScreenTextRewardFirstShowFlag(true);
        }
        String lastRecord = CacheManager.INSTANCE.get(AdRewardCache.class).getReadScreenTextRewardLastExposedTime();
        int lastTime = Util.Time.getValueOfCurrentDay(lastRecord);
        if (firstShowFlag) {
            // The interval counts reading seconds since the last exposure, e.g. exposeInterval 10
            // gives 600; with lastTime 1200 and readTime 1500 this leaves 300, so it hides; at
            // readTime 1800 it shows.
            int intervalTime = videoMisreadCfg.exposeInterval * 60 - (readTime - lastTime);
            if (intervalTime > 0) {
                YYLog.logD("RewardTip", "当日阅读时长间隔不满足，不展示，上次记录的阅读时长：" + lastTime + " 还差" + intervalTime + "秒");
                return false;
            }
        }

        // 记录阅读页文字链今日首次展示时间
        if (!isDayChanged()) {
            recordShow();
        }

        // Stored as date, underscore, reading seconds; getValueOfCurrentDay reads it back as
        // lastTime on later calls.
        CacheManager.INSTANCE.get(AdRewardCache.class).setReadScreenTextRewardLastExposedTime(currSimpleDate + "_" + readTime);

        shownPositions.put(currPagePosition, true);
        return true;
    }

    public boolean isVip() {
        VideoMisreadCfg video_misread_cfg = RewardCache.getInstance().getTactic1001Cfg();
        if (video_misread_cfg == null) {
            return false;
        }
        // giftType 2 selects the VIP wording here and type "2" in getTipType.
        return video_misread_cfg.giftType == 2;
    }

    /**
     * 展示文字链，记录数据
     */
    public void recordShow() {
        // Setting lastDate first makes later isDayChanged calls today return true without reading
        // the store.
        lastDate = YYUtils.getSimpleDate();

        AdKvStore.saveReadPageScreenTipTime();

        HashMap<String, String> param = new HashMap<>();
        param.put("type", getTipType());
        AdEngine.reportAdTrace("12-62-1", "show", 0, "", param);
    }

    public void refreshHour() {
        Calendar cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
    }
}
