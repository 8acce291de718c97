/*
 * Supplies AbstractHighLightAdView with constant vivo resource IDs for the highlight screen ad.
 * The constructor forwards the context, NativeAd2 and listener unchanged, and all behaviour comes
 * from the superclass.
 */
package ad.vivo.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.mix.screen.view.AbstractHighLightAdView;

public class VivoScreenHighLightAd extends AbstractHighLightAdView<NativeAd2> {

    public VivoScreenHighLightAd(Context context, NativeAd2 nativeAd, NativeAdListener2 loadListener) {
        super(context, nativeAd, loadListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_vivo_screen_high_light;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_vivo;
    }

    @Override
    public int getVideoLayoutResId() {
        // Video creatives inflate this shared wrap-height layout instead of the highlight layout.
        return R.layout.ad_vivo_video_height_wrap_layout;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_vv;
    }
}
