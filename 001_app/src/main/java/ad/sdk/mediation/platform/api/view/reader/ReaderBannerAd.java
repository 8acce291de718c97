package ad.sdk.mediation.platform.api.view.reader;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.BannerNormalHolder;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;

/**
 * The cards of the mediation platform's ads in the reader that use the normal banner layout (ReaderRatingAd,
 * ReaderCountdownAd, ReaderTagAd, DspReporter, ReaderActionAd): its layout, logo, close and background.
 */
public abstract class ReaderBannerAd<T extends NativeAdMetrics> extends BannerNormalHolder<T> {

    protected ReaderBannerAd(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_normal;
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
