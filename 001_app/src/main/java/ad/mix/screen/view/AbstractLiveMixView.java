/*
 * Builds a portrait ad card half the screen wide with a poster, an icon, a close button, a
 * reward-video entry and several AdUtils-formatted text lines. onShow looks up the views, wires
 * both buttons and inflates an optional layout into the video poster. onHide relies on those
 * fields: it sizes the poster, inserts the ad's own video view or loads the first image, fills the
 * texts and collects clickableViews. setRenderListener then binds contentView and the collected
 * lists to the ad, passing no video view because video goes straight into videoPoster.
 */
package ad.mix.screen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.ad.R;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import java.util.List;

import ad.manager2.AdManager;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import ad.data.listener.AdObjectListener;
import ad.props.AdProps;
import app.cache.bean.FreeTimeBean;
import app.cache.AdRewardController;
import ad.store.AdKvStore;
import app.ad.util.AdUtils;

public abstract class AbstractLiveMixView<T extends AdProps> extends NativeAdView2<T> {

    public View closeLayout;
    public View closeButton;

    public ImageView cpLogo;
    public ImageView iconImage;
    public FrameLayout videoPoster;
    public ImageView imgPoster;

    public TextView goodsNameText;
    public TextView sellDescText;
    public TextView authorNameText;
    public TextView viewNumbersText;
    public TextView couponText;


    public ViewGroup shakeGroup;
    public ShakeViewWithoutSensor shakeView;
    public TextView shakeTipText;

    public AbstractLiveMixView(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public View getContainer() {
        // No container is offered. For material type 2, onHide fetches the video view from the ad
        // and adds it to videoPoster directly.
        return null;
    }

    @Override
    public void setState(int skinTheme) {

    }

    private void onCloseClick(View view) {
        nativeAd.onAdClose();
    }

    /**
     * Same event key and source as the show event logged in onShow.
     */
    private void onRewardClick(View view) {
        nativeAd.startCountDown();
        AdManager.trackEvent("12-66-1", "click");
    }

    @Override
    public void onShow() {
        closeLayout = findView(R.id.ad_mix_screen_live_img_close_layout);
        closeButton = findView(R.id.ad_mix_screen_live_img_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // The reward-video entry is shown only when type 14 allows it and no stored record exists
        boolean siteEnabled = AdRewardController.getInstance().isSiteEnabled(14);
        // Short-circuits, so canShowReward is skipped when the site check fails.
        boolean canShowReward = siteEnabled && AdRewardController.getInstance().canShowReward(14);
        FreeTimeBean freeTimeBean = AdKvStore.getValidFaultTolerantRecord();
        boolean showReward = canShowReward && freeTimeBean == null;

        TextView rewardVideo = (TextView) findView(R.id.ad_mix_screen_live_img_reward_video);
        rewardVideo.setVisibility(showReward ? View.VISIBLE : View.GONE);
        if (showReward) {
            AdManager.trackEvent("12-66-1", "show");
        }
        // Attached even when hidden. A GONE view gets no touches.
        rewardVideo.setOnClickListener(this::onRewardClick);

        cpLogo = (ImageView) findView(R.id.ad_mix_screen_live_cp_logo);
        iconImage = (ImageView) findView(R.id.ad_mix_screen_live_icon);
        videoPoster = (FrameLayout) findView(R.id.ad_mix_screen_live_video_poster);
        // A layout type of 0 means no extra layout. The two-argument inflate attaches the inflated
        // views to videoPoster itself.
        if (getLayoutType() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutType(), videoPoster);
        }
        imgPoster = (ImageView) findView(R.id.ad_mix_screen_live_img_poster);
        goodsNameText = (TextView) findView(R.id.ad_mix_screen_live_goods_name);
        sellDescText = (TextView) findView(R.id.ad_mix_screen_live_sell_desc);
        authorNameText = (TextView) findView(R.id.ad_mix_screen_live_author_name);

        viewNumbersText = (TextView) findView(R.id.ad_mix_screen_live_view_numbers);
        couponText = (TextView) findView(R.id.ad_mix_screen_live_coupon);

        shakeGroup = (ViewGroup) findView(R.id.ad_mix_screen_live_shake_group);
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_live_shake_view);
        shakeTipText = (TextView) findView(R.id.ad_mix_screen_live_shake_tip);

    }

