/*
 * Intercepts splash callbacks: on load it calls l0.d and gives the caller a SplashAdWrapper; a
 * timeout is forwarded without wrapping or an l0 call.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.vivo.mobilead.util.l0;

import ad.wrapper.tt.SplashAdWrapper;

public class SplashAdListenerWrapper extends AdListenerWrapper<TTAdNative.SplashAdListener>
        implements TTAdNative.SplashAdListener {

    public SplashAdListenerWrapper(TTAdNative.SplashAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        l0.d(codeId, adType);
        if (listener != null) {
            // A null ad stays null; wrapping a real one also attaches the wrapper's own
            // interaction listener to it.
            listener.onSplashAdLoad(ad == null ? null : new SplashAdWrapper(ad, codeId, adType));
        }
    }

    @Override
    public void onTimeout() {
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
