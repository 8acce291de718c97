/*
 * Inherits the forwarding of DelegatingAdLoader; its onAdReady override just calls the base
 * method, keeping the same bound-loader and error handling.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class BannerAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdReady(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        super.onAdReady(context, adSlot, listener);
    }
}
