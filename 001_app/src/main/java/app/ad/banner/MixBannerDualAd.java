/*
 * Supplies the resources that the generic dual banner holder needs to render a NativeAd2: the
 * ad_mix_banner_dual layout, a default icon as background, and the logo and close resource ids
 * shared by the other mix ads.
 */
package app.ad.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.banner.holder.BannerDualHolder;
import ad.sdk.nativead.NativeAdListener2;

public class MixBannerDualAd extends BannerDualHolder<NativeAd2> {

    public MixBannerDualAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bz;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
    }

    /**
     * Adds nothing to the holder's own hide handling.
     */
    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
