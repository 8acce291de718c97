/*
 * Loads ads from one HTTP ad source for six kinds of request, and hands each result list or error
 * to the listener the caller passed in. Every load method runs the same three steps in this order.
 * First it gets a BidConfig from buildBridgeRequest with a fixed slot-type number. Then it wraps
 * the ad request and that config in a BidRequest. Finally it passes the URL, headers, mapped body
 * and request id to AdRequestExecutor.execute, which decodes the response through PxAdAdapter and
 * PxNativeAd into a target adapter class. The methods differ only in the slot-type number, the
 * target adapter class and the listener type. The loader holds no state beyond what its
 * constructor passes to BaseAdProvider.
 */
package xw.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import adlib.sdk.mediation.core.net.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import app.ad.request.bid.BidRequest;
import ad.pexin.response.PxAdAdapter;
import ad.pexin.response.PxNativeAd;
import app.ad.adapter.banner2.BannerAdapter;
import app.ad.adapter.interstitial.InterstitialAdapter;
import app.ad.adapter.nativead.NativeAdAdapter;
import app.ad.thirdparty.api.partner.bid.adapter.reward.RewardAdAdapter;
import ad.core.callback.AdRequest;
import ad.core2.mapper.AdDataMapper;

/**
 * xw 广告源加载器
 *
 * <p>按广告位类型获取出价配置，构建请求体后通过 {@link AdRequestExecutor} 拉取广告，
 * 并把结果回调给对应的监听器。
 */
public class XwAdLoader extends BaseAdProvider<BidRequest> {

    /**
     * The cp value goes to BaseAdProvider unchanged, and this class declares no fields, so each
     * call works only from its arguments and the inherited helpers.
     */
    public XwAdLoader(String cp) {
        super(cp);
    }

    // ======================== 抽象方法 ========================

    @Override
    public String getBaseUrl() {
        // The value ends in an empty token query parameter. Each load method appends the request's
        // "token" extra to the result of getRequestUrl(), so a request with no such extra is sent
        // without a token value.
        return "https://api.xwuad.com/get/ads/v2/request.do?token=";
    }

    @Override
    public String getTestUrl() {
        // Same string as getBaseUrl, so the test and base endpoints do not differ here.
        return "https://api.xwuad.com/get/ads/v2/request.do?token=";
    }

