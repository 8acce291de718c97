/*
 * Loads ads from one HTTP ad source for six kinds of request, all through the same recipe. Each
 * entry method builds a BidConfig via buildBridgeRequest with its own number and wraps it with the
 * AdRequest into a TRApiRequest. It then maps that request to parameters and hands everything to
 * AdRequestExecutor.sendRequest. Replies are parsed by TrNativeAdDataProcess and turned into the
 * adapter class each method names. The results, or the error code and message, then go to the
 * caller's listener. The class keeps no state of its own; the constructor argument goes straight
 * to BaseAdProvider.
 */
package app.ad.tairui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.tr.request.TRApiRequest;
import com.evveza.thirdparty.api.partener.tr.response.TRApiNativeAdObj;

import java.util.ArrayList;
import java.util.List;

import ad.core.callback.AdRequest;
import ad.core2.mapper.AdDataMapper;
import ad.core2.request.AdRequestExecutor;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.adapter.banner3.BannerAdapter;
import app.ad.adapter.feed2.FeedAdapter;
import app.ad.adapter.interstitial2.InterstitialAdapter;
import app.ad.adapter.splash2.SplashAdapter;
import app.ad.provider.BaseAdProvider;
import app.ad.tairui.model.TrNativeAdDataProcess;
import app.bid.model.BidConfig;

import support.annotation.nullness.NonNullAnnotation;

public class TrAdLoader extends BaseAdProvider<TRApiRequest> {

    /**
     * cp is passed unchanged to BaseAdProvider, and this class keeps no copy of it.
     */
    public TrAdLoader(String cp) {
        super(cp);
    }

    /**
     * Both endpoint getters return fixed literals, so pointing the loader at another host means
     * editing these strings.
     */
    @Override
    public String getBaseUrl() {
        return "http://api.tairui-ad.com/ssp/agg/test";
    }

    @Override
    public String getTestUrl() {
        return "http://api.tairui-ad.com/ssp/v1/agg";
    }

