package app.ad.mix.xiaomi;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.view.mixscreen.signin.SignInAdView;

/**
 * Xiaomi native ad in the sign-in layout, with the Xiaomi logo and icon.
 */
public class XiaomiNativeAdapter extends SignInAdView<NativeAd2> {

    public XiaomiNativeAdapter(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_sign_in;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_xm;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_mi;
    }
}
