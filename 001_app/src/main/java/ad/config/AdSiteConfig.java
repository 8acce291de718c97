package ad.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Gson fills this through the implicit no-argument constructor, so the field initializers below
 * are the values used when a key is absent.
 */
public class AdSiteConfig {

    @SerializedName("siteCfgId")
    public int siteCfgId;

    @SerializedName("adContentList")
    public List<AdConfig> adContentList;

    @SerializedName("defaultAdContentList")
    public List<AdConfig> defaultAdContentList;

    @SerializedName("splashSwitch")
    public int splashSwitch;

    @SerializedName("bannerTimeRefreshList")
    public List<TimeRange> bannerTimeRefreshList;

    @SerializedName("ecpm")
    public int ecpm;

    @SerializedName("isMultiLevel")
    @Deprecated
    public int isMultiLevel;

    @SerializedName("way")
    @Deprecated
    public int way;

    /**
     * Deprecated but still bound to its key, and defaults to 2 when absent.
     */
    @SerializedName("failThreshold")
    @Deprecated
    public int failThreshold = 2;

    @SerializedName("failExpires")
    @Deprecated
    public int failExpires = 600;

    @SerializedName("waitTime")
    @Deprecated
    public int waitTime;

    @SerializedName("timeout")
    public int timeout;

    /**
     * Defaults to 1, unlike int fields without an initializer, which fall to 0.
     */
    @SerializedName("showWithChapter")
    public int showWithChapter = 1;

    @SerializedName("tabPositionList")
    public List<Integer> tabPositionList;

    //重试次数
    @SerializedName("retryCount")
    public int retryCount = 3;

    @SerializedName("chapterIntervalList")
    public List<PercentRange> chapterIntervalList;

    @SerializedName("bannerRefreshList")
    public List<PercentRange> bannerRefreshList;

    /**
     * Returns the list itself, not a copy, and null when the key was absent.
     */
    public List<PercentRange> getBannerRefreshList() {
        return bannerRefreshList;
    }

    @SerializedName("chapterHover")
    public int chapterHover;

    @SerializedName("oneClose")
    public int oneClose;

    @SerializedName("buttonStyle")
    public int buttonStyle;

    @SerializedName("reportAdPool")
    public boolean reportAdPool;

    /**
     * Defaults to 1 here, while AdConfig.mode has no initializer and falls to 0.
     */
    @SerializedName("mode")
    public int mode = 1;

    @SerializedName("clickRewardTimes")
    public int clickRewardTimes;

    @SerializedName("clickRewardInterval")
    public int clickRewardInterval;

    @SerializedName("clickRewardReadTime")
    public int clickRewardReadTime;

    @SerializedName("extra2")
    public HashMap<String, String> extra2;

    @SerializedName("adPosition")
    public int adPosition;

    @SerializedName("showDislike")
    public int showDislike;

    @SerializedName("dislikeTime")
    public int dislikeTime;

    @SerializedName("rtlSwitch")
    public int rtlSwitch;

    @SerializedName("poolSwitch")
    public int poolSwitch;

    @SerializedName("enableMatNotify")
    public int enableMatNotify;

    @Deprecated
    @SerializedName("matNotifySiteIds")
    public String matNotifySiteIds;

    @SerializedName("displayFlag")
    public int displayFlag;

    @SerializedName("poolConfig")
    public PoolConfig poolConfig;

    @SerializedName("firstShowPage")
    public int firstShowPage;

    @SerializedName("times")
    public int times;

    @SerializedName("biddingTime")
    public int biddingTime;

    @SerializedName("bannerCas")
    public int bannerCas;

    @SerializedName("cp")
    public String cp;

    @SerializedName("reqIntervalRound")
    public int reqIntervalRound;

    @Deprecated
    @SerializedName("couldFullTouch")
    public int couldFullTouch;
    @Deprecated
    @SerializedName("timeoutDesc")
    public String timeoutDesc;
    @Deprecated
    @SerializedName("flipSwitch")
    public int flipSwitch;

    /**
     * Only exactly 1 counts as on. A missing key gives 0, which is off.
     */
    public boolean isSplashSwitchOn() {
        return splashSwitch == 1;
    }

    public List<PercentRange> getChapterIntervalList() {
        return chapterIntervalList;
    }
}
