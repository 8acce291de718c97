/*
 * Renders a NativeAd2 in the BaseScreenMixtureAd screen layout and adds a tag, a live-room button,
 * a live coupon and a shake group after the base rendering. findViews binds the extra button and
 * coupon views that renderContent later fills, so it must run first. renderContent shows the tag
 * for an available AdStatus, the live button for a customized AdProps, and the coupon when that ad
 * is also a video. A positive slot sensitivity sets hasBonus, which register and onResume use to
 * call UnknownEvokeHook.setHoldInReadActivity(false).
 */
package ad.mix.screen3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.ad.R;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import ad.info.AdStatus;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import reader.ad.hook.UnknownEvokeHook;
import app.ad.util.AdUtils;
import ad.mix.screen.view.BaseScreenMixtureAd;

public class MixtureAcrossAd extends BaseScreenMixtureAd<NativeAd2> {

    /**
     * Set only when renderContent finds a sensitivity above zero; this class never clears it.
     */
    public boolean hasBonus;
    /**
     * Live-room button and coupon views, bound in findViews and shown only for customized AdProps
     * ads.
     */
    public ViewGroup btnRoot;
    public AppCompatImageView btnLeft;
    public TextView btnText;
    public ViewGroup liveCouponRoot;
    public TextView liveCouponAmount;
    public TextView liveCouponFlag;

    public MixtureAcrossAd(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, releases the read-activity hold again if a bonus was flagged and resumed
        // is true after the base call.
        if (hasBonus && resumed)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_mixture_across;
    }

    @Override
    public void findViews() {
        super.findViews();
        // Base lookups run first; these casts assume the layout holds views of the matching types
        // under these ids.
        btnRoot = (ViewGroup) findView(R.id.ad_mix_screen_mixture_across_btn);
        btnLeft = (AppCompatImageView) findView(R.id.ad_mix_screen_mixture_across_btn_left);
        btnText = (TextView) findView(R.id.ad_mix_screen_mixture_across_btn_text);
        liveCouponRoot = (ViewGroup) findView(R.id.ad_mix_screen_mixture_across_live_coupon);
        liveCouponAmount = (TextView) findView(R.id.ad_mix_screen_mixture_across_live_coupon_amount);
        liveCouponFlag = (TextView) findView(R.id.ad_mix_screen_mixture_across_live_coupon_flag);
    }

    @Override
    public void renderContent() {
        super.renderContent();
        // Requires an AdStatus that is available with a non-empty tag before ecomText is shown.
        if (nativeAd instanceof AdStatus) {
            AdStatus status = (AdStatus) nativeAd;
            if (status.isAvailable()) {
                String tag = status.getAdTag();
                if (!TextUtils.isEmpty(tag)) {
                    ecomText.setVisibility(View.VISIBLE);
                    ecomText.setText(tag);
                }
            }
        }

        // Ads that are not AdProps skip the live button and coupon but can still get the shake
        // group below.
        if (nativeAd instanceof AdProps) {
            AdProps props = (AdProps) nativeAd;
            if (props.isCustomized()) {
                btnRoot.setVisibility(View.VISIBLE);
                // Loads the same mipmap as the image and its fallback, so a failed load still
                // shows that resource.
                YYImageUtil.loadResGifImage(getContext(), R.mipmap.yyad_srceen_ad_live, btnLeft, R.mipmap.yyad_srceen_ad_live);
                // A null or empty button text falls back to a fixed Chinese label.
                btnText.setText(TextUtils.isEmpty(nativeAd.getButtonText()) ? "去直播间" : nativeAd.getButtonText());
                clickViews.add(btnRoot);
                clickViews.add(btnLeft);
                clickViews.add(btnText);

                // The coupon appears only for customized ads that are also videos; a customized
                // non-video ad gets the button alone.
                if (props.isVideoAd()) {
                    liveCouponRoot.setVisibility(View.VISIBLE);
                    clickViews.add(liveCouponRoot);
                    // Downloadable ads hide the flag and show AdUtils.fullReduceText of
                    // getHeightLimit and getPosition; others keep the flag and show
                    // AdUtils.couponText of getPosition.
                    if (props.isDownloadable()) {
                        liveCouponFlag.setVisibility(View.GONE);
                        liveCouponAmount.setText(AdUtils.fullReduceText(props.getHeightLimit(), props.getPosition()));
                    } else {
                        liveCouponAmount.setText(AdUtils.couponText(props.getPosition()));
                    }
                }
            }
        }
        // The chained lookup needs each link non-null; only a positive value, such as 1, shows the
        // shake group, while 0 or -1 leave it as the layout defines it.
        if (nativeAd.getAdObject().getAdSlot().adContentItem.content.sensitivity > 0) {
            hasBonus = true;
            shakeGroup.setVisibility(View.VISIBLE);
            shakeView.setVisibility(View.VISIBLE);
            shakeTipText.setVisibility(View.VISIBLE);
            clickViews.add(shakeGroup);
            clickViews.add(shakeView);
            clickViews.add(shakeTipText);
        }
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public void register() {
        super.register();
        // hasBonus is true here only if renderContent ran before register.
        if (hasBonus)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }
}
