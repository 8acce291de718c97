package sdk.ad.core.channel.vlion.view.read;

import android.content.Context;

import app.ad.banner4.NormalBannerAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra reading banner: the normal banner card.
 */
public class VlionReadBannerAd extends NormalBannerAd {
    public VlionReadBannerAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
