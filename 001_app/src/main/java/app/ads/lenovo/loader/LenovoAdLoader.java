/*
 * Provider that sends each ad load as an HTTP request to one fixed endpoint and passes the parsed
 * ads to the caller's listener. Each callback override follows the same steps: it builds a
 * BidConfig with buildBridgeRequest and a type number (1, 2 or 4), wraps that config and the
 * AdRequest in a BidRequest, encodes the request through AdDataMapper, and then calls
 * AdRequestExecutor.execute. The adapter class passed to execute must match the callback's type
 * parameter, and that type is the element type of the list the listener receives. Three public
 * counters hold the per-type request counts and are sent as reqTimes. onAdShown and onAdSkipped
 * share the type-4 counter.
 */
package app.ads.lenovo.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import com.adsdk.mediation.core.http.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import app.ad.evveza.nativead.NativeAdFactory;
import app.ad.evveza.nativead.NativeAdImpl;
import app.ad.adapter.banner.BannerAdapter;
import app.ad.adapter.feed.FeedAdapter;
import app.ad.adapter.splash.SplashAdapter;
import app.ad.bid.request.BidRequest;
import ad.core.callback.AdRequest;
import ad.core2.mapper.AdDataMapper;
import app.bid.util.DeviceInfo;
import support.annotation.nullness.NonNullAnnotation;

public class LenovoAdLoader extends BaseAdProvider<BidRequest> {

    /**
     * Passes cp to BaseAdProvider without change.
     */
    public LenovoAdLoader(String cp) {
        super(cp);
    }

    /**
     * Incremented in onAdClosed before its config is built, so the first type-2 request sends
     * reqTimes 1.
     */
    public int typeTwoRequests = 0;
    /**
     * Incremented only in onAdClicked. onAdProgress also builds type 1 requests but does not
     * change this counter.
     */
    public int typeOneRequests = 0;
    /**
     * Both onAdShown and onAdSkipped increment this counter, so the calls shown, skipped, shown
     * send reqTimes 1, 2 and 3.
     */
    public int typeFourRequests = 0;

    @Override
    public String getBaseUrl() {
        // getTestUrl returns the same string, so the destination is the same whichever of the two
        // URLs is used.
        return "https://api.lenovomm.com/ad/zui/request.do";
    }

    @Override
    public String getTestUrl() {
        return "https://api.lenovomm.com/ad/zui/request.do";
    }

    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    @Override
    public Map<String, String> buildHeaders(AdRequest apiSlot, BidConfig bridgeSlot) {
        // Builds a new map on each call with only the user-agent header. Neither argument affects
        // the result.
        Map<String, String> headers = new HashMap<>();
        headers.put("user-agent", DeviceInfo.getUserAgent());
        return headers;
    }

