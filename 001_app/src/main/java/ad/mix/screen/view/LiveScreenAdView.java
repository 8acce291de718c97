/*
 * Builds a live-stream style native ad card. onShow looks up the child views and wires the close
 * and reward-video buttons, then onHide sizes the card from the screen and fills in the video or
 * image, live badge, icon, texts and coupon, collecting clickable views as it goes. onHide and
 * setRenderListener read the fields that onShow sets, so onShow has to run first.
 * setRenderListener hands the root view, video container, bottom button layout and the collected
 * view lists to the ad object.
 */
package ad.mix.screen.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.ad.R;
import com.evveza.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import java.util.List;

import ad.manager2.AdManager;
import ad.data.listener.AdObjectListener;
import ad.props.AdProps;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import ad.base.view.HitRegion;
import app.cache.bean.FreeTimeBean;
import app.cache.AdRewardController;
import ad.store.AdKvStore;
import app.ad.util.AdUtils;

public abstract class LiveScreenAdView<T extends AdProps> extends NativeAdView2<T> {
    private ImageView logoImage;
    private TextView goodsName;
    private TextView sellDesc;
    private ImageView iconImage;
    private TextView authorName;
    private TextView viewCount;
    private TextView actionButton;
    private ImageView coverImage;
    private ImageView markLeftImage;
    private TextView couponFlag;
    private TextView couponAmount;

    private ViewGroup bottomButtonLayout;
    private ViewGroup couponLayout;
    private FrameLayout videoContainer;
    public AdRemoveCoverView removeCoverView;
    public CardView innerCard;
    public FrameLayout shakeGroup;

    /**
     * Pixel height of the video or cover area, set in onHide as colorW * 1.786 and 0 until then.
     */
    private int videoHeight = 0;

    public LiveScreenAdView(Context context, T nativeAd, NativeAdListener2 adListener) {
        super(context, nativeAd, adListener);
    }

    private void onCloseClick(View view) {
        nativeAd.onAdClose();
    }

    /**
     * Logs a click under the same event key that onShow uses to log a show of this button.
     */
    private void onRewardClick(View view) {
        nativeAd.startCountDown();
        AdManager.trackEvent("12-66-1", "click");
    }

    @Override
    public void onShow() {
        ((TextView) findView(R.id.ad_mix_screen_live_close)).setOnClickListener(this::onCloseClick);

        // The reward button appears only when site 14 is enabled, a reward can currently be shown
        // there, and AdKvStore holds no valid fault-tolerant record. If any one of these fails,
        // the button is hidden.
        boolean adRewardEnabled = AdRewardController.getInstance().isSiteEnabled(14);
        boolean canRewardAd = adRewardEnabled && AdRewardController.getInstance().canShowReward(14);
        FreeTimeBean bean = AdKvStore.getValidFaultTolerantRecord();

        final boolean showReward = canRewardAd && bean == null;
        TextView rewardVideoView = findView(R.id.ad_mix_screen_live_reward_video);
        rewardVideoView.setVisibility(showReward ? View.VISIBLE : View.GONE);
        if (showReward) {
            AdManager.trackEvent("12-66-1", "show");
        }
        // The listener is attached even when the view is GONE. A GONE view receives no clicks, so
        // in practice it only fires when showReward was true.
        rewardVideoView.setOnClickListener(this::onRewardClick);

        logoImage = findView(R.id.ad_mix_screen_live_logo);
        goodsName = findView(R.id.ad_mix_screen_live_goods_name);
        sellDesc = findView(R.id.ad_mix_screen_live_sell_desc);
        iconImage = findView(R.id.ad_mix_screen_live_icon);
        authorName = findView(R.id.ad_mix_screen_live_author_name);
        viewCount = findView(R.id.ad_mix_screen_live_view_numbers);
        actionButton = findView(R.id.ad_mix_screen_live_button);

        bottomButtonLayout = findView(R.id.ad_mix_screen_live_bottom_btn);
        removeCoverView = findView(R.id.ad_mix_screen_live_remove);

        videoContainer = findView(R.id.ad_mix_screen_live_video);
        // When getCloseButtonId returns a non-zero id, that id is inflated as a layout straight
        // into videoContainer. Zero skips the inflation.
        if (getCloseButtonId() != 0) {
            LayoutInflater.from(getContext()).inflate(getCloseButtonId(), videoContainer);
        }

        coverImage = findView(R.id.ad_mix_screen_live_img);
        markLeftImage = findView(R.id.ad_mix_screen_live_mark_left);

        couponLayout = findView(R.id.ad_mix_screen_live_coupon);
        couponAmount = findView(R.id.ad_mix_screen_live_coupon_amount);
        couponFlag = findView(R.id.ad_mix_screen_live_coupon_flag);

        innerCard = findView(R.id.ad_mix_screen_live_inner);
        shakeGroup = findView(R.id.ad_mix_screen_live_shake_group);
    }

