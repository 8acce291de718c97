/*
 * A sign-in style ad view for a NativeAd2 with no behaviour of its own: it forwards context, ad
 * and listener to SignInAdView and answers the base class's four resource-id hooks with fixed R
 * values.
 */
package app.ad.mixvideo;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.view.mixscreen.signin.SignInAdView;

public class MixVideoNativeAd extends SignInAdView<NativeAd2> {

    public MixVideoNativeAd(Context context, NativeAd2 ad, NativeAdListener2 callback) {
        super(context, ad, callback);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_qtt;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_sign_in;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
