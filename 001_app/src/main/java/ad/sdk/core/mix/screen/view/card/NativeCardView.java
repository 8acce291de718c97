package ad.sdk.core.mix.screen.view.card;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.BannerNormalHolder;

/**
 * Native card (layout 418): any native ad in the normal banner layout, with the default logo and
 * icon.
 */
public class NativeCardView<T extends NativeAd2> extends BannerNormalHolder<T> {

    public NativeCardView(Context context, T nativeAd, NativeAdListener2 listener) {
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
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
