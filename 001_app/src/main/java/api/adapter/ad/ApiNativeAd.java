/*
 * Wraps one NativeAdItem, held by the base class in nativeAd, as a native ad the SDK can show.
 * Accessors read title, description, icon, image, video, link and size fields from nativeAd.data,
 * and each guards against a null nativeAd or item by returning an empty string, null, zero or an
 * empty list. The listener factories return callbacks with empty bodies, so lifecycle, playback
 * and download events are accepted but not acted on. Pricing, tracking and URL-building methods
 * return fixed defaults, while setPrice and performBehavior pass straight through to the base
 * class.
 */
package api.adapter.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;

public class ApiNativeAd extends BaseNativeAd<NativeAdResponse, NativeAdResponse.NativeAdItem> {

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public void bindView(View view) {
    }

    /**
     * Each call returns a new listener whose callbacks all have empty bodies, so ad start, show,
     * click and close events reaching it change nothing.
     */
    @Override
    public AdEventListener getNativeSlot() {
        return new AdEventListener() {
            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdExpose() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdDestroy() {

            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdLoad() {

            }
        };
    }

    /**
     * The image-state listener likewise ignores show, click, close and skip.
     */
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

    /**
     * Playback callbacks, including progress and errors, are ignored, so no video state is kept in
     * this class.
     */
    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {
            @Override
            public void onProgress(long totalDuration, long currentPosition, long secondPercent) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onMute() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onMuteChanged(boolean auto) {

            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onResume() {

            }
        };
    }

    /**
     * Download progress, completion and errors are ignored here.
     */
    @Override
    public DownloadListener2 getCreativeSpec() {
        return new DownloadListener2() {
            @Override
            public void onProgress(int progress, long totalDuration) {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int status, String msg) {

            }

            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onCompleted() {

            }
        };
    }

    /**
     * Every instance reports valid, even when nativeAd is null or holds no item.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    /**
     * The ad id is the item's string code, not its numeric id; it is empty when no item is loaded.
     */
    @Override
    public String getId() {
        if (nativeAd != null && nativeAd.data != null) {
            return nativeAd.data.itemCode;
        }
        return "";
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public String encodeParam(String url) {
        return null;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public int getEcpm() {
        return 0;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String buildShowUrl(String url) {
        return null;
    }

    @Override
    public String replaceMacro(String url, int progress) {
        return null;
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
    public String getSourceName() {
        return null;
    }

    @Override
    public String getChannelName() {
        // Channel name is the cp value of the base-class apiSlot, or empty when no slot is set.
        return apiSlot == null ? "" : apiSlot.cp;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean isVideo() {
        // True only when getVideoUrl2 returns a non-empty string, which needs a loaded item with a
        // video value.
        return !TextUtils.isEmpty(getVideoUrl2());
    }

    /**
     * Returns a fixed mipmap resource id, the same for every ad.
     */
    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_evveza;
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null || nativeAd.data == null ? "" : nativeAd.data.iconUrl;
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
    public String getDesc() {
        return nativeAd == null || nativeAd.data == null ? "" : nativeAd.data.description;
    }

    @Override
    public String getTitle() {
        return nativeAd == null || nativeAd.data == null ? "" : nativeAd.data.title;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        // The list is never null: it holds the item's imageUrl, which may itself be null, when an
        // item is loaded, and is empty otherwise.
        List<String> list = new ArrayList<>();
        if (nativeAd != null && nativeAd.data != null) {
            list.add(nativeAd.data.imageUrl);
            return list;
        }
        return list;
    }

    @Override
    public int getMaterialType() {
        // Gives 2 only when an item is loaded, isEmptyContent() is false and videoUrl is
        // non-empty, and 1 in every other case; an item whose video is set to a URL gives 2, while
        // the same item with no video key gives 1.
        return nativeAd == null || nativeAd.data == null || isEmptyContent() || TextUtils.isEmpty(nativeAd.data.videoUrl) ? 1 : 2;
    }

    /**
     * Before-image and end-card accessors both return the single imageUrl, or null when no item is
     * loaded.
     */
    @Override
    public String getBeforeUrl() {
        return nativeAd == null || nativeAd.data == null ? null : nativeAd.data.imageUrl;
    }

    @Override
    public String getEndCardUrl() {
        return nativeAd == null || nativeAd.data == null ? null : nativeAd.data.imageUrl;
    }

    /**
     * Render and interaction types are fixed mipmap resource ids, independent of the item.
     */
    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_evveza;
    }

    @Override
    public void onAdClose() {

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
    public int getBehavior() {
        // Gives 13 when the item has a non-empty apkUrl and 0 otherwise; getFollowUrl returns that
        // same apkUrl.
        return nativeAd == null || nativeAd.data == null || TextUtils.isEmpty(nativeAd.data.apkUrl) ? 0 : 13;
    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        super.performBehavior(activity, behavior);
    }

    @Override
    public String getLandingUrl() {
        // The landing URL comes from the item's deepLinkUrl field, whereas getDeepLinkUrl reads
        // gotoUrl.
        return nativeAd == null || nativeAd.data == null ? null : nativeAd.data.deepLinkUrl;
    }

    @Override
    public String getFollowUrl() {
        return nativeAd == null || nativeAd.data == null ? null : nativeAd.data.apkUrl;
    }

    @Override
    public String getDeepLinkUrl() {
        // Returns gotoUrl only when behaviorListener is set and gotoUrl is non-empty; without a
        // listener it is null even if the item carries a link.
        return behaviorListener != null && nativeAd != null && nativeAd.data != null && !TextUtils.isEmpty(nativeAd.data.gotoUrl) ? nativeAd.data.gotoUrl : null;
    }

    @Override
    public String getVideoUrl2() {
        return nativeAd == null || nativeAd.data == null ? null : nativeAd.data.videoUrl;
    }

    /**
     * Width is filled from the JSON key "with"; both dimensions are 0 when no item is loaded.
     */
    @Override
    public int getVideoWidth() {
        return nativeAd == null || nativeAd.data == null ? 0 : nativeAd.data.width;
    }

    @Override
    public int getVideoHeight() {
        return nativeAd == null || nativeAd.data == null ? 0 : nativeAd.data.height;
    }

    @Override
    public long getTotalDuration() {
        // NativeAdItem has no duration field, so this stays 0.
        return 0;
    }

    @Override
    public String formatUrl(String url, long progress, long duration) {
        return null;
    }

    /**
     * The reported price and reason are accepted and discarded; nothing is sent.
     */
    @Override
    public void reportEvent(int price, int reason, String winAd) {
    }
}
