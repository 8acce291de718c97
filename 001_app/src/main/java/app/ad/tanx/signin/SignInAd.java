/*
 * Shows a Tanx native ad inside the sign-in ad view. The base class renders first; this subclass
 * then loads the logo when a URL exists, anchors the logo at the bottom-end corner and binds the
 * ad to the view. The other overrides supply the Tanx layout and placeholder resources.
 */
package app.ad.tanx.signin;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import ad.tanx.feed.TanxNativeAd;

public class SignInAd extends app.ad.view.mixscreen.signin.SignInAdView<TanxNativeAd> {

    public SignInAd(Context context, TanxNativeAd nativeAd,
                    NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_tanx_sign_in;
    }

    @Override
    public void renderContent() {
        super.renderContent();
        // Without a non-empty logo URL, no logo image is loaded.
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl()))
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoImage);

        // The logo is fixed at 11dp high with a wrapped width; adjustViewBounds sizes the width
        // from the image's aspect ratio.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0f));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logoImage.setLayoutParams(params);
        logoImage.setAdjustViewBounds(true);

        // The view from the base class must be a TanxAdView, or this cast throws
        // ClassCastException.
        nativeAd.bindAdView((TanxAdView) view);
    }

    @Override
    public int getIconPlaceholder() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLogoPlaceholder() {
        return R.mipmap.yyad_logo_com_default;
    }
}
