/*
 * Builds a portrait ad card half the screen wide. onShow looks up every child view and wires the
 * close and reward-video buttons. onHide then sizes the card, places an image or an inflated video
 * view, fills the texts and collects the views that should react to clicks. onHide reads fields
 * that only onShow assigns, so onShow must run first. setRenderListener hands contentView, the
 * video view and the collected click lists to the ad for binding.
 */
package ad.mix.screen.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.ad.R;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.manager2.AdManager;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAd2;
import app.cache.bean.FreeTimeBean;
import app.cache.AdRewardController;
import ad.store.AdKvStore;
import app.ad.util.AdUtils;

/**
 * Subclasses decide two things through getLayoutType and getBackgroundId. getLayoutType gives the
 * layout the video stub inflates, and getBackgroundId gives the logo background and the icon
 * fallback.
 */
public abstract class AbstractDualVerticalMixView <T extends NativeAd2> extends NativeAdView2<T> {

    public ViewGroup rootLayout;
    public ViewStub videoStub;
    public ViewGroup maskLayout;

    public View clickCover;
    public AppCompatImageView adImage;
    public View videoView;
    public TextView descText;
    public AppCompatImageView logoImage;
    public AppCompatImageView iconImage;
    public TextView titleText;
    public AppCompatImageView titlePendant;
    public TextView ecomText;

    public ViewGroup shakeGroup;
    public ShakeViewWithoutSensor shakeView;
    public TextView shakeTipText;

    public View closeLayout;
    public View closeButton;

    public AbstractDualVerticalMixView(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    /**
     * Closing is delegated to the ad object. The view itself hides nothing here.
     */
    private void onCloseClick(View view) {
        nativeAd.onAdClose();
    }

    /**
     * The click is logged under the same event key and source that onShow uses for the show event.
     */
    private void onRewardClick(View view) {
        nativeAd.startCountDown();
        AdManager.trackEvent("12-66-1", "click");
    }

    @Override
    public View getContainer() {
        // A ViewStub can be inflated only once, so the inflated view is cached. videoStub is
        // assigned in onShow, so this must not run before it.
        if (videoView == null) videoView = videoStub.inflate();
        return videoView;
    }

    @Override
    public void setState(int skinTheme) {

    }

    @Override
    public void onShow() {
        rootLayout = (ViewGroup) findView(R.id.ad_mix_screen_dual_vertical_root);
        clickCover = findView(R.id.ad_mix_screen_dual_vertical_click_cover);

        closeLayout = findView(R.id.ad_mix_screen_dual_vertical_close_layout);
        closeButton = findView(R.id.ad_mix_screen_dual_vertical_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // The reward-video entry is shown only when type 14 allows it and no stored record exists
        boolean siteEnabled = AdRewardController.getInstance().isSiteEnabled(14);
        // Because of the short-circuit, canShowReward is queried only when the site check passes.
        boolean canShowReward = siteEnabled && AdRewardController.getInstance().canShowReward(14);
        FreeTimeBean freeTimeBean = AdKvStore.getValidFaultTolerantRecord();
        boolean showReward = canShowReward && freeTimeBean == null;
        TextView rewardVideo = (TextView) findView(R.id.ad_mix_screen_dual_vertical_reward_video);
        rewardVideo.setVisibility(showReward ? View.VISIBLE : View.GONE);
        if (showReward) {
            // The show event is logged once per onShow call, and only when the entry is actually
            // visible.
            AdManager.trackEvent("12-66-1", "show");
        }
        // The listener is attached even when the entry is GONE. A GONE view receives no touches,
        // so it only fires while shown.
        rewardVideo.setOnClickListener(this::onRewardClick);

        adImage = (AppCompatImageView) findView(R.id.ad_mix_screen_dual_vertical_image);
        videoStub = (ViewStub) findView(R.id.ad_mix_screen_dual_vertical_video_stub);
        // The stub's layout must be chosen before getContainer inflates it, or the stub has no
        // layout to inflate.
        videoStub.setLayoutResource(getLayoutType());

        descText = (TextView) findView(R.id.ad_mix_screen_dual_vertical_desc);
        logoImage = (AppCompatImageView) findView(R.id.ad_mix_screen_dual_vertical_logo);
        iconImage = (AppCompatImageView) findView(R.id.ad_mix_screen_dual_vertical_icon);
        titleText = (TextView) findView(R.id.ad_mix_screen_dual_vertical_title);
        maskLayout = (ViewGroup) findView(R.id.ad_mix_screen_dual_vertical_mask);
        titlePendant = (AppCompatImageView) findView(R.id.ad_mix_screen_dual_vertical_title_pendant);
        ecomText = (TextView) findView(R.id.ad_mix_screen_dual_vertical_ecom);

        shakeGroup = (ViewGroup) findView(R.id.ad_mix_screen_dual_vertical_shake_group);
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_dual_vertical_shake_view);
        shakeTipText = (TextView) findView(R.id.ad_mix_screen_dual_vertical_shake_tip);
    }

    @Override
    public void onHide() {
        logoImage.setBackgroundResource(getBackgroundId());

        clickableViews.add(rootLayout);
        clickableViews.add(contentView);
        clickableViews.add(logoImage);

        // Half the screen width minus 27dp, with a 9:16 height. For example, on a 1080px screen
        // where 27dp is 81px, width is 540 - 81 = 459 and height is 459 * 16 / 9 = 816.
        // Multiplying before the integer division keeps that precision.
        width = YYScreenUtil.getWidth(getContext()) / 2 - YYUtils.dip2px(getContext(), 27.0F);
        height  = width * 16 / 9;

        clickCover.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // The LayoutParams class must match the parent's type. For any other parent type the root
        // keeps its existing params and is not resized.
        ViewGroup parent = (ViewGroup) rootLayout.getParent();
        if (parent instanceof RelativeLayout) {
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        } else if (parent instanceof FrameLayout) {
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        } else if (parent instanceof LinearLayout) {
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        } else if (parent instanceof ConstraintLayout) {
            rootLayout.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        }

        // Material type 2 uses the inflated stub view as the media. Every other type falls through
        // to the image path.
        if (nativeAd.getMaterial().getMaterialType() == 2) {
            attachViewToContainer();
            if (nativeAd.isVerticalAd()) {
                // Portrait media fills the card exactly. Otherwise the comment below applies.
                videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            } else {
                // When the ad is not portrait, the media keeps the card width, sizes its height
                // to its content and is centred within the card.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                videoView.setLayoutParams(layoutParams);
            }
            clickableViews.add(videoView);
            // The media view just placed becomes the anchor view, in either branch.
            setAnchorView(videoView);
        } else {
            if (nativeAd.isVerticalAd()) {
                adImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                adImage.setLayoutParams(layoutParams);
            }
            // Only the first image URL is loaded. With a null or empty list, adImage is left as it
            // is.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getActivityContext(), nativeAd.getImageUrls().get(0), adImage,
                        R.mipmap.yyad_default_screen);
            }
            clickableViews.add(adImage);
            setAnchorView(adImage);
        }