    /**
     * Every load method calls this after fetching the bid config. The returned BidRequest supplies
     * both the mapped request body and the request id passed to the executor.
     */
    @Override
    public BidRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new BidRequest(apiSlot, bridgeSlot);
    }

    @Override
    public boolean isLimitEnabled() {
        // Always false, whatever the request.
        return false;
    }

    // ======================== 广告加载实现 ========================

    @Override
    public void onAdShown(Context context, final AdRequest insertAdRequest, @NonNull final InsertAdLoadListener adLoadListener) {
        // 获取广告位类型 4 的出价配置
        BidConfig bidConfig = buildBridgeRequest(4, insertAdRequest).getBidConfig();

        // 构造请求
        BidRequest request = buildRequest(insertAdRequest, bidConfig);

        // 发起请求并处理响应
        AdRequestExecutor.execute(
                context,
                getRequestUrl() + insertAdRequest.getExtra("token"),
                buildHeaders(insertAdRequest, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.map(request)),
                PxAdAdapter.class,
                PxNativeAd.class,
                InterstitialAdapter.class,
                request.getRequestId(),
                insertAdRequest,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<InterstitialAdapter, PxAdAdapter>() {
                    // In onAdShown (slot type 4), the executor decodes results as
                    // InterstitialAdapter and the callback types match that, so the listener
                    // receives interstitial adapters.
                    @Override
                    public void onSuccess(List<InterstitialAdapter> ads) {
                        // The executor's list is copied into a fresh ArrayList, so the listener
                        // gets its own list rather than the one the executor built.
                        adLoadListener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PxAdAdapter dataProcess, int code, String msg) {
                        // Only the code and message reach the listener. The PxAdAdapter passed on
                        // failure is dropped.
                        adLoadListener.onError(code, msg);
                    }
                });
    }

    /**
     * Uses slot type 1, the same as onAdProgress. The bid config is fetched first because the
     * request body, the headers and the executor call all take it.
     */
    @Override
    public void onAdClicked(Context context, final AdRequest nativeAdRequest,
                           @NonNull final NativeAdLoadListener nativeAdListener) {
        // 获取广告位类型 1 的出价配置
        BidConfig bidConfig = buildBridgeRequest(1, nativeAdRequest).getBidConfig();

        // 构造请求
        BidRequest request = buildRequest(nativeAdRequest, bidConfig);

        // 发起请求并处理响应
        AdRequestExecutor.execute(
                context,
                getRequestUrl() + nativeAdRequest.getExtra("token"),
                buildHeaders(nativeAdRequest, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.map(request)),
                PxAdAdapter.class,
                PxNativeAd.class,
                BannerAdapter.class,
                request.getRequestId(),
                nativeAdRequest,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<BannerAdapter, PxAdAdapter>() {
                    // Slot type 1 with BannerAdapter results. A change to the target class here
                    // must also change the callback's generic type and the onSuccess parameter.
                    @Override
                    public void onSuccess(List<BannerAdapter> ads) {
                        // Copied into a new ArrayList before the native listener gets it, as in
                        // the other load methods.
                        nativeAdListener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PxAdAdapter dataProcess, int code, String msg) {
                        // The failure path forwards code and message only, the same as every other
                        // load method here.
                        nativeAdListener.onError(code, msg);
                    }
                });
    }

    /**
     * Differs from onAdClicked only in using slot type 2.
     */
    @Override
    public void onAdClosed(Context context, final AdRequest nativeAdRequest,
                                  @NonNull final NativeAdLoadListener nativeAdListener) {
        // 获取广告位类型 2 的出价配置
        BidConfig bidConfig = buildBridgeRequest(2, nativeAdRequest).getBidConfig();

        // 构造请求
        BidRequest request = buildRequest(nativeAdRequest, bidConfig);

        // 发起请求并处理响应
        AdRequestExecutor.execute(
                context,
                getRequestUrl() + nativeAdRequest.getExtra("token"),
                buildHeaders(nativeAdRequest, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.map(request)),
                PxAdAdapter.class,
                PxNativeAd.class,
                BannerAdapter.class,
                request.getRequestId(),
                nativeAdRequest,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<BannerAdapter, PxAdAdapter>() {
                    // Slot type 2 with BannerAdapter results, delivered to a NativeAdLoadListener.
                    @Override
                    public void onSuccess(List<BannerAdapter> ads) {
                        nativeAdListener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PxAdAdapter dataProcess, int code, String msg) {
                        // The PxAdAdapter argument is ignored, and the listener sees just the
                        // error code and message.
                        nativeAdListener.onError(code, msg);
                    }
                });
    }

    /**
     * Uses slot type 1 like onAdClicked, but results are decoded as RewardAdAdapter.
     */
    @Override
    public void onAdProgress(Context context, final AdRequest splashRequest, int fetchDelay,
                           @NonNull final SplashAdListener splashListener) {

        // 获取广告位类型 1 的出价配置
        BidConfig bidConfig = buildBridgeRequest(1, splashRequest).getBidConfig();

        // 构造请求
        BidRequest request = buildRequest(splashRequest, bidConfig);

        // 发起请求并处理响应
        AdRequestExecutor.execute(
                context,
                getRequestUrl() + splashRequest.getExtra("token"),
                buildHeaders(splashRequest, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.map(request)),
                PxAdAdapter.class,
                PxNativeAd.class,
                RewardAdAdapter.class,
                request.getRequestId(),
                splashRequest,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<RewardAdAdapter, PxAdAdapter>() {
                    // The result type is RewardAdAdapter, and the fetchDelay argument does not
                    // reach the request or the executor.
                    @Override
                    public void onSuccess(List<RewardAdAdapter> ads) {
                        // The SplashAdListener receives a fresh ArrayList copy of the decoded
                        // RewardAdAdapter list.
                        splashListener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PxAdAdapter dataProcess, int code, String msg) {
                        // As elsewhere, a failure reports only the code and message to the splash
                        // listener.
                        splashListener.onError(code, msg);
                    }
                });
    }

    /**
     * Uses the same slot type 4 as onAdShown, but results are decoded as BannerAdapter and go
     * to a native listener.
     */
    @Override
    public void onAdSkipped(Context context, final AdRequest activityRequest, @NonNull final NativeAdLoadListener activityAdListener) {
        // 获取广告位类型 4 的出价配置
        BidConfig bidConfig = buildBridgeRequest(4, activityRequest).getBidConfig();

        // 构造请求
        BidRequest request = buildRequest(activityRequest, bidConfig);

        // 发起请求并处理响应
        AdRequestExecutor.execute(
                context,
                getRequestUrl() + activityRequest.getExtra("token"),
                buildHeaders(activityRequest, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.map(request)),
                PxAdAdapter.class,
                PxNativeAd.class,
                BannerAdapter.class,
                request.getRequestId(),
                activityRequest,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<BannerAdapter, PxAdAdapter>() {
                    // BannerAdapter decoding, as in the slot type 1 and 2 methods, even though the
                    // bid config comes from slot type 4.
                    @Override
                    public void onSuccess(List<BannerAdapter> ads) {
                        activityAdListener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PxAdAdapter dataProcess, int code, String msg) {
                        // Error code and message go straight to the listener, and the PxAdAdapter
                        // is discarded.
                        activityAdListener.onError(code, msg);
                    }
                });
    }

    /**
     * This is the only method that decodes into NativeAdAdapter. It also reports success through
     * RewardAdLoadListener2.onLoadSuccess rather than onAdLoaded, while errors still go through
     * onError.
     */
    @Override
    public void onAdError(final Context context, final AdRequest nativeAdRequest,
                             @NonNull final RewardAdLoadListener2 nativeAdListener) {
        // 获取广告位类型 6 的出价配置
        BidConfig bidConfig = buildBridgeRequest(6, nativeAdRequest).getBidConfig();

        // 构造请求
        BidRequest request = buildRequest(nativeAdRequest, bidConfig);

        // 发起请求并处理响应
        AdRequestExecutor.execute(
                context,
                getRequestUrl() + nativeAdRequest.getExtra("token"),
                buildHeaders(nativeAdRequest, bidConfig),
                AdRequestExecutor.buildBody(AdDataMapper.map(request)),
                PxAdAdapter.class,
                PxNativeAd.class,
                NativeAdAdapter.class,
                request.getRequestId(),
                nativeAdRequest,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<NativeAdAdapter, PxAdAdapter>() {
                    @Override
                    public void onSuccess(List<NativeAdAdapter> ads) {
                        // The call is onLoadSuccess, not onAdLoaded, because this listener type
                        // differs from the other five methods.
                        nativeAdListener.onLoadSuccess(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(PxAdAdapter dataProcess, int code, String msg) {
                        nativeAdListener.onError(code, msg);
                    }
                });
    }
}
