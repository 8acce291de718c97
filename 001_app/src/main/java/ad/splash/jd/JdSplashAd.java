/*
 * Wraps a rendered JADSplash as a splash ad. JdSplashLoader stores the SDK's rendered view in
 * adView4, show2 adds that view to the container after the base show logic, and destroy releases
 * both the SDK object and the view. The count-down, show, click, pause, resume and report hooks
 * are empty, and isCountingDown returns true. Validity depends only on the time elapsed since
 * createTime.
 */
package ad.splash.jd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.splash.JADSplash;

import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class JdSplashAd extends AbstractSplashAd<JADSplash> {

	public JdSplashAd(JADSplash nativeAd, AdRequest adSlot) {
		super(nativeAd, adSlot);
	}

	@Override
	public int getSourceType() {
		return 0;
	}

	@Override
	public int getShowCount() {
		return 0;
	}

	@Override
	public void setCountDown(int price) {
	}

	@Override
	public void notifyShow() {
	}

	@Override
	public void notifyClick() {
	}

	@Override
	public boolean isCountingDown() {
		return true;
	}

	@Override
	public void stopCountDown() {
	}

	/**
	 * This field is set by JdSplashLoader on render success and cleared by destroy; while it is
	 * null, show2 adds nothing to the container.
	 */
	public View adView4;

	@Override
	public void show2(ViewGroup container, SplashAdListener listener) {
		super.show2(container, listener);
		// If no rendered view is attached, only the base show2 runs.
		if (adView4 == null)
			return;
		container.addView(adView4);
	}

	/**
	 * The comparison is strict, so an ad aged exactly 1800000 ms already counts as invalid;
	 * createTime comes from the base class.
	 */
	@Override
	public boolean isValid() {
		// cached ad stays valid for 30 minutes
		return (System.currentTimeMillis() - createTime) < 1800000L;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void destroy() {
		// Nulling nativeAd after destroying it means a second destroy call skips the SDK release;
		// clearing adView4 keeps a later show2 from adding a stale view.
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
		adView4 = null;
		super.destroy();
	}

	@Override
	public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
	}

	@Override
	public void startIntentAndFinish(Intent intent, Activity activity) {
		super.startIntentAndFinish(intent, activity);
	}
}
