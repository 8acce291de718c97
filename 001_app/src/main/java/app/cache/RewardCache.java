/*
 * Holds ad and reward configuration in a process-wide singleton and works out which entry applies
 * now. setReadAdCfg stores an AdConfig and forwards its ivcTouchCfg to RewardLimitManager. Each
 * getTactic100xCfg call asks getLevelByTactic for a level, which comes from
 * AdManager.getRetryCount() in minutes and the tactic's ranges. It then returns the first list
 * entry whose comma-separated todayRtl contains that level, or else the last entry with an empty
 * todayRtl. getLevelByEcpm reads gift stages from the 1003 result, so the level is recomputed on
 * each call. The VIP, WaBao and sign-in configs are plain stored values.
 */
package app.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.ad.reader.bean.VipCfg;
import com.evveza.ad.reader.bean.WaBaoCfg;
import com.evveza.common.YYLog;

import ad.manager2.AdManager;
import app.ad.reward2.RewardLimitManager;
import app.cache.bean.SignInCfg;
import app.config.model.AdConfig;
import video.config.GiftStageCfg;
import video.config.TacticCfg;
import video.config.VideoBannerCfg;
import video.config.VideoChapterCfg;
import video.config.VideoMisreadCfg;
import video.config.VideoOverlayCfg;
import video.config.VideoOverlayOneCfg;

public class RewardCache {

    private static final String TAG = "RewardCache";
    /**
     * Created eagerly at class load; the field is public and non-final, and getInstance just
     * returns it.
     */
    public static RewardCache instance = new RewardCache();


    private RewardCache() {

    }

    public static RewardCache getInstance() {
        return instance;
    }


    /**
     * Stays null until setReadAdCfg receives a non-null config; until then the tactic getters
     * return null and the level methods return 0.
     */
    private AdConfig readAdCfg;
    private WaBaoCfg waBaoCfg;

    private VipCfg vipCfg;

    private SignInCfg signInCfg;

    //根据ecpm区间获取对应的奖励值
    public int getLevelByEcpm(int ecpm) {
        // Uses the first gift stage with rangeStart <= ecpm < rangeEnd; with stages [0,100) giving
        // 5 and [100,300) giving 10, an ecpm of 100 yields 10. No config, no list or no matching
        // stage gives 0.
        int result = 0;
        VideoOverlayCfg videoOverlayCfg = getTactic1003Cfg();
        if (videoOverlayCfg != null) {
            if (videoOverlayCfg.ecpmGiftList != null) {
                for (GiftStageCfg gift : videoOverlayCfg.ecpmGiftList) {
                    if (ecpm >= gift.rangeStart && ecpm < gift.rangeEnd) {
                        result = gift.gift;
                        break;
                    }
                }
            }
        }
        return result;
    }


    //根据策略类型获取当前用户的配置等级
    public int getLevelByTactic(int type) {
        // Level 0 means no usable config, but callers still turn it into the string "0" and look
        // for it in todayRtl.
        if (readAdCfg == null || readAdCfg.rtlList == null || readAdCfg.rtlList.size() <= 0) {
            YYLog.logD(TAG, "分层没有配置: ");
            return 0;
        }
        if (AdManager.getInstance().getConfigManager().isDebug() || type == 1001 || type == 1002) {
        } else if (type == 1003) {
        }

        TacticCfg tacticCfg = null;
        // There is no break here: if several entries share the type, the last one in the list
        // wins.
        for (TacticCfg dd : readAdCfg.rtlList) {
            if (dd == null) {
                continue;
            }
            if (dd.tacticType == type) {
                tacticCfg = dd;
            }
        }

        YYLog.logD(TAG, "全部配置：" + new Gson().toJson(tacticCfg));

        if (tacticCfg == null || tacticCfg.rtlList == null || tacticCfg.rtlList.size() <= 0) {
            YYLog.logD(TAG, "没有配置");
            return 0;
        }

        int retryCount = ad.manager2.AdManager.getRetryCount();
        // Integer division truncates, so 150 seconds becomes 2 minutes and 59 seconds becomes 0.
        retryCount = retryCount / 60;//秒转成分钟
        YYLog.logD(TAG, "阅读时长秒：" + ad.manager2.AdManager.getRetryCount() + " 阅读时长分钟：" + retryCount);

        for (TacticCfg.TacticLevel level : tacticCfg.rtlList) {
            // Levels are half-open minute ranges checked in list order; with 0-10 as level 1 and
            // 10-30 as level 2, exactly 10 minutes gives level 2, and 30 or more gives 0.
            if (level != null && retryCount >= level.start && retryCount < level.end) {
                return level.level;
            }
        }
        return 0;
    }

