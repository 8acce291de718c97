/*
 * Exposes one ApiAdItem as a native ad, reading display, video, tracking and pricing fields
 * straight from the inherited dataBean. Showing and binding go to the item's show and dismiss
 * methods, which are given apiSlot's siteId. Listener getters, app info and the URL and macro
 * helpers return null, zero or empty values, and the ad always reports itself valid and not a
 * video.
 */
package app.ad.api.model;

import android.app.Activity;
import android.view.View;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.List;

import app.bid.model.Biddable;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.site.base.AdSlot2;

public class ApiNativeAd extends BaseNativeAd<ApiAdItem, AdSlot2> {

    /**
     * Every getter here reads dataBean directly, so each one throws if dataBean is null.
     */
    @Override public int getRenderType() { return dataBean.renderType; }
    @Override public int getInteractionType() { return dataBean.interactionType; }
    @Override public int getOrientation() { return dataBean.orientation; }
    @Override public int getVideoWidth() { return dataBean.videoWidth; }
    @Override public int getVideoHeight() { return dataBean.videoHeight; }
    @Override public int getMaterialType() { return dataBean.materialType; }

    @Override public String getId() { return dataBean.slotId; }
    @Override public String getTitle() { return dataBean.title; }
    @Override public String getDesc() { return dataBean.desc; }
    /**
     * The icon URL comes from the item's imageUrl field.
     */
    @Override public String getIconUrl() { return dataBean.imageUrl; }
    @Override public String getLogoUrl() { return dataBean.logoUrl; }
    @Override public String getEndCardUrl() { return dataBean.endCardUrl; }
    @Override public String getAdMarkup() { return dataBean.adMarkup; }
    @Override public List< String > getImageUrls() { return dataBean.imageUrls; }
    /**
     * The video URL is read from the item's videoUrl, while isVideo below still returns false.
     */
    @Override public String getVideoUrl2() { return dataBean.videoUrl; }
    @Override public long getTotalDuration() { return dataBean.totalDuration; }

    /**
     * Redirects are off and formatUrl returns null, so callers get no formatted tracking URL from
     * this class.
     */
    @Override public boolean isRedirectEnabled() { return false; }
    @Override public String getTrackUrl() { return dataBean.trackUrl; }
    @Override public String formatUrl(String url, long progress, long duration) { return null; }

    @Override public int getBehavior() { return dataBean.behavior; }
    /**
     * Closing does nothing here, while bindView below calls dismiss on the item.
     */
    @Override public void onAdClose() {}
    // The behavior argument is not used; the ad's own behavior is passed on
    @Override public void performBehavior(Activity activity, int behavior) { dataBean.show(activity, apiSlot.siteId, dataBean.behavior); }

    /**
     * The bidding object is the item's adData, and getEcpm supplies its price from the same item.
     */
    @Override public Biddable getStrategy() { return dataBean.adData; }
    @Override public int getEcpm() { return dataBean.ecpm; }
    /**
     * Level, book id and slot index are fixed at 0 for every ad.
     */
    @Override public int getAdLevel() { return 0; }
    @Override public int getBookId() { return 0; }
    @Override public int getSlotIndex() { return 0; }

    // The view argument is not used
    @Override public void bindView(View view) { dataBean.dismiss(apiSlot.siteId); }

    // 监听器
    @Override public AdStateListener getImageSpec() { return null; }
    /**
     * Like getImageSpec, these always return null, so callers must check before use.
     */
    @Override public VideoPlayListener getMediaSpec() { return null; }
    @Override public DownloadListener2 getCreativeSpec() { return null; }
    @Override public AdEventListener getNativeSlot() { return null; }

    /**
     * App info is null, so no app details are available from this ad.
     */
    @Override public ApiAppInfo getAppInfo() { return null; }
    /**
     * Reported valid whatever dataBean holds.
     */
    @Override public boolean isValid() { return true; }
    @Override public boolean isVideo() { return false; }
    @Override public int getAdType() { return 0; }
    @Override public int getPlatform() { return 0; }
    @Override public int getAdFormat() { return 0; }
    @Override public int getBidType() { return 0; }
    @Override public String getExtra() { return ""; }
    /**
     * The channel name is a fixed label shared by every ad from this class.
     */
    @Override public String getChannelName() { return "local_api_ad"; }
    @Override public String getAppName2() { return null; }
    @Override public String getPackageName2() { return null; }
    @Override public String getButtonText() { return null; }
    @Override public String getDeepLinkUrl() { return null; }
    @Override public String getLandingUrl() { return null; }
    @Override public String getSourceName() { return null; }
    @Override public String getFollowUrl() { return null; }
    @Override public String getBeforeUrl() { return null; }
    /**
     * Event reports are ignored, and each URL helper returns null, so no macro substitution,
     * encoding or click and show URL building happens here.
     */
    @Override public void reportEvent(int price, int reason, String winAd) {}
    @Override public String replaceMacro(String url, int progress) { return null; }
    @Override public String buildClickUrl(String url) { return null; }
    @Override public String buildShowUrl(String url) { return null; }
    @Override public String buildImageUrl(String url) { return null; }
    @Override public String encodeParam(String url) { return null; }

}
