/*
 * Adapts a NativeAd2 to the high-light screen view. As in the dual-vertical view, getLayoutType
 * returns the logo mipmap, getType the high-light layout, getCloseButtonId the wrap-height video
 * layout and getBackgroundId the icon mipmap.
 */
package app.ad.huawei.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.mix.screen.view.AbstractHighLightAdView;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiScreenHighLightAd extends AbstractHighLightAdView<NativeAd2> {
    public HuaweiScreenHighLightAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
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
        return R.layout.ad_huawei_screen_high_light;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_huawei;
    }
}
