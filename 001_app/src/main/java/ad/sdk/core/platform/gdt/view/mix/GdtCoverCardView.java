package ad.sdk.core.platform.gdt.view.mix;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.BaseScreenDualAcrossAd;

/**
 * GDT native ad as the cover card: the dual across screen ad.
 */
public class GdtCoverCardView extends BaseScreenDualAcrossAd<NativeAd2> {

    public GdtCoverCardView(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_dual_across;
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
