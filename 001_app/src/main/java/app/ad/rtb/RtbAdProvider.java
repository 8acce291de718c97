/*
 * Requests RTB ads over HTTP through six listener-driven entry points and hands the results back
 * to the caller's listener. Each entry point runs the same sequence. It stops with an error if no
 * device identifier is available, then derives a BidConfig from a per-entry-point type code. It
 * builds an RtbRequest through buildRequest, serializes a byte body keyed by that request's id,
 * and passes everything to AdRequestExecutor. The executor is given the response, item and adapter
 * classes to use, and it reports back through an AdHttpCallback that each entry point maps onto
 * its own listener.
 */
package app.ad.rtb;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import ad.core.callback.AdRequest;
import support.annotation.nullness.NonNullAnnotation;
import app.ad.lib.core.http.AdRequestExecutor;
import app.ad.lib.core.util.StringUtil;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.ad.provider.BaseAdProvider;
import app.ad.rtb.model.BidResponseAdapter;
import app.ad.rtb.model.RtbAdItem;
import app.bid.model.BidConfig;
import bid.request.BidRequestBuilder;
import bid.request.RtbRequest;
import feed.response.FeedBidAdapter;
import app.ad.lib.core.provider.rtb.model.insert.InsertBidAdapter;
import interstitial.response.InterstitialBidAdapter;
import reward.response.RewardBidAdapter;

/**
 * RTB广告源，接入youjing
 */
public class RtbAdProvider extends BaseAdProvider<RtbRequest> {

    /**
     * The key is handed unchanged to BaseAdProvider; this class keeps no state of its own, so
     * every request is built from the method arguments alone.
     */
    public RtbAdProvider(String key) {
        super(key);
    }

