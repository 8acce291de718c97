/*
 * Loads splash, native and insert ads for the id given at construction through the shared
 * AdRequestExecutor. Each load method asks the base class for a bid config using a kind code and
 * builds a UuidRequest from the ad request and that config. It then hands the headers, the
 * request, the slot class to parse into and the request id to the executor. An anonymous callback
 * passes either the parsed slot list or the error code and message on to the caller's listener.
 */
package app.ad.api;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.ad.sdk.core.net.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import app.ad.api.model.ApiAdResponse;
import app.ads.lenovo.bridge.banner.BannerBridgeSlot;
import app.ads.lenovo.bridge.interstitial.InterstitialBridgeSlot;
import app.ads.lenovo.bridge.splash.SplashBridgeSlot;
import app.ads.lenovo.request.UuidRequest;
import ad.core.callback.AdRequest;

public class ApiAdProvider extends BaseAdProvider<UuidRequest> {

    public ApiAdProvider(String cpId) {
        super(cpId);
    }

    /**
     * Both URLs are null, so nothing in this class supplies an endpoint address.
     */
    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public String getTestUrl() {
        return null;
    }

    @Override
    public boolean isLimitEnabled() {
        // Always false, so any limit check keyed on this flag passes for this provider.
        return false;
    }


    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut, @NonNull SplashAdListener listener) {
        // Kind code 1 is what splash loads hand to buildBridgeRequest, and only the resulting bid
        // config is kept from it.
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        // The same bid config feeds both the request body and the headers, so the two stay in
        // step.
        UuidRequest baseRequest = buildRequest(adSlot, bidConfig);

        // SplashBridgeSlot.class tells the executor what type each returned item becomes, and the
        // request's own id is passed alongside it.
        AdRequestExecutor.execute(buildHeaders(adSlot, bidConfig), baseRequest, SplashBridgeSlot.class, baseRequest.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<SplashBridgeSlot, ApiAdResponse>() {
            @Override
            public void onSuccess(List< SplashBridgeSlot > adItems) {
                // The items are copied into a new list before the listener gets them.
                listener.onAdLoaded(new ArrayList<>(adItems));
            }
            @Override
            public void onError(ApiAdResponse response, int code, String message) {
                // The response object is dropped, so only the code and message reach the listener.
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdClicked(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener adLoadListener) {
        // onAdClicked and onAdClosed both use kind code 2 and the banner slot class, so the two
        // perform the same native load.
        BidConfig bidConfig = buildBridgeRequest(2, adSlot).getBidConfig();
        UuidRequest baseRequest = buildRequest(adSlot, bidConfig);

        AdRequestExecutor.execute(buildHeaders(adSlot, bidConfig), baseRequest, BannerBridgeSlot.class, baseRequest.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<BannerBridgeSlot, ApiAdResponse>() {
            @Override
            public void onSuccess(List< BannerBridgeSlot > adItems) {
                adLoadListener.onAdLoaded(new ArrayList<>(adItems));
            }
            @Override
            public void onError(ApiAdResponse response, int code, String message) {
                adLoadListener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdClosed(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener adLoadListener) {
        BidConfig bidConfig = buildBridgeRequest(2, adSlot).getBidConfig();
        UuidRequest baseRequest = buildRequest(adSlot, bidConfig);

        // Same executor call as onAdClicked, with banner items reported to a NativeAdLoadListener.
        AdRequestExecutor.execute(buildHeaders(adSlot, bidConfig), baseRequest, BannerBridgeSlot.class, baseRequest.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<BannerBridgeSlot, ApiAdResponse>() {
            @Override
            public void onSuccess(List< BannerBridgeSlot > adItems) {
                adLoadListener.onAdLoaded(new ArrayList<>(adItems));
            }
            @Override
            public void onError(ApiAdResponse response, int code, String message) {
                adLoadListener.onError(code, message);
            }
        });
    }

    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull InsertAdLoadListener adLoadListener) {
        // Insert loads use kind code 4 and parse items as InterstitialBridgeSlot.
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        UuidRequest baseRequest = buildRequest(adSlot, bidConfig);

        AdRequestExecutor.execute(buildHeaders(adSlot, bidConfig), baseRequest, InterstitialBridgeSlot.class, baseRequest.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<InterstitialBridgeSlot, ApiAdResponse>() {
            @Override
            public void onSuccess(List< InterstitialBridgeSlot > adItems) {
                adLoadListener.onAdLoaded(new ArrayList<>(adItems));
            }
            @Override
            public void onError(ApiAdResponse response, int code, String message) {
                adLoadListener.onError(code, message);
            }
        });
    }

    /**
     * Each load method calls this once, so every load gets a new UuidRequest built from the ad
     * request and bid config.
     */
    @Override
    public UuidRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new UuidRequest(apiSlot, bridgeSlot);
    }
}
