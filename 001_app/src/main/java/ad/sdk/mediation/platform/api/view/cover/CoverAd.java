package ad.sdk.mediation.platform.api.view.cover;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.BaseScreenDualAcrossAd;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;

/**
 * Cover card of the mediation platform's ads: the dual-across screen ad.
 */
public class CoverAd extends BaseScreenDualAcrossAd<NativeAdMetrics> {

    public CoverAd(Context context, NativeAdMetrics nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_dual_across;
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
