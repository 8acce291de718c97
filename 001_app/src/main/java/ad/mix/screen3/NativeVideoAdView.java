/*
 * Adds a click-eye state to a live mixed-screen ad view for AdProps. When the view is hidden and
 * the ad's material type is nonzero, onHide reveals the shake widgets and adds them as clickable
 * views. Later onResume and register calls then clear the read-activity hold through
 * UnknownEvokeHook.
 */
package ad.mix.screen3;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.props.AdProps;
import ad.sdk.nativead.NativeAdListener2;
import reader.ad.hook.UnknownEvokeHook;
import ad.mix.screen.view.AbstractLiveMixView;

public class NativeVideoAdView extends AbstractLiveMixView<AdProps> {

	/**
	 * Only onHide sets this, and nothing here resets it, so every later resume or register repeats
	 * the hold release.
	 */
	public boolean clickEyeShown;

	public NativeVideoAdView(Context context, AdProps nativeAd, NativeAdListener2 listener) {
		super(context, nativeAd, listener);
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
		if (clickEyeShown && visible) {
			UnknownEvokeHook.setHoldInReadActivity(false);
		}
	}

	@Override
	public int getType() {
		return R.layout.ad_mix_screen_dual_live_vertical;
	}
	
	@Override
	public void onHide() {
		super.onHide();
		if (nativeAd.getMaterial().getMaterialType() != 0) {
			clickEyeShown = true;
			shakeGroup.setVisibility(View.VISIBLE);
			shakeView.setVisibility(View.VISIBLE);
			shakeTipText.setVisibility(View.VISIBLE);
			// Each call to onHide with a nonzero material type appends these three views again.
			clickableViews.add(shakeGroup);
			clickableViews.add(shakeView);
			clickableViews.add(shakeTipText);
		}
	}

	@Override
	public int getBackgroundId() {
		return R.mipmap.yyad_icon_csj;
	}

	@Override
	public void register() {
		super.register();
		if (clickEyeShown) {
			UnknownEvokeHook.setHoldInReadActivity(false);
		}

	}
}
