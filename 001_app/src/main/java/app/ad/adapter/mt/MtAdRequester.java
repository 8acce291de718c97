/*
 * Requests ads of several formats from one remote endpoint and hands the parsed results to the
 * caller's listener. The five load methods share the same path: refuse when there is no device
 * identifier, then refuse while a shared time limit is active, then build a BidConfig and a
 * MeituanBidProvider for the request id, serialize the slot with MeituanRequestFactory, and let
 * AdRequestExecutor send it with buildHeaders and parse the reply into that format's data class. A
 * failure that reports a blocked device sets a 30-minute limit under one key, and every load
 * method checks that key before sending.
 */
package app.ad.adapter.mt;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.mt.response.MTApiNativeAdObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import ad.store.AdKvStore;
import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import core.ads.config.ratio.reader.AdConfigReader;
import ad.sdk.thirdparty.api.net.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import app.ad.meituan.request.MeituanBidProvider;
import app.ad.meituan.request.MeituanRequestFactory;
import app.ad.meituan.MeituanAdAdapter;
import app.ad.meituan.banner.BannerAdData;
import app.ad.meituan.feed.FeedAdData;
import app.ad.meituan.interstitial.InterstitialAdData;
import ad.core.callback.AdRequest;
import ad.sdk.thirdparty.api.util.StringUtil;
import support.annotation.nullness.NonNullAnnotation;

public class MtAdRequester extends BaseAdProvider<MeituanBidProvider> {

    /**
     * 限频时间【30分钟】
     */
    private final long limitWindowMillis = 1800000;
    /**
     * One key serves all five load methods, so a device block seen on any ad format stops requests
     * for every format during the window.
     */
    private final String limitKey = "key_mt_limit_time";

    /**
     * Sets volume from the placement's configured ratio, falling back to the stored percent; when
     * both are 0 the inherited volume is left as it was.
     */
    public MtAdRequester(String cp) {
        super(cp);
        // 池化比优先读取 Config，读不到读取 Store
        float volumeTemp = AdConfigReader.getRatio(cp);
        // A ratio of exactly 0 counts as not configured: config 0 with store 0.5 gives volume 0.5,
        // while config 0.3 is used whatever the store holds.
        if (0f == volumeTemp) {
            volumeTemp = AdKvStore.getAdPddPercent();
        }
        // Guarding the assignment keeps a 0 from overwriting whatever value BaseAdProvider already
        // put in volume.
        if (0f != volumeTemp) {
            this.volume = volumeTemp;
        }
    }

