/*
 * Gives BannerNormalHolder the resources for rendering a NativeAd2: the shared logo and default
 * icon mipmaps, the wrap-height video layout and the ad_mix_banner_normal layout, while the holder
 * does all binding and event handling.
 */
package ad.render.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.BannerNormalHolder;

public class BannerNormalAd extends BannerNormalHolder<NativeAd2> {
    public BannerNormalAd(Context context, NativeAd2 data, NativeAdListener2 adListener) {
        super(context, data, adListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_qtt;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }
}
