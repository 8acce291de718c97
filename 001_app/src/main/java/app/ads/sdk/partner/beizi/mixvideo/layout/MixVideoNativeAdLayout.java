/*
 * Supplies fixed resource ids to the sign-in ad view for mixed video ads. getLayoutType and
 * getBackgroundId return mipmap images, while getCloseButtonId and getType return layouts, so each
 * getter's value follows its code rather than its name.
 */
package app.ads.sdk.partner.beizi.mixvideo.layout;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.view.mixscreen.signin.SignInAdView;
import ad.sdk.nativead.NativeAdListener2;

public class MixVideoNativeAdLayout extends SignInAdView<NativeAd2> {
    public MixVideoNativeAdLayout(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bz;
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
