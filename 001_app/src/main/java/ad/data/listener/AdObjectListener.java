package ad.data.listener;

import ad.data.AdSession;

/** Listener used to monitor ad lifecycle changes. */
public interface AdObjectListener {
    /**
     * The shown, clicked, closed and skipped callbacks receive the session. onAdError gets only a
     * code and a message.
     */
    void onAdShown(AdSession adObject);

    /** An error occurred while rendering or loading the ad. */
    void onAdError(int code, String message);

    void onAdClicked(AdSession adObject);

    void onAdClosed(AdSession adObject);

    void onAdSkipped(AdSession adObject);

    /** Client shows the download details dialog. */
    void onDownloadTipsDialogShow();

    /** Client dismisses the download details dialog. */
    void onDownloadTipsDialogDismiss();

    void onStartDownload();
}
