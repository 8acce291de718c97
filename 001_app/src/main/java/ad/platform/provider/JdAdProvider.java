/*
 * Loads ads from a single HTTP endpoint. All five load methods share one pipeline, differing only
 * in the integer passed to buildBridgeRequest, the ad class handed to sendRequest and the listener
 * type. First a device-id guard, then a BidConfig, a TgAdRequest used for its request id, a body
 * built from TgRequestBuilder bytes, and the headers from buildHeaders. The callback then forwards
 * results or errors. buildHeaders, buildRequest and the URL getters are the hooks the base class
 * and these methods rely on.
 */
package ad.platform.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.jd.response.JDApiNativeAdObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import ad.platform.union.api.net.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import app.ad.tg.request.TgAdRequest;
import app.ad.tg.request.TgRequestBuilder;
import app.ad.tg.response.TgAdResponse;
import app.ad.tg.response.feed.TgFeedAd;
import app.ad.tg.response.interstitial.TgInterstitialAd;
import app.ad.tg.response.splash.TgSplashAd;
import ad.core.callback.AdRequest;
import ad.platform.union.api.util.StringUtil;

import support.annotation.nullness.NonNullAnnotation;

public class JdAdProvider extends BaseAdProvider<TgAdRequest> {
    /**
     * The cp string is only passed on to BaseAdProvider.
     */
    public JdAdProvider(String cp) {
        super(cp);
    }

    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull InsertAdLoadListener
            adLoadListener) {
        // Fails fast with code -100811 before any request object or network call is built, so the
        // listener gets exactly one error and nothing else.
        if (StringUtil.isDeviceIdEmpty()) {
            adLoadListener.onError(-100_811, "lack device identification can not request ad");
            return;
        }
        // The integer varies by method: 4 here and in onAdSkipped, 1 in onAdClicked and
        // onAdProgress, 2 in onAdClosed. The BidConfig it yields is reused for the request, the
        // headers and sendRequest.
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        // 构建请求参数
        TgAdRequest request = buildRequest(adSlot, bidConfig);
        String basePath = getRequestUrl();
        // The body comes from adSlot via TgRequestBuilder, not from the TgAdRequest built above.
        // That object only contributes its request id to sendRequest.
        RequestBody requestBody = AdRequestExecutor.createRequestBody(AdRequestExecutor.encodeBody(TgRequestBuilder.buildRequestBytes(adSlot)));
        // A fresh map from buildHeaders, so it carries only the fixed gzip and octet-stream labels
        // regardless of slot or config.
        Map<String, String> headers = buildHeaders(adSlot, bidConfig);
        // 开始请求
        AdRequestExecutor.sendRequest(context, basePath, headers, requestBody, TgAdResponse.class,
                JDApiNativeAdObj.class, TgSplashAd.class, request.getRequestId(),
                adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<TgSplashAd,
                        TgAdResponse>(){
                    @Override
                    public void onSuccess(List<TgSplashAd> list) {
                        // Copies the result into a new ArrayList, so the listener holds its own
                        // list instance rather than the executor's.
                        adLoadListener.onAdLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onError(TgAdResponse response, int code, String message) {
                        // Only the code and message reach the listener; the parsed TgAdResponse is
                        // dropped here and in every other callback.
                        adLoadListener.onError(code, message);
                    }
                });

    }

    @Override
    public void onAdClicked(Context context, AdRequest adSlot, @NonNull
            NativeAdLoadListener adLoadListener) {
        if (StringUtil.isDeviceIdEmpty()) {
            adLoadListener.onError(-100_811, "lack device identification can not request ad");
            return;
        }
        // Same pipeline as onAdShown, but with integer 1 and results parsed as TgFeedAd for a
        // NativeAdLoadListener.
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        // 构建请求参数
        TgAdRequest request = buildRequest(adSlot, bidConfig);
        String basePath = getRequestUrl();
        RequestBody requestBody = AdRequestExecutor.createRequestBody(AdRequestExecutor.encodeBody(TgRequestBuilder.buildRequestBytes(adSlot)));
        Map<String, String> headers = buildHeaders(adSlot, bidConfig);
        // 开始请求
        AdRequestExecutor.sendRequest(context, basePath, headers, requestBody, TgAdResponse.class,
                JDApiNativeAdObj.class, TgFeedAd.class, request.getRequestId(),
                adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<TgFeedAd,
                        TgAdResponse>(){
                    @Override
                    public void onSuccess(List<TgFeedAd> list) {
                        // Each success is a single onAdLoaded call with the copied list, even if
                        // the list is empty.
                        adLoadListener.onAdLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onError(TgAdResponse response, int code, String message) {
                        adLoadListener.onError(code, message);
                    }
                });

    }

    @Override
    public void onAdClosed(Context context, AdRequest adSlot, @NonNullAnnotation
            NativeAdLoadListener adLoadListener) {
        if (StringUtil.isDeviceIdEmpty()) {
            adLoadListener.onError(-100_811, "lack device identification can not request ad");
            return;
        }
        // Integer 2 here; apart from that, the path matches onAdClicked, including TgFeedAd
        // results.
        BidConfig bidConfig = buildBridgeRequest(2, adSlot).getBidConfig();
        // 构建请求参数
        TgAdRequest request = buildRequest(adSlot, bidConfig);
        String basePath = getRequestUrl();
        RequestBody requestBody = AdRequestExecutor.createRequestBody(AdRequestExecutor.encodeBody(TgRequestBuilder.buildRequestBytes(adSlot)));
        Map<String, String> headers = buildHeaders(adSlot, bidConfig);
        // 开始请求
        AdRequestExecutor.sendRequest(context, basePath, headers, requestBody, TgAdResponse.class,
                JDApiNativeAdObj.class, TgFeedAd.class, request.getRequestId(),
                adSlot, bidConfig, new AdRequestExecutor.AdHttpCallback<TgFeedAd,
                        TgAdResponse>(){
                    @Override
                    public void onSuccess(List<TgFeedAd> list) {
                        adLoadListener.onAdLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onError(TgAdResponse response, int code, String message) {
                        adLoadListener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut,
                             @NonNullAnnotation SplashAdListener adLoadListener) {
        if (StringUtil.isDeviceIdEmpty()) {
            adLoadListener.onError(-100_811, "lack device identification can not request ad");
            return;
        }
        // Uses the same integer as onAdClicked. The element class given to sendRequest is
        // TgInterstitialAd, and the resulting list goes to the SplashAdListener.
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        // 构建请求参数
        TgAdRequest request = buildRequest(adSlot, bidConfig);
        String basePath = getRequestUrl();
        RequestBody requestBody = AdRequestExecutor.createRequestBody(AdRequestExecutor.encodeBody(TgRequestBuilder.buildRequestBytes(adSlot)));
        Map<String, String> headers = buildHeaders(adSlot, bidConfig);
        // 开始请求
        AdRequestExecutor.sendRequest(context, basePath, headers, requestBody, TgAdResponse.class,
                JDApiNativeAdObj.class, TgInterstitialAd.class, request.getRequestId(),
                adSlot, bidConfig,
                new AdRequestExecutor.AdHttpCallback<TgInterstitialAd, TgAdResponse>(){
                    @Override
                    public void onSuccess(List<TgInterstitialAd> list) {
                        adLoadListener.onAdLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onError(TgAdResponse response, int code, String message) {
                        adLoadListener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdSkipped(Context context, AdRequest adSlot, @NonNull
            NativeAdLoadListener adLoadListener) {
        if (StringUtil.isDeviceIdEmpty()) {
            adLoadListener.onError(-100_811, "lack device identification can not request ad");
            return;
        }
        // Reuses integer 4 as in onAdShown, but requests TgFeedAd results for a
        // NativeAdLoadListener.
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        // 构建请求参数
        TgAdRequest request = buildRequest(adSlot, bidConfig);
        String basePath = getRequestUrl();
        RequestBody requestBody = AdRequestExecutor.createRequestBody(AdRequestExecutor.encodeBody(TgRequestBuilder.buildRequestBytes(adSlot)));
        Map<String, String> headers = buildHeaders(adSlot, bidConfig);
        // 开始请求
        AdRequestExecutor.sendRequest(context, basePath, headers, requestBody, TgAdResponse.class,
                JDApiNativeAdObj.class, TgFeedAd.class, request.getRequestId(),
                adSlot, bidConfig,
                new AdRequestExecutor.AdHttpCallback<TgFeedAd, TgAdResponse>(){
                    @Override
                    public void onSuccess(List<TgFeedAd> list) {
                        adLoadListener.onAdLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onError(TgAdResponse response, int code, String message) {
                        adLoadListener.onError(code, message);
                    }
                });

    }

    /**
     * Both arguments are ignored; each call builds a new mutable map with the same two entries.
     */
    @Override
    public Map<String, String> buildHeaders(AdRequest apiSlot, BidConfig bridgeSlot) {
        Map<String, String> map = new HashMap<>();
        // This only labels the body as gzip; nothing in this class compresses it.
        map.put("Content-Encoding", "gzip");
        map.put("Content-Type", "application/octet-stream");
        return map;
    }

    /**
     * A new TgAdRequest per call; the load methods use it only for its request id.
     */
    @Override
    public TgAdRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new TgAdRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getBaseUrl() {
        // getBaseUrl and getTestUrl return the same address, so requests reach one endpoint in
        // either mode.
        return "https://open-rmp.jd.com/open_api/2.0/rmp/device/res_pos_show";
    }

    @Override
    public String getTestUrl() {
        return "https://open-rmp.jd.com/open_api/2.0/rmp/device/res_pos_show";
    }

    @Override
    public boolean isLimitEnabled() {
        // Always reports false for this provider.
        return false;
    }
}