    public SignInCfg getSignInCfg() {
        return signInCfg;
    }

    //任务1002配置
    public VideoBannerCfg getTactic1002Cfg() {
        VideoBannerCfg videoBannerCfg = null;
        if (readAdCfg != null && readAdCfg.videoBannerCfgList != null && readAdCfg.videoBannerCfgList.size() > 0) {
            int level = getLevelByTactic(1002);
            YYLog.logD(TAG, "配置level: " + level);

            int count = 0;
            // count is 0 and both operands are int, so they add before the string join: level 3
            // becomes "3", not "03".
            String sLevel = count + level + "";
            //找到今日该等级配置
            for (VideoBannerCfg dd : readAdCfg.videoBannerCfgList) {
                if (dd == null) {
                    continue;
                }
                //todayRtl不为空时，按等级匹配配置
                if (!TextUtils.isEmpty(dd.todayRtl)) {
                    // Tokens are compared without trimming, so a todayRtl of "1, 2" matches level
                    // 1 but not level 2.
                    String[] validArr = dd.todayRtl.split(",");
                    for (String valid : validArr) {
                        if (sLevel.equals(valid)) {
                            videoBannerCfg = dd;
                            // A level match returns at once and takes precedence over any default
                            // entry seen before or after it.
                            return videoBannerCfg;
                        }
                    }

                } else {
                    //todayRtl为空的时候，获取默认配置
                    videoBannerCfg = dd;
                }

            }

            if (AdManager.getInstance().getConfigManager().isDebug()) {
                new StringBuilder().append("获取到默认配置: ")
                        .append(videoBannerCfg == null ? "null" : videoBannerCfg.toString())
                        .toString();
            }
        }

        // Reaching here means no todayRtl matched: the result is the last entry with an empty
        // todayRtl, or null when no entry had one.
        return videoBannerCfg;
    }

    //任务1003配置
    public VideoOverlayCfg getTactic1003Cfg() {
        // Same level and todayRtl lookup as getTactic1002Cfg, over videoOverlayCfgList with tactic
        // type 1003.
        VideoOverlayCfg videoOverlayCfg = null;
        if (readAdCfg != null && readAdCfg.videoOverlayCfgList != null && readAdCfg.videoOverlayCfgList.size() > 0) {
            int level = getLevelByTactic(1003);
            YYLog.logD(TAG, "配置level: " + level);

            int count = 0;
            String sLevel = count + level + "";
            //找到今日该等级配置
            for (VideoOverlayCfg dd : readAdCfg.videoOverlayCfgList) {
                if (dd == null) {
                    continue;
                }
                //todayRtl不为空时，按等级匹配配置
                if (!TextUtils.isEmpty(dd.todayRtl)) {
                    String[] validArr = dd.todayRtl.split(",");
                    for (String valid : validArr) {
                        if (sLevel.equals(valid)) {
                            videoOverlayCfg = dd;
                            return videoOverlayCfg;
                        }
                    }

                } else {
                    //todayRtl为空的时候，获取默认配置
                    videoOverlayCfg = dd;
                }

            }

            if (AdManager.getInstance().getConfigManager().isDebug()) {
                new StringBuilder().append("获取到默认配置: ")
                        .append(videoOverlayCfg == null ? "null" : videoOverlayCfg.toString())
                        .toString();
            }
        }

        return videoOverlayCfg;
    }

    //专项广告配置
    public VideoOverlayOneCfg getSpecialCfg() {
        // No level lookup: the single videoOverlayOneCfg is returned as stored, or null when there
        // is no config.
        return readAdCfg == null ? null : readAdCfg.videoOverlayOneCfg;
    }

