/*
 * Adapts one bound kdxf item to the app's native ad base class. Getters read fields of dataBean
 * (the item) and nativeAd (the response), and the listeners returned by getNativeSlot and
 * getMediaSpec send tracking URL lists on lifecycle and playback callbacks. Every tracking URL
 * passes through buildShowUrl, which fills time, device-ID and touch or sensor macros before
 * reportGetEvent sends it with getReportParams. Bid results go out through biddingNoticeUrl, with
 * setPrice and reportEvent choosing the type code. Exposure URLs carry a price encrypted by
 * encryptPrice.
 */
package ad.kdxf;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.YYLog;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.bid.model.BidConfig;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.core.callback.AdRequest;
import ad.manager2.AdManager;

public class KdxfNativeAd extends BaseNativeAd<KdxfAdData, KdxfAdData.KdxfAdItem> {

    /**
     * Per-instance flags for the quartile reports in getMediaSpec's onProgress. They are private
     * and only ever set to true, so each quartile is sent at most once per ad object, even across
     * several listeners or a replay.
     */
    private boolean firstQuartileReported;
    private boolean midPointReported;
    private boolean thirdQuartileReported;
    /**
     * Key for encryptPrice's AES cipher, taken as the string's default-charset bytes. AES accepts
     * only 16, 24 or 32 key bytes; any other length makes init throw, and encryptPrice then falls
     * back to "0".
     */
    private static final String aesKey = "REPLACE_WITH_KEY";

