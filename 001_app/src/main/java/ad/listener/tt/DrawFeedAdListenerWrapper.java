/*
 * Intercepts draw-feed load results: it calls l0.d once per batch, then hands the caller a new
 * list in which each ad is wrapped in a DrawFeedAdWrapper.
 */
package ad.listener.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.vivo.mobilead.util.l0;

import java.util.ArrayList;
import java.util.List;

import ad.wrapper.tt.DrawFeedAdWrapper;

public class DrawFeedAdListenerWrapper extends AdListenerWrapper<TTAdNative.DrawFeedAdListener> implements TTAdNative.DrawFeedAdListener {

    public DrawFeedAdListenerWrapper(TTAdNative.DrawFeedAdListener listener, String codeId, int adType) {
        super(listener, codeId, adType);
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        l0.d(codeId, adType);
        // The caller always receives a non-null list; a null or empty input yields an empty one.
        List<TTDrawFeedAd> adList = new ArrayList<>();
        if (ads != null && !ads.isEmpty()) {
            for (TTDrawFeedAd ad : ads) {
                // Null entries stay null in place, so three ads with one null still give three
                // items.
                adList.add(ad == null ? null : new DrawFeedAdWrapper(ad, codeId, adType));
            }
        }
        if (listener != null) {
            listener.onDrawFeedAdLoad(adList);
        }
    }
}
