/*
 * Intercepts reward-video callbacks: the load event and the ad-bearing cache event reach the
 * caller with the ad wrapped in a RewardVideoAdWrapper, and the no-argument cache event is
 * forwarded as is.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vivo.mobilead.util.l0;

import ad.wrapper.tt.RewardVideoAdWrapper;

public class RewardVideoAdListenerWrapper extends AdListenerWrapper<TTAdNative.RewardVideoAdListener>
        implements TTAdNative.RewardVideoAdListener {

    public RewardVideoAdListenerWrapper(TTAdNative.RewardVideoAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // l0.d is called only for the load event, not for cache events.
        l0.d(codeId, adType);
        if (listener != null) {
            listener.onRewardVideoAdLoad(ad == null ? null : new RewardVideoAdWrapper(ad, codeId, adType));
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (listener != null) {
            listener.onRewardVideoCached();
        }
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        if (listener != null) {
            // Each cache callback makes a new wrapper, so it is a different object from the one
            // handed over at load time.
            listener.onRewardVideoCached(ad == null ? null : new RewardVideoAdWrapper(ad, codeId, adType));
        }
    }
}
