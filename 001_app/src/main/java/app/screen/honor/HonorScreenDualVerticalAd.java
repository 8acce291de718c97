/*
 * Supplies the Honor resource ids for the dual-vertical mix view: a logo mipmap from
 * getLayoutType(), a layout id from getCloseButtonId(), the screen layout from getType() and a
 * default icon as background. Construction and all behaviour are inherited unchanged from
 * AbstractDualVerticalMixView.
 */
package app.screen.honor;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.mix.screen.view.AbstractDualVerticalMixView;

public class HonorScreenDualVerticalAd extends AbstractDualVerticalMixView<NativeAd2> {

    public HonorScreenDualVerticalAd(Context context, NativeAd2 data, NativeAdListener2 listener) {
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
        return R.layout.ad_honor_screen_dual_vertical;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
