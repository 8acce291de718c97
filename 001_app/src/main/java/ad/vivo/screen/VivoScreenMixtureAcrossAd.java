/*
 * Returns the vivo mixture-across layout, icon, logo and shared video layout to
 * BaseScreenMixtureAd, which renders the NativeAd2. The class keeps no state, and the constructor
 * only forwards its arguments.
 */
package ad.vivo.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.mix.screen.view.BaseScreenMixtureAd;

public class VivoScreenMixtureAcrossAd extends BaseScreenMixtureAd<NativeAd2> {

    public VivoScreenMixtureAcrossAd(Context context, NativeAd2 nativeAd, NativeAdListener2 loadListener) {
        super(context, nativeAd, loadListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_vivo_screen_mixture_across;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_vivo;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_vv;
    }

    @Override
    public int getVideoLayoutResId() {
        // Same wrap-height video layout as the other vivo screen ad classes.
        return R.layout.ad_vivo_video_height_wrap_layout;
    }
}
