/*
 * Intercepts native-express load results: it calls l0.d once, then forwards a new list in which
 * each ad is wrapped in a NativeExpressAdWrapper bound to this codeId and adType.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.util.l0;

import java.util.ArrayList;
import java.util.List;

import ad.wrapper.tt.NativeExpressAdWrapper;

public class NativeExpressAdListenerWrapper extends AdListenerWrapper<TTAdNative.NativeExpressAdListener> implements TTAdNative.NativeExpressAdListener {

    public NativeExpressAdListenerWrapper(TTAdNative.NativeExpressAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        l0.d(codeId, adType);
        // The caller always gets a list; a null input becomes an empty list, not null.
        List<TTNativeExpressAd> adList = new ArrayList<>();
        if (ads != null && !ads.isEmpty()) {
            for (TTNativeExpressAd ad : ads) {
                // Order and size are preserved: a null at index 1 stays null at index 1.
                adList.add(ad == null ? null : new NativeExpressAdWrapper(ad, codeId, adType));
            }
        }
        if (listener != null) {
            listener.onNativeExpressAdLoad(adList);
        }
    }
}
