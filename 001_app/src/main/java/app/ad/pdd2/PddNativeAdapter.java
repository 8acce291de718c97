/*
 * Wraps one bid from the response as a BaseNativeAd, answering getters from the bid (dataBean) and
 * its creative, and taking the id from the enclosing response (nativeAd). Most getters return null
 * or 0 when dataBean or its material is missing, and many hooks are empty listeners or fixed
 * values. Tracking goes through reportGetEvent: bindView sends the impression URLs,
 * performBehavior the click URLs, and setPrice the win notice. Impression and win URLs carry the
 * price, encrypted by encryptPrice, in place of %%PRICE%%.
 */
package app.ad.pdd2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import ad.core2.AdSdk;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BidConfig;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import ad.core.callback.AdRequest;
import app.ad.sdk.core.util.AdCryptoUtils;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 拼多多适配
 */
public class PddNativeAdapter extends BaseNativeAd<PddAdResponse, PddAdResponse.SeatBid.Bid> {
    /**
     * Key text for encryptPrice, whose bytes become the AES key. The byte count must be 16, 24 or
     * 32; otherwise init throws and encryptPrice returns "0".
     */
    private static final String AES_KEY = "PRICE_AES_KEY_16";

    @Override
    public void bindData(PddAdResponse nativeAd, PddAdResponse.SeatBid.Bid dataBean, AdRequest apiSlot, BidConfig bridgeSlot, String requestId, Map<String, String> headers) {
        super.bindData(nativeAd, dataBean, apiSlot, bridgeSlot, requestId, headers);
    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        // The base behavior runs first, then every non-empty click URL is reported in list order.
        // There is no guard, so each call reports the clicks again.
        super.performBehavior(activity, behavior);
        if (dataBean != null && dataBean.getClickUrls() != null && dataBean.getClickUrls().size() != 0) {
            for (int i = 0; i < dataBean.getClickUrls().size(); i++) {
                String clickUrlObj = dataBean.getClickUrls().get(i);
                if (!TextUtils.isEmpty(clickUrlObj)) {
                    reportGetEvent(clickUrlObj, "onAdViewClick", getHeaders());
                }
            }
        }

    }

    @Override
    public AdEventListener getNativeSlot() {
        // Every callback is empty. Click and impression reporting happens in performBehavior and
        // bindView instead.
        return new AdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDestroy() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdExpose() {

            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdClose() {

            }
        };
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String buildClickUrl(String url) {
        return null;
    }

    @Override
    public String buildImageUrl(String url) {
        return null;
    }

    @Override
    public String buildShowUrl(String url) {
        return null;
    }

    @Override
    public String encodeParam(String url) {
        return null;
    }

    @Override
    public String formatUrl(String url, long progress, long duration) {
        return null;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public String replaceMacro(String url, int progress) {
        return null;
    }

    /**
     * The video, image (getImageSpec) and download (getCreativeSpec) callbacks are all no-ops, so
     * this adapter reports nothing for playback or download events.
     */
    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {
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
            public void onFinish() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onMuteChanged(boolean auto) {

            }

            @Override
            public void onProgress(long second, long progress, long duration) {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onMute() {

            }

            @Override
            public void onRelease() {

            }
        };
    }

    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null) {
            return null;
        }
        // Built from app_name and four values looked up by key in the bid's ext string. In this
        // constructor order the permission link comes before the privacy policy link.
        return new ApiAppInfo(
                "", dataBean.getAppName(), YYUtils.getJsonValue(dataBean.getExt(), "developer"),
                YYUtils.getJsonValue(dataBean.getExt(), "app_version"),
                YYUtils.getJsonValue(dataBean.getExt(), "permission_link"),
                YYUtils.getJsonValue(dataBean.getExt(), "privacy_policy_link"),
                "", null);
    }

    @Override
    public String getButtonText() {
        if (dataBean != null && dataBean.getMaterial() != null) {
            return dataBean.getMaterial().getButton();
        }
        return null;
    }

    /**
     * With no bid the result is 0. Content type 2 selects 13, and any other or missing type
     * selects 10; for example, content_type 1 gives 10. The null check comes first so that a
     * missing type is never unboxed.
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }

        if (dataBean.getContentType() != null && dataBean.getContentType() == 2) {
            return 13;
        }
        return 10;
    }

    @Override
    public String getDesc() {
        if (dataBean == null || dataBean.getMaterial() == null) {
            return null;
        }
        return dataBean.getMaterial().getDesc();
    }

    /**
     * Returns the bid's price unchanged as the eCPM, with no scaling.
     */
    @Override
    public int getEcpm() {
        if (dataBean == null) {
            return 0;
        }
        return dataBean.getPrice();
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getIconUrl() {
        if (dataBean == null || dataBean.getMaterial() == null) {
            return null;
        }
        return dataBean.getMaterial().getIconUrl();
    }

    /**
     * The id is the response-level request_id, so all bids from one response share it.
     */
    @Override
    public String getId() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getRequestId();
    }

