/*
 * Loads an ad pool for a pool id and reports the result through a WallLoadListener. loadAds
 * rejects non-positive ids, gets an AdPoolManager from AdProviderRegistry and calls requestAd.
 * Whether that request loads or fails, prepareAd then decides from the manager's state: an error
 * when the manager is disabled or its getAdSourceType is not positive, otherwise a new
 * WallNativeAd wrapping the manager. An onShow callback is reported as a config-redirect error
 * instead.
 */
package app.wall.ad.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import ad.manager.AdLoadUtils;
import ad.manager.AdLoaderListener;
import ad.manager.AdProviderRegistry;
import ad.data.listener.view.AdItem;
import app.ad.base.AdRequestParams;
import ad.banner.assembly.AdPoolManager;
import app.wall.ad.WallErrorCodes;
import adsdk.core.ad.platform.wall.feed.model.WallNativeAd;
import ad.manager2.AdManager;

public final class WallAdRequester {

    public static void prepareAd(AdPoolManager manager, int poolId, int slotId,
                                 int countDown, int rewardDuration, @NonNull WallLoadListener listener) {
        // The disabled check comes before the count check. For example, enabled with
        // getAdSourceType 0 gives ERROR_POOL_EMPTY (1003), enabled with 3 gives a WallNativeAd,
        // and disabled gives ERROR_LOW_CAP (1002) whatever the count.
        if (!manager.isEnabled()) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
            }
            listener.onError(WallErrorCodes.ERROR_LOW_CAP, WallErrorCodes.MSG_LOW_CAP);
            return;
        }
        if (manager.getAdSourceType() > 0) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String sb = "达到下限，广告池数量: " + manager.getAdSourceType();
            }
            listener.onAdLoaded(new WallNativeAd(manager, poolId, slotId, countDown, rewardDuration));

        } else {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
            }
            listener.onError(WallErrorCodes.ERROR_POOL_EMPTY, WallErrorCodes.MSG_POOL_EMPTY);
        }
    }

    public static void loadAds(Context ctx, int poolId, int slotId, int countDown, int rewardDuration, @NonNull WallLoadListener listener) {
        // A pool id of 0 or below fails with ERROR_INVALID_POOL (1001) before any manager is
        // looked up.
        if (poolId <= 0) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
            }
            listener.onError(WallErrorCodes.ERROR_INVALID_POOL, WallErrorCodes.MSG_INVALID_POOL);
            return;
        }
        // The registry result is cast to AdPoolManager, and that same manager is used by every
        // callback below and wrapped by prepareAd.
        AdPoolManager manager = (AdPoolManager) AdProviderRegistry.getInstance().registerProvider(poolId, AdPoolManager.class);
        AdRequestParams params = new AdRequestParams.Builder()
                .setSiteId(poolId)
                .setOriginId(slotId)
                .build();
        manager.requestAd(ctx, params, false, new AdLoaderListener<AdItem>() {
            @Override
            public void onAdsLoaded(List<AdItem> responses) {
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                }
                // On a successful load the pool state, not the response list, decides the outcome.
                prepareAd(manager, poolId, slotId, countDown, rewardDuration, listener);
            }

            @Override
            public void onInit(Context context) {
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                }
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg) {
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                }
                // A failed request still goes through prepareAd, so a manager that reports a
                // positive count still yields a WallNativeAd.
                prepareAd(manager, poolId, slotId, countDown, rewardDuration, listener);
            }

            @Override
            public void onDestroy(Context context) {
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                }
            }

            @Override
            public void onShow(Context context, boolean manualLoad, boolean fetchAndNotify) {
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                }
                // This path ends with ERROR_CONFIG_REDIRECT (1000) and does not reach prepareAd.
                listener.onError(WallErrorCodes.ERROR_CONFIG_REDIRECT, WallErrorCodes.MSG_CONFIG_REDIRECT);
            }

            @Override
            public void onRefresh() {
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                }
            }

            @Override
            public boolean isLoadReady() {
                // Always reports not ready to the manager.
                return false;
            }

            @Override
            public void onLoadStart() {
                // Start and finish are forwarded to AdLoadUtils with this listener as the
                // argument.
                AdLoadUtils.notifyLoadStart(this);
            }

            @Override
            public void onLoadFinish() {
                AdLoadUtils.notifyLoadEnd(this);
            }
        });
    }
}
