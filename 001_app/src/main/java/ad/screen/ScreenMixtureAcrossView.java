/*
 * Supplies the resource ids that BaseScreenMixtureAd asks for when it shows a NativeAd2 ad: the
 * ad_mix_screen_mixture_across layout, the wrap-height video layout, and the logo and icon mipmaps
 * shared by every view here.
 */
package ad.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.BaseScreenMixtureAd;

public class ScreenMixtureAcrossView extends BaseScreenMixtureAd<NativeAd2> {
    /**
     * Context, ad and listener go to the base class unchanged; this class keeps no state of its
     * own.
     */
    public ScreenMixtureAcrossView(Context context, NativeAd2 adObject, NativeAdListener2 listener) {
        super(context, adObject, listener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_xm;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_screen_mixture_across;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_mi;
    }
}
