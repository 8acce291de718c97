/*
 * Wraps a TTInteractionAd the same way as the full-screen wrapper. An InteractionListener
 * installed in the constructor calls l0 on show and click and then forwards to whatever listener
 * the caller set, while dismiss is only forwarded. All other calls, bidding included, go straight
 * to the wrapped ad.
 */
package ad.wrapper.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.vivo.mobilead.util.l0;

import java.util.Map;

/**
 * 插屏广告包装，listener需要增加上报逻辑，其余方法为代理
 */
public class InteractionAdWrapper extends BiddingAdWrapper<TTInteractionAd> implements TTInteractionAd {

    /**
     * Initialized after super() returns, so it sees the slotId and adType just stored; parameters
     * named listener below shadow this field, which is why the methods write this.listener.
     */
    private final InteractionListener listener = new InteractionListener(slotId, adType);

    public InteractionAdWrapper(TTInteractionAd ad, String slotId, int adType) {
        super(ad, slotId, adType);
        this.ad.setAdInteractionListener(this.listener);
    }

    @Override
    public int getInteractionType() {
        return this.ad.getInteractionType();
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
    public void setAdInteractionListener(AdInteractionListener listener) {
        // Stores the caller's listener in the holder; the wrapped ad keeps pointing at the holder.
        this.listener.setListener(listener);
    }

    @Override
    public void showInteractionAd(Activity activity) {
        this.ad.showInteractionAd(activity);
    }

    @Override
    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
        this.ad.setShowDislikeIcon(dislikeInteractionCallback);
    }

    public static class InteractionListener extends ListenerHolder<TTInteractionAd.AdInteractionListener>
            implements TTInteractionAd.AdInteractionListener {
        public InteractionListener(String slotId, int adType) {
            super(slotId, adType);
        }

        @Override
        public void onAdDismiss() {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }

        @Override
        public void onAdShow() {
            // Runs before forwarding, whether or not a listener is set.
            l0.b(slotId, adType);
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClicked() {
            l0.a(slotId, adType);
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }

}
