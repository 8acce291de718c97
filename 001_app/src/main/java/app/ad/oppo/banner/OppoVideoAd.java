/*
 * Plugs an OPPO ad into the dual banner holder by naming its resources: the OPPO icon for the
 * background, the OPPO logo through getLayoutType, the wrap-height video layout through
 * getCloseButtonId and the dual banner layout through getType.
 */
package app.ad.oppo.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import app.ad.banner.holder.BannerDualHolder;

public class OppoVideoAd extends BannerDualHolder<NativeAd2> {

    public OppoVideoAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_oppo;
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_oppo_banner_dual;
    }
}
