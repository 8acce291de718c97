package ad.mix.screen.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.ad.R;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAd2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.util.AdUtils;

/**
 * Base of the dual-across screen ads: a wide image or video over the title, description, icon and
 * logo, with a shake block the holders may show. Holders supply the resources and add to the
 * binding through the content hooks.
 */
public abstract class BaseScreenDualAcrossAd<T extends NativeAd2> extends NativeAdView2<T> {

    public ViewGroup rootLayout;
    public View clickCover;
    public ImageView adImage;
    public ViewStub videoStub;
    public View videoView;
    public TextView titleText;
    public TextView descText;
    public TextView ecomText;
    public ImageView iconImage;
    public ImageView logoImage;
    public ViewGroup shakeGroup;
    public View shakeView;
    public TextView shakeTipText;
    public TextView tagText;
    public ViewGroup couponRoot;
    public TextView couponAmount;
    public TextView couponTime;
    public ViewGroup buttonContainer;
    public View closeButton;
    /**
     * Other names the holders use for shakeTipText and adImage.
     */
    public TextView shakeTip;
    public ImageView dualAcrossImage;
    public ImageView mixtureImage;
    public boolean exposed;

    public BaseScreenDualAcrossAd(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public View getContainer() {
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    @Override
    public void onShow() {
        rootLayout = findView(R.id.ad_mix_screen_dual_across_root);
        clickCover = findView(R.id.ad_mix_screen_dual_across_click_cover);
        adImage = findView(R.id.ad_mix_screen_dual_across_image);
        videoStub = findView(R.id.ad_mix_screen_dual_across_video_stub);
        titleText = findView(R.id.ad_mix_screen_dual_across_title);
        descText = findView(R.id.ad_mix_screen_dual_across_desc);
        ecomText = findView(R.id.ad_mix_screen_dual_across_ecom);
        iconImage = findView(R.id.ad_mix_screen_dual_across_icon);
        logoImage = findView(R.id.ad_mix_screen_dual_across_logo);
        shakeGroup = findView(R.id.ad_mix_screen_dual_across_shake_group);
        shakeView = findView(R.id.ad_mix_screen_dual_across_shake_view);
        shakeTipText = findView(R.id.ad_mix_screen_dual_across_shake_tip);
        tagText = findView(R.id.ad_mix_screen_dual_across_tag);
        couponRoot = findView(R.id.ad_mix_screen_dual_across_coupon);
        couponAmount = findView(R.id.ad_mix_screen_dual_across_coupon_amount);
        couponTime = findView(R.id.ad_mix_screen_dual_across_coupon_time);
        buttonContainer = findView(R.id.ad_mix_screen_dual_across_btn);
        closeButton = findView(R.id.ad_mix_screen_dual_across_close);
        setAliases();
    }

    protected void setAliases() {
        shakeTip = shakeTipText;
        dualAcrossImage = adImage;
        mixtureImage = adImage;
    }

    @Override
    public void initView() {
        videoStub.setLayoutResource(getCloseButtonId());
        closeButton.setOnClickListener(v -> nativeAd.onAdClose());
    }

    /**
     * Width of the image or video; it is shown at 16:9.
     */
    protected int getMediaWidth() {
        return YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(), 30);
    }

    @Override
    public void onHide() {
        width = getMediaWidth();
        height = width * 9 / 16;

        logoImage.setBackgroundResource(getLayoutType());
        clickableViews.add(rootLayout);
        clickableViews.add(view);
        clickableViews.add(logoImage);

        if (nativeAd.getAdObject().getMaterialType() == 2) {
            attachViewToContainer();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            clickableViews.add(videoView);
            setAnchorView(videoView);
        } else {
            adImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getActivityContext(), nativeAd.getImageUrls().get(0), adImage, R.mipmap.yyad_default_screen);
            }
            clickableViews.add(adImage);
            setAnchorView(adImage);
        }

        String[] strings = AdUtils.titleWithLegalRead(getContext(), nativeAd.getTitle(), nativeAd.getDesc(), 0);
        titleText.setText(strings[0]);
        clickableViews.add(titleText);
        if (strings.length == 2) {
            descText.setText(strings[1]);
            clickableViews.add(descText);
        } else {
            descText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getActivityContext(), nativeAd.getIconUrl(), iconImage);
        } else {
            iconImage.setBackgroundResource(getBackgroundId());
        }
        clickableViews.add(iconImage);
    }

    @Override
    public void setState(int skinTheme) {
        super.setState(skinTheme);
    }

    @Override
    public void register() {
        super.register();
        onExposure();
    }

    /**
     * The card is on screen: the ad is reported shown, once.
     */
    public void onExposure() {
        if (!exposed) {
            exposed = true;
            nativeAd.onAdLoad();
        }
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        nativeAd.bindViews(view, videoView, null, clickableViews, creativeViews, directDownloadViews, listener);
    }
}
