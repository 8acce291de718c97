/*
 * Wraps a TTBannerAd so that its show and click callbacks first call l0 with the slot id and ad
 * type and then reach the caller's listener, while every other method forwards to the wrapped
 * banner unchanged. The constructor installs one BannerListener on the wrapped ad, and
 * setBannerInteractionListener only changes the target inside that holder. So the l0 calls stay in
 * place however often the caller sets or replaces its listener.
 */
package ad.wrapper.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.vivo.mobilead.util.l0;

import java.util.Map;

/**
 * banner广告包装，Listener需要加入上报逻辑，其余方法代理
 */
public class BannerAdWrapper implements TTBannerAd {
    private final TTBannerAd bannerAd;
    private final BannerListener listenerHolder;

    public BannerAdWrapper(TTBannerAd ad, String slotId, int adType) {
        this.bannerAd = ad;
        listenerHolder = new BannerListener(slotId, adType);
        // Registered here rather than in setBannerInteractionListener, so callbacks pass through
        // the holder even if the caller never sets a listener.
        bannerAd.setBannerInteractionListener(listenerHolder);
    }

    @Override
    public View getBannerView() {
        return this.bannerAd.getBannerView();
    }

    @Override
    public int getInteractionType() {
        return this.bannerAd.getInteractionType();
    }

    @Override
    public TTAdDislike getDislikeDialog(TTAdDislike.DislikeInteractionCallback cb) {
        return this.bannerAd.getDislikeDialog(cb);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return this.bannerAd.getMediaExtraInfo();
    }

    @Override
    public void setBannerInteractionListener(TTBannerAd.AdInteractionListener listener) {
        // Does not touch the wrapped ad; passing null only stops forwarding, and the l0 calls
        // continue.
        listenerHolder.setListener(listener);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.bannerAd.setDownloadListener(listener);
    }

    @Override
    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback cb) {
        this.bannerAd.setShowDislikeIcon(cb);
    }

    @Override
    public void setSlideIntervalTime(int milliseconds) {
        this.bannerAd.setSlideIntervalTime(milliseconds);
    }

    public static class BannerListener extends ListenerHolder<TTBannerAd.AdInteractionListener> implements TTBannerAd.AdInteractionListener {

        public BannerListener(String slotId, int adType) {
            super(slotId, adType);
        }

        public void onAdClicked(View view, int type) {
            // Called before the null check, so it runs even when no caller listener is set.
            l0.a(slotId, adType);
            if (listener != null) {
                listener.onAdClicked(view, type);
            }
        }

        public void onAdShow(View view, int type) {
            l0.b(slotId, adType);
            if (listener != null) {
                listener.onAdShow(view, type);
            }
        }
    }
}
