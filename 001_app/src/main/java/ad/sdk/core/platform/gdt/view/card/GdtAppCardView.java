package ad.sdk.core.platform.gdt.view.card;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.BannerNormalHolder;

/**
 * GDT native ad as the app card: the normal banner.
 */
public class GdtAppCardView extends BannerNormalHolder<NativeAd2> {

    public GdtAppCardView(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
