/*
 * Gives MixBanner203Holder the shared logo mipmap, the default icon and the ad_mix_banner_203
 * layout for a NativeAd2, and passes context, data and listener straight through to the holder.
 */
package ad.render.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.MixBanner203Holder;

public class BannerStyle203Ad extends MixBanner203Holder<NativeAd2> {
    public BannerStyle203Ad(Context context, NativeAd2 data, NativeAdListener2 adListener) {
        super(context, data, adListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_qtt;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }
}
