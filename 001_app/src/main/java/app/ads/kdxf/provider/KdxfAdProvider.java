/*
 * Loads ads from one HTTP endpoint for several ad formats, and every load method follows the same
 * steps. Each method first refuses to send anything when the device identifier is missing. It then
 * asks the inherited buildBridgeRequest for a BidConfig using a format number, builds a
 * KDXFApiRequest from the slot and that config, and passes both to AdRequestExecutor with JSON
 * headers. The executor parses the reply through KdxfDataProcess and KdxfNativeAd into the adapter
 * class each method names, and an anonymous callback forwards either a copied list or the error
 * code and message to the caller's listener.
 */
package app.ads.kdxf.provider;

import android.content.Context;

import ad.core.callback.AdRequest;
import app.ad.provider.BaseAdProvider;
import com.app.thirdparty.api.partner.kdxf.response.KdxfDataProcess;
import ad.kdxf.KdxfNativeAd;
import app.ad.adapter.feed.FeedAdapter;
import app.adapter.interstitial.InterstitialAdapter;
import app.adapter.reward.RewardAdapter;
import app.ad.adapter.splash.SplashAdapter;
import com.app.thirdparty.api.request.AdRequestExecutor;
import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import ad.core2.mapper.AdDataMapper;
import app.ad.lib.core.util.StringUtil;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.kdxf.request.KDXFApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.annotation.nullness.NonNullAnnotation;

public class KdxfAdProvider extends BaseAdProvider<KDXFApiRequest> {

    /**
     * cp goes unchanged to the BaseAdProvider constructor; this class declares no fields, so all
     * of its state is inherited.
     */
    public KdxfAdProvider(String cp) {
        super(cp);
    }

