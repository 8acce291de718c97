/*
 * Builds signed ad requests for one ad network and delivers the parsed results to the caller's
 * listeners. Each load method picks a slot type number, builds a BidConfig from it, wraps the slot
 * and config in an HmsRequest, and passes the JSON body, the Authorization header and the response
 * classes to AdRequestExecutor. The executor's callback either copies the parsed ad list into the
 * listener's success method or forwards a code and message to onError. The header is signed again
 * for every request with the current time, so no signature is stored or reused.
 */
package app.ad.hms;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.provider.BaseAdProvider;
import ad.response.HmsDataProcessor;
import ad.response.HuaweiAd;
import ad.response.banner.HmsBannerAd;
import ad.response.splash.HmsFeedAd;
import ad.response.draw.HmsInterstitialAd;
import ad.response.feed.HmsVideoAd;
import ad.request.HmsRequest;
import ad.core.callback.AdRequest;
import app.ad.lib.core.http.AdRequestExecutor;
import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.ad.lib.core.util.AdDataMapper;
import app.ad.lib.core.util.StringUtil;
import app.common.text.charset.Charsets;

import support.annotation.nullness.NonNullAnnotation;

/**
 * 华为联盟广告Provider.
 */
public class HmsAdProvider extends BaseAdProvider<HmsRequest> {

