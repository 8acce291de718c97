/*
 * Intercepts feed load results: it calls l0.d once per batch, then passes the caller a fresh list
 * of FeedAdWrapper objects tagged with codeId and adType.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.vivo.mobilead.util.l0;

import java.util.ArrayList;
import java.util.List;

import ad.wrapper.tt.FeedAdWrapper;

public class FeedAdListenerWrapper extends AdListenerWrapper<TTAdNative.FeedAdListener> implements TTAdNative.FeedAdListener {

    public FeedAdListenerWrapper(TTAdNative.FeedAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        l0.d(codeId, adType);
        // The list is built even when no listener is set, and stays empty for a null or empty
        // input.
        List<TTFeedAd> adList = new ArrayList<>();
        if (ads != null && !ads.isEmpty()) {
            for (TTFeedAd ad : ads) {
                // Keeps null slots so the result has the same size and order as the input.
                adList.add(ad == null ? null : new FeedAdWrapper(ad, codeId, adType));
            }
        }
        if (listener != null) {
            listener.onFeedAdLoad(adList);
        }
    }
}
