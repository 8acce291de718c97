/*
 * The vertical counterpart of HorizontalInsertAd, built on NativeAdVerticalBase. It returns the
 * same resources and layout type 0, except for its own insert layout.
 */
package app.ad.mix.insert;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import adsdk.lib.ad.platform.base.view.nativead.NativeAdVerticalBase;

public class VerticalInsertAd extends NativeAdVerticalBase<NativeAd2> {
    public VerticalInsertAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        super(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    /**
     * This is the only value that differs from HorizontalInsertAd.
     */
    @Override
    public int getType() {
        return R.layout.ad_mix_insert_vertical_view;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLayoutType() {
        return 0;
    }
}
