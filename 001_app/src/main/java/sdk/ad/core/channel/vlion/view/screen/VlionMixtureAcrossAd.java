package sdk.ad.core.channel.vlion.view.screen;

import android.content.Context;

import ad.mix.screen4.MixtureAcrossScreenAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra mixture-across screen card, under the name NativeAdFactory builds.
 */
public class VlionMixtureAcrossAd extends MixtureAcrossScreenAd {
    public VlionMixtureAcrossAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
