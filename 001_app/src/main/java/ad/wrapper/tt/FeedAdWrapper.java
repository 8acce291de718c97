/*
 * Adds the feed calls for view size, custom video and video duration to the native wrapper, and
 * forwards each straight to the wrapped ad.
 */
package ad.wrapper.tt;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * 自渲染信息流，继承NativeAdWrapper且继承FeedAd接口
 */
public class FeedAdWrapper extends NativeAdWrapper implements TTFeedAd {
    /**
     * Same object the parent stores as ad, kept with its feed type to avoid casts.
     */
    private final TTFeedAd feedAd;

    public FeedAdWrapper(TTFeedAd feedAd, String slotId, int adType) {
        super(feedAd, slotId, adType);
        this.feedAd = feedAd;
    }

    @Override
    public int getAdViewHeight() {
        return this.feedAd.getAdViewHeight();
    }

    @Override
    public int getAdViewWidth() {
        return this.feedAd.getAdViewWidth();
    }

    @Override
    public CustomizeVideo getCustomVideo() {
        return this.feedAd.getCustomVideo();
    }

    @Override
    public double getVideoDuration() {
        return this.feedAd.getVideoDuration();
    }

    /**
     * Passed through unwrapped, so video events make no l0 calls.
     */
    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        this.feedAd.setVideoAdListener(listener);
    }
}
