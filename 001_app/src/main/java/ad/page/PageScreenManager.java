/*
 * Requests ads for one site and hands the first usable response to a waiting listener, routing one
 * ad type to the reward-video request path. startLoad builds requests for non-skipped types and
 * sends them; onLoadSuccess buffers unblocked responses in pendingPool. stopLoad either restarts
 * loading when nothing arrived or lets dispatchFirstResponse pick, lay out and deliver one item.
 * onConfigLoaded and onError forward to the listener of a polled pool entry.
 */
package ad.page;

import android.content.Context;

import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.filter.AdFilter;
import ad.manager2.AdManager;
import ad.constant.AdErrorCodes;
import app.ad.item.AdContentItem;
import ad.manager.AdLoadRequest;
import app.ad.constants.AbsPoolManager;
import ad.fill.strategy.ChainedFillStrategy;
import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;
import ad.data.listener.view.AdItem;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.util.AdTypeNames;

public class PageScreenManager extends AbsPoolManager<AdItem> {

	public final String tag = "YYPageScreenManager";

	/**
	 * Ignores siteId; returns the buffered response count.
	 */
	@Override
	public int getRequestCount(int siteId) {
		return pendingPool.size();
	}

	/**
	 * Failures are only logged in debug mode; pool and listeners are untouched.
	 */
	@Override
	public void onLoadFailed(int errorCode, String msg, AdRequest request) {
		if (AdManager.getInstance().getConfigManager().isDebug()) {
			YYLog.logD(tag, "广告返回错误 cp: " + request.adContentItem.content.cp + " 错误码: " + errorCode
					+ " 错误信息: " + msg + " placeId: " + request.adContentItem.content.placeId + " 阶数: "
					+ request.adContentItem.content.priority + " 阶数: "
					+ request.adContentItem.content.priority + " 是否是Bidding竞价:" + request.adContentItem.isDynamicLevelValid());
		}
	}

	/**
	 * @param code 错误码
	 * @param msg  错误信息
	 */
	@Override
	public void onError(int code, String msg) {
		// After base handling, the failure goes to the entry from pollPool(true); without one
		// nothing else happens.
		super.onError(code, msg);
		Map.Entry<Integer, AdLoadRequest<AdItem>> entry = pollPool(true);
		if (null == entry) return;
		entry.getValue().listener.onLoadFailed(code, msg);
	}

	@Override
	public void onLoadSuccess(List<AdItem> items) {
		// Blocked responses are dropped; the rest are kept in arrival order for dispatch.
		for (AdItem item : items) {
			// 简单过滤
			if (AdFilter.isResponseBlocked(item)) {
				continue;
			}
			if (AdManager.getInstance().getConfigManager().isDebug()) {
				AdRequest request = item.getAdObject().getRequest();
				YYLog.logD(
						tag,
						"广告返回成功 cp: " + request.adContentItem.content.cp + " 配置代码位: " +
								item.getAdObject().getConfigPlacement() +
								" 实际请求代码位: " + item.getAdObject().getRequestPlacement() + " 阶数: " + request.adContentItem.content.priority
								+ " 阶数: " + request.adContentItem.content.priority + " 是否是Bidding竞价:" + request.adContentItem.isDynamicLevelValid()
				);
			}
			pendingPool.add(item);
		}
	}

	@Override
	public void onConfigLoaded(Context context, boolean preLoad) {
		super.onConfigLoaded(context, preLoad);
		// The config-loaded notice uses pollPool(false), unlike the other callbacks, and is
		// skipped when no entry exists.
		Map.Entry<Integer, AdLoadRequest<AdItem>> entry = pollPool(false);
		if (null == entry) return;
		// The listener gets onInit with the same context given to the base class.
		entry.getValue().listener.onInit(context);
	}

