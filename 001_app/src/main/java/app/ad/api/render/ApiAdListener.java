/*
 * Callbacks an API-rendered ad reports to its host for errors, exposure, clicks, the download
 * dialog and download progress.
 */
package app.ad.api.render;

public interface ApiAdListener {
    void onAdError(int code, String message);
    void onAdExposed();
    void onAdClickPrepare();
    void onAdClick();
    void onDownloadProgress(int progress);
    void onDialogClosed();
    void onStartDownload();
    void onDialogShown();
    void onDownloadCompleted();
}
