/*
 * Intercepts full-screen video callbacks: load and ad-bearing cache events reach the caller with
 * the ad wrapped in a FullScreenVideoAdWrapper, while the no-argument cache event passes through
 * unchanged.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.vivo.mobilead.util.l0;

import ad.wrapper.tt.FullScreenVideoAdWrapper;

public class FullScreenVideoAdListenerWrapper extends AdListenerWrapper<TTAdNative.FullScreenVideoAdListener>
        implements TTAdNative.FullScreenVideoAdListener {

    public FullScreenVideoAdListenerWrapper(TTAdNative.FullScreenVideoAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // l0.d runs only on load, not on either cache callback.
        l0.d(codeId, adType);
        if (listener != null) {
            listener.onFullScreenVideoAdLoad(ad == null ? null : new FullScreenVideoAdWrapper(ad, codeId, adType));
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        if (listener != null) {
            listener.onFullScreenVideoCached();
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        if (listener != null) {
            // A new wrapper is built here, so this object is not the same instance the caller got
            // in onFullScreenVideoAdLoad for the same ad.
            listener.onFullScreenVideoCached(ad == null ? null : new FullScreenVideoAdWrapper(ad, codeId, adType));
        }
    }
}
