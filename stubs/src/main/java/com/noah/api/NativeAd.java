// Stand-in for Noah's native ad: serves one plain ad for the slot and reports shows and clicks on the views it is given.
package com.noah.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.noah.common.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final String slotId;
    private final NativeAssets assets;
    private final AdListener listener;
    private boolean shown;
    private boolean destroyed;
    private int winPrice;
    private int lossReason;

    NativeAd(String slotId, AdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
        this.assets = new NativeAssets("Noah ad " + slotId);
    }

    public static void getAd(Activity activity, final String slotId, RequestInfo info, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                listener.onAdError(new AdError(AdError.INVALID_REQUEST, "slot id is empty"));
                return;
            }
            NativeAd ad = new NativeAd(slotId, listener);
            listener.onAdLoaded(ad);
            listener.onAdLoaded(Collections.singletonList(ad));
        });
    }

    public NativeAssets getAdAssets() {
        return assets;
    }

    public String getAdId() {
        return slotId + "-" + System.identityHashCode(this);
    }

    public void fetchDownloadApkInfo(DownloadApkInfoCallback callback) {
        callback.onResult(null);
    }

    public void registerViewForInteraction(NativeAdView adView, List<View> clickViews, List<View> creativeViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed) {
                        listener.onAdClicked(this);
                    }
                });
            }
        }
        if (adView != null) {
            adView.whenAttached(this::onShown);
        }
    }

    void onShown() {
        if (!shown && !destroyed) {
            shown = true;
            listener.onAdShown(this);
        }
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason) {
        winPrice = price;
        lossReason = reason;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface DownloadApkInfoCallback {
        void onResult(DownloadApkInfo info);
    }

    public interface AdListener {
        void onAdLoaded(NativeAd ad);

        void onAdLoaded(List<NativeAd> ads);

        void onAdError(AdError error);

        void onAdShown(NativeAd ad);

        void onAdClicked(NativeAd ad);

        void onAdClosed(NativeAd ad);

        void onDownloadStatusChanged(NativeAd ad, int status);

        void onAdEvent(NativeAd ad, int event, Object data);
    }

    public static class NativeAssets {
        private final String title;
        private final long createTime = System.currentTimeMillis();

        NativeAssets(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return "";
        }

        public String getCallToAction() {
            return "";
        }

        public Image getIcon() {
            return null;
        }

        public Image getCover() {
            return new Image("", 0, 0);
        }

        public List<Image> getCovers() {
            List<Image> covers = new ArrayList<>();
            covers.add(getCover());
            return covers;
        }

        public double getPrice() {
            return 0;
        }

        public boolean isValid() {
            return System.currentTimeMillis() < getExpiredTime();
        }

        public boolean isAppAd() {
            return false;
        }

        /** 1 is an image creative. */
        public int getCreateType() {
            return 1;
        }

        public long getExpiredTime() {
            return createTime + 45 * 60 * 1000L;
        }
    }
}
