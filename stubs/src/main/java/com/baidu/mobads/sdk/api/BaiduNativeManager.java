// Stand-in for the Baidu (mobads) ad SDK's BaiduNativeManager loader: serves plain native ads for the place id, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String placeId;
    private final boolean cacheVideo;
    private final int timeout;
    private boolean cacheVideoOnlyWifi;
    private int bidFloor;

    public BaiduNativeManager(Context context, String placeId, boolean cacheVideo, int timeout) {
        this.context = context;
        this.placeId = placeId;
        this.cacheVideo = cacheVideo;
        this.timeout = timeout;
    }

    public void setCacheVideoOnlyWifi(boolean onlyWifi) {
        cacheVideoOnlyWifi = onlyWifi;
    }

    public void setBidFloor(int floor) {
        bidFloor = floor;
    }

    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        load(params, listener);
    }

    public void loadPortraitVideoAd(RequestParameters params, PortraitVideoAdListener listener) {
        load(params, listener);
    }

    private void load(final RequestParameters params, final FeedAdListener listener) {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                PlainAdSupport support = new PlainAdSupport(placeId);
                if (!support.hasPlaceId()) {
                    listener.onNativeFail(PlainAdSupport.ERROR_NO_PLACE_ID, "empty place id");
                    return;
                }
                support.bidFloor = bidFloor;
                support.markLoaded();
                int width = params == null ? 0 : params.getWidth();
                int height = params == null ? 0 : params.getHeight();
                List<NativeResponse> ads = new ArrayList<>();
                ads.add(new XAdNativeResponse(context, support, 0, width, height));
                listener.onNativeLoad(ads);
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface PortraitVideoAdListener extends FeedAdListener {
        void onAdClick();
    }
}