    /**
     * Builds the BidConfig with code 4, parses the reply into BannerAdData and delivers it through
     * an InsertAdLoadListener.
     */
    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull InsertAdLoadListener listener) {
        // The identifier check runs first, so error -100811 wins over the -100810 limit error, and
        // neither case makes a network call.
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        if (isWithinTimeLimit(limitKey)) {
            listener.onError(-100810, "request limit");
            return;
        }
        // This BidConfig feeds the provider object, which is used here only for its request id,
        // and it is also passed to both the headers and the executor.
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).build();
        MeituanBidProvider bridgeSlot = buildRequest(adSlot, bidConfig);
        // The body is built from the ad slot alone; the BidConfig reaches the executor separately
        // as an argument.
        RequestBody body = AdRequestExecutor.toRequestBody(MeituanRequestFactory.buildRequest(adSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(adSlot, bidConfig), body,
                MeituanAdAdapter.class, MTApiNativeAdObj.class, BannerAdData.class,
                bridgeSlot.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<BannerAdData, MeituanAdAdapter>() {
                    @Override
                    public void onSuccess(List<BannerAdData> ads) {
                        // The listener receives a fresh copy rather than the executor's own list.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(MeituanAdAdapter errorNativeAdData, int errCode, String errMsg) {
                        // Only a parsed error object flagged as device-blocked starts the limit;
                        // with a null object or any other error, only the code and message are
                        // passed on. The limit is set before onError, so a retry made from inside
                        // the listener already sees it.
                        if(errorNativeAdData!=null && errorNativeAdData.isDeviceBlocked()) {
                            setTimeLimit(limitKey, limitWindowMillis);
                        }
                        listener.onError(errCode, errMsg);
                    }
                });

    }

    /**
     * Feed-style load built with code 1 and parsed into FeedAdData; the checks and failure
     * handling match onAdShown.
     */
    @Override
    public void onAdClicked(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        if (isWithinTimeLimit(limitKey)) {
            listener.onError(-100810, "request limit");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).build();
        MeituanBidProvider bridgeSlot = buildRequest(adSlot, bidConfig);
        RequestBody body = AdRequestExecutor.toRequestBody(MeituanRequestFactory.buildRequest(adSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(adSlot, bidConfig), body,
                MeituanAdAdapter.class, MTApiNativeAdObj.class, FeedAdData.class,
                bridgeSlot.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<FeedAdData, MeituanAdAdapter>() {
                    @Override
                    public void onSuccess(List<FeedAdData> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(MeituanAdAdapter errorNativeAdData, int errCode, String errMsg) {
                        if(errorNativeAdData!=null && errorNativeAdData.isDeviceBlocked()) {
                            setTimeLimit(limitKey, limitWindowMillis);
                        }
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Same flow as onAdClicked, but the BidConfig is built with code 2; it also parses FeedAdData.
     */
    @Override
    public void onAdClosed(Context context, AdRequest adSlot, @NonNullAnnotation NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        if (isWithinTimeLimit(limitKey)) {
            listener.onError(-100810, "request limit");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(2, adSlot).build();
        MeituanBidProvider bridgeSlot = buildRequest(adSlot, bidConfig);
        RequestBody body = AdRequestExecutor.toRequestBody(MeituanRequestFactory.buildRequest(adSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(adSlot, bidConfig), body,
                MeituanAdAdapter.class, MTApiNativeAdObj.class, FeedAdData.class,
                bridgeSlot.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<FeedAdData, MeituanAdAdapter>() {
                    @Override
                    public void onSuccess(List<FeedAdData> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(MeituanAdAdapter errorNativeAdData, int errCode, String errMsg) {
                        if(errorNativeAdData!=null && errorNativeAdData.isDeviceBlocked()) {
                            setTimeLimit(limitKey, limitWindowMillis);
                        }
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Builds with code 1 and parses InterstitialAdData, delivering it to a SplashAdListener; the
     * guard checks and limit handling are the same as in the other loads.
     */
    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut, @NonNullAnnotation SplashAdListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        if (isWithinTimeLimit(limitKey)) {
            listener.onError(-100810, "request limit");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).build();
        MeituanBidProvider bridgeSlot = buildRequest(adSlot, bidConfig);
        RequestBody body = AdRequestExecutor.toRequestBody(MeituanRequestFactory.buildRequest(adSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(adSlot, bidConfig), body,
                MeituanAdAdapter.class, MTApiNativeAdObj.class, InterstitialAdData.class,
                bridgeSlot.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<InterstitialAdData, MeituanAdAdapter>() {
                    @Override
                    public void onSuccess(List<InterstitialAdData> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(MeituanAdAdapter errorNativeAdData, int errCode, String errMsg) {
                        if(errorNativeAdData!=null && errorNativeAdData.isDeviceBlocked()) {
                            setTimeLimit(limitKey, limitWindowMillis);
                        }
                        listener.onError(errCode, errMsg);
                    }
                });

    }

    /**
     * Uses code 4 like onAdShown, but parses FeedAdData for a NativeAdLoadListener.
     */
    @Override
    public void onAdSkipped(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        if (isWithinTimeLimit(limitKey)) {
            listener.onError(-100810, "request limit");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).build();
        MeituanBidProvider bridgeSlot = buildRequest(adSlot, bidConfig);
        RequestBody body = AdRequestExecutor.toRequestBody(MeituanRequestFactory.buildRequest(adSlot));
        AdRequestExecutor.execute(context, getRequestUrl(), buildHeaders(adSlot, bidConfig), body,
                MeituanAdAdapter.class, MTApiNativeAdObj.class, FeedAdData.class,
                bridgeSlot.getRequestId(), adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<FeedAdData, MeituanAdAdapter>() {
                    @Override
                    public void onSuccess(List<FeedAdData> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(MeituanAdAdapter errorNativeAdData, int errCode, String errMsg) {
                        if(errorNativeAdData!=null && errorNativeAdData.isDeviceBlocked()) {
                            setTimeLimit(limitKey, limitWindowMillis);
                        }
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Returns a new map holding the same two fixed headers on every call; neither argument changes
     * the result.
     */
    @Override
    public Map<String, String> buildHeaders(AdRequest apiSlot, BidConfig bridgeSlot) {
        Map<String, String> map = new HashMap<>();
        map.put("connection", "keep-alive");
        map.put("Content-Type", "application/x-protobuf;charset=UTF-8");
        return map;
    }

    /**
     * Wraps the slot and config in a new provider object on each call; the load methods read its
     * request id.
     */
    @Override
    public MeituanBidProvider buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new MeituanBidProvider(apiSlot, bridgeSlot);
    }

    /**
     * Constant true reported to BaseAdProvider.
     */
    @Override
    public boolean getRequestId() {
        return true;
    }

    /**
     * Two fixed endpoints are exposed, this base URL and the test URL below; the load methods send
     * to getRequestUrl, which this class inherits rather than defines.
     */
    @Override
    public String getBaseUrl() {
        return "https://adxmanagment.meituan.com/sandbox/proto/getresponse/sampleapp";
    }

    /**
     * Fixed ratio handed to the base class; this class never reads it itself, and the same holds
     * for the 0.8 eCPM ratio below.
     */
    @Override
    public float getBiddingRatio() {
        return 0.79f;
    }

    @Override
    public float getEcpmRatio() {
        return 0.8f;
    }

    @Override
    public String getTestUrl() {
        return "https://gatewaydsp.meituan.com/sampleapp";
    }

    /**
     * Constant true reported to the base class, next to the time-limit checks used in the load
     * methods.
     */
    @Override
    public boolean isLimitEnabled() {
        return true;
    }
}