    /**
     * Loads for an InsertAdLoadListener but asks the executor to build SplashAdapter objects; the
     * early return below means a missing device identifier yields error -100811 without building a
     * request or calling the executor.
     */
    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull InsertAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // The number passed to buildBridgeRequest differs by format. It is 4 here and in
        // onAdSkipped (insert native), 1 for feed and reward-with-timeout, 2 for native, and 6
        // for reward.
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        // The BidConfig must exist before this line because buildRequest and buildHeaders both
        // take it, and the executor receives it as well; the request itself reaches the executor
        // twice, as an AdDataMapper map that is then encoded and as request.getBody().
        KDXFApiRequest request = buildRequest(adSlot, bidConfig);
        // 加载广告
        AdRequestExecutor.execute(
            context, getRequestUrl(),
            buildHeaders(adSlot, bidConfig),
            AdRequestExecutor.encode(AdDataMapper.toMap(request)),
            KdxfDataProcess.class, KdxfNativeAd.class, SplashAdapter.class,
            request.getBody(), adSlot, bidConfig,
            new AdRequestExecutor.AdHttpCallback<SplashAdapter, KdxfDataProcess>() {
                // Passes a new ArrayList copy of the parsed ads, so the listener holds a list
                // separate from the one the executor built.
                @Override
                public void onSuccess(List<SplashAdapter> ads) {
                    listener.onAdLoaded(new ArrayList<>(ads));
                }
                // The parsed KdxfDataProcess is dropped here; only the code and message reach the
                // listener.
                @Override
                public void onFailure(KdxfDataProcess dataProcess, int code, String message) {
                    listener.onError(code, message);
                }
            }
        );
    }

    /**
     * Feed load with bridge format 1; parsed ads are built as FeedAdapter and returned through
     * NativeAdLoadListener.onAdLoaded.
     */
    @Override
    public void onAdClicked(Context context,AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        KDXFApiRequest request = buildRequest(adSlot, bidConfig);
        // 加载广告
        AdRequestExecutor.execute(
            context, getRequestUrl(),
            buildHeaders(adSlot, bidConfig),
            AdRequestExecutor.encode(AdDataMapper.toMap(request)),
            KdxfDataProcess.class, KdxfNativeAd.class, FeedAdapter.class,
            request.getBody(), adSlot, bidConfig,
            new AdRequestExecutor.AdHttpCallback<FeedAdapter, KdxfDataProcess>() {
                @Override
                public void onSuccess(List<FeedAdapter> ads) {
                    listener.onAdLoaded(new ArrayList<>(ads));
                }

                @Override
                public void onFailure(KdxfDataProcess dataProcess, int code, String message) {
                    listener.onError(code, message);
                }
            }
        );
    }

    /**
     * Reports to a SplashAdListener and applies the same -100811 device identifier guard before
     * any bid config or request is built.
     */
    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut, @NonNullAnnotation SplashAdListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Uses the same bridge type 1 and the same callback shape as onAdClicked (feed), but the
        // results are built as RewardAdapter.
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).getBidConfig();
        KDXFApiRequest request = buildRequest(adSlot, bidConfig);
        // 广告加载
        AdRequestExecutor.execute(
            context, getRequestUrl(),
            buildHeaders(adSlot, bidConfig),
            AdRequestExecutor.encode(AdDataMapper.toMap(request)),
            KdxfDataProcess.class, KdxfNativeAd.class, RewardAdapter.class,
            request.getBody(), adSlot, bidConfig,
            new AdRequestExecutor.AdHttpCallback<RewardAdapter, KdxfDataProcess>() {
                @Override
                public void onSuccess(List<RewardAdapter> ads) {
                    // 加载广告成功
                    listener.onAdLoaded(new ArrayList<>(ads));
                }
                @Override
                public void onFailure(KdxfDataProcess dataProcess, int code, String message) {
                    listener.onError(code, message);
                }
            }
        );
    }

    /**
     * Same flow, result type and listener type as onAdClicked, differing only in sending bridge
     * format 2 instead of 1.
     */
    @Override
    public void onAdClosed(Context context,AdRequest adSlot, @NonNullAnnotation NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        /* 构建大桥请求 */
        BidConfig bidConfig = buildBridgeRequest(2, adSlot).getBidConfig();
        /* 构建后台广告请求 */
        KDXFApiRequest request = buildRequest(adSlot, bidConfig);
        // 实际加载广告
        AdRequestExecutor.execute(
            context, getRequestUrl(),
            buildHeaders(adSlot, bidConfig),
            AdRequestExecutor.encode(AdDataMapper.toMap(request)),
            KdxfDataProcess.class, KdxfNativeAd.class, FeedAdapter.class,
            request.getBody(), adSlot, bidConfig,
            new AdRequestExecutor.AdHttpCallback<FeedAdapter, KdxfDataProcess>() {
                @Override
                public void onSuccess(List<FeedAdapter> ads) {
                    listener.onAdLoaded(new ArrayList<>(ads));
                }

                @Override
                public void onFailure(KdxfDataProcess dataProcess, int code, String message) {
                    listener.onError(code, message);
                }
            }
        );
    }

    /**
     * Same as onAdClosed except for bridge format 4, the number onAdShown also sends, so the two
     * share a bid type but build different adapter classes.
     */
    @Override
    public void onAdSkipped(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).getBidConfig();
        KDXFApiRequest request = buildRequest(adSlot, bidConfig);
        // 加载广告
        AdRequestExecutor.execute(
            context, getRequestUrl(),
            buildHeaders(adSlot, bidConfig),
            AdRequestExecutor.encode(AdDataMapper.toMap(request)),
            KdxfDataProcess.class, KdxfNativeAd.class, FeedAdapter.class,
            request.getBody(), adSlot, bidConfig,
            new AdRequestExecutor.AdHttpCallback<FeedAdapter, KdxfDataProcess>() {
                @Override
                public void onSuccess(List<FeedAdapter> ads) {
                    listener.onAdLoaded(new ArrayList<>(ads));
                }

                @Override
                public void onFailure(KdxfDataProcess dataProcess, int code, String message) {
                    listener.onError(code, message);
                }
            }
        );
    }

    /**
     * The only load method here that reports through onLoadSuccess rather than onAdLoaded; with
     * bridge format 6 it builds InterstitialAdapter results for a RewardAdLoadListener2.
     */
    @Override
    public void onAdError(Context context, AdRequest adSlot, @NonNull RewardAdLoadListener2 listener) {
        if (StringUtil.isDeviceIdMissing()) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        BidConfig bidConfig = buildBridgeRequest(6, adSlot).getBidConfig();
        KDXFApiRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.execute(
            context, getRequestUrl(),
            buildHeaders(adSlot, bidConfig),
            AdRequestExecutor.encode(AdDataMapper.toMap(request)),
            KdxfDataProcess.class, KdxfNativeAd.class, InterstitialAdapter.class,
            request.getBody(), adSlot, bidConfig,
            new AdRequestExecutor.AdHttpCallback<InterstitialAdapter, KdxfDataProcess>() {
                @Override
                public void onSuccess(List<InterstitialAdapter> ads) {
                    listener.onLoadSuccess(new ArrayList<>(ads));
                }
                @Override
                public void onFailure(KdxfDataProcess data, int code, String message) {
                    listener.onError(code, message);
                }
            }
        );
    }

    /**
     * Ignores both slot arguments and returns a new map on each call that holds only the JSON
     * content type with UTF-8 charset.
     */
    @Override
    public Map<String, String> buildHeaders(AdRequest apiSlot, BidConfig bridgeSlot) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        return headers;
    }

    /**
     * All slot and bid details go into the KDXFApiRequest constructor; nothing is transformed
     * here.
     */
    @Override
    public KDXFApiRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new KDXFApiRequest(apiSlot, bridgeSlot);
    }

    /**
     * getBaseUrl and getTestUrl return the same address, so switching between them does not change
     * the host that requests go to.
     */
    @Override
    public String getBaseUrl() {
        return "https://mt.voiceads.cn/c/req";
    }

    @Override
    public String getTestUrl() {
        return "https://mt.voiceads.cn/c/req";
    }

    /**
     * Always returns false for the limit flag declared by the base class.
     */
    @Override
    public boolean isLimitEnabled() {
        return false;
    }
}
