/*
 * Gives AbstractHighLightAdView the resources to render a NativeAd2: the shared logo mipmap, the
 * wrap-height video layout, the ad_mix_screen_high_light layout and the default icon, while the
 * base class does all binding and event handling.
 */
package ad.render.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.AbstractHighLightAdView;

public class ScreenHighLightAd extends AbstractHighLightAdView<NativeAd2> {
    public ScreenHighLightAd(Context context, NativeAd2 data, NativeAdListener2 adListener) {
        super(context, data, adListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_qtt;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }
}