    /**
     * Encrypts a decimal price string with AES in ECB mode with PKCS5 padding. The result is
     * Base64-encoded URL-safe with no line breaks, so it can sit inside a query string. Any
     * exception is printed and yields the literal "0".
     */
    private String encryptPrice(String price) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKey = new SecretKeySpec(aesKey.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encrypted = cipher.doFinal(price.getBytes());
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Only delegates to the base class, with no kdxf-specific step.
     */
    @Override
    public void bindData(KdxfAdData nativeAd, KdxfAdData.KdxfAdItem dataBean, AdRequest apiSlot, BidConfig bridgeSlot, String requestId, Map<String, String> headers) {
        super.bindData(nativeAd, dataBean, apiSlot, bridgeSlot, requestId, headers);
    }

    /**
     * Runs the base behavior first, then sends every click tracking URL once, each with its macros
     * filled by buildShowUrl.
     */
    @Override
    public void performBehavior(Activity activity, int behavior) {
        super.performBehavior(activity, behavior);
        if (dataBean == null || dataBean.tracking == null) {
            return;
        }
        List<String> downloadUrl = dataBean.tracking.clickUrls;
        if (downloadUrl != null && !downloadUrl.isEmpty()) {
            for (String url : downloadUrl) {
                String clickUrl = buildShowUrl(url);
                reportGetEvent(clickUrl, "ViewClick", getReportParams());
            }
        }
    }

    /**
     * Empty string before a response is bound; otherwise the response id, which may itself be
     * null.
     */
    @Override
    public String getId() {
        if (nativeAd == null) return "";
        return nativeAd.id;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getChannelName() {
        return "kdxf";
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    /**
     * Price times 100, truncated toward zero: a price of 1.235 gives 123.5 and returns 123.
     * bindView divides this back by 100 to build the auction price.
     */
    @Override
    public int getEcpm() {
        if (dataBean == null) return 0;
        return (int) (dataBean.price * 100.0);
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    /**
     * Fills __TYPE__ with 101 in the bid-notice URL and sends it as biddingFail; setPrice sends
     * the same URL with 100. Nothing is sent when the URL is empty.
     */
    @Override
    public void reportEvent(int price, int reason, String winAd) {
        if (dataBean == null || dataBean.tracking == null) return;
        String cryptPrice = "";
        if (!TextUtils.isEmpty(dataBean.tracking.biddingNoticeUrl)) {
            cryptPrice = dataBean.tracking.biddingNoticeUrl;
            cryptPrice = cryptPrice.replace("__TYPE__", "101");
            cryptPrice = buildShowUrl(cryptPrice);
            reportGetEvent(cryptPrice, "biddingFail", getReportParams());
        }
    }

    /**
     * A non-empty landing URL wins over actionType, so landingUrl set together with actionType 2
     * gives 11, not 10. An actionType other than 2, 3 or 9 gives 0.
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) return 0;

        if (!TextUtils.isEmpty(dataBean.landingUrl)) {
            return 11;
        } else if (dataBean.actionType == 2) {
            return 10;
        } else if (dataBean.actionType == 3) {
            return 13;
        } else if (dataBean.actionType == 9) {
            return 14;
        }

        return 0;
    }

    @Override
    public long getTotalDuration() {
        if (dataBean == null || dataBean.video == null) return 0;
        return dataBean.video.duration;
    }

    @Override
    public String formatUrl(String url, long currPosition, long trackLength) {
        return null;
    }

    @Override
    public void onAdClose() {

    }

    /**
     * Each call builds a new listener, and all of them read the same dataBean. It sends uninstall
     * URLs on close, install URLs on complete, invoke-fail URLs on expose, invoke-success URLs on
     * dismiss, and the applet URLs on skip with MP_RESULT=1 and on destroy with MP_RESULT=0.
     */
    @Override
    public AdEventListener getNativeSlot() {
        return new AdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.uninstallUrls != null && !dataBean.tracking.uninstallUrls.isEmpty()) {
                    for (String url : dataBean.tracking.uninstallUrls) {
                        // __TIMESTAMP__ is filled in milliseconds here, before buildShowUrl runs,
                        // so buildShowUrl's seconds substitution finds no such macro left in these
                        // URLs.
                        url = url.replace("__TIMESTAMP__", System.currentTimeMillis() + "");
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onAppUninstallByScheme", getReportParams());
                    }
                }
            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdSkip() {

                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.wechatAppletUrls != null && !dataBean.tracking.wechatAppletUrls.isEmpty()) {
                    for (String url : dataBean.tracking.wechatAppletUrls) {
                        // The same applet URL list serves both outcomes; only this substitution
                        // differs from onAdDestroy.
                        url = url.replace("__MP_RESULT__", "MP_RESULT=1");
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onOpenWeChatAppletSuccess", getReportParams());
                    }
                }
            }

            @Override
            public void onAdComplete() {

                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.installUrls != null && !dataBean.tracking.installUrls.isEmpty()) {
                    for (String url : dataBean.tracking.installUrls) {
                        url = url.replace("__TIMESTAMP__", System.currentTimeMillis() + "");
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onAppInstallByScheme", getReportParams());
                    }
                }
            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdExpose() {

                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.invokeFailUrls != null && !dataBean.tracking.invokeFailUrls.isEmpty()) {
                    for (String url : dataBean.tracking.invokeFailUrls) {
                        url = url.replace("__TIMESTAMP__", System.currentTimeMillis() + "");
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onInvokeAppFailByScheme", getReportParams());
                    }
                }
            }

            @Override
            public void onAdDismiss() {                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.invokeSuccessUrls != null && !dataBean.tracking.invokeSuccessUrls.isEmpty()) {
                    for (String url : dataBean.tracking.invokeSuccessUrls) {
                        url = url.replace("__TIMESTAMP__", System.currentTimeMillis() + "");
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onInvokeAppSuccessByScheme", getReportParams());
                    }
                }
            }

            @Override
            public void onAdDestroy() {

                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.wechatAppletUrls != null && !dataBean.tracking.wechatAppletUrls.isEmpty()) {
                    for (String url : dataBean.tracking.wechatAppletUrls) {
                        url = url.replace("__MP_RESULT__", "MP_RESULT=0");
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onOpenWeChatAppletFail", getReportParams());
                    }
                }
            }

