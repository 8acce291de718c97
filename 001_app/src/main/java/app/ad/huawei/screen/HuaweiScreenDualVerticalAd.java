/*
 * Adapts a NativeAd2 to the dual-vertical mixed screen view through four hooks whose names differ
 * from their values. getLayoutType returns the logo mipmap, getType the screen layout,
 * getCloseButtonId the wrap-height video layout and getBackgroundId the icon mipmap.
 */
package app.ad.huawei.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.mix.screen.view.AbstractDualVerticalMixView;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiScreenDualVerticalAd extends AbstractDualVerticalMixView<NativeAd2> {
    public HuaweiScreenDualVerticalAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_huawei_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_huawei_screen_dual_vertical;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_huawei;
    }
}
