/*
 * Offers a static hook that takes a listener and an ad session; calling it has no effect.
 */
package ad.data.listener;

import ad.data.AdSession;

public final class AdResponseHelper {

    public static void notifyResponse(AdObjectListener listener,
            AdSession adSession) {
    }
}
