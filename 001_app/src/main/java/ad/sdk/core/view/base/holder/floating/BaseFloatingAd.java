package ad.sdk.core.view.base.holder.floating;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.ad.R;
import com.evveza.common.glide.YYImageUtil;

import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAd2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import ad.sdk.nativead.NativeAdListener2;

/**
 * Base of the floating icon ads (the mini card): the ad's icon, or its first image, with its
 * title, logo and a close button.
 */
public abstract class BaseFloatingAd<T extends NativeAd2> extends NativeAdView2<T> {

    public ImageView iconImage;
    public ImageView logoImage;
    public TextView titleText;
    public View closeButton;

    public BaseFloatingAd(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public View getContainer() {
        return null;
    }

    @Override
    public void onShow() {
        iconImage = findView(R.id.ad_mix_main_floating_icon);
        logoImage = findView(R.id.ad_mix_main_floating_logo);
        titleText = findView(R.id.ad_mix_main_floating_title);
        closeButton = findView(R.id.ad_mix_main_floating_close);
        closeButton.setOnClickListener(v -> nativeAd.onAdClose());
    }

    @Override
    public void onHide() {
        logoImage.setBackgroundResource(getLayoutType());
        String url = nativeAd.getIconUrl();
        if (TextUtils.isEmpty(url) && nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
            url = nativeAd.getImageUrls().get(0);
        }
        if (TextUtils.isEmpty(url)) {
            iconImage.setBackgroundResource(getBackgroundId());
        } else {
            YYImageUtil.loadImage(getActivityContext(), url, iconImage, getBackgroundId());
        }
        titleText.setText(nativeAd.getTitle());
        clickableViews.add(view);
        clickableViews.add(iconImage);
        clickableViews.add(titleText);
        setAnchorView(iconImage);
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        nativeAd.bindViews(view, null, null, clickableViews, creativeViews, directDownloadViews, listener);
    }
}
