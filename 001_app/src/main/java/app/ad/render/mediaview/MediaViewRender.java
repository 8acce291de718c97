/*
 * Sign-in ad view over a NativeAdProvider: it returns fixed resource ids to SignInAdView and, when
 * hidden, hands the provider's native ad to the content view if that view is a MediaView.
 */
package app.ad.render.mediaview;

import android.content.Context;
import android.view.View;

import com.noah.api.MediaView;
import com.evveza.ad.R;

import app.ad.huichuan.nativead.api.NativeAdProvider;
import app.ad.view.mixscreen.signin.SignInAdView;
import ad.sdk.nativead.NativeAdListener2;

public class MediaViewRender extends SignInAdView<NativeAdProvider> {
    public MediaViewRender(Context context, NativeAdProvider nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_hc;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_sign_in;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public void onHide() {
        super.onHide();
        // This runs after the base hide. A content view of any other type is left untouched, and
        // the ad handed over is the one the NativeAdProvider wraps.
        if (contentView instanceof MediaView){
            ((MediaView) contentView).setNativeAd(nativeAd.getNativeAd());
        }
    }
}
