/*
 * Supplies the resource ids that a dual-style banner holder uses for the Honor source: a logo
 * mipmap, a layout for getType(), another layout for getCloseButtonId() and a default icon for the
 * background. All behaviour is inherited from BannerDualHolder, and these getters only choose
 * resources.
 */
package app.banner.honor;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import app.ad.banner.holder.BannerDualHolder;

public class HonorBannerDualAd extends BannerDualHolder<NativeAd2> {

    public HonorBannerDualAd(Context context, NativeAd2 data, NativeAdListener2 listener) {
        super(context, data, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_honor;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_honor_banner_dual;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
