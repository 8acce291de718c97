/*
 * Adapts one ad from a WaveAdResponse to the BaseNativeAd contract. bindData parses the creative's
 * JSON content into the info material, and the data getters then read either that material or the
 * dataBean creative, returning null, empty or zero when the one they need is absent. Template
 * codes on the creative decide whether duration, video URL, cover, image list, material type and
 * the width/height hints are exposed. The listener factories, bindView, performBehavior, setPrice
 * and reportEvent send reports to tracking URLs of the first ad in nativeAd. Before sending, they
 * put an AES-encrypted price in place of the bidding-price placeholder. That substitution reads
 * apiSlot's bidding flag, bidFloor and secret_key extra.
 */
package ads.wave.adapter.response;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BidConfig;
import app.bid.model.ResponseData;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import ad.core.callback.AdRequest;

public class ZyghApiNativeAd extends BaseNativeAd<WaveAdResponse, WaveAdResponse.AdCreative> {
    public final int behaviorFour;
    public final int behaviorOne;
    public final int behaviorThree;
    public final int behaviorTwo;
    public final int materialTypeA203;
    public final int materialTypeB204;
    public final int typeDefault;
    public final int typeVideo201;
    public final int typeVideo202;
    /**
     * Material parsed from creativeContent in bindData; until then the material getters return
     * empty strings or nulls and the video getters return null or 0.
     */
    public WaveAdResponse.AdMaterial info;

    /**
     * Meaning of these values for the getters below: 100, 201 and 202 suppress duration, video URL
     * and cover; 203 and 204 switch material type to 2 and drop the image list; 1 to 4 are matched
     * against deliveryType in getBehavior.
     */
    public ZyghApiNativeAd() {
        typeDefault = 100;
        typeVideo201 = 201;
        typeVideo202 = 202;
        materialTypeA203 = 203;
        materialTypeB204 = 204;
        behaviorOne = 1;
        behaviorTwo = 2;
        behaviorThree = 3;
        behaviorFour = 4;
    }

    /**
     * Replaces every __BIDDING_PRICE__ in a tracking URL with an encrypted price. The price is the
     * passed ecpm when the slot is bidding, otherwise the slot's bidFloor, so ecpm is ignored for
     * non-bidding slots. Example: bidding false, bidFloor 300, ecpm 500 encrypts "300". If
     * encryption yields an empty string, the placeholder is removed. URLs without the placeholder
     * come back unchanged.
     */
    private String fillBiddingPrice(String url, int ecpm) {
        return url.replace("__BIDDING_PRICE__", encryptPrice(String.valueOf(apiSlot.bidding ? ecpm : apiSlot.bidFloor), getSecretKey()));
    }

    /**
     * Win/loss notice variant: always encrypts the given ecpm regardless of the bidding flag and
     * also fills __TYPE__, which setPrice passes as "1" and reportEvent as "2".
     */
    private String fillBiddingUrl(String url, int ecpm, String type) {
        return url.replace("__BIDDING_PRICE__", encryptPrice(String.valueOf(ecpm), getSecretKey())).replace("__TYPE__", type);
    }

    // AES-encrypts the price with the slot's secret key and returns it as URL-safe Base64.
    private String encryptPrice(String price, String secret) {
        // An empty result here makes the caller strip the price placeholder from the URL.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(secret)) {
            return "";
        }
        String encrypted = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The secret's UTF-8 bytes are the raw key, so they must be 16, 24 or 32 bytes long or
            // init throws and the catch leaves the result empty.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.getBytes("utf-8"), "AES"));
            // URL_SAFE swaps + and / for - and _, and NO_WRAP keeps line breaks out, so the
            // ciphertext can sit inside a query string.
            encrypted = Base64.encodeToString(cipher.doFinal(price.getBytes()), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return encrypted;
    }

    /**
     * The returned extra is the AES key for every price macro filled by this class.
     */
    public String getSecretKey() {
        return apiSlot.getExtra("secret_key");
    }

    @Override
    public String getChannelName() {
        return "zyghapi";
    }

