/*
 * Static switches for the download dialog: per-provider show flags, a download flag, a special
 * control config and an interval in seconds. isWithinConfigInterval subtracts
 * AdManager.getLastUpdateTime from the current time in seconds to tell whether the configured
 * period has not yet passed.
 */
package app.config.store.download;

import ad.config.bean.CntPeriodConfig;
import ad.config.bean.ControlConfig;
import ad.manager2.AdManager;

/**
 * 是否要使用私有下载广告弹框
 */
public class DownloadDialogConfig {

    /**
     * Both flags start at 1, so the dialogs count as on until setDialogConfig supplies other
     * values.
     */
    public static int showAdDownloadDialog = 1;
    public static int showTTAdDownloadDialog = 1;


    /**
     * 下载标记
     */
    public static boolean downloadFlag = false;
    /**
     * 配置间隔秒数
     */
    public static int configIntervalSeconds;
    /**
     * 下载弹框按钮配置
     */
    public static ControlConfig specialCfg;

    public static ControlConfig getShowAdDownloadDialog() {
        return specialCfg;
    }

    public static boolean isDownloadFlag() {
        return downloadFlag;
    }


    public static void setDialogConfig(int showAdDownloadDialog, int showTTAdDownloadDialog) {
        DownloadDialogConfig.showAdDownloadDialog = showAdDownloadDialog;
        DownloadDialogConfig.showTTAdDownloadDialog = showTTAdDownloadDialog;

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String string = "正常的广告商，是否展示下载弹窗配置: " + showAdDownloadDialog + "头条广告商，是否展示下载弹窗配置" + showTTAdDownloadDialog;
        }
    }

    /**
     * 是否在时间区间内
     */
    public static boolean isWithinConfigInterval() {
        long lastTIme = AdManager.getLastUpdateTime();
        // 0 is read as no time recorded and gives false.
        if (lastTIme == 0) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;

        long intervals = now - lastTIme;

        String string = "首次打开时间: " + lastTIme + " 当前时间:" + now + " 时间间隔：" + intervals + " 配置时间：" + DownloadDialogConfig.configIntervalSeconds;
        // With configIntervalSeconds 1800 and a time 1000 seconds back, 1000 <= 1800 gives true;
        // the bound itself counts as inside, and an unset interval of 0 is inside only for the
        // same second.
        return intervals <= DownloadDialogConfig.configIntervalSeconds;
    }


    /**
     * 正常广告商，下载展示是否开关
     */
    public static boolean isShowAdDownloadDialog() {
        // Only the value 1 means on; any other number is off.
        return showAdDownloadDialog == 1;
    }

    /**
     * 头条广告商，下载展示是否开关
     */
    @Deprecated
    public static boolean isShowTTAdDownloadDialog() {
        return showTTAdDownloadDialog == 1;
    }

    public static void setDownloadFlag(boolean downloadFlag) {
        DownloadDialogConfig.downloadFlag = downloadFlag;
    }

    public static void setSpecialCfg(ControlConfig specialCfg) {
        DownloadDialogConfig.specialCfg = specialCfg;
    }


    /**
     * 保存配置的分钟数，转换成秒
     */
    public static void setIntervalFromConfig(CntPeriodConfig periodConfig) {
        if (periodConfig != null) {
            // cntPeriod 30 gives 1800 seconds; a null config keeps the previous value.
            DownloadDialogConfig.configIntervalSeconds = periodConfig.cntPeriod * 60;
        }
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String string = "服务器返回配置时间: " + (DownloadDialogConfig.configIntervalSeconds / 60) + " 分钟 " + "配置: " + periodConfig;
        }

    }
}
