/*
 * Supplies the sign-in ad view with its layout, video layout, default icon and logo resources, and
 * reports the win price whenever the view is hidden.
 */
package ad.mix.signin2;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import app.ad.view.mixscreen.signin.SignInAdView;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 *
 *  签到
 *
 */
public class SignInAd extends SignInAdView<WinPriceNotifier> {

    public SignInAd(Context mContext, WinPriceNotifier nativeAd, NativeAdListener2 nativeAdApiManager) {
        super(mContext, nativeAd, nativeAdApiManager);
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ruishi;
    }

    @Override
    public void onHide() {
        // The win price is sent before the parent hide step, once for each onHide call, with no
        // check for an earlier notice.
        nativeAd.notifyWinPrice();
        super.onHide();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_sign_in;
    }

}
