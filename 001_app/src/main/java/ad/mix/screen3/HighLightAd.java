/*
 * Renders a NativeAd2 in the AbstractHighLightAdView screen layout, adding an ad tag and a shake
 * group after the base rendering. renderContent shows ecomText when an available AdStatus carries
 * a non-empty tag. It then sets hasBonus for any non-zero slot sensitivity and reveals the shake
 * group, view and tip as click targets. register and onResume call
 * UnknownEvokeHook.setHoldInReadActivity(false) only when hasBonus is set, so renderContent must
 * run first.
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
import ad.mix.screen.view.AbstractHighLightAdView;

public class HighLightAd extends AbstractHighLightAdView<NativeAd2> {

    /**
     * Only renderContent sets this to true, for a non-zero sensitivity; nothing here resets it.
     */
    public boolean hasBonus;

    public HighLightAd(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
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
        // Each resume repeats the hold release while a bonus is flagged and resumed is true after
        // the base call.
        if (hasBonus && resumed)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public void renderContent() {
        super.renderContent();

        // A null or empty tag, or an unavailable status, leaves ecomText as the base set it.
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

        // Skips the bonus only for exactly zero; a negative value such as -2 still turns it on.
        if (nativeAd.getAdObject().getAdSlot().adContentItem.content.sensitivity == 0)
            return;
        hasBonus = true;
        shakeGroup.setVisibility(View.VISIBLE);
        shakeView.setVisibility(View.VISIBLE);
        shakeTip.setVisibility(View.VISIBLE);
        clickViews.add(shakeGroup);
        clickViews.add(shakeView);
        clickViews.add(shakeTip);
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public void register() {
        super.register();
        if (hasBonus)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }
}
