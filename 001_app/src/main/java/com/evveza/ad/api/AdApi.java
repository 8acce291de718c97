/*
 * Builds the ad, pop-up, sign-in and reward requests for the app's ad backend and sends them
 * through AdHttpClient. Each request method fills a HashMap of string parameters and signs a fixed
 * endpoint with UrlSigner.signUrl. It then passes the signed URL, the same map, a boolean flag and
 * a YYType-captured NewApiResponse type to AdHttpClient.request, so the listener gets the parsed
 * body. Device, login, time and read-time values are read from AdCore and Build when each call is
 * made. On the reward-video path, notifyVideoReward calls sendVideoRewardNotify, which reports a
 * click and a trace before sending the notification; its listener then posts a VideoRewardEvent on
 * EventBus.
 */
package com.evveza.ad.api;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;
import com.evveza.common.net.YYNet;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.scene.bean.inner.AppPopAdBean;

import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import sdk.core.ad.AdCore;
import adsdk.core.engine.config.cpc.PlaceValueBean;
import sdk.core.ad.bean.reward.CoinRewardResult;
import sdk.core.ad.bean.reward.RewardExtra;
import sdk.core.ad.bean.reward.SignInResult;
import app.ad.config.AdConfig;
import ad.config.AdSiteConfig;
import sdk.core.ad.event.reward.VideoRewardEvent;
import sdk.core.ad.http.AdHttpClient;
import sdk.core.ad.splash.SplashState;
import sdk.core.base.SdkEnv;
import app.url.UrlSigner;

public class AdApi {

    /**
     * Parses extra as RewardExtra JSON and reports a click whose trace is built from the position
     * id, e.g. positionId 12 gives trace 41-1-12. It returns without reporting when extra is
     * empty, when parsing yields null, or when positionId is 0. Malformed JSON makes Gson throw,
     * and sendVideoRewardNotify catches that.
     */
    private static void reportClick(String extra) {
        if (TextUtils.isEmpty(extra)){
            return;
        }
        RewardExtra rewardExtra = Util.Gson.fromJson(extra, RewardExtra.class);
        if (rewardExtra == null) {
            return;
        }
        if (rewardExtra.positionId == 0) {
            return;
        }
        String positionId = rewardExtra.positionId + "";
        String trace = "41-1-" + positionId;
        AdCore.reportEvent(trace, "click");
    }

    /**
     * Requests the pop-up ad configuration for activeTags, parsed as AppPopAdBean. The map given
     * to signUrl is the same one sent as the request parameters.
     */
    public static void getPopConfig(String activeTags, NewApiListener<AppPopAdBean> listener) {

        HashMap<String, String> params = new HashMap<>();
        params.put("activeTags", activeTags);
        String desc = UrlSigner.signUrl(AdCore.getContext(), "https://ads.reader-app.example/app/pop/getCfg", params);
        AdHttpClient.request(AdCore.getContext(),desc, params, true, new YYType<NewApiResponse<AppPopAdBean>>() {
        }.getType(), listener);
    }

    /**
     * Marks the red-packet task finished. It sends no parameters and passes false as the client
     * flag, as claimCoinReward does, while the config requests pass true.
     */
    public static void finishRedPacketTask(NewApiListener<Object> listener) {

        HashMap<String, String> params = new HashMap<>();
        String desc = UrlSigner.signUrl(AdCore.getContext(),  "https://ads.reader-app.example/app/redPacket/finishRedPacketTask", params);
        AdHttpClient.request(AdCore.getContext(), desc, params, false, new YYType<NewApiResponse<Object>>() {
        }.getType(), listener);
    }