    @Override
    public void bindData(WaveAdResponse data, WaveAdResponse.AdCreative item, AdRequest adSlot, BidConfig bSlot, String id, Map<String, String> headers) {
        // The base binding runs before the creative content is parsed into info.
        super.bindData(data, item, adSlot, bSlot, id, headers);
        // creativeContent holds a JSON string; info is replaced on every bind, and a malformed
        // string makes Gson throw out of this method.
        this.info = Util.Gson.fromJson(item.creativeContent, WaveAdResponse.AdMaterial.class);
    }

    @Override
    public void performBehavior(Activity activity, int position) {
        // After the base click handling, each click tracking URL of the first ad is reported with
        // the onAdViewClick tag.
        super.performBehavior(activity, position);
        ResponseData responseData = this.nativeAd;
        // Only the first ad in the response is tracked; a missing response, ads list or first
        // entry skips reporting.
        if (responseData == null || ((WaveAdResponse) responseData).ads == null || this.nativeAd.ads.get(0) == null) {
            return;
        }
        List<String> clickUrls = this.nativeAd.ads.get(0).tracking.clickUrls;
        if (clickUrls == null) {
            return;
        }
        for (String url : clickUrls) {
            // getPrice2 supplies the ecpm, which fillBiddingPrice uses only for bidding slots.
            String filledUrl = fillBiddingPrice(url, getPrice2());
            // A URL that ends up empty after substitution is not reported.
            if (!TextUtils.isEmpty(filledUrl)) {
                reportGetEvent(filledUrl, "onAdViewClick", getHeaders());
            }
        }
    }

    @Override
    public AdEventListener getNativeSlot() {
        // Only two callbacks report: close sends the first ad's uninstallUrls, complete sends its
        // installUrls, and every other callback is empty.
        return new AdEventListener() {
            @Override
            public void onAdLoad() {
            }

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
            public void onAdClose() {
                ResponseData responseData = ZyghApiNativeAd.this.nativeAd;
                if (responseData == null || ((WaveAdResponse) responseData).ads == null || ZyghApiNativeAd.this.nativeAd.ads.get(0) == null) {
                    return;
                }
                List<String> uninstallUrls = ZyghApiNativeAd.this.nativeAd.ads.get(0).tracking.uninstallUrls;
                if (uninstallUrls == null) {
                    return;
                }
                for (String url : uninstallUrls) {
                    String filledUrl = fillBiddingPrice(url, getPrice2());
                    if (!TextUtils.isEmpty(filledUrl)) {
                        reportGetEvent(filledUrl, "onAppUninstallByScheme", getHeaders());
                    }
                }
            }

            @Override
            public void onAdDestroy() {
            }

            @Override
            public void onAdComplete() {
                ResponseData responseData = ZyghApiNativeAd.this.nativeAd;
                if (responseData == null || ((WaveAdResponse) responseData).ads == null || ZyghApiNativeAd.this.nativeAd.ads.get(0) == null) {
                    return;
                }
                List<String> installUrls = ZyghApiNativeAd.this.nativeAd.ads.get(0).tracking.installUrls;
                if (installUrls == null) {
                    return;
                }
                for (String url : installUrls) {
                    String filledUrl = fillBiddingPrice(url, getPrice2());
                    if (!TextUtils.isEmpty(filledUrl)) {
                        reportGetEvent(filledUrl, "onAppInstallByScheme", getHeaders());
                    }
                }
            }

            @Override
            public void onAdReward() {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdExpose() {
            }

            @Override
            public void onAdStart() {
            }
        };
    }

    @Override
    public VideoPlayListener getMediaSpec() {
        // Only two callbacks report: finish sends finishUrls tagged onFinish, and any mute change,
        // whatever the new state, sends playUrls tagged onPlay.
        return new VideoPlayListener() {
            @Override
            public void onLoad() {
            }

            @Override
            public void onError(int what, String why) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onProgress(long what, long why, long how) {
            }

            @Override
            public void onFinish() {
                ResponseData responseData = ZyghApiNativeAd.this.nativeAd;
                if (responseData == null || ((WaveAdResponse) responseData).ads == null || ZyghApiNativeAd.this.nativeAd.ads.get(0) == null) {
                    return;
                }
                List<String> finishUrls = ZyghApiNativeAd.this.nativeAd.ads.get(0).tracking.finishUrls;
                if (finishUrls == null) {
                    return;
                }
                for (String url : finishUrls) {
                    String filledUrl = fillBiddingPrice(url, getPrice2());
                    if (!TextUtils.isEmpty(filledUrl)) {
                        reportGetEvent(filledUrl, "onFinish", getHeaders());
                    }
                }
            }

            @Override
            public void onMute() {
            }

            @Override
            public void onReplay() {
            }

            @Override
            public void onMuteChanged(boolean s) {
                ResponseData responseData = ZyghApiNativeAd.this.nativeAd;
                if (responseData == null || ((WaveAdResponse) responseData).ads == null || ZyghApiNativeAd.this.nativeAd.ads.get(0) == null) {
                    return;
                }
                // The mute flag s is not read, so muting and unmuting both report play.
                List<String> playUrls = ZyghApiNativeAd.this.nativeAd.ads.get(0).tracking.playUrls;
                if (playUrls == null) {
                    return;
                }
                for (String url : playUrls) {
                    String filledUrl = fillBiddingPrice(url, getPrice2());
                    if (!TextUtils.isEmpty(filledUrl)) {
                        reportGetEvent(filledUrl, "onPlay", getHeaders());
                    }
                }
            }

            @Override
            public void onRelease() {
            }
        };
    }

    @Override
    public AdStateListener getImageSpec() {
        // All four image callbacks are empty, so image-state events send no tracking.
        return new AdStateListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClose() {
            }
        };
    }

