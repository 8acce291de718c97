/*
 * Renders an image-only banner. onShow finds the inner root, banner image, logo and pendant views.
 * onHide loads the first image URL and marks the root, the holder view, the logo and the image as
 * clickable. Without a video stub or close-button layout, registerViews receives null for both the
 * video and the button view, and skin changes have no effect.
 */
package app.ad.banner.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evveza.ad.R;
import com.evveza.common.glide.YYImageUtil;

import ad.data.model.NativeAd2;
import ad.data.listener.AdObjectListener;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;

public abstract class MixBanner203Holder<T extends NativeAd2> extends NativeAdView2<T> {

    public ViewGroup innerRoot;
    public ImageView bannerImage, logoImage2, pendantImage2;

    public MixBanner203Holder(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    /**
     * Returns null because no video stub is looked up for this layout.
     */
    @Override
    public View getContainer() {
        return null;
    }

    @Override
    public int getCloseButtonId() {
        return 0;
    }

    @Override
    public void onShow() {
        innerRoot = (ViewGroup) findView(R.id.ad_mix_banner_203_inner);
        bannerImage = (ImageView) findView(R.id.ad_mix_banner_203_img);
        logoImage2 = (ImageView) findView(R.id.ad_mix_banner_203_logo);
        pendantImage2 = (ImageView) findView(R.id.ad_mix_banner_203_pendant);
    }

    @Override
    public void onHide() {
        logoImage2.setBackgroundResource(getLayoutType());
        clickableViews.add(innerRoot);
        clickableViews.add(view);
        clickableViews.add(logoImage2);
        // Without an image URL nothing is loaded, but the image view is still made clickable.
        if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
            YYImageUtil.loadImage(getContext(), nativeAd.getImageUrls().get(0), bannerImage, R.mipmap.yyad_default_screen);
        }
        clickableViews.add(bannerImage);
    }

    @Override
    public void setState(int skinTheme) {
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        // The listener is not stored in a field; it goes straight to registerViews with null video
        // and button views.
        nativeAd.registerViews(view, null, null, clickableViews, creativeViews, directDownloadViews, listener);
    }

    @Override
    public void setAnimated(boolean animation, int i) {
        super.setAnimated(animation, i);
    }
}