    /**
     * Fetches the touch-ad configuration with the IP, the AdCore.getRetryCount value under
     * uReadTime, the lowercased Build.BRAND and the model.
     */
    public static void getTouchAdConfig(NewApiListener<AdConfig> listener) {

        if (SdkEnv.getInstance().getConfigManager().isDebug()) {
            String debugMessage = "请求广告配置，当天用户阅读时间: " + AdCore.getRetryCount() + "";
        }

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("", YYNet.getIp());
                put("uReadTime", String.valueOf(AdCore.getRetryCount()));
                put("brand", Build.BRAND.toLowerCase());
                put("phoneModel", AdApi.getPhoneModel());
            }
        };

        String desc = UrlSigner.signUrl(AdCore.getContext(), "https://ads.reader-app.example/api/ad/conf/touch", params);
        AdHttpClient.request(AdCore.getContext(),desc, params, true, new YYType<NewApiResponse<AdConfig>>() {
        }.getType(), listener);


    }

    /**
     * Requests place values for a book. Login is encoded as 2 when AdCore reports a logged-in user
     * and 1 otherwise. activeTags is added only when the device brand string is non-empty, so the
     * key is left out rather than sent blank.
     */
    public static void getPlaceValueList(int bookId, NewApiListener<PlaceValueBean> listener) {

        int isLogin = AdCore.isLoggedIn() ? 2 : 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("isLogin", "" + isLogin);
        params.put("bookId", "" + bookId);
        params.put("", YYNet.getIp());
        params.put("uReadTime", String.valueOf(AdCore.getRetryCount()));
        params.put("", String.valueOf(AdCore.getServerTime()));
        params.put("phoneModel", AdApi.getPhoneModel());
        if (!TextUtils.isEmpty(AdCore.getDeviceBrand())) {
            params.put("activeTags", AdCore.getDeviceBrand());
        }
        String desc = UrlSigner.signUrl(AdCore.getContext(),  "https://ads.reader-app.example/api/ad/conf/place_value_list", params);
        AdHttpClient.request(AdCore.getContext(),desc, params, true, new YYType<NewApiResponse<PlaceValueBean>>() {
        }.getType(), listener);

    }

    /**
     * Requests the ad list for a site and book position, with network type, device and OS details,
     * server time, activeTags and read time.
     */
    public static void getAdList(int siteId, int bookId, int chapterId, int origSiteId, NewApiListener<AdSiteConfig> listener) {
        if (SdkEnv.getInstance().getConfigManager().isDebug()) {
            String debugMessage = "请求广告配置，当天用户阅读时间: " + AdCore.getRetryCount() + "";
        }

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("bookId", "" + bookId);
                put("chapterId", "" + chapterId);
                put("siteId", "" + siteId);
                put("network", YYUtils.getNetworkType());
                put("", YYNet.getIp());
                put("brand", Build.BRAND.toLowerCase());
                put("", Build.VERSION.RELEASE);
                put("apiv", Build.VERSION.SDK_INT + "");
                put("phoneModel", AdApi.getPhoneModel());
                put("", AdCore.getServerTime() + "");
                put("activeTags", AdCore.getDeviceBrand());
                put("uReadTime", String.valueOf(AdCore.getRetryCount()));

                // firstSplash=1 is sent only for siteId 1 while SplashState reports the first
                // splash load; otherwise the key is left out.
                if (siteId == 1 && SplashState.isFirstSplashLoad()) {
                    put("firstSplash", "1");
                }

                // origSiteId is sent only when siteId is 666; for any other site the origSiteId
                // argument is ignored.
                if (siteId == 666) {
                    put("origSiteId", origSiteId + "");
                }
            }
        };

        String desc = UrlSigner.signUrl(AdCore.getContext(),  "https://ads.reader-app.example/api/ad/conf/new_list", params);
        AdHttpClient.request(AdCore.getContext(), desc, params, true, new YYType<NewApiResponse<AdSiteConfig>>() {
        }.getType(), listener);
    }


    /**
     * Replaces a null Build.MODEL with an empty string, so the parameter maps never receive a null
     * model.
     */
    public static String getPhoneModel() {
        String model = Build.MODEL;
        if (model == null) {
            return "";
        } else {
            return model;
        }
    }


    public static void signInByVideo(String signDate, String subType, NewApiListener<SignInResult> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("signDate", signDate);
        params.put("subType", subType);
        String desc = UrlSigner.signUrl(AdCore.getContext(), "https://goway.reader-app.example/goway/act/app/signin/byVideo", params);
        AdHttpClient.request(AdCore.getContext(), desc, params, true, new YYType<NewApiResponse<SignInResult>>() {
        }.getType(), listener);
    }

    /**
     * Wraps sendVideoRewardNotify in a listener that turns the result into a VideoRewardEvent
     * carrying extra. Success posts true with an empty message, and failure posts false with the
     * server message. For siteId 79 no request is made, so no event is posted.
     */
    public static void notifyVideoReward(int siteId, String adCp, String extra, int uReadTime) {
        NewApiListener<Object> listener = new NewApiListener<Object>() {
            @Override
            public void onFailure(int code, String message) {
                if (SdkEnv.getInstance().getConfigManager().isDebug()) {
                    String debugMessage = "出现这个问题请注意，需要核查激励视频上报 code: " + code + " message: " + message;
                }
                EventBus.getDefault().post(new VideoRewardEvent(false, extra, message));
            }

            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new VideoRewardEvent(true, extra, ""));
            }
        };
        sendVideoRewardNotify(siteId, adCp, extra, uReadTime, listener);
    }


    /**
     * siteId 79 returns before any reporting. For other sites it reports the click from extra,
     * then a 4-2-1 show trace for the site, then sends the notification using the caller's
     * uReadTime instead of the AdCore value.
     */
    public static void sendVideoRewardNotify(int siteId, String adCp, String extra, int uReadTime, NewApiListener<Object> listener) {
        if (SdkEnv.getInstance().getConfigManager().isDebug()) {
            String debugMessage = "激励视频播放完成上报 Extra: " + extra;
        }
        if (siteId == 79){
            return;
        }

        // The try/catch means a malformed extra or a reporting error only prints a stack trace,
        // and the trace and notification are still sent.
        try {
            reportClick(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdCore.reportAdTrace("4-2-1", "show", siteId, "", new HashMap<>());

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                // A fresh random UUID with hyphens removed gives a 32-character lowercase hex id,
                // so every notification carries its own trans_id.
                put("trans_id", UUID.randomUUID().toString().replace("-", "").toLowerCase());
                put("siteId", siteId + "");
                put("", adCp);
                put("extra", extra);
                put("", YYNet.getIp());
                put("uReadTime", String.valueOf(uReadTime));
                put("", YYAppUtil.getAppVersionCode(AdCore.getContext()) + "");
            }
        };

        String desc = UrlSigner.signUrl(AdCore.getContext(), "https://goway.reader-app.example/assemble/app/video/notify", params);
        AdHttpClient.request(AdCore.getContext(),desc, params, true, new YYType<NewApiResponse<Object>>() {
        }.getType(), listener);
    }

    /**
     * Claims a coin reward. The response handling is posted with runOnUiThread, so the toasts are
     * shown on the activity's main thread whichever thread delivers the result.
     */
    public static void claimCoinReward(Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        String desc = UrlSigner.signUrl(AdCore.getContext(), "https://ads.reader-app.example/app/coin/reward", params);
        AdHttpClient.request(AdCore.getContext(), desc, params, false, new YYType<NewApiResponse<CoinRewardResult>>() {
                }.getType(),
                new NewApiListener<CoinRewardResult>() {

                    @Override
                    public void onSuccess(CoinRewardResult response) {
                        activity.runOnUiThread(() -> {
                            if (response == null) {
                                return;
                            }
                            // A negative times value shows only the daily-limit message. When
                            // times is 0 or more, a 46-2-1 trace is reported with coins and times,
                            // then the coin count is shown, e.g. coins 50 shows "50".
                            if (response.times < 0) {
                                YYToast.showToast(activity, "今日奖励次数达到上限", Toast.LENGTH_LONG, AdCore.isAdEnabled());
                            } else {
                                HashMap<String, String> extMap = new HashMap<>();

                                extMap.put("coins", String.valueOf(response.coins));
                                extMap.put("times", String.valueOf(response.times));
                                AdCore.reportAdTrace("46-2-1", "show", 0, "", extMap);
                                YYToast.showToast(activity, response.coins + "", Toast.LENGTH_LONG, AdCore.isAdEnabled());

                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }

}
