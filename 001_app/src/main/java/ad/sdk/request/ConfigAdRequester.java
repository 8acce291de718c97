/*
 * Requests ads from a fixed HTTP endpoint for six listener types and hands the results back to the
 * caller's listener. Every onAd* method runs the same pipeline: buildBridgeRequest with a numeric
 * code builds a BidConfig, and buildRequest wraps it with the AdRequest into AdRequestParams.
 * AdDataMapper and AdRequestExecutor then turn that into a JSON request body, and requestAds posts
 * it with the headers from buildHeaders. The methods differ in that code, in the item class the
 * response is mapped to and in the listener they call. Results arrive through an AdHttpCallback
 * and are forwarded, with the item list copied.
 */
package ad.sdk.request;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import app.ad.provider.BaseAdProvider;
import ad.sdk.lib.core.provider.dsp.response.AdResponse;
import app.ad.dsp.nativead.DspNativeAdObj;
import app.ad.bidding.basic.FeedAdItem;
import app.ad.bidding.pddqhapi.ExpressAdItem;
import app.ad.bidding.stub.DrawAdItem;
import app.ad.bidding.fallback.SplashAdItem;
import ad.core.callback.AdRequest;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.bid.model.BidConfig;
import ad.sdk.lib.core.provider.dsp.params.AdRequestParams;
import ad.sdk.lib.core.executor.AdRequestExecutor;
import ad.sdk.lib.core.data.AdDataMapper;

import support.annotation.nullness.NonNullAnnotation;

/**
 * DSP广告请求实现：以gzip压缩的json请求配置的接口，并把返回的广告回调给对应的监听
 */
public class ConfigAdRequester extends BaseAdProvider<AdRequestParams> {
    /**
     * Returned by getTestUrl.
     */
    private static final String emptyValue = "";
    /**
     * Passes the cp argument straight to BaseAdProvider; this class keeps no state of its own
     * besides the constant.
     */
    public ConfigAdRequester(String cp) {
        super(cp);
    }