    @Override
    public void onHide() {
        float w = YYScreenUtil.getWidth(getContext());
        float h = YYScreenUtil.getHeight(getContext());

        int leftMargin = YYUtils.dip2px(getContext(), 80);
        int rightMargin = YYUtils.dip2px(getContext(), 120);
        // Narrow screens (width/height at most 0.5624) lose 80dp of width and wider ones lose
        // 120dp. For example, a 1080x2340 screen has a ratio of about 0.46, so the 80dp margin
        // applies; at density 3 that is 240px, giving a card width of 840px.
        int margin = (int) (w / h <= 0.5624f ? leftMargin : rightMargin);

        int colorW = (int) (w - margin);
        // The media area keeps a fixed 1:1.786 ratio. With colorW of 840, videoHeight is 1500
        // after truncation.
        videoHeight = (int) (colorW * 1.786f);

        int padding = YYUtils.dp2px(8);

        int regionW = YYUtils.dp2px(136);
        int regionH = YYUtils.dp2px(20);

        // The region spans x from colorW - padding - regionW to colorW - padding and y from
        // padding to padding + regionH, so it sits 8dp in from the card's top-right. At density 3
        // with colorW 840, that is x 408 to 816 and y 24 to 84.
        addHitRegion(new HitRegion(1, colorW - padding - regionW, padding, colorW - padding, padding + regionH));
        // 1.包裹视频的布局
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) view.getLayoutParams();
        flp.width = colorW;
        // -2 is WRAP_CONTENT, so the card width is fixed to colorW while its height follows its
        // children.
        flp.height = -2;
        flp.gravity = Gravity.CENTER;
        view.setLayoutParams(flp);

        logoImage.setBackgroundResource(getLayoutType());
        // clickableViews only grows here. Each call to onHide adds the same views again.
        clickableViews.add(view);
        clickableViews.add(innerCard);
        clickableViews.add(logoImage);

        // 2.填充视频和封面
        // 视频样式
        ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(colorW, videoHeight);
        // Material type 2 takes the video path. Any other type is treated as an image, and the
        // matching view becomes the anchor and a click target.
        if (nativeAd.getMaterial().getMaterialType() == 2) {
            videoContainer.setLayoutParams(clp);
            View mediaView = nativeAd.getView(getContext());
            // If the ad returns no media view, the container stays empty but is still registered
            // as clickable and as the anchor.
            if (mediaView != null) {
                videoContainer.addView(mediaView);
            }
            clickableViews.add(videoContainer);
            setAnchorView(videoContainer);
        } else { // 图片样式
            coverImage.setLayoutParams(clp);
            List<String> list = nativeAd.getImageUrls();
            // Only the first URL is used. With a null or empty list no load is started, so
            // coverImage keeps whatever its layout gives it.
            if (list != null && list.size() > 0) {
                YYImageUtil.loadImage(getActivityContext(), list.get(0), coverImage, R.mipmap.yyad_default_screen_vertical);
            }
            clickableViews.add(coverImage);
            setAnchorView(coverImage);
        }

        // 3.直播标记和动图
        YYImageUtil.loadResGifImage(getContext(), R.mipmap.yyad_srceen_ad_live, markLeftImage, R.mipmap.yyad_srceen_ad_live);
        YYImageUtil.loadImage(getActivityContext(), nativeAd.getIconUrl(), iconImage, R.mipmap.yyad_icon_default);

        // 商品
        viewCount.setText(AdUtils.viewersText(nativeAd.getStyleCode()));
        authorName.setText(nativeAd.getSourceName());
        sellDesc.setText(AdUtils.salesText(nativeAd.getWidthLimit()));

        goodsName.setText(nativeAd.getPackageName());
        clickableViews.add(viewCount);
        clickableViews.add(authorName);
        clickableViews.add(sellDesc);
        clickableViews.add(goodsName);

        String buttonText = nativeAd.getButtonText();
        // TextUtils.isEmpty is true for null as well as "", so both fall back to the fixed label.
        buttonText = TextUtils.isEmpty(buttonText) ? "去直播间" : buttonText;
        actionButton.setText(buttonText);
        clickableViews.add(actionButton);

        boolean isVideoCard = nativeAd.isVideoAd();
        // The coupon row appears only for video-flagged ads. It shows a full-reduction text when
        // the ad is downloadable and a plain coupon text otherwise.
        if (isVideoCard) {
            couponLayout.setVisibility(View.VISIBLE);
            clickableViews.add(couponLayout);
            if (nativeAd.isDownloadable()) {
                // The flag is hidden only in the full-reduction case. For plain coupons it keeps
                // its layout visibility.
                couponFlag.setVisibility(View.GONE);
                String amount = AdUtils.fullReduceText(nativeAd.getHeightLimit(), nativeAd.getPosition());
                couponAmount.setText(amount);
            } else {
                String couponText = AdUtils.couponText(nativeAd.getPosition());
                couponAmount.setText(couponText);
            }
        }
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        // videoContainer and bottomButtonLayout come from onShow, and the view lists come from
        // onHide, so both must have run before this call.
        nativeAd.bindViews(view, videoContainer, bottomButtonLayout, clickableViews, creativeViews, directDownloadViews, listener);
    }

    @Override
    public void setState(int state) {

    }

    @Override
    public View getContainer() {
        // The media view is put into videoContainer directly in onHide, so no container is offered
        // to the caller.
        return null;
    }

    @Override
    public void setAnimated(boolean animated, int delayTime) {
        super.setAnimated(animated, delayTime);
    }
}
