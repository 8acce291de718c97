/*
 * Smaller Gson-mapped settings object that repeats several keys and bean types of AdConfig and
 * adds its own switches, a blocked-word config, a special control config and a list of CpSettings.
 * Fields map one-to-one to JSON keys. Missing keys leave objects and lists null and primitives at
 * their initial values.
 */
package app.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ad.config.bean.ClearConfig;
import ad.config.bean.CntPeriodConfig;
import ad.config.bean.ControlConfig;
import ad.config.bean.CpPercent;
import ad.config.bean.CpSettings;
import ad.config.bean.PkgConfig;
import ad.config.bean.WordsConfig;
import app.ad.config.HitRateConfig;

public class AdConfigLite {

    @SerializedName("buckaCfg")
    public CntPeriodConfig buckaCfg;

    @SerializedName("clearAdGdtCfg")
    public ClearConfig clearAdGdtCfg;

    @SerializedName("appListCfg")
    public PkgConfig appListCfg;

    @SerializedName("ivcTouchCfg")
    public HitRateConfig ivcTouchCfg;

    @SerializedName("isFilterFast")
    public int isFilterFast;

    /**
     * Gson builds this class through its no-arg constructor, so field initializers apply:
     * hookAutoOpen stays 0 when absent, while the two dl popup flags declared next stay 1.
     */
    @SerializedName("hookAutoOpen")
    public int hookAutoOpen;
    // 穿山甲是否展示dl弹框
    @SerializedName("touTiaoShowDlPopup")
    public int touTiaoShowDlPopup = 1;
    // 是否展示dl弹框
    @SerializedName("isShowDLPopup")
    public int isShowDLPopup = 1;

    @SerializedName("isAdClosed")
    public boolean isAdClosed;

    @SerializedName("secondOrderList")
    public List<CpPercent> secondOrderList;

    @SerializedName("pddAdSwitch")
    public boolean pddAdSwitch;

    /**
     * Null, not an empty list, when the key is absent.
     */
    @SerializedName("activeTagList")
    public List<Integer> activeTagList;

    // 广告关键词黑名单
    @SerializedName("blockedWordsCfg")
    public WordsConfig blockedWordsCfg;

    /**
     * 下载弹框依据广告弹框的配置项
     */
    @SerializedName("specialCfg")
    public ControlConfig specialCfg;

    /**
     * A/A上报的广告商
     */
    @SerializedName("aaReportListCfg")
    public List<CpSettings> aaReportListCfg;

}
