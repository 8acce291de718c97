/*
 * Loads ads from one HTTP endpoint through six overridden callback methods that share a single
 * path. Each method fails fast with error -100811 when no device identifier is available.
 * Otherwise it turns a numeric page type and the incoming AdRequest into a BidConfig through the
 * inherited buildBridgeRequest, and wraps both in an S360ApiRequest via buildRequest. It then
 * hands the URL, headers, encoded parameters and the expected response, ad and result classes to
 * AdRequestExecutor. The executor's callback either passes a copied ad list to the caller's
 * listener or forwards its error code and message. No state is kept here beyond what the
 * constructor hands to BaseAdProvider.
 */
package app.ad.provider.s360;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.s360.request.S360ApiRequest;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.ad.thirdparty.api.net.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import ad.vendor360.model.Ad360Impl;
import ad.vendor360.model.AdResponseAdapter;
import app.ad.types.banner.BannerAdType;
import app.ad.types.feed.FeedAdType;
import app.ad.types.reward.RewardAdType;
import app.ad.types.splash.SplashAdType;
import ad.core.callback.AdRequest;
import app.ad.thirdparty.api.util.AdDataMapper;
import app.ad.thirdparty.api.util.StringUtil;

public class S360AdProvider extends BaseAdProvider<S360ApiRequest> {

    /**
     * Passes cp straight to BaseAdProvider; this class stores nothing of its own.
     */
    public S360AdProvider(String cp) {
        super(cp);
    }

    /**
     * Requests with page type 4, parses results as SplashAdType and reports them to an
     * InsertAdLoadListener.
     */
    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull final InsertAdLoadListener listener) {
        // The check runs before anything is built, so a missing device identifier costs no network
        // call; the listener gets -100811 at once on the calling thread and the method returns.
        if (StringUtil.isDeviceIdEmpty()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        int adTypePage = 4;
        // build() runs immediately so one fixed BidConfig instance feeds buildRequest,
        // buildHeaders and the executor alike, keeping body, headers and response handling
        // consistent for this call.
        BidConfig bridgeSlot = buildBridgeRequest(adTypePage, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);
        // Arguments in order: endpoint from getRequestUrl, headers from slot and config, the
        // request flattened to a parameter map by AdDataMapper and then encoded, the response
        // wrapper class, the ad implementation class, the per-ad result class, the request's own
        // id, and the original slot and config.
        AdRequestExecutor.execute(context,
                            getRequestUrl(),
                            buildHeaders(adSlot, bridgeSlot),
                            AdRequestExecutor.encodeParams(AdDataMapper.toParams(apiRequest)),
                            AdResponseAdapter.class,
                            Ad360Impl.class,
                            SplashAdType.class,
                            apiRequest.getRequestId(),
                            adSlot,
                            bridgeSlot,
                            new AdRequestExecutor.AdHttpCallback<SplashAdType, AdResponseAdapter>() {
                                @Override
                                public void onSuccess(List<SplashAdType> ads) {
                                    // The executor's list is copied into a new ArrayList, so the
                                    // listener receives a list separate from the executor's.
                                    listener.onAdLoaded(new ArrayList<>(ads));
                                }

                                @Override
                                public void onFailure(AdResponseAdapter dataProcess, int code, String message) {
                                    // dataProcess is dropped here; only the numeric code and
                                    // message reach the listener.
                                    listener.onError(code, message);
                                }
                            });
    }

    /**
     * Same flow as onAdShown but with page type 1, results parsed as BannerAdType and delivered to
     * a NativeAdLoadListener.
     */
    @Override
    public void onAdClicked(Context context, AdRequest adSlot, @NonNull final NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdEmpty()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        int adTypePage = 1;
        BidConfig bridgeSlot = buildBridgeRequest(adTypePage, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.toParams(apiRequest)),
                AdResponseAdapter.class,
                Ad360Impl.class,
                BannerAdType.class,
                apiRequest.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BannerAdType, AdResponseAdapter>() {
                    @Override
                    public void onSuccess(List<BannerAdType> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponseAdapter dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    /**
     * Page type 2, results parsed as BannerAdType for a NativeAdLoadListener; otherwise identical
     * to onAdClicked.
     */
    @Override
    public void onAdClosed(Context context, AdRequest adSlot, @NonNull final NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdEmpty()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        int adTypePage = 2;
        BidConfig bridgeSlot = buildBridgeRequest(adTypePage, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.toParams(apiRequest)),
                AdResponseAdapter.class,
                Ad360Impl.class,
                BannerAdType.class,
                apiRequest.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BannerAdType, AdResponseAdapter>() {
                    @Override
                    public void onSuccess(List<BannerAdType> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponseAdapter dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    /**
     * Uses page type 1 like onAdClicked, but parses results as RewardAdType and reports to a
     * SplashAdListener, which gets the same -100811 early error when the device identifier is
     * missing.
     */
    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut, @NonNull final SplashAdListener listener) {
        if (StringUtil.isDeviceIdEmpty()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        int adTypePage = 1;
        BidConfig bridgeSlot = buildBridgeRequest(adTypePage, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.toParams(apiRequest)),
                AdResponseAdapter.class,
                Ad360Impl.class,
                RewardAdType.class,
                apiRequest.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<RewardAdType, AdResponseAdapter>() {
                    @Override
                    public void onSuccess(List<RewardAdType> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponseAdapter dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    /**
     * Shares page type 4 with onAdShown, but parses results as BannerAdType for a
     * NativeAdLoadListener, so the same page type yields a different result class depending on the
     * method called.
     */
    @Override
    public void onAdSkipped(Context context, AdRequest adSlot, @NonNull final NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdEmpty()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        int adTypePage = 4;
        BidConfig bridgeSlot = buildBridgeRequest(adTypePage, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.toParams(apiRequest)),
                AdResponseAdapter.class,
                Ad360Impl.class,
                BannerAdType.class,
                apiRequest.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BannerAdType, AdResponseAdapter>() {
                    @Override
                    public void onSuccess(List<BannerAdType> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponseAdapter dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    /**
     * Page type 6 with FeedAdType results; unlike the other five methods, success is reported
     * through onLoadSuccess rather than onAdLoaded.
     */
    @Override
    public void onAdError(Context context, AdRequest adSlot, @NonNull final RewardAdLoadListener2 listener) {
        if (StringUtil.isDeviceIdEmpty()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        int adTypePage = 6;
        BidConfig bridgeSlot = buildBridgeRequest(adTypePage, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.toParams(apiRequest)),
                AdResponseAdapter.class,
                Ad360Impl.class,
                FeedAdType.class,
                apiRequest.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<FeedAdType, AdResponseAdapter>() {
                    @Override
                    public void onSuccess(List<FeedAdType> ads) {
                        // Copies the list before handing it over, as the other success callbacks
                        // do.
                        listener.onLoadSuccess(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponseAdapter dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    /**
     * Each load method calls this with the same slot and config it later passes to buildHeaders
     * and the executor, so the request body and headers describe one request.
     */
    @Override
    public S360ApiRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new S360ApiRequest(apiSlot, bridgeSlot);
    }


    /**
     * getBaseUrl and getTestUrl return the identical endpoint, so choosing between base and test
     * mode does not change where requests go.
     */
    @Override
    public String getBaseUrl() {
        return "http://api.union.qihuapi.com/adGet";
    }

    @Override
    public String getTestUrl() {
        return "http://api.union.qihuapi.com/adGet";
    }

    /**
     * Reports a constant false to the base class on every call.
     */
    @Override
    public boolean isLimitEnabled() {
        return false;
    }

}