    /**
     * Passes cp straight to BaseAdProvider; this class keeps no fields of its own.
     */
    public HmsAdProvider(String cp) {
        super(cp);
    }

    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    @Override
    public void onAdShown(Context context, AdRequest adSlot, @NonNull InsertAdLoadListener listener) {
        // Slot type 4 is the interstitial type noted above onAdError.
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).build();
        // The request object is built once and used for both the serialized body and the request
        // id, so the id given to the executor belongs to the same object that is sent.
        HmsRequest request = buildRequest(adSlot, bidConfig);
        // The last generic type, HmsFeedAd here, is the element type of the list that reaches
        // onSuccess below.
        AdRequestExecutor.request(context, getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encodeBody(AdDataMapper.toJson(request)),
                HmsDataProcessor.class,
                HuaweiAd.class,
                HmsFeedAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<HmsFeedAd, HmsDataProcessor>() {
                    @Override
                    public void onSuccess(List<HmsFeedAd> ads) {
                        // The list is copied into a new ArrayList before it is handed over, so the
                        // listener holds a list separate from the one the executor passed in.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(HmsDataProcessor dataProcess, int code, String message) {
                        // Only the code and message are forwarded; the data processor argument is
                        // ignored.
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdClicked(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        // Slot type 1 with HmsBannerAd parsing, unlike the type 2 variant in onAdClosed.
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).build();
        HmsRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.request(context, getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encodeBody(AdDataMapper.toJson(request)),
                HmsDataProcessor.class,
                HuaweiAd.class,
                HmsBannerAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<HmsBannerAd, HmsDataProcessor>() {
                    @Override
                    public void onSuccess(List<HmsBannerAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(HmsDataProcessor dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdClosed(Context context, AdRequest adSlot, @NonNullAnnotation NativeAdLoadListener listener) {
        // The variant banner uses slot type 2, while onAdClicked uses 1.
        BidConfig bidConfig = buildBridgeRequest(2, adSlot).build();
        HmsRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.request(context, getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encodeBody(AdDataMapper.toJson(request)),
                HmsDataProcessor.class,
                HuaweiAd.class,
                HmsBannerAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<HmsBannerAd, HmsDataProcessor>() {
                    @Override
                    public void onSuccess(List<HmsBannerAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(HmsDataProcessor dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdProgress(Context context, AdRequest adSlot, int timeOut, @NonNullAnnotation SplashAdListener listener) {
        // The splash request uses slot type 1, like onAdClicked, and parses the response as
        // HmsInterstitialAd.
        BidConfig bidConfig = buildBridgeRequest(1, adSlot).build();
        HmsRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.request(context, getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encodeBody(AdDataMapper.toJson(request)),
                HmsDataProcessor.class,
                HuaweiAd.class,
                HmsInterstitialAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<HmsInterstitialAd, HmsDataProcessor>() {
                    @Override
                    public void onSuccess(List<HmsInterstitialAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(HmsDataProcessor dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void onAdSkipped(Context context, AdRequest adSlot, @NonNull NativeAdLoadListener listener) {
        // This fallback asks for slot type 4, the same as onAdShown, but parses the results as
        // banner ads.
        BidConfig bidConfig = buildBridgeRequest(4, adSlot).build();
        HmsRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.request(context, getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encodeBody(AdDataMapper.toJson(request)),
                HmsDataProcessor.class,
                HuaweiAd.class,
                HmsBannerAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<HmsBannerAd, HmsDataProcessor>() {
                    @Override
                    public void onSuccess(List<HmsBannerAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(HmsDataProcessor dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }


    //声明广告位 type
    //普通激励广告位 type 设置为 6
    //插屏广告位 type 设置为 4
    @Override
    public void onAdError(Context context, AdRequest adSlot, @NonNull RewardAdLoadListener2 listener) {
        BidConfig bidConfig = buildBridgeRequest(6, adSlot).build();
        HmsRequest request = buildRequest(adSlot, bidConfig);
        AdRequestExecutor.request(context, getRequestUrl(),
                buildHeaders(adSlot, bidConfig),
                AdRequestExecutor.encodeBody(AdDataMapper.toJson(request)),
                HmsDataProcessor.class,
                HuaweiAd.class,
                HmsVideoAd.class,
                request.getRequestId(),
                adSlot,
                bidConfig,
                new AdRequestExecutor.AdHttpCallback<HmsVideoAd, HmsDataProcessor>() {
                    @Override
                    public void onSuccess(List<HmsVideoAd> ads) {
                        // Rewarded results reach this listener through onLoadSuccess, not
                        // onAdLoaded as in the other load methods.
                        listener.onLoadSuccess(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(HmsDataProcessor dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public Map<String, String> buildHeaders(AdRequest apiSlot, BidConfig bridgeSlot) {
        // Exactly one header is produced, and it is rebuilt on every call.
        Map<String, String> headers = new HashMap<>();
        // The hwKey extra is the signing key, appId is the user name and hwId is the key id. A
        // null or empty value becomes an empty string inside buildAuthorization.
        headers.put("Authorization", buildAuthorization(apiSlot.getExtra("hwKey"),
                apiSlot.appId, apiSlot.getExtra("hwId")));
        return headers;
    }

    @Override
    public HmsRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        // A fresh HmsRequest is made per call; the load methods keep it in a local so body and
        // request id come from one instance.
        return new HmsRequest(apiSlot, bridgeSlot);
    }

    public String buildDigestHeader(String username, String realm, String nonce, String response, String algorithm, String keyId) {
        // Values are joined without quotes and usertype is fixed at 1. For example,
        // ("u","r","5","abc","HmacSHA256","k") gives Digest
        // username=u,realm=r,nonce=5,response=abc,algorithm=HmacSHA256,usertype=1,keyid=k.
        return "Digest username=" + username + ",realm=" + realm + ",nonce=" + nonce
                + ",response=" + response + ",algorithm=" + algorithm
                + ",usertype=1,keyid=" + keyId;
    }

    public String buildAuthorization(String userKey, String userName, String keyId) {
        // Null or empty inputs are turned into empty strings, so the signing key and header never
        // contain the text null.
        if (TextUtils.isEmpty(userKey)) {
            userKey = "";
        }
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (TextUtils.isEmpty(keyId)) {
            keyId = "";
        }
        // This is the same path as the one in getBaseUrl and getTestUrl; both the realm and the
        // signed string are derived from it.
        String requestPath = "/ppsadx/getResult";
        try {
            return signRequest(requestPath, userKey, userName, keyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String signRequest(String path, String apk, String username, String keyId) {
        // The millisecond time serves as both the signed timestamp and the nonce in the header.
        Long timeStamp = System.currentTimeMillis();
        // Dropping the leading slash turns /ppsadx/getResult into the realm ppsadx/getResult.
        String realm = path.substring(1);
        // With username u and key p, the HMAC key is u:ppsadx/getResult:p.
        String key = username + ":" + realm + ":" + apk;
        // With a timestamp of 1000 this signs 1000:POST:/ppsadx/getResult, tying the signature to
        // the method, path and time.
        String stringToSign = timeStamp + ":POST:" + path;
        // The HMAC-SHA256 of that string, keyed by the UTF-8 bytes, becomes the response field, in
        // whatever text form StringUtil.hmac returns.
        String response = StringUtil.hmac(stringToSign, key.getBytes(Charsets.UTF_8), "HmacSHA256");
        return buildDigestHeader(username, realm, String.valueOf(timeStamp),
                response, "HmacSHA256", keyId);
    }

    @Override
    public String getBaseUrl() {
        // Production and test return the same endpoint, so switching to test mode does not change
        // where requests go.
        return "https://acd.op.hicloud.com/ppsadx/getResult";
    }

    @Override
    public String getTestUrl() {
        return "https://acd.op.hicloud.com/ppsadx/getResult";
    }
}
