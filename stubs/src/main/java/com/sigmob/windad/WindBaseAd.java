// Stand-in for Sigmob's loaded-ad base: a load answers on the main thread, a show opens the SDK's ad page.
package com.sigmob.windad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.sdk.base.common.PortraitAdActivity;

import java.util.Map;

public abstract class WindBaseAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final WindAdRequest request;
    private int bidFloor;
    private int bidEcpm;
    private String currency = "CNY";
    private long createTime;
    private boolean ready;
    private Map<String, Object> winInfo;
    private Map<String, Object> lossInfo;

    protected WindBaseAd(WindAdRequest request) {
        this.request = request;
    }

    protected abstract void onLoaded(String placementId);

    protected abstract void onLoadFailed(WindAdError error, String placementId);

    public void loadAd() {
        final String placementId = request == null ? null : request.getPlacementId();
        MAIN.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                onLoadFailed(new WindAdError(WindAdError.ERROR_PLACEMENT_EMPTY, "placement id is empty"), placementId);
                return;
            }
            createTime = System.currentTimeMillis();
            ready = true;
            onLoaded(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    protected boolean openPage(Class<? extends PortraitAdActivity> page, PortraitAdActivity.Callback callback) {
        Context context = WindAds.sharedAds().getContext();
        if (!ready || context == null) {
            return false;
        }
        ready = false;
        PortraitAdActivity.start(context, page, "Sigmob " + request.getPlacementId(), callback);
        return true;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /** The price of the loaded ad: the floor it was asked for. */
    public String getEcpm() {
        return String.valueOf(bidFloor);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        winInfo = info;
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        lossInfo = info;
    }

    public void destroy() {
        ready = false;
    }
}
