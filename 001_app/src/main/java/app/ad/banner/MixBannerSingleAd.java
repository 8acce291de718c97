/*
 * Configures the 203 banner holder for a NativeAd2 with layout ad_mix_banner_203, the shared logo
 * mipmap and the default icon background. Unlike the other banners it does not override
 * getCloseButtonId, leaving that to MixBanner203Holder.
 */
package app.ad.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.banner.holder.MixBanner203Holder;
import ad.sdk.nativead.NativeAdListener2;

public class MixBannerSingleAd extends MixBanner203Holder<NativeAd2> {
    public MixBannerSingleAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bz;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
