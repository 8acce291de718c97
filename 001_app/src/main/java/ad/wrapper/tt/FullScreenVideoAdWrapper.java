/*
 * Wraps a full-screen video ad so that its show and video-bar-click callbacks call l0 with the
 * slot id and ad type before reaching the caller's listener, while close, skip and completion are
 * only forwarded. The constructor hooks a single FullScreenListener into the wrapped ad, and
 * setFullScreenVideoAdInteractionListener only swaps the target inside it, so the wrapped ad never
 * holds the caller's listener directly. Bidding and all other calls forward to the wrapped ad.
 */
package ad.wrapper.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.vivo.mobilead.util.l0;

import java.util.Map;

/**
 * 全屏广告包装，listener需要增加上报逻辑，其余为代理
 */
public class FullScreenVideoAdWrapper extends BiddingAdWrapper<TTFullScreenVideoAd> implements TTFullScreenVideoAd {

    /**
     * Field initializers run after the super constructor, so slotId and adType are already set
     * when this listener copies them.
     */
    private final FullScreenListener fullScreenListener = new FullScreenListener(slotId, adType);

    public FullScreenVideoAdWrapper(TTFullScreenVideoAd ad, String slotId, int adType) {
        super(ad, slotId, adType);
        // Hooked in at construction so the l0 calls happen even if the caller never sets a
        // listener.
        this.ad.setFullScreenVideoAdInteractionListener(fullScreenListener);
    }

    @Override
    public long getExpirationTimestamp() {
        return ad.getExpirationTimestamp();
    }

    @Override
    public int getFullVideoAdType() {
        return ad.getFullVideoAdType();
    }

    @Override
    public int getInteractionType() {
        return ad.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return this.ad.getMediaExtraInfo();
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.ad.setDownloadListener(listener);
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        // Replaces only the forwarding target; null stops forwarding but not the l0 calls.
        fullScreenListener.setListener(listener);
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        this.ad.setShowDownLoadBar(show);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        this.ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes) {
        // Passes the scene arguments on unchanged; both show overloads report through the same
        // holder.
        this.ad.showFullScreenVideoAd(activity, ritScenes, scenes);

    }


    public static class FullScreenListener extends ListenerHolder<TTFullScreenVideoAd.FullScreenVideoAdInteractionListener>
            implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        public FullScreenListener(String slotId, int adType) {
            super(slotId, adType);
        }

        @Override
        public void onAdClose() {
            // Close is only forwarded; skip and completion below make no l0 call either.
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public void onAdShow() {
            l0.b(slotId, adType);
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            l0.a(slotId, adType);
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }
    }
}
