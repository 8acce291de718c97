/*
 * Sign-in ad for a plain native ad. It extends SignInAdView and only returns its resources: a logo
 * mipmap, the wrap-height video layout, the ad_mix_sign_in layout from getType and an icon mipmap
 * from getBackgroundId.
 */
package ad.mix.signin;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.view.mixscreen.signin.SignInAdView;
import ad.sdk.nativead.NativeAdListener2;

public class SignInAd extends SignInAdView<NativeAd2> {
    public SignInAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bd;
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
        return R.mipmap.yyad_icon_baidu;
    }
}
