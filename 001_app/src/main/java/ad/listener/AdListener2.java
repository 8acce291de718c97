/*
 * Base ad listener with four callbacks: loaded with its session, exposed, dismissed, and error
 * with a code and a message.
 */
package ad.listener;

import ad.data.AdSession;

public interface AdListener2 {
    void onAdLoaded(AdSession ad);

    void onAdExposed();

    void onAdDismiss();

    void onError(int code, String message);
}
