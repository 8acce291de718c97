/*
 * Adapts one ad entry from a parsed ad-network response to the app's BaseNativeAd contract. Its
 * getters read the dataBean held by the base class, and its lifecycle callbacks become GET
 * tracking requests. Most tracking URLs go through buildShowUrl, which calls formatUrl, which
 * first runs encodeParam to fill the interaction, time, click-id and encrypted win-price macros
 * and then fills the playback macros. The listeners returned by getNativeSlot, getMediaSpec,
 * getCreativeSpec and getImageSpec each pick URL lists out of dataBean and send them with
 * reportGetEvent. The state kept across calls is the quartile flags and clickId, and encodeParam
 * reads clickId on every later URL build.
 */
package app.ads.kdxf.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import ad.sdk.api.core.nativead.BaseNativeAd;
import app.ad.provider.ApiResponse2;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import ad.sdk.thirdparty.api.net.AdRequestExecutor;
import ad.sdk.thirdparty.api.util.StringUtil;

/**
 * The first type parameter is the whole parsed response and the second is the single ad entry
 * type, which is what dataBean holds in every method below.
 */
public class JixinNativeAd extends BaseNativeAd<KdxfAdResponse, KdxfAdResponse.Data.Group2.Ad2> {
    /**
     * Each flag is set once its quartile has been handled, so later onProgress calls past the same
     * mark send nothing. No shown code resets them, so one instance reports each quartile at most
     * once.
     */
    private boolean reported25;
    private boolean reported50;
    private boolean reported75;

