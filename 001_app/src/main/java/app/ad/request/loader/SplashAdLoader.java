/*
 * Overrides onAdPreload just to call the inherited version; preload goes to the bound loader or
 * fails with the codes of DelegatingAdLoader.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class SplashAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdPreload(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        super.onAdPreload(context, adSlot, listener);
    }
}
