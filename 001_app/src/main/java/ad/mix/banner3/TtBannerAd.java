/*
 * Binds a NativeAd2 to the BannerNormal203Holder banner by supplying three resource ids: a mipmap
 * logo from getLayoutType, the ad_mix_banner_203 layout from getType and a mipmap background; all
 * other behaviour is inherited.
 */
package ad.mix.banner3;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.sdk.core.view.base.holder.banner.BannerNormal203Holder;

public class TtBannerAd extends BannerNormal203Holder<NativeAd2> {

    public TtBannerAd(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_csj;
    }
}