    /**
     * Masking with 0xFF turns negative bytes into 0..255, and one-digit results get a leading
     * zero, so every byte yields exactly two characters. For example, bytes {10, -1} build "0aff"
     * and are returned as "0AFF".
     */
    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte value : bytes) {
            String hex = Integer.toHexString(value & 0xFF);
            if (hex.length() == 1) {
                sb.append("0");
                sb.append(hex);
            } else {
                sb.append(hex);
            }
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Substituted for the __clickid__ macro in encodeParam. It stays empty, so the macro becomes
     * "", until followRedirect stores the value from a redirect response.
     */
    public String clickId = "";

    /**
     * Converts the text to bytes with the platform default charset and delegates. Returns null
     * when either argument is null.
     */
    private String encryptToHex(String text, String key) throws Exception {
        if (key == null || text == null) {
            return null;
        }
        return encryptBytesToHex(text.getBytes(), key);
    }


    /**
     * The upper-case hex from toHexString is lowercased here, so callers get, for example, "0aff".
     */
    private String encryptBytesToHex(byte[] bytes, String key) throws Exception {
        if (key == null || bytes == null) {
            return null;
        }
        return toHexString(aesEncrypt(bytes, key)).toLowerCase();
    }

    /**
     * AES in CBC mode with PKCS5 padding, where the secret key and the IV are both built from
     * key.getBytes(). The length check counts characters, but getBytes counts bytes in the default
     * charset. Only 16 single-byte characters therefore give the 16-byte key and IV the cipher
     * accepts; other keys make init throw. Padding rounds the output up to whole 16-byte blocks,
     * so a 3-byte input yields 16 bytes.
     */
    private static byte[] aesEncrypt(byte[] sourceBytes, String key) throws Exception {
        if (key == null || sourceBytes == null) {
            return null;
        }
        if (key.length() != 16) {
            return null;
        }
        byte[] keyBytes = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(key.getBytes());//使用CBC模式，需要一个向量iv，可增加加密算法的强度
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        return cipher.doFinal(sourceBytes);
    }

    /**
     * Produces the value for the __win_price__ macro. Any exception is printed and leaves the
     * result as the empty string. For example, getEcpm() of 120 becomes "120", which is 3 bytes,
     * padded to one block, and gives 32 lowercase hex characters.
     */
    private String encryptWinPrice(String winPrice) {
        String encryptToHexPrice = "";
        try {
            //AES128 CBC模式，16位密钥
            encryptToHexPrice = encryptToHex(winPrice, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptToHexPrice;
    }

    /**
     * Sends a GET with the standard headers, parses the JSON body as ApiResponse2, stores its
     * clickId, then passes dstLink and the app info to behaviorListener.downloadApp. Because
     * clickId is stored before the download starts, every tracking URL built afterwards carries
     * it. A null payload, an IOException while reading the body or a request failure ends quietly
     * with no download.
     */
    private void followRedirect(String url) {
        requestGet(url, getRequestHeaders(), new AdRequestExecutor.HttpCallback() {
            @Override
            public void onSuccess(ResponseBody response) {
                try {
                    ApiResponse2 apiResponse = Util.Gson.fromJson(response.string(), ApiResponse2.class);
                    ApiResponse2.ClickInfo payload = apiResponse.payload;
                    if (payload == null) return;
                    clickId = payload.clickId;
                    behaviorListener.downloadApp(payload.dstLink, "", getAppInfo());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int failCode, String msg) {
            }
        });
    }

    /**
     * Reason 1 maps to fail code 0 with the low_price message; any other reason maps to fail code
     * 4 with the other message. For example, reason 2 turns __fail_code__ into "4". An empty url
     * returns "" before encodeParam is reached. Otherwise the common macros are filled first and
     * the two fail macros are replaced after them.
     */
    public String buildFailUrl(String url, int reason) {
        if (TextUtils.isEmpty(url)) return "";
        String failMsg = "";
        try {
            if (reason == 1) {
                failMsg = URLEncoder.encode("low_price", "UTF-8");
            } else {
                failMsg = URLEncoder.encode("tiem_out", "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        url = encodeParam(url);
        return url
                .replace("__fail_code__", "" + (reason == 1 ? 0 : 4))
                .replace("__fail_msg__", failMsg);
    }

    /**
     * The base behavior runs before the click trackers are sent. Each tracker goes through
     * buildClickUrl, which is buildShowUrl here, so click URLs get the same macro filling as the
     * other trackers. Empty results are skipped.
     */
    @Override
    public void performBehavior(Activity activity, int behavior) {

        super.performBehavior(activity, behavior);

        if (dataBean != null && dataBean.clickTrackUrls != null) {
            for (String trackUrl : dataBean.clickTrackUrls) {
                String url = buildClickUrl(trackUrl);
                if (TextUtils.isEmpty(url)) continue;
                reportGetEvent(url, "ViewClick", getRequestHeaders());
            }
        }
    }

    @Override
    public AdEventListener getNativeSlot() {
        // Each call returns a new listener. Only close, complete, dismiss and expose send
        // anything; the other callbacks do nothing.
        return new AdEventListener() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdReward() {
            }

            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdClose() {
                // Every handler in this listener follows one pattern. It scans appInfo.eventTracks
                // for the first entry with the wanted eventType (11 here) and a non-null URL list,
                // reports each non-empty built URL, then breaks. Later entries of the same type
                // are never sent. An entry of the right type whose list is null is skipped, so a
                // later entry of that type can still be used.
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.eventTracks == null)
                    return;
                for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.appInfo.eventTracks) {
                    if (eventTrack.eventType != 11 || eventTrack.eventTrackUrls == null)
                        continue;
                    for (String trackUrl : eventTrack.eventTrackUrls) {
                        String url = buildShowUrl(trackUrl);
                        if (TextUtils.isEmpty(url)) continue;
                        reportGetEvent(url, "onAppUninstallByScheme", getRequestHeaders());
                    }
                    break;
                }
            }

            @Override
            public void onAdDestroy() {

            }

            @Override
            public void onAdComplete() {
                // Same first-match lookup as onAdClose, for eventType 12.
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.eventTracks == null)
                    return;
                for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.appInfo.eventTracks) {
                    if (eventTrack.eventType != 12 || eventTrack.eventTrackUrls == null)
                        continue;
                    for (String trackUrl : eventTrack.eventTrackUrls) {
                        String url = buildShowUrl(trackUrl);
                        if (TextUtils.isEmpty(url)) continue;
                        reportGetEvent(url, "onAppInstallByScheme", getRequestHeaders());
                    }
                    break;
                }
            }

            @Override
            public void onAdDismiss() {
                // Same first-match lookup, for eventType 14.
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.eventTracks == null)
                    return;
                for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.appInfo.eventTracks) {
                    if (eventTrack.eventType != 14 || eventTrack.eventTrackUrls == null)
                        continue;
                    for (String trackUrl : eventTrack.eventTrackUrls) {
                        String url = buildShowUrl(trackUrl);
                        if (TextUtils.isEmpty(url)) continue;
                        reportGetEvent(url, "OpenAppByScheme onPause", getRequestHeaders());
                    }
                    break;
                }
            }

            @Override
            public void onAdExpose() {
                // Same first-match lookup, for eventType 13. The report label is the same as in
                // onAdDismiss.
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.eventTracks == null)
                    return;
                for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.appInfo.eventTracks) {
                    if (eventTrack.eventType != 13 || eventTrack.eventTrackUrls == null)
                        continue;
                    for (String trackUrl : eventTrack.eventTrackUrls) {
                        String url = buildShowUrl(trackUrl);
                        if (TextUtils.isEmpty(url)) continue;
                        reportGetEvent(url, "OpenAppByScheme onPause", getRequestHeaders());
                    }
                    break;
                }
            }
        };
    }

    @Override
    public VideoPlayListener getMediaSpec() {
        // Unlike the native-slot listener, these handlers read dataBean.video.eventTracks and use
        // the same first-match-then-break lookup.
        return new VideoPlayListener() {
            @Override
            public void onFinish() {
                // Reports the first entry with eventType 5 when playback finishes.
                if (dataBean == null || dataBean.video == null || dataBean.video.eventTracks == null)
                    return;
                for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.video.eventTracks) {
                    if (eventTrack.eventType != 5 || eventTrack.eventTrackUrls == null)
                        continue;
                    for (String trackUrl : eventTrack.eventTrackUrls) {
                        String url = buildShowUrl(trackUrl);
                        if (TextUtils.isEmpty(url)) continue;
                        reportGetEvent(url, "onVideoFinish", getRequestHeaders());
                    }
                    break;
                }
            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long second, long progress, long duration) {
                // progress is compared directly with 25, 50 and 75; second and duration are not
                // used. Because the branches are chained with else-if, one call reports at most
                // one quartile. A first call with progress 80 sends only the 25% trackers. The 50%
                // and 75% trackers go out on the next two calls, as long as progress is still at
                // least 50 and 75.
                if (dataBean == null || dataBean.video == null || dataBean.video.eventTracks == null)
                    return;
                // each quartile is reported only once
                if (progress >= 25 && !reported25) {
                    // The flag is set before the lookup, so the quartile counts as done even when
                    // no entry matches. Quartiles map to eventType 2, 3 and 4 in the three
                    // branches.
                    reported25 = true;
                    for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.video.eventTracks) {
                        if (eventTrack.eventType != 2 || eventTrack.eventTrackUrls == null)
                            continue;
                        for (String trackUrl : eventTrack.eventTrackUrls) {
                            String url = buildShowUrl(trackUrl);
                            if (TextUtils.isEmpty(url)) continue;
                            reportGetEvent(url, "onProgress 25%", getRequestHeaders());
                        }
                        break;
                    }
                } else if (progress >= 50 && !reported50) {
                    reported50 = true;
                    for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.video.eventTracks) {
                        if (eventTrack.eventType != 3 || eventTrack.eventTrackUrls == null)
                            continue;
                        for (String trackUrl : eventTrack.eventTrackUrls) {
                            String url = buildShowUrl(trackUrl);
                            if (TextUtils.isEmpty(url)) continue;
                            reportGetEvent(url, "onProgress 50%", getRequestHeaders());
                        }
                        break;
                    }
                } else if (progress >= 75 && !reported75) {
                    reported75 = true;
                    for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.video.eventTracks) {
                        if (eventTrack.eventType != 4 || eventTrack.eventTrackUrls == null)
                            continue;
                        for (String trackUrl : eventTrack.eventTrackUrls) {
                            String url = buildShowUrl(trackUrl);
                            if (TextUtils.isEmpty(url)) continue;
                            reportGetEvent(url, "onProgress 75%", getRequestHeaders());
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onPause() {
                // Reports the first entry with eventType 17 on pause.
                if (dataBean == null || dataBean.video == null || dataBean.video.eventTracks == null)
                    return;
                for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.video.eventTracks) {
                    if (eventTrack.eventType != 17 || eventTrack.eventTrackUrls == null)
                        continue;
                    for (String trackUrl : eventTrack.eventTrackUrls) {
                        String url = buildShowUrl(trackUrl);
                        if (TextUtils.isEmpty(url)) continue;
                        reportGetEvent(url, "onVideoPause", getRequestHeaders());
                    }
                    break;
                }
            }

            @Override
            public void onResume() {
                if (dataBean == null || dataBean.video == null || dataBean.video.eventTracks == null)
                    return;
                // Reports the first entry with eventType 18 on resume.
                for (KdxfAdResponse.Data.Group2.Ad2.EventTrack eventTrack : dataBean.video.eventTracks) {
                    if (eventTrack.eventType != 18 || eventTrack.eventTrackUrls == null)
                        continue;
                    for (String trackUrl : eventTrack.eventTrackUrls) {
                        String url = buildShowUrl(trackUrl);
                        if (TextUtils.isEmpty(url)) continue;
                        reportGetEvent(url, "onVideoResume", getRequestHeaders());
                    }
                    break;
                }
            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onMute() {

            }

            @Override
            public void onMuteChanged(boolean mute) {

            }
        };
    }

    @Override
    public String getEndCardUrl() {
        // Returns "" without data or video. Otherwise returns endcardUrl as stored, which may be
        // null.
        if (dataBean == null || dataBean.video == null) return "";
        return dataBean.video.endcardUrl;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    /**
     * Returns null unless the developer and the privacy URL are both non-empty. Permissions come
     * from appPermContent when it has entries, with each non-empty name described by
     * StringUtil.getPermissionDesc. Only if that list is empty or null are the title/desc pairs
     * used, and only pairs where both are non-empty. A repeated permission name keeps the last
     * description put into the map.
     */
    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null || dataBean.appInfo == null ||
                TextUtils.isEmpty(dataBean.appInfo.appDeveloper) || TextUtils.isEmpty(dataBean.appInfo.appPrivacyUrl)) {
            return null;
        }
        KdxfAdResponse.Data.Group2.Ad2.AppInfo2 appInfo = this.dataBean.appInfo;
        Map<String, String> permissions = new HashMap<>();
        if (appInfo.appPermContent != null && appInfo.appPermContent.size() > 0) {
            for (String permission : appInfo.appPermContent) {
                if (!TextUtils.isEmpty(permission)) {
                    permissions.put(permission, StringUtil.getPermissionDesc(permission));
                }
            }
        } else if (appInfo.permissions != null && appInfo.permissions.size() > 0) {
            for (KdxfAdResponse.Data.Group2.Ad2.Permission2 permission2 : appInfo.permissions) {
                String permission = permission2.title;
                String desc = permission2.desc;
                if (!TextUtils.isEmpty(permission) && !TextUtils.isEmpty(desc)) {
                    permissions.put(permission, desc);
                }
            }
        }
        ApiAppInfo apiAppInfo = new ApiAppInfo(
                "jixin",
                "",
                appInfo.appDeveloper,
                appInfo.version,
                null,
                appInfo.appPrivacyUrl,
                appInfo.pkgName,
                permissions
        );
        // The introduce URL and APK size are set after construction, from appDescUrl and size.
        apiAppInfo.setIntroduceUrl(appInfo.appDescUrl);
        apiAppInfo.setApkSize(appInfo.size);
        return apiAppInfo;
    }

    /**
     * Without data the result is 0. downloadAd 0 gives 10, and any other value, including 2, gives
     * 13.
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) return 0;
        if (dataBean.downloadAd == 0) {
            return 10;
        }
        return 13;
    }

    @Override
    public String getChannelName() {
        return "jixin";
    }

    /**
     * Decodes as UTF-8 URL encoding, so "%20" and "+" both become spaces; for example, "a%20b+c"
     * gives "a b c". A malformed escape throws, and the exception is printed before "" is
     * returned.
     */
    @Override
    public String getDesc() {
        if (dataBean == null || TextUtils.isEmpty(dataBean.desc)) return "";
        try {
            return URLDecoder.decode(dataBean.desc, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The price is narrowed to int with a cast. encodeParam sends the same number as a decimal
     * string, encrypted, for __win_price__.
     */
    @Override
    public int getEcpm() {
        if (dataBean == null) return 0;

        return (int) dataBean.price;
    }

    @Override
    public String getIconUrl() {
        if (dataBean == null) return "";
        return dataBean.adIcon;
    }

    @Override
    public String getId() {
        if (dataBean == null) return "";
        return dataBean.creativeId;
    }

    /**
     * Builds a new list on each call, in the response's image order. Image URLs are copied as they
     * are, including null ones.
     */
    @Override
    public List<String> getImageUrls() {
        if (dataBean == null || dataBean.imgs == null) return new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        for (KdxfAdResponse.Data.Group2.Ad2.Image2 image : dataBean.imgs) {
            imageUrls.add(image.url);
        }
        return imageUrls;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getExtra() {
        return "";
    }

    // 0: none, 1: image, 2: video
    @Override
    public int getMaterialType() {
        // Images win over video: an entry with at least one image URL and also a video URL returns
        // 1. That choice decides whether getVideoWidth and getVideoHeight read the first image or
        // the video.
        if (dataBean == null || isEmptyContent()) {
            return 0;
        }
        if (getImageUrls().size() > 0) {
            return 1;
        }
        if (!TextUtils.isEmpty(getVideoUrl2())) {
            return 2;
        }
        return 0;
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_jixin;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getTitle() {
        // Same URL decoding and fallback to "" as getDesc, applied to the title.
        if (dataBean == null || TextUtils.isEmpty(dataBean.title)) return "";
        try {
            return URLDecoder.decode(dataBean.title, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getVideoUrl2() {
        if (dataBean == null || dataBean.video == null) return "";
        return dataBean.video.videoUrl;
    }

    /**
     * Reports the height of the first image for image material, or the video height for video
     * material, and 0 in every other case. Image heights are cast to int.
     */
    @Override
    public int getVideoHeight() {

        if (dataBean == null) return 0;

        int materialType = getMaterialType();

        if (materialType == 1) {
            if (dataBean.imgs != null && dataBean.imgs.size() > 0) {
                return (int) dataBean.imgs.get(0).height;
            }
        } else if (materialType == 2) {
            if (dataBean.video == null) return 0;
            return dataBean.video.height;
        }

        return 0;
    }

    /**
     * The default lifetime is 1800*1000 ms, or 30 minutes. Place 1 or 6 shortens it to 20*60*1000
     * ms, or 20 minutes; a null bridgeSlot keeps the default. For example, an ad created 25
     * minutes ago is invalid for place 1 but still valid for place 2. The check is inclusive, so
     * an age exactly equal to the limit counts as expired.
     */
    @Override
    public boolean isValid() {
        long timeOut = 1800 * 1000;
        if (bridgeSlot != null) {
            if (bridgeSlot.place == 1 || bridgeSlot.place == 6) {
                timeOut = 20 * 60 * 1000;
            }
        }
        if (System.currentTimeMillis() - createTime >= timeOut) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String replaceMacro(String url, int price) {
        return null;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public DownloadListener2 getCreativeSpec() {
        // Download callbacks send every URL in the matching list, with no event-type lookup:
        // dsUrls on start and dfUrls on completion, each built through buildShowUrl.
        return new DownloadListener2() {
            @Override
            public void onCompleted() {
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.dfUrls == null)
                    return;
                for (String dfUrl : dataBean.appInfo.dfUrls) {
                    String url = buildShowUrl(dfUrl);
                    if (TextUtils.isEmpty(url)) continue;
                    reportGetEvent(url, "onDownloadCompleted", getRequestHeaders());
                }
            }

            @Override
            public void onProgress(int total, long now) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onStartDownload() {
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.dsUrls == null)
                    return;
                for (String trackUrl : dataBean.appInfo.dsUrls) {
                    String url = buildShowUrl(trackUrl);
                    if (TextUtils.isEmpty(url)) continue;
                    reportGetEvent(url, "onStartDownload", getRequestHeaders());
                }
            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onDownloadIdle() {

            }
        };
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    /**
     * When appInfo exists, its downLoadUrl is returned even if it is empty or null; link is used
     * only when appInfo is absent.
     */
    @Override
    public String getFollowUrl() {
        if (dataBean == null) return "";
        String result = dataBean.link;
        if (dataBean.appInfo != null) {
            result = dataBean.appInfo.downLoadUrl;
        }
        return result;
    }

    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public String getAppName2() {
        return null;
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public AdStateListener getImageSpec() {
        return new AdStateListener() {
            @Override
            public void onSkip() {

            }

            @Override
            public void onShow() {

                // Showing sends every URL in appInfo.ssUrls. Skip, click and close send nothing.
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.ssUrls == null)
                    return;
                for (String trackUrl : dataBean.appInfo.ssUrls) {
                    String url = buildShowUrl(trackUrl);
                    if (TextUtils.isEmpty(url)) continue;
                    reportGetEvent(url, "onStartInstall", getRequestHeaders());
                }
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
            }
        };
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public String getPackageName2() {
        return null;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_jixin;
    }

    /**
     * Same precedence as getFollowUrl: appInfo's deepLink replaces link whenever appInfo is
     * present.
     */
    @Override
    public String getLandingUrl() {
        if (dataBean == null) return "";
        String result = dataBean.link;
        if (dataBean.appInfo != null) {
            result = dataBean.appInfo.deepLink;
        }
        return result;
    }

    /**
     * Returns 0 without video data. buildShowUrl passes this value to formatUrl as the duration.
     */
    @Override
    public long getTotalDuration() {
        if (dataBean == null || dataBean.video == null) {
            return 0;
        }
        return dataBean.video.duration;
    }

    @Override
    public String getBeforeUrl() {
        if (dataBean == null || dataBean.video == null) {
            return "";
        }
        return dataBean.video.coverUrl;
    }

    /**
     * Always link, even when appInfo exists; this differs from getFollowUrl and getLandingUrl.
     */
    @Override
    public String getTrackUrl() {
        if (dataBean == null) return "";
        return dataBean.link;
    }

    /**
     * Interaction macros are filled before the playback macros. Progress is in milliseconds, and
     * seconds come from integer division. For example, progress 12500 fills __play_msec__ with
     * 12500 and __play_sec__ with 12. Duration is written unchanged.
     */
    @Override
    public String formatUrl(String url, long progress, long duration) {
        String result = encodeParam(url).replace("__play_msec__", "" + progress);
        long playSec = progress / 1000L;
        return result.replace("__play_sec__", "" + playSec).replace("__video_duration__", "" + duration);
    }

    /**
     * Both null and empty input return "". Otherwise the URL is built with lastPlayPosition from
     * the base class, so it reflects the last recorded play position at the moment of reporting.
     */
    @Override
    public String buildShowUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        return formatUrl(url, lastPlayPosition, getTotalDuration());
    }

    /**
     * Impression trackers are sent on every call. No flag here guards against a second bind
     * sending them again.
     */
    @Override
    public void bindView(View view) {
        if (dataBean != null && dataBean.impTrackUrls != null) {
            for (String impTrackUrl : dataBean.impTrackUrls) {
                String url = buildImageUrl(impTrackUrl);
                if (TextUtils.isEmpty(url)) continue;
                reportGetEvent(url, "ViewExposed", getRequestHeaders());
            }
        }

    }

    @Override
    public void onAdClose() {
    }

    /**
     * Image trackers are built exactly like show trackers.
     */
    @Override
    public String buildImageUrl(String url) {
        return buildShowUrl(url);
    }

    /**
     * Click trackers are built exactly like show trackers.
     */
    @Override
    public String buildClickUrl(String url) {
        return buildShowUrl(url);
    }

    /**
     * True only when downloadAd is 2; false without data or for any other value.
     */
    @Override
    public boolean isRedirectEnabled() {
        if (dataBean == null) return false;
        if (dataBean.downloadAd == 2) {
            return true;
        }
        return false;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }


    /**
     * Only code is used, as the buildFailUrl reason: code 1 reports a low price and anything else
     * reports the other failure. eventType and message are ignored. The loss URL comes from
     * dataBean.lurl.
     */
    @Override
    public void reportEvent(int eventType, int code, String message) {
        if (dataBean == null) return;
        reportGetEvent(buildFailUrl(dataBean.lurl, code), "biddingFail", getRequestHeaders());
    }

    /**
     * Mirrors getVideoHeight with the width fields, including the choice of image over video.
     */
    @Override
    public int getVideoWidth() {

        if (dataBean == null) return 0;

        int materialType = getMaterialType();
        if (materialType == 1) {
            if (dataBean.imgs != null && dataBean.imgs.size() > 0) {
                return (int) dataBean.imgs.get(0).width;
            }
        } else if (materialType == 2) {
            if (dataBean.video == null) return 0;
            return dataBean.video.width;
        }

        return 0;
    }

    @Override
    public String getDeepLinkUrl() {
        return null;
    }

    /**
     * Requires a non-null url and a non-null interactionListener. The four down/up coordinates are
     * read from interactionListener getters and cast to int, and the four __re_ coordinates are
     * always -999. Timestamps are written in milliseconds, and their seconds forms use integer
     * division; for example, 5432 ms becomes 5. encryptWinPrice runs on every call, even when the
     * URL has no __win_price__ macro.
     */
    @Override
    public String encodeParam(String url) {

        return url.replace("__down_x__", (int) this.interactionListener.getPaddingBottom() + "")
                .replace("__down_y__", (int) this.interactionListener.getMaxScale() + "")
                .replace("__up_x__", (int) this.interactionListener.getPivotRatio() + "")
                .replace("__up_y__", (int) this.interactionListener.getMinScale() + "")
                .replace("__re_down_x__", "-999")
                .replace("__re_down_y__", "-999")
                .replace("__re_up_x__", "-999")
                .replace("__re_up_y__", "-999")
                .replace("__win_price__", encryptWinPrice(getEcpm() + ""))
                .replace("__clickid__", clickId)
                .replace("__utc_end_tms__", this.interactionListener.getDelayMillis() + "")
                .replace("__utc_tms__", this.interactionListener.getDurationMillis() + "")
                .replace("__utc_end_ts__", this.interactionListener.getDelayMillis() / 1000 + "")
                .replace("__utc_ts__", this.interactionListener.getDurationMillis() / 1000 + "");
    }

}
