/*
 * Holds one wall ad backed by an ad pool manager and opens the full-screen wall activity for it.
 * fetchAd asks WallAdRequester to load more into the pool, and the destroyed and loading flags
 * keep it to one pending request. showWall installs a callback on YYAdNativeWallActivity that the
 * activity uses to pull items, ask for more, and report close, exposure and reward to an
 * AdInteractionListener. Closing the wall calls release, which drops the manager, so isAvailable
 * turns false and later fetches are ignored.
 */
package adsdk.core.ad.platform.wall.feed.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.ui.activity.wall.YYAdNativeWallActivity;

import java.util.ArrayList;
import java.util.List;

import ad.data.listener.view.AdItem;
import ad.banner.assembly.AdPoolManager;
import app.wall.ad.loader.WallAdRequester;
import app.wall.ad.loader.WallLoadListener;

public class WallNativeAd {

    /**
     * 广告池管理器
     */
    public AdPoolManager manager;
    /**
     * Set only by release; once true, fetchAd returns at once.
     */
    public boolean destroyed = false;
    public int poolId;
    public int originId;
    public int countDown;
    /**
     * True while a loadAds call is pending and cleared by either of its callbacks; getAds returns
     * an empty list while it is set.
     */
    public boolean loading = false;
    public int rewardDuration;

    public WallNativeAd(AdPoolManager manager, int poolId, int originId, int countDown, int rewardDuration) {
        this.manager = manager;
        this.poolId = poolId;
        this.originId = originId;
        this.countDown = countDown;
        this.rewardDuration = rewardDuration;
    }

    public static void fetchAdFor(WallNativeAd instance, Activity ctx) {
        instance.fetchAd(ctx);
    }

    private void fetchAd(Activity ctx) {
        // Skipping here keeps repeated requestMoreAds or getAds calls from stacking requests.
        if (destroyed || loading) {
            return;
        }
        loading = true;
        // The WallNativeAd passed to onAdLoaded is not kept; either outcome only clears the
        // loading flag.
        WallAdRequester.loadAds(ctx, poolId, originId, countDown, rewardDuration, new WallLoadListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                loading = false;
            }

            @Override
            public void onAdLoaded(@NonNull WallNativeAd ad) {
                loading = false;
            }
        });
    }

    /**
     * 广告是否可用
     */
    public boolean isAvailable() {
        if (manager == null) return false;
        // Same test prepareAd applies before building an instance: the pool must be enabled and
        // getAdSourceType must be positive.
        return manager.isEnabled() && manager.getAdSourceType() > 0;
    }

    public void release() {
        manager = null;
        destroyed = true;
    }

    public void showWall(Activity ctx, AdInteractionListener interactionListener) {
        // The callback is set before the intent is sent, so the activity can use it once it
        // starts.
        YYAdNativeWallActivity.setWallCallback(new YYAdNativeWallActivity.WallCallback() {
            @Override
            public void onAdClose() {
                // release runs before the listener hears of the close, so isAvailable is already
                // false inside its onAdClose.
                release();
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
            }

            @Override
            public void requestMoreAds(Activity ctx) {
                fetchAdFor(WallNativeAd.this, ctx);
            }

            @Override
            public int getAdCount() {
                // Reports 0 once released; otherwise it returns the manager's getAdSourceType
                // value.
                if (manager == null) {
                    return 0;
                }
                return manager.getAdSourceType();
            }

            @Override
            public void onAdExposed(View itemView) {
                if (interactionListener != null) {
                    interactionListener.onAdExposed();
                }
            }

            @Override
            public @NonNull List<AdItem> getAds(List<String> materialKeys, boolean hasMore, Activity ctx) {
                // After release or while a load is pending, the wall gets an empty list instead of
                // items.
                if (manager == null || loading) {
                    return new ArrayList<>();
                }
                // The extra fetch starts in the background; this call still returns whatever the
                // manager holds for the given keys.
                if (hasMore) {
                    fetchAdFor(WallNativeAd.this, ctx);
                }
                return manager.getItemsByKeys(materialKeys);
            }

            @Override
            public void onAdReward() {
                if (interactionListener != null) {
                    interactionListener.onAdReward();
                }
            }
        });
        // countDown and rewardDuration go to the activity as extras under those key names.
        Intent intent = new Intent(ctx, YYAdNativeWallActivity.class);
        intent.putExtra("countDown", countDown);
        intent.putExtra("rewardDuration", rewardDuration);
        ctx.startActivity(intent);
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdReward();

        void onAdExposed();
    }


}
