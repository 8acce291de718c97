package ad.pexin.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;

/**
 * One ad of a pexin reply as a native ad: the creative from the item, trackers fired on show,
 * click and the bidding result. Price macros are filled with the price in cents.
 */
public class PxNativeAd extends BaseNativeAd<PxAdAdapter.PxAdData, PxAdAdapter.PxAd> {

    private static final String PRICE_MACRO = "__PRICE__";
    private static final String TS_MACRO = "__TS__";

    private boolean shown;

    private void fire(List<String> urls, String tag) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                reportGetEvent(buildShowUrl(url), tag, getReportParams());
            }
        }
    }

    private void onShown() {
        if (shown || dataBean == null) {
            return;
        }
        shown = true;
        fire(dataBean.showUrls, "show");
    }

    private void onClicked() {
        if (dataBean != null) {
            fire(dataBean.clickUrls, "click");
        }
    }

    /**
     * A click fires the click trackers once the ad's own action has run.
     */
    @Override
    public void performBehavior(Activity activity, int behavior) {
        super.performBehavior(activity, behavior);
        onClicked();
    }

    @Override
    public String getId() {
        return dataBean != null ? dataBean.id : "";
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getSourceName() {
        return "pexinapi";
    }

    @Override
    public String getChannelName() {
        return "pexin";
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public int getEcpm() {
        return dataBean != null ? dataBean.price : 0;
    }

    @Override
    public int getBidType() {
        return 1;
    }

    @Override
    public String getExtra() {
        return extraParam;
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
     * Reports a lost bid to the loss url, with the winning price in the price macro.
     */
    @Override
    public void reportEvent(int price, int reason, String winAd) {
        if (dataBean == null || TextUtils.isEmpty(dataBean.lossUrl)) {
            return;
        }
        reportGetEvent(buildShowUrl(dataBean.lossUrl.replace(PRICE_MACRO, String.valueOf(price))), "biddingFail",
                getReportParams());
    }

    /**
     * The price the ad won at goes to the win url.
     */
    @Override
    public void setPrice(int price) {
        super.setPrice(price);
        if (dataBean == null || TextUtils.isEmpty(dataBean.winUrl)) {
            return;
        }
        reportGetEvent(buildShowUrl(dataBean.winUrl.replace(PRICE_MACRO, String.valueOf(price))), "biddingSuccess",
                getReportParams());
    }

    /**
     * 10 downloads an app, 11 opens the landing page.
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.action == 2) {
            return 10;
        }
        return TextUtils.isEmpty(dataBean.landingUrl) ? 0 : 11;
    }

    @Override
    public long getTotalDuration() {
        return dataBean != null ? dataBean.duration : 0;
    }

    @Override
    public String formatUrl(String url, long currPosition, long trackLength) {
        return url;
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public AdEventListener getNativeSlot() {
        return new AdEventListener() {
            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdShow() {
                onShown();
            }

            @Override
            public void onAdStart() {
            }

            @Override
            public void onAdExpose() {
                onShown();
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
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdDestroy() {
            }
        };
    }

    @Override
    public AdStateListener getImageSpec() {
        return new AdStateListener() {
            @Override
            public void onShow() {
                onShown();
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onSkip() {
            }
        };
    }

    /**
     * The reply carries no download trackers.
     */
    @Override
    public DownloadListener2 getCreativeSpec() {
        return null;
    }

    /**
     * The reply carries no playback trackers.
     */
    @Override
    public VideoPlayListener getMediaSpec() {
        return null;
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    /**
     * 2 for a video, 1 for images, 0 when the ad has neither.
     */
    @Override
    public int getMaterialType() {
        if (!TextUtils.isEmpty(getVideoUrl2())) {
            return 2;
        }
        return getImageUrls().isEmpty() ? 0 : 1;
    }

    @Override
    public String getPackageName2() {
        return dataBean != null ? dataBean.packageName : null;
    }

    @Override
    public String getAppName2() {
        return dataBean != null ? dataBean.appName : null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null || TextUtils.isEmpty(dataBean.packageName)) {
            return null;
        }
        return new ApiAppInfo("pexinapi", dataBean.appName, "", "", "", "", dataBean.packageName, new HashMap<>());
    }

    @Override
    public boolean isVideo() {
        return !TextUtils.isEmpty(getVideoUrl2());
    }

    @Override
    public String buildImageUrl(String url) {
        return url;
    }

    @Override
    public String getFollowUrl() {
        return null;
    }

    @Override
    public String encodeParam(String param) {
        return param;
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public String getLandingUrl() {
        return dataBean != null ? dataBean.landingUrl : null;
    }

    @Override
    public String getDeepLinkUrl() {
        return dataBean != null ? dataBean.deeplink : null;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public String buildClickUrl(String url) {
        return buildShowUrl(url);
    }

    @Override
    public void bindView(View adView) {
        onShown();
    }

    @Override
    public String buildShowUrl(String url) {
        return url.replace(TS_MACRO, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String replaceMacro(String url, int price) {
        return url.replace(PRICE_MACRO, String.valueOf(price));
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return dataBean != null ? dataBean.title : "";
    }

    @Override
    public String getDesc() {
        return dataBean != null ? dataBean.desc : "";
    }

    @Override
    public String getIconUrl() {
        return dataBean != null ? dataBean.icon : null;
    }

    @Override
    public List<String> getImageUrls() {
        if (dataBean == null || dataBean.images == null) {
            return new ArrayList<>();
        }
        return dataBean.images;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getVideoUrl2() {
        return dataBean != null ? dataBean.video : null;
    }

    @Override
    public int getVideoWidth() {
        return dataBean != null ? dataBean.videoWidth : 0;
    }

    @Override
    public int getVideoHeight() {
        return dataBean != null ? dataBean.videoHeight : 0;
    }

    @Override
    public String getButtonText() {
        return getBehavior() == 10 ? "立即下载" : "查看详情";
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_default;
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
     * An ad is served for 30 minutes after it arrived.
     */
    @Override
    public boolean isValid() {
        return System.currentTimeMillis() - createTime < 30 * 60 * 1000;
    }
}
