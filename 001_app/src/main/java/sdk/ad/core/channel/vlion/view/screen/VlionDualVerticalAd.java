package sdk.ad.core.channel.vlion.view.screen;

import android.content.Context;

import ad.mix.screen4.DualVerticalScreenAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra dual-vertical screen card, under the name NativeAdFactory builds.
 */
public class VlionDualVerticalAd extends DualVerticalScreenAd {
    public VlionDualVerticalAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
