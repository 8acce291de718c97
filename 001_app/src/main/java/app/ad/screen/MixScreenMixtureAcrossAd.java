/*
 * Lays out a NativeAd2 through BaseScreenMixtureAd. This class fixes the
 * ad_mix_screen_mixture_across layout, the default icon background and the shared logo and close
 * ids, and passes construction straight to the base view.
 */
package app.ad.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.mix.screen.view.BaseScreenMixtureAd;
import ad.sdk.nativead.NativeAdListener2;

/**
 * 混合广告 - 混排横排
 */
public class MixScreenMixtureAcrossAd extends BaseScreenMixtureAd<NativeAd2> {

    public MixScreenMixtureAcrossAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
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
        return R.layout.ad_mix_screen_mixture_across;
    }


    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }

    /**
     * Kept as a pass-through, so show behavior comes entirely from BaseScreenMixtureAd.
     */
    @Override
    public void show() {
        super.show();
    }
}
