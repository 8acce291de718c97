package app.ad.adx.jx;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.jx.request.JXApiRequest;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.ad.thirdparty.api.http.AdRequestExecutor;
import app.ad.provider.BaseAdProvider;
import app.ads.kdxf.response.JixinNativeAd;
import app.ads.kdxf.response.KdxfAdDataProcess;
import app.ads.kdxf.response.banner.KdxfBannerAd;
import app.ads.kdxf.response.feed.KdxfFeedAd;
import app.ads.kdxf.response.interstitial.KdxfInterstitialAd;
import app.ads.kdxf.response.splash.KdxfSplashAd;
import ad.core.callback.AdRequest;
import app.ad.thirdparty.api.util.AdDataMapper;
import support.annotation.nullness.NonNullAnnotation;

public class JxAdapter extends BaseAdProvider<JXApiRequest> {

    public JxAdapter(String cp) {
        super(cp);
    }

    @Override
    public void onAdShown(Context context,
                          AdRequest adSlot,
                          @NonNull InsertAdLoadListener callback) {

        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        JXApiRequest request = buildRequest(adSlot, bidConfig);

        AdRequestExecutor.execute(
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.signParams(AdDataMapper.toMap(request)),
                KdxfAdDataProcess.class,
                JixinNativeAd.class,
                KdxfSplashAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<KdxfSplashAd, KdxfAdDataProcess>() {
                    @Override
                    public void onSuccess(List<KdxfSplashAd> ads) {
                        callback.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(KdxfAdDataProcess dataProcess, int code, String message) {
                        callback.onError(code, message);
                    }
                });

    }

    @Override
    public void onAdClicked(Context context,
                            AdRequest adSlot,
                            @NonNull NativeAdLoadListener callback) {

        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        JXApiRequest request = buildRequest(adSlot, bidConfig);

        AdRequestExecutor.execute(
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.signParams(AdDataMapper.toMap(request)),
                KdxfAdDataProcess.class,
                JixinNativeAd.class,
                KdxfBannerAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<KdxfBannerAd, KdxfAdDataProcess>() {
                    @Override
                    public void onSuccess(List<KdxfBannerAd> ads) {
                        callback.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(KdxfAdDataProcess dataProcess, int code, String message) {
                        callback.onError(code, message);
                    }
                }
        );

    }

    @Override
    public void onAdClosed(Context context,
                           AdRequest adSlot,
                           @NonNullAnnotation NativeAdLoadListener callback) {
        BidConfig bidConfig = buildBridgeRequest(2, adSlot).getBidConfig();
        JXApiRequest request = buildRequest(adSlot, bidConfig);

        AdRequestExecutor.execute(
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.signParams(AdDataMapper.toMap(request)),
                KdxfAdDataProcess.class,
                JixinNativeAd.class,
                KdxfBannerAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<KdxfBannerAd, KdxfAdDataProcess>() {
                    @Override
                    public void onSuccess(List<KdxfBannerAd> ads) {
                        callback.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(KdxfAdDataProcess dataProcess, int code, String message) {
                        callback.onError(code, message);
                    }
                }
        );
    }

    @Override
    public void onAdProgress(Context context,
                             AdRequest adSlot,
                             int timeOut,
                             @NonNullAnnotation SplashAdListener callback) {
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        JXApiRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute(
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.signParams(AdDataMapper.toMap(request)),
                KdxfAdDataProcess.class,
                JixinNativeAd.class,
                KdxfInterstitialAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<KdxfInterstitialAd, KdxfAdDataProcess>() {
                    @Override
                    public void onSuccess(List<KdxfInterstitialAd> ads) {
                        callback.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(KdxfAdDataProcess dataProcess, int code, String message) {
                        callback.onError(code, message);
                    }
                }
        );
    }

    @Override
    public void onAdSkipped(Context context,
                            AdRequest adSlot,
                            @NonNull NativeAdLoadListener callback) {
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        JXApiRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute(
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.signParams(AdDataMapper.toMap(request)),
                KdxfAdDataProcess.class,
                JixinNativeAd.class,
                KdxfBannerAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<KdxfBannerAd, KdxfAdDataProcess>() {
                    @Override
                    public void onSuccess(List<KdxfBannerAd> ads) {
                        callback.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(KdxfAdDataProcess dataProcess, int code, String message) {
                        callback.onError(code, message);
                    }
                }
        );
    }

    @Override
    public void onAdError(Context context,
                          AdRequest adSlot,
                          @NonNull RewardAdLoadListener2 callback) {
        BidConfig bidConfig = buildBridgeRequest(6, adSlot).getBidConfig();
        JXApiRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute(
                context,
                getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.signParams(AdDataMapper.toMap(request)),
                KdxfAdDataProcess.class,
                JixinNativeAd.class,
                KdxfFeedAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<KdxfFeedAd, KdxfAdDataProcess>() {
                    @Override
                    public void onSuccess(List<KdxfFeedAd> ads) {
                        callback.onLoadSuccess(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(KdxfAdDataProcess dataProcess, int code, String message) {
                        callback.onError(code, message);
                    }
                }
        );
    }


    @Override
    public JXApiRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new JXApiRequest(apiSlot, bridgeSlot);
    }

    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    @Override
    public String getBaseUrl() {
        return "http://api.callget.cn/adx/adgetAdxApi";
    }

    @Override
    public String getTestUrl() {
        return "http://api.callget.cn/adx/adgetAdxApi";
    }
}