    /**
     * Uses code 4 and maps the response to FeedAdItem objects for an InsertAdLoadListener;
     * onAdSkipped sends the same code 4 but maps to ExpressAdItem, so the code alone does not pick
     * the item class.
     */
    @Override
    public void onAdShown(Context context, final AdRequest adSlot, @NonNull final InsertAdLoadListener listener) {
        // 填充参数，请求SDK Server
        final BidConfig bridgeEntity = buildBridgeRequest(4, adSlot).build();
        // The BidConfig must be built first because buildRequest, buildHeaders and the requestAds
        // call all take it.
        final AdRequestParams apiRequest = buildRequest(adSlot, bridgeEntity);
        // The JSON is built from the result of AdDataMapper.toRequestData, not from the
        // AdRequestParams object directly.
        String json = AdRequestExecutor.toJson(AdDataMapper.toRequestData(apiRequest));
        // This body is paired with the Content-Encoding gzip header from buildHeaders; changing
        // one without the other leaves header and body out of step.
        okhttp3.RequestBody requestBody = AdRequestExecutor.gzipJsonBody(json);
        // The request id from the params, the slot and the BidConfig travel with the response,
        // native-object and item classes; AdResponse and DspNativeAdObj are passed in every method
        // of this class.
        AdRequestExecutor.requestAds(context, getRequestUrl(), buildHeaders(adSlot, bridgeEntity),
                requestBody,
                AdResponse.class, DspNativeAdObj.class, FeedAdItem.class,
                apiRequest.getRequestId(), adSlot, bridgeEntity, new AdRequestExecutor.AdHttpCallback<FeedAdItem, AdResponse>() { //做广告请求
                    @Override
                    public void onSuccess(List<FeedAdItem> ads) {
                        // Hands the listener a new ArrayList holding the returned items instead of
                        // the callback's own list.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponse response, int errCode, String errMsg) {
                        // Only the error code and message are forwarded; the AdResponse argument
                        // is dropped.
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Uses code 1 and ExpressAdItem for a NativeAdLoadListener; onAdProgress sends the same code 1
     * but maps to SplashAdItem.
     */
    @Override
    public void onAdClicked(Context context, final AdRequest adSlot, @NonNull final NativeAdLoadListener listener) {
        // 填充参数，请求SDK Server
        final BidConfig bridgeEntity = buildBridgeRequest(1, adSlot).build();
        final AdRequestParams apiRequest = buildRequest(adSlot, bridgeEntity);
        String json = AdRequestExecutor.toJson(AdDataMapper.toRequestData(apiRequest));
        okhttp3.RequestBody requestBody = AdRequestExecutor.gzipJsonBody(json);
        AdRequestExecutor.requestAds(context, getRequestUrl(), buildHeaders(adSlot, bridgeEntity),
                requestBody,
                AdResponse.class, DspNativeAdObj.class, ExpressAdItem.class,
                apiRequest.getRequestId(), adSlot, bridgeEntity, new AdRequestExecutor.AdHttpCallback<ExpressAdItem, AdResponse>() { //做广告请求
                    @Override
                    public void onSuccess(List<ExpressAdItem> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponse response, int errCode, String errMsg) {
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Uses code 2, which no other method here sends, and ExpressAdItem for a NativeAdLoadListener
     * marked with NonNullAnnotation instead of the androidx NonNull.
     */
    @Override
    public void onAdClosed(Context context, final AdRequest adSlot, @NonNullAnnotation final NativeAdLoadListener listener) {
        // 填充参数，请求SDK Server
        final BidConfig bridgeEntity = buildBridgeRequest(2, adSlot).build();
        final AdRequestParams apiRequest = buildRequest(adSlot, bridgeEntity);
        String json = AdRequestExecutor.toJson(AdDataMapper.toRequestData(apiRequest));
        okhttp3.RequestBody requestBody = AdRequestExecutor.gzipJsonBody(json);
        AdRequestExecutor.requestAds(context, getRequestUrl(), buildHeaders(adSlot, bridgeEntity),
                requestBody,
                AdResponse.class, DspNativeAdObj.class, ExpressAdItem.class,
                apiRequest.getRequestId(), adSlot, bridgeEntity, new AdRequestExecutor.AdHttpCallback<ExpressAdItem, AdResponse>() { //做广告请求
                    @Override
                    public void onSuccess(List<ExpressAdItem> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponse response, int errCode, String errMsg) {
                        listener.onError(errCode, errMsg);
                        String errCodemsg = emptyValue + errCode + " message：" + errMsg;
                    }
                });
    }

    /**
     * Uses code 1 with SplashAdItem for a SplashAdListener; the timeOut parameter is not passed to
     * any call in this method.
     */
    @Override
    public void onAdProgress(Context context, final AdRequest adSlot, int timeOut,
                             @NonNullAnnotation final SplashAdListener listener) {
        // 填充参数，请求SDK Server
        final BidConfig bridgeEntity = buildBridgeRequest(1, adSlot).build();
        final AdRequestParams apiRequest = buildRequest(adSlot, bridgeEntity);
        String json = AdRequestExecutor.toJson(AdDataMapper.toRequestData(apiRequest));
        okhttp3.RequestBody requestBody = AdRequestExecutor.gzipJsonBody(json);
        AdRequestExecutor.requestAds(context, getRequestUrl(), buildHeaders(adSlot, bridgeEntity),
                requestBody,
                AdResponse.class, DspNativeAdObj.class, SplashAdItem.class,
                apiRequest.getRequestId(), adSlot, bridgeEntity, new AdRequestExecutor.AdHttpCallback<SplashAdItem, AdResponse>() { //做广告请求
                    @Override
                    public void onSuccess(List<SplashAdItem> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponse response, int errCode, String errMsg) {
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Uses code 4 like onAdShown but maps to ExpressAdItem and reports to a NativeAdLoadListener.
     */
    @Override
    public void onAdSkipped(Context context, final AdRequest adSlot, @NonNull final NativeAdLoadListener listener) {
        // 填充参数，请求SDK Server
        final BidConfig bridgeEntity = buildBridgeRequest(4, adSlot).build();
        final AdRequestParams apiRequest = buildRequest(adSlot, bridgeEntity);
        String json = AdRequestExecutor.toJson(AdDataMapper.toRequestData(apiRequest));
        okhttp3.RequestBody requestBody = AdRequestExecutor.gzipJsonBody(json);
        AdRequestExecutor.requestAds(context, getRequestUrl(), buildHeaders(adSlot, bridgeEntity),
                requestBody,
                AdResponse.class, DspNativeAdObj.class, ExpressAdItem.class,
                apiRequest.getRequestId(), adSlot, bridgeEntity, new AdRequestExecutor.AdHttpCallback<ExpressAdItem, AdResponse>() { //做广告请求
                    @Override
                    public void onSuccess(List<ExpressAdItem> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponse response, int errCode, String errMsg) {
                        listener.onError(errCode, errMsg);
                        String errCodemsg = emptyValue + errCode + " message：" + errMsg;
                    }
                });
    }

    /**
     * Uses code 6 and DrawAdItem, and reports success through onLoadSuccess of
     * RewardAdLoadListener2 rather than onAdLoaded.
     */
    @Override
    public void onAdError(Context context, final AdRequest adSlot,
                          @NonNull final RewardAdLoadListener2 listener) {
        // 填充参数，请求SDK Server
        final BidConfig bridgeEntity = buildBridgeRequest(6, adSlot).build();
        final AdRequestParams apiRequest = buildRequest(adSlot, bridgeEntity);
        String json = AdRequestExecutor.toJson(AdDataMapper.toRequestData(apiRequest));
        okhttp3.RequestBody requestBody = AdRequestExecutor.gzipJsonBody(json);
        AdRequestExecutor.requestAds(context, getRequestUrl(), buildHeaders(adSlot, bridgeEntity),
                requestBody,
                AdResponse.class, DspNativeAdObj.class, DrawAdItem.class,
                apiRequest.getRequestId(), adSlot, bridgeEntity, new AdRequestExecutor.AdHttpCallback<DrawAdItem, AdResponse>() { //做广告请求
                    @Override
                    public void onSuccess(List<DrawAdItem> ads) {
                        // The copied list goes to onLoadSuccess, the one success method name in
                        // this class that differs from onAdLoaded.
                        listener.onLoadSuccess(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponse response, int errCode, String errMsg) {
                        listener.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Returns a fixed plain-HTTP endpoint; the request methods call getRequestUrl, not this method
     * directly.
     */
    @Override
    public String getBaseUrl() {
        return "http://203.0.113.204:7067/app/ad/conf/getApiAd";
    }

    /**
     * Always reports false, whatever the slot or state.
     */
    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    /**
     * Returns the emptyValue constant.
     */
    @Override
    public String getTestUrl() {
        return emptyValue;
    }

    /**
     * Builds a fresh map on each call and ignores both slot arguments, so every request gets just
     * the Content-Encoding gzip header from this method.
     */
    @Override
    public Map<String, String> buildHeaders(AdRequest apiSlot, BidConfig bridgeSlot) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Encoding", "gzip");
        return headers;
    }

    /**
     * Wraps the slot and BidConfig into a new AdRequestParams; its request id is what requestAds
     * receives in each request method.
     */
    @Override
    public AdRequestParams buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new AdRequestParams(apiSlot, bridgeSlot);
    }
}
