package app.ad.huawei.signin;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.view.mixscreen.signin.SignInAdView;
import ad.sdk.nativead.NativeAdListener2;

/**
 * Adapts a NativeAd2 to the sign-in ad view. getLayoutType returns the logo mipmap, getType the
 * sign-in layout, getCloseButtonId the wrap-height video layout and getBackgroundId the icon
 * mipmap, the same pattern as the screen views.
 */
public class HuaweiSignInAd extends SignInAdView<NativeAd2> {

    public HuaweiSignInAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_huawei_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_huawei_sign_in;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_huawei;
    }
}
