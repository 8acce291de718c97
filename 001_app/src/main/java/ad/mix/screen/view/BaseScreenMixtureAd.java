package ad.mix.screen.view;

import android.content.Context;

import com.evveza.ad.R;
import com.evveza.common.YYScreenUtil;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;

/**
 * Base of the mixture-across screen ads: the image or video beside the title, description, icon
 * and logo. Binding is that of the dual-across ads, on this layout's views.
 */
public abstract class BaseScreenMixtureAd<T extends NativeAd2> extends BaseScreenDualAcrossAd<T> {

    public BaseScreenMixtureAd(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void onShow() {
        rootLayout = findView(R.id.ad_mix_screen_mixture_across_root);
        clickCover = findView(R.id.ad_mix_screen_mixture_across_click_cover);
        adImage = findView(R.id.ad_mix_screen_mixture_across_image);
        videoStub = findView(R.id.ad_mix_screen_mixture_across_video_stub);
        titleText = findView(R.id.ad_mix_screen_mixture_across_title);
        descText = findView(R.id.ad_mix_screen_mixture_across_desc);
        ecomText = findView(R.id.ad_mix_screen_mixture_across_ecom);
        iconImage = findView(R.id.ad_mix_screen_mixture_across_icon);
        logoImage = findView(R.id.ad_mix_screen_mixture_across_logo);
        shakeGroup = findView(R.id.ad_mix_screen_mixture_across_shake_group);
        shakeView = findView(R.id.ad_mix_screen_mixture_across_shake_view);
        shakeTipText = findView(R.id.ad_mix_screen_mixture_across_shake_tip);
        tagText = findView(R.id.ad_mix_screen_mixture_across_tag);
        couponRoot = findView(R.id.ad_mix_screen_mixture_across_live_coupon);
        couponAmount = findView(R.id.ad_mix_screen_mixture_across_live_coupon_amount);
        buttonContainer = findView(R.id.ad_mix_screen_mixture_across_btn);
        closeButton = findView(R.id.ad_mix_screen_mixture_across_close);
        setAliases();
    }

    /**
     * The media takes two fifths of the screen width; the text fills the rest.
     */
    @Override
    protected int getMediaWidth() {
        return YYScreenUtil.getWidth(getContext()) * 2 / 5;
    }
}
