/*
 * Supplies the across-style mixture screen ad for a NativeAd2 with its layout, close-button and
 * background resource ids. bindContent relies on super.bindContent() to prepare the inherited
 * views it then changes. It sets the ad's logo and pins it at 11 dp high to the bottom-end corner.
 * For a positive order, it also shows the shake group, shake view and tip text and adds them to
 * clickableViews.
 */
package ad.mix.screen2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.BaseScreenMixtureAd;

public class ScreenMixtureAcrossAd extends BaseScreenMixtureAd<NativeAd2> {

	public ScreenMixtureAcrossAd(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {
		super(context, nativeAd, adListener);
	}

	@Override
	public int getType() {
		return R.layout.ad_mix_screen_mixture_across;
	}

	@Override
	public void bindContent() {
		super.bindContent();
		// With no ad, only the base binding is kept, since the steps below need nativeAd.
		if (nativeAd == null)
			return;
		logoImage.setImageBitmap(nativeAd.getLogoBitmap(view.getContext()));

		// The fixed 11 dp height plus adjusted bounds makes the logo's width follow its ratio, so
		// a 5:1 bitmap is about 55 dp wide.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0F));
		layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
		layoutParams.setMarginEnd(0);
		logoImage.setLayoutParams(layoutParams);
		logoImage.setAdjustViewBounds(true);

		// Here the check is greater than zero, so a zero or negative order leaves the shake views
		// hidden or as the base left them.
		if (nativeAd.getAdObject().getOrder() > 0) {
			shakeGroup.setVisibility(View.VISIBLE);
			shakeView.setVisibility(View.VISIBLE);
			shakeTipText.setVisibility(View.VISIBLE);
			clickableViews.add(shakeGroup);
			clickableViews.add(shakeView);
			clickableViews.add(shakeTipText);
		}
	}

	@Override
	public int getCloseButtonId() {
		return R.layout.ad_mix_video_height_wrap_layout;
	}

	@Override
	public int getBackgroundId() {
		return R.mipmap.yyad_icon_default;
	}

	@Override
	public int getLayoutType() {
		return 0;
	}
}