    //任务1004配置
    public VideoChapterCfg getTactic1004Cfg() {
        // Same lookup as getTactic1002Cfg, over videoChapterCfgList with type 1004, and it also
        // logs the matched entry.
        VideoChapterCfg videoTextCfg = null;
        if (readAdCfg != null && readAdCfg.videoChapterCfgList != null && readAdCfg.videoChapterCfgList.size() > 0) {
            int level = getLevelByTactic(1004);
            YYLog.logD(TAG, "配置level: " + level);

            int count = 0;
            String sLevel = count + level + "";
            //找到今日该等级配置
            for (VideoChapterCfg dd : readAdCfg.videoChapterCfgList) {
                if (dd == null) {
                    continue;
                }
                //todayRtl不为空时，按等级匹配配置
                if (!TextUtils.isEmpty(dd.todayRtl)) {
                    String[] validArr = dd.todayRtl.split(",");
                    for (String valid : validArr) {
                        if (sLevel.equals(valid)) {
                            videoTextCfg = dd;

                            YYLog.logD(TAG, "获取配置: " + dd.toString());
                            return videoTextCfg;

                        }
                    }

                } else {
                    //todayRtl为空的时候，获取默认配置
                    videoTextCfg = dd;
                }

            }

            if (AdManager.getInstance().getConfigManager().isDebug()) {
                new StringBuilder().append("获取到默认配置: ")
                        .append(videoTextCfg == null ? "null" : videoTextCfg.toString())
                        .toString();
            }
        }

        return videoTextCfg;
    }

    //任务1001配置
    public VideoMisreadCfg getTactic1001Cfg() {
        // Same lookup over videoTextCfgList with type 1001; its entries are VideoMisreadCfg
        // objects.
        VideoMisreadCfg videoTextCfg = null;
        if (readAdCfg != null && readAdCfg.videoTextCfgList != null && readAdCfg.videoTextCfgList.size() > 0) {
            int level = getLevelByTactic(1001);
            YYLog.logD(TAG, "配置level: " + level);
            int count = 0;
            String sLevel = count + level + "";
            //找到今日该等级配置
            for (VideoMisreadCfg dd : readAdCfg.videoTextCfgList) {
                if (dd == null) {
                    continue;
                }
                //todayRtl不为空时，按等级匹配配置
                if (!TextUtils.isEmpty(dd.todayRtl)) {
                    String[] validArr = dd.todayRtl.split(",");
                    for (String valid : validArr) {
                        if (sLevel.equals(valid)) {
                            videoTextCfg = dd;
                            if (AdManager.getInstance().getConfigManager().isDebug()) {
                                YYLog.logD(TAG, "获取配置: " + videoTextCfg.toString());
                            }
                            return videoTextCfg;

                        }
                    }

                } else {
                    //todayRtl为空的时候，获取默认配置
                    videoTextCfg = dd;
                }

            }

            if (AdManager.getInstance().getConfigManager().isDebug()) {
                new StringBuilder().append("获取到默认配置: ")
                        .append(videoTextCfg == null ? "null" : videoTextCfg.toString())
                        .toString();
            }
        }

        return videoTextCfg;
    }

    public VipCfg getVipCfg() {
        return vipCfg;
    }

    public WaBaoCfg getWaBaoCfg() {
        return waBaoCfg;
    }

    //广告配置列表
    public void setReadAdCfg(AdConfig readAdCfg) {
        // A null argument is ignored, which keeps the previous config and whatever
        // RewardLimitManager already holds.
        if (readAdCfg == null) {
            return;
        }
        this.readAdCfg = readAdCfg;
        syncToCache();
    }

    public void syncToCache() {
        // Public so the current config can be pushed again; without a config or an ivcTouchCfg it
        // changes nothing.
        if (readAdCfg!=null&&readAdCfg.ivcTouchCfg!=null){
            RewardLimitManager.getInstance().setConfig(readAdCfg.ivcTouchCfg);
        }
    }

    //设置每日签到配置
    public void setSignInCfg(SignInCfg signInCfg) {
        // Unlike setReadAdCfg, these plain setters store null as given, which clears the held
        // value.
        this.signInCfg = signInCfg;
    }

    //添加VIP配置
    public void setVipCfg(VipCfg vipCfg) {
        this.vipCfg = vipCfg;
    }

    public void setWaBaoCfg(WaBaoCfg waBaoCfg) {
        this.waBaoCfg = waBaoCfg;
    }
}