	@Override
	public void startLoad(Context context, AdRequestParams slot) {
		// Nothing is requested, and the base startLoad is not called, when the site has no items
		// or slot is null.
		List<AdContentItem> items = getAdsByOrigin(siteId);
		if (items.size() > 0 && slot != null) {
			super.startLoad(context, slot);
			List<AdRequest> requestAds = new ArrayList<>();
			for (AdContentItem item : items) {
				int requestAdType = item.content.adType;
				// Type 10 is not in this skip list, unlike 15, so it is built here and routed
				// separately below.
				if (requestAdType == 0) {
					requestAdType = 63;
				}
				// 这些广告类型不在该位置请求
				if (requestAdType == 11
						|| requestAdType == 12
						|| requestAdType == 13
						|| requestAdType == 14
						|| requestAdType == 15
						|| requestAdType == 16
						|| requestAdType == 69) continue;
				int expectedWidth = 690;
				int expectedHeight = 338;
				// The chained strategy's result is attached only while that strategy is active and
				// the item's cp equals the checked string.
				AdRequest request = buildAdRequest(item, slot, requestAdType, expectedWidth,
						expectedHeight,
						currentAdapter instanceof ChainedFillStrategy && "toutiao".equals(item.content.cp)
								? ((ChainedFillStrategy) currentAdapter).buildResult(item.content) : null)
						.setScene(0)
						.setEnableMatNotify(1)
						.build();
				// Ids are registered while building, so all are in place before the loop below
				// sends anything.
				addRequestId(request.requestId);
				requestAds.add(request);
				if (AdManager.getInstance().getConfigManager().isDebug()) {
					YYLog.logE(tag,
							" 开始请求广告 cp: " + item.content.cp + " placeId: " + item.content.placeId
									+ " 数量: " + item.content.reqCount + " 阶数: "
									+ item.content.priority + " 位置: " + item.content.siteId + " 请求数量："
									+ item.content.reqCount + " 广告类型："
									+ AdTypeNames.typeLabel(item.content.adType));
				}
			}
			for (AdRequest request : requestAds) {

				// Example: an item with adType 10 goes to requestRewardVideoAd, while one with
				// adType 0, sent as 63, goes to requestByType.
				if (request.requestAdType == 10) {
					requestRewardVideoAd(request);
				} else {
					requestByType(request);
				}

			}
		}
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		// With nothing buffered and no loaded ad, loading restarts on the current pool's slot
		// instead of dispatching.
		if (pendingPool.size() <= 0 && !isAdLoaded()) {
			if (AdManager.getInstance().getConfigManager().isDebug()) {
				YYLog.logE(tag, "当前请求阶中没有返回广告，直接请求下一阶: ");
			}
			startLoad(context, currentPool.slot);
		} else {
			dispatchFirstResponse();
		}
	}

	/**
	 * Serialized per instance. A preLoadAd entry gets nothing, so buffered ads stay for later;
	 * otherwise the item at index 0 after clearAds, pollBest and fillAds is delivered alone.
	 */
	private synchronized void dispatchFirstResponse() {
		Map.Entry<Integer, AdLoadRequest<AdItem>> entry = pollPool(true);
		if (null != entry && !entry.getValue().preLoadAd) {
			clearAds(pendingPool);
			AdItem item = (AdItem) pollBest(pendingPool);
			fillAds(pendingPool, item);
			if (pendingPool.size() > 0) {
				AdItem firstItem = pendingPool.get(0);
				// A SplashAd2 gets 408, a customized AdProps 407, and every other item 402.
				if (firstItem instanceof SplashAd2) {
					firstItem.setLayout(408);
				} else if (firstItem instanceof AdProps) {
					AdProps props = (AdProps) firstItem;
					if (props.isCustomized()) {
						firstItem.setLayout(407);
					} else {
						firstItem.setLayout(402);
					}
				} else {
					firstItem.setLayout(402);
				}
				// Removing the delivered item keeps it from being handed out again; poolLevel
				// records the entry key it answered.
				removeResponse(firstItem);
				List<AdItem> items = new ArrayList<>();
				firstItem.getAdObject().getExtra().poolLevel = entry.getKey();
				items.add(firstItem);
				entry.getValue().listener.onAdsLoaded(items);
			} else {
				// Code 20005 is sent only when isPoolsEmpty also holds.
				if (isPoolsEmpty() && entry.getValue() != null) {
					entry.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_AD_MESSAGE);
				}
			}
		}
	}

	private void removeResponse(AdItem response) {
		if (null == response) return;
		pendingPool.remove(response);
	}

	@Override
	public int getAdSourceType() {
		// Same value as getRequestCount: the buffered count.
		return pendingPool.size();
	}

	@Override
	public void release() {
		super.release();
		reset();
	}

	@Override
	public void loadAd(Context context) {
		super.loadAd(context);
	}
}
