package sdk.ad.core.channel.vlion.view.signin;

import android.content.Context;

import ad.mix.signin2.SignInAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra sign-in card, under the name NativeAdFactory builds.
 */
public class VlionSignInAd extends SignInAd {
    public VlionSignInAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
