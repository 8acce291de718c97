package sdk.ad.core.channel.vlion.view.screen;

import android.content.Context;

import ad.mix.screen4.DualAcrossScreenAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra dual-across screen card, under the name NativeAdFactory builds.
 */
public class VlionDualAcrossAd extends DualAcrossScreenAd {
    public VlionDualAcrossAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
