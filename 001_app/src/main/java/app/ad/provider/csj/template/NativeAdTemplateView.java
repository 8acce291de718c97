/*
 * Binds a NativeAd2 to the sign-in mixed-screen view; construction passes straight to
 * SignInAdView, and the overrides only supply resource ids, with getType picking the
 * ad_mix_sign_in layout.
 */
package app.ad.provider.csj.template;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.view.mixscreen.signin.SignInAdView;

public class NativeAdTemplateView extends SignInAdView<NativeAd2> {
    public NativeAdTemplateView(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }



    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_tt;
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
        return R.mipmap.yyad_icon_csj;
    }
}
