package adsdk.lib.ad.platform.base.view.nativead;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;

/**
 * Insert ad card for portrait creatives: the same card with a 3:4 media area.
 */
public abstract class NativeAdVerticalBase<T extends NativeAd2> extends NativeAdBaseAdapter<T> {

    public NativeAdVerticalBase(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public float getMediaRatio() {
        return 1.3333F;
    }
}
