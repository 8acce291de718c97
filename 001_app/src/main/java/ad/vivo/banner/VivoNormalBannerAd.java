/*
 * Binds a NativeAd2 to BannerNormalHolder by returning constant layout, icon, video-layout and
 * logo IDs. The constructor only forwards the context, ad and listener, so all view work happens
 * in the superclass.
 */
package ad.vivo.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import app.ad.banner.holder.BannerNormalHolder;

public class VivoNormalBannerAd extends BannerNormalHolder<NativeAd2> {

    public VivoNormalBannerAd(Context context, NativeAd2 nativeAd, NativeAdListener2 loadListener) {
        super(context, nativeAd, loadListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_vivo_banner_normal;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_vivo;
    }

    @Override
    public int getVideoLayoutResId() {
        // This separate layout is handed to the superclass for video creatives, apart from the
        // banner layout above.
        return R.layout.ad_vivo_video_height_wrap_layout;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_vv;
    }
}
