package app.ad.pdd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import ad.bid.request.BidRequest;
import ad.core.callback.AdRequest;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.thirdparty.api.net.AdRequestExecutor;
import ad.store.AdKvStore;
import app.ad.adapter.feed.FeedAdapter;
import app.ad.adapter.splash.SplashAdapter;
import app.adapter.reward.RewardAdapter;
import app.ad.pdd2.PddNativeAdData;
import app.ad.pdd2.PddNativeAdapter;
import app.ad.provider.BaseAdProvider;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.ad.sdk.api.util.DeviceUtils;
import app.bid.model.BidConfig;

/**
 * Server-to-server provider of the Pinduoduo exchange: an OpenRTB style JSON bid request per slot,
 * answered with seat bids. A missing device id fails first (-100811), then a pause after refused
 * traffic (-100810), and only then is a request sent.
 */
public class PddAdProvider extends BaseAdProvider<BidRequest> {
    private static final String TAG = "PddAdProvider";

    /**
     * System properties that point the exchange at another host, e.g. a local replacement.
     */
    public static final String URL_PROPERTY = "app.ad.pdd.url";
    public static final String TEST_URL_PROPERTY = "app.ad.pdd.test.url";
    private static final String DEFAULT_URL = "https://adx.pdd.example/openrtb/bid";
    private static final String DEFAULT_TEST_URL = "https://adx-test.pdd.example/openrtb/bid";

    /**
     * After a no-bid for invalid traffic requests pause for 30 minutes.
     */
    private static final long LIMIT_WINDOW_MILLIS = 30 * 60 * 1000L;

    public PddAdProvider(String cp) {
        super(cp);
        float percent = AdKvStore.getAdPddPercent();
        if (0f != percent) {
            this.volume = percent;
        }
    }

    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull InsertAdLoadListener listener) {
        if (!canRequest(listener)) {
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).build();
        BidRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(adSlot, bidConfig), toBody(request),
                PddNativeAdData.class, PddNativeAdapter.class, SplashAdapter.class,
                request.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<SplashAdapter, PddNativeAdData>() {
                    @Override
                    public void onSuccess(List<SplashAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PddNativeAdData response, int errCode, String errMsg) {
                        onRequestFailed(response);
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    @Override
    public void onAdClicked(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        loadNative(context, adSlot, 1, listener);
    }

    @Override
    public void onAdClosed(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        loadNative(context, adSlot, 2, listener);
    }

    @Override
    public void onAdSkipped(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        loadNative(context, adSlot, 4, listener);
    }

    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut, @NonNull SplashAdListener listener) {
        if (DeviceUtils.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        if (isRequestLimited()) {
            listener.onError(-100810, "request limit");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).build();
        BidRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(adSlot, bidConfig), toBody(request),
                PddNativeAdData.class, PddNativeAdapter.class, RewardAdapter.class,
                request.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<RewardAdapter, PddNativeAdData>() {
                    @Override
                    public void onSuccess(List<RewardAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PddNativeAdData response, int errCode, String errMsg) {
                        onRequestFailed(response);
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    private void loadNative(Context context, AdRequest adSlot, int adPanelType, final NativeAdLoadListener listener) {
        if (DeviceUtils.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        if (isRequestLimited()) {
            listener.onError(-100810, "request limit");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(adPanelType, adSlot).build();
        BidRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(adSlot, bidConfig), toBody(request),
                PddNativeAdData.class, PddNativeAdapter.class, FeedAdapter.class,
                request.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<FeedAdapter, PddNativeAdData>() {
                    @Override
                    public void onSuccess(List<FeedAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PddNativeAdData response, int errCode, String errMsg) {
                        onRequestFailed(response);
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    private boolean canRequest(InsertAdLoadListener listener) {
        if (DeviceUtils.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return false;
        }
        if (isRequestLimited()) {
            listener.onError(-100810, "request limit");
            return false;
        }
        return true;
    }

    /**
     * True while the pause set by onRequestFailed lasts.
     */
    private boolean isRequestLimited() {
        return isLimitEnabled() && !AdKvStore.isPddRequestDue();
    }

    /**
     * A no-bid for invalid traffic (any reason but a normal bid, a request error or a DSP pass)
     * pauses every load type for the limit window.
     */
    private void onRequestFailed(PddNativeAdData response) {
        if (response == null || response.data == null) {
            return;
        }
        int reason = response.getCode();
        if (reason != 0 && reason != 12 && reason != 14 && reason != 16) {
            AdKvStore.savePddLastRequestTime(System.currentTimeMillis() + LIMIT_WINDOW_MILLIS);
        }
    }

    private RequestBody toBody(BidRequest request) {
        return AdRequestExecutor.toRequestBody(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Map<String, String> buildHeaders(AdRequest apiSlot, BidConfig bridgeSlot) {
        Map<String, String> map = new HashMap<>();
        map.put("connection", "keep-alive");
        map.put("Content-Type", "application/json;charset=UTF-8");
        return map;
    }

    @Override
    public BidRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new BidRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getBaseUrl() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    @Override
    public String getTestUrl() {
        return System.getProperty(TEST_URL_PROPERTY, DEFAULT_TEST_URL);
    }

    @Override
    public boolean isLimitEnabled() {
        return true;
    }
}
