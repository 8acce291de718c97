/*
 * Shows a sign-in style native ad with a logo, a description and either a video or a single image
 * in a 9:16 frame. onShow finds the views and gives the video ViewStub its layout, and onHide
 * fills the content and gathers click targets. The stub is inflated lazily by getContainer, and
 * the cached contentView is what setRenderListener binds as the media container.
 */
package app.ad.view.mixscreen.signin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;

abstract public class SignInAdView<T extends NativeAd2> extends NativeAdView2<T> {
    public ViewGroup rootLayout;
    public ImageView logoImage;
    public TextView descView;

    public ImageView signInImage;
    public ViewStub videoStub;
    public View contentView;

    public SignInAdView(Context context, T nativeAd, NativeAdListener2 adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public View getContainer() {
        // A ViewStub can be inflated only once, because inflate replaces the stub in its parent.
        // Caching the result lets repeated calls return the same view. videoStub must already be
        // set by onShow, or this throws a NullPointerException.
        if (contentView == null) {
            contentView = videoStub.inflate();
        }

        return contentView;
    }

    @Override
    public void onShow() {
        rootLayout = findView(R.id.ad_mix_sign_in_root);
        logoImage = findView(R.id.ad_mix_sign_in_logo);
        descView = findView(R.id.ad_mix_sign_in_desc);
        signInImage = findView(R.id.ad_mix_sign_in_image);
        videoStub = findView(R.id.ad_mix_sign_in_video_stub);
        // The layout resource has to be set before the stub is inflated, so onShow must precede
        // any getContainer call.
        videoStub.setLayoutResource(getCloseButtonId());
    }

    @Override
    public void onHide() {
        width = YYUtils.dip2px(getContext(), 240);
        // Integer math gives a 9:16 frame. At density 3, 240dp is 720px, and 720 * 16 / 9 = 1280.
        height = width * 16 / 9;

        logoImage.setBackgroundResource(getLayoutType());
        descView.setText(nativeAd.getDesc());
        clickableViews.add(view);
        clickableViews.add(rootLayout);
        clickableViews.add(logoImage);
        clickableViews.add(descView);

        // 视频样式
        if (nativeAd.getMaterial().getMaterialType() == 2) {
            attachViewToContainer();
            contentView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            clickableViews.add(contentView);
        } else {
            // 图片
            signInImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // Only the first image URL is loaded. With a null or empty list the image keeps its
            // layout default.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), (String) nativeAd.getImageUrls().get(0), signInImage, R.mipmap.yyad_default_screen);
            }
            clickableViews.add(signInImage);
        }
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        // contentView stays null until getContainer runs, which image ads never trigger here, so
        // they bind a null media container.
        nativeAd.bindViews(view, contentView, null, clickableViews, creativeViews, directDownloadViews, listener);
    }

    @Override
    public void setState(int state) {

    }

}