    @Override
    public DownloadListener2 getCreativeSpec() {
        // Download start sends downloadUrls tagged onStartDownload and completion sends
        // completeUrls tagged onCompleted; idle, progress, cancel and error send nothing.
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                ResponseData responseData = ZyghApiNativeAd.this.nativeAd;
                if (responseData == null || ((WaveAdResponse) responseData).ads == null || ZyghApiNativeAd.this.nativeAd.ads.get(0) == null) {
                    return;
                }
                List<String> downloadUrls = ZyghApiNativeAd.this.nativeAd.ads.get(0).tracking.downloadUrls;
                if (downloadUrls == null) {
                    return;
                }
                for (String url : downloadUrls) {
                    String filledUrl = fillBiddingPrice(url, getPrice2());
                    if (!TextUtils.isEmpty(filledUrl)) {
                        reportGetEvent(filledUrl, "onStartDownload", getHeaders());
                    }
                }
            }

            @Override
            public void onDownloadIdle() {
            }

            @Override
            public void onProgress(int progress, long totalSize) {
            }

            @Override
            public void onDownloadCancel() {
            }

            @Override
            public void onError(int code, String errMsg) {
            }

            @Override
            public void onCompleted() {
                ResponseData responseData = ZyghApiNativeAd.this.nativeAd;
                if (responseData == null || ((WaveAdResponse) responseData).ads == null || ZyghApiNativeAd.this.nativeAd.ads.get(0) == null) {
                    return;
                }
                List<String> completeUrls = ZyghApiNativeAd.this.nativeAd.ads.get(0).tracking.completeUrls;
                if (completeUrls == null) {
                    return;
                }
                for (String url : completeUrls) {
                    String filledUrl = fillBiddingPrice(url, getPrice2());
                    if (!TextUtils.isEmpty(filledUrl)) {
                        reportGetEvent(filledUrl, "onCompleted", getHeaders());
                    }
                }
            }
        };
    }

    @Override
    public String getId() {
        ResponseData responseData = this.nativeAd;
        // Before a response is bound the id is an empty string rather than null.
        return responseData == null ? "" : ((WaveAdResponse) responseData).requestId;
    }

    @Override
    public String getTrackUrl() {
        // Returns the creative's packageName as the track URL, or null without a creative.
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        return queryBean.packageName;
    }

    @Override
    public long getTotalDuration() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return 0L;
        }
        WaveAdResponse.AdMaterial adMaterial = this.info;
        // Duration is read only for templates other than 100, 201 and 202. The string must parse
        // as an integer: "15" gives 15, while "15.5" throws, is logged and gives 0.
        if (adMaterial == null || queryBean.template == typeDefault || this.dataBean.template == typeVideo201 || this.dataBean.template == typeVideo202 || TextUtils.isEmpty(adMaterial.duration)) {
            return 0;
        }
        try {
            return Integer.parseInt(this.info.duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public String getVideoUrl2() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        WaveAdResponse.AdMaterial adMaterial = this.info;
        // Same template filter as getTotalDuration: the material url serves as the video only for
        // templates outside 100, 201 and 202.
        if (adMaterial == null || queryBean.template == typeDefault || this.dataBean.template == typeVideo201 || this.dataBean.template == typeVideo202) {
            return null;
        }
        return adMaterial.url;
    }

    @Override
    public String getBeforeUrl() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        WaveAdResponse.AdMaterial adMaterial = this.info;
        // The cover image follows the same template filter as the video URL.
        if (adMaterial == null || queryBean.template == typeDefault || this.dataBean.template == typeVideo201 || this.dataBean.template == typeVideo202) {
            return null;
        }
        return adMaterial.cover;
    }

    @Override
    public String getFollowUrl() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        // Returns the creative's downloadUrl field.
        return queryBean.downloadUrl;
    }

    @Override
    public String getLandingUrl() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        // Returns the creative's deepLink field.
        return queryBean.deepLink;
    }

    @Override
    public String getDeepLinkUrl() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        // Returns the creative's landingPage field.
        return queryBean.landingPage;
    }

    @Override
    public String getPackageName2() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        // Returns the creative's weChatMiniAppId field.
        return queryBean.weChatMiniAppId;
    }

    @Override
    public String getAppName2() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        // Returns the creative's weChatMiniAppPath field.
        return queryBean.weChatMiniAppPath;
    }

    /**
     * Sends each exposeUrl of the first ad tagged onAdViewExposed; the view argument is not read.
     * Each call reports again, so binding twice sends two exposures.
     */
    @Override
    public void bindView(View windowId) {
        ResponseData responseData = this.nativeAd;
        if (responseData == null || ((WaveAdResponse) responseData).ads == null || this.nativeAd.ads.get(0) == null) {
            return;
        }
        List<String> exposeUrls = this.nativeAd.ads.get(0).tracking.exposeUrls;
        if (exposeUrls == null) {
            return;
        }
        for (String url : exposeUrls) {
            String filledUrl = fillBiddingPrice(url, getPrice2());
            if (!TextUtils.isEmpty(filledUrl)) {
                reportGetEvent(filledUrl, "onAdViewExposed", getHeaders());
            }
        }
    }

    @Override
    public String getAdMarkup() {
        WaveAdResponse.AdMaterial adMaterial = this.info;
        // Returns the material's btnLabel, or empty when no material has been parsed.
        return adMaterial == null ? "" : adMaterial.btnLabel;
    }

    @Override
    public void onAdClose() {
    }

    // The ad expires after 20 minutes for places 1 and 6, otherwise after 30 minutes.
    @Override
    public boolean isValid() {
        BidConfig adSlotParam = this.bridgeSlot;
        long validMillis = 1800000;
        if (adSlotParam != null) {
            int place = adSlotParam.place;
            if (place == 1 || place == 6) {
                validMillis = 1200000;
            }
        }
        // Strict comparison: an ad exactly at its limit, for example 1800000 ms old on a default
        // place, is already invalid.
        return System.currentTimeMillis() - createTime < validMillis;
    }

    @Override
    public List<String> getImageUrls() {
        // Holds at most one entry, the material url, and only for templates other than 203 and
        // 204. For those two templates the url is reachable only through getVideoUrl2.
        ArrayList imageUrls = new ArrayList<>();
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return imageUrls;
        }
        if (this.info != null && this.info.url != null && queryBean.template != materialTypeA203 && this.dataBean.template != materialTypeB204) {
            imageUrls.add(this.info.url);
        }
        return imageUrls;
    }

    @Override
    public int getMaterialType() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return 0;
        }
        // Templates 203 and 204 give 2, every other template gives 1, and a missing creative gives
        // 0.
        return (queryBean.template != materialTypeA203 && this.dataBean.template != materialTypeB204) ? 1 : 2;
    }

    @Override
    public String getIconUrl() {
        WaveAdResponse.AdMaterial adMaterial = this.info;
        return adMaterial == null ? "" : adMaterial.icon;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getTitle() {
        WaveAdResponse.AdMaterial adMaterial = this.info;
        return adMaterial == null ? "" : adMaterial.title;
    }

    @Override
    public String getDesc() {
        WaveAdResponse.AdMaterial adMaterial = this.info;
        return adMaterial == null ? "" : adMaterial.desc;
    }

    @Override
    public int getInteractionType() {
        // Returns the channel logo drawable resource id.
        return R.mipmap.yyad_logo_com_zygh;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String encodeParam(String str) {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public int getVideoHeight() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return 0;
        }
        // Values are not pixels: for templates 201 and 203 this gives 1 while getVideoWidth gives
        // 2; every other template gives height 2 against width 1.
        return (queryBean.template == typeVideo201 || this.dataBean.template == materialTypeA203) ? 1 : 2;
    }

    @Override
    public int getVideoWidth() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return 0;
        }
        return (queryBean.template == typeVideo201 || this.dataBean.template == materialTypeA203) ? 2 : 1;
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_zygh;
    }

    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getEcpm() {
        ResponseData responseData = this.nativeAd;
        if (responseData == null) {
            return 0;
        }
        // Reads the price of the first ad in the response, or 0 before a response is bound.
        return ((WaveAdResponse) responseData).ads.get(0).price;
    }

    @Override
    public void setPrice(int price) {
        // After the base price update, a win notice is sent with the won price encrypted and type
        // "1".
        super.setPrice(price);
        ResponseData responseData = this.nativeAd;
        if (responseData == null || ((WaveAdResponse) responseData).ads == null || this.nativeAd.ads.get(0) == null) {
            return;
        }
        WaveAdResponse.AdItem adItem = this.nativeAd.ads.get(0);
        // noticeType 2 and 4 ask for win notices and 3 and 4 for loss notices, so type 4 receives
        // both.
        if (adItem.noticeType != 2 && adItem.noticeType != 4) {
            return;
        }
        String fillBiddingUrl = fillBiddingUrl(adItem.noticeUrl, price, "1");
        if (TextUtils.isEmpty(fillBiddingUrl)) {
            return;
        }
        reportGetEvent(fillBiddingUrl, "biddingSuccess", getHeaders());
    }

    @Override
    public void reportEvent(int price, int reason, String winAd) {
        // Loss notice: for noticeType 3 or 4, sends noticeUrl with the given price encrypted and
        // type "2". The reason and winAd arguments are not read.
        ResponseData responseData = this.nativeAd;
        if (responseData == null || ((WaveAdResponse) responseData).ads == null || this.nativeAd.ads.get(0) == null) {
            return;
        }
        WaveAdResponse.AdItem adItem = this.nativeAd.ads.get(0);
        if (adItem.noticeType != 3 && adItem.noticeType != 4) {
            return;
        }
        String fillBiddingUrl = fillBiddingUrl(adItem.noticeUrl, price, "2");
        if (TextUtils.isEmpty(fillBiddingUrl)) {
            return;
        }
        reportGetEvent(fillBiddingUrl, "biddingFail", getHeaders());
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public String buildImageUrl(String str) {
        return null;
    }

    @Override
    public String buildClickUrl(String str) {
        return null;
    }

    @Override
    public String buildShowUrl(String click) {
        return null;
    }

    @Override
    public String replaceMacro(String url, int type) {
        return null;
    }

    @Override
    public String formatUrl(String url, long progress, long duration) {
        return null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return null;
        }
        // Builds app info from the creative's app name, developer, version, permission and privacy
        // URLs and package name, with an empty first argument and an empty map.
        return new ApiAppInfo("", queryBean.appName,
                this.dataBean.developer,
                this.dataBean.appVersion,
                this.dataBean.permissionDescUrl,
                this.dataBean.privacyPolicyUrl,
                this.dataBean.packageName,
                new HashMap<>());
    }

    @Override
    public int getBehavior() {
        WaveAdResponse.AdCreative queryBean = this.dataBean;
        if (queryBean == null) {
            return 0;
        }
        // Maps deliveryType 4 to 14, 3 to 13 and 2 to 11; any other value, including 1, maps to
        // 10.
        if (queryBean.deliveryType == behaviorFour) {
            return 14;
        }
        if (this.dataBean.deliveryType == behaviorThree) {
            return 13;
        }
        if (this.dataBean.deliveryType == behaviorTwo) {
            return 11;
        }
        return 10;
    }
}
