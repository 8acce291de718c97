package sdk.ad.core.channel.vlion.view.screen;

import android.content.Context;

import ad.mix.screen4.HighLightScreenAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra highlight screen card, under the name NativeAdFactory builds.
 */
public class VlionHighLightAd extends HighLightScreenAd {
    public VlionHighLightAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
