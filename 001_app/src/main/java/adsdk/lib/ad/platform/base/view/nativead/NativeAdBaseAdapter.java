package adsdk.lib.ad.platform.base.view.nativead;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import java.util.List;

import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAd2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import ad.sdk.nativead.NativeAdListener2;

/**
 * Insert ad card with a landscape media area: the first image (or the ad's media view) with the
 * logo in its corner, then the title and the description. The views are added to the root of
 * the subclass's layout; getBackgroundId is the image placeholder and getLayoutType the logo.
 */
public abstract class NativeAdBaseAdapter<T extends NativeAd2> extends NativeAdView2<T> {

    public FrameLayout mediaGroup;
    public ImageView adImage, logoImage;
    public TextView titleText, descText;

    public NativeAdBaseAdapter(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    /**
     * Height of the media area as a share of its width.
     */
    public float getMediaRatio() {
        return 0.5636F;
    }

    @Override
    public View getContainer() {
        return mediaGroup;
    }

    @Override
    public void onShow() {
        Context context = getContext();
        ViewGroup root = (ViewGroup) view;
        int width = YYScreenUtil.getWidth(context) - YYUtils.dip2px(context, 30);
        mediaGroup = new FrameLayout(context);
        adImage = new ImageView(context);
        adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mediaGroup.addView(adImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        logoImage = new ImageView(context);
        mediaGroup.addView(logoImage, new FrameLayout.LayoutParams(YYUtils.dip2px(context, 28), YYUtils.dip2px(context, 14),
                Gravity.BOTTOM | Gravity.END));
        root.addView(mediaGroup, new LinearLayout.LayoutParams(width, (int) (width * getMediaRatio())));
        titleText = new TextView(context);
        titleText.setTextSize(16);
        root.addView(titleText);
        descText = new TextView(context);
        descText.setTextSize(13);
        root.addView(descText);
    }

    @Override
    public void onHide() {
        logoImage.setBackgroundResource(getLayoutType());
        titleText.setText(nativeAd.getTitle());
        descText.setText(nativeAd.getDesc());
        List<String> images = nativeAd.getImageUrls();
        if (images != null && images.size() > 0) {
            YYImageUtil.loadImage(getContext(), images.get(0), adImage, getBackgroundId());
        }
        clickableViews.add(view);
        clickableViews.add(adImage);
        clickableViews.add(titleText);
        clickableViews.add(descText);
        creativeViews.add(mediaGroup);
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        nativeAd.registerViews(view, mediaGroup, null, clickableViews, creativeViews, directDownloadViews, listener);
    }
}
