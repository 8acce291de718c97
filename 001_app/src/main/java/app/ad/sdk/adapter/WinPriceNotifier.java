/*
 * Extends NativeAd2 with a notifyWinPrice callback; NativeAdFactory casts ads to it.
 */
package app.ad.sdk.adapter;

import ad.data.model.NativeAd2;

public interface WinPriceNotifier extends NativeAd2 {
    void notifyWinPrice();
}
