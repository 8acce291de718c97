package ad.sdk.core.platform.gdt.view.mix;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.AbstractHighLightAdView;

/**
 * GDT native ad as the grid card: the highlight screen ad.
 */
public class GdtGridCardView extends AbstractHighLightAdView<NativeAd2> {

    public GdtGridCardView(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
