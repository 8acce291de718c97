/*
 * Intercepts native-ad load results: it calls l0.d once for the batch, then gives the caller a new
 * list of NativeAdWrapper objects carrying codeId and adType.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vivo.mobilead.util.l0;

import java.util.ArrayList;
import java.util.List;

import ad.wrapper.tt.NativeAdWrapper;

public class NativeAdListenerWrapper extends AdListenerWrapper<TTAdNative.NativeAdListener> implements TTAdNative.NativeAdListener {

    public NativeAdListenerWrapper(TTAdNative.NativeAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> ads) {
        l0.d(codeId, adType);
        // A null or empty input produces an empty list rather than null.
        List<TTNativeAd> adList = new ArrayList<>();
        if (ads != null && !ads.isEmpty()) {
            for (TTNativeAd ad : ads) {
                // Null entries are copied as null, keeping each ad at its original index.
                adList.add(ad == null ? null : new NativeAdWrapper(ad, codeId, adType));
            }
        }
        if (listener != null) {
            listener.onNativeAdLoad(adList);
        }
    }
}
