/*
 * Fetches ads from one HTTP bid endpoint for BaseAdProvider. Six overridden methods each run the
 * same pipeline: get a BidConfig from the slot via buildBridgeRequest with a fixed integer, wrap
 * slot and config in a BidRequest through buildRequest, map and encode that request as the body,
 * and hand it to AdRequestExecutor with the URL and headers. Replies are parsed as ApiNativeAd
 * through ApiNativeAdParser and come back as a list of one adapter type per method, which is
 * forwarded to the caller's listener. The class holds no state of its own, and every call builds
 * its config and request afresh.
 */
package ads.wave.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ad.core.callback.AdRequest;
import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import ads.sdk.bid.core.http.AdRequestExecutor;
import ad.core2.mapper.AdDataMapper;
import app.ad.provider.BaseAdProvider;
import app.bid.request.BidRequest;
import ads.sdk.bid.core.provider.wave.response.ApiNativeAd;
import ads.sdk.bid.core.provider.wave.response.ApiNativeAdParser;
import app.bid.adapter.alpha.AlphaAdapter;
import app.bid.adapter.beta.BetaAdapter;
import app.bid.adapter.delta.DeltaAdapter;
import app.bid.adapter.gamma.GammaAdapter;

public class WaveAdAdapter extends BaseAdProvider<BidRequest> {
    /**
     * The cp string goes straight to BaseAdProvider; nothing is stored here.
     */
    public WaveAdAdapter(String cp) {
        super(cp);
    }

    /**
     * Reports false unconditionally.
     */
    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    /**
     * Returns the same endpoint string as getBaseUrl below, so editing one alone makes the two
     * differ.
     */
    @Override
    public String getTestUrl() {
        return "https://prod.wavedsp.tech/wave/get_ads";
    }

    @Override
    public String getBaseUrl() {
        return "https://prod.wavedsp.tech/wave/get_ads";
    }

    /**
     * Passes 4 to buildBridgeRequest, the same value onAdSkipped uses, and returns BetaAdapter
     * items to an InsertAdLoadListener. buildBridgeRequest must run first because its BidConfig
     * feeds both the BidRequest and the headers.
     */
    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull InsertAdLoadListener listener) {

        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        BidRequest request = buildRequest(adSlot, bidConfig);
        // The request id, slot and config travel alongside the encoded body, and BetaAdapter.class
        // fixes the element type the executor hands to onSuccess.
        AdRequestExecutor.execute (
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encode(AdDataMapper.map(request)),
                ApiNativeAdParser.class,
                ApiNativeAd.class,
                BetaAdapter.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<BetaAdapter, ApiNativeAdParser>() {
                    @Override
                    public void onSuccess(List<BetaAdapter> ads) {
                        // Copies the executor's list into a new ArrayList, so the listener gets
                        // its own list with the element type inferred from onAdLoaded's parameter.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                    @Override
                    public void onError(ApiNativeAdParser data, int code, String message) {
                        // Only code and message are passed on, and the parsed response object is
                        // not forwarded.
                        listener.onError(code, message);
                    }
                }
        );
    }

    /**
     * Same pipeline with 1 as the buildBridgeRequest argument, producing AlphaAdapter items for a
     * NativeAdLoadListener.
     */
    @Override
    public void onAdClicked(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {

        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        BidRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute (
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encode(AdDataMapper.map(request)),
                ApiNativeAdParser.class,
                ApiNativeAd.class,
                AlphaAdapter.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<AlphaAdapter, ApiNativeAdParser>() {
                    @Override
                    public void onSuccess(List<AlphaAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                    @Override
                    public void onError(ApiNativeAdParser data, int code, String message) {
                        listener.onError(code, message);
                    }
                }
        );
    }

    /**
     * Identical to onAdClicked except that buildBridgeRequest gets 2.
     */
    @Override
    public void onAdClosed(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {

        BidConfig bidConfig = buildBridgeRequest(2, adSlot).getBidConfig();
        BidRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute (
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encode(AdDataMapper.map(request)),
                ApiNativeAdParser.class,
                ApiNativeAd.class,
                AlphaAdapter.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<AlphaAdapter, ApiNativeAdParser>() {
                    @Override
                    public void onSuccess(List<AlphaAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                    @Override
                    public void onError(ApiNativeAdParser data, int code, String message) {
                        listener.onError(code, message);
                    }
                }
        );
    }

    /**
     * Uses 1 like onAdClicked, but the results are built as DeltaAdapter and delivered to a
     * SplashAdListener.
     */
    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut, @NonNull SplashAdListener listener) {

        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        BidRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute (
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encode(AdDataMapper.map(request)),
                ApiNativeAdParser.class,
                ApiNativeAd.class,
                DeltaAdapter.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<DeltaAdapter, ApiNativeAdParser>() {
                    @Override
                    public void onSuccess(List<DeltaAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                    @Override
                    public void onError(ApiNativeAdParser data, int code, String message) {
                        listener.onError(code, message);
                    }
                }
        );
    }

    /**
     * Differs from onAdClicked only in passing 4, the value onAdShown uses, while still producing
     * AlphaAdapter items.
     */
    @Override
    public void onAdSkipped(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {

        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        BidRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute (
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encode(AdDataMapper.map(request)),
                ApiNativeAdParser.class,
                ApiNativeAd.class,
                AlphaAdapter.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<AlphaAdapter, ApiNativeAdParser>() {
                    @Override
                    public void onSuccess(List<AlphaAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                    @Override
                    public void onError(ApiNativeAdParser data, int code, String message) {
                        listener.onError(code, message);
                    }
                }
        );
    }

    /**
     * Passes 6 and builds GammaAdapter items. Success goes to onLoadSuccess rather than
     * onAdLoaded, because that is the method RewardAdLoadListener2 is called with here.
     */
    @Override
    public void onAdError(Context context, AdRequest adSlot, @NonNull RewardAdLoadListener2 listener) {

        BidConfig bidConfig = buildBridgeRequest(6, adSlot).getBidConfig();
        BidRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute (
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encode(AdDataMapper.map(request)),
                ApiNativeAdParser.class,
                ApiNativeAd.class,
                GammaAdapter.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<GammaAdapter, ApiNativeAdParser>() {
                    @Override
                    public void onSuccess(List<GammaAdapter> ads) {
                        listener.onLoadSuccess(new ArrayList<>(ads));
                    }
                    @Override
                    public void onError(ApiNativeAdParser data, int code, String message) {
                        listener.onError(code, message);
                    }
                }
        );
    }

    /**
     * Each load method calls this with the slot and the BidConfig from buildBridgeRequest. It only
     * wraps the two, so the request's contents come from BidRequest's constructor.
     */
    @Override
    public BidRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new BidRequest(apiSlot, bridgeSlot);
    }
}
