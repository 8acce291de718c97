/*
 * Loads ads from one HTTP ad server for six ad callbacks, and each one follows the same path. A
 * missing device id ends the call with error -100811. Otherwise a BidConfig with a
 * callback-specific place value is wrapped in a BXApiRequest, turned into gzip-compressed JSON and
 * passed to AdRequestExecutor.execute. A typed callback then forwards either the ad list or the
 * error code and message to the caller's listener. onAdLoaded is not overridden, so it still
 * reports the inherited -100815. The time limit is switched off.
 */
package app.ad.provider.bx;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.bx.reqeuest.BXApiRequest;
import com.evveza.thirdparty.api.partener.bx.response.BXApiNativeAdObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import ad.core.callback.AdRequest;
import app.ad.sdk.api.net.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import app.ad.pangolin.nativead.BxResponse;
import app.ad.pangolin.nativead.banner.BxBannerAd;
import app.ad.pangolin.nativead.splash.BxDrawAd;
import app.ad.pangolin.nativead.video.BxFeedAd;
import app.ad.pangolin.nativead.interstitial.BxRewardAd;
import app.ad.lib.core.util.AdDataMapper;
import app.ad.sdk.api.util.DeviceUtils;

import support.annotation.nullness.NonNullAnnotation;

public class BxAdProvider extends BaseAdProvider<BXApiRequest> {
    public BxAdProvider(String cpId) {
        super(cpId);
    }

