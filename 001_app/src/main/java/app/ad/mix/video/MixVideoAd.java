/*
 * Sign-in style mixed ad view for NativeAdMetrics. It supplies layout and drawable resource ids to
 * the SignInAdView base class. It restyles the logo when the view is hidden.
 */
package app.ad.mix.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import app.ad.view.mixscreen.signin.SignInAdView;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;

public class MixVideoAd extends SignInAdView<NativeAdMetrics> {

    public MixVideoAd(Context context, NativeAdMetrics nativeAd, NativeAdListener2 adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_sign_in;
    }

    /**
     * The base hide runs first. After that the logo is loaded only when a logo URL is present,
     * then anchored to the bottom-end corner, 11 dp tall with no end margin. Adjusted view bounds
     * make the width follow the image's aspect ratio under the wrap-content width.
     */
    @Override
    public void onHide() {
        super.onHide();
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoImage);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0F));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.setMarginEnd(0);
        logoImage.setLayoutParams(layoutParams);
        logoImage.setAdjustViewBounds(true);
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
