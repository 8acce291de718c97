/*
 * Overrides onAdFinish with a direct super call, so its behaviour, including the unbound and
 * exception codes, is that of DelegatingAdLoader.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class OfflineAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdFinish(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        super.onAdFinish(context, adSlot, listener);
    }
}