    /**
     * Returns a constant false, whatever the slot or config.
     */
    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    /**
     * Every load method calls this only after building bridgeSlot. It reuses the returned object
     * for both the request parameters and the request id, so the two always describe the same
     * request.
     */
    @Override
    public TRApiRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new TRApiRequest(apiSlot, bridgeSlot);
    }

    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull InsertAdLoadListener listener) {
        // Order matters: the BidConfig must exist before buildRequest and buildHeaders, because
        // both take it as input.
        BidConfig bridgeSlot = buildBridgeRequest(4, adSlot).getBidConfig();
        TRApiRequest trApiRequest = buildRequest(adSlot, bridgeSlot);
        // The same trApiRequest feeds both the mapped params and getRequestId, so the id handed to
        // the executor matches the body that is sent. TrNativeAdDataProcess parses the reply,
        // TRApiNativeAdObj is the item type, and BannerAdapter is what each item becomes.
        AdRequestExecutor.sendRequest(context, getRequestUrl(), buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.toParams(AdDataMapper.map(trApiRequest)),
                TrNativeAdDataProcess.class, TRApiNativeAdObj.class, BannerAdapter.class,
                trApiRequest.getRequestId(), adSlot, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<BannerAdapter, TrNativeAdDataProcess>() {
                    @Override
                    public void onSuccess(List<BannerAdapter> ads) {
                        // The executor's list is copied into a new ArrayList before it reaches the
                        // listener, so the listener gets its own list object while sharing the
                        // adapter instances inside it.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onError(TrNativeAdDataProcess dataProcess, int code, String message) {
                        // Only code and message reach the listener; the dataProcess argument is
                        // not forwarded.
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdClicked(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        // Uses 1 with FeedAdapter. onAdProgress also passes 1 but asks for InterstitialAdapter, so
        // the number alone does not choose the adapter class.
        BidConfig bridgeSlot = buildBridgeRequest(1, adSlot).getBidConfig();
        TRApiRequest trApiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.sendRequest(context, getRequestUrl(), buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.toParams(AdDataMapper.map(trApiRequest)),
                TrNativeAdDataProcess.class, TRApiNativeAdObj.class, FeedAdapter.class,
                trApiRequest.getRequestId(), adSlot, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<FeedAdapter, TrNativeAdDataProcess>() {
                    @Override
                    public void onSuccess(List<FeedAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onError(TrNativeAdDataProcess dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdClosed(Context context, AdRequest adSlot, @NonNullAnnotation NativeAdLoadListener listener) {
        // Same flow as onAdClicked with 2 instead of 1; the listener type and the FeedAdapter
        // result stay the same.
        BidConfig bridgeSlot = buildBridgeRequest(2, adSlot).getBidConfig();
        TRApiRequest trApiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.sendRequest(context, getRequestUrl(), buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.toParams(AdDataMapper.map(trApiRequest)),
                TrNativeAdDataProcess.class, TRApiNativeAdObj.class, FeedAdapter.class,
                trApiRequest.getRequestId(), adSlot, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<FeedAdapter, TrNativeAdDataProcess>() {
                    @Override
                    public void onSuccess(List<FeedAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onError(TrNativeAdDataProcess dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut, @NonNullAnnotation SplashAdListener listener) {
        // Passes 1 like onAdClicked, but results are built as InterstitialAdapter and delivered to
        // a SplashAdListener.
        BidConfig bridgeSlot = buildBridgeRequest(1, adSlot).getBidConfig();
        TRApiRequest trApiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.sendRequest(context, getRequestUrl(), buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.toParams(AdDataMapper.map(trApiRequest)),
                TrNativeAdDataProcess.class, TRApiNativeAdObj.class, InterstitialAdapter.class,
                trApiRequest.getRequestId(), adSlot, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<InterstitialAdapter, TrNativeAdDataProcess>() {
                    @Override
                    public void onSuccess(List<InterstitialAdapter> ads) {
                        // The splash listener receives a fresh copy of the InterstitialAdapter
                        // list.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onError(TrNativeAdDataProcess dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });

    }

    @Override
    public void onAdSkipped(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        // Shares number 4 with onAdShown, but returns FeedAdapter objects to a
        // NativeAdLoadListener instead of BannerAdapter objects to an InsertAdLoadListener.
        BidConfig bridgeSlot = buildBridgeRequest(4, adSlot).getBidConfig();
        TRApiRequest trApiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.sendRequest(context, getRequestUrl(), buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.toParams(AdDataMapper.map(trApiRequest)),
                TrNativeAdDataProcess.class, TRApiNativeAdObj.class, FeedAdapter.class,
                trApiRequest.getRequestId(), adSlot, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<FeedAdapter, TrNativeAdDataProcess>() {
                    @Override
                    public void onSuccess(List<FeedAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onError(TrNativeAdDataProcess dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdError(Context context, AdRequest adSlot, @NonNull RewardAdLoadListener2 listener) {
        // The only method here that uses 6; results are built as SplashAdapter objects.
        BidConfig bridgeSlot = buildBridgeRequest(6, adSlot).getBidConfig();
        TRApiRequest trApiRequest = buildRequest(adSlot, bridgeSlot);
        AdRequestExecutor.sendRequest(context, getRequestUrl(), buildHeaders(adSlot, bridgeSlot),
                AdRequestExecutor.toParams(AdDataMapper.map(trApiRequest)),
                TrNativeAdDataProcess.class, TRApiNativeAdObj.class, SplashAdapter.class,
                trApiRequest.getRequestId(), adSlot, bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<SplashAdapter, TrNativeAdDataProcess>() {
                    @Override
                    public void onSuccess(List<SplashAdapter> ads) {
                        // RewardAdLoadListener2 is notified through onLoadSuccess rather than
                        // onAdLoaded, still with a new copy of the executor's list.
                        listener.onLoadSuccess(new ArrayList<>(ads));
                    }

                    @Override
                    public void onError(TrNativeAdDataProcess dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

}
