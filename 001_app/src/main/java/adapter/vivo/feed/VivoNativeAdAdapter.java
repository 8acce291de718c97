/*
 * Sign-in style ad view that inherits everything from SignInAdView and only supplies four fixed
 * resource ids for the base view to use.
 */
package adapter.vivo.feed;

import android.content.Context;

import com.evveza.ad.R;

import app.ad.view.mixscreen.signin.SignInAdView;
import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;

public class VivoNativeAdAdapter extends SignInAdView<NativeAd2> {
    public VivoNativeAdAdapter(Context context, NativeAd2 adBean, NativeAdListener2 listener) {
        super(context, adBean, listener);
    }

    /**
     * Each getter returns a constant, so every instance uses the same resources whichever ad it
     * shows.
     */
    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_vv;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_vivo_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_vivo_sign_in;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_vivo;
    }
}
