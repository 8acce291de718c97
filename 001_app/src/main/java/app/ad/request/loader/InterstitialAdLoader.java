/*
 * Its onAdRequest override simply calls the DelegatingAdLoader version, which forwards to the
 * bound loader or reports 20008 or 20014.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class InterstitialAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdRequest(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        super.onAdRequest(context, adSlot, listener);
    }
}
