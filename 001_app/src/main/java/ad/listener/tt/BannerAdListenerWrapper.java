/*
 * Intercepts banner loads: it calls l0.d with codeId and adType, then gives the caller's listener
 * a BannerAdWrapper in place of the raw ad.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.vivo.mobilead.util.l0;

import ad.wrapper.tt.BannerAdWrapper;

public class BannerAdListenerWrapper extends AdListenerWrapper<TTAdNative.BannerAdListener> implements TTAdNative.BannerAdListener {

    public BannerAdListenerWrapper(TTAdNative.BannerAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ad) {
        l0.d(codeId, adType);
        if (listener != null) {
            // A null ad is passed on as null, not wrapped.
            listener.onBannerAdLoad(ad == null ? null : new BannerAdWrapper(ad, codeId, adType));
        }
    }
}
