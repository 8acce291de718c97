/*
 * Configures the normal banner holder for a NativeAd2 with the ad_mix_banner_normal layout and the
 * default icon background. The constructor passes the ad and its show listener straight to
 * BannerNormalHolder.
 */
package app.ad.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.banner.holder.BannerNormalHolder;
import ad.sdk.nativead.NativeAdListener2;

public class MixBannerNormalAd extends BannerNormalHolder<NativeAd2> {

    public MixBannerNormalAd(Context context, NativeAd2 nativeAd, NativeAdListener2 mixAdShowListener) {
        super(context, nativeAd, mixAdShowListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bz;
    }

    /**
     * Returns a layout id, the same one every class in this set that overrides this method uses.
     */
    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
