/*
 * Binds a plain native ad to the MixBanner203Holder base only by returning resource ids: a logo
 * mipmap, the ad_mix_banner_203 layout from getType and an icon mipmap from getBackgroundId.
 */
package ad.mix.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.banner.holder.MixBanner203Holder;
import ad.sdk.nativead.NativeAdListener2;

public class BannerStyle203Ad extends MixBanner203Holder<NativeAd2> {
    public BannerStyle203Ad(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bd;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_baidu;
    }
}