        // Layout 419 always shows the close button. Otherwise it shows only for ad style 1. It is
        // never hidden here, so in other cases it keeps the visibility it already had.
        if (nativeAd.getLayout() == 419) {
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getAdObject().getAdStyle() == 1) closeLayout.setVisibility(View.VISIBLE);
        }

        String desc = nativeAd.getDesc();
        String title = nativeAd.getTitle();
        // A two-element result fills the title and description. One element hides the description.
        // Any other length leaves both texts as the layout had them. The title is always
        // clickable, while the description is clickable only when it is filled.
        String[] strings = AdUtils.titleWithLegalRead(getContext(), title, desc, 0);
        clickableViews.add(titleText);
        if (strings.length == 2) {
            descText.setText(strings[1]);
            titleText.setText(strings[0]);
            clickableViews.add(descText);
        } else if (strings.length == 1) {
            descText.setVisibility(View.GONE);
            titleText.setText(strings[0]);
        }

        // Without an icon URL, the same background used for the logo fills the icon.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getActivityContext(), nativeAd.getIconUrl(), iconImage);
        } else {
            iconImage.setBackgroundResource(getBackgroundId());
        }

        clickableViews.add(iconImage);
        // clickCover was sized to the whole card above, so when shake is enabled the entire card
        // surface becomes clickable.
        if (nativeAd.getMaterial().getAdSlot().adContentItem.isShakeEnabled()) {
            clickableViews.add(clickCover);
        }
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        // contentView is the root and videoView the video view. videoView is still null unless
        // getContainer ran, as it does for image material that never inflated the stub.
        nativeAd.bindViews(contentView, videoView, null,
                clickableViews, creativeViews, directDownloadViews, listener);
    }
}
