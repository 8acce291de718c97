/*
 * Extends AdListener2 with callbacks for a granted coin and ad close.
 */
package app.ad.floating;

import ad.listener.AdListener2;

public interface FloatCoinListener extends AdListener2 {
    void onCoinGranted();

    void onAdClose();
}
