/*
 * Shared base for API-sourced native ads: bindData loads the response, data bean, slots, request
 * id and headers, and subclasses supply URLs and creative fields through abstract getters.
 * performBehavior turns a click action code into AdActionHandler calls, trying store,
 * package-and-activity launch, installed-app check and download before a deep-link fallback.
 * createVideoView builds an ApiMediaView whose callbacks feed the ad's VideoPlayListener. Reports
 * and redirects go through AdRequestExecutor with the shared header map.
 */
package ad.sdk.api.core.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import ad.core2.AdSdk;
import app.bid.model.BidConfig;
import app.bid.model.Biddable;
import app.bid.model.ResponseData;
import ad.sdk.callback.VideoPlayListener;
import ad.media.player.MediaErrors;
import ad.media.player.MediaListener2;
import ad.media.player.config.VideoConfig;
import ad.sdk.api.core.net.AdRequestExecutor;
import ad.core.callback.AdRequest;
import app.ad.provider.ApiResponse2;
import app.ad.util.DeviceInfo;
import support.annotation.nullness.NonNullAnnotation;

/**
 * API 原生广告基类
 */
public abstract class BaseNativeAd<B extends ResponseData, T> implements NativeAd2 {

    public final String TAG = "ApiNativeAdObj";

    /**
     * Starts empty; followRedirect overwrites it with the click id from the redirect response.
     */
    public String extraParam = "";

    /**
     * Set by bindData; onDestroy clears it to null.
     */
    public B nativeAd;
    public T dataBean;
    public AdRequest apiSlot;
    public BidConfig bridgeSlot;
    public String requestId2;
    public AdLayoutParams interactionListener;
    /**
     * performBehavior and followRedirect call it directly, so it must be set before a click is
     * handled.
     */
    public AdActionHandler behaviorListener;
    /**
     * Refilled by bindData and returned as is by getHeaders and its aliases.
     */
    public Map<String, String> headers = new HashMap<>();
    /**
     * Updated by each onProgress callback of the view built in createVideoView.
     */
    public long lastPlayPosition = 0;
    public int price;
    public long createTime = System.currentTimeMillis();

    /**
     * 处理广告行为
     */
    @Override
    public void performBehavior(Activity context, int action) {
        // 打开应用商店
        if (action == 15) {
            // Action 15 opens the store with the deep link URL; if that URL is empty, control
            // falls through to the later checks.
            String url = getDeepLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                behaviorListener.openPlayStore(context, url, getTitle());
                return;
            }
        }