            @Override
            public void onAdLoad() {

            }
        };
    }

    @Override
    public AdStateListener getImageSpec() {
        return new AdStateListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }
        };
    }

    @Override
    public DownloadListener2 getCreativeSpec() {
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onProgress(int progress, long bytes) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(int errCode, String errMessage) {

            }
        };
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    /**
     * Returns 0 for empty content, 2 when a video URL is present and 1 otherwise. Emptiness is
     * checked first, so it overrides a video URL.
     */
    @Override
    public int getMaterialType() {
        if (isEmptyContent()) {
            return 0;
        } else if (!TextUtils.isEmpty(getVideoUrl2())) {
            return 2;
        }

        return 1;
    }

    /**
     * Playback listener: resume, pause and finish each send their own URL list. onMuteChanged
     * sends the play URLs as onPlay whatever the muted value. Only a null list is skipped; an
     * empty one simply sends nothing.
     */
    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResume() {

                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.resumeUrls != null) {
                    for (String url : dataBean.tracking.resumeUrls) {
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onResume", getReportParams());
                    }
                }
            }

            @Override
            public void onMute() {

            }

            @Override
            public void onMuteChanged(boolean muted) {

                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.playUrls != null) {
                    for (String url : dataBean.tracking.playUrls) {
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onPlay", getReportParams());
                    }
                }
            }

            @Override
            public void onPause() {

                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.pauseUrls != null) {
                    for (String url : dataBean.tracking.pauseUrls) {
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onPause", getReportParams());
                    }
                }
            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onLoad() {

            }

            // The else-if chain sends at most one quartile per call. If progress jumps from 10 to
            // 80, this call sends only the first quartile. The midpoint and third quartile then
            // follow on the next two calls whose progress is still at least 50 and 75.
            @Override
            public void onProgress(long second, long progress, long duration) {
                if (progress >= 25 && !firstQuartileReported) {
                    // The flag is set before the null checks, so a missing URL list still marks
                    // this quartile as done and it is never retried.
                    firstQuartileReported = true;

                    if (dataBean == null || dataBean.tracking == null || dataBean.tracking.firstQuartileUrls == null) {
                        return;
                    }

                    for (String url : dataBean.tracking.firstQuartileUrls) {
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "firstQuartileUrlReport", getReportParams());
                    }

                } else if (progress >= 50 && !midPointReported) {
                    midPointReported = true;

                    if (dataBean == null || dataBean.tracking == null || dataBean.tracking.midPointUrls == null) {
                        return;
                    }

                    for (String url : dataBean.tracking.midPointUrls) {
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "midPointUrlReport", getReportParams());
                    }
                } else if (progress >= 75 && !thirdQuartileReported) {
                    thirdQuartileReported = true;

                    if (dataBean == null || dataBean.tracking == null) return;

                    if (dataBean.tracking.thirdQuartileUrls != null) {
                        for (String url : dataBean.tracking.thirdQuartileUrls) {
                            String clickUrl = buildShowUrl(url);
                            reportGetEvent(clickUrl, "thirdQuartileUrlReport", getReportParams());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

                if (dataBean == null || dataBean.tracking == null) return;

                if (dataBean.tracking.finishUrls != null) {
                    for (String url : dataBean.tracking.finishUrls) {
                        String clickUrl = buildShowUrl(url);
                        reportGetEvent(clickUrl, "onFinish", getReportParams());
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {

            }

            @Override
            public void onRelease() {

            }
        };
    }

    @Override
    public String getPackageName2() {
        if (dataBean != null) {
            return dataBean.packageName;
        }
        return null;
    }

    @Override
    public String getAppName2() {
        if (dataBean != null) {
            return dataBean.appName;
        }
        return null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null) return null;

        // The channel name and a new empty map go in alongside the item's app metadata; the
        // introduce URL and size are set afterwards.
        ApiAppInfo appInfo = new ApiAppInfo("kdxf", dataBean.appVersion,
                dataBean.developerName, dataBean.permissionsUrl,
                dataBean.privacyPolicyUrl, dataBean.functionDescUrl,
                dataBean.apkMd5, new HashMap<>());

        appInfo.setIntroduceUrl(dataBean.introduceUrl);
        // Converts megabytes to bytes with 1024 × 1024 and truncates: 12.5 MB gives 13107200.
        long fileSize = (long) (dataBean.apkSizeMb * 1024.0 * 1024.0);
        appInfo.setApkSize(fileSize);
        return appInfo;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String buildImageUrl(String url) {
        return null;
    }

    @Override
    public String getFollowUrl() {
        if (dataBean != null) {
            return dataBean.followUrl;
        }
        return null;
    }

    @Override
    public String encodeParam(String param) {
        return null;
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public String getLandingUrl() {
        if (dataBean != null) {
            return dataBean.landingUrl;
        }
        return null;
    }

    @Override
    public String getDeepLinkUrl() {
        if (dataBean != null) {
            return dataBean.deepLinkUrl;
        }
        return null;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public String buildClickUrl(String url) {
        return null;
    }

    /**
     * Binding the view is what sends every exposure tracking URL, with ${AUCTION_PRICE} replaced
     * by the encrypted price.
     */
    @Override
    public void bindView(View adView) {

        if (dataBean == null || dataBean.tracking == null) return;

        List<String> viewShowUrl = dataBean.tracking.exposeUrls;
        if (viewShowUrl != null && !viewShowUrl.isEmpty()) {
            for (String url : viewShowUrl) {
                // Rebuilds the price from the ecpm in hundredths: ecpm 123 gives the string "1.23"
                // before encryption, so digits of the item price past two decimals are lost. The
                // cipher runs again for each URL.
                url = url.replace("${AUCTION_PRICE}", encryptPrice(getEcpm() / 100.0 + ""));
                String clickUrl = buildShowUrl(url);
                reportGetEvent(clickUrl, "ViewExposed", getReportParams());
            }
        }
    }

    /**
     * Once the base class has the price, sends the bid-notice URL with __TYPE__ set to 100 as
     * biddingSuccess.
     */
    @Override
    public void setPrice(int price) {
        super.setPrice(price);

        if (dataBean == null || dataBean.tracking == null) return;
        String cryptPrice = "";
        if (!TextUtils.isEmpty(dataBean.tracking.biddingNoticeUrl)) {
            cryptPrice = dataBean.tracking.biddingNoticeUrl;
            cryptPrice = cryptPrice.replace("__TYPE__", "100");
            cryptPrice = buildShowUrl(cryptPrice);
            reportGetEvent(cryptPrice, "biddingSuccess", getReportParams());
        }
    }

    /**
     * Fills tracking macros in a fixed order: OS as 0, __TIMESTAMP__ in seconds and __TS__ in
     * milliseconds, then device IDs, then touch or sensor values from interactionListener. A
     * device-ID macro stays in the URL when its ID is empty. With no interactionListener the
     * method returns before any coordinate macro is replaced.
     */
    @Override
    public String buildShowUrl(String url) {
        // One clock reading feeds both time macros so they agree: ts 12345678 gives 12345 for
        // __TIMESTAMP__ and 12345678 for __TS__.
        long ts = System.currentTimeMillis();
        url = url.replace("__OS__", "0")
                .replace("__TIMESTAMP__", "" + (ts / 1000))
                .replace("__TS__", "" + ts);

        String imei = DeviceCache.getIMEI(AdManager.getContext2());
        if (!TextUtils.isEmpty(imei)) {
            url = url.replace("__IMEI__", imei);
        }

        String oaid = AdManager.getOaid2();
        if (!TextUtils.isEmpty(oaid)) {
            url = url.replace("__OAID__", oaid);
        }

        String androidId = Util.Device.getAndroidID();
        if (!TextUtils.isEmpty(androidId)) {
            url = url.replace("__ANDROIDID__", androidId);
        }

        if (interactionListener == null) {
            return url;
        }
        // These four readings, in this order, fill __DOWN_X__, __DOWN_Y__, __UP_X__ and __UP_Y__
        // below.
        float x = interactionListener.getPaddingBottom();
        float y = interactionListener.getMaxScale();
        float up_x = interactionListener.getPivotRatio();
        float up_y = interactionListener.getMinScale();
        if (interactionListener.getAnimType() == 2) {
            //传感器形式
            url = url.replace("__DOWN_X__", String.valueOf(-999))
                    .replace("__DOWN_Y__", String.valueOf(-999))
                    .replace("__UP_X__", String.valueOf(-999))
                    .replace("__UP_Y__", String.valueOf(-999));

        } else if (x != 0 && y != 0 && up_x != 0 && up_y != 0) {
            // Real coordinates are used only when all four are non-zero. A single zero, such as x
            // 0 with the rest set, sends -999 for all four.
            url = url.replace("__DOWN_X__", String.valueOf(x))
                    .replace("__DOWN_Y__", String.valueOf(y))
                    .replace("__UP_X__", String.valueOf(up_x))
                    .replace("__UP_Y__", String.valueOf(up_y));
        } else {
            url = url.replace("__DOWN_X__", String.valueOf(-999))
                    .replace("__DOWN_Y__", String.valueOf(-999))
                    .replace("__UP_X__", String.valueOf(-999))
                    .replace("__UP_Y__", String.valueOf(-999));
        }
        // __SLD__ is 2 for animType 2 and 0 for every other type; __CLICK_SLD__ below follows the
        // same rule.
        url = url.replace("__SLD__", interactionListener.getAnimType() == 2 ? String.valueOf(2) : String.valueOf(0));

        if (2 == interactionListener.getAnimType()) {
            // Sensor readings are multiplied by 100 and truncated, so 0.987 becomes 98. Only when
            // all three come out 0 are all three replaced by -999.
            int accX = (int) (interactionListener.getPaddingTop() * 100f);
            int accY = (int) (interactionListener.getRatioX() * 100f);
            int accZ = (int) (interactionListener.getRatioY() * 100f);
            if (accX == 0 && accY == 0 && accZ == 0) {
                accX = -999;
                accY = -999;
                accZ = -999;
            }
            YYLog.logD("SensorTag","替换前url:" + url);
            YYLog.logD("SensorTag","x加速度:" + accX + " y加速度:" + accY + " z加速度:"+ accZ);

            // In the sensor case the click-coordinate macros are emptied rather than filled.
            url = url.replace("__ACC_X__",String.valueOf(accX))
                    .replace("__ACC_Y__",String.valueOf(accY))
                    .replace("__ACC_Z__",String.valueOf(accZ))
                    .replace("__CLICK_DOWN_X__","")
                    .replace("__CLICK_DOWN_Y__","")
                    .replace("__CLICK_UP_X__","")
                    .replace("__CLICK_UP_Y__","");
            YYLog.logD("SensorTag", "替换后url:" + url);
        } else {
            // Unlike the down and up macros, these take the raw readings even when some are zero,
            // so __DOWN_X__ can be -999 while __CLICK_DOWN_X__ is 0.0.
            url = url.replace("__CLICK_DOWN_X__", String.valueOf(x))
                    .replace("__CLICK_DOWN_Y__", String.valueOf(y))
                    .replace("__CLICK_UP_X__",String.valueOf(up_x))
                    .replace("__CLICK_UP_Y__",String.valueOf(up_y));
        }

        url = url.replace("__CLICK_SLD__", interactionListener.getAnimType() == 2 ? String.valueOf(2) : String.valueOf(0));

        return url;
    }

    @Override
    public String replaceMacro(String url, int clkType) {
        return null;
    }

    /**
     * Returns a mipmap resource ID, not an orientation constant; getInteractionType and
     * getRenderType below do the same.
     */
    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_kdxf;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    /**
     * Falls back to an empty string when nothing is bound, whereas getIconUrl returns null.
     */
    @Override
    public String getDesc() {
        return dataBean != null ? dataBean.desc : "";
    }

    @Override
    public String getIconUrl() {
        return null != dataBean && null != dataBean.icon ? dataBean.icon.url : null;
    }

    /**
     * Never returns null: the list is empty without an image, otherwise it holds one URL, which
     * may itself be null.
     */
    @Override
    public List<String> getImageUrls() {
        List<String> kdxfImages = new ArrayList<>();
        if (dataBean != null && dataBean.image != null) {
            kdxfImages.add(dataBean.image.url);
        }
        return kdxfImages;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return dataBean != null ? dataBean.title : "";
    }

    @Override
    public String getVideoUrl2() {
        // 视频播放地址
        if (dataBean == null || dataBean.video == null) {
            return null;
        }
        return dataBean.video.url;
    }

    /**
     * Video dimensions are used only when the video URL is non-empty; otherwise the image's,
     * otherwise 0. getVideoWidth makes the same choice.
     */
    @Override
    public int getVideoHeight() {
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.video != null && !TextUtils.isEmpty(dataBean.video.url)) {
            return dataBean.video.height;
        } else if (dataBean.image != null) {
            return dataBean.image.height;
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.video != null && !TextUtils.isEmpty(dataBean.video.url)) {
            return dataBean.video.width;
        } else if (dataBean.image != null) {
            return dataBean.image.width;
        }
        return 0;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_kdxf;
    }

    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    /**
     * Valid while less than 30 minutes (1800000 ms) have passed since createTime. For place 1 or 6
     * the window is 5000000 ms, about 83 minutes. At exactly the limit the ad already counts as
     * invalid.
     */
    @Override
    public boolean isValid() {
        long validMillis = 1000 * 60 * 30;
        if (bridgeSlot != null) {
            if (bridgeSlot.place == 1 || bridgeSlot.place == 6) {
                validMillis = 5000000L;
            }
        }
        return !(System.currentTimeMillis() - createTime >= validMillis);
    }
}
