/*
 * Intercepts interaction-ad loads: it calls l0.d with codeId and adType, then hands the caller an
 * InteractionAdWrapper instead of the raw ad.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.vivo.mobilead.util.l0;

import ad.wrapper.tt.InteractionAdWrapper;

public class InteractionAdListenerWrapper extends AdListenerWrapper<TTAdNative.InteractionAdListener>
        implements TTAdNative.InteractionAdListener {

    public InteractionAdListenerWrapper(TTAdNative.InteractionAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onInteractionAdLoad(TTInteractionAd ad) {
        l0.d(codeId, adType);
        if (listener != null) {
            // Null is forwarded as null; l0.d has already run either way.
            listener.onInteractionAdLoad(ad == null ? null : new InteractionAdWrapper(ad, codeId, adType));
        }
    }
}
