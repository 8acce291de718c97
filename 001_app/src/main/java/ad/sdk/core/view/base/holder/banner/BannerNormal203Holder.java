package ad.sdk.core.view.base.holder.banner;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.MixBanner203Holder;

/**
 * The 203 style banner holder: image, logo and pendant, as MixBanner203Holder renders it.
 */
public abstract class BannerNormal203Holder<T extends NativeAd2> extends MixBanner203Holder<T> {
    public BannerNormal203Holder(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
