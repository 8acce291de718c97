/*
 * Renders a NativeAd2 in the BaseScreenDualAcrossAd screen layout and adds an ad tag and a coupon
 * block after the base rendering. renderContent shows tagText for an available AdStatus with a
 * non-empty tag. For any non-zero slot sensitivity, it sets hasBonus and reveals the coupon views
 * as extra click targets. register and onResume read hasBonus to call
 * UnknownEvokeHook.setHoldInReadActivity(false), so they only act after renderContent.
 */
package ad.mix.screen3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.info.AdStatus;
import ad.data.model.NativeAd2;
import reader.ad.hook.UnknownEvokeHook;
import ad.mix.screen.view.BaseScreenDualAcrossAd;

public class DualAcrossAd extends BaseScreenDualAcrossAd<NativeAd2> {

    /**
     * Becomes true once renderContent sees a non-zero sensitivity; this class never clears it.
     */
    public boolean hasBonus;

    public DualAcrossAd(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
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
        if (hasBonus && resumed)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_dual_across;
    }

    @Override
    public void renderContent() {
        super.renderContent();
        // The tag shows only when the ad implements AdStatus, is available and has a non-null,
        // non-empty tag.
        if (nativeAd instanceof AdStatus) {
            AdStatus status = (AdStatus) nativeAd;
            if (status.isAvailable()) {
                String tag = status.getAdTag();
                if (!TextUtils.isEmpty(tag)) {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(tag);
                }
            }
        }
        // Returns only on equality with zero, so a negative sensitivity such as -1 still sets
        // hasBonus and shows the coupon block.
        if (nativeAd.getAdObject().getAdSlot().adContentItem.content.sensitivity == 0)
            return;
        hasBonus = true;
        couponRoot.setVisibility(View.VISIBLE);
        couponAmount.setVisibility(View.VISIBLE);
        couponTime.setVisibility(View.VISIBLE);
        clickViews.add(couponRoot);
        clickViews.add(couponAmount);
        clickViews.add(couponTime);
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public void register() {
        super.register();
        // Takes effect only if renderContent already set hasBonus.
        if (hasBonus)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }
}
