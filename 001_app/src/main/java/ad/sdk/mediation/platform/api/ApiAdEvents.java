package ad.sdk.mediation.platform.api;

import ad.data.listener.BaseAdObject;
import ad.sdk.feedad.FeedAdListener;
import ad.sdk.insertad.InsertAdListener;

/**
 * Hands an API ad's events to the app's wrapper of it: the exposure is its load, the click its show, the
 * download dialog pauses and resumes it and closing the dialog destroys it. The close is the wrapper's own.
 */
public class ApiAdEvents implements FeedAdListener, InsertAdListener {
    private final BaseAdObject<?> ad;

    public ApiAdEvents(BaseAdObject<?> ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdError(int code, String message) {
        ad.onAdError2(code, message);
    }

    @Override
    public void onAdExposed() {
        ad.onAdLoad();
    }

    @Override
    public void onAdClickPrepare() {
    }

    @Override
    public void onAdClick() {
        ad.onAdShow2();
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDialogClosed() {
        ad.onAdDestroy();
    }

    @Override
    public void onStartDownload() {
        ad.onAdResume();
    }

    @Override
    public void onDialogShown() {
        ad.onAdPause();
    }

    @Override
    public void onDownloadCompleted() {
    }
}
