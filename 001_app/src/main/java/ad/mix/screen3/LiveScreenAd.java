/*
 * Renders an AdProps live-stream ad in the LiveScreenAdView screen layout. findViews adds lookups
 * for a sensor-free shake view and its tip text. renderContent uses these, together with the
 * inherited shakeGroup, to show a shake block and register it for clicks whenever the slot
 * sensitivity is non-zero, which also sets hasBonus. register and onResume then call
 * UnknownEvokeHook.setHoldInReadActivity(false) when hasBonus is set.
 */
package ad.mix.screen3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evveza.ad.R;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;

import ad.sdk.nativead.NativeAdListener2;
import ad.props.AdProps;
import reader.ad.hook.UnknownEvokeHook;
import ad.mix.screen.view.LiveScreenAdView;

public class LiveScreenAd extends LiveScreenAdView<AdProps> {

    /**
     * Bound in findViews; renderContent dereferences these, so findViews must run before it.
     */
    public ShakeViewWithoutSensor shakeView;
    public TextView shakeTip;
    public boolean hasBonus;

    public LiveScreenAd(Context context, AdProps ad, NativeAdListener2 adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getCloseButtonId() {
        // Returns 0, which no Android resource id takes, as the close button id.
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasBonus && resumed)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_live;
    }

    @Override
    public void findViews() {
        super.findViews();
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_live_shake_view);
        shakeTip = (TextView) findView(R.id.ad_mix_screen_live_shake_tip);
    }

    @Override
    public void renderContent() {
        super.renderContent();
        // Only a sensitivity of exactly 0 ends here; any other value, including a negative one,
        // enables the bonus views.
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
        // Depends on renderContent having set hasBonus before registration.
        if (hasBonus)
            UnknownEvokeHook.setHoldInReadActivity(false);
    }
}