    @Override
    public void onHide() {
        // The same background id also serves as the icon fallback further down.
        cpLogo.setBackgroundResource(getBackgroundId());
        clickableViews.add(contentView);
        clickableViews.add(cpLogo);
        clickableViews.add(videoPoster);

        // Same sizing as the dual card: for a 1080px screen with 27dp = 81px, this gives 459 x
        // 816.
        width = YYScreenUtil.getWidth(getContext()) / 2 - YYUtils.dip2px(getContext(), 27.0F);
        height = width * 16 / 9;

        if (nativeAd.getMaterial().getMaterialType() == 2) {
            // Video material gives the poster frame the full card size before the video is
            // inserted.
            videoPoster.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
            View video = nativeAd.getView(getContext());
            if (video != null) {
                // The video view may still belong to another parent. Android's addView throws
                // IllegalStateException for a child that already has a parent, so it is detached
                // first.
                ViewParent parent = video.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(video);
                }
                videoPoster.addView(video);
            }
            clickableViews.add(videoPoster);
            setAnchorView(videoPoster);
        } else {
            // Image material sizes the image poster to the full card, whatever the ad's
            // orientation, and only the first URL is loaded.
            imgPoster.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
            List<String> images = nativeAd.getImageUrls();
            if (images != null && images.size() > 0) {
                YYImageUtil.loadImage(getActivityContext(), images.get(0), imgPoster,
                        R.mipmap.yyad_default_screen_vertical);
            }
            clickableViews.add(imgPoster);
            setAnchorView(imgPoster);
        }

        // As in the dual card, layout 419 always shows the close button, style 1 shows it
        // otherwise, and it is never hidden here.
        if (nativeAd.getLayout() == 419) {
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getAdObject().getAdStyle() == 1) closeLayout.setVisibility(View.VISIBLE);
        }

        // These four texts come from the ad getters exactly as they stand, and all of them are
        // registered as clickable below.
        goodsNameText.setText(nativeAd.getPackageName());
        sellDescText.setText(AdUtils.salesText(nativeAd.getWidthLimit()));
        authorNameText.setText(nativeAd.getSourceName());

        viewNumbersText.setText(AdUtils.viewersText(nativeAd.getStyleCode()));
        clickableViews.add(goodsNameText);
        clickableViews.add(sellDescText);
        clickableViews.add(authorNameText);
        clickableViews.add(viewNumbersText);

        // The coupon line is shown only for ads where isVideoAd is true. Otherwise it keeps the
        // visibility it has in the layout.
        if (nativeAd.isVideoAd()) {
            couponText.setVisibility(View.VISIBLE);
            // Downloadable ads get the full-reduction text built from two values. Others get a
            // fixed template wrapped around the coupon amount text.
            if (nativeAd.isDownloadable()) {
                couponText.setText(AdUtils.fullReduceText(nativeAd.getHeightLimit(), nativeAd.getPosition()));
            } else {
                couponText.setText(String.format("无门槛%s红包", AdUtils.couponText(nativeAd.getPosition())));
            }
            clickableViews.add(couponText);
        }

        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            // RGB_565 decoding uses 2 bytes per pixel instead of 4. The bitmap is set on iconImage
            // directly once Glide delivers it.
            Glide.with(getContext()).asBitmap().format(DecodeFormat.PREFER_RGB_565)
                    .load(nativeAd.getIconUrl()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    iconImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            // Without an icon URL, the shared background resource fills the icon.
            iconImage.setBackgroundResource(getBackgroundId());
        }
        clickableViews.add(iconImage);
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        // The second argument is null because the video view was added into videoPoster, not
        // supplied as a container.
        nativeAd.bindViews(contentView, null, null,
                clickableViews, creativeViews, directDownloadViews, listener);
    }
}
