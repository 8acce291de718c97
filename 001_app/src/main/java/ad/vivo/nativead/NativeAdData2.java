/*
 * Wraps one vivo SDK NativeResponse as the app's NativeAdObject, so generic native-ad code can
 * read its title, description, icon and image URLs, button text and download-app details. The
 * loader builds the wrapper with a null response and fills it later through setNativeAd, so the
 * methods that read the response first check for null and return an empty string, an empty list,
 * null or false. Bidding results go back to the SDK: setCountDown sends a win notification and
 * reportEvent sends a loss notification. bindViews runs the base binding, then registers the
 * caller's views with the SDK, picking the video form when the material type is 2.
 */
package ad.vivo.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AppElement;
import com.vivo.ad.model.Permission;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import app.ad.provider.vivo.VivoAdUtils;
import app.config.store.bidding.BidResult;

public class NativeAdData2 extends NativeAdObject<NativeResponse, View> {

    public NativeAdData2(NativeResponse nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int ecpm, int ranking, String ad, BidResult bean) {
        // The loader's NativeAdData2 holds no response until the SDK's onADLoaded callback, so a
        // report made before that is dropped.
        if (nativeAd == null) {
            return;
        }
        // loss
        if (ranking == 2) {
            // A ranking of 2 goes to the SDK as loss reason 2 and any other ranking as reason 1,
            // both with the caller's ecpm; the ad and bean arguments are not read.
            nativeAd.sendLossNotification(2, ecpm);
        } else {
            nativeAd.sendLossNotification(1, ecpm);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 获取app信息
     */
    @Override
    public YYAdAppInfo getAppInfo() {
        // Null unless the base class reports a download ad and the SDK supplies an AppElement; the
        // last constructor argument is always an empty string.
        if (!isDownload()) {
            return null;
        }
        YYAdAppInfo appInfo = null;
        if (nativeAd != null) {
            AppElement appElement = nativeAd.getAppMiitInfo();
            if (appElement == null) {
                return null;
            }
            appInfo = new YYAdAppInfo(getAdProviderName(), appElement.getName(), appElement.getDeveloper(), appElement.getVersionName(), "");
            // Permissions with no description are skipped, and an empty title becomes the generic
            // label "权限". Titles are map keys, so a repeated title keeps only the last
            // description: two permissions with empty titles, described "A" then "B", leave one
            // entry, "权限" to "B".
            HashMap<String, String> permissionsMap = new HashMap<>();
            List<Permission> permissionList = appElement.getPermissionList();
            if (permissionList != null) {
                for (Permission permission : permissionList) {
                    String describe = permission.getDescribe();
                    if (TextUtils.isEmpty(describe)) {
                        continue;
                    }
                    String title = permission.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        title = "权限";
                    }
                    permissionsMap.put(title, describe);
                }
            }
            appInfo.setPermissionsMap(permissionsMap);
            appInfo.setPrivacyAgreement(appElement.getPrivacyPolicyUrl());
            appInfo.setIntroduce(appElement.getDescription());
            appInfo.setIntroduceTxt(true);
            appInfo.setApkSizeBytes(appElement.getSize());
        }
        return appInfo;
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getIconUrl();
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        // The SDK's list is returned as it stands; a fresh empty list is built only when there is
        // no response.
        return nativeAd.getImgUrl();
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public boolean isValid() {
        // Validity depends only on the wrapper's age against VivoAdUtils.getCacheDuration(), not
        // on whether a response has arrived.
        return System.currentTimeMillis() - createTime < VivoAdUtils.getCacheDuration();
    }

    @Override
    public String getButtonText() {
        if (nativeAd == null) {
            return "";
        }
        // Label text comes from VivoAdUtils.getAppStatusText for this response.
        return VivoAdUtils.getAppStatusText(nativeAd);
    }

    @Override
    public void attachView(View attachView) {
        AdTouchHelper.onAdViewClicked(this, attachView);
    }

    /**
     * @return 1 video  0  not video
     */
    @Override
    public int getSourceType() {
        // 1 only for the video material modes that isCountingDown checks. getShowCount is the
        // reverse: 0 for video and 1 otherwise.
        if (isCountingDown()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public int getShowCount() {
        if (isCountingDown()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int adShowTime) {
        if (nativeAd == null) {
            return;
        }
        // adShowTime is passed unchanged as the SDK's win-notification value.
        nativeAd.sendWinNotification(adShowTime);
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return false;
        }
        // material modes 5 and 6 are video creatives
        int materialMode = nativeAd.getMaterialMode();
        return materialMode == 6 || materialMode == 5;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void bindViews(View container, View skipView, View rootClickView, List<View> list, List<View> ignoreCheckViews, List<View> descList, AdObjectListener listener) {
        // The base binding runs first, so it happens even when no response has been set.
        super.bindViews(container, skipView, rootClickView, list, ignoreCheckViews, descList, listener);
        if (nativeAd == null) {
            return;
        }
        // The container must be a VivoNativeAdContainer, or this cast throws ClassCastException.
        VivoNativeAdContainer adContainer = (VivoNativeAdContainer) container;
        // Material type 2 is set by the loader from VivoAdUtils.getMaterialType. In that case
        // skipView must be a NativeVideoView, which is registered with the SDK and started before
        // its media listener is attached. That listener takes no action on any playback event.
        if (getMaterialType() == 2) {
            NativeVideoView videoView = (NativeVideoView) skipView;
            nativeAd.registerView(adContainer, rootClickView, videoView);
            videoView.start();
            videoView.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoCompletion() {

                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {

                }

                @Override
                public void onVideoCached() {

                }
            });
        } else {
            // Other materials register only the container and the root click view.
            nativeAd.registerView(adContainer, rootClickView);
        }
    }
}
