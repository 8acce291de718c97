/*
 * A sign-in ad view for NativeAd2 data on SignInAdView, supplying the sign-in layout, the shared
 * wrap-height video layout and fixed icon and logo mipmaps. The constructor forwards everything
 * unchanged, and each getter returns a constant.
 */
package app.ad.ks.sign;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.view.mixscreen.signin.SignInAdView;
import ad.sdk.nativead.NativeAdListener2;

public class KsSignInAd extends SignInAdView<NativeAd2> {

    public KsSignInAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ks;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_sign_in;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_kuaishou;
    }
}