    @Override
    public List<String> getImageUrls() {
        if (dataBean == null || dataBean.getMaterial() == null) {
            return null;
        }
        return dataBean.getMaterial().getImageUrls();
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public String getLandingUrl() {
        if (dataBean == null) {
            return null;
        }
        return dataBean.getClickUrl();
    }

    @Override
    public String getDeepLinkUrl() {
        if (dataBean == null) {
            return null;
        }
        return dataBean.getDeeplinkUrl();
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    /**
     * Returns 0 when there is no bid, no material, or isEmptyContent() is true. The video URL
     * check only runs after those pass.
     */
    @Override
    public int getMaterialType() {
        if (dataBean != null && dataBean.getMaterial() != null && !isEmptyContent()) {
            // 无视频地址为图片素材，否则为视频素材
            if (TextUtils.isEmpty(dataBean.getMaterial().getVideoUrl())) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getTitle() {
        if (dataBean == null || dataBean.getMaterial() == null) {
            return null;
        }
        return dataBean.getMaterial().getTitle();
    }

    @Override
    public long getTotalDuration() {
        return 0;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public String getVideoUrl2() {
        if (dataBean == null || dataBean.getMaterial() == null) {
            return null;
        }
        return dataBean.getMaterial().getVideoUrl();
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public AdStateListener getImageSpec() {
        return new AdStateListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onClick() {

            }
        };
    }

    /**
     * The comparison is strict. An ad created at time T is valid through T + 1,799,999 ms and
     * invalid at exactly T + 1,800,000.
     */
    @Override
    public boolean isValid() {
        // 30 分钟内有效
        return System.currentTimeMillis() - createTime < 1800000L;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public DownloadListener2 getCreativeSpec() {
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onDownloadIdle() {

            }
        };
    }

    /**
     * Returns the same click_url as getLandingUrl.
     */
    @Override
    public String getFollowUrl() {
        if (dataBean == null) {
            return null;
        }
        return dataBean.getClickUrl();
    }

    /**
     * Returns a drawable resource id from R.mipmap. getInteractionType and getRenderType likewise
     * return ids of other images.
     */
    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_pdd;
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_pdd;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_pdd;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public String getPackageName2() {
        return null;
    }

    @Override
    public String getAppName2() {
        return null;
    }

    @Override
    public String getChannelName() {
        return "pdd";
    }

    /**
     * Calls super first, then reports the win only if there is a bid with a non-empty win notice
     * URL. For example, price 150 encrypts the string "150", and the bytesToHex result replaces
     * the macro before reportGetEvent sends the URL.
     */
    @Override
    public void setPrice(int price) {
        super.setPrice(price);
        if (dataBean == null) {
            return;
        }
        if (TextUtils.isEmpty(dataBean.getWinNoticeUrl())) {
            return;
        }
        if (AdSdk.DebugConfig.enabled) {
            String log = "拼多多竞价成功，拼多多上报价格: " + price;
        }
        String winUrl = dataBean.getWinNoticeUrl();
        String encryptedPrice = encryptPrice(String.valueOf(price));
        // String.replace swaps every occurrence, so a URL with the macro twice gets the price in
        // both places. A URL without the macro is sent unchanged.
        winUrl = winUrl.replace("%%PRICE%%", encryptedPrice);
        reportGetEvent(winUrl, "biddingSuccess", getHeaders());
    }

    @Override
    public void reportEvent(int price, int reason, String winAd) {

    }

    /**
     * Uses AES in ECB mode with PKCS5 padding, so equal prices always give equal output. Plaintext
     * of up to 15 bytes fits one 16-byte block, while 16 bytes need two. On any exception it
     * prints the stack trace and returns "0", which then goes into the URL in place of the price.
     */
    private String encryptPrice(String s) {
        try {
            // 获取Cipher实例，指定ECB模式和PKCS5Padding填充
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            // 创建密钥规范
            SecretKeySpec secretKey = new SecretKeySpec(AES_KEY.getBytes(), "AES");

            // 初始化Cipher为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // 加密字符串
            byte[] encryptedBytes = cipher.doFinal(s.getBytes());

            // 返回编码后的加密结果
            return AdCryptoUtils.bytesToHex(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    /**
     * Returns the creative's videoBackgroundUrl, which is "" rather than null when a material
     * exists and the field was never set.
     */
    @Override
    public String getBeforeUrl() {
        if (dataBean != null && dataBean.getMaterial() != null) {
            return dataBean.getMaterial().getVideoBackgroundUrl();
        }
        return null;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    /**
     * A null width becomes 0, as does a missing bid or material. getVideoHeight follows the same
     * rule for height.
     */
    @Override
    public int getVideoWidth() {
        if (dataBean != null && dataBean.getMaterial() != null) {
            Integer width = dataBean.getMaterial().getWidth();
            return width != null ? width : 0;
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (dataBean != null && dataBean.getMaterial() != null) {
            Integer height = dataBean.getMaterial().getHeight();
            return height != null ? height : 0;
        }
        return 0;
    }

    /**
     * Reports each non-empty impression URL in order, with %%PRICE%% replaced by the encrypted
     * getPrice2() value. encryptPrice runs once per URL, and every call to bindView reports again.
     */
    @Override
    public void bindView(View v) {
        if (dataBean != null && dataBean.getImpressionUrls() != null && dataBean.getImpressionUrls().size() != 0) {
            for (int i = 0; i < dataBean.getImpressionUrls().size(); i++) {
                String showUrl = dataBean.getImpressionUrls().get(i);
                if (!TextUtils.isEmpty(showUrl)) {
                    showUrl = showUrl.replace("%%PRICE%%", encryptPrice(String.valueOf(getPrice2())));
                    reportGetEvent(showUrl, "onAdViewExposed", getHeaders());
                }
            }
        }
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }
}