    @Override
    public BidRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new BidRequest(apiSlot, bridgeSlot);
    }

    @Override
    public void onAdClicked(Context context, AdRequest apiSlot, @NonNull NativeAdLoadListener listener) {
        // The counter is incremented before setReqTimes reads it, so the value sent already
        // includes this request.
        typeOneRequests += 1;
        BidConfig bridgeConfig = buildBridgeRequest(1, apiSlot).setReqTimes(typeOneRequests).build();
        BidRequest request = buildRequest(apiSlot, bridgeConfig);
        // FeedAdapter is passed both as the adapter class and as the callback's type parameter.
        // Changing one without the other would break the onSuccess signature.
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot, bridgeConfig), AdRequestExecutor.encodeParams(AdDataMapper.toMap(request)), NativeAdFactory.class, NativeAdImpl.class, FeedAdapter.class,
                request.getRequestId(), apiSlot, bridgeConfig, new AdRequestExecutor.AdHttpCallback<FeedAdapter, NativeAdFactory>() {
            @Override
            public void onSuccess(List<FeedAdapter> ads) {
                // The ads are copied into a new ArrayList, so the listener gets its own list
                // rather than the executor's.
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(NativeAdFactory dataProcess, int code, String message) {
                // Only the code and message are forwarded. The NativeAdFactory argument is
                // dropped.
                listener.onError(code, message);
            }
        });

    }

    @Override
    public void onAdShown(Context context, AdRequest apiSlot, @NonNull InsertAdLoadListener listener) {
        typeFourRequests += 1;
        BidConfig bridgeConfig = buildBridgeRequest(4, apiSlot).setReqTimes(typeFourRequests).build();
        BidRequest request = buildRequest(apiSlot, bridgeConfig);
        // Same steps as onAdClicked, but the results are built as SplashAdapter and delivered to
        // an InsertAdLoadListener.
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot, bridgeConfig), AdRequestExecutor.encodeParams(AdDataMapper.toMap(request)), NativeAdFactory.class, NativeAdImpl.class, SplashAdapter.class,
                request.getRequestId(), apiSlot, bridgeConfig, new AdRequestExecutor.AdHttpCallback<SplashAdapter, NativeAdFactory>() {
            @Override
            public void onSuccess(List<SplashAdapter> ads) {
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(NativeAdFactory dataProcess, int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdClosed(Context context, AdRequest apiSlot, @NonNullAnnotation NativeAdLoadListener listener) {
        // The type-2 path. It is the only caller that increments typeTwoRequests.
        typeTwoRequests += 1;
        BidConfig bridgeConfig = buildBridgeRequest(2, apiSlot).setReqTimes(typeTwoRequests).build();
        BidRequest request = buildRequest(apiSlot, bridgeConfig);
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot, bridgeConfig), AdRequestExecutor.encodeParams(AdDataMapper.toMap(request)), NativeAdFactory.class, NativeAdImpl.class, FeedAdapter.class, request.getRequestId(), apiSlot, bridgeConfig, new AdRequestExecutor.AdHttpCallback<FeedAdapter, NativeAdFactory>() {
            @Override
            public void onSuccess(List<FeedAdapter> ads) {
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(NativeAdFactory dataProcess, int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdProgress(Context context, AdRequest apiSlot, int timeOut, @NonNullAnnotation SplashAdListener listener) {
        // Uses type 1 without setReqTimes, so no request count is sent for this path. The results
        // are built as BannerAdapter and go to a SplashAdListener.
        BidConfig bridgeConfig = buildBridgeRequest(1, apiSlot).build();
        BidRequest request = buildRequest(apiSlot, bridgeConfig);
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot, bridgeConfig), AdRequestExecutor.encodeParams(AdDataMapper.toMap(request)), NativeAdFactory.class, NativeAdImpl.class, BannerAdapter.class,
                request.getRequestId(), apiSlot, bridgeConfig, new AdRequestExecutor.AdHttpCallback<BannerAdapter, NativeAdFactory>() {
            @Override
            public void onSuccess(List<BannerAdapter> ads) {
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(NativeAdFactory dataProcess, int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdSkipped(Context context, AdRequest apiSlot, @NonNull NativeAdLoadListener listener) {
        // Shares typeFourRequests with onAdShown but delivers FeedAdapter results instead of
        // SplashAdapter.
        typeFourRequests += 1;
        BidConfig bridgeConfig = buildBridgeRequest(4, apiSlot).setReqTimes(typeFourRequests).build();
        BidRequest request = buildRequest(apiSlot, bridgeConfig);
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot, bridgeConfig), AdRequestExecutor.encodeParams(AdDataMapper.toMap(request)), NativeAdFactory.class, NativeAdImpl.class, FeedAdapter.class, request.getRequestId(), apiSlot, bridgeConfig, new AdRequestExecutor.AdHttpCallback<FeedAdapter, NativeAdFactory>() {
            @Override
            public void onSuccess(List<FeedAdapter> ads) {
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(NativeAdFactory dataProcess, int code, String message) {
                listener.onError(code, message);
            }
        });
    }
}
