/*
 * Contract each native ad object exposes to the SDK: identity, creative content, listener specs,
 * lifecycle hooks, channel and bidding data, video metadata and pricing. BaseNativeAd implements
 * the shared parts, including performBehavior, createVideoView and price storage, and leaves
 * content getters to subclasses. Set the AdActionHandler before performBehavior, since the base
 * implementation calls it directly.
 */
package ad.sdk.api.core.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.List;

import app.bid.model.BidConfig;
import app.bid.model.Biddable;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import ad.media.player.config.VideoConfig;
import ad.core.callback.AdRequest;

public interface NativeAd2 {

    // 基础信息
    String getId();

    String getRequestId();

    int getBookId();

    // 素材信息
    String getTitle();

    String getDesc();

    List<String> getImageUrls();

    String getIconUrl();

    ApiAppInfo getAppInfo();

    String getButtonText();

    String getEndCardUrl();

    String getLogoUrl();

    int getInteractionType();

    // 多种扩展-业务使用
    AdStateListener getImageSpec();

    DownloadListener2 getCreativeSpec();

    VideoPlayListener getMediaSpec();

    void setInteractionListener(AdLayoutParams spec);

    void bindView(View view);

    void onAdClose();

    void onDestroy();

    void onPause();

    void onResume();

    /**
     * BaseNativeAd treats 15, 14 and 13 as store, package-and-activity and download actions, and
     * otherwise falls back to the deep link.
     */
    void performBehavior(Activity activity, int behavior);

    boolean isVideo();

    boolean isValid();

    // 渠道
    String getChannelName();

    int getAdType();

    String getSourceName();

    int getPlatform();

    AdEventListener getNativeSlot();

    BidConfig getBridgeSlot();

    AdRequest getApiSlot();

    Biddable getStrategy();

    // 视频/尺寸
    String getVideoUrl2();

    int getVideoWidth();

    int getVideoHeight();

    long getTotalDuration();

    int getOrientation();

    // 其他
    String getExtra();

    String getScore();

    boolean isRedirectEnabled();

    int getAdFormat();

    int getSlotIndex();

    /**
     * BaseNativeAd.createVideoView builds a view only when this returns 2.
     */
    int getMaterialType();

    String getBeforeUrl();

    int getBidType();

    int getPriority();

    String getAdMarkup();

    int getBehavior();

    int getPrice2();

    int getEcpm();

    void setBehaviorListener(AdActionHandler listener);

    int getAdLevel();

    int getRenderType();

    /**
     * In BaseNativeAd, the stored value is what getPrice2 returns.
     */
    void setPrice(int price);

    /**
     * 创建媒体视图
     */
    ApiMediaView createVideoView(Context context, VideoConfig config);

    int getAdStyle();

    void reportEvent(int eventType, int code, String msg);
}