        // 按包名和页面名打开
        if (action == 14) {
            // Action 14 needs both names non-empty; otherwise it falls through like any other
            // action.
            String packageName = getPackageName2();
            String activityName = getAppName2();
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(activityName)) {
                behaviorListener.openWebView(
                        context,
                        packageName,
                        activityName
                );
                return;
            }
        }

        // 能拉起 App 则结束
        String landingUrl = getLandingUrl();
        // A non-empty landing URL that isAppInstalled accepts ends the behavior, so no download or
        // fallback runs.
        if (!TextUtils.isEmpty(landingUrl) && behaviorListener.isAppInstalled(context, landingUrl)) {
            return;
        }

        // Stays true unless a download link is acted on; e.g. action 13 with an empty follow URL
        // still reaches the deep-link fallback.
        boolean shouldFallback = true;
        // 检测有没有下载地址
        if (action == 13) {
            String link = getFollowUrl();
            if (!TextUtils.isEmpty(link)) {
                shouldFallback = false;
                // With redirects enabled the follow URL is fetched first, and the download uses
                // the link it returns.
                if (isRedirectEnabled()) {
                    followRedirect(link);
                } else {
                    behaviorListener.downloadApp(link, "", getAppInfo());
                }
            }
        }

        // '降级'逻辑
        if (shouldFallback) {
            String link = getDeepLinkUrl();
            if (!TextUtils.isEmpty(link)) {
                // When false, the channel name picks a landing page or a download page; when true,
                // the link goes to openDeepLink.
                if (!shouldOpenInApp()) {
                    if ("shidaiapi".equals(getChannelName())) {
                        behaviorListener.openLandingPage(context, link, "");
                    } else {
                        behaviorListener.openDownloadPage(context, link, "");
                    }
                } else {
                    behaviorListener.openDeepLink(context, link);
                }
            }
        }
    }

    public abstract String getFollowUrl();

    public abstract String getPackageName2();

    public abstract String getAppName2();

    public abstract String getLandingUrl();

    public abstract String getDeepLinkUrl();

    public abstract String replaceMacro(String link, int price);

    public abstract String buildShowUrl(String s);

    public abstract String buildClickUrl(String s);

    public abstract String encodeParam(String s);

    public abstract String buildImageUrl(String s);

    public abstract String formatUrl(String s, long t, long p);


    @Override
    public Biddable getStrategy() {
        return null;
    }

    @Override
    public BidConfig getBridgeSlot() {
        return bridgeSlot;
    }

    @Override
    public void setBehaviorListener(AdActionHandler behaviorListener) {
        this.behaviorListener = behaviorListener;
    }

    @Override
    public String getRequestId() {
        return requestId2;
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public String getScore() {
        return "";
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setInteractionListener(AdLayoutParams interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onDestroy() {
        // Drops only the response; dataBean, slots, headers and listeners stay set.
        nativeAd = null;
    }

    public abstract String getTrackUrl();

    /**
     * Returns the live map, not a copy, so a caller's changes affect later requests from this ad.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The same headers, under the names the source families read them by.
     */
    public Map<String, String> getReportParams() {
        return getHeaders();
    }

    public Map<String, String> getRequestHeaders() {
        return getHeaders();
    }

    public Map<String, String> getParams() {
        return getHeaders();
    }

    public Map<String, String> getReportBehavior() {
        return getHeaders();
    }

    public void requestGet(String url, Map<String, String> headers, @NonNullAnnotation AdRequestExecutor.HttpCallback listener) {
        // Exceptions from the call are caught and printed, not passed to listener.
        try {
            AdRequestExecutor.get(AdSdk.getContext(), url, headers, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPost(String url, Map<String, String> headers, Map<String, String> params, @NonNullAnnotation AdRequestExecutor.HttpCallback listener) {
        try {
            // A failure building the form body is caught the same way as one in post.
            FormBody body = AdRequestExecutor.buildFormBody(params);
            AdRequestExecutor.post(AdSdk.getContext(), url, headers, body, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否为空内容
     */
    public boolean isEmptyContent() {
        // True only with no video URL and a null or empty image list; e.g. a blank video URL with
        // one image gives false.
        List<String> images = getImageUrls();
        return TextUtils.isEmpty(getVideoUrl2()) &&
                (null == images || images.size() <= 0);
    }

    public void reportGetEvent(String eventUrl, String eventTag, Map<String, String> headers) {
        // A null or empty URL sends nothing; the response of the GET is not acted on.
        if (TextUtils.isEmpty(eventUrl)) {
            return;
        }
        try {
            AdRequestExecutor.get(AdSdk.getContext(), eventUrl, headers, new AdRequestExecutor.HttpCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    if (AdSdk.DebugConfig.enabled) {
                        String logMsg = "Get 返回数据失败 事件Tag: " + eventTag + " Get方式 错误码: " + code + " 错误信息: " + msg;
                    }
                }

                @Override
                public void onSuccess(ResponseBody body) {
                    if (AdSdk.DebugConfig.enabled) {
                        String logMsg = "返回数据成功 事件Tag: " + eventTag + " Get方式";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPostEvent(String eventUrl, String eventTag, Map<String, String> headers, Map<String, String> params) {
        try {
            // params become a form body; exceptions from building or sending are caught and
            // printed.
            FormBody body = AdRequestExecutor.buildFormBody(params);
            AdRequestExecutor.post(AdSdk.getContext(), eventUrl, headers, body, new AdRequestExecutor.HttpCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    if (AdSdk.DebugConfig.enabled) {
                        String logMsg = "返回数据失败 事件Tag: " + eventTag + " Post方式 错误码: " + code + " 错误信息: " + msg;
                    }
                }

                @Override
                public void onSuccess(ResponseBody body) {
                    if (AdSdk.DebugConfig.enabled) {
                        String logMsg = "返回数据成功 事件Tag: " + eventTag + " Post方式";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call before reporting or behavior: it sets the response, data, slots and request id, and
     * rebuilds headers from the given map.
     */
    public void bindData(B nativeAd, T dataBean, AdRequest apiSlot, BidConfig bridgeSlot, String requestId2, Map<String, String> headers) {
        this.nativeAd = nativeAd;
        this.dataBean = dataBean;
        this.apiSlot = apiSlot;
        this.bridgeSlot = bridgeSlot;
        this.requestId2 = requestId2;
        // Clearing first keeps headers from an earlier bind out of this one.
        this.headers.clear();
        this.headers.putAll(headers);
        // Put after putAll, so a caller's lowercase user-agent is replaced by DeviceInfo's; a
        // differently cased key from the map stays as well.
        this.headers.put("user-agent", DeviceInfo.getUa());
    }

    @Override
    public AdRequest getApiSlot() {
        return apiSlot;
    }

    @Override
    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int getPrice2() {
        return price;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * 创建媒体视图
     */
    @Override
    public ApiMediaView createVideoView(Context context, VideoConfig videoConfig) {

        // Only material type 2 gets a view; callers receive null for any other type.
        if (getMaterialType() != 2) {
            return null;
        }

        // A null cover URL becomes an empty string before it reaches setBeforeUrl.
        String beforeUrl = TextUtils.isEmpty(getBeforeUrl()) ? "" : getBeforeUrl();
        int slotId = -1;
        AdRequest apiSlot = this.apiSlot;
        if (null != apiSlot) {
            slotId = apiSlot.siteId;
        }
        // Captured by the listener below, which forwards each playback callback to it.
        VideoPlayListener videoListener = getMediaSpec();
        ApiMediaView videoView = new ApiMediaView(context).setSiteId(slotId)
                .setBeforeUrl(beforeUrl)
                .setLoadingImgStyle(videoConfig.loadingStyle)
                .setAutoPlay(videoConfig.autoPlay)
                .setDataSource(getVideoUrl2())
                .setVideoSize(getVideoWidth(), getVideoHeight());

        // Set only when present, so the view keeps its own default otherwise.
        String afterUrl = getEndCardUrl();
        if (!TextUtils.isEmpty(afterUrl)) {
            videoView.setAfterUrl(afterUrl);
        }

        // 设置监听
        videoView.setMediaListener(new MediaListener2() {
            @Override
            public void onPause(long mSecond) {
                videoListener.onPause();
            }

            @Override
            public void onStart() {
                // Each player start is reported to the spec as onReplay, and completion below as
                // onRelease.
                videoListener.onReplay();
            }

            @Override
            public void onComplete() {
                videoListener.onRelease();
            }

            @Override
            public void onProgress(long second, int percent) {
                // Recorded before forwarding, and getTotalDuration is passed as the third
                // argument.
                lastPlayPosition = second;
                videoListener.onProgress(second, percent, getTotalDuration());
            }

            @Override
            public void onFinish(long mSecond) {
                videoListener.onFinish();
            }

            @Override
            public void onAutoPlayChanged(boolean isAuto) {
                videoListener.onMuteChanged(isAuto);
            }

            @Override
            public void onResume(long mSecond) {
                videoListener.onResume();
            }

            @Override
            public void onError(int errorType, String msg) {
                // Passes this anonymous listener, with the player's code and message, to
                // MediaErrors.
                MediaErrors.reportError(this, errorType, msg);
            }
        });

        return videoView;
    }

    /**
     * Fetches the redirect URL with the ad's headers, reads the body as ApiResponse2 and, if it
     * has a payload, downloads its destination link; request failures are ignored.
     */
    private void followRedirect(String url) {
        requestGet(url, getHeaders(), new AdRequestExecutor.HttpCallback() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    // The body is read once; an IOException while reading is caught and printed,
                    // and a missing payload ends the call.
                    ApiResponse2.ClickInfo clickInfo = Util.Gson.fromJson(body.string(), ApiResponse2.class).payload;
                    if (null == clickInfo) {
                        return;
                    }
                    extraParam = clickInfo.clickId;
                    behaviorListener.downloadApp(clickInfo.dstLink, "", getAppInfo());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * True sends the performBehavior fallback link to openDeepLink; false sends it to a landing or
     * download page.
     */
    public boolean shouldOpenInApp() {
        return AdSdk.isOpenBrowser();
    }
}
