package ad.sdk.mediation.platform.api.view.reader;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.AbstractDualVerticalMixView;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;

/**
 * Text card of the mediation platform's ads in the reader: the dual vertical screen ad.
 */
public class ReaderTextAd extends AbstractDualVerticalMixView<NativeAdMetrics> {

    public ReaderTextAd(Context context, NativeAdMetrics nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_dual_vertical;
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
