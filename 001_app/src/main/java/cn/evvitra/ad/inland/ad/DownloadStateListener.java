/*
 * Callbacks for an app download and install, covering pending, progress, pause, success, failure,
 * missing task and install completion.
 */
package cn.evvitra.ad.inland.ad;

/**
 * 下载进度回调接口 
 */
 public interface DownloadStateListener {
    void onDownloadProgress(int progress);
    void onDownloadSuccess(String path);
    void onDownloadFailed();
    void onInstallComplete();
    void onInstallProgress(int progress);
    void onDownloadPending();    // ← 等待
    void onPaused();    // ← 已暂停
    void onNoMission();    // ← 任务不存在
}
