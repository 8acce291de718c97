/*
 * Sign-in ad view. Rendering comes from SignInAdView; this class supplies the video and sign-in
 * layouts, the default icon and the logo, and after the base setup it binds signInImage as the
 * ad's image view.
 */
package sdk.ad.core.channel.nativesdk.view.signin;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import app.ad.view.mixscreen.signin.SignInAdView;
import app.ad.yd.NativeImageListener;

public class SignInNativeAd extends SignInAdView<NativeImageListener> {
    public SignInNativeAd(Context context, NativeImageListener nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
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
    public int getDefaultIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ruhai;
    }

    @Override
    public void initView() {
        super.initView();
        nativeAd.setImageView(signInImage);
    }
}