    @Override
    public void onAdShown(Context context, AdRequest slotApi, @NonNull InsertAdLoadListener listener) {
        // Checked before anything is built, so no request object or network call happens without a
        // device id. The listener gets -100811 and the method returns.
        if (DeviceUtils.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }

        // Place value 4 is shared with onAdSkipped, but here the results are typed as BxFeedAd
        // rather than BxBannerAd.
        BidConfig bridgeSlot = buildBridgeRequest(4, slotApi).build();

        // Built after bridgeSlot because the request is constructed from it. The same bridgeSlot
        // is also handed to the executor.
        BXApiRequest request = buildRequest(slotApi, bridgeSlot);

        // The body is gzip-compressed JSON, and buildHeaders adds the matching Content-Encoding
        // header. The two must stay in step, because that header is what marks the body as
        // compressed.
        RequestBody body = AdRequestExecutor.toRequestBody(AdRequestExecutor.gzip(AdDataMapper.toJson(request)));

        // Headers come from buildHeaders, so every load path shares the same gzip header.
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(slotApi, bridgeSlot),
                body,
                BxResponse.class, BXApiNativeAdObj.class,
                BxFeedAd.class, request.getRequestInfo(), slotApi, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BxFeedAd, BxResponse>() {
                    @Override
                    public void onSuccess(List<BxFeedAd> ads) {
                        // Copies the ads into a new list before handing it on, so the listener
                        // holds a list separate from the one the executor passed in.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(BxResponse dataProcess, int errCode, String errMsg) {
                        // The parsed BxResponse is dropped here; only the code and message reach
                        // the listener.
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    @Override
    public void onAdClicked(Context context, AdRequest slotApi, @NonNull NativeAdLoadListener listener) {
        if (DeviceUtils.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }

        // Place value 1 with results typed as BxBannerAd. onAdProgress uses the same place but
        // types its results as BxRewardAd.
        BidConfig bridgeSlot = buildBridgeRequest(1, slotApi).build();
        BXApiRequest request = buildRequest(slotApi, bridgeSlot);

        RequestBody body = AdRequestExecutor.toRequestBody(AdRequestExecutor.gzip(AdDataMapper.toJson(request)));

        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(slotApi, bridgeSlot),
                body,
                BxResponse.class, BXApiNativeAdObj.class,
                BxBannerAd.class, request.getRequestInfo(), slotApi, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BxBannerAd, BxResponse>() {
                    @Override
                    public void onSuccess(List<BxBannerAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(BxResponse dataProcess, int errCode, String errMsg) {
                        // The executor's error code and message are forwarded unchanged.
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    @Override
    public void onAdClosed(Context context, AdRequest slotApi, @NonNullAnnotation NativeAdLoadListener listener) {
        if (DeviceUtils.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }

        // Place value 2 is used only by this callback.
        BidConfig bridgeSlot = buildBridgeRequest(2, slotApi).build();
        BXApiRequest request = buildRequest(slotApi, bridgeSlot);

        RequestBody body = AdRequestExecutor.toRequestBody(AdRequestExecutor.gzip(AdDataMapper.toJson(request)));

        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(slotApi, bridgeSlot), body,
                BxResponse.class, BXApiNativeAdObj.class,
                BxBannerAd.class, request.getRequestInfo(), slotApi, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BxBannerAd, BxResponse>() {
                    @Override
                    public void onSuccess(List<BxBannerAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(BxResponse dataProcess, int errCode, String errMsg) {
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    @Override
    public void onAdProgress(Context context, AdRequest slotApi, int duration, @NonNullAnnotation SplashAdListener splashAdListener) {
        // Errors go to the SplashAdListener. The duration argument plays no part in building the
        // request.
        if (DeviceUtils.isDeviceIdMissing()) {
            splashAdListener.onError(-100811, "lack device identification can not request ad");
            return;
        }

        BidConfig bridgeSlot = buildBridgeRequest(1, slotApi).build();
        BXApiRequest request = buildRequest(slotApi, bridgeSlot);

        RequestBody body = AdRequestExecutor.toRequestBody(AdRequestExecutor.gzip(AdDataMapper.toJson(request)));

        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(slotApi, bridgeSlot), body,
                BxResponse.class, BXApiNativeAdObj.class,
                BxRewardAd.class, request.getRequestInfo(), slotApi, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BxRewardAd, BxResponse>() {
                    @Override
                    public void onSuccess(List<BxRewardAd> ads) {
                        // Reward-typed ads are delivered through the splash listener's onAdLoaded.
                        splashAdListener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(BxResponse dataProcess, int errCode, String errMsg) {
                        splashAdListener.onError(errCode, errMsg);
                    }
                });
    }

    @Override
    public void onAdSkipped(Context context, AdRequest slotApi, @NonNull NativeAdLoadListener listener) {
        if (DeviceUtils.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }

        // Same place value 4 as onAdShown, but the reply is typed as BxBannerAd for a
        // NativeAdLoadListener.
        BidConfig bridgeSlot = buildBridgeRequest(4, slotApi).build();

        BXApiRequest request = buildRequest(slotApi, bridgeSlot);

        RequestBody body = AdRequestExecutor.toRequestBody(AdRequestExecutor.gzip(AdDataMapper.toJson(request)));

        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(slotApi, bridgeSlot),
                body,
                BxResponse.class, BXApiNativeAdObj.class,
                BxBannerAd.class, request.getRequestInfo(), slotApi, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BxBannerAd, BxResponse>() {
                    @Override
                    public void onSuccess(List<BxBannerAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(BxResponse dataProcess, int errCode, String errMsg) {
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    @Override
    public void onAdError(Context context, AdRequest slotApi, @NonNull RewardAdLoadListener2 listener) {
        // The same device-id guard, with the error going to RewardAdLoadListener2 before any
        // config is built.
        if (DeviceUtils.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }

        // Place value 6 with BxDrawAd as the ad class.
        BidConfig bridgeSlot = buildBridgeRequest(6, slotApi).build();
        BXApiRequest request = buildRequest(slotApi, bridgeSlot);

        RequestBody body = AdRequestExecutor.toRequestBody(AdRequestExecutor.gzip(AdDataMapper.toJson(request)));

        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(slotApi, bridgeSlot), body,
                BxResponse.class, BXApiNativeAdObj.class,
                BxDrawAd.class, request.getRequestInfo(), slotApi, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BxDrawAd, BxResponse>() {
                    @Override
                    public void onSuccess(List<BxDrawAd> ads) {
                        // RewardAdLoadListener2 receives its results through onLoadSuccess, while
                        // the other listeners in this class use onAdLoaded.
                        listener.onLoadSuccess(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(BxResponse dataProcess, int errCode, String errMsg) {
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    @Override
    public Map<String, String> buildHeaders(AdRequest slotApi, BidConfig bridgeSlot) {
        Map<String, String> headers = new HashMap<>();
        // Declares the gzip compression applied to every body built in this class. The slot and
        // config arguments are ignored.
        headers.put("Content-Encoding", "gzip");
        return headers;
    }

    @Override
    public BXApiRequest buildRequest(AdRequest slotApi, BidConfig bridgeSlot) {
        // Creates a new request on each call, so each load sends its own object built from that
        // load's slot and config.
        return new BXApiRequest(slotApi, bridgeSlot);
    }

    @Override
    public String getBaseUrl() {
        // This is the same address as getTestUrl, so whichever one getRequestUrl picks, requests
        // go to this endpoint.
        return "https://ds.adserver.example/client";
    }

    @Override
    public String getTestUrl() {
        return "https://ds.adserver.example/client";
    }

    @Override
    public boolean isLimitEnabled() {
        // With limits off, the inherited isWithinTimeLimit returns false for every key without
        // reading the store.
        return false;
    }
}
