/*
 * Supplies the NativeAd2 banner holder with its fixed resource ids: the ad_mix_banner_203 layout,
 * a logo drawable and a default icon drawable, while the constructor passes context, ad and
 * listener straight to the holder.
 */
package adsdk.lib.ad.platform.ptg.config.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.MixBanner203Holder;

/**
 * Adds no state of its own, and each getter returns a constant id.
 */
public class MixBanner203Config extends MixBanner203Holder<NativeAd2> {
    public MixBanner203Config(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_mp;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }
}
