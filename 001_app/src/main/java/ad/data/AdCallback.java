package ad.data;

import app.ad.request.AdRequest;

/**
 * Listener interface used to receive ad related events.
 */
public interface AdCallback {
    /**
     * The session passed on ready is the rendered ad; both failure callbacks carry a code, a
     * message and the request that produced them.
     */
    void onAdReady(AdSession adSession);

    void onShowFailed(int code, String message, AdRequest request);

    void onLoadFailed(int code, String message, AdRequest request);
}
