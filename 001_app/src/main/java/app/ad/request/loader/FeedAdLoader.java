/*
 * A DelegatingAdLoader subclass whose onAdClick2 override forwards to super unchanged; all calls
 * still depend on a loader bound through setAdLoader.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class FeedAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdClick2(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        super.onAdClick2(context, adSlot, listener);
    }
}
