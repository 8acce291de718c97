/*
 * Plain data holder that Gson fills from a JSON ad-settings object, each public field taking the
 * value under the key named in its @SerializedName annotation and nested parts built as the
 * imported bean types. It has no logic of its own. Keys missing from the JSON leave object and
 * list fields null, and int and boolean fields at 0 and false, so readers must null-check before
 * use.
 */
package app.config.model;

import com.google.gson.annotations.SerializedName;
import com.evveza.scene.bean.inner.AppPopAdBean;

import java.util.List;

import video.config.TacticCfg;
import video.config.VideoBannerCfg;
import video.config.VideoChapterCfg;
import video.config.VideoMisreadCfg;
import video.config.VideoOverlayCfg;
import video.config.VideoOverlayOneCfg;
import ad.config.bean.AdChapter;
import ad.config.bean.ClearConfig;
import ad.config.bean.CntPeriodConfig;
import ad.config.bean.CommerceAdConfig;
import ad.config.bean.CpPercent;
import ad.config.bean.PkgConfig;
import ad.config.bean.ReadTimeConfig;
import ad.config.bean.ReadTimeLimitConfig;
import ad.config.bean.SiteConfig;
import ad.config.bean.SlideConfig;
import ad.config.bean.StepConfig;
import app.ad.config.HitRateConfig;
import app.ad.sdk.config.touch.TouchConfig;

/**
 * Gson builds it through the implicit no-arg constructor, so no field here has a value other than
 * what the JSON supplies or the Java default.
 */
public class AdConfig {

    @SerializedName("touchCfg")
    public TouchConfig touchCfg;

    @SerializedName("buckaCfg")
    public CntPeriodConfig buckaCfg;

    @SerializedName("clearAdGdtCfg")
    public ClearConfig clearAdGdtCfg;

    // 电商封面广告和浮层广告 新样式配置
    @SerializedName("commerceAdCfg")
    public CommerceAdConfig commerceAdCfg;

    @SerializedName("appListCfg")
    public PkgConfig appListCfg;

    @SerializedName("pdfcCfg")
    public SlideConfig pdfcCfg;

    @SerializedName("ivcTouchCfg")
    public HitRateConfig ivcTouchCfg;

    @SerializedName("treasureBoxCfg")
    public ReadTimeLimitConfig treasureBoxCfg;

    /**
     * Shares the ReadTimeConfig type with readChapterPopCfg below, so both parse the same shape
     * but come from separate keys.
     */
    @SerializedName("chapterHoverCfg")
    public ReadTimeConfig chapterHoverCfg;

    @SerializedName("dynamicReqCfg")
    public StepConfig dynamicReqCfg;

    // 阅读页 弹窗广告配置
    @SerializedName("readChapterPopCfg")
    public ReadTimeConfig readChapterPopCfg;

    // 多场景广告配置
    @SerializedName("multiCfg")
    public List<SiteConfig> multiCfg;

    // 延迟在线时长参数
    @SerializedName("delayTimeFactor")
    public int delayTimeFactor;

    /**
     * Read as a plain int with no default set, so it is 0 when the key is absent.
     */
    @SerializedName("cmifs")
    public int cmifs;

    // 是否展示关闭去广告按钮
    @SerializedName("isShowCancelAdsBtn")
    public int isShowCancelAdsBtn;

    /**
     * Stays false when the key is absent, since Gson leaves a primitive boolean at its Java
     * default.
     */
    @SerializedName("isAdClosed")
    public boolean isAdClosed;

    /**
     * A list of this element type is what ConfigDispatcher.dispatchConfigs takes, pushing each cp
     * and percent to the SDK.
     */
    @SerializedName("secondOrderList")
    public List<CpPercent> secondOrderList;


    @SerializedName("adChapter")
    public List<AdChapter> adChapter;
    // app推荐弹窗
    @SerializedName("popCfg")
    public AppPopAdBean popCfg;
    @SerializedName("rtlList")
    public List<TacticCfg> rtlList;

    @SerializedName("videoTextCfgList")
    public List<VideoMisreadCfg> videoTextCfgList;

    /**
     * 视频Banner广告配置
     */
    @SerializedName("videoBannerCfgList")
    public List<VideoBannerCfg> videoBannerCfgList;
    /**
     * Each video list here is null, not empty, when its key is absent.
     */
    @SerializedName("videoOverlayCfgList")
    public List<VideoOverlayCfg> videoOverlayCfgList;
    @SerializedName("videoChapterCfgList")
    public List<VideoChapterCfg> videoChapterCfgList;
    @SerializedName("videoOverlayOneCfg")
    public VideoOverlayOneCfg videoOverlayOneCfg;
}
