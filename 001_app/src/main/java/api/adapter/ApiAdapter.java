/*
 * Loads ads of several formats from one HTTP endpoint and hands them to format-specific listeners.
 * Each loading method asks the inherited buildBridgeRequest for a BidConfig and wraps it with the
 * slot in an AdSlotRequest. It then gives AdRequestExecutor a signed URL, headers, a body mapped
 * from that request, and the handler, model and adapter classes that turn the response into ads.
 * On success the executor's callback copies the returned ads into a new list for the listener; on
 * failure it forwards the error code and message. The class adds no fields of its own, so the
 * loading methods can be called in any order.
 */
package api.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ad.core2.mapper.AdDataMapper;
import app.bid.model.BidConfig;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.insertad.InsertAdLoadListener;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import adlib.sdk.mediation.core.net.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import app.ad.api.request.AdSlotRequest;
import api.adapter.ad.ApiAdResponseHandler;
import api.adapter.ad.ApiNativeAd;
import api.adapter.ad.feed.FeedAd;
import ad.sdk.insertad.InsertAd;
import ad.sdk.insertad.InsertAdAdapter;
import api.adapter.ad.interstitial.InterstitialAd;
import ad.core.callback.AdRequest;
import app.url.UrlSigner;

import support.annotation.nullness.NonNullAnnotation;

public class ApiAdapter extends BaseAdProvider<AdSlotRequest> {
    public ApiAdapter(String cp) {
        super(cp);
    }

    @Override
    public AdSlotRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new AdSlotRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getBaseUrl() {
        return "https://ads.example";
    }

    @Override
    public String getTestUrl() {
        // Returns the same host as getBaseUrl.
        return "https://ads.example";
    }

    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    @Override
    public void onAdShown(Context context, AdRequest apiSlot, final @NonNull InsertAdLoadListener listener) {
        // Passes 4 to buildBridgeRequest. onAdSkipped passes the same value, onAdClicked and
        // onAdProgress pass 1, and onAdClosed passes 2.
        BidConfig bidConfig = buildBridgeRequest(4, apiSlot).getBidConfig();
        AdSlotRequest request = buildRequest(apiSlot, bidConfig);
        // The placement id is concatenated as the code query parameter before the whole URL is
        // signed, e.g. placeId 1001 gives a path ending in /api/ad/info/get?code=1001. The body is
        // the AdSlotRequest converted to a map by AdDataMapper.
        AdRequestExecutor.execute(context,
                UrlSigner.signDefaultUrl(getRequestUrl() + "/api/ad/info/get?code=" + apiSlot.placeId),
                buildHeaders(apiSlot, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.toMap(request)),
                ApiAdResponseHandler.class, ApiNativeAd.class, InsertAdAdapter.class, request.getRequestId(), apiSlot, bidConfig,
                new AdRequestExecutor.AdHttpCallback<InsertAd, ApiAdResponseHandler>() {
                    @Override
                    public void onSuccess(List<InsertAd> ads) {
                        // With InsertAdAdapter as the adapter class, results arrive as InsertAd.
                        // They are copied into a fresh ArrayList, so later changes to the
                        // executor's list do not reach the listener's list.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(ApiAdResponseHandler response, int code, String message) {
                        // The response handler object is not passed on; the listener only receives
                        // the code and message.
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdClicked(Context context, AdRequest apiSlot, final @NonNull NativeAdLoadListener listener) {
        // Same request flow as onAdShown, but with value 1 and FeedAd as the adapter and result
        // type, reported to a NativeAdLoadListener.
        BidConfig bidConfig = buildBridgeRequest(1, apiSlot).getBidConfig();
        AdSlotRequest request = buildRequest(apiSlot, bidConfig);
        AdRequestExecutor.execute(context,
                UrlSigner.signDefaultUrl(getRequestUrl() + "/api/ad/info/get?code=" + apiSlot.placeId),
                buildHeaders(apiSlot, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.toMap(request)),
                ApiAdResponseHandler.class, ApiNativeAd.class, FeedAd.class, request.getRequestId(), apiSlot, bidConfig,
                new AdRequestExecutor.AdHttpCallback<FeedAd, ApiAdResponseHandler>() {
                    @Override
                    public void onSuccess(List<FeedAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(ApiAdResponseHandler response, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdClosed(Context context, AdRequest apiSlot, final @NonNullAnnotation NativeAdLoadListener listener) {
        // Differs from onAdClicked only in passing 2 to buildBridgeRequest.
        BidConfig bidConfig = buildBridgeRequest(2, apiSlot).getBidConfig();
        AdSlotRequest request = buildRequest(apiSlot, bidConfig);
        AdRequestExecutor.execute(context,
                UrlSigner.signDefaultUrl(getRequestUrl() + "/api/ad/info/get?code=" + apiSlot.placeId),
                buildHeaders(apiSlot, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.toMap(request)),
                ApiAdResponseHandler.class, ApiNativeAd.class, FeedAd.class, request.getRequestId(), apiSlot, bidConfig,
                new AdRequestExecutor.AdHttpCallback<FeedAd, ApiAdResponseHandler>() {
                    @Override
                    public void onSuccess(List<FeedAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(ApiAdResponseHandler response, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdProgress(Context context, AdRequest apiSlot, int timeOut, final @NonNullAnnotation SplashAdListener listener) {
        // Uses InterstitialAd as the adapter and result type and reports to a SplashAdListener
        // instead of a native listener.
        BidConfig bidConfig = buildBridgeRequest(1, apiSlot).getBidConfig();
        AdSlotRequest request = buildRequest(apiSlot, bidConfig);
        AdRequestExecutor.execute(context,
                UrlSigner.signDefaultUrl(getRequestUrl() + "/api/ad/info/get?code=" + apiSlot.placeId),
                buildHeaders(apiSlot, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.toMap(request)),
                ApiAdResponseHandler.class, ApiNativeAd.class, InterstitialAd.class, request.getRequestId(), apiSlot, bidConfig,
                new AdRequestExecutor.AdHttpCallback<InterstitialAd, ApiAdResponseHandler>() {
                    @Override
                    public void onSuccess(List<InterstitialAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(ApiAdResponseHandler response, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdSkipped(Context context, AdRequest apiSlot, final @NonNull NativeAdLoadListener listener) {
        // Uses the same value 4 as onAdShown, but parses results as FeedAd for a
        // NativeAdLoadListener.
        BidConfig bidConfig = buildBridgeRequest(4, apiSlot).getBidConfig();
        AdSlotRequest request = buildRequest(apiSlot, bidConfig);
        AdRequestExecutor.execute(context,
                UrlSigner.signDefaultUrl(getRequestUrl() + "/api/ad/info/get?code=" + apiSlot.placeId),
                buildHeaders(apiSlot, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.toMap(request)),
                ApiAdResponseHandler.class, ApiNativeAd.class, FeedAd.class, request.getRequestId(), apiSlot, bidConfig,
                new AdRequestExecutor.AdHttpCallback<FeedAd, ApiAdResponseHandler>() {
                    @Override
                    public void onSuccess(List<FeedAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(ApiAdResponseHandler response, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }
}
