package sdk.ad.core.channel.vlion.view.read;

import android.content.Context;

import app.ad.banner4.KuaishouBannerAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra in-page card: the 203 banner card.
 */
public class VlionReadPageAd extends KuaishouBannerAd {
    public VlionReadPageAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
