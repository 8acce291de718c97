/*
 * Turns each download state callback into a label on the host's download button, logging the state
 * first. Paused, pending, progress, success, failure, missing task and install complete each map
 * to one string resource; install progress is ignored. The button is fetched from the host on
 * every call, and the update is skipped when it is null. The progress value appears only in the
 * log: the label is the same downloading text at 10 or 90.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * 下载状态处理实现：根据状态更新按钮文案
 */
public final class DownloadStateHandler implements DownloadStateListener {

    /**
     * Used both to find the download button and to resolve the label strings through its
     * resources.
     */
    private final AdClickHost host;

    public DownloadStateHandler(AdClickHost host) {
        this.host = host;
    }

    @Override
    public void onPaused() {
        LogEvvitra.e("EvvitraCustomBannerLayout onDownloadPaused ");
        if ((AdClickHost.getDownloadButton(host) != null)) {
            AdClickHost.getDownloadButton(host).setButtonText(host.getResources().getString(R.string.evvitra_custom_ad_click_paused), false);
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        LogEvvitra.e("EvvitraCustomBannerLayout onDownloadApkProgress " + progress);
        if ((AdClickHost.getDownloadButton(host) != null)) {
            AdClickHost.getDownloadButton(host).setButtonText(host.getResources().getString(R.string.evvitra_custom_ad_click_downloading), false);
        }
    }

    @Override
    public void onDownloadSuccess(String path) {
        LogEvvitra.e("EvvitraCustomBannerLayout onDownloadSuccess " + path);
        if ((AdClickHost.getDownloadButton(host) != null)) {
            AdClickHost.getDownloadButton(host).setButtonText(host.getResources().getString(R.string.evvitra_custom_ad_click_install), false);
        }
    }

    @Override
    public void onDownloadFailed() {
        LogEvvitra.e("EvvitraCustomBannerLayout onDownloadFailed ");
        // Here, and in onNoMission and onInstallComplete, the string is resolved before the null
        // check, so resources are read even when no button exists.
        String text = host.getResources().getString(R.string.evvitra_custom_ad_click_download);
        if ((AdClickHost.getDownloadButton(host) != null)) {
            AdClickHost.getDownloadButton(host).setButtonText(text, false);
        }
    }

    @Override
    public void onInstallProgress(int progress) {

    }

    @Override
    public void onDownloadPending() {
        LogEvvitra.e("EvvitraCustomBannerLayout onDownloadPending ");
        if ((AdClickHost.getDownloadButton(host) != null)) {
            AdClickHost.getDownloadButton(host).setButtonText(host.getResources().getString(R.string.evvitra_custom_ad_click_pending), false);
        }
    }

    @Override
    public void onNoMission() {
        LogEvvitra.e("EvvitraCustomBannerLayout.......... onDownloadNoMission ");
        // A missing task shows the download-paused string, which differs from the paused string
        // set by onPaused.
        String text = host.getResources().getString(R.string.evvitra_custom_ad_click_download_paused);
        if ((AdClickHost.getDownloadButton(host) != null)) {
            AdClickHost.getDownloadButton(host).setButtonText(text, false);
        }
    }

    @Override
    public void onInstallComplete() {
        LogEvvitra.e("EvvitraCustomBannerLayout onInstallComplete ");
        String text = host.getResources().getString(R.string.evvitra_custom_ad_click_open_now);
        if ((AdClickHost.getDownloadButton(host) != null)) {
            AdClickHost.getDownloadButton(host).setButtonText(text, false);
        }
    }
}
