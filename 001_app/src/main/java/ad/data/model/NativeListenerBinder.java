package ad.data.model;

import android.content.Context;

import ad.base.view.AbstractCardItem;
import ad.constant.AdErrorCodes;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.sdk.nativead.NativeAdListener2;

/**
 * Builds the card of a native ad with the ad's card factory. The card puts itself on the ad
 * (setAdView); render hands it on to the caller.
 */
public final class NativeListenerBinder {

    private NativeListenerBinder() {
    }

    public static void attach(Context context, NativeAdObject<?, ?> ad, NativeAdListener2 listener) {
        if (ad.adFactory == null) {
            if (listener != null) {
                listener.onAdError(AdErrorCodes.CODE_20013, AdErrorCodes.MSG_AD_INVALID);
            }
            return;
        }
        ad.adFactory.bind(context, ad, listener);
    }

    public static void render(Context context, NativeAdObject<?, ?> ad, NativeAdInterface.RenderCallback callback) {
        attach(context, ad, null);
        AbstractCardItem card = ad.getAdView();
        if (card instanceof NativeAdInterface) {
            callback.onRender((NativeAdInterface) card);
        }
    }
}