    @Override
    public void onAdShown(Context context, AdRequest apiSlot, @NonNull InsertAdLoadListener listener) {
        // This guard is shared by every entry point: without a device identifier no request is
        // built and the listener receives error code -100811 synchronously.
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Type code 4 selects the bridge config here; onAdSkipped passes the same code but parses
        // its results into FeedBidAdapter instead of InsertBidAdapter.
        BidConfig bridgeSlot = buildBridgeRequest(4, apiSlot).getBidConfig();
        RtbRequest request = buildRequest(apiSlot,bridgeSlot);
        // The body is built from the request id together with apiSlot; the same id is also passed
        // to execute below.
        RequestBody body = AdRequestExecutor.toRequestBody(BidRequestBuilder.toBytes(request.getRequestId(), apiSlot));
        // The response, item and adapter classes tell the executor how to turn the reply into
        // results; here each result arrives as an InsertBidAdapter.
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot,bridgeSlot), body, BidResponseAdapter.class, RtbAdItem.class, InsertBidAdapter.class,request.getRequestId(),apiSlot,bridgeSlot, new AdRequestExecutor.AdHttpCallback<InsertBidAdapter, BidResponseAdapter>() {
            @Override
            public void onSuccess(List<InsertBidAdapter> ads) {
                // Copying into a new ArrayList lets the list of adapter subtypes be passed where
                // the listener expects its own element type, and the executor's list itself is not
                // handed out.
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(BidResponseAdapter response, int code, String message) {
                // Only the code and message are forwarded; the response object given to onFailure
                // is not passed on to the listener.
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdClicked(Context context, AdRequest apiSlot, @NonNull NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Code 1 is also used by onAdProgress; here the results are parsed as FeedBidAdapter and
        // delivered to a native listener.
        BidConfig bridgeSlot = buildBridgeRequest(1, apiSlot).getBidConfig();
        RtbRequest request = buildRequest(apiSlot,bridgeSlot);
        RequestBody body = AdRequestExecutor.toRequestBody(BidRequestBuilder.toBytes(request.getRequestId(), apiSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot,bridgeSlot), body, BidResponseAdapter.class, RtbAdItem.class, FeedBidAdapter.class,request.getRequestId(),apiSlot,bridgeSlot, new AdRequestExecutor.AdHttpCallback<FeedBidAdapter, BidResponseAdapter>() {
            @Override
            public void onSuccess(List<FeedBidAdapter> ads) {
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(BidResponseAdapter response, int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdClosed(Context context, AdRequest apiSlot, @NonNullAnnotation NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Code 2 is used only by this entry point; apart from that code, the flow matches
        // onAdClicked.
        BidConfig bridgeSlot = buildBridgeRequest(2, apiSlot).getBidConfig();
        RtbRequest request = buildRequest(apiSlot,bridgeSlot);
        RequestBody body = AdRequestExecutor.toRequestBody(BidRequestBuilder.toBytes(request.getRequestId(), apiSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot,bridgeSlot), body, BidResponseAdapter.class, RtbAdItem.class, FeedBidAdapter.class,request.getRequestId(),apiSlot,bridgeSlot
                , new AdRequestExecutor.AdHttpCallback<FeedBidAdapter, BidResponseAdapter>() {
            @Override
            public void onSuccess(List<FeedBidAdapter> ads) {
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(BidResponseAdapter response, int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdProgress(Context context, AdRequest apiSlot, int timeOut, @NonNullAnnotation SplashAdListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // This uses code 1 as onAdClicked does, but the results are parsed as
        // InterstitialBidAdapter and delivered to a SplashAdListener.
        BidConfig bridgeSlot = buildBridgeRequest(1, apiSlot).getBidConfig();
        RtbRequest request = buildRequest(apiSlot,bridgeSlot);
        RequestBody body = AdRequestExecutor.toRequestBody(BidRequestBuilder.toBytes(request.getRequestId(), apiSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot,bridgeSlot), body, BidResponseAdapter.class, RtbAdItem.class, InterstitialBidAdapter.class,request.getRequestId(),apiSlot,bridgeSlot, new AdRequestExecutor.AdHttpCallback<InterstitialBidAdapter, BidResponseAdapter>() {
            @Override
            public void onSuccess(List<InterstitialBidAdapter> result) {
                listener.onAdLoaded(new ArrayList<>(result));
            }

            @Override
            public void onFailure(BidResponseAdapter response, int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdSkipped(Context context, AdRequest apiSlot, @NonNull NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // This uses code 4 as onAdShown does, but the results are parsed as FeedBidAdapter and
        // delivered to a native listener.
        BidConfig bridgeSlot = buildBridgeRequest(4, apiSlot).getBidConfig();
        RtbRequest request = buildRequest(apiSlot,bridgeSlot);
        RequestBody body = AdRequestExecutor.toRequestBody(BidRequestBuilder.toBytes(request.getRequestId(), apiSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot,bridgeSlot), body, BidResponseAdapter.class, RtbAdItem.class, FeedBidAdapter.class,request.getRequestId(),apiSlot,bridgeSlot, new AdRequestExecutor.AdHttpCallback<FeedBidAdapter, BidResponseAdapter>() {
            @Override
            public void onSuccess(List<FeedBidAdapter> ads) {
                listener.onAdLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onFailure(BidResponseAdapter response, int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdError(Context context, AdRequest apiSlot, @NonNull RewardAdLoadListener2 listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Code 6 appears only in this entry point, and its results are parsed as RewardBidAdapter.
        BidConfig bridgeSlot = buildBridgeRequest(6, apiSlot).getBidConfig();
        RtbRequest request = buildRequest(apiSlot,bridgeSlot);
        RequestBody body = AdRequestExecutor.toRequestBody(BidRequestBuilder.toBytes(request.getRequestId(), apiSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(apiSlot,bridgeSlot), body, BidResponseAdapter.class, RtbAdItem.class, RewardBidAdapter.class,request.getRequestId(),apiSlot,bridgeSlot, new AdRequestExecutor.AdHttpCallback<RewardBidAdapter, BidResponseAdapter>() {
            @Override
            public void onSuccess(List<RewardBidAdapter> result) {
                // This listener reports success through onLoadSuccess rather than onAdLoaded;
                // failures still go through onError.
                listener.onLoadSuccess(new ArrayList<>(result));
            }

            @Override
            public void onFailure(BidResponseAdapter response, int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public RtbRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        // The entry points read only the request id from this object; the serialized body is built
        // from apiSlot directly.
        return new RtbRequest(apiSlot, bridgeSlot);
    }

    @Override
    public boolean isLimitEnabled() {
        // Always reports that limiting is off for this source.
        return false;
    }

    @Override
    public String getBaseUrl() {
        // This is the endpoint for normal requests; the entry points obtain their URL through
        // getRequestUrl rather than calling this method directly.
        return "http://t.youjingnetwork.com/a/pb";
    }

    @Override
    public String getTestUrl() {
        // This is an alternate endpoint on a different host with the same path as getBaseUrl.
        return "http://i.youjingnetwork.com/a/pb";
    }
}
