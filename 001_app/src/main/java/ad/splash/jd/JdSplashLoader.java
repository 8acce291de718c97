/*
 * Builds a JADSlot from the request's slot id, pixel size and timeout, loads a JADSplash, and maps
 * the SDK callbacks onto SplashBindable. A JdSplashAd is created only when rendering succeeds, and
 * it is kept in the splashAd field. The later exposure, click and close callbacks forward to that
 * field when it is set. Both load failure and render failure report a load failure followed by a
 * show failure for the same request.
 */
package ad.splash.jd;

import android.content.Context;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;
import com.evveza.common.util.Util;

import ad.data.splash.SplashBindable;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;

public class JdSplashLoader {
	public JdSplashAd splashAd;

	public void loadAd4(Context activity, AdRequest adSlot, CardFactory cardFactory, SplashBindable adCallback) {
		// A tolerateTime of zero or below falls back to 3000 ms; for example, 0 or -5 becomes
		// 3000, while 1500 passes through unchanged.
		int overTime = adSlot.adContentItem.content.tolerateTime;
		if (overTime <= 0)
			overTime = 3000;

		// The request size is in pixels and is converted to dp, with the status bar added to the
		// height; a 1080x2200 px request with an 80 px status bar asks for px2dp(1080) by
		// px2dp(2280).
		JADSlot slot = new JADSlot.Builder()
				.setSlotID(adSlot.adContentItem.content.slotId)
				.setSize(Util.Size.px2dp(adSlot.width), Util.Size.px2dp(adSlot.height + Util.App.getStatusBarHeight())) // 传入宽高
				.setTolerateTime(overTime)// 广告超时返回时长, 单位 ms
				.setSkipTime(5)
				.setSkipButtonHidden(false) // 是否隐藏跳过按钮
				.build();

		JADSplash splash = new JADSplash(activity, slot);

		splash.loadAd(new JADSplashListener() {
			@Override
			public void onLoadSuccess() {
			}

			/**
			 * 广告加载失败回调
			 *
			 * @param code    错误码
			 * @param message 错误信息
			 */
			@Override
			public void onLoadFailure(int code, String message) {
				// Both callbacks fire so the caller treats the slot as failed for loading and for
				// showing.
				adCallback.onLoadFailed(code, message, adSlot);
				adCallback.onShowFailed(code, message, adSlot);
			}

			@Override
			public void onRenderSuccess(View adView) {
				// Each successful render creates a new ad that replaces the field; its ecpm comes
				// from the SDK's price, and onAdReady is called before onAdLoad.
				splashAd = new JdSplashAd(splash, adSlot);
				splashAd.setAdFactory(cardFactory);
				splashAd.setAdStyle(10);
				splashAd.setMaterialType(4);
				splashAd.setBehavior(0);
				splashAd.setCp("jdsdk");
				splashAd.setAdRequestId("");
				splashAd.setEcpm(splash.getJADExtra().getPrice());
				// The rendered view is stored on the ad so that show2 can later add it to the
				// container.
				splashAd.adView4 = adView;
				adCallback.onAdReady(splashAd);
				adCallback.onAdLoad(splashAd);
			}

			@Override
			public void onRenderFailure(int code, String message) {
				adCallback.onLoadFailed(code, message, adSlot);
				adCallback.onShowFailed(code, message, adSlot);
			}

			@Override
			public void onExposure() {
				// Any exposure, click or close that arrives before a successful render is dropped,
				// because splashAd is still null at that point.
				if (splashAd != null)
					splashAd.onAdLoad();
			}

			@Override
			public void onClick() {
				if (splashAd != null)
					splashAd.onAdShow2();
			}

			@Override
			public void onClose() {
				if (splashAd != null)
					splashAd.onAdClose();
			}
		});
	}
}
