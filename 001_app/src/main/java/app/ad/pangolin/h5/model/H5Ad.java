/*
 * Adapts an H5 share-link response to the native-ad interface. Nearly every getter returns a fixed
 * empty value (null, 0, false or an empty string), and each listener factory returns an object
 * whose methods do nothing. The real behavior is in performBehavior. It reads the inherited
 * nativeAd's data as an H5Response.ShareData and opens a page or fallback link through the
 * inherited behaviorListener. The only other getters with non-empty results are isValid,
 * getMaterialType, getImageUrls and getChannelName.
 */
package app.ad.pangolin.h5.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.api.core.nativead.AdActionHandler;
import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.core2.nativead.ExtraUtil;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;

public class H5Ad extends BaseNativeAd<H5Response, H5Response.ShareData> {
    @Override
    public boolean isValid() {
        // Reports valid even when nativeAd holds no data, so the link fields are checked only
        // later, in performBehavior.
        return true;
    }

    @Override
    public int getMaterialType() {
        // Fixed value 3 for every instance, independent of the response contents.
        return 3;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getLandingUrl() {
        return null;
    }

    @Override
    public String getDeepLinkUrl() {
        return null;
    }

    @Override
    public String getFollowUrl() {
        return null;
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
    public String getVideoUrl2() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void setPrice(int price) {
        // Only delegates to the base class; no price handling of its own.
        super.setPrice(price);
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        // Always a one-element list holding whatever ExtraUtil returns for the picUrl key, never
        // read from the H5 response fields.
        urls.add(ExtraUtil.getString("picUrl"));
        return urls;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public int getEcpm() {
        return 0;
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public String formatUrl(String url, long progress, long duration) {
        return null;
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public long getTotalDuration() {
        return 0;
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    @Override
    public int getBehavior() {
        return 0;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public String getExtra() {
        // Unlike the other string getters, this returns an empty string rather than null.
        return "";
    }

    /**
     * No listeners are attached to the view, so clicks are not routed through this method.
     */
    @Override
    public void bindView(View view) {

    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        // With no nativeAd or no data, the call does nothing at all.
        if (nativeAd != null
                && nativeAd.data != null) {
            String value = nativeAd.data.h5PageLink;
            // A non-empty h5PageLink wins over every share link and is opened with an empty third
            // argument.
            if (!TextUtils.isEmpty(value)) {
                behaviorListener.openDownloadPage(activity, value, "");
            } else {
                // Prefer the full-screen links, fall back to the split-screen ones
                value = nativeAd.data.fullScreen != null ? nativeAd.data.fullScreen.deeplink : "";
                // The split-screen deeplink is used only when fullScreen is missing or its
                // deeplink is empty. For example, if fullScreen.deeplink is "" and
                // sevenSplitScreen.deeplink is "x", then value becomes "x".
                if (nativeAd.data.sevenSplitScreen != null && TextUtils.isEmpty(value)) {
                    value = nativeAd.data.sevenSplitScreen.deeplink;
                }
                // When neither layout supplies a deeplink, nothing is opened.
                if (!TextUtils.isEmpty(value)) {
                    // The chosen deeplink is passed to isAppInstalled. Only a false answer leads
                    // to a further call; when it reports true, no link is opened here.
                    if (!behaviorListener.isAppInstalled(activity, value)) {
                        // The zlink is picked with the same full-screen-first order, independent
                        // of which layout supplied the deeplink. So a split-screen deeplink can
                        // still be followed by a full-screen zlink.
                        value = nativeAd.data.fullScreen != null ? nativeAd.data.fullScreen.zlink : "";
                        if (nativeAd.data.sevenSplitScreen != null && TextUtils.isEmpty(value)) {
                            value = nativeAd.data.sevenSplitScreen.zlink;
                        }
                        // openDeepLink receives the zlink chosen above, not the deeplink that was
                        // tested.
                        behaviorListener.openDeepLink(activity, value);
                    }
                }
            }
        }
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public AdEventListener getNativeSlot() {
        // Each call builds a new listener whose callbacks are all empty, so ad lifecycle events
        // are ignored.
        return new AdEventListener() {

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
            public void onAdSkip() {

            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdDestroy() {

            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }
        };
    }

    @Override
    public VideoPlayListener getMediaSpec() {
        // A new listener on every call; video progress, mute and error events have no effect.
        return new VideoPlayListener() {
            @Override
            public void onProgress(long second, long progress, long duration) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onRelease() {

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
            public void onMute() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onLoad() {

            }
        };
    }

    @Override
    public AdStateListener getImageSpec() {
        // A new empty listener per call; show, click, close and skip are ignored.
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
        // A new empty listener per call; download progress and errors are ignored.
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onError(int code, String message) {

            }
        };
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    /**
     * The URL builders and macro methods here all return null rather than echoing the input.
     */
    @Override
    public String buildClickUrl(String url) {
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
    public String replaceMacro(String url, int progress) {
        return null;
    }

    /**
     * The price, reason and winning ad are ignored.
     */
    @Override
    public void reportEvent(int price, int reason, String winAd) {
    }

    @Override
    public String buildImageUrl(String source) {
        return null;
    }

    @Override
    public String getChannelName() {
        // A fixed channel name, the same for every instance.
        return "toutiaoapi";
    }
}
