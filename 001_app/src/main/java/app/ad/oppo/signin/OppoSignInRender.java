/*
 * Renders an Oppo NativeAd2 in the sign-in style by passing the context, ad and listener to
 * SignInAdView and returning fixed resource ids, with the same Oppo logo, icon and video layout as
 * the other Oppo renders.
 */
package app.ad.oppo.signin;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.view.mixscreen.signin.SignInAdView;

public class OppoSignInRender extends SignInAdView<NativeAd2> {
    public OppoSignInRender(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        super(context, nativeAd, adViewListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_oppo_sign_in;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_oppo;
    }
}
