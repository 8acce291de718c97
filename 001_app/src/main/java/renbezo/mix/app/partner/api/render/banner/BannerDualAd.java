/*
 * Renders the dual banner for NativeAdMetrics, taking its layout type from the price level and its
 * background id from the material kind. onHide runs the superclass first, then loads and places
 * the logo, and for some video ads reveals the shake view and makes it clickable.
 */
package renbezo.mix.app.partner.api.render.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;
import app.ad.banner.holder.BannerDualHolder;

public class BannerDualAd extends BannerDualHolder<NativeAdMetrics> {

    public BannerDualAd(Context context, NativeAdMetrics metrics, NativeAdListener2 listener) {
        super(context, metrics, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getLayoutType() {
        return metrics.getPriceLevel();
    }

    @Override
    public int getCloseButtonId() {
        // Returns a layout resource, the same video wrap layout that the normal banner and both
        // shelf ads use.
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void onHide() {
        super.onHide();
        if(!TextUtils.isEmpty(metrics.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), metrics.getLogoUrl(), logoImage);
        }
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                YYUtils.dp2px(11.0F));
        para.gravity = Gravity.END|Gravity.BOTTOM;
        para.setMarginEnd(0);
        logoImage.setLayoutParams(para);
        logoImage.setAdjustViewBounds(true);
        // This is narrower than the normal banner: a video ad whose extra sets skipVideo leaves
        // the shake view as the layout set it and keeps it out of clickViews.
        if (metrics.hasVideo() && !metrics.getAdObject().getExtra().skipVideo) {
            shakeView.setVisibility(View.VISIBLE);
            clickViews.add(shakeView);
        }
    }

    @Override
    public int getBackgroundId() {
        return metrics.getMaterialKind();
    }
}
